/*
 * Runs the phone-verification screen of the auto-debit flow. onCreate reads the country, phone and
 * tag extras, binds the views, and fills the labels from LanguageUtils translations. It starts
 * with the next button disabled and then runs initData. The activity is the PhView side of
 * PhoneContract for a PhonePresenter, whose results come back through getSms, authSms,
 * getAgreeProvision, lockMsgView and releaseMsgView. Most behavior, including those callbacks and
 * handler messages, is passed to JniLib1717145506.cV with the instance, any arguments and a fixed
 * integer; the static access$ methods expose fields and setBtnback to that path.
 */
package com.icbc.pay.function.auto.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fort.andJni.JniLib1717145506;
import com.icbc.library.R;
import com.icbc.pay.common.base.BaseActivity;
import com.icbc.pay.common.event.EventBus;
import com.icbc.pay.function.auto.contract.PhoneContract;
import com.icbc.pay.function.auto.entity.Authassets;
import com.icbc.pay.function.auto.entity.AutoPhoneAgreement;
import com.icbc.pay.function.auto.presenter.PhonePresenter;
import com.icbc.pay.function.auto.utils.CountDownTimerUtils;
import com.icbc.pay.language.utils.LanguageUtils;

public class AutoPhoneActivity extends BaseActivity implements PhoneContract.PhView {

    private ImageView ivBack;
    private TextView wx;
    private TextView tvTitle;
    private TextView cardType;
    private TextView cardNumber;
    private TextView ctynum;
    private TextView smsmess;
    private TextView etNumber;
    private TextView cardName;
    private EditText etName;
    private Button next;
    private TextView getsms;
    private String country;
    private String phone;
    private TextView hint_content;
    private int countDown;
    private String tag;
    private PhonePresenter prenster;
    private CountDownTimerUtils mCountDownTimerUtils;
    //自动扣费协议
    private TextView agreement;
    private LinearLayout agreementLinearLayout;
    private CheckBox agreeProvisionChk;
    /**
     * Built with the no-argument Handler constructor, so it uses the looper of the thread that
     * creates the activity, the main thread. Every message goes to JniLib1717145506.cV with code
     * 521.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            JniLib1717145506.cV(this, msg, 521);
        }
    };
    //是否已勾选协议
    private boolean isAgreementCheck = true;
    //短信倒计时是否有效
    private boolean isSMSCountValid = false;

    // Accessors invoked from native code; names must stay as they are
    static String access$000(AutoPhoneActivity activity) {
        return activity.tag;
    }

    static String access$100(AutoPhoneActivity activity) {
        return activity.country;
    }

    static String access$200(AutoPhoneActivity activity) {
        return activity.phone;
    }

    static PhonePresenter access$300(AutoPhoneActivity activity) {
        return activity.prenster;
    }

    static EditText access$400(AutoPhoneActivity activity) {
        return activity.etName;
    }

    static boolean access$500(AutoPhoneActivity activity) {
        return activity.isAgreementCheck;
    }

    /**
     * Assigns the value and returns it, so a caller can use the assignment as an expression.
     */
    static boolean access$502(AutoPhoneActivity activity, boolean isAgreementCheck) {
        activity.isAgreementCheck = isAgreementCheck;
        return isAgreementCheck;
    }

    static boolean access$600(AutoPhoneActivity activity) {
        return activity.isSMSCountValid;
    }

    static boolean access$602(AutoPhoneActivity activity, boolean isSMSCountValid) {
        activity.isSMSCountValid = isSMSCountValid;
        return isSMSCountValid;
    }

    /**
     * Lets the shared call path switch the next button on or off without reaching the button
     * itself.
     */
    static void access$700(AutoPhoneActivity activity, boolean isEnable) {
        activity.setBtnback(isEnable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_phone);
        // Registers this activity with the app EventBus before any view or data setup.
        EventBus.get().register(this);
        Intent i = getIntent();
        country = i.getStringExtra("country");
        phone = i.getStringExtra("phone");
        tag = i.getStringExtra("tag");
        // initView must come before setBtnback and the setText calls below, because it assigns
        // next, ctynum and etNumber; otherwise those calls would throw NullPointerException.
        initView();
        setBtnback(false);
        // A missing extra yields null, which TextView shows as empty text.
        ctynum.setText(country);
        etNumber.setText(phone);
        // initData runs last, once the extras and views are in place.
        initData();
    }

    private void getAgreeProvision() {
        // Asks prenster for the agreement with the fixed arguments "OpayRegisterEPay" and "1".
        // prenster must be assigned before this runs.
        prenster.getAgreeProvision("OpayRegisterEPay", "1");
    }

    @Override
    public void getAgreeProvision(AutoPhoneAgreement AutoPhoneAgreement) {
        // PhView callback with the agreement data, handed to JniLib1717145506.cV with code 539.
        JniLib1717145506.cV(this, AutoPhoneAgreement, 539);
    }

    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        wx = findViewById(R.id.wx);
        tvTitle = findViewById(R.id.tv_title);
        cardType = findViewById(R.id.card_type);
        cardNumber = findViewById(R.id.card_number);
        etNumber = findViewById(R.id.et_number);

