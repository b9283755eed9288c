/*
 * Hosts a shared Flutter member screen inside a native tab and keeps it in sync with the current
 * member over FlutterBoost events. initView places the fragment from FlutterManage into
 * content_layout and then calls initListener. initListener registers two listeners and pushes the
 * member id to Flutter. The two ListenerRemover fields are the state shared by initListener and
 * removeListener. Hiding the tab or destroying its view removes both listeners, and showing the
 * tab again registers them anew and resends the member id. A BuddyWebView is also created in
 * initView, resumed on onResume and on show, and destroyed with the view.
 */
package com.talmetec.common.flutter;

import androidx.fragment.app.Fragment;

import com.talmetec.common.BuddyApplication;
import com.talmetec.common.GR;
import com.talmetec.common.R;
import com.talmetec.common.Theme_C;
import com.talmetec.common.base.BuddyFragment;
import com.talmetec.common.databinding.FragmentMainGiftBinding;
import com.talmetec.common.db.model.AppConfig;
import com.talmetec.common.utils.LogUtil;
import com.idlefish.flutterboost.EventListener;
import com.idlefish.flutterboost.ListenerRemover;
import com.zenmeno.commonlib.utils.bar.StatusBarUtil;
import com.zenmeno.commonlib.view.BuddyWebView;

import java.util.HashMap;
import java.util.Map;

public class MainGiftFragment  extends BuddyFragment<FragmentMainGiftBinding> {


    /**
     * Created in initView and released in onDestroyView; the null checks elsewhere cover the time
     * after destruction.
     */
    BuddyWebView mWebView;
    /**
     * Handles for the two FlutterBoost registrations; removeListener only acts when both are set,
     * and it nulls both.
     */
    ListenerRemover remover;
    ListenerRemover statusBarRemover;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_gift;
    }

    @Override
    protected void initView() {
        mWebView = new BuddyWebView(getContext());
        mViewBinding.appbar.setTitle(GR.string.buddyHomeTab_giftRedemption);
        Fragment memberFlutterFragment = FlutterManage.getInstance().getMemberFlutterFragment();
        // Adds the shared fragment only if it is not attached elsewhere and the container is still
        // empty, so a recreated view does not add it a second time.
        if (!memberFlutterFragment.isAdded() && getChildFragmentManager().findFragmentById(R.id.content_layout) == null) {
            getChildFragmentManager().beginTransaction().add(R.id.content_layout, memberFlutterFragment).commit();
        }
        initListener();
    }

    public void setStatusBarTheme() {
        // Theme_C.getLight() true passes true to setStatusBarDarkTheme, false passes false.
        if (Theme_C.getLight()) {
            StatusBarUtil.setStatusBarDarkTheme(mContext, true);
        } else {
            StatusBarUtil.setStatusBarDarkTheme(mContext, false);
        }
    }

    @Override
    protected void initObserve() {

    }

    @Override
    protected void initListener() {

        // Reads the config before registering; this snapshot is what gets sent at the end, so the
        // LiveData must already hold a value or getMemberId fails.
        AppConfig value = BuddyApplication.getInstance().getLiveAppConfig().getValue();
        FlutterManage.getInstance().initParameter();
        // When Flutter asks for the active member, parameters are refreshed and the latest config
        // is read again, not the snapshot.
        EventListener listener = (name, arguments) -> {
            switch (name) {
                case "getActiveAcctMember":
                    LogUtil.e("EventListener getActiveAcctMember");
                    FlutterManage.getInstance().initParameter();
                    updateMemberToFlutter(BuddyApplication.getInstance().getLiveAppConfig().getValue());
                    break;
            }
        };

        EventListener statusBarListener = (name, arguments) -> {
            switch (name) {
                case "setMemberStatusBar":
                    setStatusBarTheme();
                    break;
            }
        };
        remover = FlutterManage.getInstance().initListener("getActiveAcctMember", listener);
        statusBarRemover = FlutterManage.getInstance().initListener("setMemberStatusBar", statusBarListener);
        // Sends once on every registration, so each time the tab is shown Flutter gets the current
        // member without asking.
        updateMemberToFlutter(value);


    }


    private void updateMemberToFlutter(AppConfig value) {
        Map<String, Object> map = new HashMap<>();
        map.put("memberId", value.getMemberId());
        FlutterManage.getInstance().sendEvent("activeAcctMemberUpdate", map);
    }

    private void removeListener() {
        if (remover != null && statusBarRemover != null) {
            remover.remove();
            remover = null;
            statusBarRemover.remove();
            statusBarRemover = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        LogUtil.e("MainGiftListFragment onHiddenChanged :" + hidden);
        // Hiding drops both listeners; showing resumes the web view and re-runs initListener,
        // which registers fresh listeners and sends the member id again.
        if (hidden) {
            removeListener();
        } else {
            if (mWebView != null) {
                mWebView.onResume();
                mWebView.resumeTimers();
            }
            initListener();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
            mWebView.resumeTimers();
        }
    }

    @Override
    public void onDestroyView() {
        removeListener();
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroyView();
    }
}
