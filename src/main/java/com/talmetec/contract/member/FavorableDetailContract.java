/*
 * Pairs a view and presenter for a merchant offer's details, looked up by category id and offer
 * id; the view gets a MerchantBySearchDetailResponse or a string through onSearchError.
 */
package com.talmetec.contract.member;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;
import com.talmetec.model.json.response.MerchantBySearchDetailResponse;

public interface FavorableDetailContract {

    public interface View extends BaseView<Presenter> {
        void showFavorableDetail(MerchantBySearchDetailResponse response);

        void onSearchError(String shops);
    }

    public interface Presenter extends BasePresenter {
        void getFavorableDetail(String categoryId, String offerId);
    }
}
