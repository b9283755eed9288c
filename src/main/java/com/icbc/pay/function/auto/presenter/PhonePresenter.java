package com.icbc.pay.function.auto.presenter;

import com.icbc.pay.common.ConstantUrl;
import com.icbc.pay.common.client.BaseLoader;
import com.icbc.pay.common.utils.JsonUtils;
import com.icbc.pay.function.auto.contract.PhoneContract;
import com.icbc.pay.function.auto.entity.Authassets;
import com.icbc.pay.function.auto.entity.AutoPhoneAgreement;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter of the phone verification screens. Each request goes to the e-Pay server through the
 * SDK's loader; the answer is read as JSON and handed to the screen, and an answer that does not
 * read, or a failed request, reaches onFailure.
 */
public class PhonePresenter implements PhoneContract.Presenter {

    static final String AGREEMENT_PATH = "auto/agreement";
    static final String SMS_PATH = "auto/sms";
    static final String PROTOCOL_PATH = "auto/protocol";

    private final PhoneContract.PhView view;
    private final BaseLoader loader = new BaseLoader();

    public PhonePresenter(PhoneContract.PhView view) {
        this.view = view;
    }

    @Override
    public void getAgreeProvision(String agreementCode, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("agreementCode", agreementCode);
        params.put("type", type);
        loader.postValues(ConstantUrl.COMMON_DOMAIN + AGREEMENT_PATH, params, new BaseLoader.Listener() {
            @Override
            public void onSuccess(String response) {
                AutoPhoneAgreement agreement = JsonUtils.fromJson(response, AutoPhoneAgreement.class);
                if (agreement == null) {
                    view.onFailure(response);
                } else {
                    view.getAgreeProvision(agreement);
                }
            }

            @Override
            public void onFailure(int code, String response) {
                view.onFailure(response);
            }
        });
    }

    /** Asks the server to send an SMS code to the phone; the answer reaches authSms. */
    @Override
    public void getSms(String phone) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        send(SMS_PATH, params, false);
    }

    /** Sends the SMS code with the phone for the function menuId; the answer reaches getSms. */
    @Override
    public void runProtocol(String menuId, String smsCode, String phone) {
        Map<String, String> params = new HashMap<>();
        params.put("menuId", menuId);
        params.put("smsCode", smsCode);
        params.put("phone", phone);
        send(PROTOCOL_PATH, params, true);
    }

    private void send(String path, Map<String, String> params, final boolean protocol) {
        view.lockMsgView();
        loader.postValues(ConstantUrl.COMMON_DOMAIN + path, params, new BaseLoader.Listener() {
            @Override
            public void onSuccess(String response) {
                view.releaseMsgView();
                Authassets authassets = JsonUtils.fromJson(response, Authassets.class);
                if (authassets == null) {
                    view.onFailure(response);
                } else if (protocol) {
                    view.getSms(authassets);
                } else {
                    view.authSms(authassets);
                }
            }

            @Override
            public void onFailure(int code, String response) {
                view.releaseMsgView();
                view.onFailure(response);
            }
        });
    }
}
