/*
 * Pairs a presenter with a no-argument request for shop information and a view that receives the
 * result as a list of ShopListBean entries.
 */
package com.talmetec.contract.ticket;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;
import com.talmetec.model.json.response.CTMShopInfoResponse;

import java.util.List;

public interface CTMShopInfoContract {
    interface Presenter extends BasePresenter {
        void getCTMShopInfo();
    }

    interface View extends BaseView<Presenter> {
        void showCTMShopInfo(List<CTMShopInfoResponse.ShopListBean> shopListBeans);
    }
}
