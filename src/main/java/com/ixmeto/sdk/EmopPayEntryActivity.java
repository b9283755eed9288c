/*
 * Receives the return intent of an EMOP payment, maps its processStatus query parameter into the
 * shared PayResult and passes the built JSON to the bank callback held by BocAasPayManager's
 * canister. onCreate and onNewIntent both go through handleCallback, and every path through it
 * ends in finish().
 */
package com.ixmeto.sdk;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class EmopPayEntryActivity extends AppCompatActivity {
    private static final String TAG = "AasCallbackHandler";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        handleCallback(getIntent());
    }

    /**
     * An intent delivered to an instance that is already running is handled the same way as the
     * one that launched it.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleCallback(intent);
    }

    private void handleCallback(Intent intent) {
        // An intent without an action only finishes the activity. A missing URI is reported
        // through payDealing instead of being parsed.
        if (intent != null && intent.getAction() != null) {

            Uri uri = intent.getData();
            if (uri == null) {
                payDealing();
                finish();
                return;
            }
            // without a path the result cannot be read, report it as still in progress
            if (uri.getPath() == null) {
                payDealing();
                finish();
                return;
            }
            // The finally block finishes the activity whether the callback succeeds or throws; an
            // exception is only printed.
            try {
                handlePayCallback(uri);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                finish();
            }
        } else {
            finish();
        }
    }

    private void handlePayCallback(Uri uri) {
        String processStatus = uri.getQueryParameter("processStatus");
        String orderNumber = uri.getQueryParameter("orderNumber");
        // The canister's shared PayResult gets pay type EMOPPAY and the mapped code. The message
        // comes from a fresh PayResult whose message is never set, so transforMessage uses its
        // short form: processStatus "PR00" gives code "2000" and message "EMOPPAY:2000", and a
        // missing processStatus gives "4002".
        BocAasPayManager.getCanister().getBankCallBack().callback(BocAasPayManager.getCanister().getPayResult().setPayType("EMOPPAY").
                transforEmopResultCode(processStatus).
                transforMessage(new PayResult().transforEmopResultCode(processStatus).getMessage(), new PayResult().transforEmopResultCode(processStatus).getResultCode())
                .build());
    }


    /**
     * Reports "PR02", which transforEmopResultCode maps to "4201", so the message is
     * "EMOPPAY:4201".
     */
    private void payDealing() {
        BocAasPayManager.getCanister().getBankCallBack().callback(BocAasPayManager.getCanister().getPayResult().setPayType("EMOPPAY").
                transforEmopResultCode("PR02").
                transforMessage(new PayResult().transforEmopResultCode("PR02").getMessage(), new PayResult().transforEmopResultCode("PR02").getResultCode())
                .build());
    }
}
