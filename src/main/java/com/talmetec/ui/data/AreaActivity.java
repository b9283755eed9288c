/*
 * Lets the user pick a region from a list and returns the choice to the caller. The caller
 * supplies two parallel string lists in the Intent: region names under "REGION_LIST" and their ids
 * under "REGION_ID_LIST". Only the names are displayed. Tapping row n returns the name and id at
 * index n under the two result keys with RESULT_OK, then closes the screen. Leaving by back sets
 * no result here.
 */
package com.talmetec.ui.data;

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

public class AreaActivity extends CommonTitleActivity {
    /**
     * Result extra keys the calling activity reads in onActivityResult.
     */
    public static final String REGION_RESULT="REGION_RESULT";
    public static final String REGION_ID_RESULT="REGION_ID_RESULT";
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
        // Declares that items do not change the RecyclerView's size, which lets it skip relayout
        // when the adapter's contents change.
        serviceList.setHasFixedSize(true);
        List<String> regionList=getIntent().getStringArrayListExtra("REGION_LIST");
        List<String> regionIdList=getIntent().getStringArrayListExtra("REGION_ID_LIST");
        adapter.setItems(regionList);
        serviceList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds a 2-pixel gap above every row, including the first.
                outRect.set(0, 2, 0, 0);
            }
        });
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent=new Intent();
                intent.putExtra(REGION_RESULT,regionList.get(position));
                intent.putExtra(REGION_ID_RESULT, regionIdList.get(position));
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        serviceList.setAdapter(adapter);
    }

    @Override
    public void setTitle() {
        titleBar.setText(R.string.title_area);
    }
}
