/*
 * Shows a two-row menu whose labels come from string resources, each with an empty second text,
 * and opens the matching data-passport screen when a row is tapped.
 */
package com.talmetec.ui.data;

import android.view.View;

import com.talmetec.R;
import com.talmetec.model.common.CommonListItem;
import com.talmetec.ui.common.CommonListActivity;
import com.talmetec.ui.common.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 【Data Passport】
 */
public class DataPassportActivity extends CommonListActivity {
    /**
     * Order matters: a label's index here is the list position the click listener tests, so index
     * 0 opens activation and index 1 opens operator choice.
     */
    static final int[] names = {R.string.msg_active_service, R.string.msg_network_operator};

    @Override
    public void setListItem() {
        List<CommonListItem> itemList = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            itemList.add(new CommonListItem(getString(names[i]), ""));
        }
        adapter.setItems(itemList);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions are matched against fixed indexes, so reordering names must be
                // mirrored here; any other position does nothing.
                if (position == 0) {//激活上网包
                    startActivityWithBack(DataPassportActiveActivity.class);
                }
                if (position == 1) {//切换上网服务运营商
                    startActivityWithBack(ChoseNetworkOperatorActivity.class);
                }
            }
        });
        adapter.notifyDataSetChanged();
    }


    @Override
    public void setTitle() {
        titleBar.setText(R.string.title_data_roaming_one_day);
    }

}
