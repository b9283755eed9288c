package com.talmetec.flutter.bill;

import com.talmetec.common.page.BuddyUselessFlutterActivity;

/**
 * 缴费记录界面
 */
@SuppressWarnings("unused")
public class FlutterBillPaymentRecordActivity extends BuddyUselessFlutterActivity {
}
