/*
 * Screen for binding a credit card. onCreate reads the title, content and phone intent extras,
 * registers with the event bus and marks the window secure. It then builds the views in initView
 * before calling initData. initView fills the translated labels, turns the agreement sentence into
 * a tappable link around the bracketed title, and sets up the card number field through
 * SafeEditTextUtils. Listener classes in this package reach private state through the static
 * access$ methods. initData, isEnble, isClick and several contract callbacks hand this, any
 * argument and a fixed integer to JniLib1717145506.cV.
 */
package com.icbc.pay.function.auto.activity.bind.credit;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fort.andJni.JniLib1717145506;
import com.icbc.library.R;
import com.icbc.pay.common.base.BaseActivity;
import com.icbc.pay.common.event.EventBus;
import com.icbc.pay.common.utils.SafeEditTextUtils;
import com.icbc.pay.function.auto.contract.BindCreditContract;
import com.icbc.pay.function.auto.entity.bind.BindCard;
import com.icbc.pay.function.auto.entity.bind.CardListBean;
import com.icbc.pay.function.auto.event.BindEvent;
import com.icbc.pay.function.auto.presenter.BindCreditPresenter;
import com.icbc.pay.language.utils.LanguageUtils;
import com.safeview.safeEditText;
import com.squareup.otto.Subscribe;

public class BindCreditActivity extends BaseActivity implements BindCreditContract.BindCreditView {
    private ImageView ivBack;
    private TextView tvTitle;
    private CheckBox agreeProvisionChk;

    private safeEditText editText;
    private Button bindCarddate;
    private PopupWindow hintpop;
    private TextView tv_carddate;
    private TextView tv_Phone, tv_Phone_num;
    private TextView card_number;
    private TextView hint_content;
    private ImageView hint;
    private TextView wx;
    private TextView agreement;
    /**
     * In the shown Java, flag, flag2 and flag3 change only through access$102, access$802 and
     * access$702; flag3 starts at 1 and the other two at 0.
     */
    private int flag = 0;
    private int flag2 = 0;
    private String phone;
    private int flag3 = 1;
    /**
     * Holds the agreement sentence built in initView and stays empty until then.
     */
    private String agreeContents = "";
    private BindCreditPresenter presenter;
    private String agreetitle;
    private String agreecontent;
    private View hintView;
    private EditText et_date;

    // Accessors used by the listener classes in this package.
    static String access$000(BindCreditActivity activity) {
        return activity.agreecontent;
    }

    static void access$1000(BindCreditActivity activity, Float alpha) {
        activity.darkenBackground(alpha);
    }

    /**
     * access$102, access$702 and access$802 assign the field and return the same value, so a
     * caller can use the assignment as an expression.
     */
    static int access$102(BindCreditActivity activity, int value) {
        activity.flag = value;
        return value;
    }

    static void access$200(BindCreditActivity activity) {
        activity.isEnble();
    }

    static safeEditText access$300(BindCreditActivity activity) {
        return activity.editText;
    }

    static EditText access$400(BindCreditActivity activity) {
        return activity.et_date;
    }

    static BindCreditPresenter access$500(BindCreditActivity activity) {
        return activity.presenter;
    }

    static void access$600(BindCreditActivity activity) {
        activity.showHint();
    }

    static int access$702(BindCreditActivity activity, int value) {
        activity.flag3 = value;
        return value;
    }

    static int access$802(BindCreditActivity activity, int value) {
        activity.flag2 = value;
        return value;
    }

