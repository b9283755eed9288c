/*
 * Collects a phone number, area code and name for an account that is not yet signed up, requests
 * an SMS code, and passes the entry to the presenter when the user taps next. onCreate reads the
 * area-code list, country, phone and tag from the launching intent. initView then binds the views
 * and installs the phone text watcher, and initData wires the click handlers and creates the
 * PhonePresenter. Presenter results come back through the PhoneContract.PhView callbacks. The next
 * button's state is mostly recomputed from isSMSCountValid and isAgreementCheck, which the text
 * watcher, the checkbox, the SMS countdown and the SMS results each update, and a successful bus
 * event closes the screen.
 */
package com.icbc.pay.function.auto.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.icbc.library.R;
import com.icbc.pay.common.base.BaseActivity;
import com.icbc.pay.common.event.EventBus;
import com.icbc.pay.function.auto.contract.PhoneContract;
import com.icbc.pay.function.auto.entity.Authassets;
import com.icbc.pay.function.auto.entity.AutoPhoneAgreement;
import com.icbc.pay.function.auto.event.AutoEvent;
import com.icbc.pay.function.auto.presenter.PhonePresenter;
import com.icbc.pay.function.auto.utils.CountDownTimerUtils;
import com.icbc.pay.function.auto.utils.scroolview.ScrollPickerAdapter;
import com.icbc.pay.function.auto.utils.scroolview.ScrollPickerView;
import com.icbc.pay.language.utils.LanguageUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 输入电话号码页，未签约
 */
