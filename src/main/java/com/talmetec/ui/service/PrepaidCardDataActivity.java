/*
 * Shows three fixed prepaid data plans in a vertical RecyclerView and opens the service detail
 * screen when a row is tapped. onCreate sets the layout, creates the adapter, wires its click
 * handler and attaches it to the list. It then calls initView, which fills the adapter with
 * hard-coded Service entries. setTitle supplies the title bar text.
 */
package com.talmetec.ui.service;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talmetec.R;
import com.talmetec.model.service.Service;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.ui.common.ItemClickListener;
import com.talmetec.ui.service.adapter.ServiceItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class PrepaidCardDataActivity extends CommonTitleActivity {


    @BindView(R.id.rv_service_list)
    RecyclerView serviceList;

    private ServiceItemAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_service_list);
        // The adapter has to exist before initView runs, because initView hands its list straight
        // to it.
        adapter = new ServiceItemAdapter(this);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                Intent intent = new Intent(PrepaidCardDataActivity.this, ServiceDetailActivity.class);
                intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                startActivity(intent);
            }
        });

        serviceList.setAdapter(adapter);
        serviceList.setHasFixedSize(true);
        serviceList.setLayoutManager(new LinearLayoutManager(this));

        // The list is filled last, after the adapter is attached to the RecyclerView.
        initView();
    }

    private void initView(){

        // This local list shadows the RecyclerView field of the same name, so inside this method
        // serviceList means the data list.
        List<Service> serviceList = new ArrayList<>();

        Service dataSevice1 = new Service();
        dataSevice1.setName("預付卡流量數據計劃");
        dataSevice1.setDescription("數據300M");
        dataSevice1.setPrice("$98");
        dataSevice1.setIcon(R.drawable.data_package);
        serviceList.add(dataSevice1);

        Service dataSevice2 = new Service();
        dataSevice2.setName("預付卡流量數據計劃");
        dataSevice2.setDescription("數據500M");
        dataSevice2.setPrice("$158");
        dataSevice2.setIcon(R.drawable.data_package);
        serviceList.add(dataSevice2);

        Service dataSevice3 = new Service();
        dataSevice3.setName("預付卡流量數據計劃");
        dataSevice3.setDescription("數據1G");
        dataSevice3.setPrice("$188");
        dataSevice3.setIcon(R.drawable.data_package);
        serviceList.add(dataSevice3);

        // Rows appear in insertion order: 300M at $98, 500M at $158, then 1G at $188, all with the
        // same name and icon.
        adapter.setServices(serviceList);

    }

    @Override
    public void setTitle() {
        titleBar.setText(getString(R.string.msg_prepaid_card_data));
    }
}
