/*
 * Takes a route URI from the extra keyed by Uri's simple class name, or else from the intent data,
 * and shows a centered loading view while it decides where to send that URI. If a
 * BuddyEmptyActivity that reports itself as the main activity is already in the activity list, the
 * activity waits until the application's Flutter-engine-initialized LiveData is true. It then
 * passes the parsed URI to SchemePresenter and answers the presenter through the View callbacks
 * below. Otherwise it sends the URI to the splash route and finishes when that navigation arrives.
 * Messages posted to the shared ActivityDataBus data are shown as a toast or a confirm dialog, and
 * the activity finishes after them. permissionCategory holds a permission category across a login
 * round trip and is checked in onActivityResult before the jump is tried again.
 */
package com.talmetec.common.page;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.talmetec.common.BuddyApplication;
import com.talmetec.common.GR;
import com.talmetec.common.R;
import com.talmetec.common.arouter.StartCallback;
import com.talmetec.common.base.BuddyActivity;
import com.talmetec.common.constant.FirebaseC;
import com.talmetec.common.databinding.CommonActivitySchemeBinding;
import com.talmetec.common.db.model.AppConfig;
import com.talmetec.common.presenter.SchemePresenter;
import com.talmetec.common.utils.LogUtil;
import com.talmetec.common.view.BuddyLoadingView;
import com.zenmeno.commonlib.model.app.HintMessage;
import com.zenmeno.commonlib.utils.ActivityDataBus;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.therouter.TheRouter;
import com.therouter.router.Navigator;

import java.util.List;

public class SchemeActivity extends BuddyActivity<CommonActivitySchemeBinding> implements SchemePresenter.View {
    public final static String NOTICE_TITLE = "noticeTitle";
    public final static int SOURCE_SYSTEM_NOTICE = 0;
    public final static String SOURCE_KEY = "source";

