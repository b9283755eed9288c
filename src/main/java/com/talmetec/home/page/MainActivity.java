/*
 * Acts as the main activity hosting the home fragment. Before super.onCreate it loads language
 * strings and resets the push-token sent flag, then asks HomeTabFragment for a weather query
 * through the shared bus. onNewIntent turns the "fragment" path extra into a tab selection on the
 * same bus. Back presses go to the video player first, and onActivityResult runs a pending
 * login-gated route at most once.
 */
package com.talmetec.home.page;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.jzvd.Jzvd;

import com.blankj.utilcode.util.LogUtils;
import com.talmetec.common.BuddyApplication;
import com.talmetec.common.Theme_C;
import com.talmetec.common.arouter.StartRouterCheck;
import com.talmetec.common.databinding.CommonActivityFragmentBinding;
import com.talmetec.common.db.model.TabNavigate;
import com.talmetec.common.flutter.FlutterManage;
import com.talmetec.common.page.BuddyEmptyActivity;
import com.talmetec.common.utils.SPUtils;
import com.talmetec.common.utils.logs.BuddyLogsUtils;
import com.talmetec.home.LR;
import com.idlefish.flutterboost.FlutterBoost;
import com.zenmeno.commonlib.model.app.Navigate;
import com.zenmeno.commonlib.model.pkg.Event;
import com.zenmeno.commonlib.utils.ActivityDataBus;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.therouter.TheRouter;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.sentry.Breadcrumb;
import io.sentry.Sentry;
import io.sentry.SentryLevel;

public class MainActivity extends BuddyEmptyActivity {
    private HomeMainShareData shareData;
    private String defaultFragmentPath;

    @Override
    public boolean isMainActivity() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // FlutterBoost may not be ready yet; any exception here is swallowed and the language
            // setup is skipped.
            if (FlutterBoost.instance().getPlugin() != null) {
                FlutterManage.getInstance().initLang();
            }
        } catch (Exception e) {
            // FlutterBoost 尚未就緒時略過
        }

        LR.initString();
        // Marks the push token as unsent, so HomeTabFragment.onResume sends it again.
        SPUtils.put("sendGoogleToken", false);

        super.onCreate(savedInstanceState);
        shareData = ActivityDataBus.getData(mContext, HomeMainShareData.class);
        // HomeTabFragment observes this Event and queries the weather when its value is true.
        shareData.liveQueryWeatherAction.setValue(new Event<>(true));
    }

    @Override
    protected void loadParentFragment(String fragment) {
        // The "fragment" string is passed on to MainHome; if the router returns null, nothing is
        // loaded.
        Fragment mainHome = TheRouter.build("/home/MainHome").withString("fragment", fragment).createFragment();
        if (mainHome != null) {
            LogUtils.d("loadParentFragment" + mContext.getIntent().getStringExtra(Uri.class.getSimpleName()));
            loadFragment(mainHome, ((CommonActivityFragmentBinding) mViewBinding).flContent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setStatusBarTheme();

        // 主題未取得時重新生成
        if (CodeUtils.isEmpty(Theme_C.Color.color_text_normal)) {
            try {
                BuddyApplication.getInstance().initTheme();
                Breadcrumb breadcrumb = new Breadcrumb();
                breadcrumb.setCategory("手動報告");
                breadcrumb.setMessage("MainActivity主題檢測獲取失敗，重新生成");
                breadcrumb.setLevel(SentryLevel.INFO);
                Sentry.addBreadcrumb(breadcrumb);
            } catch (Exception e) {
                Breadcrumb breadcrumb = new Breadcrumb();
                breadcrumb.setCategory("手動報告");
                breadcrumb.setMessage("MainActivity主題檢測獲取失敗");
                breadcrumb.setLevel(SentryLevel.INFO);
                Sentry.addBreadcrumb(breadcrumb);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls, such as the "Uri" extra read in
        // HomeTabFragment.doAction, see this one.
        setIntent(intent);

        Single.just(intent)
                .subscribeOn(Schedulers.newThread())
                .<Intent>map(intent1 -> {
                    // A missing "fragment" extra makes equals throw; onErrorReturn logs it and the
                    // subscription ends quietly.
                    defaultFragmentPath = intent1.getStringExtra("fragment");
                    if (defaultFragmentPath.equals("/home/MainHome/BuddyMainTab")) {
                        shareData.liveNavigate.setValue(new Navigate(defaultFragmentPath, null));
                        shareData.liveSelectedTab.setValue(new TabNavigate());
                    } else {
                        // The last path segment becomes the tab code, for example
                        // "/home/MainHome/X" gives "X". With no seqNo, HomeTabFragment treats it
                        // as a selection made in code.
                        String[] myStrings = defaultFragmentPath.split("/");
                        TabNavigate tabNavigate = new TabNavigate();
                        tabNavigate.setCode(myStrings[myStrings.length - 1]);
                        shareData.liveSelectedTab.setValue(tabNavigate);
                    }

                    return intent1;
                })
                .onErrorReturn(throwable -> {
                    BuddyLogsUtils.e(throwable);
                    return new Intent();
                })
                .subscribe();
    }

    @Override
    public void onBackPressed() {
        // A true result means the video player consumed the press.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * 已登入時執行等待中的路由
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs the pending route only if the user is logged in by this result. It is cleared
        // either way, so a route that isn't run now is dropped.
        if (BuddyApplication.getInstance().isLogin() && shareData.waitStartRouter != null) {
            StartRouterCheck.checkAndStart(shareData.waitStartRouter, shareData);
        }
        shareData.waitStartRouter = null; // 只能執行一次
    }
}
