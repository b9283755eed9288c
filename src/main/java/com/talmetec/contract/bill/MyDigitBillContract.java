/*
 * Pairs getBillImageList, keyed by mobile number, with showBillImageList, and getBillImageByCycle,
 * keyed by province code, district code and date, with showBillImageByCycle.
 */
package com.talmetec.contract.bill;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;
import com.talmetec.model.json.response.BillImageByCycleResponse;
import com.talmetec.model.json.response.BillImageListResponse;

public interface MyDigitBillContract {

    interface View extends BaseView<Presenter> {
        void showBillImageList(BillImageListResponse response);

        void showBillImageByCycle(BillImageByCycleResponse response);
    }

    interface Presenter extends BasePresenter {
        void getBillImageList(String mobNoOnly);

        void getBillImageByCycle(String provinceCode, String districtCode, String date);
    }
}
