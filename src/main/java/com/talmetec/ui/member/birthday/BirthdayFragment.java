/*
 * Shows a birthday-benefit page whose address comes from the host activity's intent extra
 * "BIRTHDAY_URL". An address ending in jpg or png is drawn as an image in pvImg; any other address
 * is loaded in an AdvancedWebView. initView checks the network first, then builds the share sheet
 * and web view, shows a loading dialog and asks the presenter for a status, which comes back
 * through showECardMiniGameStatus or onSearchError. The presenter reply, page loading and image
 * loading all close the same loading dialog; isLoadingPic keeps it open until the image request
 * ends. The share sheet's open action passes the same address to an external app through
 * ACTION_VIEW.
 */
package com.talmetec.ui.member.birthday;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;
import com.talmetec.contract.member.BirthdayBenefitContract;
import com.talmetec.databinding.ActivityBirthdayBenefitBinding;
import com.talmetec.model.json.response.BaseResponse;
import com.talmetec.presenter.member.BirthdayBenefitPresenter;
import com.talmetec.ui.common.base.BaseBindingFragment;
import com.talmetec.utils.NetWorkUtil;
import com.talmetec.utils.click.ClickProxy;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.analytics.FirebaseAnalytics;

import im.delight.android.webview.AdvancedWebView;

import java.util.UUID;

public class BirthdayFragment extends BaseBindingFragment<ActivityBirthdayBenefitBinding> implements BirthdayBenefitContract.View {
    private BottomSheetDialog dialog;
    private BirthdayBenefitPresenter presenter;
    private TextView tvOpen;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Set to true when an image request starts and cleared by either Glide callback; while it is
     * true the dismissLoadingDialog override does nothing, so the presenter reply cannot close the
     * dialog before the image arrives.
     */
    private boolean isLoadingPic = false;

    @Override
    protected void initView() {
        mViewBinding.appbar.ibShare.setImageResource(com.talmetec.R.drawable.ic_my_browser);
        mViewBinding.appbar.ibShare.setVisibility(View.VISIBLE);
        // With no network the dialog cannot be cancelled and its only button finishes the host
        // activity; the share sheet, web view and presenter are not set up on this path.
        if (NetWorkUtil.noHaveNet(getActivity())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(com.talmetec.R.string.msg_hint);
            builder.setMessage(getString(com.talmetec.R.string.msg_no_net));
            builder.setNegativeButton(com.talmetec.R.string.msg_confirm, (dialogInterface, i) -> getActivity().finish());
            builder.setCancelable(false);
            builder.create().show();
        } else {
            initShareDialog();
            // Posted to the title view's queue, so the text is set after the current
            // initialisation pass rather than during it.
            mViewBinding.appbar.tvTitle.post(() -> mViewBinding.appbar.tvTitle.setText(getString(com.talmetec.R.string.msg_birthday_benefit)));
            initWebView();
            // Closed by whichever of onPageFinished, onSearchError, showECardMiniGameStatus or the
            // Glide callbacks runs, subject to the isLoadingPic check.
            showLoadingDialog(getString(com.talmetec.R.string.msg_loading));
            presenter = new BirthdayBenefitPresenter(this, getApplication().getCommonElements());
            this.addPresenter(presenter);
            presenter.getECardMiniGameStatus();
        }
    }

    /**
     * 初始化分享dialog
     */
    private void initShareDialog() {
        final View view = LayoutInflater.from(mContext).inflate(com.talmetec.R.layout.layout_birthday_bottom, null);
        tvOpen = view.findViewById(com.talmetec.R.id.tvOpen);
        TextView tvCancel = view.findViewById(com.talmetec.R.id.tvCancel);
        dialog = new BottomSheetDialog(mContext);
        dialog.setContentView(view);
        tvOpen.setText(com.talmetec.R.string.msg_birthday_browser_open);
        // Opens the address externally; the sheet itself is only closed by the cancel button or by
        // the user.
        tvOpen.setOnClickListener(v -> openUrl());
        tvCancel.setOnClickListener(v -> dialog.dismiss());
    }


