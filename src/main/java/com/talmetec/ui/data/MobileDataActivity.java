/*
 * Builds the mobile data service menu from parallel arrays of label resources and target names,
 * then routes taps by row position to three screens: the local data package screen, the data
 * barring screen set up for postpaid, and an info page with data tips. The first row's label, and
 * the title passed when it is tapped, both switch when the stored second-SIM value is "L" or "M".
 * The per-row activity strings go into the list items, but the click handler picks its target by
 * position alone.
 */
package com.talmetec.ui.data;

import android.content.Intent;
import android.view.View;

import com.talmetec.R;
import com.talmetec.model.common.CommonListItem;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonInfoActivity;
import com.talmetec.ui.common.CommonListActivity;
import com.talmetec.ui.common.ItemClickListener;
import com.talmetec.ui.service.PackageServiceActivity;
import com.talmetec.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class MobileDataActivity extends CommonListActivity {
    static final int[] names = {R.string.msg_data_package, R.string.title_mobile_data_lock_service, R.string.msg_bar_data_tips};
    /**
     * Parallel to names by index; the second entry is empty, and the click handler below does not
     * read these values.
     */
    static final String[] activities = {"com.talmetec.ui.service.PackageServiceActivity", "", "com.talmetec.ui.common.CommonInfoActivity"};

    @Override
    public void setListItem() {
        List<CommonListItem> items = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            // Only the first row's label depends on the second-SIM value, and each check reads
            // that value from shared preferences twice.
            if (i == 0 && ("L".equals(SharedPreferencesUtils.getSecondSIMShip(CTMApplication.getAppContext())) || "M".equals(SharedPreferencesUtils.getSecondSIMShip(CTMApplication.getAppContext()))))
                items.add(new CommonListItem(getString(R.string.msg_sim_local_add_data_package), activities[i]));
            else
                items.add(new CommonListItem(getString(names[i]), activities[i]));
        }
        adapter.setItems(items);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position == 0) {
                    Intent intent = new Intent(MobileDataActivity.this, PackageServiceActivity.class);
                    intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                    if ("L".equals(SharedPreferencesUtils.getSecondSIMShip(CTMApplication.getAppContext())) || "M".equals(SharedPreferencesUtils.getSecondSIMShip(CTMApplication.getAppContext())))
                        intent.putExtra("title", getString(R.string.msg_sim_local_add_data_package));
                    else
                        intent.putExtra("title", getString(R.string.msg_local_data_package));
                    // Fixed service key, passed along with whichever title was chosen above.
                    intent.putExtra("serv","POSTPAID_LOCAL_DATA");
                    startActivity(intent);
                } else if(position == 1){
                    // Row 1 opens the barring screen with the postpaid service type and category
                    // constants, which MobileDataBarringActivity uses for its offer query and
                    // submit calls.
                    Intent intentBarring = new Intent(MobileDataActivity.this, MobileDataBarringActivity.class);
                    intentBarring.putExtra("title", getString(names[position]));
                    intentBarring.putExtra("isPostpaid", true);
                    intentBarring.putExtra("serviceType", MobileDataBarringActivity.POSTPAID_BARRING_SERVICE_TYPE);
                    intentBarring.putExtra("category", MobileDataBarringActivity.POSTPAID_BARRING_PACKAGE);
                    intentBarring.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                    startActivity(intentBarring);
                }else{
                    // Any position other than 0 or 1 lands here, so this branch serves the tips
                    // row.
                    Intent intent = new Intent(MobileDataActivity.this, CommonInfoActivity.class);
                    intent.putExtra("infoTitle", getString(R.string.title_data_tip));
                    intent.putExtra("infoText", getString(R.string.msg_data_tips));
                    intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void setTitle() {
        titleBar.setText(R.string.title_mobile_data_serve);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
