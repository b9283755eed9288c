package com.talmetec.flutter.bill;

import com.talmetec.common.page.BuddyUselessFlutterActivity;

/**
 * 缴费添加账户界面
 */
@SuppressWarnings("unused")
public class FlutterBillAddAccountActivity extends BuddyUselessFlutterActivity {
}
