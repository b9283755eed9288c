/*
 * Declares a detail lookup keyed by an adcode string, not a tier. View gets a list of
 * PromotionListBean entries rather than a whole response, or an error message.
 */
package com.talmetec.contract.member;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;
import com.talmetec.model.json.response.ImagePromotionResponse;

import java.util.List;

public interface HotRecommendDetailContract {

    interface View extends BaseView<Presenter> {
        @Override
        void onSearchError(String message);

        void showHotRecommendDetail(List<ImagePromotionResponse.PromotionListBean> list);
    }

    interface Presenter extends BasePresenter {
        void getHotRecommendDetail(String adcode);
    }

}