public class NoAutoPhoneActivity extends BaseActivity implements PhoneContract.PhView {
    private ImageView ivBack;
    private TextView cardNumber;
    private EditText phone_number;
    private TextView phoneType;
    private EditText phoneName;
    private Button phoneYZ;
    private TextView hasphone;
    private TextView wx;
    private TextView tvTitle;
    private ImageView typeSelect;
    private TextView getYz;
    private TextView smsmess;
    private TextView cardName;
    private TextView cardType;
    private TextView agreement;
    private CheckBox agreeProvisionChk;
    private LinearLayout agreementLinearLayout;
    /**
     * Receives the delayed message that authSms posts on result "2": what 1 re-enables the code
     * button and restores its label once the two-second pause is over.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 1){
                isGetsms = true;
                isGetSms(true);
                getYz.setText("获取验证码");
            }
        }
    };

    /**
     * Display texts of the area codes, built from quhao in onCreate and reordered so the current
     * country sits at index 1; the picker shows this list.
     */
    private List<String> hao;
    /**
     * Area-code entries from the "list" extra; only their text field is read.
     */
    private List<Authassets.QU> quhao;
    private PopupWindow popupWindow;
    private View popupView;
    private ScrollPickerView wheelview;
    private PhonePresenter presenter;
    private boolean isGetsms = false;
    private String qutype = "";
    private String phone;
    private String country;
    /**
     * Position reported by the picker's last scroll; it stays 0 until the user scrolls, so
     * confirming straight away picks the first entry.
     */
    private int select;
    private String tag;
    private String tagss;
    private CountDownTimerUtils mCountDownTimerUtils;
    private int countDown = 0;
    /**
     * Phone number passed in by the intent; the watcher treats an unchanged number as invalid, so
     * the prefilled value alone can neither request a code nor enable next.
     */
    private String currentPhone = "";
    /**
     * Mirrors the agreement checkbox and is read together with isSMSCountValid whenever the next
     * button is recomputed.
     */
    private boolean isAgreementCheck = true;
    /**
     * Set true when the typed number passes phoneUpdateLisenter or a code countdown finishes, and
     * false on an invalid number or a failed SMS send.
     */
    private boolean isSMSCountValid = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_phone);
        hao = new ArrayList<>();
        // The "list" extra must be present, because the loop below iterates it directly.
        quhao = (List<Authassets.QU>) getIntent().getSerializableExtra("list");
        country = getIntent().getStringExtra("country");
        for (Authassets.QU q :
                quhao) {
            hao.add(q.text);
        }
        phone = getIntent().getStringExtra("phone");
        if(phone == null){
            phone = "";
        }
        currentPhone = phone;
        // Moves the current country to index 1, or to index 0 when it is the only entry. Example:
        // ["852","853","86"] with country "86" becomes ["852","853"] after removal and
        // ["852","86","853"] after insertion.
        if(hao.indexOf(country)!=-1){
            hao.remove(country);
            hao.add(Math.min(1, hao.size()),country);
        }
        tag = getIntent().getStringExtra("tag");
        EventBus.get().register(this);
        // initView must run before setText below, because it installs the length filter and the
        // text watcher. The prefilled number therefore passes through the country's filter, and
        // the watcher runs once; a number that fits matches currentPhone, so both buttons stay
        // disabled.
        initView();
        setBtnback(false);
        phone_number.setText(phone);

        int length = phone.length();
        phone_number.setSelection(length);
        // Shows the country from the intent; later the picker overwrites only this text.
        phoneType.setText(country);
        initData();
    }

    private void getAgreeProvision() {
        // Requests the agreement content with these fixed arguments; the reply arrives in
        // getAgreeProvision(AutoPhoneAgreement).
        presenter.getAgreeProvision("OpayRegisterEPay","1");
    }

    private void initData() {
        setInternation();
        phone_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the keyboard on tap only while the field shows a cursor.
                if (phone_number.isCursorVisible()) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(phone_number, InputMethodManager.SHOW_IMPLICIT);
                    }
                }
            }
        });
        phoneName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (phoneName.isCursorVisible()) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(phoneName, InputMethodManager.SHOW_IMPLICIT);
                    }
                }
            }
        });
        // The presenter must exist before getAgreeProvision and before any of the click handlers
        // below call it.
        presenter = new PhonePresenter(this);
        getAgreeProvision();
        getYz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInput();
                getYz(getYz);
            }
        });
        phoneYZ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInput();
                // Spaces are stripped from both fields before they go to runProtocol, together
                // with the menu id of ProtocolActivity.auto.
                String telno = phone_number.getText().toString().replaceAll(" ","");
                String name = phoneName.getText().toString().replaceAll(" ","");
                presenter.runProtocol(ProtocolActivity.auto.menuId,name,telno);
            }
        });
        findViewById(R.id.ll_phone_type).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInput();
                NoAutoPhoneActivity.this.setTypeSelect(hao);
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NoAutoPhoneActivity.this.finish();
            }
        });

        // Seeds the flag from the layout's initial checkbox state, because the listener fires only
        // on later changes.
        isAgreementCheck = agreeProvisionChk.isChecked();
        agreeProvisionChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isAgreementCheck = isChecked;
                setBtnback(isSMSCountValid&&isAgreementCheck);
            }
        });
    }


    private void setTypeSelect(final List<String> hao) {
        // Builds the popup and its picker only on the first call; later calls reuse them, so the
        // list and handlers bound here stay those from the first call.
        if(popupWindow == null){

            popupView = View.inflate(this, R.layout.pop_typeselect,null);
            wheelview = popupView.findViewById(R.id.wheelview);
            TextView tvType=popupView.findViewById(R.id.tv_type);
            wheelview.setLayoutManager(new LinearLayoutManager(this));
            // The picker shows three rows with the selected row at offset 1, and each scroll
            // stores the current position in select.
            ScrollPickerAdapter adapter = new ScrollPickerAdapter.
                    ScrollPickerAdapterBuilder<String>(this).
                    setDataList(hao).
                    selectedItemOffset(1).
                    visibleItemNumber(3).
                    setDivideLineColor("#E5E5E5").
                    setItemViewProvider(null).
                    setOnScrolledListener(new ScrollPickerView.OnScrolledListener() {
                        @Override
                        public void onScrolled(int position) {
                            select = position;
                        }
                    }).build();
            wheelview.setAdapter(adapter);
            TextView esc = popupView.findViewById(R.id.esc);
            TextView sure = popupView.findViewById(R.id.sure);

            esc.setText(LanguageUtils.getTrans("77269P",""));
            sure.setText(LanguageUtils.getTrans("77268P",""));
            tvType.setText(LanguageUtils.getTrans("77312P",""));

            popupWindow=new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            // Focusable together with outside-touchable lets a tap outside the popup dismiss it.
            popupWindow.setOutsideTouchable(true);

            popupView.findViewById(R.id.esc).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            popupView.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();

                    // Only the displayed area code changes here; the country field and the length
                    // filter derived from it stay as onCreate set them.
                    phoneType.setText(hao.get(select));

                }
            });

        }

        // Uses the back button's window as the anchor and shows the popup at the bottom centre.
        popupWindow.showAtLocation((View) findViewById(R.id.iv_back), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        smsmess = findViewById(R.id.smsmess);
        cardType = findViewById(R.id.card_type);
        phoneType = findViewById(R.id.phone_type);
        typeSelect = findViewById(R.id.type_select);
        cardNumber = findViewById(R.id.card_number);
        phone_number = findViewById(R.id.phone_number);
        cardName = findViewById(R.id.card_name);
        phoneName = findViewById(R.id.phone_name);
        getYz = findViewById(R.id.getYz);
        phoneYZ = findViewById(R.id.phone_YZ);
        tvTitle = findViewById(R.id.tv_title);
        agreement = findViewById(R.id.agreement);
        agreeProvisionChk = findViewById(R.id.agree_provision_chk);
        agreementLinearLayout = findViewById(R.id.liner);

        phoneYZ.setText(LanguageUtils.getTrans("77318P",""));
        tvTitle.setText(LanguageUtils.getTrans("77305P",""));
        cardType.setText(LanguageUtils.getTrans("77312P",""));
        cardNumber.setText(LanguageUtils.getTrans("77313P",""));
        cardName.setText(LanguageUtils.getTrans("77314P",""));
        getYz.setText(LanguageUtils.getTrans("77293P",""));
        phone_number.setHint(LanguageUtils.getTrans("77316P",""));
        String nameHint = LanguageUtils.getTrans("77315P","");
        // Splits the hint on underscores and joins its first two parts around "6", so "a_b"
        // becomes "a6b"; a hint without an underscore is used as it is.
        if (nameHint.contains("_") && !TextUtils.isEmpty(nameHint)){
            String[] hitArray = nameHint.split("_");
            phoneName.setHint(hitArray[0] + "6" + hitArray[1]);
        } else {
            phoneName.setHint(nameHint);
        }

        // Maximum length per area code: 8 for "853" and "852", 11 for "86", and 20 for any other
        // value, including null.
        if ("853".equals(country)||"852".equals(country)){
            phone_number.setFilters(new InputFilter[] {new InputFilter.LengthFilter(8)});
        } else if ("86".equals(country)){
            phone_number.setFilters(new InputFilter[] {new InputFilter.LengthFilter(11)});
        } else {
            phone_number.setFilters(new InputFilter[] {new InputFilter.LengthFilter(20)});
        }

        infomationLisenter();

    }

    /**
    * 设置协议内容
    */
     private void setAgreementInfo(AutoPhoneAgreement agreement) {
        //设置协议标题
        String signContent = LanguageUtils.getTrans("77346P","");
        // Splits the localized template on underscores and inserts the agreement title in 《》. With
        // exactly two parts the title goes between them, so "Read _ now" gives "Read 《T》 now".
        // With one part or more than two, only the first part is kept, followed by the title.
        if (!TextUtils.isEmpty(signContent) && signContent.contains("_")){
            String[] hitArray = signContent.split("_");
            String agreements;
            if (hitArray.length == 2){
                agreements = hitArray[0] + "《" + agreement.getAgreementTitle() + "》" + hitArray[1];
            } else {
                agreements = hitArray[0] + "《" + agreement.getAgreementTitle() + "》";
            }
            SpannableString string = new SpannableString(agreements);
            // The colour span and click span cover the text from the first 《 through the first 》,
            // which is why the end index adds 1.
            string.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_4876FF)),agreements.indexOf("《"),agreements.indexOf("》")+1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            string.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    // Drops the default link underline, so only the colour marks the title.
                    ds.setUnderlineText(false);
                }
                @Override
                public void onClick(View widget) {
                }
            },agreements.indexOf("《"),agreements.indexOf("》")+1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.agreement.setText(string);
            // LinkMovementMethod is what routes taps on the text to the ClickableSpan.
            this.agreement.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            this.agreement.setText(signContent);
        }
    }

    @Override
    public void authSms(Authassets authassets) {

        // Result "1" shows a red bold message and starts a 60-second countdown on the code button,
        // ticking each second; this is the only place the countdown starts.
        if ("1".equals(authassets.scresult)) {
            smsmess.setVisibility(View.VISIBLE);
            showsmsMess(LanguageUtils.getTrans("77305P",""),smsmess,true);
            CountDownTimerUtils countDownTimerUtiles = new CountDownTimerUtils(getYz, 60 * 1000, 1000);
            mCountDownTimerUtils = countDownTimerUtiles;
            countDownTimerUtiles.start();
            countDownTimerUtiles.setTimerStatusListener(new CountDownTimerUtils.OnCountDownTimerStatusListener() {
                @Override
                public void onTimerStatusListener(boolean downTimerFini) {
                    // When the countdown finishes, the code button is restored and isSMSCountValid
                    // is set true; the combined call after the "86" branch decides the next
                    // button's final state.
                    if (downTimerFini) {
                        if ("86".equals(country)) {
                            setBtnback(true);
                        }
                        smsmess.setVisibility(View.GONE);
                        isSMSCountValid = true;
                        setBtnback(isSMSCountValid&&isAgreementCheck);
                        getYz.setTextColor(Color.parseColor("#FD8B8F"));
                        getYz.setBackground(getResources().getDrawable(R.drawable.btn_getnumber));
                        getYz.setText(LanguageUtils.getTrans("77317P", ""));
                        getYz.setEnabled(true);
                        getYz.setClickable(true);
                    }
                }
            });
        }


        // Result "2" shows the returned reason in red and posts message 1, which re-enables the
        // code button two seconds later.
        if ("2".equals(authassets.scresult)) {
            smsmess.setVisibility(View.VISIBLE);
            showsmsMess(authassets.reason,smsmess,true);
            Message msg = new Message();
            msg.what = 1;
            handler.sendMessageDelayed(msg,2*1000);
        }
    }

    @Override
    public void onFailure(String msg) {
    }

    @Override
    public void getAgreeProvision(AutoPhoneAgreement respone) {
        // Applies the text only when the agreement view was bound.
        if (null != agreement){
            setAgreementInfo(respone);
        }
    }

    @Override
    public void getSms(Authassets authassets) {
        // Result "1" shows a blue confirmation. Any other result shows the reason, re-enables the
        // code button and clears isSMSCountValid, so next stays disabled until the number passes
        // validation again or a countdown finishes. scresult must be non-null here.
        if(authassets.scresult.equals("1")){
            showsmsMess(LanguageUtils.getTrans("77304P",""),smsmess,false);
        }else {
            showsmsMess(authassets.reason,smsmess,false);
            isGetSms(true);
            getYz.setText("获取验证码");
            if ("86".equals(country)) {
                setBtnback(true);
            } else {
                setBtnback(false);
            }
            // This overrides the country-based call just above, so the final next-button state
            // comes from the combined flags.
            isSMSCountValid = false;
            setBtnback(isSMSCountValid&&isAgreementCheck);
        }

    }


    @Override
    protected void onDestroy() {
        // Unregisters from the bus and cancels any running countdown, so neither one touches the
        // views after the activity is destroyed.
        EventBus.get().unregister(this);
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
        }
        super.onDestroy();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }



    @Override
    public void showToast(String msg) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void lockMsgView() {

    }

    @Override
    public void releaseMsgView() {

    }


    /**
     * Bus subscriber: a success event closes this screen, and any other event is ignored.
     */
    @Subscribe
    public void setAuto(AutoEvent event){
        if(event.isSuccess()){
            finish();
        }
    }

    /**
     * true enables the code button with its active colour and background; false disables it with
     * the grey style and background.
     */
    private void isGetSms(boolean isg){
        if(isg){
            getYz.setEnabled(true);
            getYz.setTextColor(Color.parseColor("#FD8B8F"));
            getYz.setBackground(getResources().getDrawable(R.drawable.btn_getnumber));
            getYz.setClickable(true);
        }else {
            getYz.setEnabled(false);
            getYz.setTextColor(Color.parseColor("#989899"));
            getYz.setBackground(getResources().getDrawable(R.drawable.btn_unablegetsms));
            getYz.setClickable(false);
        }
    }


    /**
     * Same pattern for the next button: enabled with the normal shape, or disabled with the
     * disabled shape.
     */
    private void setBtnback(boolean isb){
        if(isb){
            phoneYZ.setEnabled(true);
            phoneYZ.setClickable(true);
            phoneYZ.setBackground(getResources().getDrawable(R.drawable.btn_nextshape));
        }else {
            phoneYZ.setEnabled(false);
            phoneYZ.setClickable(false);
            phoneYZ.setBackground(getResources().getDrawable(R.drawable.btn_next_shape_disabled));
        }
    }

    private boolean checkPhoneName(String name) {
        return !TextUtils.isEmpty(name);
    }

    /**
     * Does nothing when the number is empty after spaces are removed. Otherwise it disables the
     * code button, labels it with the translated text plus "(60s)" and asks the presenter to send
     * a code; the real countdown starts only when authSms reports "1".
     */
    private void getYz(TextView getYz) {

        if (TextUtils.isEmpty(phone_number.getText().toString().replaceAll(" ","")))  {
            return;
        }

        getYz.setTextColor(Color.parseColor("#ffdedf"));
        isGetSms(false);
        getYz.setText(LanguageUtils.getTrans("77289P","")+"(60s)");
        presenter.getSms(phone_number.getText().toString().replaceAll(" ",""));
    }


    private void infomationLisenter() {
        inputLisenter();

    }


    private void inputLisenter() {
        phone_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-reads the field with spaces removed and revalidates after every edit.
                String phone = NoAutoPhoneActivity.this.phone_number.getText().toString().replaceAll(" ","");
                NoAutoPhoneActivity.this.phoneUpdateLisenter(phone);


            }
        });
    }

    /**
     * A number is valid when it is non-empty, has exactly 11 characters if country is "86", and
     * differs from currentPhone. Example: with "86", "1380013800" has 10 characters and fails,
     * while for "852" any non-empty new number passes. A valid number enables the code button and
     * sets isSMSCountValid, so next turns on once the agreement is checked; an invalid one
     * disables both. The return value is always an empty string.
     */
    private String phoneUpdateLisenter(String phone) {
        boolean key = true;
        if (TextUtils.isEmpty(phone)){
            key=false;
        } else if (phone.length()!=11 && "86".equals(country)) {
            key=false;
        }
        if (phone.equals(currentPhone)){
            key=false;
        }
        if (key){
            isGetSms(key);
            isSMSCountValid = true;
            setBtnback(isSMSCountValid&&isAgreementCheck);
        }
        else {
            isSMSCountValid = false;
            setBtnback(isSMSCountValid&&isAgreementCheck);
            isGetSms(key);
        }
        return "";
    }

    private void setInternation() {
    }


    protected void hideInput(){
        // peekDecorView returns null before the window's decor exists, and in that case nothing is
        // hidden.
        View v=getWindow().peekDecorView();
        if (v!=null) {
            InputMethodManager imm=(InputMethodManager)getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(),0);
        }
    }

    /**
     * ischeck true paints the text red with fake bold. False paints it blue but leaves the bold
     * flag as an earlier call set it.
     */
    private void showsmsMess(String sms,TextView editText,boolean ischeck){
        if(ischeck){
            editText.setTextColor(this.getResources().getColor(R.color.normal_color_red));
            editText.getPaint().setFakeBoldText(true);
        }else {
            editText.setTextColor(this.getResources().getColor(R.color.normal_color_blue));

        }

        editText.setText(sms);
    }


}
