package com.icbc.pay.function.ekyc.presenter;

public class SafeEditPresenter {
}
