/*
 * Pairs a view that shows a WifiDistanceResponse with a presenter asked for nearby Wi-Fi by
 * latitude, longitude and keyword, all passed as strings.
 */
package com.talmetec.contract.wifi;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;
import com.talmetec.model.json.response.WifiDistanceResponse;

public interface NearbyWifiContract {
    interface View extends BaseView<Presenter> {
        void showNearbyWifi(WifiDistanceResponse wifiDistanceResponse);
    }

    interface Presenter extends BasePresenter {
        void getNearbyWifi(String lat, String lng, String keyword);
    }
}
