package com.zenmeno.commonlib.base;

import android.util.ArrayMap;

import com.zenmeno.commonlib.utils.ActivityDataBus;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;

/**
 * you can use this class for handling the business logic.
 */
public abstract class BasePresenter<V extends BaseView, B extends ActivityDataBus.ActivityShareData>{

    protected V view;
    protected B shareData;//in order to change data on different fragments,you should pass this data
    protected ArrayMap<Object, Disposable> maps;

    public B getShareData() {
        return shareData;
    }

    /**
     * Hidden so every presenter gets a view, shareData and a non-null maps.
     */
    private BasePresenter() {

    }

    /**
     * A BaseBindingFragment view cancels this presenter in its onDestroy. Any other view must call
     * cancelAll itself.
     */
    public BasePresenter(V view, B shareData) {
        this.view = view;
        if (view instanceof BaseBindingFragment) {
            ((BaseBindingFragment) view).addPresenter(this);
        }
        maps = new ArrayMap<>();
        this.shareData = shareData;
    }

    /**
     * you should call this method when make any requests.
     * @param tag object
     * @param disposable T
     */
    public void addRequest(Object tag, Disposable disposable) {
        // Reusing a tag replaces the entry without disposing the earlier request.
        maps.put(tag, disposable);
    }

    /**
     * you can use this method to dispose single request.
     * @param tag object
     */
    public void cancel(Object tag) {
        if (!maps.isEmpty()) {
            // Only a live request is disposed and removed. An entry already disposed stays in
            // maps.
            if (maps.get(tag) != null && !maps.get(tag).isDisposed()) {
                maps.get(tag).dispose();
                maps.remove(tag);
            }
        }
    }

    /**
     * you can use this method when this Activity was destroyed.
     */
    public void cancelAll() {
        if (!maps.isEmpty()) {
            // iterate over a copy, cancel() removes entries from maps
            for (Object key : new ArrayList<>(maps.keySet())) {
                cancel(key);
            }
        }
    }
}
