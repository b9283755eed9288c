/*
 * Adds only an empty setTitle override to CommonTitleActivity, so this entry screen sets no title
 * text of its own.
 */
package com.talmetec.flutter.bill;

import com.talmetec.ui.common.CommonTitleActivity;

/**
 * 缴费中心入口 (flutter 版本)
 */
public class FlutterBillMainActivity extends CommonTitleActivity {
    @Override
    public void setTitle() {
    }
}
