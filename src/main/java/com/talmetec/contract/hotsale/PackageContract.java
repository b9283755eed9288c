/*
 * Declares the package screen's exchange: Presenter asks for package data by sisdn and service
 * type or by category and marketing ids, and View shows the response and a list of ads.
 */
package com.talmetec.contract.hotsale;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;
import com.talmetec.db.DaoSession;
import com.talmetec.db.entity.Ads;
import com.talmetec.model.json.response.PackageAndOfferInfoResponse;

import java.util.List;

public interface PackageContract {
    interface View extends BaseView<Presenter> {
        void showPackageData(PackageAndOfferInfoResponse response);

        void showBottomVas(List<Ads> adsEntityList);
    }

    interface Presenter extends BasePresenter {
        void getInternetPackageInfoList(String sisdn, String serviceType);

        void getPackageData(String categoryId, String marketingId);

        /**
         * The caller passes the DaoSession in, and showBottomVas gets Ads database entities rather
         * than a JSON response.
         */
        void getBottomVas(DaoSession daoSession, String categoryId);
    }
}
