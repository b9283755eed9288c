/*
 * Fetches the postpaid USSD guide when the screen is created and shows it in the single text view
 * of the shared info layout. The presenter answers through a show method or onSearchError. Each
 * path closes the loading dialog, and the show methods URL-decode the text before showing it. Each
 * resume also logs a Firebase search event and an analytics load event.
 */
package com.talmetec.ui.service;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.talmetec.R;
import com.talmetec.contract.service.USSDContract;
import com.talmetec.presenter.service.USSDPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.utils.FirebaseUtils;

import java.net.URLDecoder;

public class USSDCodePostpaidActivity extends CommonTitleActivity implements USSDContract.View {

    @BindView(R.id.tv_info)
    TextView info;
    private USSDPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_common_info);

        presenter = new USSDPresenter(this, ((CTMApplication) getApplication()).getCommonElements());
        presenter.getPostpaidUSSD();
        showLoadingDialog(getResString(R.string.msg_searching));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both events are sent on every resume, not only on the first load, so a return from
        // another screen is counted again.
        FirebaseUtils.getInstance().sendSearchEvent("查看指引", "USSD代碼指南");
        sendGAEvent("Postpaid USSD Code Guide", "Load");
    }

    @Override
    public void setTitle() {
        titleBar.setText(R.string.title_ussd_code);
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public String getResString(int resId) {
        return getString(resId);
    }

    @Override
    public void showContent(String result) {
        dismissLoadingDialog();
        // URLDecoder.decode uses the platform default charset, turns '+' into a space and throws
        // IllegalArgumentException on a malformed percent escape.
        info.setText(URLDecoder.decode(result));

    }

    @Override
    public void onSearchError(String msg) {
        dismissLoadingDialog();
        showMessage(msg);
    }

    @Override
    public void showPostpaidUSSD(String postpaidUSSD) {
        dismissLoadingDialog();
        info.setText(URLDecoder.decode(postpaidUSSD));
    }

    @Override
    public void showPrepaidUSSD(String prepaidUSSD) {
        dismissLoadingDialog();
        info.setText(URLDecoder.decode(prepaidUSSD));
    }
}
