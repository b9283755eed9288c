/*
 * Pairs a view and presenter for Wi-Fi life categories: getWifiLifeCate takes no arguments, and
 * the view receives either the category list or an error message.
 */
package com.talmetec.contract.wifi;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;
import com.talmetec.model.json.response.GetWifiLifeCateNameResponse;

import java.util.List;

public interface WifiAdvanceSearchContract {
    interface View extends BaseView<Presenter> {
        @Override
        void onSearchError(String message);

        void showWifiLifeCate(List<GetWifiLifeCateNameResponse.CatListBean> list);
    }

    interface Presenter extends BasePresenter {
        void getWifiLifeCate();
    }
}
