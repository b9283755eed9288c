/*
 * Shows a points-history list built from fixed sample entries rather than fetched data. It uses
 * the shared service-list layout with the main background color and a 2-pixel gap above each row.
 * It builds eight PointsDetail items and gives them to the adapter before attaching the adapter.
 */
package com.talmetec.ui.account;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talmetec.R;
import com.talmetec.model.account.PointsDetail;
import com.talmetec.ui.account.adapter.PointsDetailAdapter;
import com.talmetec.ui.common.CommonTitleActivity;

import java.util.ArrayList;
import java.util.List;

public class PointsDetailsActivity extends CommonTitleActivity {
    @BindView(R.id.rv_service_list)
    RecyclerView pointLists;
    private PointsDetailAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_service_list);
        pointLists.setBackgroundColor(getResources().getColor(R.color.mainBackground));
        adapter = new PointsDetailAdapter();
        pointLists.setLayoutManager(new LinearLayoutManager(this));
        pointLists.setHasFixedSize(true);
        pointLists.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Only a 2-pixel top inset, so rows are separated by a thin line of the background
                // color.
                outRect.set(0, 2, 0, 0);
            }
        });
        List<PointsDetail> details = new ArrayList<>();
        // For i = 0 to 7, i % 4 == 0 holds at 0 and 4. Those two become section-title rows, and
        // the other six become detail rows with the same date, event and points text.
        for (int i = 0; i < 8; i++) {
            PointsDetail detail = new PointsDetail();
            if (i % 4 == 0) {
                detail.setTitle(true);
                detail.setEvent("本月");
            } else {
                detail.setPointsDate("今天\n08:41am");
                detail.setEvent("手機增值$ 100");
                detail.setPoints("+10分");
            }
            details.add(detail);
        }
        adapter.setPointsDetails(details);
        pointLists.setAdapter(adapter);
    }

    @Override
    public void setTitle() {
        titleBar.setText(R.string.points_detail);
    }
}
