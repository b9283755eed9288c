/*
 * Data barring contract: the presenter lists offer statuses by query and service type, checks one
 * offer's status, switches an offer off or on by code, name and boost price, and checks auto RDP
 * barring.
 */
package com.talmetec.contract.data;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;
import com.talmetec.model.json.response.AddSubscriptionPackageResponse;
import com.talmetec.model.json.response.BaseResponse;
import com.talmetec.model.json.response.GetOfferStatusByServiceResponse;

import java.util.List;

public interface MobileDataBarringContract {
    interface View extends BaseView<Presenter> {
        void showBarringList(List<GetOfferStatusByServiceResponse.OfferListBean> offerListBeans);

        /**
         * Off and on results use different response types, BaseResponse and
         * AddSubscriptionPackageResponse, and both also take the offer name.
         */
        void showSubmitOffApply(BaseResponse baseResponse, String name);

        void showSubmitOnApply(AddSubscriptionPackageResponse baseResponse, String name);

        void showAutoRDPBarringList(List<GetOfferStatusByServiceResponse.OfferListBean> offerListBeans);

        void errorSubmitOffApply(String result, String name);

        /**
         * The on-error callback takes the offer code as its second argument, while the off-error
         * one takes the name, so implementers must not swap them.
         */
        void errorSubmitOnApply(String result, String offerCode);


    }

    interface Presenter extends BasePresenter {
        void getOfferStatusBarringList(String queryType, String serviceType);

        void getOfferStatusBarringStatus(String offerCode, String offerStatus);

        void submitOffApply(String offerCode, String offerName, String boostPrice);

        void submitOnApply(String offerCode, String offerName, String boostPrice);

        void checkAutoRDPBarring();


    }
}
