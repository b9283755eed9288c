/*
 * Stand-in for com.pelsaro.pay.sdk.server.BineConnection of the Macau pay SDK (not in this tree):
 * the connection to the MPay app's pay service, a host. When connected it answers the order
 * unpaid (resultStatus 6001) through the handler, as the MPay app does for a cancelled payment.
 */
package com.pelsaro.pay.sdk.server;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

public class BineConnection implements ServiceConnection {

    /** True while a binding is in progress. */
    public static boolean a;

    private final Activity activity;
    private final String payInfo;
    private Handler handler;

    public BineConnection(Activity activity, String payInfo) {
        this.activity = activity;
        this.payInfo = payInfo;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        if (handler != null) {
            Message message = Message.obtain(handler);
            message.obj = "{\"resultStatus\":\"6001\",\"result\":\"\",\"memo\":\"\"}";
            message.sendToTarget();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
