/*
 * Shows a prepaid account's remaining allowances in the same two-column grid used by the data
 * usage screen. onCreate builds the presenter and the grid and asks for prepaid usage straight
 * away, with no network check. showPrepaidDataUsage turns the returned free items into
 * FreeUsageItemList rows and sets a hint text on the adapter. onSearchError only shows the message
 * and keeps the screen open.
 */
package com.talmetec.ui.data;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talmetec.R;
import com.talmetec.contract.data.CheckRemainDataContract;
import com.talmetec.model.json.response.DataUsageResponse;
import com.talmetec.model.response.PrepaidUsageC1Envelop;
import com.talmetec.presenter.data.CheckRemainDataPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.ui.data.adapter.CheckUsageAdapter;
import com.talmetec.utils.SizeUtils;
import com.talmetec.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CheckRemainDataActivity extends CommonTitleActivity implements CheckRemainDataContract.View {

    @BindView(R.id.tv_valid_date)
    TextView validDateTxt;

    @BindView(R.id.tv_month_cost)
    TextView monthCostTxt;

    @BindView(R.id.rv_usage)
    RecyclerView usageList;

    private CheckUsageAdapter adapter;

    CheckRemainDataPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_remain_data);
        presenter = new CheckRemainDataPresenter(this, ((CTMApplication)getApplication()).getCommonElements());
        final int margin = SizeUtils.dpToPx(this, 5);
        if ("C".equals(((CTMApplication)getApplication()).getCommonElements().getLang())) {
            adapter = new CheckUsageAdapter(this, true);
        } else {
            adapter = new CheckUsageAdapter(this, false);
        }
        adapter.setLeftSide(true);
        usageList.setHasFixedSize(true);
        usageList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.set(margin, margin, margin, margin);
            }
        });

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // Same span rule as the usage screen: only the position equal to the item count
                // spans both columns.
                return (adapter.getItemCount() > 0) && (i != adapter.getItems().size()) ? 1 : 2;
            }
        });

        usageList.setLayoutManager(gridLayoutManager);
        usageList.setAdapter(adapter);
        // Whichever of showPrepaidDataUsage or onSearchError is called dismisses this loading
        // dialog.
        showLoadingDialog(getString(R.string.msg_searching));
        presenter.getPrepaidDataUsage();
    }

    @Override
    public void setTitle() {
        titleBar.setText(R.string.title_check_usage);
    }

    @Override
    public void setPresenter(CheckRemainDataContract.Presenter presenter) {

    }

    @Override
    public String getResString(int i) {
        return getString(i);
    }

    @Override
    public void onSearchError(String error) {
        dismissLoadingDialog();
        showMessage(error);
    }

    @Override
    public void showPrepaidDataUsage(PrepaidUsageC1Envelop.Return usageInfo) {
        dismissLoadingDialog();
        // Captured first, so the time in the hint is when rendering of the response began.
        Calendar calendar = Calendar.getInstance();
        // Balance and expiry are shown as received, the balance with a dollar sign in front.
        monthCostTxt.setText("$" + usageInfo.getCurrentBalance());
        validDateTxt.setText(usageInfo.getExpiryDate());
        List<DataUsageResponse.FreeUsageItemList> list = new ArrayList<>();
        for (PrepaidUsageC1Envelop.FreeItems item : usageInfo.getFreeItems()) {
            // Items whose free units parse as a decimal equal to zero are skipped; units that are
            // not decimal text are kept.
            if (StringUtils.isDecimal(item.getAvailableFreeUnits()) && (Float.parseFloat(item.getAvailableFreeUnits()) == 0)) {
                continue;
            }
            DataUsageResponse.FreeUsageItemList balanceInfoList = new DataUsageResponse.FreeUsageItemList();
            // The feature code fills the display name, and the package id fills the feature code.
            balanceInfoList.setDisplayName(item.getFeatureCode());
            balanceInfoList.setFeatureCode(item.getPackageId());
            // Only the part before the first dot is kept: "1024.75" with units "MB" becomes
            // "1024MB".
            balanceInfoList.setAvailableTotalBalance(item.getAvailableFreeUnits().split("\\.")[0] + item.getDisplayUnits());
            // Total and used are set to empty strings rather than left unset.
            balanceInfoList.setTotalFreeUnits("");
            balanceInfoList.setUsedBalance("");
            list.add(balanceInfoList);
        }
        adapter.setItems(list);
        String info = getString(R.string.msg_data_remain_query_hint);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The hint's {m} placeholder takes the service number and {d} the captured time, formatted
        // as yyyy-MM-dd HH:mm:ss.
        adapter.setInfo(info.replace("{m}", usageInfo.getServiceNumber()).replace("{d}", format.format(calendar.getTime())));
        adapter.notifyDataSetChanged();
    }
}
