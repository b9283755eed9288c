package com.icbc.pay.function.qrcode.contract;

public interface ScanCodeWebContract {
}
