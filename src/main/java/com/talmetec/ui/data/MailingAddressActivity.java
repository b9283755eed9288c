/*
 * Shows the mailing address layout beneath the shared title bar and fills the bar's text through
 * the base class's setTitle hook.
 */
package com.talmetec.ui.data;

import android.os.Bundle;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity;

public class MailingAddressActivity extends CommonTitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mailing_address);
    }

    @Override
    public void setTitle() {
        titleBar.setText("郵寄地址");
    }
}
