/*
 * Card-binding entry screen: the user types a card number, and the next button stays disabled
 * until something turns it on. onCreate registers on the Otto bus, reads the "tag" extra, builds
 * the views, then disables the button and calls initData. setBtnback must follow initView because
 * bindNext is only looked up there. The hint text depends on the static UserStatusManager.isQrCode
 * flag, read once at view setup. BindPresenter results come back through the BindContract.BindView
 * callbacks, several of which are empty here, while input watching, key handling and event
 * handling go through JniLib1717145506.cV.
 */
package com.icbc.pay.function.auto.activity.bind;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fort.andJni.JniLib1717145506;
import com.icbc.library.R;
import com.icbc.pay.common.base.BaseActivity;
import com.icbc.pay.common.event.EventBus;
import com.icbc.pay.common.manager.UserStatusManager;
import com.icbc.pay.function.auto.contract.BindContract;
import com.icbc.pay.function.auto.entity.bind.BindCard;
import com.icbc.pay.function.auto.entity.bind.CardListBean;
import com.icbc.pay.function.auto.event.BindEvent;
import com.icbc.pay.function.auto.presenter.BindPresenter;
import com.icbc.pay.language.utils.LanguageUtils;
import com.squareup.otto.Subscribe;

public class BindActivity extends BaseActivity implements BindContract.BindView {

    private TextView tvTitle;
    private TextView tvHintBind;
    private EditText etcardNumber;
    private TextView cardNumber;
    private TextView subtitleText;
    private Button bindNext;
    private BindPresenter presenter;
    private String cardNum;
    private String repwd;
    private String tag;
    private ImageView ivBack;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_bindcard);
        EventBus.get().register(this);
        tag = getIntent().getStringExtra("tag");
        initView();
        setBtnback(false);
        initData();
    }

    private void initView() {
        EventBus.get().register(this);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(LanguageUtils.getTrans("", "77336P"));
        cardNumber = (TextView) findViewById(R.id.card_number);
        subtitleText = (TextView) findViewById(R.id.wx);
        subtitleText.setText(LanguageUtils.getTrans("77319P", ""));
        etcardNumber = (EditText) findViewById(R.id.etcard_number);
        bindNext = (Button) findViewById(R.id.bind_next);
        bindNext.setText(LanguageUtils.getTrans("77277P", ""));
        tvHintBind = (TextView) findViewById(R.id.tv_hint_bind);
        // The flag is read only here, so a change after the screen is built does not alter the
        // hint.
        if (UserStatusManager.isQrCode) {
            tvHintBind.setText(LanguageUtils.getTrans("77914P", ""));
        } else {
            tvHintBind.setText(LanguageUtils.getTrans("77344P", ""));
        }
        inputLisenter();
    }

    /**
     * Package-visible and final so same-package helpers such as BindDialogCallback can switch the
     * button. true enables it with the active background, and false disables it with the disabled
     * background. Enabled and clickable are always set together so the look and the behaviour
     * match.
     */
    final void setBtnback(boolean back) {
        if (back) {
            bindNext.setEnabled(true);
            bindNext.setClickable(true);
            bindNext.setBackground(getResources().getDrawable(R.drawable.btn_nextshape));
        } else {
            bindNext.setEnabled(false);
            bindNext.setClickable(false);
            bindNext.setBackground(getResources().getDrawable(R.drawable.btn_next_shape_disabled));
        }
    }

    private void closeActivity() {
        JniLib1717145506.cV(this, 637);
    }


    private void initData() {
        JniLib1717145506.cV(this, 638);
    }


    private void inputLisenter() {
        JniLib1717145506.cV(this, 639);
    }


    private void setInternation() {
        JniLib1717145506.cV(this, 640);
    }


    @Override
    public void postCard(BindCard bean) {
        JniLib1717145506.cV(this, bean, 635);
    }

    @Override
    public void getSms(BindCard bean) {

    }

    @Override
    public void postPwd(BindCard bean) {
    }


    @Subscribe
    public void getBindSuccess(BindEvent event) {
        JniLib1717145506.cV(this, event, 631);
    }

    @Override
    public void showToast(String msg) {
    }

    @Override
    public void onFailure(String msg) {
    }

    /**
     * The activity itself serves as the Context the presenter asks for.
     */
    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void getCardList(CardListBean bean) {
    }

    @Override
    protected void onDestroy() {
        JniLib1717145506.cV(this, 633);
    }

    /**
     * The boolean result, which tells Android whether the key was consumed, comes from
     * JniLib1717145506.cZ.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return JniLib1717145506.cZ(this, keyCode, event, 634);
    }

    @Override
    public void lockMsgView() {
        JniLib1717145506.cV(this, 632);
    }

    @Override
    public void releaseMsgView() {
        JniLib1717145506.cV(this, 636);
    }

    @Override
    public void authSafeDate(BindCard bean) {
    }

    @Override
    public void authSms(BindCard bean) {
    }
}
