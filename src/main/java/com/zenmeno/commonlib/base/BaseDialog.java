/*
 * Dialog base that skips showing for a destroyed or finishing activity and swallows dismiss
 * failures when the activity is gone or unknown. It can also hold a minimum and a maximum green
 * time. After show, a non-cancelable dialog becomes cancelable once the maximum elapses, through
 * an RxJava timer delivered on the main thread; dismiss waits until the minimum has passed since
 * showing. The cancelable flag is tracked locally so the back key and the timers can read it, and
 * subclasses learn of changes through onSetCancelable.
 */
package com.zenmeno.commonlib.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatDialog;

import com.blankj.utilcode.util.LogUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public abstract class BaseDialog extends AppCompatDialog {
    /**
     * Both limits are in milliseconds; -1, or any value of 0 or less, turns that limit off.
     */
    private int greenTimeMax = -1;
    private int greenTimeMin = -1;
    private Disposable maxDisposable;
    private Disposable minDisposable;
    private long showTime;

    protected BaseDialog(Context context) {
        super(context);
    }

    protected BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setGreenTime(int min, int max) {
        greenTimeMin = min;
        greenTimeMax = max;
    }

    /**
     * Mirrors the value last given to setCancelable, starting true like a fresh dialog.
     */
    boolean cancelable = true;

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        if (this.cancelable != cancelable) {
            this.cancelable = cancelable;
            onSetCancelable(cancelable);
        }
    }

    protected void onSetCancelable(boolean cancelable) {
    }

    private boolean canceledOnTouchOutside = true;
    private boolean canceledOnTouchOutsideSet;

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        // A dialog closed by touching outside must also be cancelable, so enabling it forces
        // cancelable back to true without calling onSetCancelable.
        if (cancel && !cancelable) {
            cancelable = true;
        }
        canceledOnTouchOutside = cancel;
        canceledOnTouchOutsideSet = true;
    }

    protected boolean shouldWindowCloseOnTouchOutside() {
        // Until set explicitly, the answer comes from the theme attribute
        // windowCloseOnTouchOutside, defaulting to true, and is read only once.
        if (!canceledOnTouchOutsideSet) {
            TypedArray a = getContext().obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
            canceledOnTouchOutside = a.getBoolean(0, true);
            a.recycle();
            canceledOnTouchOutsideSet = true;
        }
        return canceledOnTouchOutside;
    }

    @Override
    public void show() {
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            if (activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
        }

        if (!isShowing()) {
            realShow();
            // showTime is reset only when the dialog was not showing before, so a repeated show
            // keeps the first start time for the minimum.
            showTime = System.currentTimeMillis();
        }

        //防误触 维持时间
        if (!cancelable && greenTimeMax > 0) {
            // Any earlier timer is disposed first, so repeated show calls restart the countdown
            // instead of stacking timers.
            maxDisposable = cancelTimeCheck(maxDisposable);
            maxDisposable = Single
                    .timer((long) greenTimeMax, TimeUnit.MILLISECONDS, Schedulers.computation())
                    .observeOn(Schedulers.from(new Handler(Looper.getMainLooper())::post))
                    .subscribe(next -> {
                        if (getContext() instanceof Activity) {
                            Activity activity = (Activity) getContext();
                            if (activity.isDestroyed() || activity.isFinishing()) {
                                return;
                            }
                        }
                        setCancelable(true);
                        LogUtils.d("++" + cancelable);
                    }, LogUtils::e);
        }

    }

    /**
     * Returns null after disposing a live subscription and otherwise hands back the argument
     * unchanged, which callers then overwrite.
     */
    private Disposable cancelTimeCheck(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        return disposable;
    }

    @Override
    public void dismiss() {
        // Example: min is 1000 and dismiss comes 300 ms after show. The interval ticks at 550, 800
        // and 1050 ms since show; the third tick passes the limit, the stream completes and
        // realDismiss runs.
        if (greenTimeMin > 0 && System.currentTimeMillis() - showTime < greenTimeMin) {
            minDisposable = cancelTimeCheck(minDisposable);
            minDisposable = Observable.interval(250, TimeUnit.MILLISECONDS, Schedulers.computation())
                    .takeUntil(item -> System.currentTimeMillis() - showTime > greenTimeMin)
                    .subscribe(next -> {
                    }, LogUtils::e, this::realDismiss);
        } else {
            realDismiss();
        }
    }

    private void realShow() {
        Context context = getContext();
        // Only one wrapper level is removed, so a dialog built with a themed wrapper still finds
        // its activity.
        if (context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (!activity.isDestroyed() && !activity.isFinishing()) {
                super.show();
            }
        } else {
            try {
                super.show();
            } catch (Throwable e) {
            }
        }
    }

    private void realDismiss() {
        // Stops a pending max-time timer so it cannot flip cancelable on a dismissed dialog.
        maxDisposable = cancelTimeCheck(maxDisposable);
        Context context = getContext();
        if (context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (!activity.isDestroyed() && !activity.isFinishing()) {
                super.dismiss();
            } else {
                try {
                    super.dismiss();
                } catch (Throwable e) {
                }
            }
        } else {
            try {
                super.dismiss();
            } catch (Throwable e) {
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (cancelable) {
            dismiss();
        }
    }
}
