/*
 * Lists the cards carried in a BindCard intent extra and, when one is picked, asks
 * BindAccountPresenter to fetch its account. Results return through the BindAccountContract.View
 * callbacks. Bind completion arrives as a BindEvent on the Otto bus, and the activity registers
 * for it before its views are built. The presenter is created before initView because the
 * selection listener installed there calls it. Callback handling, the back button and teardown all
 * run through JniLib1717145506.cV.
 */
package com.icbc.pay.function.auto.activity.bind;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fort.andJni.JniLib1717145506;
import com.icbc.library.R;
import com.icbc.pay.common.base.BaseActivity;
import com.icbc.pay.common.event.EventBus;
import com.icbc.pay.function.auto.adpter.CardAdpter;
import com.icbc.pay.function.auto.contract.BindAccountContract;
import com.icbc.pay.function.auto.entity.bind.BindCard;
import com.icbc.pay.function.auto.entity.bind.CardListBean;
import com.icbc.pay.function.auto.event.BindEvent;
import com.icbc.pay.function.auto.presenter.BindAccountPresenter;
import com.icbc.pay.language.utils.LanguageUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class BindAccountActivity extends BaseActivity implements BindAccountContract.View {

    private RecyclerView mRecyclerView;
    private CardAdpter adapter;
    private BindAccountPresenter mPresenter;
    private List<CardListBean.ReBean> mItems;
    private BindCard mBean;
    private String tag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_icbc_account_list);
        EventBus.get().register(this);
        mBean = (BindCard) getIntent().getSerializableExtra("content");
        tag = getIntent().getStringExtra("tag");
        // Without the extra, the list starts empty instead of null, so adapter.setCard always
        // receives a list.
        if (mBean != null) {
            mItems = mBean.getRh();
        } else {
            mItems = new ArrayList<>();
        }
        mPresenter = new BindAccountPresenter(this);
        initView();
    }
    private void initView() {
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        TextView accountToast = (TextView) findViewById(R.id.tv_account_toast);
        tvTitle.setText(LanguageUtils.getTrans("80045P"));
        accountToast.setText(LanguageUtils.getTrans("80036P"));
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            {
                JniLib1717145506.cV(new Object[]{this, BindAccountActivity.this, 611});
            }

            @Override
            public void onClick(View v) {
                JniLib1717145506.cV(this, v, 610);
            }
        });
        mRecyclerView = (RecyclerView) findViewById(R.id.card_recy);
        adapter = new CardAdpter(this);
        adapter.setType(1);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(adapter);
        // Each selection stores the tapped item in the listener's own mBean. That field is
        // separate from the activity's BindCard field of the same name. The listener then starts
        // the server request with the activity as the view.
        adapter.setGetcard(new CardAdpter.GetCard() {

                CardListBean.ReBean mBean;
                @Override
                public void onCardItemSelect(CardListBean.ReBean reBean) {
                    mBean = reBean;
                    mPresenter.getAccountFromServer(mBean, BindAccountActivity.this);
                }
            });
        // Items are handed over only after the layout manager and adapter are attached.
        adapter.setCard(mItems);
    }
    @Override
    public void getAccountDataSuccess(BindCard result) {
        JniLib1717145506.cV(this, result, 614);
    }
    /**
     * Otto calls this public single-argument method for each posted BindEvent while the activity
     * is registered.
     */
    @Subscribe
    public void getBindSuccess(BindEvent event) {
        JniLib1717145506.cV(this, event, 615);
    }


    @Override
    public void showToast(String msg) {
        JniLib1717145506.cV(this, msg, 618);
    }

    @Override
    public void showErrorDialog( String msg) {
        JniLib1717145506.cV(this, msg, 617);
    }



    @Override
    protected void onDestroy() {
        JniLib1717145506.cV(this, 616);
    }
}
