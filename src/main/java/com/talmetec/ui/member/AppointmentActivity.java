/*
 * Shows the appointment service menu, where two rows open the new-appointment screen and the
 * appointment record screen through startActivityWithBack, and each resume logs a Firebase
 * self-service event and a GA load event.
 */
package com.talmetec.ui.member;

import android.os.Bundle;

import butterknife.OnClick;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.utils.FirebaseUtils;

public class AppointmentActivity extends CommonTitleActivity {

    @OnClick(R.id.ll_new_appointment)
    void onNewAppointmentClicked() {
        startActivityWithBack(NewAppointmentActivity.class);
    }

    @OnClick(R.id.ll_appointment_record)
    void onAppointmentRecordClicked() {
        startActivityWithBack(AppointmentRecordActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // These calls sit in onResume rather than onCreate, so the events fire again each time the
        // user comes back to this menu.
        FirebaseUtils.getInstance().sendSelfServiceEvent("進入菜單", "預約服務");
        sendGAEvent("e-Appointment", "Load");
    }

    @Override
    public void setTitle() {
        titleBar.setText(getString(R.string.msg_appointment_service));
    }

}
