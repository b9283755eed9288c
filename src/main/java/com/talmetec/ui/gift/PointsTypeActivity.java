/*
 * Presents three points-type choices (mobile, internet, fixed line) and hands the chosen one back
 * to the caller. Clicking a row or its radio button unchecks all three radio buttons, puts the
 * matching localized string under the "type_select" extra with RESULT_OK, and closes the screen.
 * The view fields and click handlers are attached by PointsTypeActivity_ViewBinding. The result is
 * therefore a display string, and its value depends on the device language.
 */
package com.talmetec.ui.gift;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity;
import com.rey.material.widget.RadioButton;

public class PointsTypeActivity extends CommonTitleActivity {
    @BindView(R.id.tv_mobile_points)
    TextView mobilePoints;
    @BindView(R.id.tv_internet_points)
    TextView internetPoints;
    @BindView(R.id.tv_fix_points)
    TextView fixPoints;
    @BindView(R.id.rb_mobile_points)
    RadioButton mobilePointsRb;
    @BindView(R.id.rb_internet_points)
    RadioButton internetPointsRb;
    @BindView(R.id.rb_fix_points)
    RadioButton fixPointsRb;

    @OnClick({R.id.rb_mobile_points, R.id.ll_mobile_points})
    void onMobilePointsChecked() {
        // All three are cleared, including the one just clicked, so no choice is left shown as
        // checked.
        clearSelect();
        // The extra holds whatever msg_member_points_mobile_phone resolves to in the current
        // language, not a fixed code.
        setResult(Activity.RESULT_OK, new Intent().putExtra("type_select", getString(R.string.msg_member_points_mobile_phone)));
        finish();
    }

    @OnClick({R.id.rb_internet_points, R.id.ll_internet_points})
    void onInternetChecked() {
        clearSelect();
        setResult(Activity.RESULT_OK, new Intent().putExtra("type_select", getString(R.string.msg_member_points_internet)));
        finish();
    }

    @OnClick({R.id.rb_fix_points, R.id.ll_fix_points})
    void onFixPointsChecked() {
        clearSelect();
        setResult(Activity.RESULT_OK, new Intent().putExtra("type_select", getString(R.string.msg_member_points_fix_line)));
        finish();
    }

    private void clearSelect() {
        mobilePointsRb.setChecked(false);
        internetPointsRb.setChecked(false);
        fixPointsRb.setChecked(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout must contain every id the binding class looks up, or binding throws.
        setContentView(R.layout.activity_points_type);
    }

    @Override
    public void setTitle() {
        // titleBar comes from CommonTitleActivity, which calls this hook to fill in the screen
        // title.
        titleBar.setText(getString(R.string.msg_member_points_type));
    }
}
