/*
 * A face check start screen. It loads four images from the system parameters, each with a local
 * drawable as fallback. Next asks the presenter for a token, and stratMogov opens an external app
 * with that token or offers a download page. isStartOut marks that the user has left: onPause
 * clears the activity intent, and the next onResume reads any data returned on the intent. An
 * empty return shows a dialog with retry and report choices. Results posted to liveMyEKeysResult
 * are trimmed and passed to decryptMoaData, and checkFail shows a failure panel that is inflated
 * once.
 */
package com.talmetec.service.page.ekyc.cardsubmit;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talmetec.common.BuddyApplication;
import com.talmetec.common.GR;
import com.talmetec.common.net.RequestManager;
import com.talmetec.common.repository.SystemParamRepository;
import com.talmetec.common.utils.Base64;
import com.talmetec.common.utils.IntentUtils;
import com.talmetec.common.utils.LangUtils;
import com.talmetec.common.utils.logs.BuddyLogsUtils;
import com.talmetec.common.view.ImageDrawableViewButton;
import com.talmetec.service.LR;
import com.talmetec.service.R;
import com.talmetec.service.databinding.ServiceFragmentMyEkeyFirstBinding;
import com.zenmeno.commonlib.utils.CodeUtils;

public class MyEKeyFirstFragment extends EkycCardChildFragment<ServiceFragmentMyEkeyFirstBinding> {
    /**
     * Set whenever stratMogov runs and cleared by the next onResume, so each departure is checked
     * once.
     */
    private boolean isStartOut = false;
    /**
     * Taken in initView. While it is null, checkFail does nothing.
     */
    ViewStub failView;
    /**
     * Failure panel inflated on the first failure and reused afterwards, so the retry listener is
     * attached only once.
     */
    View inflateView;

    @Override
    public int getLayoutId() {
        return R.layout.service_fragment_my_ekey_first;
    }

    /**
     * The scale type is set first, so it holds for the network image and for the fallback alike.
     * The local drawable is used when the parameter object or this key is missing.
     */
    void setNetImage(ImageDrawableViewButton imageDrawableViewButton, String paramKey, int resId) {
        imageDrawableViewButton.setImageScaleType(ImageView.ScaleType.CENTER_INSIDE);
        JSONObject systemParamJsonObject = SystemParamRepository.systemParamJsonObject;
        if (systemParamJsonObject != null) {
            JSONObject paramJsonObject = systemParamJsonObject.getJSONObject(paramKey);
            if (paramJsonObject != null) {
                String imageUrl = RequestManager.base.getPortalFileUrl() + paramJsonObject.getString(LangUtils.isEn() ? "" : "");
                imageDrawableViewButton.displayImage(imageUrl);
                return;
            }
        }
        // The resource id is passed boxed, as an Integer object, to displayImage.
        imageDrawableViewButton.displayImage(Integer.valueOf(resId));

    }

    @Override
    protected void initView() {

        failView = mViewBinding.vsCheckFail.getViewStub();

        setNetImage(mViewBinding.imgTop, "BuddyFaceCheckTopImage", com.talmetec.ekyc.R.drawable.ic_face_big_face_img);
        setNetImage(mViewBinding.imgHint1, "BuddyFaceCheckHintImage1", com.talmetec.ekyc.R.drawable.ic_face_hint_without_glasses);
        setNetImage(mViewBinding.imgHint2, "BuddyFaceCheckHintImage2", com.talmetec.ekyc.R.drawable.ic_face_hint_without_cap);
        setNetImage(mViewBinding.imgHint3, "BuddyFaceCheckHintImage3", com.talmetec.ekyc.R.drawable.ic_face_hint_light);

    }

    @Override
    protected void initListener() {

        // The retry button in the failure panel calls performClick on this button, so a retry also
        // starts here.
        mViewBinding.btnNext.setOnClickListener(view -> presenter.createTokenForMyEKeys());

    }


