/*
 * Handles the reply to checking a prepaid number for a top-up. On success it settles the number to
 * use, saves it to the prepaid history and opens the top-up form.
 */
package com.talmetec;

import com.talmetec.common.TaskCallback;
import com.talmetec.b.PrepaidInfo;
import com.talmetec.b.ServiceType;

/** The prepaid number checked: the top-up form for it opens, with the amounts asked for. */
final class PrepaidCallback implements TaskCallback {
    private final MyServicesActivity activity;

    PrepaidCallback(MyServicesActivity activity) {
        this.activity = activity;
    }

    public void OnPreExecute() {
    }

    public void OnPostExecute(String result) {
        // A parse failure shows 999 and a failed reply shows the server's message. In both cases
        // the form does not open and no history is saved.
        PrepaidInfo request = new PrepaidInfo();
        if (!request.parse(result)) {
            MainActivity.showStatusToast(999);
            return;
        }
        if (!request.isSuccess()) {
            MainActivity.showToast(request.getMessage());
            return;
        }
        // The server's number is used only when it is non-empty; otherwise the number already on
        // the activity is kept. For example, an empty servNo leaves reloadServNum unchanged.
        activity.reloadServNum = request.getServNo().length() > 0 ? request.getServNo() : activity.reloadServNum;
        activity.saveServNumHistory(activity.reloadServNum, ServiceType.MOB_PREPD);
        // The form opens after the number is settled, so it works with the final reloadServNum.
        ReloadTabClickListener.showTopupForm(activity);
    }
}
