/*
 * Declares a tier-keyed exchange: getExclusiveGift takes the tier as a String, and View gets the
 * whole ImagePromotionByTierResponse or an error message.
 */
package com.talmetec.contract.member;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;
import com.talmetec.model.json.response.ImagePromotionByTierResponse;

public interface ExclusiveGiftContract {

    interface View extends BaseView<Presenter> {
        @Override
        void onSearchError(String message);

        void showExclusiveGift(ImagePromotionByTierResponse response);
    }

    interface Presenter extends BasePresenter {
        void getExclusiveGift(String tier);
    }

}
