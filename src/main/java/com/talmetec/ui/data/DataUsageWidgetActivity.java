/*
 * Lists six fixed service labels in a RecyclerView under a set title. onCreate binds the views,
 * sets a linear layout manager, gives the adapter the labels, adds a 2-pixel gap above each row
 * and a click listener, and attaches the adapter last.
 */
package com.talmetec.ui.data;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.ui.common.ItemClickListener;
import com.talmetec.ui.data.adapter.DataUsageWidgetAdapter;

import java.util.Arrays;

public class DataUsageWidgetActivity extends CommonTitleActivity {

    @BindView(R.id.rv_service_list)
    RecyclerView serviceList;

    private DataUsageWidgetAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_service_list);
        // This screen binds itself right after setContentView; serviceList stays null until this
        // call.
        ButterKnife.bind(this);
        adapter = new DataUsageWidgetAdapter();
        serviceList.setLayoutManager(new LinearLayoutManager(this));
        serviceList.setHasFixedSize(true);
        String[] datas = {"數據","Wi-Fi", "語音", "短訊", "基本視像", "全國語音"};
        // Arrays.asList returns a fixed-size list over the array, so the rows are these six, in
        // this order.
        adapter.setItems(Arrays.asList(datas));
        serviceList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The gap goes above each row, including the first.
                outRect.set(0, 2, 0, 0);
            }
        });
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
        // The adapter is attached after its items, decoration and listener are set, so the first
        // layout already shows all of them.
        serviceList.setAdapter(adapter);
    }

    @Override
    public void setTitle() {
        // The title is a literal rather than a string resource, so it does not change with the app
        // language.
        titleBar.setText("用量Widget");
    }
}
