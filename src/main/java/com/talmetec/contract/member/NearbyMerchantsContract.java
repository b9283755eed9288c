/*
 * Pairs a view and presenter for merchants near a position: latitude, longitude and page are all
 * passed as strings, and the view gets a NearbyMerchantsResponse or a string through
 * onSearchError.
 */
package com.talmetec.contract.member;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;
import com.talmetec.model.json.response.NearbyMerchantsResponse;

public interface NearbyMerchantsContract {

    public interface View extends BaseView {
        void showNearbyMerchants(NearbyMerchantsResponse response);

        void onSearchError(String shops);
    }

    public interface Presenter extends BasePresenter {
        void getNearbyMerchants(String latitude, String longitude, String page);
    }
}
