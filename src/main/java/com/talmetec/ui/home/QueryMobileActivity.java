/*
 * Fills the parent list screen's adapter with five entries, each pairing a title string resource
 * with the fully qualified class name of the activity it stands for, and sets the screen title.
 */
package com.talmetec.ui.home;

import com.talmetec.R;
import com.talmetec.model.common.CommonListItem;
import com.talmetec.ui.common.CommonListActivity;

import java.util.ArrayList;
import java.util.List;

public class QueryMobileActivity extends CommonListActivity {

    /**
     * Matched by index with activities: both arrays must keep the same order, and activities must
     * be at least as long, or setListItem mislabels entries or throws
     * ArrayIndexOutOfBoundsException.
     */
    final static int nameResId[] =
            {R.string.local_number_query, R.string.cross_origin_query, R.string.title_check_maintain_status,
                    R.string.title_ussd_code, R.string.title_check_near_vending};

    final static String[] activities = {
            "com.talmetec.ui.service.LocalMobileActivity",
            "com.talmetec.ui.service.CrossOriginServiceActivity",
            "com.talmetec.ui.service.MaintainServiceActivity",
            "com.talmetec.ui.service.USSDCodeActivity",
            "com.talmetec.ui.home.NearVendingActivity",
    };

    @Override
    public void setListItem() {

        List<CommonListItem> items = new ArrayList<>();

        // The loop runs over nameResId's length, so an extra entry in activities would be ignored.
        for (int i = 0; i < nameResId.length; i++) {
            items.add(new CommonListItem(getString(nameResId[i]), activities[i]));
        }

        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setTitle() {
        titleBar.setText(R.string.title_query_mobile_data);
    }
}
