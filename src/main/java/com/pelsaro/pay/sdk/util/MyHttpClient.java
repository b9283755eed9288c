package com.pelsaro.pay.sdk.util;

import com.talmetec.common.net.host.BaseHost;
import com.talmetec.common.net.host.ProHost;
import com.talmetec.common.net.host.SitHost;
import com.talmetec.common.net.host.UatHost;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * HTTP of the Macau pay SDK. post sends an empty form to the URL the merchant's server gave;
 * postOpen sends the order JSON to the open-platform server of the chosen environment
 * (setProduct: 0 production, 1 SIT, 2 UAT). Its address comes from the hosts' setting of the
 * flavour of that name ("buddy.FLAVOR.mpayUrl", else "buddy.mpayUrl", else the portal address).
 */
public class MyHttpClient {

    private static final BaseHost[] OPEN_PAY_HOSTS = {new ProHost(), new SitHost(), new UatHost()};
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private static int product = 0;

    public static void setProduct(int type) {
        product = type >= 0 && type < OPEN_PAY_HOSTS.length ? type : 0;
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
                .url(OPEN_PAY_HOSTS[product].getMPayUrl() + "pay/order")
                .post(RequestBody.create(JSON, orderData))
                .build();
        CLIENT.newCall(request).enqueue(callback);
    }
}
