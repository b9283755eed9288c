/*
 * Handles the bill-notification settings screen. A switch shows or hides the day picker. Three day
 * rows act as a single choice: each tap hides all check marks and then shows the one that was
 * tapped. Nothing is saved or read back, so the screen's state exists only while the activity is
 * open.
 */
package com.talmetec.ui.bill;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity;
import com.rey.material.widget.Switch;

public class BillNotifySettingActivity extends CommonTitleActivity {
    @BindView(R.id.sw_notify)
    Switch notifyEnable;

    @BindView(R.id.ll_notify_day_set)
    LinearLayout daySetLayout;

    /**
     * Runs on each click of the switch and reads its state after the change. INVISIBLE hides the
     * day picker but keeps its space in the layout.
     */
    @OnClick(R.id.sw_notify)
    void onNotifyChange() {
        if (notifyEnable.isChecked()) {
            daySetLayout.setVisibility(View.VISIBLE);
        } else {
            daySetLayout.setVisibility(View.INVISIBLE);
        }
    }

    @BindView(R.id.iv_day_one)
    AppCompatImageView dayOneCheck;

    @OnClick(2131297089)
    void onDayOneChecked() {
        clearChecked();
        dayOneCheck.setVisibility(View.VISIBLE);
    }

    @BindView(R.id.iv_day_two)
    AppCompatImageView dayTwoCheck;

    @OnClick(2131297091)
    void onDayTwoChecked() {
        clearChecked();
        dayTwoCheck.setVisibility(View.VISIBLE);
    }

    @BindView(R.id.iv_day_three)
    AppCompatImageView dayThreeCheck;

    @OnClick(2131297090)
    void onDayThreeChecked() {
        clearChecked();
        dayThreeCheck.setVisibility(View.VISIBLE);
    }

    /**
     * Called before each check mark is shown, so at most one mark is visible after any tap. Before
     * the first tap, the layout alone decides which marks are visible.
     */
    private void clearChecked() {
        dayOneCheck.setVisibility(View.INVISIBLE);
        dayTwoCheck.setVisibility(View.INVISIBLE);
        dayThreeCheck.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_notify_setting);
    }

    @Override
    public void setTitle() {
        titleBar.setText(getString(R.string.title_notify_bill_setting));
    }
}
