/*
 * Shows the entertainment service list in a vertical RecyclerView and opens
 * HmvodServiceDetailActivity when any row is tapped.
 */
package com.talmetec.ui.service;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.ui.common.ItemClickListener;
import com.talmetec.ui.service.adapter.ServiceItemAdapter;

public class HmvodServicesActivity extends CommonTitleActivity {
    @BindView(R.id.rv_service_list)
    RecyclerView serviceList;

    private ServiceItemAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_service_list);

        // The adapter receives this activity as its context, and its row-click listener is set
        // before the adapter is attached to the list.
        adapter = new ServiceItemAdapter(this);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Every row opens the same detail screen, because neither the tapped position nor
                // any item data is put into the intent.
                Intent intent = new Intent(activity, HmvodServiceDetailActivity.class);
                startActivity(intent);
            }
        });
        serviceList.setAdapter(adapter);
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip
        // re-measuring itself.
        serviceList.setHasFixedSize(true);
        serviceList.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void setTitle() {
        // Fills the shared title bar with the entertainment title.
        titleBar.setText(R.string.title_entertrainment);
    }
}
