package com.icbc.pay.common.ui;

import android.view.View;
import android.webkit.WebView;

import com.fort.andJni.JniLib1717145506;
import com.icbc.library.R;

public class CommonWebActivity extends WebViewActivity {

    private int reCode = -200;

    @Override
    protected void initView() {
        // The parent must run first, because it binds mWebView and ibBack. For any title type but
        // 1, setTitleVisibility shows la_title, so hiding it must come after; with type 1,
        // la_title1 stays visible.
        super.initView();
        View laTitle = findViewById(R.id.la_title);
        View blBottom = findViewById(R.id.bl_bottom);
        laTitle.setVisibility(View.GONE);
        blBottom.setVisibility(View.GONE);
    }

    @Override
    protected void loadUrl() {
        JniLib1717145506.cV(this, 170);
    }

    @Override
    protected boolean shouldOverrideUrl(WebView view, String url) {
        return JniLib1717145506.cZ(this, view, url, 172);
    }

    @Override
    public void onDestroy() {
        JniLib1717145506.cV(this, 171);
    }
}
