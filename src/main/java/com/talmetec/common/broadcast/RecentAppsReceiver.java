/*
 * Listens for the system broadcast that closes system dialogs and calls the listener when its
 * reason extra equals SYSTEM_HOME_RECENT_APPS or SYSTEM_XXX. Registration happens in the
 * constructor, so each instance receives broadcasts from the moment it is built until unregister
 * is called.
 */
package com.talmetec.common.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.zenmeno.commonlib.utils.CodeUtils;

public class RecentAppsReceiver extends BroadcastReceiver {

    private static final String SYSTEM_HOME_RECENT_APPS = "recentapps";
    private static final String SYSTEM_REASON = "reason";
    private static final String SYSTEM_XXX = "fs_gesture";

    private Context mContext;
    private OnKeyListener mListener;

    public interface OnKeyListener {
        void onRecentClick();
    }

    public RecentAppsReceiver(Context context, OnKeyListener listener) {
        this.mContext = context;
        this.mListener = listener;
        // Because registration happens here, unregister must be called once on the same context;
        // unregistering a receiver that is not registered makes the platform throw
        // IllegalArgumentException.
        context.registerReceiver(this, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS), Context.RECEIVER_EXPORTED);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!CodeUtils.isEmpty(intent.getAction())) {
            if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_REASON);
                // Broadcasts without a reason extra are ignored.
                if (reason != null) {
                    Log.d("MyReceiver::::::::::", reason);
                    if (reason.equals(SYSTEM_HOME_RECENT_APPS) || reason.equals(SYSTEM_XXX)) {
                        mListener.onRecentClick();
                    }
                }
            }
        }
    }

    public void unregister() {
        mContext.unregisterReceiver(this);
    }

}
