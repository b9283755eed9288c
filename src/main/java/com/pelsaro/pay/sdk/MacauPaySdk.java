/*
 * Starts payments through three channels and reports each outcome as a PayResult to a
 * MacauPaySdkInterfaces listener. macauPay binds to the installed MPay app through a
 * BineConnection, and falls back to a web page in an H5PopupWindow when the app is missing or
 * binding fails. weChatPay builds a PayReq from a JSON order and waits for a broadcast of the
 * answer. aliPay posts to a server, takes the query string of the returned Data.url and passes it
 * to aliPayOrder, which runs the Alipay PayTask on a worker thread. weChatPay reads
 * ConstantBase.WeChatAppId, which initWeChatData sets.
 */
package com.pelsaro.pay.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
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
import com.pelsaro.pay.sdk.base.activity.H5PopupWindow;
import com.pelsaro.pay.sdk.interfaces.MacauPaySdkInterfaces;
import com.pelsaro.pay.sdk.server.BineConnection;
import com.pelsaro.pay.sdk.server.WeChatPayResultReceiver;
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

@Deprecated
public class MacauPaySdk {

	/**
	 * When BineConnection.a is already true, the call starts nothing and the listener gets no
	 * callback.
	 */
	@SuppressWarnings("deprecation")
	public synchronized static void macauPay(final Activity activity, String uri, final MacauPaySdkInterfaces listener)
			throws Exception {

		if (Str2Hex.isAppInstalled(activity, ConstantBase.getMPayPackageName())) {
			if (!BineConnection.a) {
				final BineConnection connection = new BineConnection(activity, uri);

				// The Handler uses the calling thread's Looper, so macauPay must run on a thread
				// that has one, such as the main thread.
				connection.setHandler(new Handler(new Handler.Callback() {
					@Override
					public boolean handleMessage(Message message) {
						// Unbinding and clearing BineConnection.a before reporting lets the next
						// macauPay call bind again.
						activity.unbindService(connection);
						BineConnection.a = false;
						Gson gson = new Gson();
						// message.obj is expected to carry the PayResult as JSON text.
						PayResult macauPayResult = gson.fromJson(message.obj.toString(), PayResult.class);
						listener.MPayInterfaces(macauPayResult);
						return false;
					}
				}));
				// BineConnection.a takes the bindService result; on failure the connection is
				// unbound and the web page is shown instead.
				BineConnection.a = Str2Hex.bindService(activity, connection);
				if (!BineConnection.a) {
					activity.unbindService(connection);
					startWeb(activity, uri, listener);
				}
			}
		} else {
			startWeb(activity, uri, listener);
		}

	}

