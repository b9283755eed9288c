/*
 * Responds to connectivity broadcasts by updating the shared network type and state and
 * reconnecting or disconnecting the client socket. onReceive first makes sure the core service is
 * up; if it is not, it starts the services and ignores the event. Otherwise it posts
 * networkRunnable to the core work handler after a delay. The runnable reads the current Wi-Fi and
 * mobile state, records the type, and then either reconnects, forces a reconnect on a new network,
 * or marks the network bad.
 */
package com.obvalin.teatalk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import com.dalnetix.cinclientsocial.CinClient;
import com.android.api.utils.FinLog;
import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalkavsdk.SDKApp;

public class NetWorkChangeReceiver extends BroadcastReceiver {

    public static final String TAG = "NetWorkChangeReceiver";

    /**
     * Saved by onReceive so the delayed runnable can start the core service with an application
     * context.
     */
    private Context mContext;

    @Override
    public synchronized void onReceive(Context context, Intent intent) {
        if (!this.checkForService(context)) {
            return;
        }

        Trace.T("Network state: NetWorkChangeReceiver >> onReceive . Action == " + intent.getAction());
        mContext = context;

        Handler workHandler = CoreContext.getInstance().workHandler;
        FinLog.d("Network",
                "Network state: NetWorkChangeReceiver >> onReceive " + Thread.currentThread().getName() + " " + Thread.currentThread().getId());
        // Removing the pending runnable before reposting means only the last broadcast in a burst
        // is handled. For example, broadcasts at 0 ms, 400 ms and 900 ms lead to a single run at
        // 2400 ms.
        workHandler.removeCallbacks(networkRunnable);
        // 延迟1.5秒处理，合并短时间内的多次网络变化
        workHandler.postDelayed(networkRunnable, 1000 + 500);
    }

