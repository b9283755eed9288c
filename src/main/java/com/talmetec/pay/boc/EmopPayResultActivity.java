/*
 * Subclasses the SDK's Emop pay entry activity without adding or overriding anything.
 */
package com.talmetec.pay.boc;

import com.ixmeto.sdk.EmopPayEntryActivity;

public class EmopPayResultActivity extends EmopPayEntryActivity {
}
