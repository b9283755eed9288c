/*
 * Fetches the prepaid USSD guide when the screen is created and shows it in the single text view
 * of the shared info layout. The presenter answers through one of the show methods or
 * onSearchError. Each path closes the loading dialog, and the show methods URL-decode the text
 * before showing it.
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

import java.net.URLDecoder;

public class USSDCodeMonthActivity extends CommonTitleActivity implements USSDContract.View {
    @BindView(R.id.tv_info)
    TextView info;
    private USSDPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_common_info);

        presenter = new USSDPresenter(this, ((CTMApplication)getApplication()).getCommonElements());
        presenter.getPrepaidUSSD();
        showLoadingDialog(getResString(R.string.msg_searching));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen logs another load event.
        sendGAEvent("Prepaid USSD Code Guide", "Load");
    }

    @Override
    public void setTitle() {
        titleBar.setText(R.string.title_ussd_code);
    }

    @Override
    public String getResString(int resId) {
        return getString(resId);
    }

    @Override
    public void showContent(String result) {
        dismissLoadingDialog();
        // URLDecoder.decode without a charset uses the platform default encoding, turns '+' into a
        // space and throws IllegalArgumentException on a malformed percent sequence.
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

    @Override
    public void setPresenter(Object presenter) {

    }
}
