package com.icbc.pay.function.qrcode.presenter;

import com.icbc.pay.function.qrcode.contract.ScanCodeContract;

/**
 * Presenter of the scan screen: it holds the caller's parameters the scanned code is paid with.
 */
public class ScanCodePresenter implements ScanCodeContract.Presenter {

    private final ScanCodeContract.View view;
    private String userData;

    public ScanCodePresenter(ScanCodeContract.View view) {
        this.view = view;
    }

    @Override
    public void setUserData(String userData) {
        this.userData = userData;
    }
}
