/*
 * Turns a tapped merchant row into a merchant-detail request. The row's merchant_id and the app
 * language go out, and the activity's shared callback and progress dialog are used.
 */
package com.talmetec;

import android.view.View;
import android.widget.AdapterView;

import com.talmetec.common.ServiceTask;
import com.talmetec.model.MerchantRequest;
import com.talmetec.model.MerchantService;

import java.util.Map;

/** A merchant tapped in a list: its details are asked for. */
final class MerchantListItemClickListener implements AdapterView.OnItemClickListener {
    private final OfferActivity activity;

    MerchantListItemClickListener(OfferActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // An item that is not a Map carries no merchant_id, so the tap is ignored.
        if (!(item instanceof Map)) {
            return;
        }
        ServiceTask task = new ServiceTask(new MerchantRequest(MerchantService.getMerchantDetail));
        task.setProgressDialog(activity.progressDialog);
        task.setCallback(activity.merchantDetailsCallback);
        // String.valueOf turns a missing merchant_id into the text "null" rather than throwing.
        task.execute(new String[] {String.valueOf(((Map) item).get("merchant_id")), AppConfig.language});
    }
}
