/*
 * Declares an activity whose setTitle always shows the title_prepaid_recurrent resource and
 * ignores any intent extras.
 */
package com.talmetec.flutter;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity;

public class ServiceTypeActivity extends CommonTitleActivity {
    @Override
    public void setTitle() {
        titleBar.setText(getString(R.string.title_prepaid_recurrent));
    }
}
