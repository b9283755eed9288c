/*
 * Shows a terms-and-conditions screen whose back button is hidden and whose back key is swallowed.
 * Checking the box opens a confirmation dialog. Confirming records that the first launch is over,
 * returns result code 1 with a "goOn" extra set to true, and finishes. Cancelling or dismissing
 * the dialog unchecks the box. The view fields and the checkbox click are wired up by
 * LaunchActivity_ViewBinding.
 */
package com.talmetec.ui.home;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.utils.SharedPreferencesUtils;
import com.rey.material.widget.CheckBox;

public class LaunchActivity extends CommonTitleActivity {


    @BindView(R.id.ib_back)
    LinearLayout backBtn;

    @BindView(R.id.tv_term)
    TextView tvTerm;

    @BindView(R.id.cb_term)
    CheckBox cbTerm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        // Hiding the back button, together with onKeyDown below, leaves confirming the terms as
        // the way forward from this screen.
        backBtn.setVisibility(View.GONE);
    }

    @OnClick(R.id.cb_term)
    void onCheckBoxClicked() {
        // The box has already toggled when this runs, so only a click that leaves it checked opens
        // the dialog; unchecking does nothing further.
        if (cbTerm.isChecked()) {
            showTermDialog(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Writing false here is what marks the terms as accepted for later launches.
                    SharedPreferencesUtils.writeFirstLaunch(LaunchActivity.this, false);
                    Intent intent = new Intent();
                    intent.putExtra("goOn", true);
                    setResult(1, intent);
                    finish();
                }
            });
        }
    }

    @Override
    public void setTitle() {
        titleBar.setText(getString(R.string.title_term_condition));
    }

    private void showTermDialog(DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.msg_first_app_read_term);
        builder.setPositiveButton(R.string.msg_confirm, onClickListener);
        builder.setNegativeButton(R.string.msg_popup_cancel_button, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Resetting the box means the next click checks it again and reopens the dialog
                // instead of leaving it checked without confirmation.
                cbTerm.setChecked(false);
            }
        });
        AlertDialog termDialog = builder.create();
        termDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // The cancel listener covers back presses or outside touches, which bypass both
                // buttons.
                cbTerm.setChecked(false);
            }
        });
        termDialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed on this screen
        if (keyCode == KeyEvent.KEYCODE_BACK)

        {
            // Returning true stops super from running its default back handling, which would close
            // the screen.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
