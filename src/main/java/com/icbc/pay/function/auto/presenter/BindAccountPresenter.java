/*
 * Sends the chosen account's card number and agreement number to the bind/account path, then turns
 * the reply into a BindCard for the view. A progress dialog shows first when the context is an
 * Activity. Both loader callbacks dismiss all progress dialogs before reporting, so the dialog
 * closes on success, on an unreadable reply and on failure alike. A reply that parses to null,
 * like a failed request, reaches showErrorDialog with the raw response text.
 */
package com.icbc.pay.function.auto.presenter;

import android.app.Activity;
import android.content.Context;

import com.icbc.pay.common.ConstantUrl;
import com.icbc.pay.common.client.BaseLoader;
import com.icbc.pay.common.manager.PromptManager;
import com.icbc.pay.common.utils.JsonUtils;
import com.icbc.pay.function.auto.contract.BindAccountContract;
import com.icbc.pay.function.auto.entity.bind.BindCard;
import com.icbc.pay.function.auto.entity.bind.CardListBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter of the account choice in card binding: it asks the e-Pay server for the chosen
 * account's data, with a progress dialog while the request runs.
 */
public class BindAccountPresenter implements BindAccountContract.Presenter {

    static final String ACCOUNT_PATH = "bind/account";

    private final BindAccountContract.View view;
    private final BaseLoader loader = new BaseLoader();

    public BindAccountPresenter(BindAccountContract.View view) {
        this.view = view;
    }

    @Override
    public void getAccountFromServer(CardListBean.ReBean account, Context context) {
        // A non-Activity context, such as an application context, gets no dialog, but the request
        // is still sent.
        if (context instanceof Activity) {
            PromptManager.getInstance().showProgressDialog((Activity) context, false);
        }
        Map<String, String> params = new HashMap<>();
        // account must be non-null because its getters are called here. CARDNO and PROTSENO go out
        // under the keys cardNo and protSeNo.
        params.put("cardNo", account.getCARDNO());
        params.put("protSeNo", account.getPROTSENO());
        loader.postValues(ConstantUrl.COMMON_DOMAIN + ACCOUNT_PATH, params, new BaseLoader.Listener() {
            @Override
            public void onSuccess(String response) {
                PromptManager.getInstance().dismissProgressDialogAll();
                BindCard card = JsonUtils.fromJson(response, BindCard.class);
                // A null parse result means the reply is not a BindCard, so the raw reply is shown
                // as the error text.
                if (card == null) {
                    view.showErrorDialog(response);
                } else {
                    view.getAccountDataSuccess(card);
                }
            }

            @Override
            public void onFailure(int code, String response) {
                PromptManager.getInstance().dismissProgressDialogAll();
                view.showErrorDialog(response);
            }
        });
    }
}
