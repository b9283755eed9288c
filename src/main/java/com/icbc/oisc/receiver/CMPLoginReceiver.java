/*
 * Turns a CMP login-status broadcast into app-level notify events. Every status is first forwarded
 * as a connection-status event, then mapped to a logon success or failure event. A login (2) also
 * moves the pending temp user into the saved account and tells the client manager about the logon
 * on a background thread, while a keep-alive (1) only passes the version on. Statuses -99 and -96
 * also raise a disconnect event, and -97 may log the user out and raise a kick event, depending on
 * the failure type carried in the intent.
 */
package com.icbc.oisc.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dalnetix.cinclient.util.LogonFailedType;
import com.icbc.oisc.application.IMCore;
import com.icbc.oisc.imlite.core.BroadcastHelper;
import com.icbc.oisc.utils.IMLog;

/**
 * 描述： 接收CMP登录状态广播，并转发登录结果
 */
public class CMPLoginReceiver extends BroadcastReceiver {

    public CMPLoginReceiver() {
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        Log.i("oisc", "CMPLoginReceiver ACTION:" + intent.getAction());
        // -1 is the default when the "status" extra is absent; it matches no branch below and so
        // ends up as a logon failure.
        int loginStatus = intent.getIntExtra("status", -1);
        // Runs for every status, including unmatched ones, so the connection-status event always
        // carries the raw code.
        changeConnStatus(loginStatus);
        Log.i("oisc", "CMPLoginReceiver loginStatus：" + loginStatus);
        // 2: 登录成功, 1: 保活成功
        if (loginStatus == 2 || loginStatus == 1) {
            sendLoginResultBroadcast(true);
            if (loginStatus == 2) {
                // The account save and the client-manager callbacks run off the receiver's thread.
                // The intent is captured as final so the thread can still read the "version"
                // extra.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        long version = intent.getLongExtra("version", 0);
                        long userid = IMCore.getInstance().getCinClientManager().getUserid();
                        byte[] password = IMCore.getInstance().getCinClientManager().getPassword();
                        IMLog.i("===trace=conn==",
                                "message:" + "BroadcastReceiver:" + userid);
                        // With a user id of 0 or less, the temp user is left untouched and no
                        // system-config event is raised; onLogonOK and onKeepAliveOk still run.
                        if (userid > 0) {
                            IMCore.getInstance().getTempUser().setUserID(userid);
                            IMCore.getInstance().getTempUser().setPassword(password);
                            IMCore.getSystemSetting().saveAccount(IMCore.getInstance().getTempUser());
                            // The temp user is cleared only after saveAccount has taken it, so the
                            // order of these two calls matters.
                            IMCore.getInstance().setTempUser(null);
                            BroadcastHelper.notifyEvent(NotifyReceiver.NOTIFY_TYPE_UPDATE_SYSTEMCONFIG, new Intent());
                        }
                        // A login also counts as a keep-alive, so both callbacks fire, with
                        // version 0 if the extra is missing.
                        IMCore.getInstance().getCinClientManager().onLogonOK();
                        IMCore.getInstance().getCinClientManager().onKeepAliveOk(version);
                    }
                }).start();
            } else {
                // A keep-alive does no account work, so it is handled directly on the receiver's
                // thread.
                long version = intent.getLongExtra("version", 0);
                IMCore.getInstance().getCinClientManager().onKeepAliveOk(version);
            }
        } else if (loginStatus == -99 ||
                loginStatus == -96) {
            sendLoginResultBroadcast(false);
            BroadcastHelper.notifyEvent(NotifyReceiver.NOTIFY_TYPE_LOGON_DISCONN, new Intent());
        } else if (loginStatus == -97) {
            sendLoginResultBroadcast(false);
            // The failure reason travels as the serializable "message" extra. If it is absent, or
            // is a value other than the three checked below, nothing happens beyond the failure
            // event already sent.
            final LogonFailedType logonFailedType = (LogonFailedType) intent
                    .getSerializableExtra("message");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Each handled reason logs out with code 0 and sends a kick event; the three
                    // reasons are told apart only by the "errcode" extra.
                    if (logonFailedType == LogonFailedType.DeviceTokenIsNull) {
                        IMCore.getInstance().logout(0);
                        Intent notifyIntent = new Intent();
                        notifyIntent.putExtra("errcode", "");
                        BroadcastHelper.notifyEvent(NotifyReceiver.NOTIFY_TYPE_KICK, notifyIntent);
                    } else if (logonFailedType == LogonFailedType.LoginOnDeviceChangeFailed) {
                        IMCore.getInstance().logout(0);
                        Intent notifyIntent = new Intent();
                        notifyIntent.putExtra("errcode", "newdevice");
                        BroadcastHelper.notifyEvent(NotifyReceiver.NOTIFY_TYPE_KICK, notifyIntent);
                    } else if (logonFailedType == LogonFailedType.ErrorCmpPwd) {
                        IMCore.getInstance().logout(0);
                        Intent notifyIntent = new Intent();
                        notifyIntent.putExtra("errcode", "typeErrorCmpPwd");
                        BroadcastHelper.notifyEvent(NotifyReceiver.NOTIFY_TYPE_KICK, notifyIntent);
                    }

                }
            }).start();
        } else {
            sendLoginResultBroadcast(false);
        }
    }

    /**
     * NotifyReceiverHelper reads this value back under the key "status", defaulting to 0.
     */
    private void changeConnStatus(int loginStatus) {
        Intent StatusIntent = new Intent();
        StatusIntent.putExtra("status", loginStatus);
        BroadcastHelper.notifyEvent(NotifyReceiver.NOTIFY_TYPE_CONNSTATUS, StatusIntent);
    }

    /**
     * Both outcomes send an empty intent; only the notify type differs.
     */
    public void sendLoginResultBroadcast(boolean isLoginSuccess) {
        Intent loginIntent = new Intent();
        if (isLoginSuccess) {
            BroadcastHelper.notifyEvent(NotifyReceiver.NOTIFY_TYPE_LOGON_SUCCESS, loginIntent);
        } else {
            BroadcastHelper.notifyEvent(NotifyReceiver.NOTIFY_TYPE_LOGON_FAILED, loginIntent);
        }
    }


}
