/*
 * Base for controllers that hold a view of type T until destroy, which disposes the subclass's
 * RxJava subscriptions and then drops the view.
 */
package com.zenmeno.commonlib.base;

import com.blankj.utilcode.util.LogUtils;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public abstract class DIYViewController2<T> {
    private T mView;

    public DIYViewController2(T mView) {
        this.mView = mView;
    }

    protected T getView() {
        // The view is null after destroy or when the constructor got null; that is logged as an
        // error and null is returned anyway.
        if (mView == null) {
            LogUtils.e(this);
        }
        return mView;
    }

    protected abstract CompositeDisposable getDisposable();

    public void destroy() {
        if (getDisposable() != null) {
            getDisposable().dispose();
        }
        LogUtils.d(this);
        mView = null;
    }
}