    /**
     * Returns null until showHint has run once, because the popup is created there on first use.
     */
    static PopupWindow access$900(BindCreditActivity activity) {
        return activity.hintpop;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_credit_card);
        // getStringExtra returns null for a missing extra, and a null title is concatenated as the
        // word null inside the brackets of the agreement text.
        agreetitle = getIntent().getStringExtra("title");
        agreecontent = getIntent().getStringExtra("content");
        phone = getIntent().getStringExtra("phone");
        // Registering lets the Otto @Subscribe method getBindSuccess receive BindEvent posts.
        EventBus.get().register(BindCreditActivity.this);
        if ("".equals(phone)){
            phone ="";
        }
        // FLAG_SECURE blocks screenshots and keeps this window off non-secure displays while card
        // details are on screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // initView assigns the view fields before initData runs.
        initView();
        initData();

    }

    // The bodies of the following methods are implemented in native code.
    private void initData() {
        JniLib1717145506.cV(this, 813);
    }

    private void initView() {
        EventBus.get().register(this);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(LanguageUtils.getTrans("77336P",""));
        wx = (TextView) findViewById(R.id.wx);
        hint_content = findViewById(R.id.hint_content);
        tv_Phone_num = findViewById(R.id.tv_phone_name);
        tv_Phone = findViewById(R.id.tv_phone);
        tv_Phone.setText(LanguageUtils.getTrans("78973P"));
        // A null phone shows as empty text, because TextView treats null as an empty string.
        tv_Phone_num.setText(phone);
        card_number = findViewById(R.id.card_number);
        agreement = (TextView) findViewById(R.id.agreement);
        tv_carddate = findViewById(R.id.tv_carddate);
        hint = findViewById(R.id.hint);
        et_date = findViewById(R.id.et_date);
        et_date.setHint(LanguageUtils.getTrans("77274P",""));
        editText = findViewById(R.id.et_number);
        agreeProvisionChk = (CheckBox) findViewById(R.id.agree_provision_chk);
        bindCarddate = findViewById(R.id.bind_carddate);
        bindCarddate.setText(LanguageUtils.getTrans("77277P",""));
        String agreementKey = LanguageUtils.getTrans("77346P","");
        // An underscore in the translated template marks where the bracketed agreement title goes.
        // Without one, the template is shown as plain text and no link is made.
        if (agreementKey.contains("_") && !TextUtils.isEmpty(agreementKey)) {
            String[] str = agreementKey.split("_");
            // With exactly two pieces, the title sits between them: "Read_and accept" with title T
            // gives "Read《T》and accept". With any other count, only the first piece is kept before
            // the title.
            if (str.length == 0 || str.length != 2) {
                agreeContents = str[0] + "《" + agreetitle + "》";

            }else {
            agreeContents = str[0] + "《" + agreetitle + "》" +str[1] ;
        }
            SpannableString spannableString = new SpannableString(agreeContents);
            // Both spans cover the title together with its brackets. In "Read《T》and accept", 《 is
            // at index 4 and 》 at index 6, so the range runs from 4 to 7.
            spannableString.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.text_4876FF)),
                    agreeContents.indexOf("《"), agreeContents.indexOf("》") + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ClickableSpan() {

                @Override
                public void updateDrawState(TextPaint ds) {
                    // super is not called, so the title is not underlined and keeps the
                    // ForegroundColorSpan color instead of the default link color.
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    // A tap on the title passes this span and the tapped widget to cV.
                    JniLib1717145506.cV(this, widget, 787);
                }
            }, agreeContents.indexOf("《"), agreeContents.indexOf("》") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            agreement.setText(spannableString);
            // Without LinkMovementMethod, the TextView would not deliver taps to the
            // ClickableSpan.
            agreement.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            agreeContents = agreementKey;
            agreement.setText(agreementKey);
        }
        // Sets up the et_number secure field with an instance of BindCreditActivity$2 that is
        // bound to this activity.
        SafeEditTextUtils.initSafeEditText(3, R.color.white, editText, getApplicationContext(), new BindCreditActivity$2(this));
        // isClick runs last, after every view field above has been assigned.
        isClick();
    }


    /**
     * true enables the bind button and gives it the btn_nextshape background. false turns off
     * enabled, clickable and focusable together and shows btn_next_shape_disabled, so the look
     * matches whether taps are accepted.
     */
    private void setBtnback(boolean b) {
        if (b) {
            bindCarddate.setEnabled(true);
            bindCarddate.setClickable(true);
            bindCarddate.setFocusable(true);
            bindCarddate.setBackground(getResources().getDrawable(R.drawable.btn_nextshape));
        } else {
            bindCarddate.setEnabled(false);
            bindCarddate.setClickable(false);
            bindCarddate.setFocusable(false);
            bindCarddate.setBackground(getResources().getDrawable(R.drawable.btn_next_shape_disabled));
        }
    }


    private void isEnble() {
        JniLib1717145506.cV(this, 815);
    }

    private void setInternation() {
        JniLib1717145506.cV(this, 816);
    }


    private void isClick() {
        JniLib1717145506.cV(this, 814);
    }


    private void showHint() {
        // The secure keyboard is closed before the popup is shown.
        editText.closeKeyBoard();

        // The popup and its view are built once and reused. Later calls only darken the
        // background, replace the dismiss listener and show the popup again.
        if (hintpop == null) {
            hintView = View.inflate(BindCreditActivity.this, R.layout.pop_safe_hint, null);
            hintpop = new PopupWindow(hintView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView textView = hintView.findViewById(R.id.hint);
            ImageView dimiss = hintView.findViewById(R.id.dismis);
            textView.setText(LanguageUtils.getTrans("77325P",""));
            dimiss.setOnClickListener(new BindCreditActivity$8(this));
            // setFocusable(true) lets the popup window take focus while it is shown.
            hintpop.setFocusable(true);
            hintpop.setOutsideTouchable(false);
        }
        // The background is dimmed to 0.5 before showing, and access$1000 lets the listener
        // classes call the same method.
        darkenBackground(0.5f);
        // A new BindCreditActivity$9 is attached on each call, replacing the previous dismiss
        // listener.
        hintpop.setOnDismissListener(new BindCreditActivity$9(this));
        // ivBack only supplies the window for showAtLocation, and the popup is centered in that
        // window with no offset.
        hintpop.showAtLocation(ivBack, Gravity.CENTER, 0, 0);
    }

    /**
     * Takes a boxed Float, so access$1000 and showHint pass the alpha to cV as an object.
     */
    private void darkenBackground(Float bgcolor) {
        JniLib1717145506.cV(this, bgcolor, 812);
    }


    @Override
    public Context getContext() {
        // Returns the activity itself for callers of the BindCreditView contract that need a
        // Context.
        return this;
    }

    /**
     * getCardList, getSms, onFailure, postCard, postPwd and authSms have empty bodies, so calling
     * them changes nothing on this screen.
     */
    @Override
    public void getCardList(CardListBean bean) {
    }

    /**
     * lockMsgView and releaseMsgView, like authSafeDate and showToast below, hand this and any
     * argument to cV, each with its own fixed integer.
     */
    @Override
    public void lockMsgView() {
        JniLib1717145506.cV(this, 808);
    }

    @Override
    public void releaseMsgView() {
        JniLib1717145506.cV(this, 810);
    }

    @Override
    public void getSms(BindCard card) {
    }

    @Override
    public void onFailure(String IsolatonTransID) {
    }

    @Override
    public void postCard(BindCard bean) {
    }

    @Override
    public void postPwd(BindCard bean) {
    }

    @Override
    public void authSms(BindCard card) {
    }

    @Override
    public void authSafeDate(BindCard card) {
        JniLib1717145506.cV(this, card, 806);
    }

    /**
     * Otto calls this for each BindEvent posted on the bus that this activity registered with in
     * onCreate.
     */
    @Subscribe
    public void getBindSuccess(BindEvent bindEvent) {
        JniLib1717145506.cV(this, bindEvent, 807);
    }

    @Override
    public void showToast(String text) {
        JniLib1717145506.cV(this, text, 811);
    }

    /**
     * Teardown is handed entirely to cV with only this and a fixed integer.
     */
    @Override
    protected void onDestroy() {
        JniLib1717145506.cV(this, 809);
    }
}
