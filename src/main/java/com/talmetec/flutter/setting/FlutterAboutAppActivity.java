package com.talmetec.flutter.setting;

import com.talmetec.common.page.BuddyUselessFlutterActivity;

/**
 * 关于应用界面
 */
@SuppressWarnings("unused")
public class FlutterAboutAppActivity extends BuddyUselessFlutterActivity {
}