    /**
     * The flag is set before either branch, so even when the install prompt is shown, the next
     * resume is treated as a return.
     */
    public void stratMogov() {
        isStartOut = true;
        if (IntentUtils.isAppInstalled("")) {
            String appPath = "";
            // The token is read from the current value held by liveMyEKeysToken and appended to
            // appPath.
            appPath += (String) shareData.liveMyEKeysToken.getValue().getValue() + "";

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appPath));
            // FLAG_ACTIVITY_NEW_TASK starts the external app in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } else {
            // The confirm button opens the "android" URL from the "BuddyGovMoUrl" parameter
            // through a browser chooser. Nothing opens if that parameter or its value is missing.
            showMessageDialog(GR.string.buddyCommon_tipAppPleaseInstall, (dialog, which) -> {
                dialog.dismiss();
                JSONObject systemParamJsonObject = SystemParamRepository.systemParamJsonObject;
                if (systemParamJsonObject != null) {
                    JSONObject urlJsonObject = systemParamJsonObject.getJSONObject("BuddyGovMoUrl");
                    if (urlJsonObject != null && CodeUtils.isNotEmpty(urlJsonObject.getString("android"))) {
                        Intent openBrowser = new Intent();
                        openBrowser.setAction(Intent.ACTION_VIEW);
                        openBrowser.setData(Uri.parse(urlJsonObject.getString("android")));
                        // resolveActivity checks that some installed app can handle the view
                        // intent. If none can, a toast is shown instead of the chooser.
                        if (openBrowser.resolveActivity(BuddyApplication.getInstance().getPackageManager()) != null) {
                            startActivity(Intent.createChooser(openBrowser, GR.string.buddyCommon_hintSelectBrowser));
                        } else {
                            shareData.msgText.setToastMsg(GR.string.buddyCommon_tipGoOutWebFail);
                        }
                    }
                }
            }, (dialog, which) -> {
                dialog.dismiss();
            });

        }
    }

    @Override
    public void onPause() {
        if (isStartOut) {
            // Clearing the activity intent before leaving means onResume cannot mistake the intent
            // that started the activity for data returned by the external app.
            mContext.setIntent(null);
        }
        super.onPause();
    }

    @Override
    protected void initObserve() {
        // The value is expected to be wrapped in quotes. substring drops its first and last
        // characters, so "\"abc\"" becomes "abc", and the result is Base64 encoded before
        // decryption.
        shareData.liveMyEKeysResult.observe(this, event -> {
            String contentUrl = event.getValue();
            // 去掉前后的引号
            contentUrl = contentUrl.substring(1, contentUrl.length() - 1);

            // 去解析body
            presenter.decryptMoaData(Base64.encode(contentUrl));
        });
    }

    public void showDialog() {
        // The problem button reports the failure with a null argument. The retry button requests a
        // new token, which restarts the flow.
        showMessageDialog(GR.string.buddyCommon_titleReminder, LR.string.BuddyEkycFaceStart_dialogFailHint, LR.string.BuddyEkycFaceStart_btnHaveProblem, (dialog, which) -> {
            dialog.dismiss();
            presenter.failReportForMoa(null);
        }, LR.string.BuddyEkycFaceStart_btnRetry, (dialog, which) -> {
            dialog.dismiss();
            presenter.createTokenForMyEKeys();
        });
    }

    @Override
    public void onResume() {
        // The flag is cleared before the intent is read, so later resumes without a new departure
        // skip this check. Empty data shows the dialog; non-empty data is only logged here.
        if (isStartOut) {
            isStartOut = false;
            String body = null;
            Intent it = mContext.getIntent();
            if (it != null) {
                body = it.getDataString();
            }
            if (CodeUtils.isEmpty(body)) {
                showDialog();
            } else {
                BuddyLogsUtils.d(body);
            }
        }
        super.onResume();
    }

    /**
     * Sets the binding's checkFail flag and shows the panel. On the first call it inflates the
     * panel; after that it makes the same view visible again. The panel's description text is set
     * on every call according to type.
     */
    public void checkFail(String type) {
        if (failView != null) {
            mViewBinding.setCheckFail(true);
            if (inflateView == null) {
                inflateView = failView.inflate();
                // Retry hides the panel and resets the binding flag before clicking Next again.
                inflateView.findViewById(R.id.btn_retry).setOnClickListener(v -> {
                    inflateView.setVisibility(View.GONE);
                    mViewBinding.setCheckFail(false);
                    mViewBinding.btnNext.performClick();
                });
            } else {
                inflateView.setVisibility(View.VISIBLE);
            }
            String desc;
            if (type.equals("")) {
                desc = LR.string.BuddyEkycFaceStart_verifyFailDescOfReApply;
            } else if (type.equals("")) {
                desc = LR.string.BuddyEkycFaceStart_verifyFailDescOfRetry;
            } else {
                desc = "";
            }
            ((TextView) inflateView.findViewById(R.id.tv_desc)).setText(desc);
        }
    }
}
