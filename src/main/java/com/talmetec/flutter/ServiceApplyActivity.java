/*
 * Sets the title bar from the launching intent's title extra when there is one, and otherwise from
 * a fixed string resource.
 */
package com.talmetec.flutter;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity;

public class ServiceApplyActivity extends CommonTitleActivity {
    @Override
    public void setTitle() {
        // getStringExtra gives null when the extra is absent; an empty string still counts as
        // present and yields a blank title.
        if (null != getIntent().getStringExtra("title")) {
            titleBar.setText(getIntent().getStringExtra("title"));
        } else {
            titleBar.setText(getString(R.string.title_service_apply));
        }
    }
}
