/*
 * Request helper whose callers receive either a response string, or a failure code with a string,
 * through Listener. The GET, POST, image and sendToEnpty methods each forward their arguments and
 * a fixed index to the native dispatcher. appendParams joins a map into a key=value string.
 */
package com.icbc.pay.common.client;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.fort.andJni.JniLib1717145506;
import com.icbc.pay.common.crypt.ICBCDataEncUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class BaseLoader {

    public interface Listener {

        void onSuccess(String response);

        void onFailure(int code, String response);
    }

    private IRequestManager mRequestManager;

    /**
     * Computed once at class initialization by applying ICBCDataEncUtils.encBase64 to "2".
     */
    private static String deviceflag = ICBCDataEncUtils.encBase64("2");

    // Joins the entries as key=value pairs separated by '&'.
    private StringBuffer appendParams(Map<String, String> map) {
        // Entries are copied into a new HashMap, so pair order follows HashMap iteration rather
        // than the caller's order. A null or empty map gives an empty buffer.
        Map<String, String> tempOrderParams = new HashMap<String, String>();
        StringBuffer string = new StringBuffer();
        if (null != map && !map.isEmpty()) {
            tempOrderParams.putAll(map);
        }
        Iterator entryIter = tempOrderParams.entrySet().iterator();
        while (entryIter.hasNext()) {
            // Nothing is URL-encoded, and a null key or value is appended as the text null.
            Map.Entry entry = (Map.Entry) entryIter.next();
            string.append((String) entry.getKey());
            string.append("=");
            string.append((String) entry.getValue());
            string.append("&");
        }
        // This removes the trailing '&'. For example, {a=1, b=2} builds a=1&b=2& and ends as
        // a=1&b=2.
        int len = string.length();
        if (len > 0) {
            string.deleteCharAt(len - 1);
        }
        return string;
    }

    // Constructor and the methods below are implemented in the native library, selected by method index.
    public BaseLoader() {
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = 48;
        JniLib1717145506.cV(args);
    }

    public final void getValues(String url, Map<String, String> params, Listener listener) {
        JniLib1717145506.cV(this, url, params, listener, 37);
    }

    public final void getValues(String url, Map<String, String> params, Listener listener, boolean isVerifyApi) {
        JniLib1717145506.cV(this, url, params, listener, isVerifyApi, 38);
    }

    public void loadImage(final String url, final ImageView imageView, final int resId) {
        JniLib1717145506.cV(this, url, imageView, resId, 39);
    }

    public final void postValues(final String url, final String entity, final Listener listener) {
        JniLib1717145506.cV(this, url, entity, listener, 41);
    }

    public final void postValues(String url, Map<String, String> params, Listener listener) {
        JniLib1717145506.cV(this, url, params, listener, 42);
    }

    /**
     * The indices are 43/44 for sendToEnpty, 45/46 for sendToEnpty1 and 47 for sendToEnpty2. The
     * four-argument forms add an extra string.
     */
    protected void sendToEnpty(String url, String extra, String kv, Listener listener) {
        JniLib1717145506.cV(this, url, extra, kv, listener, 44);
    }

    protected void sendToEnpty(String url, String kv, Listener listener) {
        JniLib1717145506.cV(this, url, kv, listener, 43);
    }

    protected void sendToEnpty2(String url, String kv, Listener listener) {
        JniLib1717145506.cV(this, url, kv, listener, 47);
    }

    protected void sendToEnpty1(String url, String kv, Listener listener) {
        JniLib1717145506.cV(this, url, kv, listener, 45);
    }

    protected void sendToEnpty1(String url, String extra, String kv, Listener listener) {
        JniLib1717145506.cV(this, url, extra, kv, listener, 46);
    }

    public Bitmap loadnoImage(String url, Context context) {
        // This method goes through cL and casts its Object result to Bitmap.
        return (Bitmap) JniLib1717145506.cL(this, url, context, 40);
    }


}
