/*
 * Declares an activity on CommonTitleActivity with an empty setTitle override, so it sets no title
 * text.
 */
package com.talmetec.flutter;

import com.talmetec.ui.common.CommonTitleActivity;

public class StartainmentActivity extends CommonTitleActivity {
    @Override
    public void setTitle() {
    }
}
