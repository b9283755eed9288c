// Stand-in for the parts of the BOC Macau DocPay app-to-app pay SDK (com.mo.doc.pay) that are not in
// this tree; no registry serves the SDK. The BOC Macau app it hands orders to is a payment host.
package com.mo.doc.pay.callback;

import org.json.JSONObject;

/** Told whether the order was handed to the BOC Macau app; the JSON carries _REJCODE. */
public interface OnPayCallBack {
    void onSuccess(JSONObject result);

    void onFailure(JSONObject result);
}
