/*
 * Reuses the SDK's pay entry screen unchanged, except that any exception thrown while it is
 * created is printed and swallowed.
 */
package com.talmetec.pay.boc;

import android.os.Bundle;

import com.ixmeto.sdk.BocPayEntryActivity;

public class BocResultActivity extends BocPayEntryActivity {
    @Override
    protected void onCreate(Bundle bundle) {
        try {
            super.onCreate(bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
