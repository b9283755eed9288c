/*
 * Acts as a short-lived loading screen that opens a merchant's Flutter page for the merchantCode
 * and path passed in the intent. initView shows a centred loading view and echoes share-data
 * messages as they arrive. If the app user is logged in, the presenter is asked to auto-login with
 * the merchant code, and it answers through startMerchant or error. Otherwise a stored token for
 * that merchant decides between the merchant login page and startMerchant. Every path ends in
 * finish(), so the activity never stays on the back stack, and finish swaps in a fade-out exit.
 */
package com.talmetec.home.page.externalMerchant;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.talmetec.common.BuddyApplication;
import com.talmetec.common.R;
import com.talmetec.common.arouter.ARouterUtils;
import com.talmetec.common.arouter.StartCallback;
import com.talmetec.common.base.BuddyActivity;
import com.talmetec.common.databinding.CommonActivitySchemeBinding;
import com.talmetec.common.db.model.AppConfig;
import com.talmetec.common.utils.ExternalMerchantSPUtils;
import com.talmetec.common.view.BuddyLoadingView;
import com.talmetec.home.presenter.externalMerchant.ExternalMerchantPresenter;
import com.zenmeno.commonlib.utils.ActivityDataBus;
import com.zenmeno.commonlib.utils.CodeUtils;

public class ExternalMerchantSchemeActivity extends BuddyActivity<CommonActivitySchemeBinding> implements ExternalMerchantPresenter.View {
    ExternalMerchantPresenter presenter;
    String merchantCode;
    String path;
    ActivityDataBus.ActivityShareData shareData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fade transition is set before super.onCreate.
        overridePendingTransition(R.anim.common_fade_in, R.anim.common_fade_out);
        // Tapping outside the window does not close it, so the flow cannot be cut off halfway by a
        // touch outside.
        setFinishOnTouchOutside(false);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_activity_scheme;
    }

    @Override
    protected void initView() {

        // Both extras are read as-is and may be null. They are forwarded unchanged to whichever
        // Flutter route is opened.
        merchantCode = getIntent().getStringExtra("merchantCode");
        path = getIntent().getStringExtra("path");
        shareData = ActivityDataBus.getData(mContext, ActivityDataBus.ActivityShareData.class);
        presenter = new ExternalMerchantPresenter(this,shareData);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        mViewBinding.root.addView(new BuddyLoadingView(this), layoutParams);
        // Shows messages posted on the share data while loading is in progress. A null message is
        // skipped.
        shareData.msgText.observe(this, msg -> {
            if (msg != null) {
                showMessage(msg.getValue().getMessage());
            }
        });

        // The app config is read once. A null config counts as not logged in, which falls through
        // to the stored-token check.
        AppConfig appConfig = BuddyApplication.getInstance().getLiveAppConfig().getValue();
        if (appConfig != null && appConfig.isLogin()) {
            presenter.merchantAutoLogin(merchantCode);

        } else {
            // The token is looked up per merchant code. With no token the user is sent to the
            // merchant login route, which receives the same merchantCode and path.
            if(CodeUtils.isEmpty( ExternalMerchantSPUtils.getInstance().getToken(merchantCode))){
                ARouterUtils
                        .globalStart("/app/sasada45fdsfwbxFlutterFlag/FlutterExternalMerchantLogin")
                        .withString("merchantCode", merchantCode)
                        .withString("path", path)
                        .navigation(mContext, new StartCallback());
                // Finishing right after navigating leaves only the Flutter page behind.
                finish();
            }else {
                startMerchant();
            }

        }
    }



    @Override
    public void finish() {
        super.finish();
        // Called after super.finish, this replaces the exit animation with a fade-out and uses no
        // animation for the page underneath.
        overridePendingTransition(0, R.anim.common_fade_out);
    }

    @Override
    protected void initListener() {

    }



    @Override
    protected void initObserve() {

    }

    @Override
    protected int delayedFinishBefore() {
        return 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void startMerchant() {
        ARouterUtils
                .globalStart("/app/sasada45fdsfwbxFlutterFlag/FlutterExternalMerchant")
                .withString("merchantCode", merchantCode)
                .withString("path", path)
                .navigation(mContext, new StartCallback());
        finish();
    }

    @Override
    public void error() {
        // The presenter calls this on failure. The activity just closes without opening any
        // merchant page.
        finish();
    }
}
