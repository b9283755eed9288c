/*
 * Shows the about screen and fills its version line with the installed version name.
 */
package com.talmetec.ui.account;

import android.os.Bundle;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity;

/**
 * About the app: its name and the installed version.
 */
public class AboutUsActivity extends CommonTitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        TextView version = findViewById(R.id.tv_app_version);
        // The version name is passed as the format argument of msg_about_us_version, so that
        // string must have one placeholder.
        version.setText(getString(R.string.msg_about_us_version, AppUtils.getAppVersionName()));
    }

    @Override
    public void setTitle() {
        titleBar.setText(R.string.title_about_us);
    }
}
