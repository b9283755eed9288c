/*
 * Builds a two-item menu for buying a prepaid card, a new application and the application record,
 * with each item pairing a title with the fully qualified class name of its activity.
 */
package com.talmetec.ui.data;

import com.talmetec.R;
import com.talmetec.model.common.CommonListItem;
import com.talmetec.ui.common.CommonListActivity;

import java.util.ArrayList;
import java.util.List;

public class PurchasePrepayActivity extends CommonListActivity {

    @Override
    public void setListItem() {
        List<CommonListItem> list = new ArrayList<>();

        CommonListItem record = new CommonListItem(getString(R.string.title_new_apply), "com.talmetec.ui.service.PrepaidCardActivity");
        CommonListItem application = new CommonListItem(getString(R.string.title_apply_record), "com.talmetec.ui.data.PurchasePrepayRecordActivity");

        list.add(record);
        list.add(application);
        adapter.setItems(list);
        // The adapter is told to redraw after its items are replaced.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setTitle() {
        titleBar.setText(getString(R.string.title_buy_prepaid_card));
    }
}
