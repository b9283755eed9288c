/*
 * Loads the payment channels this app supports and submits encrypted payment requests for bills,
 * carts, reloads, QR bills and account or top-up payments. Each submission first fetches the
 * server's RSA key and a unique id, then encrypts the pay bean with a fresh AES key and wraps that
 * key with RSA. The bundle is posted to an endpoint chosen by the bill source or the bean type.
 * The client's pay channel code then picks which view method receives the response payload.
 * Network calls run on the io scheduler and results reach mView on the Android main thread.
 */
package com.talmetec.presenter.bill;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talmetec.C;
import com.talmetec.common.BuddyApplication;
import com.talmetec.common.model.app.DictionaryBean;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.common.model.pay.EpayResponse;
import com.talmetec.common.model.pay.PayhubResponse;
import com.talmetec.common.net.PortalReturnCode;
import com.talmetec.common.utils.LangUtils;
import com.talmetec.contract.bill.PayContract;
import com.talmetec.model.AccountPayBean;
import com.talmetec.model.BasePayBean;
import com.talmetec.model.bill.PortalPayBean;
import com.talmetec.model.bill.request.CommonSecretBean;
import com.talmetec.model.bill.response.GetSecretKeyResponse;
import com.talmetec.common.db.model.BocPayResponse;
import com.talmetec.model.json.EsimPayResponse;
import com.talmetec.common.model.pay.WechatPayResponse;
import com.talmetec.model.json.response.BaseResponse;
import com.talmetec.model.pay.PayChannel;
import com.talmetec.net.RequestManager;
import com.talmetec.net.WsdlCallbackWrapper;
import com.talmetec.presenter.CommonPresenter;
import com.talmetec.common.utils.AESUtil;
import com.talmetec.utils.Base64;
import com.talmetec.common.utils.RSAUtil;
import com.talmetec.utils.StringUtils;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PortalPayPresenter extends CommonPresenter implements PayContract.Presenter {

	/**
	 * Kept as the contract's View type so the channel-specific show methods can be called; the
	 * base presenter's own view field is used only by the payment-response callback.
	 */
	private PayContract.View mView;
	/**
	 * Shared state for paymentResponseForApp: the report is sent only while this is non-empty, and
	 * it is reset to "" once the report succeeds.
	 */
	private String orderID;

	public PortalPayPresenter(PayContract.View view, CommonElements commonElements) {
		super(view, commonElements);
		this.mView = view;
	}

	@Override
	public void start() {

	}

	@Override
	public void getPaymentMethod() {

		// The request is registered with the base presenter under the tag "getPaymentMethod"; the
		// map step runs on the io thread and builds PayChannel entries from the server dictionary.
		addRequest("getPaymentMethod", RequestManager.getInstance().getJsonCtmService().getPayChannel().subscribeOn(Schedulers.io()).map(response -> {
			// Runs before any data is read, so a failing portal code throws and no channel list is
			// built.
			PortalReturnCode.checkPortalCode(response);
			List<PayChannel> payChannels = new ArrayList<>();
			// A comma-separated list of channel codes, such as "A,B"; its order becomes the
			// display order.
			String channel = response.getData().getString("Buddy-pay-channel");
			// A JSON object keyed by channel code whose values are icon URLs.
			JSONObject icon = response.getData().getJSONObject("Buddy-pay-icon");

			// Optional, so it is null-checked before each lookup.
			JSONObject couponIcon = response.getData().getJSONObject("Buddy-pay-coupon-icon");

			List<DictionaryBean> couponTextList = BuddyApplication.getInstance().getLanguage().getDictionaryList("Buddy-pay-coupon");

			// Entries are not trimmed, and only those accepted by APP_SUPPORT_CHANNEL.contains get
			// a PayChannel.
			String[] supportChannel = channel.split(",");
			for (String s : supportChannel) {
				if (C.BuddyPayChannel.APP_SUPPORT_CHANNEL.contains(s)) {
					PayChannel payChannel = new PayChannel();
					payChannel.setChannel(s);
					payChannel.setIconUrl(icon.getString(s));

					if (couponIcon != null) {
						// Each channel's value is itself a JSON string of per-language URLs; a
						// missing key gives a null string, which parses to null and is skipped by
						// the check below.
						JSONObject iconUrlJson = JSON.parseObject(couponIcon.getString(s));
						if (iconUrlJson != null) {
							// English picks the "EN_US" URL and any other language picks "ZH_TW".
							payChannel.setCouponIcon(iconUrlJson.getString(LangUtils.isEn() ? "EN_US" : "ZH_TW"));
						}
					}

					// The first dictionary entry whose code equals the channel supplies the coupon
					// text; with no match the description stays unset.
					for (DictionaryBean dictionaryBean : couponTextList) {
						if (dictionaryBean.getCode().equals(s)) {
							payChannel.setCouponDesc(dictionaryBean.getName());
							break;
						}
					}

					// Title and subtitle are looked up by channel code in two separate
					// dictionaries.
					payChannel.setTitle(BuddyApplication.getInstance().getLanguage().getDictionaryValue("Buddy-pay-title", s));
					payChannel.setSubtitle(BuddyApplication.getInstance().getLanguage().getDictionaryValue("Buddy-pay-subtitle", s));

					payChannels.add(payChannel);
				}
			}
			// The list holds only supported channels, in server order, and is empty when none
			// match.
			return payChannels;
		}).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new WsdlCallbackWrapper<List<PayChannel>>
				(mView) {

			@Override
			protected void onSuccess(List<PayChannel> response) {
				PortalPayPresenter.this.mView.showPaymentMethod(response);
			}
		}));

	}

	@Override
	public void paymentResponseForApp() {
		// With no pending order id, nothing is sent.
		if (!StringUtils.isEmpty(orderID)) {
			// The parameters combine device and app details from commonElements with fixed API
			// name, version and pay type values.
			Map<String, String> param = new HashMap<>();
			param.put("apiName", "paymentResponseForApp");
			param.put("moduleName", "paymentResponseForApp");
			param.put("appName", commonElements.getAppName());
			param.put("appVersion", commonElements.getAppVersion());
			param.put("deviceType", commonElements.getDeviceType());
			param.put("osVersion", commonElements.getOsVersion());
			param.put("guid", commonElements.getGuid());
			param.put("deviceId", commonElements.getDeviceId());
			param.put("lang", commonElements.getLang());
			param.put("osTypeId", commonElements.getOsTypeId());
			param.put("apiVersion", "1.8.0");
			param.put("payType", "B");
			param.put("orderId", orderID);
			// Any earlier report under the same tag is cancelled first, so at most one is
			// registered at a time.
			cancel("paymentResponseForApp");
			addRequest("paymentResponseForApp", RequestManager.getInstance().getJsonCtmService()
					.paymentResponseForApp(param)
					.subscribeOn(Schedulers.io())
					.map(response -> response)
					.observeOn(AndroidSchedulers.mainThread())
					.subscribeWith(new WsdlCallbackWrapper<BaseResponse>(view) {
						@Override
						protected void onSuccess(BaseResponse response) {
							// Cleared on success so a repeated call does not report the same order
							// again.
							PortalPayPresenter.this.orderID = "";
						}
					}));
		}
	}

	/**
	 * 支付接口
	 */
	@Override
	public void submitToPay(PortalPayBean payBean) {

		// Set before serialization below, so the device id is part of the encrypted payload.
		payBean.setDeviceId(commonElements.getDeviceId());

		//先获取 key，再调用接口
		addRequest("submitToPay", RequestManager.getInstance().getPortalNewService()
				.getSecretKey()
				.subscribeOn(Schedulers.io())
				.flatMap(response -> {
					PortalReturnCode.checkPortalCode(response);
					// The first 8 characters of the generated string are dropped, and the
					// remainder becomes the AES session key.
					String secretKey = AESUtil.genKeyAES2().substring(8);
					// The session key's bytes, in the platform default charset, are encrypted with
					// the RSA public key from the response.
					byte[] secretBytes = RSAUtil.encryptByPublicKey(secretKey.getBytes()
							, response.getData().getRsaKey());

					CommonSecretBean bean = new CommonSecretBean();
					// The whole bean is serialized with fastjson and AES-encrypted with the
					// session key and a fixed third argument.
					bean.setEncryptData(AESUtil.encryptAES(JSON.toJSONString(payBean), secretKey, "tdrdadq59tbss5Y5"));
					// Base64 turns the RSA ciphertext into text for the JSON body.
					bean.setSecretKey(Base64.encode(secretBytes));
					// The unique id from the key response is sent back alongside the encrypted
					// data.
					bean.setUniqueId(response.getData().getUniqueId());

					// Self and other bills share submitPending; any bill source not listed here
					// falls through to directSubmitPaymentCart.
					if (payBean.getBillFrom() == C.PortalPayFrom.SELFBILL || payBean.getBillFrom() == C.PortalPayFrom.OTHERBILL) {
						return RequestManager.getInstance().getPortalNewService()
								.submitPending(bean);
					} else if (payBean.getBillFrom() == C.PortalPayFrom.CARTBILL) {
						return RequestManager.getInstance().getPortalNewService()
								.submitPaymentCart(bean);
					} else if (payBean.getBillFrom() == C.PortalPayFrom.PREPAIDRELOAD) {
						return RequestManager.getInstance().getPortalNewService()
								.onlinePay(bean);
					} else if (payBean.getBillFrom() == C.PortalPayFrom.QRSCANBILL) {
						return RequestManager.getInstance().getPortalNewService()
								.submitViaQRCode(bean);
					} else {
						return RequestManager.getInstance().getPortalNewService()
								.directSubmitPaymentCart(bean);
					}
				}).map(new Function<EsimPayResponse, EsimPayResponse>() {
			@Override
			public EsimPayResponse apply(EsimPayResponse esimPayResponse) throws Exception {
				// The typed response is converted to a JSONObject so the same portal-code check
				// applies; a failure throws and reaches the error consumer.
				PortalReturnCode.checkPortalCode(JSON.parseObject(JSON.toJSONString(esimPayResponse)));
				return esimPayResponse;
			}
		})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<EsimPayResponse>() {
					@Override
					public void accept(EsimPayResponse payResponse) throws Exception {
						// Routing follows the channel the client chose, not anything in the
						// response; an unlisted channel shows nothing.
						String clientChannel = payBean.getPayChannel();
						if (clientChannel.equals("ICBC_EPAY")) {
							// The payload is parsed as e-pay data only if it contains "token";
							// otherwise the server message is shown as an error.
							if (payResponse.getHtmlData().contains("token")) {
								Gson gson = new Gson();
								// The Gson-parsed fields are copied into a PayhubResponse, and
								// notify mode is always "1".
								EpayResponse dataResponse = gson.fromJson(payResponse.getHtmlData(), EpayResponse.class);
								PayhubResponse bean = new PayhubResponse();
								bean.setOpenUrl(dataResponse.getOpenUrl());
								bean.setAreaCode(dataResponse.getAreaCode());
								bean.setDse_locale(dataResponse.getDseLocale());
								bean.setAppID(dataResponse.getAppId());
								bean.setAppCustID(dataResponse.getAppCustId());
								bean.setMerID(dataResponse.getMerId());
								bean.setToken(dataResponse.getToken());
								bean.setMerAcct(dataResponse.getMerAcct());
								bean.setMerCert(dataResponse.getMerCert());
								bean.setAmount(dataResponse.getAmount());
								bean.setCurType(dataResponse.getCurType());
								bean.setGoodsName(dataResponse.getGoodsName());
								bean.setMerID(dataResponse.getMerId());
								bean.setMerSignMsg(dataResponse.getMerSignMsg());
								bean.setMerURL(dataResponse.getMerUrl());
								bean.setNotifyMode("1");
								bean.setOpenUrl(dataResponse.getOpenUrl());
								bean.setOrderDate(dataResponse.getOrderDate());
								bean.setOrderid(dataResponse.getOrderId());
								bean.setTmerID(dataResponse.getTmerId());
								bean.setPayValidity(dataResponse.getPayValidity());
								mView.showEpay(bean);
							} else {
								mView.onSearchError(payResponse.getMessage());
							}
						} else if (clientChannel.equals("UNIONPAY")) {
							//银联web支付
							mView.showUnionWebPay(payResponse.getHtmlData());
						} else if (clientChannel.equals("UNIONAPP")) {
							//银联app支付
							if (payResponse.getHtmlData().startsWith("01") || payResponse.getHtmlData().startsWith("00")) {
								// Only payloads starting with "00" or "01" are passed on, so
								// "01ab" is shown and "02ab" goes to onSearchError.
								mView.showBCpay(payResponse.getHtmlData());
							} else {
								mView.onSearchError(payResponse.getMessage());
							}
						} else if (clientChannel.equals("ALROVEL_APP_MPAY")) {
							//Mpay支付
							mView.showMacauPay(payResponse.getHtmlData());
						} else if (clientChannel.equals("ALIPAY")) {
							// Web channels receive the raw payload for the view to load.
							mView.showAliPayWeb(payResponse.getHtmlData());
						} else if (clientChannel.equals("ICBC_ONLINE_POS_ORDER_PAY") || clientChannel.equals("BOCM_2_MPGS_CASHIER_PAY")) {
							// Two channel codes share the same card web page.
							mView.showVisaWebPay(payResponse.getHtmlData());
						} else if (clientChannel.equals("ICBC_WECHAT_APP_PAY")) {
							Gson gson = new Gson();
							// The request is filled only when retCode is "200" and returnObj
							// exists; otherwise null is passed, so showWechatPay must accept null.
							PayReq req = new PayReq();
							WechatPayResponse bean = gson.fromJson(payResponse.getHtmlData(), WechatPayResponse.class);
							if (bean.getRetCode().equals("200") && bean.getReturnObj() != null) {
								WechatPayResponse.ReturnObj returnObj = bean.getReturnObj();
								req.appId = returnObj.getAppid();
								req.partnerId = returnObj.getPartnerid();
								req.prepayId = returnObj.getPrepayid();
								// The WeChat SDK app-pay request uses the fixed package value
								// "Sign=WXPay".
								req.packageValue = "Sign=WXPay";
								req.nonceStr = returnObj.getNoncestr();
								req.timeStamp = returnObj.getTimestamp();
								req.sign = returnObj.getSign();
							} else {
								req = null;
							}
							mView.showWechatPay(req);

						} else if (clientChannel.equals("ALROVEL_APP_ALIPAY")) {
							mView.showAliPay(payResponse.getHtmlData());
						} else if (clientChannel.equals("BOCM_1_BOCPAY_APP_PAY")) {
							Gson gson = new Gson();
							// The payload is parsed straight into BocPayResponse and handed to the
							// view.
							BocPayResponse bocPayResponse = gson.fromJson(payResponse.getHtmlData(), BocPayResponse.class);
							mView.showBocPay(bocPayResponse);
						} else if (clientChannel.equals("TFB_1_TFP_APP_PAY")) {
							// The payload's "prepayId" value is passed as the first argument and
							// "sign" as the second.
							JSONObject jsonObject = JSONObject.parseObject(payResponse.getHtmlData());
							String sign = jsonObject.getString("sign");
							String partnerId = jsonObject.getString("prepayId");
							mView.showTFBPay(partnerId, sign);
						}

					}
				}, throwable -> mView.onError(throwable.getMessage())));
	}

	/**
	 * 支付接口
	 */
	@Override
	public void submitToPay(BasePayBean basePayBean) {
		// Uses the same key fetch and encryption as the other overload; only the endpoint choice
		// differs.
		RequestManager.getInstance().getPortalNewService()
				.getSecretKey()
				.subscribeOn(Schedulers.io())
				.flatMap(getSecretKeyResponseBasePortalResponse -> {
							 PortalReturnCode.checkPortalCode(getSecretKeyResponseBasePortalResponse);
							 String secretKey = AESUtil.genKeyAES2().substring(8);
							 byte[] secretBytes = RSAUtil.encryptByPublicKey(secretKey.getBytes()
									 , getSecretKeyResponseBasePortalResponse.getData().getRsaKey());

							 CommonSecretBean bean = new CommonSecretBean();
							 // The BasePayBean's fastjson form is what gets encrypted, so its
							 // fields decide the payload.
							 bean.setEncryptData(AESUtil.encryptAES(JSON.toJSONString(basePayBean), secretKey, "tdrdadq59tbss5Y5"));
							 bean.setSecretKey(Base64.encode(secretBytes));
							 bean.setUniqueId(getSecretKeyResponseBasePortalResponse.getData().getUniqueId());
							 // Any AccountPayBean, subclasses included, goes to bill payment;
							 // every other bean goes to top-up.
							 if (basePayBean instanceof AccountPayBean) {
								 return RequestManager.getInstance().getPortalNewService().submitBillPayment(bean);
							 }
							 return RequestManager.getInstance().getPortalNewService().submitTopUpPayment(bean);
						 }
				).map(new Function<EsimPayResponse, EsimPayResponse>() {
			@Override
			public EsimPayResponse apply(EsimPayResponse esimPayResponse) throws Exception {
				// As above, a failing portal code in the payment response throws into the error
				// consumer.
				PortalReturnCode.checkPortalCode(JSON.parseObject(JSON.toJSONString(esimPayResponse)));
				return esimPayResponse;
			}
		}).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<EsimPayResponse>() {
			@Override
			public void accept(EsimPayResponse payResponse) throws Exception {
				// The same channel routing as the other overload, driven by basePayBean's pay
				// channel.
				String clientChannel = basePayBean.getPayChannel();
				if (clientChannel.equals("ICBC_EPAY")) {
					// A payload without "token" is treated as a failure message.
					if (payResponse.getHtmlData().contains("token")) {
						Gson gson = new Gson();
						EpayResponse dataResponse = gson.fromJson(payResponse.getHtmlData(), EpayResponse.class);
						PayhubResponse bean = new PayhubResponse();
						bean.setOpenUrl(dataResponse.getOpenUrl());
						bean.setAreaCode(dataResponse.getAreaCode());
						bean.setDse_locale(dataResponse.getDseLocale());
						bean.setAppID(dataResponse.getAppId());
						bean.setAppCustID(dataResponse.getAppCustId());
						bean.setMerID(dataResponse.getMerId());
						bean.setToken(dataResponse.getToken());
						bean.setMerAcct(dataResponse.getMerAcct());
						bean.setMerCert(dataResponse.getMerCert());
						bean.setAmount(dataResponse.getAmount());
						bean.setCurType(dataResponse.getCurType());
						bean.setGoodsName(dataResponse.getGoodsName());
						bean.setMerID(dataResponse.getMerId());
						bean.setMerSignMsg(dataResponse.getMerSignMsg());
						bean.setMerURL(dataResponse.getMerUrl());
						// Notify mode is fixed at "1" whatever the parsed data holds.
						bean.setNotifyMode("1");
						bean.setOpenUrl(dataResponse.getOpenUrl());
						bean.setOrderDate(dataResponse.getOrderDate());
						bean.setOrderid(dataResponse.getOrderId());
						bean.setTmerID(dataResponse.getTmerId());
						bean.setPayValidity(dataResponse.getPayValidity());
						mView.showEpay(bean);
					} else {
						mView.onSearchError(payResponse.getMessage());
					}
				} else if (clientChannel.equals("UNIONPAY")) {
					//银联web支付
					mView.showUnionWebPay(payResponse.getHtmlData());
				} else if (clientChannel.equals("UNIONAPP")) {
					//银联app支付
					if (payResponse.getHtmlData().startsWith("01") || payResponse.getHtmlData().startsWith("00")) {
						// Accepted only with a "00" or "01" prefix.
						mView.showBCpay(payResponse.getHtmlData());
					} else {
						mView.onSearchError(payResponse.getMessage());
					}
				} else if (clientChannel.equals("ALROVEL_APP_MPAY")) {
					//Mpay支付
					mView.showMacauPay(payResponse.getHtmlData());
				} else if (clientChannel.equals("ALIPAY")) {
					mView.showAliPayWeb(payResponse.getHtmlData());
				} else if (clientChannel.equals("ICBC_ONLINE_POS_ORDER_PAY") || clientChannel.equals("BOCM_2_MPGS_CASHIER_PAY")) {
					mView.showVisaWebPay(payResponse.getHtmlData());
				} else if (clientChannel.equals("ICBC_WECHAT_APP_PAY")) {
					Gson gson = new Gson();
					PayReq req = new PayReq();
					WechatPayResponse bean = gson.fromJson(payResponse.getHtmlData(), WechatPayResponse.class);
					// Both a "200" code and a non-null returnObj are required; otherwise the view
					// receives null.
					if (bean.getRetCode().equals("200") && bean.getReturnObj() != null) {
						WechatPayResponse.ReturnObj returnObj = bean.getReturnObj();
						req.appId = returnObj.getAppid();
						req.partnerId = returnObj.getPartnerid();
						req.prepayId = returnObj.getPrepayid();
						req.packageValue = "Sign=WXPay";
						req.nonceStr = returnObj.getNoncestr();
						req.timeStamp = returnObj.getTimestamp();
						req.sign = returnObj.getSign();
					} else {
						req = null;
					}
					mView.showWechatPay(req);

				} else if (clientChannel.equals("ALROVEL_APP_ALIPAY")) {
					mView.showAliPay(payResponse.getHtmlData());
				} else if (clientChannel.equals("BOCM_1_BOCPAY_APP_PAY")) {
					Gson gson = new Gson();
					// Gson maps the payload fields by name onto BocPayResponse.
					BocPayResponse bocPayResponse = gson.fromJson(payResponse.getHtmlData(), BocPayResponse.class);
					mView.showBocPay(bocPayResponse);
				} else if (clientChannel.equals("TFB_1_TFP_APP_PAY")) {
					JSONObject jsonObject = JSONObject.parseObject(payResponse.getHtmlData());
					// "sign" and the "prepayId" field are read from the fastjson-parsed payload.
					String sign = jsonObject.getString("sign");
					String partnerId = jsonObject.getString("prepayId");
					mView.showTFBPay(partnerId, sign);
				}

			}
		}, new Consumer<Throwable>() {
			@Override
			public void accept(Throwable throwable) throws Exception {
				// Errors from the key fetch, the payment call or the code checks all end here, and
				// only their message reaches the view.
				mView.onError(throwable.getMessage());
			}
		});
	}
}