        ctynum = findViewById(R.id.ctynum);
        smsmess = findViewById(R.id.smsmess);
        cardName = findViewById(R.id.card_name);
        etName = findViewById(R.id.et_name);
        next = findViewById(R.id.next);
        getsms = findViewById(R.id.getsms);
        hint_content = findViewById(R.id.hint_content);
        agreement = (TextView) findViewById(R.id.agreement);
        agreeProvisionChk = (CheckBox) findViewById(R.id.agree_provision_chk);
        agreementLinearLayout = (LinearLayout) findViewById(R.id.liner);

        tvTitle.setText(LanguageUtils.getTrans("77305P", ""));
        cardType.setText(LanguageUtils.getTrans("77312P", ""));
        cardNumber.setText(LanguageUtils.getTrans("77313P", ""));
        cardName.setText(LanguageUtils.getTrans("77314P", ""));
        String name = LanguageUtils.getTrans("77315P", "");
        // An underscore in the translation marks where a literal 6 is inserted. For example, "last
        // _ digits" splits into "last " and " digits", giving the hint "last 6 digits".
        if (name.contains("_") && !TextUtils.isEmpty(name)) {
            String[] strs = name.split("_");
            etName.setHint(strs[0] + "6" + strs[1]);
        } else {
            etName.setHint(name);
        }

        hint_content.setText(LanguageUtils.getTrans("77320P", ""));
        wx.setText(LanguageUtils.getTrans("77319P", ""));

    }

    private void setAgreementInfo(AutoPhoneAgreement autoPhoneAgreement) {
        String agreementStr = LanguageUtils.getTrans("77346P", "");
        if (!TextUtils.isEmpty(agreementStr) && agreementStr.contains("_")) {
            String[] agreements = agreementStr.split("_");
            String agreementText = "";
            if (agreements.length == 2) {
                agreementText = agreements[0] + "《" + autoPhoneAgreement.getAgreementTitle() + "》" + agreements[1];
            } else {
                agreementText = agreements[0] + "《" + autoPhoneAgreement.getAgreementTitle() + "》";
            }
            SpannableString ss = new SpannableString(agreementText);
            // The span runs from the first 《 to the first 》; the +1 makes the exclusive end
            // include the closing bracket.
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_4876FF)), agreementText.indexOf("《"), agreementText.indexOf("》") + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    // Drops the default link underline, so only the color marks the clickable
                    // title.
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View view) {
                    // Taps on the title go to JniLib1717145506.cV with code 534.
                    JniLib1717145506.cV(this, view, 534);
                }
            }, agreementText.indexOf("《"), agreementText.indexOf("》") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            agreement.setText(ss);
            // Without LinkMovementMethod, the ClickableSpan would not receive taps.
            agreement.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            agreement.setText(agreementStr);
        }
    }

    /**
     * 设置下一步按钮的状态
     *
     * @param isEnable true 可以点
     */
    private void setBtnback(boolean isEnable) {
        // Enabled and clickable always change together, and the background drawable switches with
        // them so the look matches the state.
        if (isEnable) {
            next.setEnabled(true);
            next.setClickable(true);
            next.setBackground(getResources().getDrawable(R.drawable.btn_nextshape));
        } else {
            next.setEnabled(false);
            next.setClickable(false);
            next.setBackground(getResources().getDrawable(R.drawable.btn_next_shape_disabled));
        }
    }

    //获取短信验证码
    private void getSmsMess() {
        // Handed to JniLib1717145506.cV with code 544.
        JniLib1717145506.cV(this, 544);
    }

    private void getYz(TextView textView) {
        // Passes the given TextView along with code 545.
        JniLib1717145506.cV(this, textView, 545);
    }

    @Override
    public void showToast(String result) {
    }

    private void initData() {
        // Called at the end of onCreate; handed over with code 546.
        JniLib1717145506.cV(this, 546);
    }

    private void setFocus() {
        JniLib1717145506.cV(this, 547);
    }

    private void setInternation() {
        JniLib1717145506.cV(this, 548);
    }

    private void showSmsMess(final String countDown, final TextView getsms, final boolean isGointActivity) {
        // Passes the countdown text, the target TextView and the isGointActivity flag together
        // with code 549.
        JniLib1717145506.cV(this, countDown, getsms, isGointActivity, 549);
    }

    @Override
    public Context getContext() {
        // Returns the activity itself as the Context required by PhView.
        return this;
    }

    @Override
    public void getSms(Authassets authassets) {
        // Presenter result for the SMS request, handed over with code 540.
        JniLib1717145506.cV(this, authassets, 540);
    }

    @Override
    public void authSms(Authassets authassets) {
        // Presenter result for SMS authentication, handed over with code 538.
        JniLib1717145506.cV(this, authassets, 538);
    }

    /**
     * 锁定界面
     */
    @Override
    public void lockMsgView() {
        // Handed over with code 541.
        JniLib1717145506.cV(this, 541);
    }


    /**
     * 解锁界面
     */
    @Override
    public void releaseMsgView() {
        // Handed over with code 543.
        JniLib1717145506.cV(this, 543);
    }

    @Override
    protected void onDestroy() {
        // All teardown for this activity is handed to JniLib1717145506.cV with code 542.
        JniLib1717145506.cV(this, 542);
    }

    @Override
    public void onFailure(String msg) {
    }

}
