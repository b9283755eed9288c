/*
 * Base for presenters that hold a view, the shared CommonElements and a map of live Rx
 * subscriptions keyed by caller-chosen objects; subclasses call cancel(key) and then
 * addRequest(key, ...), so a new request disposes the pending one with the same key.
 */
package com.talmetec.presenter;

import android.util.ArrayMap;

import com.talmetec.common.model.common.CommonElements;
import com.talmetec.contract.BaseView;
import com.talmetec.ui.CTMApplication;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class CommonPresenter<V extends BaseView> {

    protected CommonElements commonElements;
    protected V view;
    protected ArrayMap<Object, Disposable> maps;

    public CommonPresenter(V view, CommonElements commonElements) {
        this.view = view;
        this.commonElements = commonElements;
        maps = new ArrayMap();
    }

    /**
     * Reads CommonElements from the application context, which must already exist when this runs.
     */
    public CommonPresenter(V view) {
        this.view = view;
        commonElements = CTMApplication.getAppContext().getCommonElements();
        maps = new ArrayMap();
    }

    /**
     * put replaces a same-key entry without disposing it, which is why callers cancel first.
     */
    public void addRequest(Object key, Disposable observer) {
        maps.put(key, observer);
    }

    public void cancel(Object key) {
        if (!maps.isEmpty()) {
            Disposable observer = maps.get(key);
            // An entry that is already disposed stays in the map until addRequest overwrites its
            // key.
            if ((observer != null) && (!observer.isDisposed())) {
                observer.dispose();
                maps.remove(key);
            }
        }
    }

    public void cancelAll() {
        if (!maps.isEmpty()) {
            // iterate over a copy of the keys, cancel() removes entries from the map
            Iterator<Object> keyIterator = new ArrayList<>(maps.keySet()).iterator();
            while (keyIterator.hasNext()) {
                cancel(keyIterator.next());
            }
        }
    }
}