    private void initWebView() {

        mViewBinding.wbBirthdayBenefit.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Returning true means the view never follows a navigation on its own: addresses
                // containing "http" are reloaded in this view, and empty or other addresses are
                // ignored.
                if (!TextUtils.isEmpty(s) && s.contains("http")) {
                    webView.loadUrl(s);
                }
                return true;
            }
        });
        mViewBinding.wbBirthdayBenefit.setListener(mContext, new AdvancedWebView.Listener() {
            @Override
            public void onPageStarted(String url, Bitmap favicon) {
            }

            @Override
            public void onPageFinished(String url) {
                // Page loading is the last step on the web path, so the loading dialog is closed
                // here.
                dismissLoadingDialog();
            }

            @Override
            public void onPageError(int errorCode, String description, String failingUrl) {

            }

            @Override
            public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {

            }

            @Override
            public void onExternalPageRequest(String url) {
                // Requests for outside pages are only logged; nothing is opened for them.
                LogUtils.d(url);

            }
        });
        mViewBinding.wbBirthdayBenefit.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle(getString(com.talmetec.R.string.msg_remind));
                builder.setMessage(message);
                builder.setPositiveButton(getString(com.talmetec.R.string.msg_confirm), (dialogInterface, i) -> result.confirm());
                builder.setCancelable(false);
                // The JavaScript alert is shown as a native dialog only while the host activity is
                // alive; confirm() on its button lets the script continue.
                if (!mContext.isDestroyed()) {
                    builder.create().show();
                }
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle(getString(com.talmetec.R.string.msg_remind));
                builder.setMessage(message);
                // The confirm button resolves the page's confirm() as true; the cancel button and
                // back or outside cancellation both resolve it as false.
                builder.setPositiveButton(getString(com.talmetec.R.string.msg_confirm), (dialog, which) -> result.confirm());
                builder.setNegativeButton(getString(com.talmetec.R.string.msg_cancel), (dialog, which) -> result.cancel());
                builder.setOnCancelListener(dialog -> result.cancel());
                if (!mContext.isDestroyed()) {
                    builder.create().show();
                }
                return true;
            }
        });

        // Precondition: the host activity's intent carries "BIRTHDAY_URL".
        final String birthdayUrl = mContext.getIntent().getStringExtra("BIRTHDAY_URL");
        // The substring test is a quick prefilter; the split on literal dots then requires the
        // last segment to be exactly jpg or png. For example, ".../card.png" gives "png" and is
        // shown as an image, while ".../card.png?v=2" gives "png?v=2" and goes to the web view.
        boolean isPic = birthdayUrl.contains(".jpg") || birthdayUrl.contains(".png");
        if (isPic) {
            final String[] ss = birthdayUrl.split("\\.");
            final String s = ss[ss.length - 1];
            if (s.equals("jpg") || s.equals("png")) {
                isLoadingPic = true;
                showLoadingDialog(getString(com.talmetec.R.string.msg_loading));
                mViewBinding.pvImg.setVisibility(View.VISIBLE);
                // Posted so the view has been laid out and getWidth/getHeight return its real
                // size, which override() then uses to resize the decoded image.
                mViewBinding.pvImg.post(new Runnable() {
                    @Override
                    public void run() {
                        final int width = mViewBinding.pvImg.getWidth();
                        final int height = mViewBinding.pvImg.getHeight();

                        // A new random signature on each load gives the request a fresh cache key,
                        // so an earlier cached result never matches and the image is fetched
                        // again; skipMemoryCache also keeps it out of memory.
                        Glide.with(mContext).load(birthdayUrl.trim())
                                .error(com.talmetec.R.drawable.ic_pic_fail)
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.DATA)
                                .override(width, height)
                                .signature(new ObjectKey(UUID.randomUUID().toString()))
                                .listener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        // The flag is cleared before the dismiss call so that the
                                        // override lets it through; returning false lets Glide
                                        // show the error drawable.
                                        isLoadingPic = false;
                                        dismissLoadingDialog();
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        // Same order as on failure; returning false lets Glide put
                                        // the drawable into pvImg.
                                        isLoadingPic = false;
                                        dismissLoadingDialog();
                                        return false;
                                    }
                                })
                                .into(mViewBinding.pvImg);
                    }
                });
                // Only one of the two views is visible, and the return skips the web load.
                mViewBinding.wbBirthdayBenefit.setVisibility(View.GONE);
                return;
            }
        }
        // Non-image path: the page's own onPageFinished closes the loading dialog.
        mViewBinding.wbBirthdayBenefit.loadUrl(birthdayUrl);
        mViewBinding.wbBirthdayBenefit.setVisibility(View.VISIBLE);
        mViewBinding.pvImg.setVisibility(View.GONE);
    }


    @Override
    protected void initListener() {
        mViewBinding.appbar.ibShare.setOnClickListener(view -> dialog.show());
        mViewBinding.appbar.ibBack.setOnClickListener(new ClickProxy(view -> mContext.finish()));
    }

    @Override
    protected void initObserve() {

    }

    @Override
    public int getLayoutId() {
        return com.talmetec.R.layout.activity_birthday_benefit;
    }

    @Override
    public void onResume() {
        // Lifecycle calls are forwarded so the web view pauses, resumes and is released together
        // with the fragment.
        mViewBinding.wbBirthdayBenefit.onResume();
        super.onResume();
    }

    private void openUrl() {
        final Uri uri = Uri.parse(mContext.getIntent().getStringExtra("BIRTHDAY_URL"));
        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    @Override
    public void onPause() {
        mViewBinding.wbBirthdayBenefit.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        mViewBinding.wbBirthdayBenefit.onDestroy();
        super.onDestroy();
    }


    @Override
    public void dismissLoadingDialog() {
        // Ignores every dismiss request while an image is loading; for example, a presenter reply
        // that arrives first leaves the dialog open until Glide reports back.
        if (!isLoadingPic)
            super.dismissLoadingDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Forwarded so the web view receives results of activities it launched, such as a file
        // chooser.
        mViewBinding.wbBirthdayBenefit.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void setPresenter(BirthdayBenefitContract.Presenter presenter) {

    }

    @Override
    public String getResString(int resId) {
        return getString(resId);
    }

    @Override
    public void onSearchError(String error) {
        // Closes the loading dialog first, then shows the error text for the user to confirm.
        dismissLoadingDialog();
        showConfirmMessage(error);
    }

    @Override
    public void showECardMiniGameStatus(BaseResponse response) {
        dismissLoadingDialog();
        // The status string must be numeric; a non-numeric value makes parseInt throw
        // NumberFormatException.
        final int status = Integer.parseInt(response.getStatus());
        switch (status) {
            // 998 offers a choice: the first listener opens the address externally and the second
            // finishes the activity.
            case 998:
                showMessageDialog(response.getMessage(),
                        (dialog, which) -> openUrl(),
                        (dialog, which) -> mContext.finish());
                break;
            // Status 1 needs no action, so the loaded content stays as it is.
            case 1:
                break;
            default:
                // Any other status only shows the server message; the page stays open.
                showConfirmMessage(response.getMessage());
                break;
        }
    }
}
