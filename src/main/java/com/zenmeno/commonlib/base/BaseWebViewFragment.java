/*
 * Base fragment that hosts one web view, built once in onCreate and wired to the subclass's chrome
 * client hooks, web view client and JavaScript bridge. File inputs on the page go through
 * onShowFileChooser, which offers a camera capture and an image picker after asking for the camera
 * permission. onActivityResult then returns the picked or captured image to the page's pending
 * callback. mUploadMessage holds that pending callback and mCameraPhotoPath the file the camera
 * may write, and both are reset for each request. Lifecycle calls forward to the web view, and
 * webBack lets a host step back in page history before leaving.
 */
package com.zenmeno.commonlib.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.zenmeno.commonlib.view.BuddyWebView;

import im.delight.android.webview.AdvancedWebView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public abstract class BaseWebViewFragment<B extends ViewDataBinding> extends BaseBindingFragment<B>
        implements AdvancedWebView.Listener {

    public BuddyWebView mWebView;
    /**
     * Request code that marks results of the chooser started here; other codes fall through to the
     * superclass.
     */
    private final static int INPUT_FILE_REQUEST_CODE = 1;
    /**
     * Pending page callback for the current file request; each handling path delivers a value or
     * null and then clears it.
     */
    private ValueCallback<Uri[]> mUploadMessage;
    /**
     * Holds the target file as a file: URI string, or null when no camera file was prepared.
     */
    private String mCameraPhotoPath = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built only when absent, so a second onCreate on the same instance reuses the existing
        // view; super.onCreate runs first because the view needs mContext.
        if (null == mWebView) {
            mWebView = new BuddyWebView(mContext);
            mWebView.clearCache(true);
            mWebView.setListener(mContext, this);
            mWebView.setWebChromeClient(createWebChromeClient());
            mWebView.setWebViewClient(createWebViewClient());
            // Page scripts reach the object from getJsAndroid under the global name android,
            // calling the methods of the Android interface below.
            mWebView.addJavascriptInterface(getJsAndroid(), "android");
            mWebView.setGeolocationEnabled(true);
        }
    }

    public BuddyWebView getWebView() {
        return mWebView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
            // Timers are resumed as well because they are shared by all web views in the process.
            mWebView.resumeTimers();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            mWebView.destroy();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        //callback from the system camera or the file chooser
        if (requestCode == INPUT_FILE_REQUEST_CODE && mUploadMessage != null) {

            long dataLength = 0;
            try {
                // A null path throws here, the catch leaves the length at 0, and the result takes
                // the file-picker route; a camera shot that wrote data has a length above 0.
                String filePath = mCameraPhotoPath.replace("file:", "");
                File photoFile = new File(filePath);
                dataLength = photoFile.length();
            } catch (Exception e) {
                Log.e("Error!", "Error while opening image file" + e.getLocalizedMessage());
            }
            if (dataLength == 0) {
                onResultToWebViewByFile(resultCode, intent);
            } else {
                onResultToWebViewByCamera(resultCode);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    private void onResultToWebViewByCamera(int resultCode) {
        Uri[] results;
        // Cancelling the camera still answers the page, with null, so it is not left waiting.
        if (resultCode == Activity.RESULT_OK && CodeUtils.isNotEmpty(mCameraPhotoPath)) {
            results = new Uri[]{Uri.parse(mCameraPhotoPath)};
            mUploadMessage.onReceiveValue(results);
        } else {
            mUploadMessage.onReceiveValue(null);
        }
        mUploadMessage = null;
    }

    private void onResultToWebViewByFile(int resultCode, Intent intent) {
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                Integer resultCount = 1;
                ClipData clip = null;
                try {
                    clip = intent.getClipData();
                } catch (Exception e) {
                    Log.e("Error!", e.getLocalizedMessage());
                }
                // Multiple selection arrives as ClipData and a single pick as the data string.
                if (clip == null && intent.getDataString() != null) {
                    resultCount = Integer.valueOf(intent.getDataString().length());
                } else if (clip != null) {
                    resultCount = clip.getItemCount();
                }
                Uri[] results = new Uri[resultCount];
                ClipData clip2 = intent.getClipData();
                if (clip2 == null) {
                    results = new Uri[]{Uri.parse(intent.getDataString())};
                } else {
                    for (int i = 0; i < clip.getItemCount(); i++) {
                        results[i] = clip.getItemAt(i).getUri();
                    }
                }
                mUploadMessage.onReceiveValue(results);
            } else {
                mUploadMessage.onReceiveValue(null);
            }
        } else {
            mUploadMessage.onReceiveValue(null);
        }
        mUploadMessage = null;
    }

    private WebChromeClient createWebChromeClient() {
        return new WebChromeClient() {

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                BaseWebViewFragment.this.onShowCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                BaseWebViewFragment.this.onHideCustomView();
            }

            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // Forgets the previous camera file so an old capture cannot be mistaken for this
                // one in onActivityResult.
                mCameraPhotoPath = null;

                if (mUploadMessage != null) {
                    // A callback still pending from an earlier request is answered with null
                    // first, since only one request is kept at a time.
                    mUploadMessage.onReceiveValue(null);
                }
                mUploadMessage = filePathCallback;
                Log.e("FileCooserParams => ", filePathCallback.toString());
                Intent takePictureIntent = null;
                takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera option is offered only if some activity can handle image capture.
                if (takePictureIntent.resolveActivity(mContext.getPackageManager()) != null) {
                    File photoFile = null;
                    try {
                        photoFile = createImageFile();
                        takePictureIntent.putExtra("PhotoPath", mCameraPhotoPath);
                    } catch (IOException ex) {
                        LogUtils.e("Unable to create Image File" + "    :" + ex.getLocalizedMessage());
                    }
                    // Continue only if the File was successfully created
                    if (photoFile != null) {
                        // The camera writes through a content URI from FileProvider, while
                        // mCameraPhotoPath keeps the plain file path used to measure and return
                        // the result.
                        Uri photoURI = FileProvider.getUriForFile(mContext,
                                                                  "com.talmetec.fileprovider",
                                                                  photoFile);
                        mCameraPhotoPath =
                                "file:" + photoFile.getAbsolutePath();
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    } else {
                        // Dropping the intent leaves the chooser with the picker only.
                        takePictureIntent = null;
                    }
                }
                Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
                contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
                // Multiple selection is disabled, so the picker normally returns one image.
                contentSelectionIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
                contentSelectionIntent.setType("image/*");
                Intent[] intentArray;
                if (takePictureIntent != null) {
                    intentArray = new Intent[]{takePictureIntent};
                } else {
                    intentArray = new Intent[0];
                }
                // The chooser opens only after the camera permission is granted, even though the
                // image picker alone would not need it.
                PermissionUtils.permission(Manifest.permission.CAMERA)
                        .callback(new PermissionUtils.FullCallback() {
                            @Override
                            public void onGranted(@NonNull List<String> permissionsGranted) {

                                Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
                                chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
                                chooserIntent.putExtra(Intent.EXTRA_TITLE, " ");
                                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
                                startActivityForResult(Intent.createChooser(chooserIntent,
                                                "Select images"),
                                        INPUT_FILE_REQUEST_CODE);
                            }

                            @Override
                            public void onDenied(@NonNull List<String> permissionsGranted,
                                                 @NonNull List<String> permissionsDenied) {
                                // the WebView waits for an answer before it opens another chooser
                                if (mUploadMessage != null) {
                                    mUploadMessage.onReceiveValue(null);
                                }
                                mUploadMessage = null;
                            }
                        })
                        .request();

                // Returning true tells the web view this fragment owns the request and will call
                // filePathCallback later.
                return true;
            }

            @Override
            public boolean onJsAlert(WebView view,
                                     String url,
                                     String message,
                                     JsResult result) {
                // Alerts become long toasts; cancelling the result at once lets the page's script
                // continue without a dialog.
                Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                result.cancel();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                // Returning true means the subclass must confirm or cancel the result, or the page
                // script stays blocked.
                BaseWebViewFragment.this.onJsConfirm(view, url, message, result);
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                BaseWebViewFragment.this.onProgressChanged(view, newProgress);
            }
        };
    }

    /**
     * Creates an empty, uniquely named .jpg in the app's internal files directory. The prefix is
     * JPEG_ plus the local time as yyyyMMdd_HHmmss and an underscore, and createTempFile appends
     * random characters before the suffix.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        @SuppressLint("SimpleDateFormat")
        final String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(
                new Date());
        final String imageFileName = "JPEG_" + timeStamp + "_";

        final File storageDir = mContext.getFilesDir();

        return File.createTempFile(imageFileName, /* prefix */
                                   ".jpg",         /* suffix */
                                   storageDir      /* directory */);
    }

    protected abstract void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback);

    protected abstract void onHideCustomView();

    protected abstract void onJsConfirm(WebView view, String url, String message, JsResult result);

    protected abstract void onProgressChanged(WebView view, int newProgress);




    public interface Android {
        @SuppressLint("JavascriptInterface")
        @JavascriptInterface
        void finish();

        @SuppressLint("JavascriptInterface")
        @JavascriptInterface
        void backToHome();

        @SuppressLint("JavascriptInterface")
        @JavascriptInterface
        boolean isLogin();

        @SuppressLint("JavascriptInterface")
        @JavascriptInterface
        void login();

        @SuppressLint("JavascriptInterface")
        @JavascriptInterface
        String getEnvironment();

        @SuppressLint("JavascriptInterface")
        @JavascriptInterface
        boolean getChannel();

        @SuppressLint("JavascriptInterface")
        @JavascriptInterface
        void closeKeyBoard();
    }

    /**
     * Called from onCreate only when the web view is first built.
     */
    protected abstract Android getJsAndroid();

    protected abstract WebViewClient createWebViewClient();

    /**
     * False while the web view is missing, so webBack can be called before onCreate without
     * failing.
     */
    protected boolean canGoBack() {
        return mWebView != null && mWebView.canGoBack();
    }

    /**
     * Returns true when it stepped back in page history, so a back handler can consume the key;
     * false leaves the back action to the caller.
     */
    public boolean webBack() {
        boolean webBack = canGoBack();
        if (webBack) {
            mWebView.goBack();
        }
        return webBack;
    }
}
