/*
 * Sends an app-internal broadcast: it tags the intent with an integer notify type, targets
 * NotifyReceiver.ACTION_NOTIFY and limits delivery to the app's own package.
 */
package com.icbc.oisc.imlite.core;

import android.content.Intent;

import com.icbc.oisc.receiver.NotifyReceiver;
import com.icbc.oisc.utils.ContextHelper;

public class BroadcastHelper
{

    /**
     * 发送广播通知
     *
     * @param notifyType 广播类型
     * @param intent     意图
     */
    public static void notifyEvent(int notifyType, Intent intent)
    {
        if (intent == null)
        {
            intent = new Intent();
        }
        // The key is reserved, so a caller that already set it gets IllegalArgumentException.
        if (intent.hasExtra("extra_notify_type"))
        {
            throw new IllegalArgumentException("illegal extra \"extra_notify_type\"");
        }
        intent.putExtra("extra_notify_type", notifyType);
        intent.setAction(NotifyReceiver.ACTION_NOTIFY);
        // Without a context, nothing is sent and no error is reported.
        if (ContextHelper.getContext() != null)
        {
            intent.setPackage(ContextHelper.getContext().getPackageName());
            ContextHelper.getContext().sendBroadcast(intent);
        }

    }
}
