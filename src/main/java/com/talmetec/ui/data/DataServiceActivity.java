/*
 * Shows a one-row list whose single entry, the data tip, opens the prepaid data tip page in a web
 * view. The parent list activity supplies titleBar and adapter and calls setTitle and setListItem.
 * setListItem builds one row per entry in names and installs a click handler that picks the page
 * language from the app's stored language code.
 */
package com.talmetec.ui.data;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talmetec.R;
import com.talmetec.model.common.CommonListItem;
import com.talmetec.net.RequestManager;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonListActivity;
import com.talmetec.ui.common.CommonWebViewActivity;
import com.talmetec.ui.common.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class DataServiceActivity extends CommonListActivity{

    /**
     * The language value is appended on each click, so this base must keep ending with "lang=".
     */
    private static String url = RequestManager.CTM_WEBVIEW_BASE_URL + "cmsWeb-1.0/information/tip/prepaidDataTip?lang=";

    /**
     * Each entry is a string resource id, and the rows appear in this order.
     */
    static final int[] names = {
            R.string.title_data_tip};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setTitle() {
        titleBar.setText(R.string.title_data_service);
    }

    @Override
    public void setListItem() {
        final List<CommonListItem> list = new ArrayList<CommonListItem>();
        for (int i = 0; i < names.length; i++){
            CommonListItem item = new CommonListItem(
                    getString(names[i]) ,"");
            list.add(item);
        }

        // The handler ignores position, so every row opens the same page; more entries in names
        // would need a position check here.
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                sendGAEvent("Data Tips", "Load");
                String webUrl;
                // Only the code "C" gives zh_hk. Any other code gives en_US, including null, since
                // "C".equals(null) is false.
                if("C".equals(((CTMApplication) getApplication()).getCommonElements().getLang())) {
                    webUrl = url + "zh_hk";
                } else webUrl = url + "en_US";

                Intent intent = new Intent(DataServiceActivity.this, CommonWebViewActivity.class);
                intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                intent.putExtra("WEB_TITLE", getString(R.string.title_data_tip));
                intent.putExtra("IS_SHARE", "false");
                intent.putExtra("WEB_URL", webUrl);
                startActivity(intent);
            }
        });

        // Items are set before notifyDataSetChanged, so the refresh draws the new list.
        adapter.setItems(list);
        adapter.notifyDataSetChanged();

    }
}
