/*
 * Lets a member view and edit contact details: the mobile number with its dial prefix, email,
 * Facebook, WeChat and preferred language. If no member is known, onCreate shows a login prompt
 * and stops. Otherwise it wires the mobile watcher and the prefix spinner and asks
 * ContactInfoPresenter for the stored details, which showMemberInfo puts into the form. A number
 * that differs from the stored one sets isShowCode, which makes a six-digit code mandatory. The
 * code button requests that code and starts a 60-second countdown, and onSubmitClicked validates
 * the form and sends the update.
 */
package com.talmetec.ui.member;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.talmetec.R;
import com.talmetec.contract.member.ContactInfoContract;
import com.talmetec.databinding.ActivityContactInfoBinding;
import com.talmetec.model.json.response.BaseResponse;
import com.talmetec.model.json.response.ContactInfoResponse;
import com.talmetec.net.WsdlReturnCode;
import com.talmetec.presenter.member.ContactInfoPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.utils.FirebaseUtils;
import com.talmetec.utils.SharedPreferencesUtils;
import com.talmetec.utils.StringUtils;
import com.talmetec.utils.click.ClickProxy;
import com.talmetec.utils.string.RexUtils;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class ContactInfoActivity extends CommonTitleActivity implements ContactInfoContract.View {


    private ActivityContactInfoBinding binding;
    private ContactInfoPresenter presenter;

    /**
     * The same value indexes this array and the spinner's positions, so position 2 is 86.
     */
    private final String[] numberStarts = {"853", "852", "86"};
    private int numberStartPosition = 0;
    /**
     * Stays false until the first spinner selection callback fills the mobile field from the
     * loaded data; later selections clear the field instead.
     */
    private boolean loadData = false;
    /**
     * Starts as an empty response so the number watcher has something to compare against before
     * the server reply arrives.
     */
    private ContactInfoResponse contactInfoResponse = new ContactInfoResponse();


    /**
     * The required mobile length for the current prefix, 11 for 86 and 8 otherwise, which is also
     * set as the field's input length filter.
     */
    private int maxLength = 8;

    private String birthday;
    private String customerName;
    private Disposable dpCountDown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_contact_info);
        binding.setIsShowCode(false);
        // Setup continues only if the app has a member ID or a stored other-member service number.
        // Otherwise the confirm button opens the VIP login page with a target-page extra, both
        // buttons close this screen, and the return skips all listeners and the request.
        if (TextUtils.isEmpty(((CTMApplication) getApplication()).getCommonElements().getMemberId()) && StringUtils.isEmpty(SharedPreferencesUtils.getOtherMemberServNumber(this))) {
            showMessageDialog(getString(R.string.mas_account_no_merber), (dialog, which) -> {
                Intent intent = new Intent(ContactInfoActivity.this, MemberVipLoginActivity.class);
                intent.putExtra("BACK_TITLE_NAME", this.getString(R.string.msg_back));
                intent.putExtra("TARGET_OPEN_PAGE", "GIFTCONTACT");
                startActivity(intent);
                finish();
            }, (dialog, which) -> {
                finish();
            });
            return;
        }

        binding.etMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enforces the first digit for the chosen prefix: under 86 the number must start
                // with 1 and under 853 with 6, or it is wiped, while 852 has no rule. setText also
                // runs this check, so a loaded number that breaks the rule is cleared too.
                if (numberStartPosition == 2) {
                    if (!binding.etMobile.getText().toString().startsWith("1")) {
                        binding.etMobile.getText().clear();
                        return;
                    }
                } else if (numberStartPosition == 0) {
                    if (!binding.etMobile.getText().toString().startsWith("6")) {
                        binding.etMobile.getText().clear();
                        return;
                    }
                }
                // Decides at full length whether a code is needed. With a stored number of
                // 61234567, typing 61234567 hides the code field, while typing 61234568 shows it
                // and makes the code mandatory at submit.
                if (s.length() == maxLength) {
                    if (s.toString().trim().equals(contactInfoResponse.getContactNum())) {
                        binding.setIsShowCode(false);
                    } else {
                        binding.setIsShowCode(true);
                    }
                }
            }
        });

        binding.spInternetAccount.setSelection(0, false);
        binding.spInternetAccount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                numberStartPosition = position;
                if (position == 2) { //大陸
                    maxLength = 11;
                } else {
                    maxLength = 8;
                }

                // Replaces all input filters with a length cap, so the user cannot type more than
                // 11 or 8 digits.
                binding.etMobile.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
                // Only the first callback restores the saved number. A later change of prefix
                // clears the field, because the first-digit and length rules depend on the prefix.
                if (loadData) {
                    binding.etMobile.getText().clear();
                } else {
                    binding.etMobile.setText(StringUtils.isEmpty(contactInfoResponse.getContactNum()) ? "" : contactInfoResponse.getContactNum());
                    loadData = true;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        presenter = new ContactInfoPresenter(this, ((CTMApplication) getApplication()).getCommonElements());
        presenter.getMemberInfo(((CTMApplication) getApplication()).getUsingMemberPointResponse().getMemberId());
        showLoadingDialog(getResString(R.string.msg_searching));

        binding.btnCode.setOnClickListener(new ClickProxy(v -> {
            String phoneNum = binding.etMobile.getText().toString();
            // The request needs exactly maxLength digits, which is the same length the watcher
            // uses to decide isShowCode.
            boolean isOK = (phoneNum.length() == maxLength);
            if (!isOK) {
                showMessage(getString(R.string.msg_subspn_directsale_incorrect_contact_no));
                return;
            }
            showLoadingDialog(getResString(R.string.msg_searching));
            String adc = binding.spInternetAccount.getSelectedItem().toString();
            // The selected item's text goes through RexUtils.getSingleNums and is then placed
            // before the number to form the phone sent with the request.
            adc = RexUtils.getSingleNums(adc);
            presenter.getVerifyCodeReq(((CTMApplication) getApplication()).getMemberId(), adc + phoneNum);
        }));
    }

    @Override
    public void getVCodeReqSuccess() {
        dismissLoadingDialog();
        // The button stays disabled until the countdown completes, so no new code can be requested
        // in the meantime.
        binding.btnCode.setEnabled(false);

        // interval emits 0, 1, 2 and so on once per second, and takeUntil also passes the matching
        // value. So 61 values from 0 to 60 arrive, the label runs from 60 down to 0 (tick 15 shows
        // 45), and then completion restores the button.
        dpCountDown = Observable.interval(1, TimeUnit.SECONDS)
                .takeUntil(aLong -> aLong == 60)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    long time = 60 - aLong;
                    binding.btnCode.setText(String.valueOf(time));
                }, throwable -> {
                    LogUtils.e(throwable.getLocalizedMessage());
                    CrashReport.postCatchedException(throwable);
                }, () -> {
                    binding.btnCode.setEnabled(true);
                    binding.btnCode.setText(getString(R.string.msg_verification_code));
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        FirebaseUtils.getInstance().sendSelfServiceEvent("進入菜單", "聯絡資料");
        sendGAEvent("Member Contact Info", "Load");
    }

    @Override
    public void setTitle() {
        titleBar.setText(R.string.msg_contact_info);
        setOtherMemberLogout();
    }

    @Override
    public void onSearchError(String msg) {
        dismissLoadingDialog();
        showMessage(msg);
    }

    @Override
    public String getResString(int id) {
        return (getString(id));
    }

    @Override
    public void showMemberInfo(ContactInfoResponse response) {
        this.contactInfoResponse = response;
        String tel = response.getContactNum();
        customerName = response.getCustomerName();
        String email = response.getEmail();
        String facebook = response.getFacebook();
        String wechat = response.getWechat();
        // A missing language defaults to C, and the radios change only for E, so in every other
        // case the layout's checked state stays.
        String preferLanguage = StringUtils.isEmpty(response.getPreferLanguage()) ? "C" : response.getPreferLanguage();

        binding.etEmail.setText(StringUtils.isEmpty(email) ? "" : email);
        binding.etFacebook.setText(StringUtils.isEmpty(facebook) ? "" : facebook);
        binding.etWechat.setText(StringUtils.isEmpty(wechat) ? "" : wechat);

        if (preferLanguage.equalsIgnoreCase("E")) {
            binding.rbChinese.setChecked(false);
            binding.rbEnglish.setChecked(true);
        }

        birthday = response.getDob();
        // The prefix position is set directly as well as on the spinner, so the watcher checks the
        // loaded number against the right first-digit rule; an unknown prefix keeps the current
        // position.
        for (int i = 0; i < numberStarts.length; i++) {
            if (numberStarts[i].equalsIgnoreCase(response.getDialPrefixNo())) {
                numberStartPosition = i;
                binding.spInternetAccount.setSelection(i, false);
                break;
            }
        }

        binding.etMobile.setText(StringUtils.isEmpty(tel) ? "" : tel);
        dismissLoadingDialog();
    }

    @Override
    public void showUpdateMember(BaseResponse response) {
        if (WsdlReturnCode.isSuccess(response.getStatus())) {
            dismissLoadingDialog();
            showMessageDialog(getString(R.string.msg_member_contact_update_success), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ((CTMApplication) getApplication()).getUsingMemberPointResponse().setContactNum(binding.etMobile.getText().toString());
                    dialog.dismiss();
                    finish();
                }
            });
        } else {
            dismissLoadingDialog();
            Toast.makeText(this, getString(R.string.msg_update_pass_fail), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        if (dpCountDown != null) {
            dpCountDown.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void setPresenter(ContactInfoContract.Presenter presenter) {

    }

    @OnClick(R.id.btn_submit)
    void onSubmitClicked() {
        String mobile = (binding.etMobile.getText().toString());
        String vCode = (binding.etVCode.getText().toString());
        // Accepts only a number of exactly the selected prefix's length: 11 for 86, else 8.
        if (StringUtils.isEmpty(mobile) || mobile.length() != (numberStartPosition == 2 ? 11 : 8)) {
            showConfirmMessage(getString(R.string.msg_member_contact_ask_contact_no));
            return;
        }
        // The code is checked only when the number differs from the stored one, and it must then
        // be exactly six characters.
        if (binding.getIsShowCode()) {
            if (StringUtils.isEmpty(vCode) || vCode.length() != 6) {
                showConfirmMessage(String.format(getString(R.string.gift_give_receive_verification_hint), "6"));
                return;
            }
        }
        // Email is optional, but when given it must pass StringUtils.isEmail.
        if (!StringUtils.isEmpty(binding.etEmail.getText().toString())) {
            if (!StringUtils.isEmail(binding.etEmail.getText().toString())) {
                showMessage(getString(R.string.msg_email_format_error));
                return;
            }
        }

        if (!StringUtils.isEmpty(binding.etEmail.getText().toString())) {
            if (!StringUtils.isEmail(binding.etEmail.getText().toString())) {
                showMessage(getString(R.string.msg_email_format_error));
                return;
            }
        }


        String facebook = binding.etFacebook.getText().toString();
        String wechat = binding.etWechat.getText().toString();
        String email = binding.etEmail.getText().toString();
        // Any state other than English being checked is sent as C.
        String preferLanguage = binding.rbEnglish.isChecked() ? "E" : "C";

        // The first argument is sent empty, and the code is sent as null when no verification is
        // needed. The prefix is taken from numberStarts at the current position.
        presenter.getUpdateMember("", customerName, mobile, facebook, wechat, email, preferLanguage, numberStarts[numberStartPosition], binding.getIsShowCode() ? vCode : null);
        showLoadingDialog(getResString(R.string.msg_searching));
    }

}
