/*
 * Declares an activity on CommonTitleActivity that leaves the title alone through an empty
 * setTitle override.
 */
package com.talmetec.flutter;

import com.talmetec.ui.common.CommonTitleActivity;

public class PointBalanceMemberActivity extends CommonTitleActivity {
    @Override
    public void setTitle() {
    }
}
