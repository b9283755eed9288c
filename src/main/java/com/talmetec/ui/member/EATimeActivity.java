/*
 * Shows a list of time labels passed in by the caller and returns the one picked. The starting
 * intent carries two parallel string lists, "TIME_LIST" for display and "TIME_ID_LIST" for ids.
 * Tapping row n returns entry n of both lists under TIME_RESULT and TIME_ID_RESULT with RESULT_OK,
 * then closes the screen.
 */
package com.talmetec.ui.member;

import android.content.Intent;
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
import com.talmetec.ui.data.adapter.AreaListAdapter;

import java.util.List;

public class EATimeActivity extends CommonTitleActivity {
    public static final String TIME_ID_RESULT = "TIME_ID_RESULT";
    public static final String TIME_RESULT = "TIME_RESULT";
    @BindView(R.id.rv_service_list)
    RecyclerView serviceList;
    private AreaListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_service_list);
        ButterKnife.bind(this);
        adapter = new AreaListAdapter();
        serviceList.setLayoutManager(new LinearLayoutManager(this));
        serviceList.setHasFixedSize(true);
        // Both lists are read once and captured by the click listener below. Row position indexes
        // both, so they must share the same order and length.
        final List<String> times = getIntent().getStringArrayListExtra("TIME_LIST");
        final List<String> timeIds = getIntent().getStringArrayListExtra("TIME_ID_LIST");

        adapter.setItems(times);
        serviceList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds 2 pixels of space above every row, which shows as a thin separator between
                // entries.
                outRect.set(0, 2, 0, 0);
            }
        });
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                intent.putExtra(TIME_RESULT, times.get(position));
                intent.putExtra(TIME_ID_RESULT, timeIds.get(position));
                // setResult must come before finish so the result reaches the activity that
                // started this screen.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        serviceList.setAdapter(adapter);
    }

    @Override
    public void setTitle() {
        titleBar.setText(R.string.msg_member_appointment_time);
    }
}
