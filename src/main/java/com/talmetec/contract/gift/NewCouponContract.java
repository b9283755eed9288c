/*
 * Defines the new coupon screen. The presenter lists member vouchers, adds or checks a delivery
 * service, reads and updates an authorizer for a coupon, and marks a coupon as used. The view has
 * a display or success callback for each of these; three of them take a bare BaseResponse.
 */
package com.talmetec.contract.gift;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;
import com.talmetec.model.json.response.BaseResponse;
import com.talmetec.model.json.response.CheckAuthorizerStatusResponse;
import com.talmetec.model.json.response.CheckIsAddDeliveryResponse;
import com.talmetec.model.json.response.GetBuddyVoucherResponse;

import java.util.List;

public interface NewCouponContract {

    interface View extends BaseView<Presenter> {
        void showCouponList(List<GetBuddyVoucherResponse.VoucherList> list);

        void addDeliverServiceSuccess(BaseResponse baseResponse);

        void showCheckIsAddDeliveryServiceResult(CheckIsAddDeliveryResponse response);

        void showAuthorizerStatus(CheckAuthorizerStatusResponse response);

        void updateAuthorizeSuccess(BaseResponse baseResponse);

        void useCouponReqSuccess(BaseResponse response);
    }

    interface Presenter extends BasePresenter {
        /**
         * Unlike the buddy coupon lookup, this takes a third voucherInfo string alongside the
         * mobile number and member id.
         */
        void getMemberVoucher(String mobileNumber, String memberId, String voucherInfo);

        /**
         * All ten parameters are strings, so the compiler cannot catch swapped arguments. The
         * order is mobileNo, trxId, contact name, mobiNum, postal code, address, keyNo, dist,
         * regionid, memberId.
         */
        void addDeliverServiceReq(String mobileNo, String trxId, String contactName, String mobiNum, String postalCode,
                                  String address, String keyNo, String dist, String regionid, String memberId);

        void checkIsAddDeliveryServiceReq(String mobileNumber, String memberId);

        void checkAuthorizerStatusReq(String couponId);

        /**
         * The action is a free string, so the values it accepts are set by the implementation.
         */
        void updateAuthorizeReq(String couponId, String emailAddr, String mobileNo, String action);

        void useCouponReq(String couponId, String couponRemark, String memberId);
    }
}
