/*
 * Builds a two-row menu in which each row pairs a title string resource with the class name of the
 * activity it opens, and hands the rows to the inherited list adapter.
 */
package com.talmetec.ui.service;

import com.talmetec.R;
import com.talmetec.model.common.CommonListItem;
import com.talmetec.ui.common.CommonListActivity;

import java.util.ArrayList;
import java.util.List;

public class MobileChargeActivity extends CommonListActivity {

    /**
     * Parallel arrays: entry i of each forms one row. The loop is bounded by nameResId, so
     * activities must be at least as long.
     */
    static final int[] nameResId = {R.string.title_charge_service, R.string.title_ussd_code};
    static final String[] activities = {"com.talmetec.ui.service.VASActivity", "com.talmetec.ui.service.USSDCodePostpaidActivity"};


    @Override
    public void setTitle() {
        titleBar.setText(R.string.title_mobile_charge_service);
    }

    @Override
    public void setListItem() {
        List<CommonListItem> list = new ArrayList<>();

        for (int i = 0; i < nameResId.length; i++)
            list.add(new CommonListItem(getString(nameResId[i]), activities[i]));

        adapter.setItems(list);
        adapter.notifyDataSetChanged();
    }
}