	private static void startWeb(final Activity activity, String uri, final MacauPaySdkInterfaces listener)
			throws Exception {
		H5PopupWindow pop = new H5PopupWindow(activity, uri, listener);
		// Gravity.CENTER | Gravity.CENTER equals Gravity.CENTER, so the popup is centred over the
		// activity's decor view.
		pop.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER | Gravity.CENTER, 0, 0);
		pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				// On dismiss, the window alpha is set back to 1, making the window fully opaque
				// again after the popup closes.
				WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
				layoutParams.alpha = 1f;
				activity.getWindow().setAttributes(layoutParams);
			}
		});
	}

	public synchronized static void weChatPay(Activity activity, String json, MacauPaySdkInterfaces listener) {
		// The same app id is used to create the API and as req.appId, so initWeChatData must run
		// first.
		IWXAPI api = WXAPIFactory.createWXAPI(activity, ConstantBase.WeChatAppId);
		try {
			// A missing key makes getString throw. The catch below then skips sendReq and tells
			// the listener "6004".
			JSONObject obj = new JSONObject(json);
			PayReq req = new PayReq();
			// /**微信支付申请的appid**/
			req.appId = ConstantBase.WeChatAppId;
			// //**商户号**/
			req.partnerId = obj.getString("partnerid");
			// //**预支付交易会话ID**/
			req.prepayId = obj.getString("prepayid");
			// 暂填写固定值Sign=WXPay
			req.packageValue = "Sign=WXPay";
			// //**随机字符串**/
			req.nonceStr = obj.getString("noncestr");
			// /**时间戳**/
			req.timeStamp = obj.getString("timestamp");
			// /**签名**/
			req.sign = obj.getString("sign");
			// 自定义数据
			req.extData = ConstantBase.WeChatPayAuthenticationKey;
			// The return value of sendReq is not checked; the result comes only through the
			// receiver registered next.
			api.sendReq(req);
			WeChatPayResultReceiver weChatPayResultReceiver = new WeChatPayResultReceiver(activity, listener);
			IntentFilter filter = new IntentFilter();
			filter.addAction(ConstantBase.Action_WechatPayResp);
			// A new receiver is registered on every call; the result arrives through this
			// broadcast action.
			// The app itself passes WeChat's answer on, so the receiver is not exported.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				activity.registerReceiver(weChatPayResultReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
			} else {
				activity.registerReceiver(weChatPayResultReceiver, filter);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception here, including bad JSON, is reported at once as status "6004" with
			// "支付结果未知".
			PayResult macauPayResult = new PayResult();
			macauPayResult.setResultStatus("6004");
			macauPayResult.setResult("支付结果未知");
			listener.MPayInterfaces(macauPayResult);
		}
	}

	public synchronized static void aliPay(final Activity activity, String url, final MacauPaySdkInterfaces listener) {
		// One PayResult is shared by all callback paths; each request runs only one path, so it is
		// filled once.
		final PayResult macauPayResult = new PayResult();
		try {
			MyHttpClient.post(url, new Callback() {

				Handler handler;
				{
					// Every outcome is posted to this main-looper handler, so the listener runs on
					// the main thread whatever thread the HTTP callback uses.
					handler = new Handler(activity.getMainLooper());
				}

				@Override
				public void onFailure(Call call, final IOException exception) {
					handler.post(new Runnable() {

						@Override
						public void run() {
							macauPayResult.setResultStatus("6002");
							macauPayResult.setResult("網絡異常，請檢查網絡");
							listener.APayInterfaces(macauPayResult);
						}
					});
				}

				@Override
				public void onResponse(Call call, Response response) throws IOException {
					try {
						// A non-200 status is reported as "6002" with a network-error message, the
						// same as onFailure.
						if (response.code() == 200) {
							final String body = response.body().string();
							final JSONObject object = new JSONObject(body);
							// optString returns "" for a missing respCode, which takes the else
							// branch and reports "6004" with an empty result.
							if (object.optString("respCode").equals("0000")) {
								// A missing Data object or a malformed url throws and is caught
								// below as "6004"; getQuery returns the text after '?', or null
								// when there is none.
								URL url = new URL(object.getJSONObject("Data").optString("url"));
								final String param = url.getQuery();
								handler.post(new Runnable() {

									@Override
									public void run() {
										aliPayOrder(activity, param, listener);
									}
								});

							} else {
								handler.post(new Runnable() {

									@Override
									public void run() {
										macauPayResult.setResultStatus("6004");
										macauPayResult.setResult(object.optString("respCode"));
										listener.APayInterfaces(macauPayResult);
									}
								});
							}
						} else {
							response.close();
							handler.post(new Runnable() {

								@Override
								public void run() {
									macauPayResult.setResultStatus("6002");
									macauPayResult.setResult("網絡異常，請檢查網絡");
									listener.APayInterfaces(macauPayResult);
								}
							});
						}
					} catch (Exception e) {
						e.printStackTrace();
						handler.post(new Runnable() {

							@Override
							public void run() {
								macauPayResult.setResultStatus("6004");
								macauPayResult.setResult("支付结果未知");
								listener.APayInterfaces(macauPayResult);
							}
						});
					}
				}
			});
		} catch (Exception e) {
			// Only exceptions thrown while starting the request land here; they are printed and
			// the listener is not called.
			e.printStackTrace();
		}

	}

	public static void aliPayOrder(final Activity activity, String orderInfo, final MacauPaySdkInterfaces listener) {
		// This Handler is bound to the calling thread's Looper; its result is posted again to the
		// main looper before the listener is called.
		Handler mHandler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message message) {
				final PayResult payResult = new PayResult((String) message.obj);
				// The result text is replaced by the memo parsed from the Alipay result string.
				payResult.setResult(payResult.getMemo());
				new Handler(activity.getMainLooper()).post(new Runnable() {

					@Override
					public void run() {
						listener.APayInterfaces(payResult);
					}
				});
				return false;
			}
		});
		final Runnable payRunnable = new Runnable() {
			@Override
			public void run() {
				PayTask alipay = new PayTask(activity);
				String result = alipay.pay(orderInfo, true);
				Message msg = new Message();
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		};

		// PayTask.pay blocks until the payment ends, so it runs on a new thread rather than the
		// caller's.
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	
	public static void setEnvironmentType(int type) {
		// The type is passed unchanged to MyHttpClient.setProduct.
		MyHttpClient.setProduct(type);
	}

	public static void initWeChatData(String weChatAppID) {
		// Must be called before weChatPay, which reads this id for both the API and the request.
		ConstantBase.WeChatAppId = weChatAppID;
	}
}
