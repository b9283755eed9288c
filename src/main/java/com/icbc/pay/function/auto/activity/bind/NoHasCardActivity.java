/*
 * Screen built from the activity_no_has_card layout, with a back button, add-card and
 * add-credit-card texts, and an eKYC row. onCreate finds the views, runs initData, and only then
 * registers on the EventBus. Two Otto handlers take AutoEvent and BindEvent. setInternation and
 * setListenerStatus forward to JniLib1717145506, and access$000 lets code outside the class call
 * setListenerStatus.
 */
package com.icbc.pay.function.auto.activity.bind;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fort.andJni.JniLib1717145506;
import com.icbc.library.R;
import com.icbc.pay.common.base.BaseActivity;
import com.icbc.pay.common.event.EventBus;
import com.icbc.pay.function.auto.event.AutoEvent;
import com.icbc.pay.function.auto.event.BindEvent;
import com.squareup.otto.Subscribe;

public class NoHasCardActivity extends BaseActivity {
    private ImageView ivBack;
    private TextView add_card,tvTitle, nohascard,addcredit;
    private TextView tvOpenEkyc;
    private LinearLayout openEkyc;
    private String type;

    // Accessor used by the click listener classes
    static void access$000(NoHasCardActivity activity) {
        activity.setListenerStatus();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_has_card);
        initView();
        initData();
        // Registration comes after initData, so any event posted while initData runs is not
        // delivered to this activity.
        EventBus.get().register(this);
    }

    private void initData() {
        JniLib1717145506.cV(this, 784);
    }

    private void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        add_card = (TextView) findViewById(R.id.add_card);
        nohascard = (TextView) findViewById(R.id.nohascard);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvOpenEkyc = (TextView) findViewById(R.id.tv_openEkyc);
        openEkyc = (LinearLayout) findViewById(R.id.ll_openEkyc);
        addcredit = (TextView) findViewById(R.id.add_creditCard);
    }



    private void setInternation() {
        JniLib1717145506.cV(this, 785);
    }


    private void setListenerStatus() {

        JniLib1717145506.cV(this, 786);
    }

    @Subscribe
    public void BindSuccess(AutoEvent tranferInfoBean) {
       JniLib1717145506.cV(this, tranferInfoBean, 780);
    }

    @Subscribe
    public void BindSuccess(BindEvent event) {
        JniLib1717145506.cV(this, event, 781);
    }

    @Override
    protected void onDestroy() {

        JniLib1717145506.cV(this, 782);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The boolean from cZ decides whether Android treats the key as consumed or goes on with
        // default handling.
        return JniLib1717145506.cZ(this, keyCode, event, 783);
    }

}
