package com.icbc.pay.function.auto.contract;

import android.content.Context;

import com.icbc.pay.function.auto.entity.Authassets;

/**
 * The e-Pay registration screen (card type, number and name) and its presenter.
 */
public interface AutoContract {

    interface View {
        /** The card types the user may register with. */
        void onGetType(Authassets authassets);

        /** The answer to the card data the user sent. */
        void onGetData(Authassets data);

        void onFailure(String error);

        Context getContext();

        void showToast(String msg);
    }

    interface Presenter {
    }
}
