/*
 * Declares an activity on CommonTitleActivity with an empty setTitle override, so it sets no title
 * text.
 */
package com.talmetec.flutter.service;

import com.talmetec.ui.common.CommonTitleActivity;

public class FlutterVOIPListActivity extends CommonTitleActivity {
    @Override
    public void setTitle() {
    }
}
