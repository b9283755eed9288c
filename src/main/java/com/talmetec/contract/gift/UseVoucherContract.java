/*
 * Declares voucher use by QR code and member id, and a voucher status update by voucher id and
 * member id, each with a view callback that takes no arguments.
 */
package com.talmetec.contract.gift;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;

public interface UseVoucherContract {

    interface View extends BaseView<Presenter> {

        void showUseVoucherResult();
        void updateVoucherStatusSuccess();
    }

    interface Presenter extends BasePresenter {

        void submitUseVoucher(String qrcode, String memberId);

        void updateVoucherStatusReq(String voucherId, String memberId);
    }
}
