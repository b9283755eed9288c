/*
 * Pairs a hotspot view with its presenter. The location requests take a lessee and a page index,
 * and searchWifiLifeCate also takes a catalog string. getWifiCatalog takes none. The view gets a
 * location response, a catalog list or an error message.
 */
package com.talmetec.contract.wifi;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;
import com.talmetec.model.json.response.GetWifiCatalogNameResponse;
import com.talmetec.model.json.response.GetWifiLocationResponse;

import java.util.List;

public interface WifiHotSpotContract {
    interface View extends BaseView<Presenter> {
        @Override
        void onSearchError(String message);

        void showWifiLocation(GetWifiLocationResponse getWifiLocationResponse);

        void showWifiCatalog(List<GetWifiCatalogNameResponse.CatListBean> list);
    }

    interface Presenter extends BasePresenter {
        void getWifiLocation(String lessee, int pageIndex);

        void searchWifiLifeCate(String lessee, int pageIndex, String catalog);

        void getWifiCatalog();
    }
}
