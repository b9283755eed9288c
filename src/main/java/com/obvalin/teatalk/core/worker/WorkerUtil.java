/*
 * Shows a long toast for a failed request, preferring the server's error text over a default
 * message resource.
 */
package com.obvalin.teatalk.core.worker;

import android.text.TextUtils;

import com.dalnetix.cintransaction.CinTransaction;
import com.android.api.utils.android.ToastUtils;
import com.obvalin.teatalk.application.CoreContext;

public class WorkerUtil {
    public static void showToast(String errorString, CinTransaction trans, int defaultTip) {
        // With no error text, the default tip shows only when the transaction got a response and
        // defaultTip is zero or more; trans must be non-null on this path.
        if (TextUtils.isEmpty(errorString)) {
            if (trans.response() != null && defaultTip >= 0) {
                ToastUtils.showLongToast(CoreContext.getInstance().getContext(), defaultTip);
            }
        } else {
            ToastUtils.showLongToast(CoreContext.getInstance().getContext(), errorString);
        }
    }

    public static void showToast(String errorString, CinTransaction trans) {
        // Passing -1 means an empty error text shows nothing.
        showToast(errorString, trans, -1);
    }
}
