/*
 * Declares the network contract: get and post requests whose results go to a BaseLoader.Listener,
 * image loading into a view or as a bitmap, and integer error codes.
 */
package com.icbc.pay.common.client;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import java.util.Map;

/**
 * 请求管理接口
 *
 */
public interface IRequestManager {

    /**
     * Zero is the only non-negative code here, so a result below zero signals failure.
     */
    int ERROR_NONE = 0;//无错

    /**
     * Failure codes run consecutively from -1 down to -5, keeping each distinct.
     */
    int ERROR_NETWORK = -1;

    int ERROR_PARSE = -2;

    int ERROR_RESPONSE = -3;

    int ERROR_REQUEST = -4;

    /**
     * The lowest code so far; a new one would take -6 to stay unique.
     */
    int ERROR_CRYPTY = -5;
    /**
     * 从网络获取数据
     */
    void getValues(String url, BaseLoader.Listener listener);

    /**
     * 从网络获取数据
     */
    void getValues(String url, BaseLoader.Listener listener, boolean isInterrupted);

    /**
     * 从网络提交数据获取返回数据
     */
    void postValues(String url, Map<String, String> postParams, BaseLoader.Listener listener);

    /**
     * 从网络提交JsonObject数据获取返回数据
     */
    void postValues(String url, String stringJson, BaseLoader.Listener listener);

    /**
     * 从网络提交JsonObject数据获取返回数据
     */
    void postValues(String url, String stringJson, BaseLoader.Listener listener, boolean flag);

    /**
     * 加载网络图片
     */
    void loadImage(String url, ImageView view, int defaultImageResId);

    /**
     * 从网络加载图片
     */
    Bitmap loadImagenoImage(String url, Context view);
}
