/*
 * Debounces connectivity broadcasts: each one cancels any pending check and schedules a new one
 * 500 ms later on a private handler thread, so a burst of changes yields a single check. The check
 * records Wi-Fi, mobile or none as the network type on IMApp.mNetWorkState and then asks the
 * client manager to connect.
 */
package com.icbc.oisc.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

import com.icbc.oisc.application.IMApp;
import com.icbc.oisc.application.IMCore;
import com.icbc.oisc.utils.ContextHelper;

public class NetWorkChangeReceiver extends BroadcastReceiver {
    /**
     * Bound to the looper of the thread started in the constructor, so posted checks run off the
     * main thread.
     */
    private Handler handler;

    public NetWorkChangeReceiver() {
        HandlerThread handlerThread = new HandlerThread("NetWorkChangeReceiver");
        handlerThread.start();
        // getLooper waits until the started thread has prepared its looper, so it does not return
        // null here.
        Looper looper = handlerThread.getLooper();
        handler = new Handler(looper);
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        Log.i("oisc", "网络状态发生改变!");
        // Removing before posting collapses bursts: for example, three broadcasts 200 ms apart
        // trigger one check, 500 ms after the last one.
        handler.removeCallbacks(networkRunnable);
        handler.postDelayed(networkRunnable, 500);
    }

    public Runnable networkRunnable = new Runnable() {

        @Override
        public void run() {
            try {
                ConnectivityManager connectivityManager =
                        (ConnectivityManager) ContextHelper.getContext()
                                .getSystemService(Context.CONNECTIVITY_SERVICE);
                @SuppressWarnings("static-access")
                NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(
                        connectivityManager.TYPE_MOBILE);
                // A null info leaves the state null, which then matches neither CONNECTED test
                // below.
                NetworkInfo.State mobile = mobileInfo != null ? mobileInfo.getState() : null; // 获取移动网络连接状态
                @SuppressWarnings("static-access")
                NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(
                        connectivityManager.TYPE_WIFI);
                NetworkInfo.State wifi = wifiInfo != null ? wifiInfo.getState() : null; // 获取Wifi网咯连接状态
                // 网络类型: 2 Wifi, 1 移动网络, 0 未知
                if (wifi == NetworkInfo.State.CONNECTED) {
                    IMApp.mNetWorkState.setNetWorkType((byte) 2);
                } else if (mobile == NetworkInfo.State.CONNECTED) {
                    IMApp.mNetWorkState.setNetWorkType((byte) 1);
                } else {
                    IMApp.mNetWorkState.setNetWorkType((byte) 0);
                }
                // connect() is called whatever type was recorded, including 0.
                IMCore.getInstance().getCinClientManager().connect();
            } catch (Exception e) {
                // getNetworkInfo returns null for an unsupported network type. Any other
                // exception ends here and connect() is then skipped.
                e.printStackTrace();
            }
        }
    };


}
