/*
 * Shows a list of internet plans and opens a detail screen for the one tapped. onCreate sets up
 * the RecyclerView and its adapter. It then creates an InternetPlanPresenter, opens a loading
 * dialog and asks for plan info. The presenter reports back through showPlanInfo or onSearchError,
 * and each of these closes that dialog. A tapped row's plan is handed on as a Parcelable under
 * InternetPlanDetailActivity.PLAN_INFO.
 */
package com.talmetec.ui.service;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talmetec.R;
import com.talmetec.contract.service.InternetPlanContract;
import com.talmetec.model.json.response.GetFBBPlanInfoResponse;
import com.talmetec.presenter.service.InternetPlanPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.ui.common.ItemClickListener;
import com.talmetec.ui.service.adapter.InternetPlanAdapter;

import java.util.List;

public class InternetPlanActivity extends CommonTitleActivity implements InternetPlanContract.View {

    @BindView(R.id.rv_service_list)
    RecyclerView serviceList;

    private InternetPlanAdapter adapter;

    private InternetPlanPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_service_list);
        initView();
        // The presenter is created after initView, so the adapter already exists before any result
        // can reach showPlanInfo.
        presenter = new InternetPlanPresenter(this, ((CTMApplication) getApplication()).getCommonElements());
        showLoadingDialog(getString(R.string.msg_searching));
        presenter.getPlanInfo();
    }

    private void initView() {
        serviceList.setLayoutManager(new LinearLayoutManager(this));
        serviceList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every item, the first included, gets a one-pixel top offset, which leaves a
                // one-pixel gap above each row.
                outRect.set(0, 1, 0, 0);
            }
        });
        serviceList.setHasFixedSize(true);
        adapter = new InternetPlanAdapter();
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes the adapter's current results, which are the list last passed
                // in by showPlanInfo.
                GetFBBPlanInfoResponse.PlanListBean info = adapter.getResults().get(position);
                Intent intent = new Intent(InternetPlanActivity.this, InternetPlanDetailActivity.class);
                intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                Bundle bundle = new Bundle();
                // InternetPlanDetailActivity reads this key in its onCreate and cannot build its
                // screen without it.
                bundle.putParcelable(InternetPlanDetailActivity.PLAN_INFO, info);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        serviceList.setAdapter(adapter);
    }

    @Override
    public void setPresenter(InternetPlanContract.Presenter presenter) {
    }

    @Override
    public void setTitle() {
        titleBar.setText(getString(R.string.title_internet_plan));
    }

    @Override
    public String getResString(int id) {
        return getString(id);
    }

    @Override
    public void onSearchError(String message) {
        dismissLoadingDialog();
        showMessage(message);
    }

    @Override
    public void showPlanInfo(List<GetFBBPlanInfoResponse.PlanListBean> result) {
        // Replaces the whole list and redraws it with a full data-set change, then closes the
        // dialog opened in onCreate.
        adapter.setResults(result);
        adapter.notifyDataSetChanged();
        dismissLoadingDialog();
    }
}
