/*
 * Answers network questions by delegating to NetworkUtils: whether a connection exists, whether
 * the network is available, and whether Wi-Fi is connected.
 */
package com.zenmeno.commonlib.utils;

import android.app.Application;

import com.blankj.utilcode.util.NetworkUtils;

/**
 * 网络工具类
 */
public class NetUtils {

    /**
     * 是否存在网络
     */
    public static boolean isNet(Application context) {
        return NetworkUtils.isConnected();
    }

    /**
     * 网络是否可用
     *
     * @return true：可用
     */
    public static boolean isAvailable(Application ctx) {
        return NetworkUtils.isAvailable();
    }

    /**
     * wifi网络是否连接
     */
    public static boolean isWifiNet(Application ctx) {
        return NetworkUtils.isWifiConnected();
    }
}
