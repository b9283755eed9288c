/*
 * Shows one category of the member's vouchers in a list; the category is the string passed to
 * setGetBuddyVoucher, which also creates the presenter. onResume asks the presenter for the list
 * at most once every three minutes, unless setShouldUpdate has forced a refresh. The presenter
 * answers through showCouponList or onSearchError. Available and Gift vouchers are shown as
 * received, while Expired and Used vouchers are filtered to those from the last 30 days. Tapping
 * an item opens NewCouponDetailActivity with the category and the voucher.
 */
package com.talmetec.ui.gift;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.talmetec.R;
import com.talmetec.contract.gift.BuddyCouponContract;
import com.talmetec.databinding.FragmentBuddyCouponBinding;
import com.talmetec.model.json.GetBuddyVoucher;
import com.talmetec.model.json.response.GetBuddyVoucherResponse;
import com.talmetec.presenter.gift.BuddyCouponPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.base.BaseBindingFragment;
import com.talmetec.ui.gift.adapter.NewBuddyCouponAdapter;
import com.talmetec.utils.SharedPreferencesUtils;
import com.talmetec.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class BuddyCouponFragment extends BaseBindingFragment<FragmentBuddyCouponBinding> implements BuddyCouponContract.View {

    private NewBuddyCouponAdapter adapter;
    private BuddyCouponPresenter presenter;

    /**
     * Category name, compared against "Available", "Gift", "Expired" and "Used".
     */
    private String buddyVoucher;
    /**
     * Starting at zero makes the first onResume always load.
     */
    private long lastTime = 0L;

    private boolean isUpdate = false;

    @Override
    protected void initView() {
        // The adapter is told whether the app language is "C", and it receives the category.
        adapter = new NewBuddyCouponAdapter(getActivity(), "C".equals(((CTMApplication) Utils.getApp()).getCommonElements().getLang()));
        adapter.setBuddyVoucher(buddyVoucher);
        mViewBinding.rvCoupon.setLayoutManager(new LinearLayoutManager(getActivity()));
        mViewBinding.rvCoupon.setHasFixedSize(true);
        mViewBinding.rvCoupon.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Each item gets 20 px on the left, top and right, and none below.
                outRect.set(20, 20, 20, 0);
            }
        });
        mViewBinding.rvCoupon.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        adapter.setItemClickListener((v, pos) -> {
            Intent in = new Intent(getActivity(), NewCouponDetailActivity.class);
            in.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
            // The voucher at the tapped position goes under "COUPON_DETAIL", the key
            // AddDividerAddressActivity reads.
            in.putExtra(GetBuddyVoucher.class.getSimpleName(), buddyVoucher);
            in.putExtra("COUPON_DETAIL", (Parcelable) adapter.getCouponInfos().get(pos));
            getActivity().startActivity(in);
        });
    }

    @Override
    protected void doAction() {

    }

    @Override
    public String getResString(int resId) {
        return Utils.getApp().getString(resId);
    }

    @Override
    public void onSearchError(String s) {
        // The error text replaces the list in the no-data view.
        dismissLoadingDialog();
        mViewBinding.tvNoData.setVisibility(View.VISIBLE);
        mViewBinding.tvNoData.setText(s);
        mViewBinding.rvCoupon.setVisibility(View.GONE);
    }

    @Override
    public void showCouponList(List<GetBuddyVoucherResponse.VoucherList> list) {

        if (list == null || list.size() <= 0) {
            mViewBinding.setIsNoData(true);
        } else {
            adapter.clearData();
            mViewBinding.setIsNoData(false);
            List<GetBuddyVoucherResponse.VoucherList> lists = new ArrayList<>();
            // The comparison ignores case, so "available" also shows the full list.
            if (buddyVoucher.equalsIgnoreCase("Available") || buddyVoucher.equalsIgnoreCase("Gift")) {
                adapter.setCouponInfos(list);
            } else {
                if (buddyVoucher.equalsIgnoreCase("Expired")) {
                    mViewBinding.tvNoData.setText(R.string.msg_no_expired_coupon);
                } else if (buddyVoucher.equalsIgnoreCase("Used")) {
                    mViewBinding.tvNoData.setText(R.string.msg_no_used_coupon);
                }
                // Only the filtered vouchers are shown; if none remain, the no-data view appears
                // with the message chosen above.
                lists = sortList(list);
                if (lists.size() > 0) {
                    mViewBinding.setIsNoData(false);
                    adapter.setCouponInfos(lists);
                } else {
                    mViewBinding.setIsNoData(true);
                }
            }
            adapter.notifyDataSetChanged();
        }
        dismissLoadingDialog();
    }

    /**
     * Despite its name, this filters rather than sorts and keeps the input order. It checks the
     * expiry date for Expired and the pickup date for Used, and returns an empty list for any
     * other category.
     */
    private List<GetBuddyVoucherResponse.VoucherList> sortList(List<GetBuddyVoucherResponse.VoucherList> list) {
        List<GetBuddyVoucherResponse.VoucherList> expiredList = new ArrayList<>();
        for (GetBuddyVoucherResponse.VoucherList voucherList : list) {
            if (buddyVoucher.equalsIgnoreCase("Expired")) {
                if (exceedOneMonth(voucherList.getVoucherExpiryDate())) {
                    expiredList.add(voucherList);
                }
            } else {
                if (buddyVoucher.equalsIgnoreCase("Used")
                        && exceedOneMonth(voucherList.getPickupDate())) {
                    expiredList.add(voucherList);
                }
            }
        }
        return expiredList;
    }

    // True when the date lies no more than 30 days back, or cannot be parsed.
    private boolean exceedOneMonth(String dateStr) {
        boolean result = true;
        try {
            // Today's time is formatted with the same pattern and parsed back, so both values pass
            // through the same day-only conversion and the time of day drops out.
            long currentDate = StringUtils.getStringToDate(StringUtils.getTime(System.currentTimeMillis(), "yyyy/MM/dd"), "yyyy/MM/dd");
            long voucherExpiredTime = StringUtils.getStringToDate(dateStr, "yyyy/MM/dd");
            // Rounded to whole days, as a day across a clock change is not 24 hours. A date 30 days
            // back is kept and 31 days back is dropped; future dates give a negative value and are kept.
            result = Math.round((currentDate - voucherExpiredTime) / (1000.0 * 60 * 60 * 24)) <= 30;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_buddy_coupon;
    }

    @Override
    protected void initObserve() {

    }

    @Override
    public void setPresenter(BuddyCouponContract.Presenter presenter) {

    }

    public void setGetBuddyVoucher(String buddyVoucher) {
        this.buddyVoucher = buddyVoucher;
        // The presenter exists only after this call, so getCouponList and onRefreshAvailableList
        // do nothing before it.
        presenter = new BuddyCouponPresenter(this, ((CTMApplication) Utils.getApp()).getCommonElements());
        addPresenter(presenter);
    }

    public void getCouponList() {
        if (presenter != null) {
            showLoadingDialog(getString(R.string.msg_searching));
            presenter.getMemberVoucher(buddyVoucher, ((CTMApplication) Utils.getApp()).getMemberId());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        long currentTime = System.currentTimeMillis();
        // Reloads when more than 180,000 ms (3 minutes) have passed since the last load, or when a
        // refresh was requested. A resume after 2 minutes with isUpdate false keeps the current
        // list.
        if (currentTime - lastTime > 3 * 60 * 1000 || isUpdate) {
            getCouponList();
            lastTime = currentTime;
            // The forced refresh applies once and is then reset.
            isUpdate = false;
        }
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            // Cancels the pending request for this category before the fragment goes away.
            presenter.cancel(buddyVoucher);
        }
        super.onDestroy();
    }

    public void onRefreshAvailableList(GetBuddyVoucherResponse.VoucherList voucherList) {
        // Only the Available list reloads; the passed voucher is not used, the member id comes
        // from shared preferences, and no loading dialog is shown.
        if (presenter != null && "Available".equals(buddyVoucher)) {
            presenter.getMemberVoucher(buddyVoucher, SharedPreferencesUtils.getMemberId(getContext()));
        }
    }

    public void setShouldUpdate(boolean isUpdate) {
        // Checked and cleared on the next onResume.
        this.isUpdate = isUpdate;
    }
}
