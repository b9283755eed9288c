/*
 * Shows a fixed list of three call-forwarding actions in a RecyclerView, each with its dial
 * instruction. Titles and instructions are passed to AddingValueAdapter as two lists paired by
 * index. The list is built once in onCreate and not changed afterwards.
 */
package com.talmetec.ui.service;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.ui.service.adapter.AddingValueAdapter;

import java.util.Arrays;

public class ValueServiceActivity extends CommonTitleActivity implements View.OnClickListener {
    Dialog dialog;
    private TextView join;
    private TextView call;
    private TextView exit;
    private EditText edit;
    private AddingValueAdapter adapter;

    @BindView(R.id.rv_service_list)
    RecyclerView serviceList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_service_list);
        // Binding has to come after setContentView; otherwise the lookup of rv_service_list finds
        // nothing and throws.
        ButterKnife.bind(this);
        adapter = new AddingValueAdapter();
        serviceList.setLayoutManager(new LinearLayoutManager(this));
        serviceList.setHasFixedSize(true);
        // Index i of titles goes with index i of infos, so both arrays need three entries in the
        // same order.
        String[] titles = {"啟動服務", "關閉服務", "查詢服務狀態"};
        String[] infos = {"經手機按**21*電話號碼#", "經手機按##21#", "經手機按*#21#"};
        adapter.setItems(Arrays.asList(titles));
        adapter.setInfos(Arrays.asList(infos));
        serviceList.setAdapter(adapter);
    }

    @Override
    public void setTitle() {
        titleBar.setText("來電轉線服務");
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
