/*
 * A picker screen that lists the strings passed in the "DATE_LIST" extra. Tapping a row returns
 * that string to the caller under DATE_RESULT with RESULT_OK, then closes the screen.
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

public class EADateActivity extends CommonTitleActivity {
    @BindView(R.id.rv_service_list)
    RecyclerView serviceList;
    public static final String DATE_RESULT = "DATE_RESULT";
    public static final String DATE_ID_RESULT = "DATE_ID_RESULT";
    private AreaListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_service_list);
        ButterKnife.bind(this);
        adapter = new AreaListAdapter();
        serviceList.setLayoutManager(new LinearLayoutManager(this));
        serviceList.setHasFixedSize(true);
        // The same list instance is given to the adapter and read by the click listener, so the
        // position from a click indexes the text that row shows.
        List<String> items = getIntent().getStringArrayListExtra("DATE_LIST");
        adapter.setItems(items);
        // Adds a 1 px gap above each row to act as a divider.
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
                // Only the chosen text is returned; the caller reads it under DATE_RESULT.
                i.putExtra(DATE_RESULT, items.get(pos));
                setResult(RESULT_OK, i);
                finish();
            }
        });
        serviceList.setAdapter(adapter);
    }

    @Override
    public void setTitle() {
        titleBar.setText(R.string.msg_member_appointment_date);
    }
}
