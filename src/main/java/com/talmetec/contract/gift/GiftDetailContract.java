/*
 * Defines the gift detail contract. The presenter looks up shop and quantity for a coupon,
 * validates a discount code, reads member info, checks external member status, lists service
 * numbers, and fetches a buddy e-coupon and its verify code. The view declares a display or
 * success callback for these results, plus a separate redeemError that takes a plain message.
 */
package com.talmetec.contract.gift;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;
import com.talmetec.model.json.response.BaseResponse;
import com.talmetec.model.json.response.CheckDiscountCodeResponse;
import com.talmetec.model.json.response.CheckExtMemberStatusResponse;
import com.talmetec.model.json.response.GetBuddyEcouponResponse;
import com.talmetec.model.json.response.GetMemberPointsResponse;
import com.talmetec.model.json.response.GetMemberServiceNumberResponse;
import com.talmetec.model.json.response.GiftShopAndQuantityResponse;

import java.util.List;

public interface GiftDetailContract {

    interface View extends BaseView<Presenter> {

        void showGiftShopAndQuantity(GiftShopAndQuantityResponse bean);

        /**
         * Receives the CheckDiscountCodeResponse that matches checkDiscountCodeReq, which takes
         * member id, product id and code in that order.
         */
        void showDiscountCodeEnable(CheckDiscountCodeResponse bean);

        void checkIDResult(BaseResponse baseResponse);

        void getMemberInfoSuccess(GetMemberPointsResponse bean);

        /**
         * Takes only a message string, not a response object, so the caller must extract the text
         * before calling.
         */
        void redeemError(String errMsg);

        void checkExtMemberStatusReqSuccess(CheckExtMemberStatusResponse response);

        void showServiceNumber(List<GetMemberServiceNumberResponse.ServiceItemBean> list);
        void showBuddyEcoupon(GetBuddyEcouponResponse response);

        /**
         * Receives the verify code result as a raw String, unlike the other callbacks, which take
         * typed responses.
         */
        void getVerifyCodeSuccess(String response);
    }

    interface Presenter extends BasePresenter {

        /**
         * Date and times are strings; keep the order date, start time, end time.
         */
        void getGiftShopAndQuantity(String couponId, String tel, String date, String startTime, String endTime, String merchantCode);

        void checkDiscountCodeReq(String memberId, String productId, String discountCode);

        /**
         * Takes no arguments, so the member is not chosen by the caller.
         */
        void getMemberInfo();

        /**
         * Both ids are strings, with the coupon id first and the mobile number second.
         */
        void checkExtMemberStatusReq(String couponId,String mobileNo);

        void getServiceNumber(String couponId);
        //Ecoupon
        void getBuddyEcouponReq(String voucherId,String mobileNo,String merchantCode);
        /**
         * Takes the same voucher id and merchant code as getBuddyEcouponReq, but without the
         * mobile number.
         */
        void getVerifyCodeReq(String voucherId,String merchantCode);
    }
}
