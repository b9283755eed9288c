/*
 * Hosts BirthdayFragment for the birthday offer inside the shared single-fragment layout after
 * recoloring the status bar, and logs Firebase and GA events on every resume.
 */
package com.talmetec.ui.member;

import android.os.Bundle;
import android.view.WindowManager;

import com.blankj.utilcode.util.FragmentUtils;
import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.ui.member.birthday.BirthdayFragment;
import com.talmetec.utils.FirebaseUtils;

public class BirthdayBenefitActivity extends CommonTitleActivity {


    public static final String BIRTHDAY_URL = "BIRTHDAY_URL";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor only takes effect when the window draws system bar backgrounds and the
        // translucent status flag is cleared.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().setStatusBarColor(getResources().getColor(R.color.status_bar_color));
        setContentView(R.layout.common_activity_fragment);
        // replace swaps out whatever fl_content holds, so each onCreate installs a fresh fragment
        // rather than stacking a second one.
        FragmentUtils.replace(getSupportFragmentManager(), new BirthdayFragment(), R.id.fl_content);
    }

    @Override
    protected void onResume() {
        super.onResume();
        FirebaseUtils.getInstance().sendSelfServiceEvent("進入菜單", "生日優惠");
        sendGAEvent("Birthday Offer", "Load");
    }

    @Override
    public void setTitle() {
    }
}
