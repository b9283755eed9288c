/*
 * Declares the self-check screen's two sides. View gets a finished check as three strings, text
 * messages, offer entries, a free-units record and a feature-and-card-type response. Presenter
 * starts the check from an Activity and sends lookups keyed by a service number or sisdn.
 */
package com.talmetec.contract.hotline;

import android.app.Activity;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;
import com.talmetec.model.json.response.GetFeatureAndCardTypeResponse;
import com.talmetec.model.json.response.GetMobileFreeUnitsBalancesResponse;
import com.talmetec.model.json.response.GetOfferStatusByServiceResponse;

import java.util.List;

public interface SelfCheckContract {
    interface View extends BaseView<Presenter> {
        /**
         * The result comes as three separate strings: title, content and action.
         */
        void selfChckSuccess(String title, String content, String action);

        void showKeepCheckMessage(String message);

        void showBreakMessage(String message);

        void showDataIsLock(List<GetOfferStatusByServiceResponse.OfferListBean> offerList);

        void showDataUsage(GetMobileFreeUnitsBalancesResponse.FreeUnitInfo freeUnitInfo);

        void showFeatureAndCardType(GetFeatureAndCardTypeResponse response);
    }

    interface Presenter extends BasePresenter {

        /**
         * The Activity parameter is named content; the caller picks the int requestCode.
         */
        void startSelfCheck(Activity content, int requestCode);

        void getCheckDataUsage(String serviceNumber);

        /**
         * This request needs a service type as well as the sisdn, while the other lookups take one
         * number.
         */
        void getOfferStatusBarringList(String serviceType, String sisdn);

        void getFeatureAndCardType(String sisdn);

    }
}
