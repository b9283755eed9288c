/*
 * Declares a promotion list exchange: getAdsList takes no arguments and View gets a list of
 * PromotionListBean entries.
 */
package com.talmetec.contract.member;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;
import com.talmetec.model.json.response.ImagePromotionResponse;

import java.util.List;

public interface AdsContract {
    interface View extends BaseView<Presenter> {
        @Override
        void onSearchError(String message);

        void showAdsList(List<ImagePromotionResponse.PromotionListBean> promotionList);
    }

    interface Presenter extends BasePresenter {
        void getAdsList();
    }
}
