/*
 * Pairs a view and presenter in which the presenter resets a Wi-Fi password from a name and a
 * password, and the view shows the result as a message string.
 */
package com.talmetec.contract.wifi;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;

public interface WifiPassResetContract {
    interface View extends BaseView<Presenter>{
        @Override
        void onSearchError(String message);

        void showResetResult(String errorMsg);
    }

    interface Presenter extends BasePresenter{
        void resetWifiPass(String wifiName, String password);
    }
}
