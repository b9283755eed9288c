/*
 * A menu screen for the ticket feature with three entries. Each entry opens another ticket
 * activity and passes the back-button text under "BACK_TITLE_NAME". Each time the screen returns
 * to the foreground, it logs a self-service menu event through FirebaseUtils.
 */
package com.talmetec.ui.ticket;

import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.utils.FirebaseUtils;

public class TicketServiceActivity extends CommonTitleActivity {

    @OnClick(R.id.ll_get_ticket)
    void onGetTicketClicked() {
        Intent intent = new Intent(this, ChoseTicketShopActivity.class);
        intent.putExtra("BACK_TITLE_NAME",getString(R.string.msg_back));
        startActivity(intent);
    }

    @OnClick(R.id.ll_ticket_status)
    void onTicketStatusClicked() {
        Intent intent = new Intent(this, ChoseShopActivity.class);
        intent.putExtra("BACK_TITLE_NAME",getString(R.string.msg_back));
        startActivity(intent);
    }

    @OnClick(R.id.ll_my_ticket)
    void onMyTicketClicked() {
        Intent intent = new Intent(this, MyTicketActivity.class);
        intent.putExtra("BACK_TITLE_NAME",getString(R.string.msg_back));
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_service);
    }

    @Override
    public void setTitle() {
        titleBar.setText(getString(R.string.title_ticket_easy));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because this is in onResume, the event fires on the first display and again on every
        // return to this screen, always with the same two fixed labels.
        FirebaseUtils.getInstance().sendSelfServiceEvent("進入菜單", "取票易");
    }
}
