/*
 * Hosts Flutter pages shown through FlutterBoost, applies the app theme to the status bar and
 * clears a cover image from the window. When the system recreates it from saved state, onCreate
 * finishes it and relaunches the app. Because the savedInstanceState field stays set, onPause and
 * onDestroy then swallow exceptions from their super calls. A listener for the Flutter
 * "setStatusBar" event is registered when the engine is configured and removed in onDestroy.
 * RecentKeyListener fills the group and imageView fields, and this class clears the image on
 * resume or focus.
 */
package com.talmetec.common.flutter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.talmetec.common.BuddyApplication;
import com.talmetec.common.GR;
import com.talmetec.common.Theme_C;
import com.talmetec.common.broadcast.RecentAppsReceiver;
import com.talmetec.common.page.dialog.BuddyTipsDialog;
import com.idlefish.flutterboost.EventListener;
import com.idlefish.flutterboost.ListenerRemover;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;
import com.zenmeno.commonlib.model.pkg.Event;
import com.zenmeno.commonlib.utils.bar.StatusBarUtil;
import com.zenmeno.commonlib.view.BuddyWebView;

import io.flutter.embedding.engine.FlutterEngine;

public class BuddyFlutterActivity extends FlutterBoostActivity {
    private RecentAppsReceiver receiver;
    /**
     * Kept so the later lifecycle methods know whether this instance was recreated by the system.
     */
    Bundle savedInstanceState;
    BuddyWebView buddyWebView;
    ViewGroup group;
    ImageView imageView;
    ListenerRemover remover;
    ListenerRemover statusBarRemover;
    public void setStatusBarTheme() {
        if (Theme_C.getLight()) {
            StatusBarUtil.setStatusBarDarkTheme(this, true);
        } else {
            StatusBarUtil.setStatusBarDarkTheme(this, false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
        // 被系统回收后重建时直接重启应用
        if (null != savedInstanceState) {
            // The recreated instance is finished and the whole app restarted; super.onCreate still
            // runs, with any exception ignored, because an Activity must call through to it.
            finish();
            AppUtils.relaunchApp();
            try { super.onCreate(savedInstanceState);
            }catch (Exception e){
            }
        } else {
            super.onCreate(savedInstanceState);
        }
        buddyWebView = new BuddyWebView(this);
        BarUtils.transparentStatusBar(this);
    }

    public Bitmap activityShot() {
        return getFlutterEngine().getRenderer().getBitmap();
    }

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        // Pushes the current parameters and theme to Flutter each time an engine is configured for
        // this activity.
        FlutterManage.getInstance().initParameter();
        EventListener setStatusBarListener = (s, map) -> {
            if ("setStatusBar".equals(s)) {
                setStatusBarTheme();
            }
        };
        // Held so onDestroy can remove the listener; otherwise FlutterBoost would keep calling
        // into a destroyed activity.
        statusBarRemover = FlutterManage.getInstance().initListener("setStatusBar", setStatusBarListener);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Once the window regains focus, the cover image added by RecentKeyListener is taken off
        // the decor view.
        if (hasFocus) {
            if (group != null) {
                for (int i = 0; i < group.getChildCount(); i++) {
                    group.removeView(imageView);
                }
            }
        }
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            // Signals the application that a screen has resumed, then resumes the web view's
            // rendering and timers; failures here are ignored so the cover image below is still
            // removed.
            BuddyApplication.getInstance().liveOnResume.setValue(new Event<>(true));
            if (buddyWebView != null) {
                buddyWebView.onResume();
                buddyWebView.resumeTimers();
            }
        } catch (Exception e) {

        }
        if (group != null) {
            for (int i = 0; i < group.getChildCount(); i++) {
                group.removeView(imageView);
            }
        }
    }

    @Override
    protected void onPause() {
        if (null != savedInstanceState) {
            try { super.onPause();
            }catch (Exception e){
            }
        } else {
            super.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        if (null != receiver) {
            receiver.unregister();
        }
        if (remover != null) {
            remover.remove();
        }
        if (statusBarRemover != null) {
            statusBarRemover.remove();
            statusBarRemover = null;
        }
        // Recreated instances were finished in onCreate, so errors from the super call are
        // swallowed.
        if (null != savedInstanceState) {
            try { super.onDestroy();
            }catch (Exception e){
            }
        } else {
            super.onDestroy();
        }
    }

    public void showConfirmMessage(String message, DialogInterface.OnDismissListener onDismissListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(GR.string.buddyCommon_titleReminder);
        builder.setMessage(message);
        builder.setNegativeButton(GR.string.buddyCommon_confirm, null);
        // The single button only closes the dialog; the caller's dismiss listener runs afterwards.
        builder.setOnDismissListener(onDismissListener);
        builder.create().show();
    }

    //弹框，点击后跳转到系统设置页面
    public void showNoLockDialog() {
        BuddyTipsDialog customerDialog = new BuddyTipsDialog.Builder(this)
                .setTitle(GR.string.buddyCommon_titleReminder)
                .setMessage(GR.string.buddyCommon_tipsNoDeviceLockError)
                .setNegativeButton(GR.string.buddyCommon_dialogButtonGotIt, (dialog) -> {
                    dialog.dismiss();
                }).setPositiveButton(GR.string.buddyCommon_dialogButtonGoSetting, (dialog) -> {
                    // Opens the general system settings screen so the user can set up a device
                    // lock.
                    startActivity(new Intent(Settings.ACTION_SETTINGS));
                    dialog.dismiss();
                }).create();
        customerDialog.show();
    }
}
