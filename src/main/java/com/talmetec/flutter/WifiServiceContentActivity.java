/*
 * Declares an activity on CommonTitleActivity whose setTitle override is empty, so no title text
 * is set.
 */
package com.talmetec.flutter;

import com.talmetec.ui.common.CommonTitleActivity;

public class WifiServiceContentActivity extends CommonTitleActivity {
    @Override
    public void setTitle() {
    }
}
