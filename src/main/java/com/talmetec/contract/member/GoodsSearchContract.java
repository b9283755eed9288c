/*
 * Pairs a view and presenter for merchant search by keyword, category id and page, with the page
 * passed as a string; the view gets a MerchantBySearchResponse or a string through onSearchError.
 */
package com.talmetec.contract.member;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;
import com.talmetec.model.json.response.MerchantBySearchResponse;

public interface GoodsSearchContract {

    public interface View extends BaseView<Presenter> {
        void showGoodsSearch(MerchantBySearchResponse response);

        void onSearchError(String shops);
    }

    public interface Presenter extends BasePresenter {
        void getGoodsSearch(String keyword, String categoryId, String page);
    }
}
