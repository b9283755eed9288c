package com.talmetec.flutter.setting;

import com.talmetec.common.page.BuddyUselessFlutterActivity;

/**
 * 用户手冊界面
 */
@SuppressWarnings("unused")
public class FlutterUserManualActivity extends BuddyUselessFlutterActivity {
}
