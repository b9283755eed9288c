package com.icbc.pay.function.qrcode.contract;

/**
 * The page a scanned merchant code opens, and its presenter.
 */
public interface ScanCodeWebContract {

    interface View {
        void questInstUserNoSuccess(boolean isSuccess, String instUserNo);

        void showToast(String str);
    }

    interface Presenter {
    }
}
