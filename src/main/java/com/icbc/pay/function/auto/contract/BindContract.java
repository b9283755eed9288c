package com.icbc.pay.function.auto.contract;

import android.content.Context;

import com.icbc.pay.function.auto.entity.bind.BindCard;
import com.icbc.pay.function.auto.entity.bind.CardListBean;

/**
 * The card-binding screens (card number, card list) and their presenter. Each step of the binding
 * answers through its own callback.
 */
public interface BindContract {

    interface BindView {
        void getCardList(CardListBean bean);

        /** The answer to the card number. */
        void postCard(BindCard bean);

        /** The answer to the card's expiry date and security data. */
        void authSafeDate(BindCard bean);

        /** The answer to the request for an SMS code. */
        void getSms(BindCard bean);

        /** The answer to the SMS code. */
        void authSms(BindCard bean);

        /** The answer to the password. */
        void postPwd(BindCard bean);

        void lockMsgView();

        void releaseMsgView();

        void onFailure(String msg);

        void showToast(String msg);

        Context getContext();
    }

    interface Presenter {
    }
}
