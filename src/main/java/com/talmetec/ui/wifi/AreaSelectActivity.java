/*
 * Lists areas of Macao under a fixed title. Tapping a row opens LocationSelectActivity with that
 * row's name as AREA_NAME and a back title. The list uses a vertical layout with a thin gap above
 * each row.
 */
package com.talmetec.ui.wifi;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talmetec.R;
import com.talmetec.ui.common.CommonListAdapter;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.ui.common.ItemClickListener;

public class AreaSelectActivity extends CommonTitleActivity {
    @BindView(R.id.rv_service_list)
    RecyclerView serviceList;

    private CommonListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_service_list);
        initView();
    }

    @Override
    public void setTitle() {
        // Called through CommonTitleActivity to fill its title bar.
        titleBar.setText(R.string.macao);
    }

    private void initView() {
        adapter = new CommonListAdapter();
        // The click reads the item at pos from the adapter, so it reflects whatever items the
        // adapter holds at click time; no CAT_ID is sent.
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                Intent intent = new Intent(AreaSelectActivity.this, LocationSelectActivity.class);
                intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                intent.putExtra("AREA_NAME", adapter.getItems().get(pos).getName());
                startActivity(intent);
            }
        });
        serviceList.setLayoutManager(new LinearLayoutManager(this));
        serviceList.setHasFixedSize(true);
        serviceList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Leaves 1 px above every row and nothing on the other sides.
                outRect.set(0, 1, 0, 0);
            }
        });
        serviceList.setAdapter(adapter);
    }
}
