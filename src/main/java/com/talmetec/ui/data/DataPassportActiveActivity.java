/*
 * Shows a screen whose panel, when tapped, opens a bottom-sheet dialog with a fixed dial string
 * under a title. The dialog is built once in onCreate and then reused by every tap, so onCreate
 * must run before any click can show it. The dialog layout's number-entry field is hidden, leaving
 * only the fixed string visible.
 */
package com.talmetec.ui.data;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.OnClick;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class DataPassportActiveActivity extends CommonTitleActivity {
    /**
     * The dial string displayed in the dialog's number view.
     */
    private static final String activeMobile = "#130#";

    private BottomSheetDialog dialDialog;

    @OnClick(R.id.ll_active_panel)
    void onActiveClicked() {
        // Relies on initDialDialog having run in onCreate; the same dialog is shown again on every
        // tap.
        dialDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_passport_active);

        initDialDialog();
    }
    @Override
    public void setTitle() {
        titleBar.setText(R.string.msg_active_service);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

    }

    private void initDialDialog() {
        dialDialog = new BottomSheetDialog(this);
        View dialogView = getLayoutInflater().inflate(R.layout.layout_call_dial, null);
        TextView title = dialogView.findViewById(R.id.tv_title);
        title.setText(R.string.msg_active_service);
        TextView number = dialogView.findViewById(R.id.tv_mobile);
        number.setText(activeMobile);
        // Hides the layout's number-entry field so only the fixed dial string appears.
        dialogView.findViewById(R.id.et_mobile_number).setVisibility(View.GONE);
        dialDialog.setContentView(dialogView);
    }
}
