/*
 * Base screen that shows a vertical list of CommonListItem rows inside a SmartRefreshLayout, where
 * tapping a row opens the screen that the item names. onCreate inflates the shared layout, sets up
 * the list and the adapter's click handling, attaches the adapter and only then calls setListItem,
 * so subclasses fill the adapter once the views exist.
 */
package com.talmetec.ui.common;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmetec.R;
import com.talmetec.common.arouter.ARouterUtils;
import com.talmetec.common.arouter.StartCallback;
import com.talmetec.model.common.CommonListItem;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * comm list title activity
 */
public abstract class CommonListActivity extends CommonTitleActivity {



    public SmartRefreshLayout refreshLayout;
    RecyclerView serviceList;

    protected CommonListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_service_list);
        serviceList= findViewById(R.id.rv_service_list);
        refreshLayout=findViewById(R.id.refresh_layout);
        adapter = new CommonListAdapter();
        serviceList.setLayoutManager(new LinearLayoutManager(this));
        serviceList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Adds 2 raw pixels (not dp) above every row as a separator gap; the other sides
                // get no offset.
                outRect.set(0, 2, 0, 0);
            }
        });
        serviceList.setHasFixedSize(true);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                try {
                    // The item's activity string is first tried as a fully qualified class name;
                    // if loading fails, the same string is passed to ARouter as a route path, so
                    // an item may name either.
                    startActivityWithBack(Class.forName(adapter.getItems().get(position).getActivity()));
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                    ARouterUtils.globalStart(adapter.getItems().get(position).getActivity()).navigation(CommonListActivity.this,new StartCallback());
                }
            }
        });
        serviceList.setAdapter(adapter);
        // Called last so that subclasses can fill adapter and use refreshLayout, both already set
        // up.
        setListItem();
    }

    public abstract void setListItem() ;

    /**
     * Turns off pull-to-refresh and marks the list as having no more data, for lists that are
     * filled once.
     */
    public void setRefreshDisable(){
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setNoMoreData(true);
    }
}
