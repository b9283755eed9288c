package com.talmetec.flutter.setting;

import com.talmetec.common.page.BuddyUselessFlutterActivity;

/**
 * 版本管理切换界面
 */
@SuppressWarnings("unused")
public class FlutterSelectVersionActivity extends BuddyUselessFlutterActivity {
}
