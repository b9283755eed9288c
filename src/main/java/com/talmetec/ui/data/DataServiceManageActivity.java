/*
 * Menu screen for four data services. The check-usage and usage-detail rows need a logged-in,
 * non-prepaid account and then open their screens directly. The data-lock and SMS-notify rows show
 * a loading dialog and ask the presenter for text content. That content comes back through
 * showDataLock, showDataNotify or onSearchError, and each of them first closes the dialog. The
 * presenter holds this view and the app's common elements.
 */
package com.talmetec.ui.data;

import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.talmetec.R;
import com.talmetec.contract.data.DataServiceManageContract;
import com.talmetec.model.json.response.GetNewTermAndConditionResponse;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.presenter.data.DataServiceManagePresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.account.LoginActivity;
import com.talmetec.ui.common.CommonInfoActivity;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.utils.FirebaseUtils;

import java.net.URLDecoder;

public class DataServiceManageActivity extends CommonTitleActivity implements DataServiceManageContract.View{


    private DataServiceManagePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_service_manage);
        // The lock and notify click handlers dereference presenter, so it must be assigned here
        // before any tap reaches them.
        presenter = new DataServiceManagePresenter(this,((CTMApplication)getApplication()).getCommonElements());
    }

    @Override
    public void setTitle() {
        titleBar.setText(getString(R.string.title_data_manage));
    }


    @Override
    public void onSearchError(String errorMessage) {
        dismissLoadingDialog();
        showMessage(errorMessage);
    }

    @Override
    public String getResString(int resId) {
        return getString(resId);
    }

    @Override
    public void setPresenter(DataServiceManageContract.Presenter presenter) {

    }

    @Override
    public void showDataLock(GetNewTermAndConditionResponse responses) {
        dismissLoadingDialog();
        String content = responses.getContentZH();

        if(((CTMApplication) getApplication()).getCommonElements().getLang().equalsIgnoreCase("E")){
            content = responses.getContentEN();
        }
        FirebaseUtils.getInstance().sendSearchEvent("查看指引", "本地流動數據上鎖服務");
        Intent intent = new Intent(this, CommonInfoActivity.class);
        intent.putExtra("infoTitle", getString(R.string.title_mobile_data_lock));
        // The content arrives URL-encoded and is decoded before it is shown; URLDecoder.decode
        // also turns each '+' into a space.
        intent.putExtra("infoText", URLDecoder.decode(content));
        intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
        startActivity(intent);
    }

    @Override
    public void showDataNotify(GetNewTermAndConditionResponse responses) {
        dismissLoadingDialog();

        String content = responses.getContentZH();

        if(((CTMApplication) getApplication()).getCommonElements().getLang().equalsIgnoreCase("E")){
            content = responses.getContentEN();
        }
        FirebaseUtils.getInstance().sendSearchEvent("查看指引", "本地流動數據短訊提示服務");
        Intent intent = new Intent(this, CommonInfoActivity.class);
        intent.putExtra("infoTitle", getString(R.string.title_mobile_data_sms_notify));
        intent.putExtra("infoText", URLDecoder.decode(content));
        intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
        startActivity(intent);

        // The GA event is sent only on the notify path, after the info screen has been started;
        // the lock path sends only the Firebase event.
        sendGAEvent("Local Data SMS Notification Service", "Load");
    }

    @OnClick(R.id.ll_check_usage)
    void onCheckUsageClicked() {
        // A user who is not logged in goes to the login screen and nothing else happens, so they
        // must tap the row again after logging in.
        if (!((CTMApplication) getApplication()).isLogin()) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
            startActivity(intent);
            return;
        }
        // Prepaid mobile accounts get a hint dialog instead of the usage screen; the false
        // argument is passed on to showMessageDialog.
        if (CommonElements.ProductType.MOB_PREPD == ((CTMApplication) getApplication()).getCommonElements().getProductType()) {
            showMessageDialog(getString(R.string.msg_hint), getString(R.string.app_disable), null, false);
            return;
        }
        startActivityWithBack(CheckDataUsageActivity.class);
    }

    @OnClick(R.id.ll_data_usage_detail)
    void onDataUsageDetailClicked() {
        if (!((CTMApplication) getApplication()).isLogin()) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
            startActivity(intent);
            return;
        }
        // Same login and prepaid checks as the check-usage row, in the same order.
        if (CommonElements.ProductType.MOB_PREPD == ((CTMApplication) getApplication()).getCommonElements().getProductType()) {
            showMessageDialog(getString(R.string.msg_hint), getString(R.string.app_disable), null, false);
            return;
        }
        startActivityWithBack(DataUsageDetailActivity.class);
    }

    @OnClick(R.id.ll_data_usage_lock)
    void onDataUsageLockClicked() {
        // The dialog is opened before the request and is closed by showDataLock or onSearchError.
        showLoadingDialog(getString(R.string.msg_searching));
        presenter.getDataLock();
    }

    @OnClick(R.id.ll_data_usage_notify)
    void onDataUsageNotifyClicked() {
        showLoadingDialog(getString(R.string.msg_searching));
        presenter.getDataNotify();
    }
}
