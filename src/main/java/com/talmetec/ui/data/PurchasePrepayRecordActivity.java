/*
 * Shows prepaid card application records in a vertical RecyclerView. onCreate builds a list of
 * PrepayApplyRecord objects and hands it to a PurchaseRecordAdapter. It then sets up the view with
 * a linear layout manager, a fixed size and a gap below each row.
 */
package com.talmetec.ui.data;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talmetec.R;
import com.talmetec.model.data.PrepayApplyRecord;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.ui.data.adapter.PurchaseRecordAdapter;

import java.util.ArrayList;
import java.util.List;

public class PurchasePrepayRecordActivity extends CommonTitleActivity {

    @BindView(R.id.rv_service_list)
    RecyclerView purchaseRecord;

    private PurchaseRecordAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_service_list);

        adapter = new PurchaseRecordAdapter();

        List<PrepayApplyRecord> records = new ArrayList<>();

        PrepayApplyRecord prepayApplyRecord = new PrepayApplyRecord();
        prepayApplyRecord.setApplyDate("2017/09/08");
        prepayApplyRecord.setCustomerName("Sample User");
        prepayApplyRecord.setContactMobile("80000000");
        prepayApplyRecord.setPrepayPlan("$98");
        prepayApplyRecord.setPickupType("郵寄");
        prepayApplyRecord.setAddress("澳門特別行政區澳門半島普京路2~4號到付即可危險場景的說法科技時代速度發來的時間");

        for (int i = 0; i < 4; i++) {
            records.add(prepayApplyRecord);
        }


        // The records are given to the adapter before it is attached, so the first layout already
        // has rows.
        adapter.setRecords(records);
        purchaseRecord.setLayoutManager(new LinearLayoutManager(this));
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip
        // measuring itself again on updates.
        purchaseRecord.setHasFixedSize(true);
        purchaseRecord.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Leaves 20 pixels below each row and nothing on the other sides; the value is in
                // raw pixels, so the visible gap changes with screen density.
                outRect.set(0, 0, 0, 20);
            }
        });
        purchaseRecord.setAdapter(adapter);
    }


    @Override
    public void setTitle() {
        titleBar.setText(getString(R.string.title_apply_record));
    }
}
