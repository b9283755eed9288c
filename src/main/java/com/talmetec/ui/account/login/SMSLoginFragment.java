/*
 * Runs a two-step SMS login. The get-password button asks LoginPresenter to text a code to the
 * entered number and starts a countdown that keeps the button disabled. sendSmsSuccess stores the
 * returned guid and only then enables the login button, which starts out disabled. Login saves the
 * number as a user, may upload the Firebase token first, then calls smsLogin with that guid and
 * the typed code. loginSuccess writes the account fields to SharedPreferences and calls
 * LoginActivity.getAppInit, while loginError re-enables the button.
 */
package com.talmetec.ui.account.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talmetec.R;
import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.account.LoginContract;
import com.talmetec.db.entity.Users;
import com.talmetec.model.json.response.BaseResponse;
import com.talmetec.model.response.ActvMemberPointsEnvelope;
import com.talmetec.net.WsdlReturnCode;
import com.talmetec.presenter.account.LoginPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.account.ActiveActivity;
import com.talmetec.ui.account.LoginActivity;
import com.talmetec.utils.AppLanguageUtils;
import com.talmetec.utils.SharedPreferencesUtils;
import com.talmetec.utils.StringUtils;
import com.google.firebase.iid.FirebaseInstanceId;
import com.rey.material.widget.CheckBox;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Predicate;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class SMSLoginFragment extends Fragment implements LoginContract.View {

    /**
     * This is volatile because the countdown's takeUntil predicate reads it on a scheduler thread
     * while the main thread writes it; setting it false makes the countdown finish early.
     */
    private volatile boolean getPassCount = true;

    /**
     * Handle on the running countdown, kept so that a new request or onDestroyView can stop it
     * before it updates a button that is reused or gone.
     */
    private Disposable countDownDisposable;

    /**
     * Kept between onLoginClicked and showTokenResult, which still needs the code after the token
     * upload returns.
     */
    private String pass;

    @BindView(R.id.cb_remember_mobile)
    CheckBox rememberMobile;
    @BindView(R.id.btn_login)
    Button loginBtn;
    @BindView(R.id.btn_get_pass)
    Button getPassBtn;
    @BindView(R.id.et_enter_pass)
    EditText enterPass;
    @BindView(R.id.tv_forgot_pass)
    TextView forgotPass;
    @BindView(R.id.et_enter_mobile)
    AppCompatEditText enterMobile;

    private LoginPresenter loginPresenter;

    public static final String ACCOUNT_NAME = "ACCOUNT_NAME";

    public static final int SMS_LOGIN = 1;
    public static final int ACCOUNT_LOGIN = 2;

    private int loginMethod = SMS_LOGIN;

    /**
     * Stays empty until sendSmsSuccess stores the guid from the code request; smsLogin sends
     * whatever value is held here.
     */
    private String mGuid = "";

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppLanguageUtils.changeAppLanguage(getContext(),CTMApplication.getAppContext().getCommonElements().getLang());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_sms_login, container, false);
        ButterKnife.bind(this, root);
        // This must come after ButterKnife.bind, because setting a click listener makes a view
        // clickable again; the button stays disabled until sendSmsSuccess.
        loginBtn.setClickable(false);
        loginBtn.setAlpha(0.5f);

        loginPresenter = new LoginPresenter(this, ((CTMApplication)getActivity().getApplication()).getCommonElements(),((CTMApplication)getActivity().getApplication()).getDaoSession());

        return root;
    }

    @Override
    public void onDestroyView() {
        if (countDownDisposable != null) {
            countDownDisposable.dispose();
        }
        super.onDestroyView();
    }

    @OnClick(R.id.btn_get_pass)
    void onGetPassClicked() {
        String mobile = enterMobile.getText().toString();
        if (mobile.isEmpty()) {
            ((LoginActivity) getActivity()).showMessage(getResString(R.string.msg_enter_phone_number));
            return;
        }
        // Disposing any earlier countdown keeps a single subscription updating the button text.
        if (countDownDisposable != null) {
            countDownDisposable.dispose();
        }
        // Resets the flag that sendSmsError may have cleared; otherwise the new countdown would
        // end on its first tick.
        getPassCount = true;
        loginPresenter.sendSmsActivationCode(mobile);
        getPassBtn.setClickable(false);
        getPassBtn.setAlpha(0.5f);
        // 60-second countdown before the code can be requested again
        Observable.interval(1, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .takeUntil(new Predicate<Long>() {
                    @Override
                    public boolean test(@NonNull Long aLong) throws Exception {
                        // takeUntil still emits the matching tick: at tick 60, onNext shows 0(S)
                        // and the stream then completes; after an error, one more count is shown
                        // before completion.
                        return aLong == 60 || !getPassCount;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        countDownDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        // The first tick, aLong 0, arrives after one second and shows 60(S); tick
                        // 45 shows 15(S).
                        getPassBtn.setText((60 - aLong) + "(S)");
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Restores the button after tick 60 or after an early stop through the
                        // flag; a disposed countdown never reaches here.
                        getPassBtn.setText(R.string.get_pass);
                        getPassBtn.setClickable(true);
                        getPassBtn.setAlpha(1.0f);
                    }
                });
    }

    @OnClick(R.id.btn_login)
    void onLoginClicked() {
        String mobile = enterMobile.getText().toString();
        if (mobile.isEmpty()) {
            ((LoginActivity) getActivity()).showMessage(getResString(R.string.msg_enter_phone_number));
            return;
        }
        pass = enterPass.getText().toString();
        if (pass.isEmpty()) {
            ((LoginActivity) getActivity()).showMessage(getResString(R.string.msg_enter_password));
            return;
        }
        // Blocks repeat logins until loginError turns the button back on; a successful login
        // leaves it off.
        loginBtn.setClickable(false);
        Users user = new Users();
        user.setId(null);
        user.setAccountNum(mobile);
        // Saves the entered number as a new user record with a null id before the login request
        // goes out.
        loginPresenter.saveUser(user);
        ((LoginActivity) getActivity()).showLoadingDialog(getResString(R.string.msg_login));
        // With a token, smsLogin waits for showTokenResult; without one, it is called straight
        // away.
        String token = FirebaseInstanceId.getInstance().getToken();
        if (StringUtils.isEmpty(token)) {
            loginPresenter.smsLogin(mGuid, pass);
        } else {
            loginPresenter.sendTokenToServer(token);
        }
    }

    @Override
    public void showTokenResult(BaseResponse response) {
        if (WsdlReturnCode.isSuccess(response.getStatus())) {
            SharedPreferencesUtils.sendTokenResult(getActivity(), true);
        }
        // Login continues whether or not the token upload succeeded; only a success is recorded.
        loginPresenter.smsLogin(mGuid, pass);
    }

    @OnClick(R.id.btn_select_user)
    void onSelectUser() {
        Intent intent = new Intent(getActivity(), ActiveActivity.class);
        intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
        // Request code 1 is not checked in onActivityResult; only the result code decides.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A number picked in ActiveActivity comes back under the extra "number" and replaces the
        // mobile field.
        if (ActiveActivity.RESULT_NUMBER == resultCode) {
            if (data != null) {
                Bundle extras = data.getExtras();
                String number = extras.getString("number");
                enterMobile.setText(number);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setPresenter(BasePresenter presenter) {

    }

    @Override
    public void setUpMemberInfo(ActvMemberPointsEnvelope.Return memberPoints) {

    }

    @Override
    public String getResString(int id) {
        // Once the fragment is detached getString throws, so the application's resources are used.
        return isAdded() ? getString(id) : CTMApplication.getAppContext().getString(id);
    }

    @Override
    public void sendSmsSuccess(boolean isVip, boolean isSubsOfCtm, String message, String guid, String acct) {
        // The guid is stored before the activity check, so a later login still has it even if the
        // fragment was detached.
        mGuid = guid;
        if (getActivity() == null) return;
        ((CTMApplication) getActivity().getApplication()).getCommonElements().setUserIsVip(isVip);
        ((CTMApplication)getActivity().getApplication()).getCommonElements().setUserIsSubsOfCtm(isSubsOfCtm);
        SharedPreferencesUtils.writeIsVip(CTMApplication.getAppContext(),isVip);
        SharedPreferencesUtils.writeAccountNumber(CTMApplication.getAppContext(),acct);
        ((LoginActivity) getActivity()).showMessage(getResString(R.string.msg_sms_code_send));
        loginBtn.setClickable(true);
        loginBtn.setAlpha(1.0f);
    }

    @Override
    public void sendSmsError(final String s) {
        if (getActivity() == null) return;
        // The work is posted to the UI thread, so the activity is checked again inside, because
        // the fragment may detach before the runnable runs.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) return;
                ((LoginActivity) getActivity()).showConfirmMessage(s);
                // Clearing the flag makes the countdown's predicate end it on its next tick, while
                // the button is re-enabled at once.
                getPassCount = false;
                getPassBtn.setClickable(true);
                getPassBtn.setAlpha(1.0f);
            }
        });

    }

    @Override
    public void loginSuccess(String guid, String memberId, String cardType, String secondSIMShip) {
        if (getActivity() == null) return;
        // An empty secondSIMShip leaves any previously stored value in place.
        if (!TextUtils.isEmpty(secondSIMShip)) {
            SharedPreferencesUtils.writeSecondSIMShip(CTMApplication.getAppContext(), secondSIMShip);
        }
        SharedPreferencesUtils.writeGuid(CTMApplication.getAppContext(), guid);
        SharedPreferencesUtils.writeCurrentMobile(CTMApplication.getAppContext(), enterMobile.getText().toString());
        SharedPreferencesUtils.writeMemberId(CTMApplication.getAppContext(),memberId);
        SharedPreferencesUtils.writeCardType(CTMApplication.getAppContext(), cardType);
        SharedPreferencesUtils.writeLastLoginTime(CTMApplication.getAppContext(), System.currentTimeMillis());
        ((LoginActivity) getActivity()).getAppInit();
    }

    @Override
    public void loginError(String s) {
        if (getActivity() == null) return;
        ((LoginActivity) getActivity()).showMessage(s);
        ((LoginActivity) getActivity()).dismissLoadingDialog();
        loginBtn.setClickable(true);
    }

    @Override
    public void onSearchError(String s) {
    }
}
