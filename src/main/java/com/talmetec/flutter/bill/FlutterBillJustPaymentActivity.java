/*
 * Declares an activity with no body of its own; everything it does comes from
 * BuddyUselessFlutterActivity.
 */
package com.talmetec.flutter.bill;

import com.talmetec.common.page.BuddyUselessFlutterActivity;

@SuppressWarnings("unused")
public class FlutterBillJustPaymentActivity extends BuddyUselessFlutterActivity {
}
