/*
 * Displays a titled page with a WebView, taking its title and content from the launching intent's
 * "title" and "content" extras. onCreate reads the extras first, because initView puts the title
 * on the header and initData runs only after the views exist. The activity registers with the
 * EventBus during initView, and back-button handling and data loading go through
 * JniLib1717145506.cV.
 */
package com.icbc.pay.function.auto.activity.bind;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fort.andJni.JniLib1717145506;
import com.icbc.library.R;
import com.icbc.pay.common.base.BaseActivity;
import com.icbc.pay.common.event.EventBus;

public class AgreeActivity extends BaseActivity {

    private TextView tvTitle;
    private WebView webView;
    private String content;
    private String title;
    private ImageView ivBack;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agree);
        content = getIntent().getStringExtra("content");
        title = getIntent().getStringExtra("title");
        // A missing or empty title becomes "", so the header shows blank text.
        if(TextUtils.isEmpty(title)){
            title="";
        }
        initView();
        initData();
    }

    private void initView() {
        EventBus.get().register(this);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle=(TextView)findViewById(R.id.tv_title);
        webView=(WebView) findViewById(R.id.webview);
        tvTitle.setText(title);
        ivBack.setOnClickListener(new View.OnClickListener() {
            {
                JniLib1717145506.cV(new Object[]{this, AgreeActivity.this, 608});
            }

            @Override
            public void onClick(View v) {
                JniLib1717145506.cV(this, v, 607);
            }
        });
    }

    private void initData() {
        JniLib1717145506.cV(this, 609);
    }
}
