/*
 * Wraps a MutableLiveData that is created only on the first getData, observe or getValue call.
 * Until then setValue just stores into the value field, which later seeds the LiveData; after
 * that, writes go through setValue or postValue depending on the thread.
 */
package com.zenmeno.commonlib.model.pkg;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

public class LiveDataProxy<T> {
    private MutableLiveData<T> data;
    /**
     * Pending value for the not-yet-created LiveData; ignored once data exists.
     */
    private T value;

    public LiveDataProxy(T value) {
        this.value = value;
    }

    public LiveDataProxy() {
    }


    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        // Each call registers a new wrapper observer that forwards every change to the given one.
        getData().observe(owner, new Observer<T>() {
            @Override
            public void onChanged(T t) {
                observer.onChanged(t);
            }
        });
    }


    public LiveData<T> getData() {
        if (data == null) {
            // A null seed creates an empty LiveData, so new observers are not called with null on
            // registration.
            if (value == null) {
                data = new MutableLiveData<>();
            } else {
                data = new MutableLiveData<>(value);
            }
        }
        return data;
    }

    public T getValue() {
        return getData().getValue();
    }

    public void setValue(T value, boolean forcePost) {
        if (data == null) {
            this.value = value;
            return;
        }
        // On the main thread setValue dispatches at once, and if it throws the value is posted
        // instead; off the main thread, or with forcePost, postValue delivers later on the main
        // thread, and several posts before delivery yield only the last.
        if (isMainThread() && !forcePost) {
            try {
                data.setValue(value);
            } catch (Exception e) {
                data.postValue(value);
            }
        } else {
            data.postValue(value);
        }
    }


    public void setValue(T value) {
        setValue(value, false);
    }

    //判断当前是否是在主线程
    private boolean isMainThread() {
        // Compares the id of the current thread with that of the main looper's thread.
        return Looper.getMainLooper().getThread().getId() == Thread.currentThread().getId();
    }

    /**
     * 刷新数据自动回调
     */
    public void callSelf() {
        // Re-sends the current value so observers run again; it also creates the LiveData if it is
        // absent.
        setValue(getValue());
    }

    /**
     * 移除指定的生命周期观察者
     */
    public void removeObservers(@NonNull LifecycleOwner owner) {
        if (data != null) {
            data.removeObservers(owner);
        }
    }
}
