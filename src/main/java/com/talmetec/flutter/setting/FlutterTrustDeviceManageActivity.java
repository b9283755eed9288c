package com.talmetec.flutter.setting;

import com.talmetec.common.page.BuddyUselessFlutterActivity;

/**
 * 信任设备管理界面
 */
@SuppressWarnings("unused")
public class FlutterTrustDeviceManageActivity extends BuddyUselessFlutterActivity {
}
