/*
 * Lists the balance display options as a RecyclerView. The entries are built from the static
 * arrays of UnitsBalancesSettingModel, with a stored preference marking the current choice.
 * onCreate rebuilds the shared static list before the adapter is created, binds views manually,
 * and onDestroy releases that binding.
 */
package com.talmetec.ui.home;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talmetec.R;
import com.talmetec.model.home.UnitsBalancesSettingModel;
import com.talmetec.model.home.adapter.UnitsBalancesSettingAdapter;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.utils.SharedPreferencesUtils;

public class UnitsBalancesSettingActivity extends CommonTitleActivity {

    /**
     * Holds the ButterKnife binding made in onCreate, which onDestroy releases.
     */
    private Unbinder mBind;
    private UnitsBalancesSettingAdapter unitsBalancesSettingAdapter;

    @BindView(R.id.rv_units_balances_views)
    RecyclerView unitsBalancesView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_units_balances_setting);
        mBind = ButterKnife.bind(this);

        // The list is static, so it is cleared first; otherwise each launch would add a second set
        // of entries.
        UnitsBalancesSettingModel.unitsBalancesList.clear();

        // Starts at index 1, so array entry 0 never becomes an option, and each option's id equals
        // its array index.
        for (int i = 1; i < UnitsBalancesSettingModel.ids.length; i++) {
            UnitsBalancesSettingModel unitsBalances = new UnitsBalancesSettingModel(i,
                    UnitsBalancesSettingModel.unitsBalancesResId[i],
                    UnitsBalancesSettingModel.unitsBalancesDesResId[i],
                    i == (SharedPreferencesUtils.containsTwo(this) ?
                            SharedPreferencesUtils.getTwoBalances(this) : -1));
            UnitsBalancesSettingModel.unitsBalancesList.add(unitsBalances);
        }

        unitsBalancesSettingAdapter = new UnitsBalancesSettingAdapter(this);
        unitsBalancesView.setAdapter(unitsBalancesSettingAdapter);
        unitsBalancesView.setHasFixedSize(true);
        unitsBalancesView.setLayoutManager(new LinearLayoutManager(this));
        unitsBalancesView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Puts 30 pixels of space above every item, including the first one.
                outRect.top = 30;
            }
        });
    }

    @Override
    public void setTitle() {
        titleBar.setText(getString(R.string.units_balances_compile));
    }

    @Override
    protected void onResume() {
        super.onResume();
        sendGAEvent("Dashboard usage type selection", "Load");
    }

    @Override
    protected void onDestroy() {
        // Unbinding before super.onDestroy clears the view field while the activity is still being
        // torn down.
        mBind.unbind();
        super.onDestroy();
    }
}
