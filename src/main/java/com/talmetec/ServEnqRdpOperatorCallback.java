/*
 * Stores the partner list in the static ServEnqPopupItemClick.partners, collects the distinct
 * regions and offers them in the activity's picker. The picker's OK later filters that same stored
 * list by the region chosen.
 */
package com.talmetec;

import com.talmetec.common.TaskCallback;
import com.talmetec.model.OperatorItem;
import com.talmetec.model.RdpOperator;
import com.talmetec.model.request.RdpAction;
import com.talmetec.model.request.RdpRequest;

import java.util.LinkedHashMap;

/** The roaming data partners: their regions offered in a picker. */
final class ServEnqRdpOperatorCallback implements TaskCallback {
    private final ServEnqActivity activity;

    ServEnqRdpOperatorCallback(ServEnqActivity activity) {
        this.activity = activity;
    }

    public void OnPreExecute() {
    }

    public void OnPostExecute(String result) {
        RdpRequest request = new RdpRequest(RdpAction.getDrpOperatorList);
        // A reply that does not parse shows status toast 999, and an unsuccessful one shows the
        // server's message. In both cases the stored partners are left unchanged.
        if (!request.parse(result)) {
            MainActivity.showStatusToast(999);
            return;
        }
        if (!request.isSuccess()) {
            MainActivity.showToast(request.getMessage());
            return;
        }
        // partners must be set before the picker is shown, because the OK button reads it.
        ServEnqPopupItemClick.partners = request.getOperators();
        // A LinkedHashMap keeps each region once, in order of first appearance. For example,
        // partners in regions A, B, A give picker items A and B.
        LinkedHashMap regions = new LinkedHashMap();
        for (Object partner : ServEnqPopupItemClick.partners) {
            String region = ((RdpOperator) partner).getRegion();
            // The region string is passed as both arguments of OperatorItem.
            regions.put(region, new OperatorItem(region, region));
        }
        ServEnqActivity.showOperatorPopup(activity, (OperatorItem[]) regions.values().toArray(new OperatorItem[0]));
    }
}
