package com.pelsaro.pay.sdk.util;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * HTTP of the Macau pay SDK. post sends an empty form to the URL the merchant's server gave;
 * postOpen sends the order JSON to the open-platform server of the chosen environment
 * (setProduct: 0 production, 1 SIT, 2 UAT). The servers' real addresses are not in this tree: the
 * ones below are placeholders.
 */
public class MyHttpClient {

    private static final String[] OPEN_PAY_URLS = {
            "https://openapi.mpay.example/pay/order",
            "https://openapi-sit.mpay.example/pay/order",
            "https://openapi-uat.mpay.example/pay/order",
    };
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private static int product = 0;

    public static void setProduct(int type) {
        product = type >= 0 && type < OPEN_PAY_URLS.length ? type : 0;
    }

    public static void post(String url, Callback callback) {
        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), ""))
                .build();
        CLIENT.newCall(request).enqueue(callback);
    }

    public static void postOpen(String orderData, Callback callback) {
        Request request = new Request.Builder()
                .url(OPEN_PAY_URLS[product])
                .post(RequestBody.create(JSON, orderData))
                .build();
        CLIENT.newCall(request).enqueue(callback);
    }
}
