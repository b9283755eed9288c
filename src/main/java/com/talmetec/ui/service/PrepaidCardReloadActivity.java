/*
 * Builds the prepaid reload menu from two parallel arrays of label resources and activity class
 * names, and hides the first entry for some users. It closes itself when a PayBillEvent is posted.
 * It registers with the default EventBus while filling the list and unregisters in onDestroy.
 */
package com.talmetec.ui.service;

import com.talmetec.R;
import com.talmetec.event.PayBillEvent;
import com.talmetec.model.common.CommonListItem;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonListActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PrepaidCardReloadActivity extends CommonListActivity {


    @Override
    public void setListItem() {
        EventBus.getDefault().register(this);
        int[] nameResId = {
                R.string.msg_prepaid_reload_add_two_card,
                R.string.msg_prepaid_reload_add_credit_card
        };

        String[] activities = {
                "com.talmetec.ui.service.TwoCardValueActivity",
                "com.talmetec.ui.service.CreditCardValueActivity"
        };

        List<CommonListItem> commonListItems = new ArrayList<>();
        // nameResId and activities are parallel arrays, so index i of each forms one row.
        for(int i = 0; i < nameResId.length; i++)
        {
            commonListItems.add(new CommonListItem(getString(nameResId[i]), activities[i]));
        }

        // Row 0, the two-card entry, is dropped when the user is not logged in or the product type
        // is MOB_PREPD. Because || short-circuits, getCommonElements is only read for logged-in
        // users. Example: a logged-in MOB_PREPD user sees only the credit card row.
        if(!((CTMApplication)getApplication()).isLogin() ||
                ((CTMApplication)getApplication()).getCommonElements().getProductType() == CommonElements.ProductType.MOB_PREPD){
            commonListItems.remove(0);
        }
        adapter.setItems(commonListItems);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setTitle() {
        titleBar.setText(R.string.title_prepaid_charge);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void isPaidBill(PayBillEvent payBillEvent){
        finish();
    }
}
