/*
 * Wraps a MutableLiveData that is built only on first use, so a value can be set before anything
 * observes. A value set before that point waits in a field and becomes the LiveData's initial
 * value when it is built. After that, writes go straight to the LiveData: synchronously on the
 * main thread, by posting from any other thread.
 */
package com.brimevio.main.hyperlandmark.pkg;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

public class LiveDataProxy<T> {

    private MutableLiveData<T> data;
    private T value;

    public LiveDataProxy(T value) {
        this.value = value;
    }

    public LiveDataProxy() {
    }

    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        getData().observe(owner, observer);
    }

    public LiveData<T> getData() {
        if (data == null) {
            if (value == null) {
                data = new MutableLiveData<>();
            }else {
                data = new MutableLiveData<>(value);
            }
        }
        return data;
    }

    public T getValue() {
        return getData().getValue();
    }

    /**
     * forcePost sends even a main-thread write through postValue, so observers see it later, and
     * of several quick posts only the last may arrive.
     */
    public void setValue(T val, boolean forcePost) {
        if (data == null) {
            this.value = val;
        } else {
            if (isMainThread() && !forcePost) {
                data.setValue(val);
            } else {
                data.postValue(val);
            }
        }
    }

    public void setValue(T val) {
        setValue(val, false);
    }

    private boolean isMainThread() {
        return Looper.getMainLooper().getThread().getId() == Thread.currentThread().getId();
    }

    /**
     * Re-emits the current value so observers run again; getValue builds the LiveData first, so
     * this write never lands in the value field.
     */
    public void callSelf() {
        setValue(getValue());
    }

    public void removeObservers(LifecycleOwner owner) {
        if (data != null) data.removeObservers(owner);
    }
}
