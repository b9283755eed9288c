/*
 * Screen that shows a card list in a RecyclerView and takes an optional "coupurl" value from its
 * intent. onCreate sets the layout, reads the extra, looks up the views and sets the translated
 * title, and only then calls initData. The activity serves as the view for the bind contract and
 * as the adapter's PostCard callback. Most of those callbacks, and the two Otto handlers for bind
 * and unbind events, pass the activity and a fixed number per method to JniLib1717145506.
 * access$000 gives code outside the class a way to call the private setListener.
 */
package com.icbc.pay.function.auto.activity.bind;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fort.andJni.JniLib1717145506;
import com.icbc.library.R;
import com.icbc.pay.common.base.BaseActivity;
import com.icbc.pay.function.auto.adpter.CardlistAdapter;
import com.icbc.pay.function.auto.contract.BindContract;
import com.icbc.pay.function.auto.entity.bind.BindCard;
import com.icbc.pay.function.auto.entity.bind.CardListBean;
import com.icbc.pay.function.auto.event.BindEvent;
import com.icbc.pay.function.auto.event.UnbindEvent;
import com.icbc.pay.function.auto.presenter.BindPresenter;
import com.icbc.pay.language.utils.LanguageUtils;
import com.squareup.otto.Subscribe;

/*
  银行卡列表页

 */
public class CardListActivity extends BaseActivity implements BindContract.BindView, CardlistAdapter.PostCard {
    private CardlistAdapter adpter;
    private ImageView ivBack;

    private TextView tvTitle;

    private RecyclerView cradRecy;
    /**
     * Holds the "coupurl" intent extra, or null when the intent has no such extra, because
     * getStringExtra returns null for a missing key.
     */
    private String coupurl;
    private BindPresenter presenter;
    private boolean bindResult;

    // Accessor used by the click listener class
    static void access$000(CardListActivity activity) {
        activity.setListener();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_icbc_card_list);
        coupurl = getIntent().getStringExtra("coupurl");

        // The views are looked up before initData runs, so every view field is already assigned
        // when that work starts.
        initView();
        initData();
    }

    private void initData() {
        JniLib1717145506.cV(this, 761);
    }

    private void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);

        cradRecy = (RecyclerView) findViewById(R.id.crad_recy);



        // The title comes from LanguageUtils.getTrans using a text key and an empty second
        // argument, not from a string resource.
        tvTitle.setText(LanguageUtils.getTrans("77326P",""));
    }

    private void setListener() {
        JniLib1717145506.cV(this, 762);
    }



    @Override
    public void getCardList(CardListBean cardListBean) {
        JniLib1717145506.cV(this, cardListBean, 755);
    }

    @Override
    public void authSafeDate(BindCard resultBean) {
    }

    @Override
    public void postPwd(BindCard resultBean) {

    }

    @Override
    public void getSms(BindCard resultBean) {

    }

    @Override
    public void postCard(BindCard resultBeans) {
    }


    @Override
    public void authSms(BindCard resultBean) {


    }

    @Override
    public void bindCredit() {
        JniLib1717145506.cV(this, 751);
    }

    @Override
    protected void onDestroy() {
        JniLib1717145506.cV(this, 758);
    }

    @Subscribe
    public void BindSuccess(BindEvent event) {
        JniLib1717145506.cV(this, event, 750);
    }

    /**
     * Receives each UnbindEvent posted to the Otto bus while this activity is registered, whatever
     * the method is named.
     */
    @Subscribe
    public void getBindSuccess(UnbindEvent event) {
        JniLib1717145506.cV(this, event, 754);
    }

    @Override
    public void card(CardListBean.ReBean resultBean) {
        JniLib1717145506.cV(this, resultBean, 752);
    }


    @Override
    public void releaseMsgView() {
        JniLib1717145506.cV(this, 760);
    }

    @Override
    public void lockMsgView() {
        JniLib1717145506.cV(this, 757);
    }

    @Override
    public void onFailure(String errorMsg) {

    }

    @Override
    public void eCreate() {
        JniLib1717145506.cV(this, 753);
    }

    @Override
    public void jump() {
        JniLib1717145506.cV(this, 756);
    }

    @Override
    public void showToast(String msg) {

    }

    /**
     * The activity is itself a Context, so the contract gets the activity back.
     */
    @Override
    public Context getContext() {
        return this;
    }

    /**
     * The boolean from cZ is returned to Android, where true means the key event has been consumed
     * and false lets default handling, such as back navigation, go on.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return JniLib1717145506.cZ(this, keyCode, event, 759);
    }
}
