/*
 * Shows either a remote page or a local HTML or PDF string from the launching intent in a WebView,
 * with a title bar, an optional share button and a progress bar. onCreate calls initView, which
 * reads the title, share flag and URL from the intent and stops at a blocking dialog when there is
 * no network. Otherwise it configures WebSettings, installs the chrome client, the client from
 * createWebViewClient and a download listener, then loads the content. The url field is shared by
 * the share button, the SSL dialog and the fallback reload in onActivityResult.
 */
package com.talmetec.ui.common;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.LogUtils;
import com.talmetec.R;
import com.talmetec.utils.NetWorkUtil;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public class CommonWebViewActivity extends CommonTitleActivity {
  /**
   * Intent extra keys read in initView; WEB_TITLE also decides whether an analytics screen is
   * recorded, and IS_SHARE only matters as empty or not.
   */
  public static final String WEB_TITLE = "WEB_TITLE";
  public static final String BACK_TITLE_NAME_TAG = "BACK_TITLE_NAME";
  public static final String WEB_URL = "WEB_URL";
  public static final String IS_SHARE = "IS_SHARE";
  /**
   * Request codes matched in onActivityResult, where a successful result with either code loads
   * the returned "resultUrl" extra.
   */
  private static final int ESIM_REQUEST_CODE = 11;
  private static final int WIFI_REQUEST_CODE = 12;
  WebView webView;
  ProgressBar progressBar;
  protected String url;
  private CompositeDisposable mDisposable;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initView();
  }

  /**
   * Subclasses can override this to change navigation handling; initView installs whatever it
   * returns.
   */
  protected WebViewClient createWebViewClient() {
    return new WebViewClient() {
      // The positive action parses the activity's url field, not the URL that failed, and also
      // finishes this screen; the negative action cancels the load through the handler.
      @Override
      public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
        // Offer to open the page in an external browser instead of proceeding
        showMessageDialog(getString(R.string.text_common_web_ssl_remind), (dialog, which) -> {
          Intent intent = new Intent();
          intent.setAction("android.intent.action.VIEW");
          Uri content_url = Uri.parse(url);
          intent.setData(content_url);
          startActivity(intent);
          finish();
        }, (dialog, which) -> handler.cancel());
      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.e("网络请求的log", url);
        if (url.contains("registrationStatus=success")) {
          finish();
          return true;
        } else if (!TextUtils.isEmpty(url) && url.endsWith(".pdf")) {
          // PDFs are shown through the embedded Google Docs viewer
          String PDFUrl = "<iframe src='https://drive.google.com/viewerng/viewer?embedded=true&url="
                  + TextUtils.htmlEncode(url) + "'frameborder='0' scrolling='no' width='100%' height='100%' ></iframe>";
          view.loadData(getHtmlData(PDFUrl), "text/html", "UTF-8");
          return true;
        }
        if (url.contains("PORTAL_DAYPASS_PAY")) {
        }
        if (url.contains("PORTAL_ESIM_PAY")) {
          return false;
        }
        return false;
      }
    };
  }

  protected void initView() {
    // Clears translucency so the fixed status bar color is drawn as a solid bar.
    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    getWindow().setStatusBarColor(getResources().getColor(R.color.status_bar_color));
    initLang();
    setContentView(R.layout.activity_common_web_view);

    webView = (WebView) findViewById(R.id.web);
    progressBar = (ProgressBar) findViewById(R.id.progressBar);

    // Sends the current url as plain text through a chooser; nothing happens while url is empty.
    findViewById(R.id.ib_share).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (!TextUtils.isEmpty(url)) {
          Intent share_intent = new Intent();
          share_intent.setAction(Intent.ACTION_SEND);
          share_intent.putExtra(Intent.EXTRA_TEXT, url);
          share_intent.setType("text/plain");
          startActivity(Intent.createChooser(share_intent, getString(R.string.msg_cmt_share)));
        }
      }
    });

    titleBar.setText(getIntent().getStringExtra(WEB_TITLE));
    titleBar.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
    // The button is made visible only when IS_SHARE is missing or empty; a non-empty value leaves
    // its visibility unchanged here.
    String is_share = getIntent().getStringExtra(IS_SHARE);
    if (TextUtils.isEmpty(is_share)) {
      shareBtn.setVisibility(View.VISIBLE);
    }
    // The analytics screen is recorded only when the passed title equals the Wi-Fi roaming title
    // string.
    if (getString(R.string.title_wifi_roaming).equals(getIntent().getStringExtra(WEB_TITLE))) {
      FirebaseAnalytics.getInstance(this).setCurrentScreen(this, "Roaming Wi-Fi Information", "Load");
    }
    // A value already set in url wins; the intent extra is used only while it is still null.
    if (url == null) {
      url = getIntent().getStringExtra(WEB_URL);
    }

    shareBtn.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white)));

    // The dialog can only be closed with its button, which finishes the activity; returning here
    // skips all WebView setup and loading.
    if ((NetWorkUtil.noHaveNet(this))) {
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
      return;
    }
    // With no URL the WebView is left unconfigured and blank.
    if (TextUtils.isEmpty(url)) return;

    // This is a substring match, so any URL containing "idd" or "autopay" anywhere hides sharing,
    // overriding the IS_SHARE result above.
    if (url.contains("idd") || url.contains("autopay")) {
      shareBtn.setVisibility(View.GONE);
    }

    Log.e("网络请求的log", url);

    // Overview mode together with a wide viewport scales wide pages down to fit the screen width.
    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setLoadWithOverviewMode(true);
    webView.getSettings().setUseWideViewPort(true);

    webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

    final WebSettings setting = webView.getSettings();
    WebSettings.LayoutAlgorithm layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN;
    setting.setLayoutAlgorithm(layoutAlgorithm);

    setting.setSupportZoom(true);
    setting.setBuiltInZoomControls(true);
    setting.setDisplayZoomControls(false);
    setting.setDomStorageEnabled(true);
    String userAgent = setting.getUserAgentString();
    // Appends a marker to the default user agent so the served pages can tell they run inside this
    // view.
    setting.setUserAgentString(userAgent + ";buddyWebView");

    webView.setWebChromeClient(new WebChromeClient() {
      private ValueCallback<Uri[]> mUploadMessage;
      private final static int INPUT_FILE_REQUEST_CODE = 1;

      @Override
      public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        mUploadMessage = filePathCallback;
        return true;
      }

      // Shows the page's alert as a native dialog that cannot be cancelled, so the JsResult is
      // confirmed only through its button. Returning true tells the WebView the dialog is handled
      // here. If the activity is already destroyed, no dialog is shown.
      @Override
      public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {

        AlertDialog.Builder b = new AlertDialog.Builder(CommonWebViewActivity.this);
        b.setTitle(getString(R.string.msg_hint));
        b.setMessage(message);
        b.setPositiveButton(getString(R.string.msg_confirm), new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int which) {
            result.confirm();
          }
        });
        b.setCancelable(false);
        if (!isDestroyed()) {
          b.create().show();
        }
        return true;
      }

      // Each way out of the dialog resolves the JsResult once: confirm, the cancel button, back or
      // outside cancel, or an immediate cancel when the activity is already destroyed. This lets
      // the page's confirm() call return.
      @Override
      public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
        AlertDialog.Builder b = new AlertDialog.Builder(CommonWebViewActivity.this);
        b.setTitle(getString(R.string.msg_hint));
        b.setMessage(message);
        b.setPositiveButton(getString(R.string.msg_confirm), new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int which) {
            result.confirm();
          }
        });
        b.setNegativeButton(getString(R.string.msg_cancel), new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int which) {
            result.cancel();
          }
        });
        b.setOnCancelListener(dialog -> result.cancel());

        if (!isDestroyed()) {
          b.create().show();
        } else {
          result.cancel();
        }

        return true;
      }

      // The bar is hidden at 100; any other value shows it and sets it, e.g. 40 sets the bar to
      // 40.
      @Override
      public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress == 100) {
          progressBar.setVisibility(View.GONE);
        } else {
          progressBar.setVisibility(View.VISIBLE);
          progressBar.setProgress(newProgress);
        }
      }

    });

    webView.setWebViewClient(createWebViewClient());
    // Download requests are only logged here.
    webView.setDownloadListener(new DownloadListener() {
      @Override
      public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        LogUtils.d(url);
      }
    });
    // Values starting with "http" (this includes "https") load as URLs. Anything else is treated
    // as content: a ".pdf" path goes into the viewer iframe, and any other string is wrapped by
    // getHtmlData as the page body.
    if (url.startsWith("http")) {
      webView.loadUrl(url);
    } else {
      if (url.endsWith(".pdf")) {
        String PDFUrl = "<iframe src='https://drive.google.com/viewerng/viewer?embedded=true&url="
                + TextUtils.htmlEncode(url) + "'frameborder='0' scrolling='no' width='100%' height='100%' ></iframe>";
        webView.loadData(getHtmlData(PDFUrl), "text/html", "UTF-8");
      } else {
        webView.loadData(getHtmlData(url), "text/html", "UTF-8");
      }
    }
  }

  /**
   * Lazily creates a single CompositeDisposable per activity for callers to add subscriptions to;
   * onDestroy disposes it.
   */
  public CompositeDisposable getDisposable() {
    if (mDisposable == null) {
      mDisposable = new CompositeDisposable();
    }
    return mDisposable;
  }

  /**
   * Wraps a body fragment in a minimal page with a device-width viewport and zero body padding and
   * margin, so a 100% iframe fills the view.
   */
  protected String getHtmlData(String bodyHTML) {
    String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\"> <style> body{padding:0px;margin:0px} </style> </head>";
    return head + "<body>" + bodyHTML + "</body><html>";
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Re-applies the language on every resume and restarts the WebView along with its JavaScript
    // timers; the null check covers a webView that was never assigned.
    initLang();
    if (webView != null) {
      webView.onResume();
      webView.resumeTimers();
    }
  }

  @Override
  protected void onDestroy() {
    // Releases the disposable and the WebView after super; the WebView cannot be used once
    // destroyed.
    super.onDestroy();
    if (mDisposable != null) {
      mDisposable.dispose();
    }
    if (webView != null) {
      webView.destroy();
    }
  }

  /**
   * ESIM results load "resultUrl" only on RESULT_OK. Wi-Fi results load "resultUrl" on success and
   * otherwise reload the url field, so the page is refreshed either way. data is read only on
   * RESULT_OK.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == ESIM_REQUEST_CODE && resultCode == RESULT_OK) {
      String resultUrl = data.getStringExtra("resultUrl");
      webView.loadUrl(resultUrl);
    } else if (requestCode == WIFI_REQUEST_CODE) {
      if (resultCode == RESULT_OK) {
        String resultUrl = data.getStringExtra("resultUrl");
        getWebView().loadUrl(resultUrl);
      } else {
        getWebView().loadUrl(url);
      }
    }
  }

  public WebView getWebView() {
    return webView;
  }


  /**
   * Left empty because initView sets the title from the WEB_TITLE extra.
   */
  @Override
  public void setTitle() {
  }


}
