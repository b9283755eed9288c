package com.icbc.pay.function.auto.contract;

import android.content.Context;

import com.icbc.pay.function.auto.entity.Authassets;
import com.icbc.pay.function.auto.entity.AutoPhoneAgreement;

/**
 * The phone verification screens of the e-Pay registration (area code, phone number, SMS code,
 * agreement) and their presenter.
 */
public interface PhoneContract {

    interface PhView {
        /** The agreement to accept, for the consent line. */
        void getAgreeProvision(AutoPhoneAgreement agreement);

        /** The answer to the SMS code the user sent with the phone number. */
        void getSms(Authassets authassets);

        /** The answer to the request for an SMS code. */
        void authSms(Authassets authassets);

        /** A request is under way: the screen takes no input. */
        void lockMsgView();

        /** The request ended. */
        void releaseMsgView();

        void onFailure(String msg);

        void showToast(String msg);

        Context getContext();
    }

    interface Presenter {
        void getAgreeProvision(String agreementCode, String type);

        void getSms(String phone);

        void runProtocol(String menuId, String smsCode, String phone);
    }
}
