/*
 * Shows the Wi-Fi service menu as a list and opens the page for the tapped row. Rows 2 and 3 first
 * require login and then a maintenance-status check through GetMaintenStatusPresenter. The
 * activity opens only when the presenter calls showInterMaintenStatus or showMobileMaintenStatus;
 * on error, onSearchError shows the reason. maintenStatus carries the tapped position across the
 * login round trip and the presenter callback.
 */
package com.talmetec.ui.wifi;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;

import com.talmetec.R;
import com.talmetec.contract.BaseView;
import com.talmetec.contract.home.MaintenStatusContract;
import com.talmetec.model.common.CommonListItem;
import com.talmetec.model.json.response.BaseResponse;
import com.talmetec.net.RequestManager;
import com.talmetec.presenter.home.GetMaintenStatusPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.account.LoginActivity;
import com.talmetec.ui.common.CommonListActivity;
import com.talmetec.ui.common.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class WifiServiceContentActivity extends CommonListActivity implements MaintenStatusContract.View, BaseView {

    /**
     * names and activities are parallel arrays: index i gives the title and the fully qualified
     * class opened for that row, so both must keep the same length and order.
     */
    static final int[] names = {
            R.string.title_wifi_hotspot,
            R.string.title_wifi_auto,
            R.string.title_wifi_pass_reset,
            R.string.title_wifi_pass_resend,
    };
    static final String[] activities = {
            "com.talmetec.ui.wifi.HotSpotActivity",
            "com.talmetec.ui.wifi.WifiLoginActivity",
            "com.talmetec.ui.wifi.WifiPassResetActivity",
            "com.talmetec.ui.wifi.WifiResendActivity",};

    /**
     * Created in setListItem; its results come back through the View callbacks below.
     */
    private GetMaintenStatusPresenter getMaintenStatusPresenter;

    /**
     * Holds the position of the last tapped row, which the login result and the presenter
     * callbacks use to pick the page.
     */
    private int maintenStatus = 0;
    private String roamWifiUrl = RequestManager.CTM_WEBVIEW_BASE_URL + "cmsWeb-1.0/wifiPartner?lang="; //漫遊 用
    @Override
    public void setListItem() {
        String lang = ((CTMApplication) getApplication()).getCommonElements().getLang();

        getMaintenStatusPresenter = new GetMaintenStatusPresenter(this, ((CTMApplication) getApplication()).getCommonElements());

        if ("C".equals(lang)) {
            roamWifiUrl += "zh_hk";
        } else {
            roamWifiUrl += "en_US";
        }

        List<CommonListItem> list = new ArrayList<>();
        // For example, i = 2 pairs title_wifi_pass_reset with WifiPassResetActivity.
        for (int i = 0; i < names.length; i++) {
            list.add(new CommonListItem(getString(names[i]), activities[i]));
        }
        adapter.setItems(list);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                maintenStatus = position;
                // Without a signed-in user, rows 2 and 3 open the login screen with request code
                // 101, and the tap is finished in onActivityResult.
                if ((position == 3 || position ==2) && !((CTMApplication) getApplication()).isLogin()) {
                    Intent loginIntent = new Intent(WifiServiceContentActivity.this, LoginActivity.class);
                    loginIntent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                    startActivityForResult(loginIntent, 101);
                } else {
                    if(maintenStatus == 2){
                        showLoadingDialog(getString(R.string.msg_loading));
                        // Row 2 requests status 802 and row 3 requests 801; the page opens only
                        // when the presenter calls back.
                        getMaintenStatusPresenter.getMaintenStatus(802);
                    }else if(maintenStatus == 3){
                        showLoadingDialog(getString(R.string.msg_loading));
                        getMaintenStatusPresenter.getMaintenStatus(801);
                    }else{
                        try {
                            // Rows 0 and 1 open at once; if the class name does not resolve, the
                            // stack trace is printed and nothing opens.
                            startActivityWithBack(Class.forName(adapter.getItems().get(position).getActivity()));
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setTitle() {
        titleBar.setText(R.string.title_wifi_service);
    }


    @Override
    public void setPresenter(Object presenter) {
    }

    @Override
    public String getResString(int resID) {
        return getString(resID);
    }

    @Override
    public void onSearchError(String errorReason) {
        dismissLoadingDialog();
        showConfirmMessage(errorReason);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful login, the stored position is replayed through the same click
        // listener with a null view, which the listener never reads.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            showLoadingDialog(getString(R.string.msg_loading));
            adapter.getItemClickListener().onItemClick(null,maintenStatus);
        }
    }
    @Override
    public void showInterMaintenStatus(BaseResponse response) {
        // The inter and mobile callbacks both lead to the same page opening.
        openTargetPage(response);

    }

    @Override
    public void showGiftMaintenStatus(BaseResponse response) {

    }

    @Override
    public void showMobileMaintenStatus(BaseResponse response) {
        openTargetPage(response);
    }

    /**
     * The response is not read; the page opened is the row at maintenStatus, and the loading
     * dialog is dismissed first so it does not stay over the new screen.
     */
    private void openTargetPage(BaseResponse response) {
        dismissLoadingDialog();

        try {
            startActivityWithBack(Class.forName(adapter.getItems().get(maintenStatus).getActivity()));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
}
