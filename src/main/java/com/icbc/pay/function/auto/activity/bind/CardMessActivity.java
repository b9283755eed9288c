/*
 * Card detail screen that reads a serialized CardListBean.ReBean from the "cardData" extra and
 * copies its fields. It then fills the views with the card name, the card number, a logo, a
 * card-type label and translated texts. onCreate marks the window FLAG_SECURE and registers the
 * activity on the EventBus. It then runs the steps in a fixed order: copy the fields, initView to
 * find the views, setInfomation to write into them, then initdata. The static access methods let
 * the listener classes read the card record and the PROTSENO value, and read or replace
 * passwordWindow.
 */
package com.icbc.pay.function.auto.activity.bind;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fort.andJni.JniLib1717145506;
import com.icbc.library.R;
import com.icbc.pay.common.base.BaseActivity;
import com.icbc.pay.common.client.BaseLoader;
import com.icbc.pay.common.event.EventBus;
import com.icbc.pay.common.utils.OperateSharePreferences;
import com.icbc.pay.function.auto.FunctionHelper;
import com.icbc.pay.function.auto.entity.bind.CardListBean;
import com.icbc.pay.function.auto.event.UnbindEvent;
import com.icbc.pay.function.pay.ui.PasswordAttestationWindow;
import com.icbc.pay.function.repassword.event.CloseEvent;
import com.icbc.pay.language.utils.LanguageUtils;
import com.squareup.otto.Subscribe;

/*
    卡信息界面
 */
public class CardMessActivity extends BaseActivity{


    private ImageView ivBack;
    private TextView tvTitle;
    private Button bindNext;
    private TextView name,type,wx,cardNumber,status,hintContent;
    private ImageView smalllog;
    /**
     * Copies of the card record's fields. They stay null when no record was passed in the intent.
     */
    private String name1,number,cardtype,agree;
    /**
     * A drawable resource id picked from the card flags, either passed to BaseLoader.loadImage or
     * used directly as the logo background.
     */
    private int smallimage;
    private String smlglog;
    private PasswordAttestationWindow passwordWindow;
    /**
     * The ICBCFLG value from the record. "0" selects the card_me or icbc_account_logo_w drawables,
     * and any other value selects card_other.
     */
    private String flag;
    private CardListBean.ReBean mReBean;

    // Accessors used by the click listener classes
    static CardListBean.ReBean access$000(CardMessActivity activity) {
        return activity.mReBean;
    }

    static PasswordAttestationWindow access$100(CardMessActivity activity) {
        return activity.passwordWindow;
    }

    static PasswordAttestationWindow access$102(CardMessActivity activity, PasswordAttestationWindow passwordWindow) {
        activity.passwordWindow = passwordWindow;
        return passwordWindow;
    }

    static String access$200(CardMessActivity activity) {
        return activity.agree;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_mess);
        // FLAG_SECURE makes Android block screenshots and showing this window on non-secure
        // displays, which keeps the card details off captures.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        EventBus.get().register(this);

