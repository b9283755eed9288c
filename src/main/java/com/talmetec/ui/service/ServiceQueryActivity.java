/*
 * Builds the query-services menu from two parallel arrays: display-name resources and fully
 * qualified activity class names. setListItem pairs them into list items and installs a click
 * handler. The first entry opens a web page in CommonWebViewActivity, with the URL chosen by the
 * app's language setting; every other entry loads its activity class by name and opens it with a
 * back title. Each onResume logs a menu-entry event to Firebase.
 */
package com.talmetec.ui.service;

import android.content.Intent;
import android.view.View;

import com.talmetec.R;
import com.talmetec.model.common.CommonListItem;
import com.talmetec.net.RequestManager;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonListActivity;
import com.talmetec.ui.common.CommonWebViewActivity;
import com.talmetec.ui.common.ItemClickListener;
import com.talmetec.utils.FirebaseUtils;

import java.util.ArrayList;
import java.util.List;

public class ServiceQueryActivity extends CommonListActivity {

    /**
     * nameResId and activities are matched by index, so they must stay the same length and in the
     * same order.
     */
    final static int[] nameResId = {R.string.title_idd_international_call, R.string.title_data_service,
            R.string.title_charge_service, R.string.title_ussd_code};
    final static String[] activities = {
            "com.talmetec.ui.service.IDDCallActivity",
            "com.talmetec.ui.data.DataServiceActivity",
            "com.talmetec.ui.service.PrepaidVASActivity",
            "com.talmetec.ui.service.USSDCodeMonthActivity"
    };

    @Override
    public void setListItem() {
        List<CommonListItem> items = new ArrayList<>();
        for (int i = 0; i < nameResId.length; i++) {
            // Each item stores the class name next to its label; the click handler reads it back
            // with getActivity.
            items.add(new CommonListItem(getString(nameResId[i]), activities[i]));
        }
        adapter.setItems(items);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position 0 ignores its stored class name and opens a web view instead.
                if (position == 0) {
                    Intent iddWeb = new Intent(ServiceQueryActivity.this, CommonWebViewActivity.class);
                    iddWeb.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                    iddWeb.putExtra("WEB_TITLE", getString(R.string.title_idd_international_call));
                    // A language code of "C" selects the zh_cn page; any other value, including a
                    // different code, falls back to en_US.
                    String iddCallUrl = "C".equals(((CTMApplication) getApplication()).getCommonElements().getLang()) ?
                            RequestManager.CTM_WEBVIEW_BASE_URL + "cmsWeb-1.0/application/idd?lang=zh_cn" :
                            RequestManager.CTM_WEBVIEW_BASE_URL + "cmsWeb-1.0/application/idd?lang=en_US";
                    iddWeb.putExtra("WEB_URL", iddCallUrl);
                    startActivity(iddWeb);
                } else {
                    try {
                        // The class is resolved by reflection, so a renamed or moved activity is
                        // only caught here at runtime; the exception is printed and nothing opens.
                        startActivityWithBack(Class.forName(adapter.getItems().get(position).getActivity()));
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Items and listener are set before the refresh, so the list shows them right away.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setTitle() {
        titleBar.setText(R.string.title_query_service);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logging happens on every resume, not just the first entry, so returning from a
        // sub-screen is counted again.
        FirebaseUtils.getInstance().sendSelfServiceEvent("進入菜單", "查詢服務");
    }
}