    private String routeUriString;
    private ActivityDataBus.ActivityShareData shareData;
    private SchemePresenter schemePresenter;
    private String permissionCategory;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The transition is set before super.onCreate so the activity fades in.
        // setFinishOnTouchOutside(false) only has an effect if the theme makes the window
        // floating, and it keeps an outside touch from closing it.
        overridePendingTransition(R.anim.common_fade_in, R.anim.common_fade_out);
        setFinishOnTouchOutside(false);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        overridePendingTransition(R.anim.common_fade_in, R.anim.common_fade_out);
        setFinishOnTouchOutside(false);
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_activity_scheme;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initObserve() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent replaces the stored intent so initView reads the new URI rather than the one
        // that first started the activity.
        setIntent(intent);
        initView();
    }

    @Override
    protected void initView() {
        LogUtils.d("SchemeActivity>>initView");
        getIntent().getIntExtra(SOURCE_KEY, -1);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        // The loading view is centered in the root layout and stays there until the activity
        // finishes.
        mViewBinding.root.addView(new BuddyLoadingView(this), lp);

        if (getIntent() == null) {
            finish();
            return;
        }
        // android.intent.action.VIEW
        Bundle bundle = getIntent().getExtras();

        // The extra takes precedence over intent data. An intent carrying both routes by the
        // extra, which is the key SchemeActivityResultContract writes.
        if (bundle != null && CodeUtils.isNotEmpty(bundle.getString(Uri.class.getSimpleName()))) {
            routeUriString = bundle.getString(Uri.class.getSimpleName());
            // If a "FireBase" extra is present, it is wrapped in brackets and sent as a shortcut
            // click event, for example "abc" becomes "[abc]".
            String title = bundle.getString("FireBase");
            if (CodeUtils.isNotEmpty(title)) {
                FirebaseC.Shortcut.instance().sendClickEvent("[" + title + "]", "按鈕");
            }
        } else {
            // This is the fallback for plain ACTION_VIEW launches, where the URI arrives as intent
            // data.
            if (getIntent().getData() != null) {
                routeUriString = getIntent().getData().toString();
            } else {
                routeUriString = null;
            }
        }
        // There is no URI to route, so the activity closes at once.
        if (CodeUtils.isEmpty(routeUriString)) {
            finish();
            return;
        }
        if (CodeUtils.isEmpty(ActivityUtils.getActivityList())) {
            finish();
            return;
        }
        // A main BuddyEmptyActivity in the list means the app is already running, so the jump is
        // handled here. Without one, the cold-start path through splash is used.
        for (Activity activity : ActivityUtils.getActivityList()) {
            if (activity instanceof BuddyEmptyActivity) {
                if (((BuddyEmptyActivity) activity).isMainActivity()) {
                    checkJumpKey();
                    return;
                }
            }
        }
        // Splash receives the URI under the same extra key. This activity finishes only once the
        // navigation reports arrival.
        TheRouter.build("/splash/ActivitySplash")
                .withString(Uri.class.getSimpleName(), routeUriString)
                .navigation(this, new StartCallback() {
                    @Override
                    public void onArrival(@NonNull Navigator navigator) {
                        super.onArrival(navigator);
                        SchemeActivity.this.finish();
                    }
                });
    }

    private void checkJumpKey() {
        // 等 flutter 成功初始化，再往flutter push
        if (BuddyApplication.getInstance().getFlutterEngineInitialized().getValue() == null || !BuddyApplication.getInstance().getFlutterEngineInitialized().getValue()) {
            // The observer is bound to this activity's lifecycle. While the activity is active,
            // every later true emission calls checkJumpKeyAfterInitialized again.
            BuddyApplication.getInstance().getFlutterEngineInitialized().observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean initialized) {
                    if (initialized) {
                        checkJumpKeyAfterInitialized();
                    }
                }
            });
            return;
        }
        checkJumpKeyAfterInitialized();
    }

    /**
     * Subscribes to the shared message data once and creates the presenter once. It then sets the
     * result and asks the presenter to handle the parsed URI. Any exception from parsing or from
     * the presenter goes to startFail.
     */
    public void checkJumpKeyAfterInitialized(){
        // The null guard keeps a single observer even though this method runs again from
        // onNewIntent and onActivityResult.
        if (shareData == null) {
            shareData = ActivityDataBus.getData(this, ActivityDataBus.ActivityShareData.class);
            shareData.msgText.observe(this, event -> {
                if (event != null) {
                    HintMessage value = event.getValue();
                    if (value != null) {
                        // State 0 shows a toast and finishes. State 1 shows a confirm dialog whose
                        // confirm button runs the positive runnable, if there is one, and then
                        // finishes. Any other state is ignored.
                        switch (value.getState()) {
                            case 0: {
                                showMessage(value.getMessage());
                                finish();
                                break;
                            }
                            case 1: {
                                showConfirmMessage(value.getMessage(), dialog -> {
                                    if (value.getPositiveRunnable() != null) {
                                        value.getPositiveRunnable().run();
                                    }
                                    finish();
                                });
                                break;
                            }
                        }
                    }
                }
            });
        }
        if (schemePresenter == null) {
            schemePresenter = new SchemePresenter(this, shareData);
        }
        // A caller that started this activity for a result receives 1030 with an empty Intent when
        // it finishes.
        setResult(1030, new Intent());

        try {
            schemePresenter.initDataAndCheckJumpKey(Uri.parse(routeUriString));
        } catch (Exception e) {
            LogUtils.e(e);
            startFail();
        }
    }

    @Override
    protected int delayedFinishBefore() {
        return 0;
    }

    @Override
    public void finish() {
        super.finish();
        // 禁止系統的退出動畫
        overridePendingTransition(0, 0);
    }

    /**
     * startActivityForResult 請參考 StartCallback
     *
     * @param navigator          請傳入 TheRouter 內 .navigation 設置的參數
     * @param permissionCategory 權限類別
     */
    @Override
    public void startRouter(Navigator navigator, String permissionCategory) {
        // The category is stored only while logged out. onActivityResult compares it with the app
        // config once login returns.
        if (!BuddyApplication.getInstance().isLogin()) {
            this.permissionCategory = permissionCategory;
        }
        if (CodeUtils.isNotEmpty(ActivityUtils.getActivityList())) {
            for (Activity activity : ActivityUtils.getActivityList()) {
                if (activity instanceof BuddyEmptyActivity) {
                    if (((BuddyEmptyActivity) activity).isMainActivity()) {
                        // Only these two result routes get FLAG_ACTIVITY_NEW_TASK added before
                        // navigation.
                        if (navigator.getUrl().equals("/app/BuddyEsimServiceResult")
                                || navigator.getUrl().equals("/app/BuddyWifiDaypassResult")) {
                            navigator.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        // Request code 6666 is handled in the else branch of onActivityResult:
                        // RESULT_OK tries the jump again, and any other result finishes.
                        navigator.navigation(this, 6666, new StartCallback() {
                            @Override
                            public void onArrival(@NonNull Navigator navigator) {
                                super.onArrival(navigator);
                                // login pages keep this activity open for their result
                                if (navigator.getUrl().equals("/app/MainLogin")
                                        || navigator.getUrl().equals("/app/sasada45fdsfwbxFlutterFlag/FlutterFastLogin")
                                        || navigator.getUrl().equals("/app/sasada45fdsfwbxFlutterFlag/FlutterTraditionLogin")
                                        || navigator.getUrl().equals("/app/sasada45fdsfwbxFlutterFlag/FlutterBiometricLogin")) {
                                } else {
                                    SchemeActivity.this.finish();
                                }
                            }

                            @Override
                            public void onLost(@NonNull Navigator navigator, int resultCode) {
                                super.onLost(navigator, resultCode);
                                // A lost navigation always closes this activity.
                                SchemeActivity.this.finish();
                            }
                        });
                        return;
                    }
                }
            }
            // The list is non-empty but has no main activity, so splash opens without the URI and
            // this activity finishes at once. If the list is empty, neither branch runs.
            TheRouter.build("/splash/ActivitySplash")
                    .navigation(this, new StartCallback());
            finish();
        }
    }

    @Override
    public void startFail() {
        // With more than one activity, this one finishes. If the app is in the background, the
        // first of up to 20 running tasks whose base activity belongs to this package is brought
        // to the front. When this is the only activity, splash opens instead.
        if (ActivityUtils.getActivityList().size() > 1) {
            finish();
            if (!AppUtils.isAppForeground()) {
                ActivityManager manager = (ActivityManager) getSystemService(Service.ACTIVITY_SERVICE);
                List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(20);
                for (ActivityManager.RunningTaskInfo runningTaskInfo : runningTaskInfos) {
                    if (runningTaskInfo.baseActivity.getPackageName().equals(getPackageName())) {
                        Log.e("timerTask", "timerTask  pid " + runningTaskInfo.id);
                        Log.e("timerTask", "timerTask  processName " + runningTaskInfo.topActivity.getPackageName());
                        Log.e("timerTask", "timerTask  getPackageName " + getPackageName());
                        manager.moveTaskToFront(runningTaskInfo.id, 0x1);
                        break;
                    }
                }
            }
        } else {
            TheRouter.build("/splash/ActivitySplash")
                    .navigation(this, new StartCallback());
        }
    }

    @Override
    public void startOutWeb(String intentDataString) {
        // An empty string skips the browser step and only finishes.
        if (CodeUtils.isNotEmpty(intentDataString)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(intentDataString));
            // If some app can handle ACTION_VIEW for the URI, a chooser with the browser hint is
            // shown. Otherwise a failure toast goes through the shared message data.
            if (intent.resolveActivity(BuddyApplication.getInstance().getPackageManager()) != null) {
                intent.resolveActivity(BuddyApplication.getInstance().getPackageManager());
                ActivityUtils.startActivity(Intent.createChooser(intent, GR.string.buddyCommon_hintSelectBrowser));
            } else {
                shareData.msgText.setToastMsg(GR.string.buddyCommon_tipGoOutWebFail);
            }
        }
        // The activity finishes whether or not a browser was opened.
        finish();
    }

    @Override
    public void startCtmBuddyRouter(Navigator navigator) {
        LogUtil.e(navigator.getUrl());
        // This navigation uses no request code, so nothing comes back to onActivityResult and the
        // activity finishes right away.
        navigator.navigation(this, new StartCallback());
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 1111 with the user logged in and a category other than empty or
        // UNKNOWN, the current config decides the outcome. A config that rejects the category
        // shows a confirm dialog that finishes. A null or accepting config clears the category and
        // retries the jump. Any other case clears the category and finishes.
        if (requestCode == 1111) {
            // 回到 flutter 這邊
            String route = permissionCategory;
            if (BuddyApplication.getInstance().isLogin() && CodeUtils.isNotEmpty(route) && !route.equals(AppConfig.ServiceNumTypeEnum.UNKNOWN.getName())) {
                AppConfig value = BuddyApplication.getInstance().getLiveAppConfig().getValue();
                if (value != null && !value.getServiceNumTypeEnum().checkPermCategory(permissionCategory)) {
                    // 當前用戶無權查看，並不成功
                    showConfirmMessage(GR.string.buddyCommon_tipMenuDisable, dialog -> finish());
                    return;
                }
                permissionCategory = null;
                checkJumpKey();
                return;
            }
            permissionCategory = null;
            finish();
        } else {
            // Every other request code, including 6666 from startRouter, retries the jump on
            // RESULT_OK and finishes otherwise.
            if (resultCode == RESULT_OK) {
                checkJumpKey();
            } else {
                finish();
            }
        }
    }
}
