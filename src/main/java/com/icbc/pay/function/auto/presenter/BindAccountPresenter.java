package com.icbc.pay.function.auto.presenter;

public class BindAccountPresenter {
}
