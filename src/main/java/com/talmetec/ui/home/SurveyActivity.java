/*
 * Shows a survey or PDF link inside a WebView, using the URL and survey id passed in the launching
 * intent. onCreate stops behind a closing dialog when there is no network. Otherwise it sets up
 * the WebView and its clients, then either wraps a PDF link in an embedded viewer iframe or
 * reports the survey status through SurveyPresenter and loads the page. onResume switches the
 * resource locale from the shared language code, and the contract callbacks from the presenter are
 * left empty.
 */
package com.talmetec.ui.home;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import com.talmetec.R;
import com.talmetec.contract.BaseView;
import com.talmetec.contract.home.SurveyContract;
import com.talmetec.model.json.response.SurveyResponse;
import com.talmetec.presenter.home.SurveyPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.utils.LogUtil;
import com.talmetec.utils.NetWorkUtil;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Locale;

public class SurveyActivity extends CommonTitleActivity implements SurveyContract.View, BaseView {

    /**
     * Intent extra keys; onCreate reads WEB_URL for the page address and SURVEY_ID for the status
     * update.
     */
    public static final String WEB_URL = "WEB_URL";
    public static final String IS_SHARE = "IS_SHARE";
    public static final String BACK_TITLE_NAME_TAG = "BACK_TITLE_NAME";
    public static final String SURVEY_ID = "SURVEY_ID";

    @BindView(R.id.web)
    WebView webView;

    /**
     * Falls back to 0 when the launching intent carries no SURVEY_ID extra.
     */
    private int surveyId;
    private String url;
    /**
     * Created only on the non-PDF path, so it stays null when a PDF link or an empty URL is given.
     */
    private SurveyPresenter surveyPresenter;

    @OnClick(R.id.ib_back)
    void onBackClicked() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web_view);

        sendGAEvent("Survey","Click");

        url = getIntent().getStringExtra(WEB_URL);

        surveyId = getIntent().getIntExtra(SURVEY_ID,0);

        // Without a network the page is never set up, and the non-cancelable dialog's only button
        // closes the activity.
        if (NetWorkUtil.noHaveNet(this)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.msg_hint);
            builder.setMessage(getString(R.string.msg_no_net));
            builder.setNegativeButton(R.string.msg_confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            builder.setCancelable(false);
            builder.create().show();
        } else {
            // An empty or missing URL returns early, leaving the WebView unconfigured and blank.
            if (TextUtils.isEmpty(url)) return;
            // Links followed from inside the loaded page get the same PDF handling as the starting
            // URL, because a WebView cannot render PDF files itself.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                    if (!TextUtils.isEmpty(url) && url.endsWith(".pdf")) {
                        //.pdf
                        String pdfHtml = "<iframe src='https://drive.google.com/viewerng/viewer?embedded=true&url="
                                + url
                                + "'frameborder='0' scrolling='no' width='100%' height='100%' ></iframe>";
                        // A null base URL means the generated HTML has no origin, and the iframe
                        // fetches the PDF through the viewer service instead.
                        view.loadDataWithBaseURL(null, getHtmlData(pdfHtml), "text/html", "UTF-8", null);
                        return true;
                    }
                    // Returning false lets the WebView follow every non-PDF link itself.
                    return false;
                }
            });

            webView.getSettings().setJavaScriptEnabled(true);


            // Together with the wide viewport, overview mode starts wide pages zoomed out to the
            // screen width.
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setBuiltInZoomControls(true);
            // Pinch zoom stays active while the on-screen zoom buttons are hidden.
            webView.getSettings().setDisplayZoomControls(false);

            // Pages that use localStorage or sessionStorage need DOM storage to be enabled.
            webView.getSettings().setDomStorageEnabled(true);

            // Replaces the page's JavaScript alert and confirm popups with native dialogs that use
            // the app's strings.
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(SurveyActivity.this);
                    builder.setTitle(getString(R.string.msg_hint));
                    builder.setMessage(message);
                    builder.setPositiveButton(getString(R.string.msg_confirm), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            result.confirm();
                        }
                    });
                    builder.setCancelable(false);
                    // The dialog is only shown while the activity is alive, so no window is
                    // attached to a destroyed activity.
                    if (!SurveyActivity.this.isDestroyed()) {
                        builder.create().show();
                    }
                    // Returning true marks the alert as handled by the app, so the page waits
                    // until result.confirm() is called.
                    return true;
                }

                @Override
                public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(SurveyActivity.this);
                    builder.setTitle(getString(R.string.msg_hint));
                    builder.setMessage(message);
                    builder.setPositiveButton(getString(R.string.msg_confirm), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            result.confirm();
                        }
                    });
                    builder.setNegativeButton(getString(R.string.msg_cancel), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            result.cancel();
                        }
                    });
                    // This dialog is cancelable, so the back key also resolves the page's
                    // confirm() as false.
                    builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        public void onCancel(DialogInterface dialog) {
                            result.cancel();
                        }
                    });
                    if (!SurveyActivity.this.isDestroyed()) {
                        builder.create().show();
                    }
                    return true;
                }

            });

            // Same iframe wrapping as in shouldOverrideUrlLoading, for a starting URL such as one
            // ending in "report.pdf".
            if (!TextUtils.isEmpty(url) && url.endsWith(".pdf")) {
                //.pdf
                String pdfHtml = "<iframe src='https://drive.google.com/viewerng/viewer?embedded=true&url="
                        + url
                        + "'frameborder='0' scrolling='no' width='100%' height='100%' ></iframe>";
                webView.loadDataWithBaseURL(null, getHtmlData(pdfHtml), "text/html", "UTF-8", null);
            } else {
                surveyPresenter = new SurveyPresenter(this, ((CTMApplication) getApplication()).getCommonElements());
                // The survey status update is sent before the page loads, and the presenter's
                // result callbacks below do nothing.
                surveyPresenter.updateSurveyStatus(surveyId);
                webView.loadUrl(url );
                LogUtil.e(url);
            }
        }
    }

    @Override
    public void setTitle() {
        titleBar.setText(R.string.title_survey);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Language code "C" selects Chinese resources; any other value, including null, selects
        // English.
        if ("C".equals(((CTMApplication) getApplication()).getCommonElements().getLang()))
            setLanguage("zh");
        else
            setLanguage("en");
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public String getResString(int resId) {
        return getString(resId);
    }

    @Override
    public void sendGAEvent(String category, String action) {
        // The category becomes the screen name and the action the screen class, so ("Survey",
        // "Click") records a screen named "Survey".
        FirebaseAnalytics.getInstance(this).setCurrentScreen(this, category, action);
    }

    @Override
    public void showGetSurveyResponse(SurveyResponse.GetStatusRes getStatusRes) {
    }

    @Override
    public void onSearchError(String message) {
    }

    @Override
    public void updateSurveyStatusSuccess() {
    }

    @Override
    public void getSurveyStatusFailed() {
    }

    /**
     * Wraps a body fragment in a page with a device-width viewport and zero body margin, so the
     * iframe fills the screen.
     */
    private String getHtmlData(String bodyHTML) {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\"> <style> body{padding:0px;margin:0px} </style> </head><body>" + bodyHTML + "</body><html>";
    }

    /**
     * Changes the locale of the shared Resources configuration, which affects strings looked up
     * after this call.
     */
    private void setLanguage(String language) {
        Locale myLocale = new Locale(language);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.setLocale(myLocale);
        res.updateConfiguration(conf, dm);
    }
}
