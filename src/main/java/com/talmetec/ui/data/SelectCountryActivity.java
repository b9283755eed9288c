/*
 * Shows a country list in a RecyclerView under the msg_count_city title. onCreate gives the list a
 * vertical linear layout manager, a spacing decoration and a new CommonListAdapter. The no-data
 * layout is bound but not touched here.
 */
package com.talmetec.ui.data;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talmetec.R;
import com.talmetec.ui.common.CommonListAdapter;
import com.talmetec.ui.common.CommonTitleActivity;

public class SelectCountryActivity extends CommonTitleActivity {

    @BindView(R.id.select_country_no_data)
    LinearLayout noDataView;

    @BindView(R.id.rl_select_country)
    RecyclerView rlCountryView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_country);

        // The adapter is created here and attached to the list below without any items being
        // passed to it.
        CommonListAdapter adapter = new CommonListAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rlCountryView.setLayoutManager(layoutManager);
        rlCountryView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Insets each item by 20 pixels on the left and right and leaves 20 pixels below
                // it, with nothing above; the values are raw pixels, not dp.
                outRect.set(20, 0, 20, 20);
            }
        });
        rlCountryView.setAdapter(adapter);
    }


    @Override
    public void setTitle() {
        titleBar.setText(R.string.msg_count_city);
    }
}
