/*
 * Shows a list of add-on services built entirely on the device. initView attaches a
 * ServiceItemAdapter to the RecyclerView and fills it with three Service entries that share the
 * same fixed name, description, price and icon 0. No request is made and no data is passed in, so
 * every launch shows identical rows.
 */
package com.talmetec.ui.service;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talmetec.R;
import com.talmetec.model.service.Service;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.ui.service.adapter.ServiceItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class AvailableServiceActivity extends CommonTitleActivity {
    @BindView(R.id.rv_service_list)
    RecyclerView serviceList;

    private ServiceItemAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_service_list);
        initView();
    }

    private void initView() {
        adapter = new ServiceItemAdapter(this);
        serviceList.setAdapter(adapter);
        serviceList.setLayoutManager(new LinearLayoutManager(this));
        serviceList.setHasFixedSize(true);
        // This local list shadows the serviceList RecyclerView field for the rest of initView. The
        // view itself is only used in the lines above.
        List<Service> serviceList = new ArrayList<>();
        // The loop runs for i = 1, 2 and 3, giving three entries. The value of i is not used
        // inside them.
        for (int i = 1; i < 4; i++) {
            Service service = new Service();
            service.setName("來電轉接服務 ");
            service.setDescription("是電信業一項傳統通信業務，又稱呼叫轉移");
            service.setPrice("$ 10");
            service.setIcon(0);
            serviceList.add(service);
        }
        adapter.setServices(serviceList);
    }

    @Override
    public void setTitle() {
        titleBar.setText(getResources().getString(R.string.available_adding_service));
    }
}
