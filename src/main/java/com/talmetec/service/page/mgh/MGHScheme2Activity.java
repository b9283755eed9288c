/*
 * Handles an incoming request that carries a token. It shows a loading view, checks the token with
 * the server and, on success, sends the returned member, authorization and productId to Flutter as
 * a "replaceOtherMemberInfo" event before closing. Without app config it closes at once, and
 * without a token it opens a fixed Flutter route with the intent extras instead. Request errors
 * and messages posted to shareData are shown and also close the activity.
 */
package com.talmetec.service.page.mgh;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.talmetec.common.BuddyApplication;
import com.talmetec.common.arouter.ARouterUtils;
import com.talmetec.common.arouter.StartCallback;
import com.talmetec.common.base.BuddyActivity;
import com.talmetec.common.databinding.CommonActivitySchemeBinding;
import com.talmetec.common.db.model.AppConfig;
import com.talmetec.common.flutter.FlutterManage;
import com.talmetec.common.net.PortalReturnCode;
import com.talmetec.common.view.BuddyLoadingView;
import com.talmetec.service.api.Api;
import com.zenmeno.commonlib.utils.ActivityDataBus;
import com.zenmeno.commonlib.utils.CodeUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class MGHScheme2Activity extends BuddyActivity<CommonActivitySchemeBinding> {

    private Disposable disposable;
    ActivityDataBus.ActivityShareData shareData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The transition is set before super.onCreate, and touches outside do not close the
        // activity while the check runs.
        overridePendingTransition(com.talmetec.common.R.anim.common_loading_alpha_to_up, com.talmetec.common.R.anim.common_loading_alpha_to_down);
        setFinishOnTouchOutside(false);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return com.talmetec.common.R.layout.common_activity_scheme;
    }

    @Override
    protected void initView() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        // Adds a wrap-content loading view centered in the root layout.
        mViewBinding.root.addView(new BuddyLoadingView(this), layoutParams);
        shareData = ActivityDataBus.getData(mContext, ActivityDataBus.ActivityShareData.class);
        // Any message posted to the shared data is shown and then ends the activity.
        shareData.msgText.observe(this, event -> {
            if (event != null) {
                showMessage(event.getValue().getMessage());
                finish();
            }
        });

        AppConfig appConfig = BuddyApplication.getInstance().getLiveAppConfig().getValue();
        if (appConfig == null) {
            finish();
            return;
        }
        String token = getIntent().getStringExtra("token");
        if (CodeUtils.isEmpty(token)) {
            ARouterUtils.globalStart(getIntent().getExtras(), "/app/sasada45fdsfwbxFlutterFlag/srstegfgdfsfFlutterRouterMapFlag/FlutterGiftRedemptionDetail")
                    .navigation(this, new StartCallback());
            finish();
            return;
        }
        String productId = getIntent().getStringExtra("productId");
        // inApp is true only when the "web" extra is exactly "1".
        boolean inApp = "1".equals(getIntent().getStringExtra("web"));
        Map<String, Object> map = new HashMap<>();
        map.put("inApp", inApp);
        map.put("token", token);
        disposable = Api.getService()
                .checkToken(map)
                .doOnSubscribe(disposable1 -> {
                    shareData.ifLoading.postValue(true);
                })
                .map(response -> {
                    // Any exception thrown while checking the response skips the success callback
                    // and goes to the error callback.
                    PortalReturnCode.checkPortalCode(response);
                    return response.getData();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> shareData.ifLoading.postValue(false))
                .subscribe(data -> {
                    HashMap<String, Object> hashMap = new HashMap<>();
                    // The memberInfo value is cast unchecked to a map, and productId is null when
                    // the extra is absent.
                    hashMap.put("member", (Map<String, Object>) data.get("memberInfo"));
                    hashMap.put("authorizationNew", data.get("authorizationNew"));
                    hashMap.put("productId", productId);
                    FlutterManage.getInstance().sendEvent("replaceOtherMemberInfo", hashMap);
                    finish();
                }, throwable -> {
                    showMessage(throwable.getLocalizedMessage());
                    finish();
                });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initObserve() {

    }

    @Override
    public void finish() {
        // Closes without an exit animation.
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * 页面销毁前需要回调的任务
     */
    @Override
    protected int delayedFinishBefore() {
        return 0;
    }

    @Override
    protected void onDestroy() {
        // Disposing keeps a pending request from calling back into a destroyed activity.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }
}
