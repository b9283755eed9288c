/*
 * Forwards call signalling from the messaging client to the call service as intents: a live
 * request as raw bytes, a batch of offline messages as a parcelable list, or a kick-off notice as
 * a flag. Each entry point fetches the app context and builds an intent aimed at the service class
 * by name, carrying the current user id. It then passes the intent to startCallService, which
 * delivers it only if that service appears among the running services. The is_offline flag tells
 * the service which payload shape the message extra holds.
 */
package com.dalnetix.av;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalnetix.cinclient.CinClient;
import com.dalnetix.cinclient.CinClientEvent;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.CoreContext;

import java.util.ArrayList;

public class AVReceived {


    private CinClientEvent clientEvent;

    public AVReceived(CinClientEvent clientEvent) {
        this.clientEvent = clientEvent;
    }

    public static void receive(CinRequest request) {
        Trace.F();
        Context context = CoreContext.getInstance().getContext();

        // Without a context no intent can be addressed, so the request is logged and dropped.
        if (context == null) {
            Trace.F("CoreContext.getInstance().getContext()==null");
            return;
        }

        final Bundle bundle = new Bundle();
        // The request is serialised with toBytes so the service can parse it back; offline
        // messages travel under the same key as parcelables instead.
        bundle.putByteArray("message", request.toBytes());
        bundle.putBoolean("is_offline",false);

        Intent intent = new Intent();
        intent.setClassName(context, "com.obvalin.cakecalllib.cake.CallService");
        intent.putExtra("initUrl", true);
        intent.putExtra("mSelfID", CinClient._instance.getUserId());
        intent.putExtras(bundle);

        startCallService(context, intent);

    }

    public static void receiveOffLineMessage(ArrayList<CinMessage> messages) {
        Trace.F();
        Context context = CoreContext.getInstance().getContext();

        if (context == null) {
            Trace.F("CoreContext.getInstance().getContext()==null");
            return;
        }

        final Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("message", messages);
        bundle.putBoolean("is_offline",true);

        Intent intent = new Intent();
        intent.setClassName(context, "com.obvalin.cakecalllib.cake.CallService");
        intent.putExtra("initUrl", true);
        intent.putExtra("mSelfID", CinClient._instance.getUserId());
        intent.putExtras(bundle);
        startCallService(context, intent);

    }

    public static void receiveKickOffMessage(){
        Trace.F();
        Context context = CoreContext.getInstance().getContext();

        if (context == null) {
            Trace.F("CoreContext.getInstance().getContext()==null");
            return;
        }

        final Bundle bundle = new Bundle();
        bundle.putBoolean("is_offline",false);
        // No message extra is added here; the service is told only that this device was kicked.
        bundle.putBoolean("NOTIFY_KICK_DEVICE",true);

        Intent intent = new Intent();
        intent.setClassName(context, "com.obvalin.cakecalllib.cake.CallService");
        intent.putExtra("initUrl", true);
        intent.putExtra("mSelfID", CinClient._instance.getUserId());
        intent.putExtras(bundle);
        startCallService(context, intent);
    }

    // Only hands the intent over when the call service is already running
    private static void startCallService(Context context, Intent intent){
        try {
            if (isServiceRunning(context, "com.obvalin.cakecalllib.cake.CallService")) {
                Trace.D("服务已经启动");
                context.startService(intent);
            }
        } catch (Exception e) {
            // Any failure to start the service is printed and swallowed, so callers get no signal
            // that delivery failed.
            e.printStackTrace();
        }
    }

    private static boolean isServiceRunning(Context context, String serviceName) {

        if (TextUtils.isEmpty(serviceName)) {
            return false;
        }

        ActivityManager myManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Looks at up to 1000 running services and compares each full class name with serviceName;
        // an empty name has already returned false before this system call.
        ArrayList<ActivityManager.RunningServiceInfo> runningService = (ArrayList<ActivityManager.RunningServiceInfo>) myManager.getRunningServices(1000);
        for (int i = 0; i < runningService.size(); i++) {
            if (runningService.get(i).service.getClassName().equals(serviceName)) {
                return true;
            }
        }
        return false;
    }
}
