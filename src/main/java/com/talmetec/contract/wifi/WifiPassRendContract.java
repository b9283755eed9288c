/*
 * Pairs a view and presenter for two password actions. Resending takes no arguments and resetting
 * takes a Wi-Fi name, and the view has a matching callback for each that takes an error-message
 * string.
 */
package com.talmetec.contract.wifi;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;

public interface WifiPassRendContract {
    interface View extends BaseView<Presenter> {
        @Override
        void onSearchError(String message);

        void resendWifiPassResult(String errorMsg);

        void resetWifiPassResult(String errorMsg);
    }

    interface Presenter extends BasePresenter {
        void resendWifiPassword();

        void resetWifiPassword(String wifiName);
    }
}
