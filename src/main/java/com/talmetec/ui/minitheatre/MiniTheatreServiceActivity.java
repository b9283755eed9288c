/*
 * Entry screen for the mini theatre with two actions: start a new reservation, or look up existing
 * reservations by phone number. The lookup asks for the number in a dialog and checks it with the
 * same 8-character, leading-'6' rule as the reservation form. It then passes the number to
 * MiniTheatreReservationRecordActivity in the PHONE extra.
 */
package com.talmetec.ui.minitheatre;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.utils.StringUtils;

public class MiniTheatreServiceActivity extends CommonTitleActivity {

    @OnClick(R.id.ll_reservation)
    void onGetTicketClicked() {
        Intent intent = new Intent(this, MiniTheatreReservationActivity.class);
        // Both launched screens get the same BACK_TITLE_NAME extra.
        intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
        startActivity(intent);
    }

    @OnClick(R.id.ll_reservation_list)
    void onTicketStatusClicked() {
        showInputDialog();
    }

    /**
     * Builds a non-cancelable dialog from an inflated layout, so only its own cancel and confirm
     * views close it; back presses and outside taps do not.
     */
    private void showInputDialog() {
        View view = View.inflate(this, R.layout.layout_input_no_query_mini, null);
        EditText editText = view.findViewById(R.id.et_phone);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.msg_hint)
                .setView(view)
                .create();
        dialog.setCancelable(false);
        dialog.show();
        // Listeners are attached after show; they reference the inflated views, which exist from
        // inflation.
        tvCancel.setOnClickListener(v -> {
            KeyboardUtils.hideSoftInput(editText);
            dialog.dismiss();
        });
        tvConfirm.setOnClickListener(v -> {
            String phone = editText.getText().toString();
            // Empty input gets no toast: focus returns to the field and the keyboard is reopened.
            if (StringUtils.isEmpty(phone)) {
                editText.requestFocus();
                KeyboardUtils.showSoftInput(editText);
                return;
            }
            // Non-empty input must be exactly 8 characters starting with '6'; otherwise a toast is
            // shown and the dialog stays open.
            if (com.blankj.utilcode.util.StringUtils.isEmpty(phone) || phone.length() != 8 || phone.charAt(0) != '6') {
                toast(R.string.msg_contact_us_mobile_error);
                editText.requestFocus();
                return;
            }
            // The keyboard is hidden before dismissing so it does not stay over the next screen.
            KeyboardUtils.hideSoftInput(editText);
            dialog.dismiss();
            Intent intent = new Intent(this, MiniTheatreReservationRecordActivity.class);
            intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
            intent.putExtra("PHONE", phone);
            startActivity(intent);
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mini_theatre_service);
    }

    @Override
    public void setTitle() {
        titleBar.setText(getString(R.string.title_mini_theatre));
    }

    private void toast(int resId) {
        Toast toast = Toast.makeText(this, getString(resId), Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
