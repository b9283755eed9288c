/*
 * Loads the page named by the URL extra in an embedded WebView, or, with no network at creation,
 * shows a dialog that cannot be dismissed and whose only button finishes the activity. On each
 * resume it sends an analytics event chosen by matching the TITLE extra against three string
 * resources, switches the resource locale based on the application's language setting, and sets
 * the title bar from TITLE.
 */
package com.talmetec.ui.discover;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.talmetec.R;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.common.utils.AndroidBug5497Workaround;
import com.talmetec.utils.NetWorkUtil;

import java.util.Locale;

public class DiscoverApplicationActivity extends CommonTitleActivity {

    @BindView(R.id.wv_discover_application)
    WebView webView;

    /**
     * Extra keys that callers must set: the page address and the title shown in the bar.
     */
    public static final String URL = "URL";
    public static final String TITLE = "TITLE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discover_application);
        AndroidBug5497Workaround.assistActivity(this, null);
        // Setting cancelable to false means back presses and outside taps do not close the dialog;
        // its single button closes the screen, so no page is shown if there was no network at
        // creation.
        if (NetWorkUtil.noHaveNet(this)) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle(R.string.msg_hint);
            alertDialog.setMessage(getString(R.string.msg_no_net));
            alertDialog.setNegativeButton(R.string.msg_confirm,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
            alertDialog.setCancelable(false);
            alertDialog.create().show();

        } else {
            String url = getIntent().getStringExtra(URL);
            //启用javascript
            webView.getSettings().setJavaScriptEnabled(true);
            //覆盖WebView默认通过第三方或者系统浏览器跳转到页面
            webView.setWebViewClient(new WebViewClient());
            // Lays the page out at the width its viewport meta tag asks for, then zooms out so
            // that width fits the screen.
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 发送GA统计
        if (getString(R.string.msg_cooperation_partner).equals(getIntent().getStringExtra(TITLE))) {
            sendGAEvent("CTM Member Partner Application", "Load");
        } else if (getString(R.string.msg_cooperation_wifi).equals(getIntent().getStringExtra(TITLE))) {
            sendGAEvent("CTM Wi-Fi Installation Applilcation", "Load");
        } else if (getString(R.string.msg_cooperation_platform).equals(getIntent().getStringExtra(TITLE))) {
            sendGAEvent("Macau Good Hands Application", "Load");
        }

        // Only "C" selects Chinese; any other value, including null, falls back to English.
        if ("C".equals(((CTMApplication) getApplication())
                .getCommonElements().getLang())) {
            setLanguage("zh");
        } else {
            setLanguage("en");
        }

        titleBar.setText(getIntent().getStringExtra(TITLE));
    }

    /**
     * Updating the configuration affects resource lookups from now on; text already on screen
     * keeps its language until it is loaded again.
     */
    private void setLanguage(String lang) {
        Locale myLocale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.setLocale(myLocale);
        res.updateConfiguration(conf, dm);
    }

    @Override
    public void setTitle() {
        // onResume also sets the same title, so the bar shows the TITLE extra whichever of the two
        // runs last.
        titleBar.setText(getIntent().getStringExtra(TITLE));
    }

}
