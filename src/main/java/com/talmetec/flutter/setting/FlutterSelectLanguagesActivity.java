package com.talmetec.flutter.setting;

import com.talmetec.common.page.BuddyUselessFlutterActivity;

/**
 * 切换语言界面
 */
@SuppressWarnings("unused")
public class FlutterSelectLanguagesActivity extends BuddyUselessFlutterActivity {
}
