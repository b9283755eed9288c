/*
 * Hosts the first-time password change fragment in a plain fragment container. The fragment is
 * created together with the activity, and onCreate places it in fl_content, replacing anything
 * already there. setTitle leaves the title bar unchanged.
 */
package com.talmetec.ui.member;

import android.os.Bundle;

import com.blankj.utilcode.util.FragmentUtils;
import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.ui.member.fragment.FirstChangePwFragment;

public class FirstChangePwActivity extends CommonTitleActivity {
    private FirstChangePwFragment firstChangePwFragment;

    public FirstChangePwActivity() {
        this.firstChangePwFragment = new FirstChangePwFragment();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_activity_fragment);
        FragmentUtils.replace(
                getSupportFragmentManager(),
                firstChangePwFragment,
                R.id.fl_content);
    }

    @Override
    public void setTitle() {

    }
}
