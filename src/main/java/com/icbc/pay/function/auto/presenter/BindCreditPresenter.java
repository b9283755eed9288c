package com.icbc.pay.function.auto.presenter;

import com.icbc.pay.function.auto.contract.BindCreditContract;

/**
 * Presenter of the credit-card binding screen; it holds the screen it answers.
 */
public class BindCreditPresenter implements BindCreditContract.Presenter {

    private final BindCreditContract.BindCreditView view;

    public BindCreditPresenter(BindCreditContract.BindCreditView view) {
        this.view = view;
    }
}
