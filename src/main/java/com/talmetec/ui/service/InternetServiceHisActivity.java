/*
 * Shows the history of internet service applications for the number passed as the servNumber
 * extra. onCreate wires the list and adapter, creates an InternetServicePresenter, opens a loading
 * dialog and requests the history. The presenter answers through showHisData or onSearchError, and
 * both close the dialog. A missing or empty list, or an error, hides the list and shows the
 * no-data view instead. onDestroy asks the presenter to cancel its outstanding work.
 */
package com.talmetec.ui.service;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talmetec.R;
import com.talmetec.contract.service.InternetServiceContract;
import com.talmetec.model.json.response.InternetServiceHisResponse;
import com.talmetec.presenter.service.InternetServicePresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.ui.service.adapter.InternetServiceHisAdapter;

import java.util.ArrayList;
import java.util.List;

public class InternetServiceHisActivity extends CommonTitleActivity implements InternetServiceContract.View {

    @BindView(R.id.ll_content)
    LinearLayout contentView;

    @BindView(R.id.rv_service_list)
    RecyclerView payRecords;

    @BindView(R.id.no_data)
    LinearLayout noDataView;

    private InternetServicePresenter presenter;

    private InternetServiceHisAdapter adapter;

    private List<InternetServiceHisResponse.ServiceData> allOrders = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_service_list);

        adapter = new InternetServiceHisAdapter(this);
        payRecords.setAdapter(adapter);
        payRecords.setHasFixedSize(true);
        payRecords.setLayoutManager(new LinearLayoutManager(this));
        payRecords.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds 20 pixels below every item, the last one included.
                outRect.set(0, 0, 0, 20);
            }
        });

        presenter = new InternetServicePresenter(this, ((CTMApplication) getApplication()).getCommonElements());
        showLoadingDialog(getString(R.string.msg_loading));
        // The number is null if the launching Intent has no servNumber extra.
        // InternetServiceListActivity supplies this extra when it opens this screen.
        presenter.getHisData(getIntent().getStringExtra("servNumber"));
    }

    @Override
    protected void onDestroy() {
        // Asks the presenter to cancel its requests before the activity itself is torn down.
        presenter.cancelAll();
        super.onDestroy();
    }

    @Override
    public void setPresenter(InternetServiceContract.Presenter presenter) {
    }

    @Override
    public void setTitle() {
        titleBar.setText(R.string.title_apply_record);
    }

    @Override
    public String getResString(int id) {
        return getString(id);
    }

    @Override
    public void onSearchError(String message) {
        dismissLoadingDialog();
        // The error appears in a confirm dialog, and the screen then falls back to the no-data
        // view.
        showConfirmMessage(message);
        showNoData();
    }

    private void showNoData() {
        noDataView.setVisibility(View.VISIBLE);
        payRecords.setVisibility(View.GONE);
    }

    @Override
    public void showHisData(InternetServiceHisResponse response) {
        dismissLoadingDialog();
        // The null check comes first, so a response without a list goes to showNoData instead of
        // throwing.
        if (null != response.getList() && response.getList().size() > 0) {
            adapter.setRecords(response.getList());
        } else {
            showNoData();
        }
    }
}
