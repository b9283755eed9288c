/*
 * Requests a MacauDuck login address from AllWebViewsPresenter when the view is set up, then opens
 * that address outside the app and closes. A loading dialog shows while the request runs. Success
 * dismisses the dialog, while an error instead shows a non-cancelable dialog whose confirm button
 * closes the screen.
 */
package com.talmetec.ui.other.macauduck;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.blankj.utilcode.util.StringUtils;
import com.talmetec.R;
import com.talmetec.contract.apps.AllWebViewsContract;
import com.talmetec.presenter.apps.AllWebViewsPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.BuddyWebActivity;
import com.talmetec.utils.FirebaseUtils;
import com.talmetec.utils.SharedPreferencesUtils;

public class MacauDuckActivity extends BuddyWebActivity implements AllWebViewsContract.View {

    private AllWebViewsPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        String mobile = SharedPreferencesUtils.getCurrentMobile(this);
        presenter = new AllWebViewsPresenter(this, ((CTMApplication) getApplication()).getCommonElements());
        showLoadingDialog(getString(R.string.msg_loading));
        String memberId = ((CTMApplication) getApplication()).getMemberId();
        // Members without an id are sent as "NA"; blankj StringUtils.isEmpty treats null and ""
        // the same.
        if (StringUtils.isEmpty(memberId)) {
            presenter.sendMDuckLoginReq("NA", mobile);
        } else {
            presenter.sendMDuckLoginReq(memberId, mobile);
        }
    }

    @Override
    public void getWebUrlSuccess(String s) {
        dismissLoadingDialog();
        // Kept in url and then handed to an ACTION_VIEW intent, so the page opens in whichever app
        // handles it rather than in this activity.
        this.url = s;
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(s)));
        finish();
    }

    @Override
    public String getResString(int resId) {
        return getString(resId);
    }

    @Override
    public void onSearchError(String message) {
        new AlertDialog.Builder(this).setTitle(R.string.msg_hint)
                .setMessage(message).setCancelable(false)
                .setPositiveButton(R.string.msg_confirm, (dialogInterface, i) -> {
                    finish();
                }).create().show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sent on every resume, not only on the first display.
        FirebaseUtils.getInstance().sendAdvertisementEvent("進入菜單", "澳門好幫手2.0");
    }

    @Override
    public void setPresenter(AllWebViewsContract.Presenter presenter) {

    }

    @Override
    public void setTitle() {

    }
}