    public Runnable networkRunnable = new Runnable() {
        @Override
        public void run() {
            if (CoreContext.getInstance() == null) { //not yet inited
                if (mContext != null) {
                    Trace.T("NetWorkChangeReceiver active app");
                    SDKApp.app().initialize_core_service(mContext.getApplicationContext());
                }
            }

            // Reconnecting is wanted only when a user is logged in and the shared state is not
            // already connected.
            boolean reconnect = false;
            if (CoreContext.getInstance().mActiveUser == null) {
                //not login
                Trace.T("user not exist");
                reconnect = false;
            } else {
                reconnect = true;
            }

            if (CoreContext.netWorkState.isNetworkConnected()) {
                Trace.T("network connnected already");
                reconnect = false;
            }

            try {

                ConnectivityManager cm = (ConnectivityManager)CoreContext.getInstance().getContext()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = cm.getActiveNetworkInfo();// 获得网络连接信息

                NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                NetworkInfo.State mobile = mobileInfo == null ? NetworkInfo.State.UNKNOWN : mobileInfo.getState();
                NetworkInfo.State wifi = wifiInfo == null ? NetworkInfo.State.UNKNOWN : wifiInfo.getState();
                boolean hasNetwork = false;

                // Wi-Fi is checked before mobile, so with both connected the type is recorded as 2
                // (Wi-Fi); with neither it is 0.
                if (wifi == NetworkInfo.State.CONNECTED) {
                    FinLog.d("Network", "Network state: NetWorkChangeReceiver >> onReceive . type == NETWORK_TYPE_WIFI");
                    CoreContext.netWorkState.setNetworkType((byte) 2);
                    hasNetwork = true;
                } else if (mobile == NetworkInfo.State.CONNECTED) {
                    FinLog.d("Network", "Network state: NetWorkChangeReceiver >> onReceive . type == NETWORK_TYPE_GPRS");
                    CoreContext.netWorkState.setNetworkType((byte) 1);
                    hasNetwork = true;
                } else {
                    FinLog.d("Network", "Network state: NetWorkChangeReceiver >> onReceive . type == NETWORK_TYPE_NULL");
                    CoreContext.netWorkState.setNetworkType((byte) 0);
                    hasNetwork = false;
                }

                CinClient cl = CoreContext.getInstance().mCinClient;

                if (networkInfo != null && networkInfo.isAvailable()) {  // 网络可用，但是还要看账号有没有登录
                    if (reconnect) { // 重连的情况
                        FinLog.d("Network",
                                "Network state: NetWorkChangeReceiver >> onReceive . state == NETWORK_STATE_UNCONNECT");
                        // When reconnecting, the state is first set to 0 and, if a client exists,
                        // moved to 1 below.
                        CoreContext.netWorkState.setNetworkState((byte) 0);
                        if (cl != null) {
                            if(cl.needReconnect()){
                                FinLog.d("Network",
                                        "Network state: NetWorkChangeReceiver >> onReceive . need reconnect");
                                // The endpoint is split on ':' and parts 0 and 1 are used as host
                                // and port. An endpoint with no colon, or a port that is not a
                                // number, throws, and the catch below marks the network as bad.
                                String connAddr = CoreContext.getInstance().getSettingManager().getCommonSetting().getServerIpEndPoint();
                                String[] connAddrs = connAddr.split(":");
                                cl.connect(connAddrs[0], Integer.valueOf(connAddrs[1]), CoreContext.getInstance().mLogonWorker);
                            }else{
                                // 网络类型变化时断开后重新连接
                                if(hasNetwork){
                                    // The client does not report that it needs a reconnect, but a
                                    // network is present, so the socket is dropped and reopened on
                                    // the current interface.
                                    FinLog.e(TAG, TAG + "netWork type:now:" + CoreContext.netWorkState.getNetworkType());
                                    FinLog.d("Network",
                                            "Network state: NetWorkChangeReceiver >> onReceive . change network .. disconnect -> connect");
                                    cl.disconnect(false);
                                    String connAddr = CoreContext.getInstance().getSettingManager().getCommonSetting().getServerIpEndPoint();
                                    String[] connAddrs = connAddr.split(":");
                                    cl.connect(connAddrs[0], Integer.valueOf(connAddrs[1]), CoreContext.getInstance().mLogonWorker);

                                }
                            }
                            // Set whenever a client exists, even when neither connect branch ran.
                            CoreContext.netWorkState.setNetworkState((byte) 1);
                            FinLog.d("Network",
                                    "Network state: NetWorkChangeReceiver >> onReceive . state == NETWORK_STATE_CONNECTING");
                        }
                    }
                } else {
                    FinLog.d("Network",
                            "Network state: NetWorkChangeReceiver >> onReceive . state == NETWORK_STATE_BAD");
                    CoreContext.netWorkState.setNetworkState((byte) -1);

                    // 网络没启用，断开socket连接
                    if (reconnect) {
                        // The disconnect happens only when reconnect is true, that is, a user is
                        // logged in and the state was not connected.
                        cl.disconnect(false);
                    }

                }

            } catch (Exception e) {
                // Any exception, including a failed endpoint parse or connect, leaves the shared
                // state at -1.
                CoreContext.netWorkState.setNetworkState((byte) -1);
                e.printStackTrace();
            }
        }

    };

    /**
     * Returns true only when CoreContext exists and is initialized. Otherwise it sends the same
     * CoreService and Keep2 intents as FastBootReceiver and returns false, so the caller drops the
     * current event.
     */
    public boolean checkForService(Context context) {
        CoreContext coreCtx = CoreContext.getInstance();
        if (coreCtx != null && coreCtx.isInited()) {
            Trace.T("true");
            return true;
        }

        // 核心服务未初始化，拉起服务
        Trace.T("start service");
        String pkg = context.getPackageName();
        Trace.T(context.getPackageName());
        Intent it = new Intent();
        it.setAction("com.obvalin.teatalkavsdk.service.CoreService");
        it.setPackage(pkg);
        context.startService(it);
        Intent it2 = new Intent();
        it2.setAction("com.obvalin.teatalkavsdk.service.Keep2");
        it2.setPackage(context.getPackageName());
        context.startService(it2);
        return false;
    }

}
