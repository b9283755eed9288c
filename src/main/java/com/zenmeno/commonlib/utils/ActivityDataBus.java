/*
 * Gives an activity and its fragments the same ViewModel instance per class. The Context and
 * Activity overloads cast to FragmentActivity through checkContext, which throws
 * IllegalContextException for any other type, and then reach the FragmentActivity overload.
 */
package com.zenmeno.commonlib.utils;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.zenmeno.commonlib.model.app.Navigate;
import com.zenmeno.commonlib.model.pkg.LiveDataProxy;
import com.zenmeno.commonlib.model.pkg.MsgProxy;

/**
 * 基于ViewModel实现数据存储与共享
 */
public class ActivityDataBus {
    public static <T extends ActivityShareData> T getData(Context mContext, Class<T> tClass) {
        return getData(checkContext(mContext), tClass);
    }

    public static <T extends ActivityShareData> T getData(Activity mActivity, Class<T> tClass) {
        return getData(checkContext(mActivity), tClass);
    }

    public static <T extends ActivityShareData> T getData(FragmentActivity mActivity, Class<T> tClass) {
        // The provider is scoped to the activity, so each call for the same class in the same
        // activity returns the same instance, kept across configuration changes.
        ViewModelProvider viewModelProvider = new ViewModelProvider(mActivity);
        return viewModelProvider.get(tClass);
    }

    private static FragmentActivity checkContext(Context context) {
        if (!(context instanceof FragmentActivity)) {
            throw new IllegalContextException();
        } else {
            return (FragmentActivity) context;
        }
    }
    //上下文类型不对的异常
    public static class IllegalContextException extends RuntimeException {
        public IllegalContextException() {
            super("ActivityDataBus 需要FragmentActivity作为上下文！");
        }
    }


    /**
     * Common shared state: a loading flag, navigation requests and one-time hint messages.
     */
    public static class ActivityShareData extends ViewModel {
        public final MutableLiveData<Boolean> ifLoading = new MutableLiveData<>();
        public final LiveDataProxy<Navigate> liveNavigate = new LiveDataProxy<>();
        public final MsgProxy msgText = new MsgProxy();
    }

}
