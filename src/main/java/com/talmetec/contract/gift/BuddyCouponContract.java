/*
 * Pairs a coupon list view with a presenter that offers two voucher lookups: one by customer id
 * and mobile, the other by mobile number and member id. The view takes a list of voucher list
 * entries.
 */
package com.talmetec.contract.gift;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;
import com.talmetec.model.json.response.GetBuddyVoucherResponse;

import java.util.List;

public interface BuddyCouponContract {

    interface View extends BaseView<Presenter> {
        void showCouponList(List<GetBuddyVoucherResponse.VoucherList> list);
    }

    interface Presenter extends BasePresenter {
        void getMemberVoucher(String customerId,String mobile);

        void getCouponList(String mobileNumber, String memberId);
    }
}
