/*
 * Shows four call-forwarding options. Tapping one opens CommonCallListActivity with a two-entry
 * CallItem list for turning that option on and off. Static tables hold, for each option, its dial
 * strings and info text resources. mobileArr and descArr gather them in the same order as
 * nameResId, so a row position picks the matching set. List rows carry an empty activity name, and
 * the click listener builds the intent.
 */
package com.talmetec.ui.service;

import android.content.Intent;
import android.view.View;

import com.talmetec.R;
import com.talmetec.model.common.CallItem;
import com.talmetec.model.common.CommonListItem;
import com.talmetec.ui.common.CommonCallListActivity;
import com.talmetec.ui.common.CommonListActivity;
import com.talmetec.ui.common.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class PrivateAssistantServiceActivity extends CommonListActivity {

    final static int[] nameResId = new int[] {
            R.string.title_all_forwarding,
            R.string.title_busy_forwarding,
            R.string.title_no_one_forwarding,
            R.string.title_block_forwarding
    };

    /**
     * Labels for the two CallItem entries of each option. Index 0 pairs with the first dial string
     * and info text of every table below, and index 1 with the second.
     */
    final static int[] callServicesName = new int[] {
            R.string.msg_active_service,
            R.string.msg_inactive_service
    };

    final static String[] allForwardMobiles = new String[] {
            "**21*8897", "##21#"
    };

    final static int[] allForwardMobilesInfo = new int[] {
            R.string.msg_private_forwarding_active_number,
            R.string.msg_private_forwarding_disable_number,
    };


    final static String[] busyMobiles = new String[] {
            "**67*8897", "##67#"
    };

    final static int[] busyMobilesInfo = new int[] {
            R.string.msg_private_busy_forwarding_active_number,
            R.string.msg_private_busy_forwarding_disable_number
    };

    final static String[] noOneMobiles = new String[] {
            "**61*8897", "##61#"
    };

    final static int[] nooneMobilesInfo = new int[] {
            R.string.msg_private_none_forwarding_active_number,
            R.string.msg_private_none_forwarding_disable_number
    };

    final static String[] blockMobiles = new String[] {
            "**62*8897", "##62#"
    };

    final static int[] blockMobilesInfo = new int[] {
            R.string.msg_private_block_forwarding_active_number,
            R.string.msg_private_block_forwarding_disable_number
    };


    /**
     * The order of mobileArr and descArr must match nameResId, because the click position indexes
     * all three. Each inner array must hold at least as many entries as callServicesName.
     */
    final static List<String[]> mobileArr = new ArrayList<String[]>(){{
        add(allForwardMobiles);
        add(busyMobiles);
        add(noOneMobiles);
        add(blockMobiles);
    }};

    final static List<int[]> descArr = new ArrayList<int[]> (){{
        add(allForwardMobilesInfo);
        add(busyMobilesInfo);
        add(nooneMobilesInfo);
        add(blockMobilesInfo);
    }};

    @Override
    public void setListItem() {
        List<CommonListItem> commonListItems = new ArrayList<>();

        for(int i = 0; i < nameResId.length; i++) {
            // The empty string leaves the row without an activity name, so the listener below
            // decides the target.
            commonListItems.add(new CommonListItem(getString(nameResId[i]), ""));
        }

        adapter.setItems(commonListItems);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                Intent intent = new Intent(PrivateAssistantServiceActivity.this, CommonCallListActivity.class);
                intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                // pos picks the row title here and, below, the matching dial strings and info
                // texts.
                intent.putExtra("CALL_LIST_TITLE", getString(nameResId[pos]));

                ArrayList<CallItem> items = new ArrayList<>();
                // Example: pos 1 gives two items from busyMobiles. The first is msg_active_service
                // with **67*8897 and input enabled; the second is msg_inactive_service with ##67#
                // and input disabled.
                for (int i = 0; i < mobileArr.get(pos).length; i++) {
                    CallItem item = new CallItem();
                    item.setServiceName(getString(callServicesName[i]));
                    item.setMobile(mobileArr.get(pos)[i]);
                    item.setInfo(getString(descArr.get(pos)[i]));
                    item.setServiceDesc("CTM - " + getString(R.string.title_personal_assistant));
                    // Only the first entry of each pair is flagged to take a mobile number input.
                    if (i == 0) {
                        item.setInputMobile(true);
                    }
                    else {
                        item.setInputMobile(false);
                    }
                    items.add(item);
                }
                // The items are passed as a parcelable list under the key CALL_SERVICES_ITEMS,
                // together with the title and back label above.
                intent.putParcelableArrayListExtra("CALL_SERVICES_ITEMS", items);
                startActivity(intent);
            }
        });
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setTitle() {
        titleBar.setText(R.string.title_personal_assistant);
    }
}
