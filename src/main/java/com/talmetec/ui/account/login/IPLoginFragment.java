/*
 * Drives a one-tap login that goes ahead only on a connection that is not Wi-Fi. A click checks
 * connectivity, shows a loading dialog and asks IPLoginPresenter to activate, first uploading the
 * Firebase messaging token when one exists. The presenter answers through showTokenResult,
 * showIPLogin or onSearchError. On success the returned account data go into the application's
 * common elements and SharedPreferences before LoginActivity.getAppInit continues. Each failure
 * path shows a dialog whose confirm button posts an IPLoginErrorEvent on the EventBus.
 */
package com.talmetec.ui.account.login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.talmetec.R;
import com.talmetec.contract.account.IPLoginContract;
import com.talmetec.event.IPLoginErrorEvent;
import com.talmetec.model.json.response.ActivateBuddyAppResponse;
import com.talmetec.model.json.response.BaseResponse;
import com.talmetec.net.WsdlReturnCode;
import com.talmetec.presenter.account.IPLoginPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.account.LoginActivity;
import com.talmetec.utils.AppLanguageUtils;
import com.talmetec.utils.SharedPreferencesUtils;
import com.talmetec.utils.StringUtils;
import com.google.firebase.iid.FirebaseInstanceId;

import org.greenrobot.eventbus.EventBus;

public class IPLoginFragment extends Fragment implements IPLoginContract.View {

    private IPLoginPresenter mPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_ip_login, container, false);
        ButterKnife.bind(this, root);
        mPresenter = new IPLoginPresenter(this, ((CTMApplication) getActivity().getApplication()).getCommonElements());
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppLanguageUtils.changeAppLanguage(getContext(),CTMApplication.getAppContext().getCommonElements().getLang());
    }

    @OnClick(R.id.btn_login)
    void ipLoginClicked() {
        // There are three outcomes: no connection shows the no-network dialog, Wi-Fi shows a
        // status dialog, and only a connection that is not Wi-Fi goes on to log in.
        if (NetworkUtils.isConnected()) {
            if (NetworkUtils.isWifiConnected()) {
                showMessageDialog(getString(R.string.msg_login_status_947), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        EventBus.getDefault().post(new IPLoginErrorEvent());
                    }
                }, false);
                return;
            }
            ((LoginActivity)getActivity()).showLoadingDialog(getString(R.string.msg_login));
            // With a token, the upload runs first and showTokenResult then calls activateIp;
            // without one, activation starts at once, so activateIp is reached in both branches.
            String token = FirebaseInstanceId.getInstance().getToken();
            if (StringUtils.isEmpty(token)) {
                mPresenter.activateIp();
            } else {
                mPresenter.sendTokenToServer(token);
            }
        } else {
            showMessageDialog(getString(R.string.msg_no_net), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    EventBus.getDefault().post(new IPLoginErrorEvent());
                }
            }, false);
        }
    }

    @Override
    public void showIPLogin(ActivateBuddyAppResponse response) {
        // The response can arrive after the fragment has left its activity; without this check the
        // casts below would fail on null.
        if (getActivity()==null) return;
        ((CTMApplication)getActivity().getApplication()).getCommonElements().setUserIsVip(isVIP(response));
        ((CTMApplication)getActivity().getApplication()).getCommonElements().setUserIsSubsOfCtm(isSubsOfCTM(response));
        // The VIP flag is kept both in memory and in SharedPreferences, while the subscription
        // flag is only set in memory.
        SharedPreferencesUtils.writeIsVip(CTMApplication.getAppContext(),isVIP(response));
        SharedPreferencesUtils.writeAccountNumber(CTMApplication.getAppContext(),response.getAcctno());
        SharedPreferencesUtils.writeGuid(CTMApplication.getAppContext(),response.getGuid());
        SharedPreferencesUtils.writeCurrentMobile(CTMApplication.getAppContext(),response.getServno());
        SharedPreferencesUtils.writeMemberId(CTMApplication.getAppContext(),response.getMemberId());
        SharedPreferencesUtils.writeCardType(CTMApplication.getAppContext(),response.getCardType());
        // The login time is stamped after the account fields are written, and getAppInit is called
        // only after all these writes.
        SharedPreferencesUtils.writeLastLoginTime(CTMApplication.getAppContext(), System.currentTimeMillis());
        ((LoginActivity)getActivity()).getAppInit();
    }

    @Override
    public void showTokenResult(BaseResponse response) {
        // A failed upload is not treated as a login error: the success flag is just not stored and
        // activation still proceeds.
        if (WsdlReturnCode.isSuccess(response.getStatus())) {
            SharedPreferencesUtils.sendTokenResult(getActivity(), true);
        }
        mPresenter.activateIp();
    }

    @Override
    public void onSearchError(String message) {
        // Dismisses the loading dialog shown by ipLoginClicked before the error appears through
        // the activity's own dialog.
        if (getActivity()==null) return;
        ((LoginActivity)getActivity()).dismissLoadingDialog();
        ((LoginActivity)getActivity()).showMessageDialog(message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                EventBus.getDefault().post(new IPLoginErrorEvent());
            }
        }, false);
    }

    /**
     * Only the exact string "1" counts as VIP, so "0", "true" or any other value gives false; a
     * null field throws inside the try and also gives false.
     */
    private boolean isVIP(ActivateBuddyAppResponse response) {
        boolean isVip = false;
        try {
            isVip = response.getIsVIP().equals("1");
        } catch (Exception e) {
            e.printStackTrace();

        }
        return isVip;
    }
    /**
     * Applies the same rule as isVIP to the subscription flag.
     */
    private boolean isSubsOfCTM(ActivateBuddyAppResponse response) {
        boolean isSubsOfCTM = false;
        try {
            isSubsOfCTM = response.getIsSubsOfCTM().equals("1");
        } catch (Exception e) {
            e.printStackTrace();

        }
        return isSubsOfCTM;
    }

    /**
     * The dialog's one button is the negative button labelled confirm, and it carries the
     * listener; with isCancelable false, back presses and outside taps do not close it.
     */
    public void showMessageDialog(String msg, DialogInterface.OnClickListener listener, boolean isCancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.msg_hint);
        builder.setMessage(msg);
        builder.setNegativeButton(R.string.msg_confirm, listener);
        builder.setCancelable(isCancelable);
        builder.create().show();
    }

    /**
     * Left empty because the presenter is built in onCreateView instead.
     */
    @Override
    public void setPresenter(IPLoginContract.Presenter presenter) {

    }

    @Override
    public String getResString(int id) {
        // Lets the presenter resolve string resources through the fragment; Fragment.getString
        // needs the fragment to be attached.
        return getString(id);
    }
}
