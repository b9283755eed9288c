/*
 * Declares three card groups, postpaid, prepaid and other, each with an argument-free request on
 * Presenter and its own View callback taking a list of SaleModel.
 */
package com.talmetec.contract.hotsale;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;
import com.talmetec.model.hotsale.SaleModel;

import java.util.List;

public interface SaleContract {
    interface View extends BaseView<Presenter> {
        void showPostpaidCard(List<SaleModel> saleModels);

        void showPrepaidCard(List<SaleModel> saleModels);

        void showOtherCard(List<SaleModel> saleModels);

    }

    interface Presenter extends BasePresenter {

        void getPostpaidCard();

        void getPrepaidCard();

        void getOtherCard();

    }
}
