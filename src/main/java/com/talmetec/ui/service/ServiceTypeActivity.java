/*
 * Builds a two-entry menu of prepaid data plan types, each opening PackageServiceActivity. The
 * extras are identical apart from the category code, which is picked by the tapped position.
 * setListItem also sets the title before filling the list.
 */
package com.talmetec.ui.service;

import android.content.Intent;
import android.view.View;

import com.talmetec.R;
import com.talmetec.model.common.CommonListItem;
import com.talmetec.ui.common.CommonListActivity;
import com.talmetec.ui.common.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ServiceTypeActivity extends CommonListActivity {

    final static int[] names = {R.string.title_prepaid_data_local, R.string.title_prepaid_data_greater_bay};
    final static String[] activities ={
            "",
            ""
    };

    @Override
    public void setListItem() {
        // The title is set from inside setListItem as well as through the setTitle override.
        setTitle();
        List<CommonListItem> items = new ArrayList<>();
        // The loop runs over names, so activities must have at least as many entries as names.
        for (int i = 0; i < names.length; i++) {
            items.add(new CommonListItem(getString(names[i]), activities[i]));
        }
        adapter.setItems(items);

        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                Intent intent = new Intent(ServiceTypeActivity.this, PackageServiceActivity.class);
                // Position 0 sends category "00304" and any other position sends "00314"; the
                // title, back title and serv extras are the same for both.
                if(position == 0){
                    intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                    intent.putExtra("title", getString(R.string.title_prepaid_recurrent));
                    intent.putExtra("category", "00304");
                    intent.putExtra("serv", "PREPIAD_RECURRENT");
                    startActivity(intent);
                }else{
                    intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                    intent.putExtra("title", getString(R.string.title_prepaid_recurrent));
                    intent.putExtra("category", "00314");
                    intent.putExtra("serv", "PREPIAD_RECURRENT");
                    startActivity(intent);
                }

            }
        });
    }

    @Override
    public void setTitle() {
        titleBar.setText(getString(R.string.title_prepaid_recurrent));
    }

}
