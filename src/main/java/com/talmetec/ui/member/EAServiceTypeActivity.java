/*
 * A picker screen showing service-type names from the "SERVICE_TYPE_LIST" extra. Tapping a row
 * sends back the name and the id at the same position in "SERVICE_TYPE_ID_LIST" with RESULT_OK,
 * then finishes.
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

public class EAServiceTypeActivity extends CommonTitleActivity {
    @BindView(R.id.rv_service_list)
    RecyclerView serviceList;
    public static final String SERVICE_TYPE_RESULT = "SERVICE_TYPE_RESULT";
    public static final String SERVICE_TYPE_ID_RESULT = "SERVICE_TYPE_ID_RESULT";
    private AreaListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_service_list);
        ButterKnife.bind(this);
        adapter = new AreaListAdapter();
        serviceList.setLayoutManager(new LinearLayoutManager(this));
        serviceList.setHasFixedSize(true);
        List<String> items = getIntent().getStringArrayListExtra("SERVICE_TYPE_LIST");
        // Parallel to the names list: the id for row n is entry n here. A caller that sends fewer
        // ids than names makes clicks on the extra rows throw in ids.get(pos).
        List<String> ids = getIntent().getStringArrayListExtra("SERVICE_TYPE_ID_LIST");
        adapter.setItems(items);
        // Each row gets a 1 px top offset as a separator.
        serviceList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(0, 1, 0, 0);
            }
        });
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                Intent i = new Intent();
                i.putExtra(SERVICE_TYPE_RESULT, items.get(pos));
                // The same position indexes both lists, so the returned name and id always come
                // from one row.
                i.putExtra(SERVICE_TYPE_ID_RESULT, ids.get(pos));
                setResult(RESULT_OK, i);
                finish();
            }
        });
        serviceList.setAdapter(adapter);
    }

    @Override
    public void setTitle() {
        titleBar.setText(R.string.msg_member_appointment_service_type);
    }
}
