/*
 * Contract for digital bill images: the presenter lists bills for a token and fetches one bill
 * image by account, bill group, sequence number and cycle, and the view shows the list or the
 * single image string.
 */
package com.talmetec.contract.bill;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;
import com.talmetec.model.json.response.BillImageListResponse;

public interface MyDigitBillContract2023 {

    interface View extends BaseView<MyDigitBillContract2023.Presenter>  {

        void showBillImageList(BillImageListResponse resultData);

        void showBillImageByCycle(String base64String);

    }

    interface Presenter extends BasePresenter {

        void getBillImageList(String tokenNum);

        void getBillImageByCycle(String accountNum, String billGroupNo, String seqNo, String billCycle);

    }
}
