package com.icbc.pay.function.qrcode.presenter;

public class ScanCodePresenter {
}
