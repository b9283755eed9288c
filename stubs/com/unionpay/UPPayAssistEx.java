// Stand-in for the UnionPay control (UPPayAssistEx, not served): a payment app this build cannot
// reach. No UnionPay app is installed here, so startPay opens nothing and reports that.
package com.unionpay;

import android.app.Activity;

public final class UPPayAssistEx {
    public static final int PLUGIN_VALID = 0;
    public static final int PLUGIN_NOT_FOUND = -1;

    private UPPayAssistEx() {
    }

    public static int startPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
        return PLUGIN_NOT_FOUND;
    }
}
