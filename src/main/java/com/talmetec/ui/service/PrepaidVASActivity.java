/*
 * Lists two prepaid value-added service entries, built from parallel arrays of label resources and
 * activity names, and sets the screen title.
 */
package com.talmetec.ui.service;

import com.talmetec.R;
import com.talmetec.model.common.CommonListItem;
import com.talmetec.ui.common.CommonListActivity;

import java.util.ArrayList;
import java.util.List;

public class PrepaidVASActivity extends CommonListActivity {

    /**
     * Must keep the same length and order as activities, since setListItem indexes both with one
     * counter.
     */
    final static int[] nameResId = new int[] {
            R.string.title_call_forwarding,
            R.string.title_call_service
    };

    final static String[] activities = new String[] {
            "com.talmetec.ui.service.CallTurnActivity",
            "com.talmetec.ui.service.CallServiceActivity"
    };

    @Override
    public void setListItem() {
        List<CommonListItem> commonListItems = new ArrayList<>();

        for(int i = 0; i < nameResId.length; i++) {
            commonListItems.add(new CommonListItem(getString(nameResId[i]), activities[i]));
        }

        adapter.setItems(commonListItems);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setTitle() {
        titleBar.setText(R.string.title_charge_service);
    }
}
