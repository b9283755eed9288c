// Stand-in for the SIMalliance Open Mobile API (org.simalliance.openmobileapi), the system library
// through which older phones reach the SIM's secure element (a device); no registry serves it. It
// goes through the platform's own Open Mobile API (android.se.omapi, Android 9 and later); where
// that is missing the service reports itself not connected.
package org.simalliance.openmobileapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class SEService {

    /** Told once the service is connected (or has failed to connect), on the main thread. */
    public interface CallBack {
        void serviceConnected(SEService service);
    }

    private android.se.omapi.SEService platform;

    public SEService(Context context, CallBack listener) {
        Handler main = new Handler(Looper.getMainLooper());
        Executor onMain = main::post;
        try {
            platform = new android.se.omapi.SEService(context, onMain, () -> listener.serviceConnected(this));
        } catch (RuntimeException | LinkageError e) {
            platform = null;
            main.post(() -> listener.serviceConnected(this));
        }
    }

    public boolean isConnected() {
        return platform != null && platform.isConnected();
    }

    public Reader[] getReaders() {
        if (!isConnected()) {
            throw new IllegalStateException("service not connected to system");
        }
        android.se.omapi.Reader[] readers = platform.getReaders();
        Reader[] result = new Reader[readers.length];
        for (int i = 0; i < readers.length; i++) {
            result[i] = new Reader(this, readers[i]);
        }
        return result;
    }

    public void shutdown() {
        if (platform != null) {
            platform.shutdown();
        }
    }
}
