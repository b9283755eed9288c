package com.icbc.pay.function.qrcode.contract;

import android.app.Activity;

/**
 * The scan screen and its presenter.
 */
public interface ScanCodeContract {

    interface View {
        void finishActivity(String url);

        Activity getActivity();

        void loadIngEnd(boolean isSuccess);

        void showToast(String str);
    }

    interface Presenter {
        /** The caller's parameters (token JSON) the scanned code is paid with. */
        void setUserData(String userData);
    }
}
