/*
 * Offers three prepaid service entries and sends each tap, by position, to a different screen with
 * its own extras. setListItem fills the list with labels only, sets the title and installs the
 * click listener. setTitle prefers a title passed in the intent over the default. onResume logs a
 * Firebase self-service event and a GA event each time the screen returns to the front.
 */
package com.talmetec.ui.service;

import android.content.Intent;
import android.view.View;

import com.talmetec.R;
import com.talmetec.model.common.CommonListItem;
import com.talmetec.ui.common.CommonListActivity;
import com.talmetec.ui.common.ItemClickListener;
import com.talmetec.ui.data.MobileDataBarringActivity;
import com.talmetec.utils.FirebaseUtils;

import java.util.ArrayList;
import java.util.List;

public class ServiceApplyActivity extends CommonListActivity {

    final static int[] names = new int[] {
            R.string.title_prepaid_recurrent,
            R.string.title_prepaid_once_off,
            R.string.msg_mobile_data_barring
    };


    /**
     * One empty name per label, since the click listener below handles all navigation.
     */
    final static String[] activities = new String[] {
            "",
            "",
            ""
    };

    @Override
    public void setListItem() {
        // setTitle is also called while filling the list, so the title bar is set at this point
        // too.
        setTitle();
        List<CommonListItem> commonListItems = new ArrayList<>();

        for(int i = 0; i < names.length; i++) {
            commonListItems.add(new CommonListItem(getString(names[i]), activities[i]));
        }

        adapter.setItems(commonListItems);

        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // Positions follow names: 0 is recurrent, 1 is once-off and 2 is mobile data
                // barring. Any other position does nothing.
                if (pos == 0) {
                    Intent intent = new Intent(ServiceApplyActivity.this, ServiceTypeActivity.class);
                    intent.putExtra("BACK_TITLE_NAME", activity.getString(R.string.msg_back));
                    startActivity(intent);
                }
                else if (pos == 1) {
                    Intent intent = new Intent(ServiceApplyActivity.this, PackageServiceActivity.class);
                    intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                    intent.putExtra("title", getString(R.string.title_prepaid_once_off));
                    // The serv extra is sent as this literal, so the receiving screen sees exactly
                    // this string.
                    intent.putExtra("serv", "PREPIAD_ONCE_OFF");
                    startActivity(intent);
                }
                else if (pos == 2) {
                    Intent intent = new Intent(ServiceApplyActivity.this, MobileDataBarringActivity.class);
                    intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                    intent.putExtra("title", getString(R.string.msg_mobile_data_barring));
                    // Marks the barring screen as prepaid; serviceType and category are fixed
                    // codes sent with it.
                    intent.putExtra("isPostpaid", false);
                    intent.putExtra("serviceType", "00202");
                    intent.putExtra("category", "00310");
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void setTitle() {
        // A non-null title extra wins; when the extra is missing, the default service-apply title
        // is shown.
        if(getIntent().getStringExtra("title") != null) {
            titleBar.setText(getIntent().getStringExtra("title"));
        }else
            titleBar.setText(getString(R.string.title_service_apply));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so coming back from a child screen logs these events again.
        FirebaseUtils.getInstance().sendSelfServiceEvent("進入菜單", "增值服務");
        sendGAEvent("Prepaid Data Package", "Load");
    }
}