        // getSerializableExtra returns null when the intent has no "cardData", and the cast then
        // leaves mReBean null.
        mReBean = (CardListBean.ReBean) getIntent().getSerializableExtra("cardData");
        if (mReBean != null) {
            name1 = mReBean.getCARDSHOW();
            number = mReBean.getCARDNO();
            cardtype = mReBean.getCREDITORDEBIT();
            smlglog = mReBean.getSMAILLLOGO();
            flag = mReBean.getICBCFLG();
            agree = mReBean.getPROTSENO();
        }
        initView();
        setInfomation();
        initdata();
    }

    private void setInfomation() {
        bindNext.setText(LanguageUtils.getTrans("77827P",""));
        tvTitle.setText(LanguageUtils.getTrans("77331P",""));
        status.setText(LanguageUtils.getTrans("77335P",""));


        name.setText(name1);
        cardNumber.setText(number);
        // Logo choice, traced: flag "0" with LOCALFLG "0" and CREDITORDEBIT "101" gives
        // icbc_account_logo_w. Flag "0" with any other pair gives card_me. Any other flag gives
        // card_other. "0".equals(flag) does not throw when flag is null.
        if("0".equals(flag)){
            if("0".equals(mReBean.getLOCALFLG())&&"101".equals(mReBean.getCREDITORDEBIT())){
                smallimage= R.mipmap.icbc_account_logo_w;
            }else{
                smallimage = R.mipmap.card_me;
            }
        }else {
            smallimage = R.mipmap.card_other;
        }

        // The logo is fetched remotely only when both the logo name and FunctionHelper.IMAGEPATH
        // are non-empty. The URL is their plain concatenation, so "img/" plus "a.png" gives
        // "img/a.png". Otherwise the same flag rules set a local drawable as the background.
        if(!TextUtils.isEmpty(smlglog)&&!TextUtils.isEmpty(FunctionHelper.IMAGEPATH)){
            String s = FunctionHelper.IMAGEPATH + smlglog;
            new BaseLoader().loadImage(s,smalllog,smallimage);
        }else if(flag.equals("0")){

            if("0".equals(mReBean.getLOCALFLG())&&"101".equals(mReBean.getCREDITORDEBIT())){
                smalllog.setBackground(getResources().getDrawable(R.mipmap.icbc_account_logo_w));
            }else{
                smalllog.setBackground(getResources().getDrawable(R.mipmap.card_me));
            }
        }else {
            smalllog.setBackground(getResources().getDrawable(R.mipmap.card_other));
        }

        // CREDITORDEBIT values "1", "2", "3" and "101" each map to their own translated label. Any
        // other value leaves the type view with its text from the layout.
        if(cardtype.equals("1")){
            type.setText(LanguageUtils.getTrans("77332P",""));
        }else if (cardtype.equals("2")){
            type.setText(LanguageUtils.getTrans("77333P",""));
        }else if (cardtype.equals("3")){
            type.setText(LanguageUtils.getTrans("77334P",""));
        }else if (cardtype.equals("101")){
            type.setText(LanguageUtils.getTrans("79765P",""));
        }
        wx.setText(LanguageUtils.getTrans("77319P",""));
        hintContent.setText(LanguageUtils.getTrans("77828P",""));

        // The area code is read from shared preferences. "0165" or "0103" hides the wx and hint
        // views, and any other value, including a missing one, shows them.
        String areaCode_icbc = OperateSharePreferences.getInstance().getString("areaCode_icbc");
        if("0165".equals(areaCode_icbc)||"0103".equals(areaCode_icbc)){
            hintContent.setVisibility(View.GONE);
            wx.setVisibility(View.GONE);
        }else {
            hintContent.setVisibility(View.VISIBLE);
            wx.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Must run before setInfomation, which writes into every view found here.
     */
    private void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        smalllog = (ImageView) findViewById(R.id.smalllog);
        name = (TextView) findViewById(R.id.name);
        type = (TextView) findViewById(R.id.type);
        cardNumber = (TextView) findViewById(R.id.card_number);
        status = (TextView) findViewById(R.id.status);
        bindNext = (Button) findViewById(R.id.bind_next);
        wx = (TextView) findViewById(R.id.wx);
        hintContent = (TextView) findViewById(R.id.hint_content);
    }

    private void initdata() {
        JniLib1717145506.cV(this, 771);
    }

    /**
     * Otto delivers each UnbindEvent posted while this activity is registered. Registration
     * happens in onCreate.
     */
    @Subscribe
    public void getBindSuccess(UnbindEvent event) {
        JniLib1717145506.cV(this, event, 767);
    }

    /**
     * Receives each CloseEvent posted on the bus while this activity is registered.
     */
    @Subscribe
    public void getCloseSuccess(CloseEvent event) {
        JniLib1717145506.cV(this, event, 768);
    }

    @Override
    protected void onDestroy() {
        JniLib1717145506.cV(this, 769);
    }

    /**
     * Returning true tells Android the key was handled, and false lets default key handling
     * continue.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return JniLib1717145506.cZ(this, keyCode, event, 770);
    }
}
