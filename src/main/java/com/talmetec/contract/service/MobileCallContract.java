/*
 * Pairs a view and presenter for a directory enquiry: getMobileList takes an index and numbers,
 * both as strings, and the view gets a list of merchant beans or an onSearchError string.
 */
package com.talmetec.contract.service;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;
import com.talmetec.model.json.response.GetDirectoryEnquiryByCatalogICCResponse;

import java.util.List;

public interface MobileCallContract {
    interface View extends BaseView<Presenter> {
        void showSearchResult(List<GetDirectoryEnquiryByCatalogICCResponse.MerchantListBean> merchantList);

        void onSearchError(String shops);
    }

    interface Presenter extends BasePresenter {
        void getMobileList(String index, String numbers);
    }
}
