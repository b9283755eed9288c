package com.icbc.pay.function.auto.presenter;

import com.icbc.pay.function.auto.contract.AutoContract;

/**
 * Presenter of the registration screen; it holds the screen it answers.
 */
public class AutoPrenster implements AutoContract.Presenter {

    private final AutoContract.View view;

    public AutoPrenster(AutoContract.View view) {
        this.view = view;
    }
}
