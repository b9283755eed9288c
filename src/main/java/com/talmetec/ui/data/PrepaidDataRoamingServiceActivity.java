/*
 * Shows a two-entry menu for prepaid roaming data: a fifteen-day pass and the application record.
 * names and activities are parallel arrays, so entry i pairs a title with a fully qualified
 * activity class name. Tapping the first entry opens DataRoamingPassportActivity with extras that
 * mark a fifteen-day prepaid pass. Tapping any other entry first requires login, then logs a
 * Firebase search event and starts the stored class by reflection. Each onResume logs a menu-entry
 * event.
 */
package com.talmetec.ui.data;

import android.content.Intent;
import android.view.View;

import com.talmetec.R;
import com.talmetec.model.common.CommonListItem;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.account.LoginActivity;
import com.talmetec.ui.common.CommonListActivity;
import com.talmetec.ui.common.ItemClickListener;
import com.talmetec.utils.FirebaseUtils;

import java.util.ArrayList;
import java.util.List;

public class PrepaidDataRoamingServiceActivity extends CommonListActivity {

    /**
     * Must stay the same length as activities, because setListItem reads both arrays with the same
     * index.
     */
    static final int[] names = {R.string.title_data_roaming_fifteen_day, R.string.title_apply_record};
    static final String[] activities = {"com.talmetec.ui.data.DataRoamingPassportActivity", "com.talmetec.ui.bill.MyOrderActivity"};


    @Override
    public void setListItem() {
        List<CommonListItem> list = new ArrayList<CommonListItem>();
        for (int i = 0; i < names.length; i++) {
            list.add(new CommonListItem(getString(names[i]), activities[i]));
        }
        adapter.setItems(list);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position 0 builds its Intent directly rather than from the stored class name, so
                // that it can add the roaming extras.
                if (position == 0) {
                    Intent intent = new Intent(PrepaidDataRoamingServiceActivity.this, DataRoamingPassportActivity.class);
                    intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                    intent.putExtra("ROAMING_DAY", getString(R.string.title_data_roaming_fifteen_day));
                    intent.putExtra("ROAMING_CARD_TYPE", "prepaid");
                    startActivity(intent);
                } else {
                    // The apply record requires a logged-in user
                    if (!((CTMApplication) getApplication()).isLogin()) {
                        // When no one is logged in, the login screen opens and the tap ends there;
                        // the user must tap the entry again after logging in.
                        Intent i = new Intent(PrepaidDataRoamingServiceActivity.this, LoginActivity.class);
                        i.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                        startActivity(i);
                        return;
                    }
                    try {
                        FirebaseUtils.getInstance().sendSearchEvent("查看申請記錄", "(prepaid)跨域數據服務");
                        // Resolves the class name stored for the tapped row; with the arrays
                        // shown, position 1 gives MyOrderActivity. A name that cannot be resolved
                        // is only printed, so the tap then does nothing.
                        Class cls = Class.forName(adapter.getItems().get(position).getActivity());
                        startActivityWithBack(cls);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void setTitle() {
        titleBar.setText(R.string.title_cross_origin_service);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs every time the screen comes back to the front, not only on first entry.
        FirebaseUtils.getInstance().sendSelfServiceEvent("進入菜單", "跨域數據服務");
    }
}
