/*
 * Embeds a Flutter page as a fragment on the cached engine and keeps the host activity's status
 * bar in line with the app theme. The theme is applied when the view is created and again whenever
 * Flutter sends "setFlutterStatusBar". That listener is registered in onViewCreated and removed in
 * onDestroyView, so each view lifetime holds exactly one.
 */
package com.talmetec.common.flutter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talmetec.common.Theme_C;
import com.talmetec.common.utils.LogUtil;
import com.idlefish.flutterboost.EventListener;
import com.idlefish.flutterboost.ListenerRemover;
import com.idlefish.flutterboost.containers.FlutterBoostFragment;
import com.zenmeno.commonlib.base.BaseActivity;
import com.zenmeno.commonlib.utils.bar.StatusBarUtil;

import javax.annotation.Nullable;

public class BuddyFlutterFragment extends FlutterBoostFragment {
    private BaseActivity mContext;
    ListenerRemover remover;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a BaseActivity, otherwise this cast throws ClassCastException.
        mContext = (BaseActivity) requireActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs before the Flutter view is built, so the bar matches the theme as soon as the page
        // appears.
        setStatusBarTheme();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventListener setStatusBarListener = (s, map) -> {
            switch (s) {
                case "setFlutterStatusBar":
                    setStatusBarTheme();
                    break;
                default:
                    break;
            }
        };
        remover = FlutterManage.getInstance().initListener("setFlutterStatusBar", setStatusBarListener);
    }

    public void setStatusBarTheme() {
        if (Theme_C.getLight()) {
            StatusBarUtil.setStatusBarDarkTheme(mContext, true);
        } else {
            StatusBarUtil.setStatusBarDarkTheme(mContext, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        LogUtil.e("BuddyFlutterFragment onHiddenChanged :" + hidden);
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroyView() {
        if (remover != null) {
            // Without this, FlutterBoost would keep a listener tied to a fragment whose view is
            // gone.
            remover.remove();
        }
        super.onDestroyView();
    }

}
