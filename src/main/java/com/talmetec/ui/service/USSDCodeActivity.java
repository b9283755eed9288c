/*
 * Builds a two-row list of USSD guides, monthly first and prepaid second, and on a tap either
 * opens the stored guide text in CommonInfoActivity or asks USSDPresenter to fetch it. A fetched
 * reply comes back through showPostpaidUSSD or showPrepaidUSSD, which store it in the matching
 * field and open the info screen, so the next tap on that row sends no request. A failed fetch
 * closes the loading dialog and shows the message. setListItem must run before any tap, because it
 * creates the presenter that the click listener uses.
 */
package com.talmetec.ui.service;

import android.content.Intent;
import android.view.View;

import com.talmetec.R;
import com.talmetec.contract.service.USSDContract;
import com.talmetec.model.common.CommonListItem;
import com.talmetec.presenter.service.USSDPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonInfoActivity;
import com.talmetec.ui.common.CommonListActivity;
import com.talmetec.ui.common.ItemClickListener;
import com.talmetec.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class USSDCodeActivity extends CommonListActivity implements
        USSDContract.View {

    /**
     * Row order fixes the click positions: index 0 is the monthly (postpaid) row and index 1 the
     * prepaid row, so reordering this array also changes which guide each row fetches.
     */
    static final int[] nameResId = {
            R.string.title_ussd_month,
            R.string.title_ussd_prepaid,
    };
    /**
     * Replies kept from earlier fetches; while a field is null or empty, a tap on its row sends a
     * new request instead of opening the guide.
     */
    private String postpaidContent;
    private String prepaidContent;
    private USSDPresenter presenter;

    @Override
    public void setTitle() {
        titleBar.setText(R.string.title_ussd_code);
    }

    @Override
    public void setListItem() {

        // The presenter is created here, not in a constructor, so the click listener set up below
        // never sees it as null.
        presenter = new USSDPresenter(this, ((CTMApplication)getApplication()).getCommonElements());

        List<CommonListItem> items = new ArrayList<>();
        for (int i = 0; i < nameResId.length; i++) {
            // The second value is left empty because these rows do not name a target screen; taps
            // are handled by the listener below.
            CommonListItem item = new CommonListItem(getString(nameResId[i]), "");
            items.add(item);
        }

        adapter.setItems(items);

        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Row 0 uses the postpaid fields and callbacks; the loading dialog is shown before
                // the request so that the callback's dismiss has a dialog to close.
                if(position == 0){
                    if(StringUtils.isEmpty(postpaidContent)){
                        showLoadingDialog(getString(R.string.msg_searching));
                        presenter.getPostpaidUSSD();
                    }else{
                        startContentActivity(postpaidContent, getString(R.string.title_ussd_month));
                    }
                }

                if(position == 1){
                    if(StringUtils.isEmpty(prepaidContent)){
                        showLoadingDialog(getString(R.string.msg_searching));
                        presenter.getPrepaidUSSD();
                    }else{
                        startContentActivity(prepaidContent, getString(R.string.title_ussd_prepaid));
                    }
                }
            }
        });

        adapter.notifyDataSetChanged();
    }

    @Override
    public String getResString(int resId) {
        return getString(resId);
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public void showContent(String result) {

    }

    @Override
    public void onSearchError(String msg) {
        dismissLoadingDialog();
        showMessage(msg);
    }

    @Override
    public void showPostpaidUSSD(String postpaidUSSD) {
        dismissLoadingDialog();
        postpaidContent = postpaidUSSD;
        // Opens the screen with the value just received, so the first tap also ends on the guide
        // without a second tap.
        startContentActivity(postpaidUSSD, getString(R.string.title_ussd_month));
    }

    @Override
    public void showPrepaidUSSD(String prepaidUSSD) {
        dismissLoadingDialog();
        prepaidContent = prepaidUSSD;
        startContentActivity(prepaidUSSD, getString(R.string.title_ussd_prepaid));
    }

    /**
     * Passes the title, the guide text and the back-button label as string extras under fixed
     * keys.
     */
    private void startContentActivity(String content, String title){
        Intent intent = new Intent(this, CommonInfoActivity.class);
        intent.putExtra("infoTitle", title);
        intent.putExtra("infoText", content);
        intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
        startActivity(intent);
    }
}
