/*
 * Relays page start, finish, main-frame errors and downloads to the listener. The library's view
 * also handles file uploads through its onActivityResult and pauses and resumes with the host;
 * this stub does neither.
 */
package im.delight.android.webview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Stand-in for Android-AdvancedWebView (im.delight.android.webview, not served by the registry):
 * a WebView that reports page start, finish and errors and download requests to one Listener,
 * while the WebViewClient that the app sets still gets every call.
 */
public class AdvancedWebView extends WebView {

    public interface Listener {
        void onPageStarted(String url, Bitmap favicon);

        void onPageFinished(String url);

        void onPageError(int errorCode, String description, String failingUrl);

        void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength,
                                 String contentDisposition, String userAgent);

        /**
         * This stub never calls it. The library calls it when a link leads to a host outside the
         * hostnames added as permitted.
         */
        void onExternalPageRequest(String url);
    }

    protected Listener mListener;
    protected Activity mActivity;
    protected WebViewClient mCustomWebViewClient;
    protected boolean mGeolocationEnabled;

    public AdvancedWebView(Context context) {
        super(context);
        init();
    }

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AdvancedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        super.setWebViewClient(new ListenerClient());
        setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) -> {
            if (mListener != null) {
                String name = android.webkit.URLUtil.guessFileName(url, contentDisposition, mimeType);
                mListener.onDownloadRequested(url, name, mimeType, contentLength, contentDisposition, userAgent);
            }
        });
    }

    public void setListener(Activity activity, Listener listener) {
        mActivity = activity;
        mListener = listener;
    }

    /**
     * This only sets the WebView flag. The library's own WebChromeClient also grants a page's
     * location prompt while the flag is on; this stub sets no WebChromeClient.
     */
    public void setGeolocationEnabled(boolean enabled) {
        mGeolocationEnabled = enabled;
        getSettings().setGeolocationEnabled(enabled);
    }

    /** Whether an https page may load http content. */
    public void setMixedContentAllowed(boolean allowed) {
        getSettings().setMixedContentMode(allowed ? android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                : android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }

    /** Detaches the view from its parent and destroys it; the host calls it from its onDestroy. */
    public void onDestroy() {
        if (getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) getParent()).removeView(this);
        }
        removeAllViews();
        destroy();
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        mCustomWebViewClient = client;
    }

    private class ListenerClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (mListener != null) {
                mListener.onPageStarted(url, favicon);
            }
            if (mCustomWebViewClient != null) {
                mCustomWebViewClient.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (mListener != null) {
                mListener.onPageFinished(url);
            }
            if (mCustomWebViewClient != null) {
                mCustomWebViewClient.onPageFinished(view, url);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (mListener != null && request.isForMainFrame()) {
                mListener.onPageError(error.getErrorCode(), String.valueOf(error.getDescription()),
                        request.getUrl().toString());
            }
            if (mCustomWebViewClient != null) {
                mCustomWebViewClient.onReceivedError(view, request, error);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return mCustomWebViewClient != null && mCustomWebViewClient.shouldOverrideUrlLoading(view, request);
        }

        @Override
        @SuppressWarnings("deprecation")
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return mCustomWebViewClient != null && mCustomWebViewClient.shouldOverrideUrlLoading(view, url);
        }
    }
}
