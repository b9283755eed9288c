/*
 * Turns a service connection into onConnected and onDisconnected calls, unwrapping EkycService
 * from its binder. A null binder, or a binder of another type, produces no callback.
 */
package com.brimevio.main.hyperlandmark;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public abstract class EkycCallBack implements ServiceConnection {

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        if (binder != null) {
            if (binder instanceof EkycService.EkycBinder) {
                EkycService ekycService = ((EkycService.EkycBinder) binder).getService();
                onConnected(ekycService);
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        onDisconnected();
    }

    protected abstract void onConnected(EkycService ekycService);

    protected abstract void onDisconnected();
}
