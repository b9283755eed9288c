/*
 * Pairs a view and presenter for address search in an internet application: searchAddress takes
 * the address and an int page, and results arrive as a GetFBBNetworkCoverageInfoByNameResponse or
 * an onSearchError string.
 */
package com.talmetec.contract.service;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;
import com.talmetec.model.json.response.GetFBBNetworkCoverageInfoByNameResponse;

public interface ApplyInternetContract {
    interface View extends BaseView<Presenter> {
        void showAddressResult(GetFBBNetworkCoverageInfoByNameResponse addressResponse);

        void onSearchError(String shops);
    }

    interface Presenter extends BasePresenter {
        void searchAddress(String address, int page);
    }
}
