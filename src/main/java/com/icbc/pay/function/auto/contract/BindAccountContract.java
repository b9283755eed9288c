package com.icbc.pay.function.auto.contract;

import android.content.Context;

import com.icbc.pay.function.auto.entity.bind.BindCard;
import com.icbc.pay.function.auto.entity.bind.CardListBean;

/**
 * The screen that lists the accounts under a card to choose the one to bind, and its presenter.
 */
public interface BindAccountContract {

    interface View {
        /** The chosen account's data from the server. */
        void getAccountDataSuccess(BindCard result);

        void showToast(String msg);

        void showErrorDialog(String msg);
    }

    interface Presenter {
        void getAccountFromServer(CardListBean.ReBean account, Context context);
    }
}
