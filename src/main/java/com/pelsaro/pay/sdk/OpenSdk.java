package com.pelsaro.pay.sdk;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.pelsaro.pay.sdk.base.ConstantBase;
import com.pelsaro.pay.sdk.base.PayResult;
import com.pelsaro.pay.sdk.base.activity.NewH5PopupWindow;
import com.pelsaro.pay.sdk.interfaces.OpenSdkInterfaces;
import com.pelsaro.pay.sdk.server.BineConnection;
import com.pelsaro.pay.sdk.server.WeChatPayResultReceiver;
import com.pelsaro.pay.sdk.util.Logger;
import com.pelsaro.pay.sdk.util.MyHttpClient;
import com.pelsaro.pay.sdk.util.Str2Hex;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.net.URL;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public class OpenSdk {

    /**
     * Values accepted by setEnvironmentType; they are handed to MyHttpClient.setProduct unchanged.
     */
    public static final int Environment_PRD = 0;
    public static final int Environment_SIT = 1;
    public static final int Environment_UAT = 2;
    /**
     * Broadcast action that MPayResultReceiver answers; the single static filter built from it is
     * reused by every payWork registration.
     */
    private static final String action_receiver_pay_result = "com.alrovel.rechargeEasy.pay.result";
    private static IntentFilter intentFilter = new IntentFilter(action_receiver_pay_result);

    /**
     * No range check happens here, so any int, not only 0, 1 or 2, reaches
     * MyHttpClient.setProduct.
     */
    public static void setEnvironmentType(int Environment) {
        MyHttpClient.setProduct(Environment);
    }

    /**
     * weChatPay overwrites ConstantBase.WeChatAppId with the appid of each order, so the value set
     * here holds only until the first WeChat payment starts.
     */
    public static void initWeChatData(String WeChatAppId) {
        ConstantBase.WeChatAppId = WeChatAppId;
    }

    /**
     * The int is passed as is to ConstantBase.setMPayPackageName; the mpay routes later look the
     * package up through ConstantBase.getMPayPackageName.
     */
    public static void setMPayAppId(int MPayPackageName) {
        ConstantBase.setMPayPackageName(MPayPackageName);
    }

    /**
     * Chooses the mpay route: installed with version 86 or higher goes to payWork, an older
     * install such as 85 goes to mPay's service binding, and no install goes to the web popup. An
     * exception from startWeb is only printed, so interfaces gets no callback then.
     */
    static void mPayNew(Activity context, String payInfo, OpenSdkInterfaces interfaces) {
        if (Str2Hex.isAppInstalled(context, ConstantBase.getMPayPackageName())) {
            // MPay versions from 86 on take the payment through the mpay:// scheme
            if (Str2Hex.getVersion(context, ConstantBase.getMPayPackageName()) >= 86) {
                payWork(context, payInfo, interfaces);
            } else {
                mPay(context, payInfo, interfaces);
            }
        } else {
            try {
                startWeb(context, payInfo, interfaces);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Synchronized on the class, so two mPay calls cannot set up bindings at once. It repeats the
     * installation check and falls back to startWeb if the package is absent.
     */
    private static synchronized void mPay(final Activity activity, final String payInfo, final OpenSdkInterfaces interfaces) {
        if (!Str2Hex.isAppInstalled(activity, ConstantBase.getMPayPackageName())) {
            startWeb(activity, payInfo, interfaces);
            return;
        }
        // The connection carries payInfo; its result handler is attached only after the Handler
        // below exists.
        final ServiceConnection connection = new BineConnection(activity, payInfo);
        // Built without a Looper, so the Handler uses the calling thread's looper; the caller must
        // run on a thread with one, as the main thread reached from newPayAll does.
        Handler handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // The binding is released before the result is parsed, so the service connection
                // lasts only until the first message.
                activity.unbindService(connection);
                PayResult result = null;
                // msg.obj must be non-null here; its text is parsed as PayResult JSON with Gson.
                String jsonData = msg.obj.toString();
                Logger.d("jsonData====" + jsonData);
                try {
                    Gson gson = new Gson();
                    result = gson.fromJson(jsonData.toString(), PayResult.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Covers both a Gson exception and Gson returning null, for example on an empty
                // string, and reports status 5000 with no result text.
                if (result == null) {
                    result = new PayResult();
                    result.setResultStatus("5000");
                }
                interfaces.MPayInterfaces(result);
                return false;
            }
        });
        ((BineConnection) connection).setHandler(handler);

        // setHandler has already run above, so the connection has a handler before any binding
        // callback can fire.
        boolean bindService = Str2Hex.bindService(activity, connection);
        // When binding fails, the code unbinds and shows the web popup in its place, so the
        // payment still has a route.
        if (!bindService) {
            activity.unbindService(connection);
            startWeb(activity, payInfo, interfaces);
        }
    }

    /**
     * The popup is centred over the activity's decor view. On dismiss the window alpha is set back
     * to 1f, so the activity is drawn fully opaque again.
     */
    private static void startWeb(Activity activity, String payInfo, OpenSdkInterfaces interfaces) {
        final NewH5PopupWindow popupWindow = new NewH5PopupWindow(activity, payInfo, interfaces);
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
            }
        });
    }


    /**
     * OkHttp calls back on a background thread, so every report to interfaces is posted to a
     * Handler on the activity's main looper. One PayResult instance is shared by all branches of a
     * single call.
     */
    public static void newPayAll(final Activity activity, String orderData, final OpenSdkInterfaces interfaces) {


        MyHttpClient.postOpen(orderData, new okhttp3.Callback() {

            // A field of the anonymous callback, created on the calling thread but bound to the
            // main looper whatever thread that is.
            Handler handler = new Handler(activity.getMainLooper());
            final PayResult result = new PayResult();

            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Transport failure is reported as status 6002 with a fixed message.
                        result.setResultStatus("6002");
                        result.setResult("\u7db2\u7d61\u7570\u5e38\uff0c\u8acb\u6aa2\u67e5\u7db2\u7d61");
                        interfaces.OpenSDKInterfaces(result);
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                try {
                    // Only HTTP 200 is parsed. Any other code closes the response and reports the
                    // same 6002 as a transport failure.
                    if (response.code() == 200) {
                        String json = response.body().string();
                        Logger.i("\u8fd4\u56de\u7684\u5185\u5bb9----" + json);
                        final JSONObject object = new JSONObject(json);
                        // Both values are read before is_success is checked. A missing data object
                        // or key throws JSONException, which the outer catch turns into status
                        // 5000.
                        final String result_code = object.getJSONObject("data").getString("result_code");
                        final String result_msg = object.getJSONObject("data").getString("result_msg");
                        String is_success = object.getString("is_success");
                        // Both conditions must hold. For example, result_code "0000" with
                        // is_success "F" takes the else branch and reports "0000" and the server
                        // message as they are.
                        if (result_code.equals("0000") && is_success.equals("T")) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // Read on the main thread inside the runnable; a missing
                                        // key lands in the inner catch, which reports 5000.
                                        String pay_channel_type = object.getJSONObject("data").getString("pay_channel_type");
                                        String pay_info = object.getJSONObject("data").getString("pay_info");
                                        // Matching is exact and case-sensitive, so "MPay" or
                                        // "WeChat" falls through to status 5001.
                                        if (pay_channel_type.equals("mpay")) {
                                            mPayNew(activity, pay_info, interfaces);
                                        } else if (pay_channel_type.equals("alipay")) {
                                            aliPayOrder(activity, pay_info, interfaces);
                                        } else if (pay_channel_type.equals("wechat")) {
                                            weChatPay(activity, pay_info, interfaces);
                                        } else {
                                            // Already on the main thread, so this post only delays
                                            // the callback to the next pass of the message loop.
                                            handler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    result.setResultStatus("5001");
                                                    result.setResult("\u4ed8\u6b3e\u65b9\u5f0f\u932f\u8aa4");
                                                    interfaces.OpenSDKInterfaces(result);
                                                }
                                            });
                                        }
                                    } catch (Exception e) {
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                result.setResultStatus("5000");
                                                result.setResult("\u652f\u4ed8\u7570\u5e38");
                                                interfaces.OpenSDKInterfaces(result);
                                            }
                                        });
                                    }
                                }
                            });
                        } else {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The server's own code and message are passed through
                                    // unchanged as the result.
                                    result.setResultStatus(result_code);
                                    result.setResult(result_msg);
                                    interfaces.OpenSDKInterfaces(result);
                                }
                            });
                        }

                    } else {
                        // The body is never read on this path, so closing the response here is
                        // what releases it.
                        response.close();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                result.setResultStatus("6002");
                                result.setResult("\u7db2\u7d61\u7570\u5e38\uff0c\u8acb\u6aa2\u67e5\u7db2\u7d61");
                                interfaces.OpenSDKInterfaces(result);
                            }
                        });
                    }
                } catch (Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            result.setResultStatus("5000");
                            result.setResult("\u652f\u4ed8\u7570\u5e38");
                            interfaces.OpenSDKInterfaces(result);
                        }
                    });
                }
            }
        });
    }


    private static void payWork(final Activity activity, String payInfo, final OpenSdkInterfaces interfaces) {
        Uri uri = Uri.parse("mpay://mpayclient/?startPay");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.putExtra("payInfo", payInfo);
        intent.putExtra("isSDK", true);
        activity.startActivityForResult(intent, -1);
        // The MPay app sends the result, so the receiver is exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // A new receiver is registered on every call; each one removes itself after its first
            // broadcast.
            activity.registerReceiver(new MPayResultReceiver(interfaces, activity), intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            activity.registerReceiver(new MPayResultReceiver(interfaces, activity), intentFilter);
        }
    }


    /**
     * orderInfo must be JSON with appid, partnerid, prepayid, noncestr, timestamp and sign. A
     * missing key throws JSONException, and the catch below reports status 5000 through
     * OpenSDKInterfaces. The outcome comes back later as a broadcast handled by
     * WeChatPayResultReceiver.
     */
    static synchronized void weChatPay(Activity context, String orderInfo, OpenSdkInterfaces interfaces) {
        try {
            JSONObject jsonObject = new JSONObject(orderInfo);
            // The global app id is replaced with the order's appid before the API object is
            // created, so the API and the request use the same id.
            ConstantBase.WeChatAppId = jsonObject.getString("appid");


            final IWXAPI api = WXAPIFactory.createWXAPI(context, ConstantBase.WeChatAppId);
            PayReq request = new PayReq();
            request.appId = jsonObject.getString("appid");
            request.partnerId = jsonObject.getString("partnerid");
            request.prepayId = jsonObject.getString("prepayid");
            request.nonceStr = jsonObject.getString("noncestr");
            request.timeStamp = jsonObject.getString("timestamp");
            // packageValue is a fixed string rather than a value read from orderInfo.
            request.packageValue = "Sign=WXPay";
            request.sign = jsonObject.getString("sign");
            // extData carries ConstantBase.WeChatPayAuthenticationKey along with the request.
            request.extData = ConstantBase.WeChatPayAuthenticationKey;
            // The boolean that sendReq returns is not checked. The receiver is registered only
            // after the request has been sent.
            api.sendReq(request);

            Logger.d("action===" + ConstantBase.Action_WechatPayResp);

            // The app itself passes WeChat's answer on, so the receiver is not exported.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(new WeChatPayResultReceiver(context, interfaces), new IntentFilter(ConstantBase.Action_WechatPayResp), Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(new WeChatPayResultReceiver(context, interfaces), new IntentFilter(ConstantBase.Action_WechatPayResp));
            }


        } catch (Exception e) {
            e.printStackTrace();
            PayResult result = new PayResult();
            result.setResultStatus("5000");
            result.setResult("\u652f\u4ed8\u7570\u5e38");
            interfaces.OpenSDKInterfaces(result);
        }

    }

    /**
     * A one-shot receiver that holds the callback and the activity it registered on, and reports a
     * single mpay outcome.
     */
    static class MPayResultReceiver extends BroadcastReceiver {

        private OpenSdkInterfaces interfaces;
        private Activity activity;

        public MPayResultReceiver(OpenSdkInterfaces interfaces, Activity activity) {
            this.interfaces = interfaces;
            this.activity = activity;
        }

        @Override
        public void onReceive(Context context, final Intent intent) {
            // onReceive for a receiver registered without a scheduler already runs on the main
            // thread, so this post only defers the report to a later loop pass.
            Handler handler = new Handler(activity.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Compared ignoring case, even though the filter already admits only this
                    // action.
                    if (intent.getAction().equalsIgnoreCase(action_receiver_pay_result)) {
                        PayResult result = new PayResult();
                        try {
                            // getStringExtra returns null for an absent extra rather than
                            // throwing, so missing code or result values reach the setters as
                            // null.
                            String code = intent.getStringExtra("code");
                            String res = intent.getStringExtra("result");
                            result.setResultStatus(code);
                            result.setResult(res);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        interfaces.MPayInterfaces(result);
                    }
                }
            });

            // Unregisters at once, before the posted runnable runs; that runnable still runs, so
            // exactly one report follows each registration.
            activity.unregisterReceiver(this);
        }
    }

    /**
     * Posts url through MyHttpClient.post. When respCode is "0000", the query string of Data.url
     * becomes the Alipay order string and aliPayOrder runs on the main thread. Any other respCode
     * gives 6004 with the code as its text, transport failures and non-200 replies give 6002, and
     * parse errors give 6004. All of these are reported through AliPayInterfaces.
     */
    private static synchronized void aliPay(final Activity activity, String url, final OpenSdkInterfaces interfaces) {
        final PayResult result = new PayResult();

        try {

            MyHttpClient.post(url, new okhttp3.Callback() {
                Handler handler = new Handler(activity.getMainLooper());

                @Override
                public void onFailure(Call call, final IOException e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            result.setResultStatus("6002");
                            result.setResult("\u7db2\u7d61\u7570\u5e38\uff0c\u8acb\u6aa2\u67e5\u7db2\u7d61");
                            interfaces.AliPayInterfaces(result);
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        if (response.code() == 200) {
                            String json = response.body().string();
                            final JSONObject object = new JSONObject(json);
                            if (object.optString("respCode").equals("0000")) {
                                // Only the part after "?" is kept: a url ending in "?a=1&b=2"
                                // yields "a=1&b=2". optString gives "" for a missing url, which
                                // makes new URL throw, and the catch then reports 6004.
                                final String payInfo = new URL(object.getJSONObject("Data").optString("url")).getQuery();
                                Logger.d("alipayUrl==========" + payInfo);

                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        aliPayOrder(activity, payInfo, interfaces);
                                    }
                                });
                            } else {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        result.setResultStatus("6004");
                                        result.setResult(object.optString("respCode"));
                                        interfaces.AliPayInterfaces(result);
                                    }
                                });
                            }
                        } else {
                            response.close();
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    result.setResultStatus("6002");
                                    result.setResult("\u7db2\u7d61\u7570\u5e38\uff0c\u8acb\u6aa2\u67e5\u7db2\u7d61");
                                    interfaces.AliPayInterfaces(result);
                                }
                            });

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                result.setResultStatus("6004");
                                result.setResult("\u652f\u4ed8\u7ed3\u679c\u672a\u77e5");
                                interfaces.AliPayInterfaces(result);
                            }
                        });

                    }

                }
            });


        } catch (Exception e) {
            // This catch only sees exceptions thrown while the request is being queued; failures
            // inside the callbacks are handled there.
            e.printStackTrace();
        }
    }

    /**
     * PayTask.pay blocks, so it runs on a new thread, and its result string comes back through a
     * Handler. The Handler, created without a Looper, uses the calling thread's looper, which is
     * the main thread for both callers shown.
     */
    static void aliPayOrder(final Activity activity, final String payInfo, final OpenSdkInterfaces interfaces) {
        Logger.d(payInfo);
        final Handler handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                Logger.d("alipay====" + msg.obj.toString());
                // PayResult parses the raw result string. Its memo is then copied into the result
                // field, replacing whatever result the constructor set.
                PayResult result = new PayResult((String) msg.obj);
                result.setResult(result.getMemo());
                // Posting to the main looper puts the callback on the main thread even when
                // aliPayOrder was called from a thread with its own looper.
                Handler handler = new Handler(activity.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        interfaces.AliPayInterfaces(result);
                    }
                });

                return false;
            }
        });
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                String result = alipay.pay(payInfo, true);
                Message msg = new Message();
                msg.obj = result;

                handler.sendMessage(msg);
            }
        };

        // A new thread is started per payment, with no pool or limit, and it ends once the message
        // is sent.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


}
