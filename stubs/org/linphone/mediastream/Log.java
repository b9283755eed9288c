// Stand-in for the Linphone media streamer's logger (org.linphone.mediastream.Log of the Linphone
// SIP/media engine; no registry serves it): the parts of a message joined and written to the
// Android log under the tag "Linphone".
package org.linphone.mediastream;

public final class Log {
    private static final String TAG = "Linphone";

    private Log() {
    }

    public static void d(Object... parts) {
        android.util.Log.d(TAG, join(parts));
    }

    public static void i(Object... parts) {
        android.util.Log.i(TAG, join(parts));
    }

    public static void w(Object... parts) {
        android.util.Log.w(TAG, join(parts));
    }

    public static void e(Object... parts) {
        android.util.Log.e(TAG, join(parts));
    }

    public static void e(Throwable error, Object... parts) {
        android.util.Log.e(TAG, join(parts), error);
    }

    private static String join(Object[] parts) {
        StringBuilder text = new StringBuilder();
        for (Object part : parts) {
            text.append(part);
        }
        return text.toString();
    }
}
