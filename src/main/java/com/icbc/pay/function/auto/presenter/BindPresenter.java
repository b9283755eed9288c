package com.icbc.pay.function.auto.presenter;

import com.icbc.pay.function.auto.contract.BindContract;

/**
 * Presenter of the card-binding screen; it holds the screen it answers.
 */
public class BindPresenter implements BindContract.Presenter {

    private final BindContract.BindView view;

    public BindPresenter(BindContract.BindView view) {
        this.view = view;
    }
}
