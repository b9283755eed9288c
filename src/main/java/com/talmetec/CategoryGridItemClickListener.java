/*
 * Turns a tap on an item of the offer screen's grid into a merchant request. The item's id becomes
 * the activity's current category, and the answer goes to the activity's merchant list callback.
 */
package com.talmetec;

import android.view.View;
import android.widget.AdapterView;

import com.talmetec.common.ServiceTask;
import com.talmetec.data.BookItem;
import com.talmetec.model.MerchantRequest;
import com.talmetec.model.MerchantService;

/** An offer's picture tapped: the merchants of its category (the item's id) are asked for. */
final class CategoryGridItemClickListener implements AdapterView.OnItemClickListener {
    private final OfferActivity activity;

    CategoryGridItemClickListener(OfferActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast assumes the grid's adapter holds BookItem objects; anything else throws
        // ClassCastException.
        BookItem item = (BookItem) parent.getItemAtPosition(position);
        activity.categoryIndex = item.getId();
        ServiceTask task = new ServiceTask(new MerchantRequest(MerchantService.getMerchantBySearch));
        task.setProgressDialog(activity.progressDialog);
        task.setCallback(activity.merchantListCallback);
        // The item id is passed again as the first argument, followed by the fixed "All", an empty
        // string and the app's language.
        task.execute(new String[] {item.getId(), "All", "", AppConfig.language});
    }
}
