/*
 * A tapped ticket row fills the shop name and number at once, then a status request goes out. Its
 * reply comes back through the activity's myTicketCallback to showTicket, which fills the rest and
 * flips to the ticket page.
 */
package com.talmetec;

import android.view.View;
import android.widget.AdapterView;

import com.talmetec.common.RequestTask;
import com.talmetec.request.ServiceRequest;

import java.util.Map;

/** A ticket tapped: its present status is asked for and shown on its page. */
final class MyTicketItemClickListener implements AdapterView.OnItemClickListener {
    private final QTicketActivity activity;

    MyTicketItemClickListener(QTicketActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (!(item instanceof Map)) {
            return;
        }
        Map ticket = (Map) item;
        // These two fields come from the list row itself, so they show even before the status
        // reply arrives.
        activity.myTicketShopNameView.setText(String.valueOf(ticket.get("shopName")));
        activity.myTicketNumberView.setText(String.valueOf(ticket.get("ticketNumber")));
        ServiceRequest request = new ServiceRequest(6);
        RequestTask task = new RequestTask(request);
        task.setCallback(activity.myTicketCallback);
        task.setProgressDialog(QTicketActivity.progressDialog);
        // Only ticketId comes from the row. The other values identify the app, platform and device
        // and set the language.
        task.execute(new String[]{"CTM Buddy", AppConfig.platform, AppConfig.osVersion, "1.8.0", MainActivity.queryDeviceId(), String.valueOf(ticket.get("ticketId")), AppConfig.language});
    }

    /** Fills the ticket's page from its record and shows it. */
    static void showTicket(QTicketActivity activity, Map ticket) {
        // The null checks leave the values set at the tap in place when the reply lacks them, as
        // with the empty map used for an empty result.
        if (ticket.get("shopName") != null) {
            activity.myTicketShopNameView.setText(String.valueOf(ticket.get("shopName")));
        }
        if (ticket.get("ticketNumber") != null) {
            activity.myTicketNumberView.setText(String.valueOf(ticket.get("ticketNumber")));
        }
        // These fields are always overwritten, and blank when missing, so nothing from a
        // previously viewed ticket stays on the page.
        activity.myTicketDescriptionView.setText(text(ticket, "serviceName"));
        activity.myTicketGenTimeView.setText(text(ticket, "ticketCreateTime"));
        activity.myTicketPushUnitView.setText(text(ticket, "pushNumber"));
        activity.setTitle(activity.getResources().getString(R.string.qticket_myticket_title), R.drawable.qticket_check_icon);
        // The title is set again because this page can be reached through the callback as well as
        // from the list.
        QTicketActivity.qticketLayout.flipper.setDisplayedChild(5);
    }

    /**
     * Returns "" for a missing or null value, where String.valueOf alone would give "null".
     */
    private static String text(Map record, String key) {
        return record.get(key) == null ? "" : String.valueOf(record.get(key));
    }
}
