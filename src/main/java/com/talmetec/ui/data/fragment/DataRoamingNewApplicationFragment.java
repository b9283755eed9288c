/*
 * Lets the user pick roaming destinations from a two-level region and country popup, choose a date
 * range, and search for roaming packages. Region data comes from the presenter's country LiveData:
 * the popup is built on its first emission, and each later emission refreshes the region list.
 * Chosen countries are kept in addedList and shown as removable chips in flDestination. The search
 * button maps each chip back to its region code and passes that list, with the start and end
 * millis, to the presenter. Results arrive through the package LiveData, and tapping a package
 * asks the presenter for its detail.
 */
package com.talmetec.ui.data.fragment;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.talmetec.R;
import com.talmetec.databinding.DataFragmentRoamingNewApplicationBinding;
import com.talmetec.databinding.DataPopwindowRegionBinding;
import com.talmetec.databinding.DataRecyclerRoamingDestinationBinding;
import com.talmetec.model.data.request.QueryRoamingVasPageBean;
import com.talmetec.model.response.GetRegionsResponse;
import com.talmetec.model.response.QueryRoamingVasDataResponse;
import com.talmetec.presenter.CommonPresenter;
import com.talmetec.presenter.data.DataPassportPresenter;
import com.talmetec.ui.common.base.BaseBindingFragment;
import com.talmetec.ui.common.dialog.SelectDateDialog;
import com.talmetec.ui.data.DataRoamingActivity;
import com.talmetec.ui.data.adapter.RoamingNationalAdapter;
import com.talmetec.ui.data.adapter.RoamingPackageAdapter;
import com.talmetec.ui.data.adapter.RoamingRegionAdapter;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.talmetec.utils.LogUtil;
import com.talmetec.utils.click.ClickItemProxy;
import com.talmetec.utils.click.ClickProxy;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DataRoamingNewApplicationFragment extends BaseBindingFragment<DataFragmentRoamingNewApplicationBinding> {
    private RoamingRegionAdapter adapterOne;
    RoamingNationalAdapter adapterTwo;
    DataPopwindowRegionBinding bindingOne;
    private DataPassportPresenter dataPassportPresenter;
    private final String dateFormat = "yyyy-MM-dd";
    private PopupWindow popRegionWindow;
    private RoamingPackageAdapter packageAdapter = new RoamingPackageAdapter();
    /**
     * Destinations chosen so far, in tap order. A tapped country is not added again while
     * contains() finds an equal bean.
     */
    private List<GetRegionsResponse.DataBean.NationalListBean> addedList = new ArrayList<>();
    /**
     * Parses the start and end strings held in the binding into millis for the dialog and the
     * query.
     */
    private final SimpleDateFormat format = new SimpleDateFormat(dateFormat, Locale.getDefault());

    /**
     * Scans every presenter of the host, so the last DataPassportPresenter wins. If the host is
     * not a DataRoamingActivity, the field stays null and the listeners and observers that check
     * it do nothing.
     */
    private void setPresenter() {
        if (mContext instanceof DataRoamingActivity) {
            for (CommonPresenter item : ((DataRoamingActivity) mContext).getPresenterList()) {
                if (item instanceof DataPassportPresenter) {
                    dataPassportPresenter = (DataPassportPresenter) item;
                }
            }
        }
    }

    @Override
    protected void initView() {
        mViewBinding.titleBar.tvTitle.setText(R.string.title_roaming_package_search);
        setPresenter();

        mViewBinding.rvList.setLayoutManager(new LinearLayoutManager(mContext));
        mViewBinding.rvList.setAdapter(packageAdapter);

    }

    /**
     * Builds the region popup, with the region list on the left and the country list on the right.
     * It is called only from the country observer, and only while popRegionWindow is null. Both
     * lists share one decoration instance.
     */
    private void initPopWindow() {
        bindingOne = DataBindingUtil.inflate(getLayoutInflater(), R.layout.data_popwindow_region, null, false);
        popRegionWindow = new PopupWindow(bindingOne.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popRegionWindow.setOutsideTouchable(true);
        // Reserves a 2 px gap above every row except the first in getItemOffsets, then fills that
        // gap with a bar in the mainBackground colour in onDraw.
        RecyclerView.ItemDecoration decoration = new RecyclerView.ItemDecoration() {

            private Paint mPaint = new Paint();

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                if (position != 0) {
                    outRect.top = 2;
                }

            }

            @Override
            public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.onDraw(c, parent, state);
                int childCount = parent.getChildCount();
                mPaint.setColor(mContext.getColor(R.color.mainBackground));
                for (int i = 0; i < childCount; i++) {
                    View child = parent.getChildAt(i);

                    int position = parent.getChildAdapterPosition(child);
                    if (position != 0) {

                        float left = 20;
                        // The bar spans exactly the 2 px gap reserved above. For example, a child
                        // whose top is 100 gets a bar from y 98 to 100 and from x 20 to width
                        // minus 20.
                        float top = child.getTop() - 2;
                        float right = parent.getWidth() - 20;

                        float bottom = child.getTop();

                        c.drawRect(left, top, right, bottom, mPaint);
                    }
                }
            }
        };
        adapterOne = new RoamingRegionAdapter();
        bindingOne.rvList1.setAdapter(adapterOne);
        bindingOne.rvList1.setLayoutManager(new LinearLayoutManager(mContext));
        bindingOne.rvList1.addItemDecoration(decoration);

        adapterTwo = new RoamingNationalAdapter();
        bindingOne.rvList2.setAdapter(adapterTwo);
        bindingOne.rvList2.setLayoutManager(new LinearLayoutManager(mContext));
        bindingOne.rvList2.addItemDecoration(decoration);

        // Tapping a region loads its countries into the second list. The refresh and the reveal of
        // rvList2 are posted to that view's queue, so they run after this click handler returns.
        adapterOne.setOnItemClickListener(new ClickItemProxy((adapter, view, position) -> {
            GetRegionsResponse.DataBean dataBean = adapterOne.getData().get(position);
            adapterTwo.setNewInstance(dataBean.getNationalList());
            bindingOne.rvList2.post(new Runnable() {
                @Override
                public void run() {
                    adapterTwo.notifyDataSetChanged();
                    bindingOne.rvList2.setVisibility(View.VISIBLE);
                }
            });
        }));

        // A country is added only once. Either way the popup closes and the country list is hidden
        // again, so the next opening shows only regions until a region is tapped.
        adapterTwo.setOnItemClickListener(new ClickItemProxy((adapter, view, position) -> {
            GetRegionsResponse.DataBean.NationalListBean nationalListBean = adapterTwo.getData().get(position);
            if (!addedList.contains(nationalListBean)) {
                addedList.add(nationalListBean);
                // Uses the Tw name when one exists. Outside Chinese the En name always overwrites
                // it. In Chinese with no Tw name, the En name is used.
                String name = null;
                if (nationalListBean.getNationalNameTw() != null) {
                    name = nationalListBean.getNationalNameTw();
                }
                if (!isZH() || name == null) {
                    name = nationalListBean.getNationalNameEn();
                }
                mViewBinding.flDestination.addView(getDestinationView(nationalListBean, name));

                LogUtil.d(JSON.toJSONString(adapterOne.getData()));
            }
            popRegionWindow.dismiss();
            bindingOne.rvList2.setVisibility(View.INVISIBLE);
        }));
    }

    @Override
    protected void initListener() {
        mViewBinding.titleBar.ibBack.setOnClickListener(new ClickProxy(view -> mContext.finish()));
        // With no popup built yet, the tap requests the data again instead of opening anything.
        // The popup appears on a later tap, once the observer has built it.
        mViewBinding.flRegions.setOnClickListener(new ClickProxy(view -> {
            if (popRegionWindow != null) {
                popRegionWindow.showAsDropDown(view);
            } else {
                if (dataPassportPresenter != null)
                    dataPassportPresenter.getInitData();
            }
        }));
        // Searching needs a presenter and at least one destination. A destination whose region
        // cannot be found aborts the whole search with "param error". A missing start or end date
        // opens the date dialog instead of searching.
        mViewBinding.btnSearch.setOnClickListener(new ClickProxy(v -> {
            if (dataPassportPresenter != null && CodeUtils.isNotEmpty(addedList)) {
                List<QueryRoamingVasPageBean.RegionListBean> regionList = new ArrayList<>();
                for (GetRegionsResponse.DataBean.NationalListBean item : addedList) {
                    QueryRoamingVasPageBean.RegionListBean regionBean = getRegionBean(item);
                    if (regionBean == null) {
                        showMessage("param error");
                        return;
                    }
                    regionList.add(regionBean);
                }

                if (CodeUtils.isEmpty(mViewBinding.getStart()) || CodeUtils.isEmpty(mViewBinding.getEnd())) {
                    showStartTime();
                    return;
                }

                // Dates are parsed with the yyyy-MM-dd format, so each value is the start of that
                // day in the default time zone.
                dataPassportPresenter.queryRoamingData(
                        regionList, TimeUtils.string2Millis(mViewBinding.getStart(), format),
                        TimeUtils.string2Millis(mViewBinding.getEnd(), format));


            }
        }));
        mViewBinding.tvDate.setOnClickListener(new ClickProxy(v -> {

            showStartTime();
        }));

        packageAdapter.setOnItemClickListener(new ClickItemProxy((adapter, view, position) -> {
            QueryRoamingVasDataResponse.ListBean listBean = packageAdapter.getData().get(position);
            // This click handler does not check dataPassportPresenter for null.
            dataPassportPresenter.getVasDetail(listBean);
        }));
    }

    /**
     * Finds the region that lists this country code by scanning the latest country data, and the
     * first match wins. For example, code X listed under region R yields destination X and region
     * R. It returns null when no data is loaded or the code is in no region.
     */
    private QueryRoamingVasPageBean.RegionListBean getRegionBean(GetRegionsResponse.DataBean.NationalListBean
                                                                         nationalListBean) {
        QueryRoamingVasPageBean.RegionListBean regionBean = new QueryRoamingVasPageBean.RegionListBean();
        regionBean.setDestination(nationalListBean.getNationalCode());
        GetRegionsResponse value = dataPassportPresenter.getLiveRoamingCountryData().getValue();
        if (value != null) {
            LogUtils.d(JSON.toJSONString(value.getData()));
            for (GetRegionsResponse.DataBean bean : value.getData()) {
                for (GetRegionsResponse.DataBean.NationalListBean bean1 : bean.getNationalList()) {
                    if (bean1.getNationalCode().equals(nationalListBean.getNationalCode())) {
                        regionBean.setRegion(bean.getRegionCode());
                        return regionBean;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Builds a chip for one destination. Its delete button removes both the view and the bean from
     * addedList, so that country can be chosen again.
     */
    private View getDestinationView(GetRegionsResponse.DataBean.NationalListBean nationalListBean, String name) {
        DataRecyclerRoamingDestinationBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.data_recycler_roaming_destination, null, false);
        binding.setText(name);
        binding.ivDel.setOnClickListener(new ClickProxy(v -> {
            mViewBinding.flDestination.removeView(binding.getRoot());
            addedList.remove(nationalListBean);
        }));

        return binding.getRoot();
    }

    /**
     * Opens the date dialog preset to the current start and end, using now for any that is unset.
     * The picked dates are written back into the binding as strings.
     */
    public void showStartTime() {
        SelectDateDialog dialog;
        dialog = new SelectDateDialog(mContext, mViewBinding.getStart() == null ? System.currentTimeMillis() : TimeUtils.string2Millis(mViewBinding.getStart(), format),
                mViewBinding.getEnd() == null ? System.currentTimeMillis() : TimeUtils.string2Millis(mViewBinding.getEnd(), format), (startDate, endDate) -> {
            mViewBinding.setStart(startDate);
            mViewBinding.setEnd(endDate);
        });
        // 94608000000 ms is 1095 days times 86400000 ms, that is three 365-day years after now.
        dialog.setMinDate(System.currentTimeMillis()).setMaxDate(System.currentTimeMillis() + 94608000000L) //最大时间3年
                .show(getChildFragmentManager(), "");
    }

    @Override
    protected void initObserve() {
        if (dataPassportPresenter == null) {
            return;
        }

        dataPassportPresenter.getLiveRoamingPackageData().observe(this, roaming -> setPackageList(roaming));
        dataPassportPresenter.getLiveRoamingCountryData().observe(this, regionData -> {
            // Later emissions reuse the existing popup and only replace the region list.
            if (popRegionWindow == null) initPopWindow();
            adapterOne.setNewData(regionData.getData());
        });

    }

    @Override
    protected void doAction() {
        dataPassportPresenter.getInitData();
    }

    /**
     * An empty or null list only sets notEmpty to false and leaves the previous packages in the
     * adapter. Otherwise it replaces the data and sets notEmpty to true.
     */
    private void setPackageList(List<QueryRoamingVasDataResponse.ListBean> list) {
        if (CodeUtils.isEmpty(list)) {
            mViewBinding.setNotEmpty(false);
            return;
        } else {
            mViewBinding.setNotEmpty(true);
        }
        packageAdapter.setNewData(list);
        packageAdapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.data_fragment_roaming_new_application;
    }
}
