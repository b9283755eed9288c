/*
 * One submit handler is shared by three screens: each constructor fills one activity field, and
 * onClick dispatches on whichever field is set. The info screen reuses EmailClickListener.send.
 * The queue screen checks the shop and ticket type, then requests a ticket. The subscription
 * screen gathers ticked offers and filled detail fields into comma lists, validates the form and
 * sends it. Replies go to callbacks held by each activity.
 */
package com.talmetec;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.talmetec.common.RequestTask;
import com.talmetec.common.ServiceTask;
import com.talmetec.data.request.InfoRequest;
import com.talmetec.request.ServiceRequest;

/**
 * The submit button of a form. Information screen: the feedback is checked and sent. Queue
 * ticket screen: with a shop and a ticket type chosen, the ticket is taken. Subscription screen:
 * the direct sale form is checked and sent with the offers ticked (and their details).
 */
final class SubmitClickListener implements View.OnClickListener {
    private final CTMInfoActivity infoActivity;
    private final QTicketActivity ticketActivity;
    private final SubscriptionActivity subscriptionActivity;

    SubmitClickListener(CTMInfoActivity activity) {
        this(activity, null, null);
    }

    SubmitClickListener(QTicketActivity activity) {
        this(null, activity, null);
    }

    SubmitClickListener(SubscriptionActivity activity) {
        this(null, null, activity);
    }

    /**
     * The public constructors pass one activity and two nulls, so only one field is set.
     */
    private SubmitClickListener(CTMInfoActivity info, QTicketActivity ticket, SubscriptionActivity subscription) {
        this.infoActivity = info;
        this.ticketActivity = ticket;
        this.subscriptionActivity = subscription;
    }

    public void onClick(View view) {
        if (infoActivity != null) {
            EmailClickListener.send(infoActivity);
        } else if (ticketActivity != null) {
            takeTicket(ticketActivity);
        } else {
            // Reached when neither other field is set, which the constructors leave only for the
            // subscription case.
            sendDirectSale(subscriptionActivity);
        }
    }

    private static void takeTicket(QTicketActivity activity) {
        // Popups close first, even when a check below then fails.
        activity.hidePopups();
        // An empty shopIdFilter or typeFilter means no choice was made; the shop is checked before
        // the ticket type, so only one toast shows.
        if (activity.shopIdFilter.length() == 0) {
            MainActivity.showToast(activity.getResources().getString(R.string.msg_queue_select_shop));
            return;
        }
        if (activity.typeFilter.length() == 0) {
            MainActivity.showToast(activity.getResources().getString(R.string.msg_queue_select_ticket));
            return;
        }
        RequestTask task = new RequestTask(new ServiceRequest(4));
        task.setCallback(activity.pushTicketCallback);
        task.setProgressDialog(QTicketActivity.progressDialog);
        // The reply goes to pushTicketCallback. The values are positional and end with the device
        // id, shop id, ticket type and language.
        task.execute(new String[] {"CTM Buddy", AppConfig.platform, AppConfig.osVersion, "1.8.0",
                MainActivity.queryDeviceId(), activity.shopIdFilter, activity.typeFilter, AppConfig.language});
    }

    private static void sendDirectSale(SubscriptionActivity activity) {
        StringBuilder offers = new StringBuilder();
        StringBuilder details = new StringBuilder();
        // Each checkbox is found by its tag, and a ticked box adds its tag without the CBTAG
        // prefix; for example, CBTAG12 and CBTAG15 both ticked give "12,15".
        for (Object tag : activity.checkBoxTags) {
            CheckBox box = (CheckBox) activity.offersLayout.findViewWithTag(tag);
            // A tag with no matching view is skipped, as is an unticked box.
            if (box != null && box.isChecked()) {
                offers.append(offers.length() == 0 ? "" : ",").append(tag.toString().substring("CBTAG".length()));
            }
        }
        for (Object tag : activity.editTextTags) {
            EditText field = (EditText) activity.offersLayout.findViewWithTag(tag);
            // Blank fields are left out; a field tagged EDTAG3 holding " 500 " adds "3=500" after
            // trimming.
            if (field != null && field.getText().toString().trim().length() > 0) {
                details.append(details.length() == 0 ? "" : ",").append(tag.toString().substring("EDTAG".length()))
                        .append('=').append(field.getText().toString().trim());
            }
        }
        // Stored before validation, so validateDirectSaleForm and the request both see the same
        // offer list.
        activity.selectedOffer = offers.toString();
        String name = activity.customerNameInput.getText().toString().trim();
        String contactNo = activity.contactNoInput.getText().toString().trim();
        String email = activity.emailInput.getText().toString().trim();
        // When validation fails, nothing is sent and the keyboard is not hidden.
        if (!SubscriptionActivity.validateDirectSaleForm(activity, name, contactNo, email,
                activity.selectedContactTime, activity.selectedOperator, activity.selectedOffer)) {
            return;
        }
        SubscriptionActivity.hideKeyboard(activity);
        ServiceTask task = new ServiceTask(new InfoRequest(2));
        task.setCallback(activity.directSaleSubmitCallback);
        task.setProgressDialog(SubscriptionActivity.progressDialog);
        // The remark is sent untrimmed, unlike the name, contact number and email.
        task.execute(new String[] {"CTM Buddy", AppConfig.userId, "Android", AppConfig.osVersion, AppConfig.deviceModel,
                AppConfig.deviceId, name, contactNo, email, activity.selectedContactTime, activity.selectedOperator,
                activity.selectedOffer, details.toString(), activity.remarkInput.getText().toString(),
                activity.receiveSms, AppConfig.language});
    }
}
