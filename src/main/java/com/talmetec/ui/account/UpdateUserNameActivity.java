/*
 * Lets the user change their nickname. The title-bar confirm action validates the trimmed text,
 * then sends it with the stored account number and mobile number through the JSON service. The
 * request and its status check run on an IO thread, and results return on the main thread. On
 * success the name is saved locally, an UpdateCustomerInfoEvent is posted and the screen closes;
 * failures are shown as messages. The subscription is kept so that onDestroy can dispose it.
 */
package com.talmetec.ui.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.talmetec.R;
import com.talmetec.event.UpdateCustomerInfoEvent;
import com.talmetec.model.json.UpdateCustomerNameInfo;
import com.talmetec.model.json.response.UpdateCustomerResponse;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.net.RequestErrorException;
import com.talmetec.net.RequestManager;
import com.talmetec.net.WsdlReturnCode;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.utils.SharedPreferencesUtils;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.net.URLEncoder;

import org.greenrobot.eventbus.EventBus;

public class UpdateUserNameActivity extends CommonTitleActivity {
    @BindView(R.id.et_user_name_content) EditText updateUserName;
    /**
     * Set in onSubscribe; disposing it in onDestroy stops callbacks from reaching a destroyed
     * activity.
     */
    private Disposable updateDisposable;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_user_name);
        init();
    }

    private void init() {
        // The title bar's right-hand action, bound to confirmClicked, takes its label from the
        // wifi_popup_ok_button string.
        titleFunc.setText(getString(R.string.wifi_popup_ok_button));
    }

    @OnClick(R.id.ll_delete_btn)
    void deleteClicked() {
        updateUserName.setText("");
    }

    @OnClick(R.id.tv_title_func)
    void confirmClicked() {
        // Trimmed before checking, so "  Amy  " is sent as "Amy" and a name made only of spaces
        // counts as empty.
        final String userName = updateUserName.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            Toast.makeText(this, getString(R.string.msg_user_name_empty), Toast.LENGTH_SHORT).show();
        } else if (userName.length() > 8) {
            Toast.makeText(this, getString(R.string.msg_user_name_mecism), Toast.LENGTH_SHORT).show();
        }else {
            showLoadingDialog(getString(R.string.msg_update_name_loading));
            CommonElements commonElements = ((CTMApplication) getApplication()).getCommonElements();
            UpdateCustomerNameInfo customerNameInfo = new UpdateCustomerNameInfo(commonElements);
            // Only the sent nickname is form-encoded, for example "Ann Lee" becomes "Ann+Lee". The
            // plain name is what gets saved locally and posted in the event.
            customerNameInfo.setNickName(URLEncoder.encode(userName));
            customerNameInfo.setAcctNo(SharedPreferencesUtils.getAccountNumber(CTMApplication.getAppContext()));
            customerNameInfo.setServNumber(SharedPreferencesUtils.getCurrentMobile(this));
            // subscribeOn runs the request and the map step on the IO scheduler. observeOn moves
            // the Observer callbacks to the main thread so they can touch views and dialogs.
            RequestManager.getInstance().getJsonCtmService().updateCustomerName(customerNameInfo).subscribeOn(Schedulers.io())
                        .map(new Function<UpdateCustomerResponse, UpdateCustomerResponse>() {
                            @Override
                            public UpdateCustomerResponse apply(UpdateCustomerResponse updateCustomerResponse) throws Exception {
                                String status = updateCustomerResponse.getStatus();
                                // A non-success status becomes a RequestErrorException carrying
                                // the code and a localized message, which skips onNext and lands
                                // in onError.
                                if (WsdlReturnCode.isSuccess(status)) {
                                    return updateCustomerResponse;
                                } else {
                                    throw new RequestErrorException(WsdlReturnCode.getCode(status), getString(WsdlReturnCode.resultMessageResId(status)));
                                }
                            }
                        })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<UpdateCustomerResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            updateDisposable = d;

                        }

                        @Override
                        public void onNext(UpdateCustomerResponse updateCustomerResponse) {
                            dismissLoadingDialog();
                            try {
                                String status = updateCustomerResponse.getStatus();
                                // Only a status of exactly "001" saves the name, notifies
                                // subscribers and closes. Any other status reaching here leaves
                                // the screen open, with the loading dialog already gone.
                                if ("001".equals(status)) {
                                    SharedPreferencesUtils.writeUserName(UpdateUserNameActivity.this, userName);
                                    EventBus.getDefault().post(new UpdateCustomerInfoEvent(true, userName, false, null));
                                    Toast.makeText(UpdateUserNameActivity.this, getString(R.string.msg_update_name_success), Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                            } catch(Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissLoadingDialog();
                            // Server-status errors show their own message; any other throwable,
                            // such as a network failure, shows the generic network-error text.
                            if (e instanceof RequestErrorException) {
                                showMessage(e.getMessage());
                            } else {
                                showMessage(getString(R.string.msg_net_error));
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
    @Override
    protected void onDestroy() {
        if (updateDisposable != null) {
            updateDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override public void setTitle() {
        titleBar.setText(R.string.update_user_name);
    }
}
