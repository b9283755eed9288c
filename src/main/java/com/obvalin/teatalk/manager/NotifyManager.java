/*
 * Listens for four app-wide broadcast actions, registering itself through the app's broadcast
 * wrapper in its constructor so that it receives them as soon as it exists.
 */
package com.obvalin.teatalk.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;

import com.android.api.broadcast.DataBroadcast;
import com.obvalin.teatalk.application.RCSAppContext;

public class NotifyManager implements DataBroadcast.DataBroadcasterListener {
    private BroadcastReceiver receiver;
    private boolean registered = false;

    public NotifyManager() {
        registerNotifyReceiver();
    }

    @Override
    public void onReceive(String action, int resultCode, Bundle foucsData) {
        // equals is called on action, so a null action throws a NullPointerException.
        if (action.equals("NOTIFY_LOG_OFF"))
        {
            return;
        }
        else if (action.equals("NOTIFY_ONLY_UPGRADE"))
        {
            return;
        }
        else if (action.equals("NOTIFY_CINCLIENT_LOGON") && resultCode == 1048579)
        {
            return;
        }
        else if (action.equals("NOTIFY_PC_UPLOAD_CONTACT_NOTIFICATION"))
        {
        }

    }

    public void createPCUploadContactDialog(Context context) {

    }


    /**
     * The filter lists the same four actions that onReceive tests.
     */
    private void registerNotifyReceiver() {
        receiver = RCSAppContext.getInstance().getBroadcast().getReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("NOTIFY_LOG_OFF");
        filter.addAction("NOTIFY_ONLY_UPGRADE");
        filter.addAction("NOTIFY_CINCLIENT_LOGON");
        filter.addAction("NOTIFY_PC_UPLOAD_CONTACT_NOTIFICATION");
        RCSAppContext.getInstance().getBroadcast().registerReceiver(receiver, filter);
    }

}
