package com.icbc.pay.function.auto.contract;

/**
 * The credit-card binding screen (card number in the secure keyboard, expiry date, agreement) and
 * its presenter; the screen answers to the same steps as the other binding screens.
 */
public interface BindCreditContract {

    interface BindCreditView extends BindContract.BindView {
    }

    interface Presenter {
    }
}
