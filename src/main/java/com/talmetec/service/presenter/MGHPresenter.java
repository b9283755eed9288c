/*
 * Builds the link that MGHSchemeActivity opens, in two chained RxJava stages. getTokenLink handles
 * the case where a member id is given: it first fetches an RSA key, sends an encrypted login, and
 * takes the returned token. getLoadLink then downloads system params, reads the "Buddy-MGH" URL,
 * and delivers the URL and token to view.loadWebView on the main thread. Each stage cancels its
 * earlier request under its own tag and registers its new disposable under that same tag. Each
 * stage also sets the shared loading flag true on subscribe and false when it ends.
 */
package com.talmetec.service.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talmetec.common.api.CommonApi;
import com.talmetec.common.base.BuddyPresenter;
import com.talmetec.common.base.BuddyView;
import com.talmetec.common.model.common.CommonSecretBean;
import com.talmetec.common.model.common.GetSecretKeyContent;
import com.talmetec.common.model.common.response.BasePortalResponse;
import com.talmetec.common.net.PortalReturnCode;
import com.talmetec.common.net.WsdlCallbackWrapper;
import com.talmetec.common.repository.SystemParamRepository;
import com.talmetec.common.utils.AESUtil;
import com.talmetec.common.utils.Base64;
import com.talmetec.common.utils.RSAUtil;
import com.talmetec.service.api.Api;
import com.zenmeno.commonlib.utils.ActivityDataBus;
import com.zenmeno.commonlib.utils.CodeUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class MGHPresenter extends BuddyPresenter<MGHPresenter.View, ActivityDataBus.ActivityShareData> {

	/**
	 * Written by each getTokenLink call and handed back to the view when getLoadLink succeeds, so
	 * a later call overwrites it.
	 */
	private String memberId;

	public MGHPresenter(View view, ActivityDataBus.ActivityShareData shareData) {
		super(view, shareData);
	}

	public interface View extends BuddyView {

		void loadWebView(String url, String token, String memberId);

	}

	/**
	 * The token is null when no login took place.
	 */
	private void getLoadLink(String token) {
		cancel("getLoadLink");
		SystemParamRepository.getInstance().downSystemParams().subscribeOn(Schedulers.io())
				.doOnSubscribe(disposable -> shareData.ifLoading.postValue(true))
				.flatMap(systemParamContent -> {
					String url = systemParamContent.getString("Buddy-MGH");
					if (!CodeUtils.isNotEmpty(url)) {
						// a missing URL fails the chain with an ArithmeticException
						int i = 1 / 0;
					}
					// The url and token are packed into a JSON string and parsed back in
					// onSuccessResponse. When the token is empty its key is left out, so getString
					// there returns null.
					JSONObject returnContent = new JSONObject();
					returnContent.put("url", url);
					if (CodeUtils.isNotEmpty(token)) {
						returnContent.put("token", token);
					}
					return Single.just(returnContent.toJSONString());
				})
				.observeOn(AndroidSchedulers.mainThread())
				.doFinally(() -> shareData.ifLoading.postValue(false))
				.subscribe(new WsdlCallbackWrapper<String>("getLoadLink", shareData) {
					@Override
					protected void onSuccessResponse(String stringCommonDuckBean) {
						JSONObject jsonObject = JSON.parseObject(stringCommonDuckBean);
						view.loadWebView(jsonObject.getString("url"), jsonObject.getString("token"), memberId);
					}

					@Override
					public void onSubscribe(Disposable d) {
						// Registering the disposable under the tag lets the next
						// cancel("getLoadLink") dispose of it.
						addRequest("getLoadLink", d);
					}

				});
	}

	/**
	 * An empty memberId skips the login and loads the link without a token.
	 */
	public void getTokenLink(String phone, String memberId) {
		cancel("getTokenLink");
		this.memberId = memberId;
		if (CodeUtils.isNotEmpty(memberId)) {
			CommonApi.getService().getSecretKey()
					.subscribeOn(Schedulers.io())
					.doOnSubscribe(disposable -> shareData.ifLoading.postValue(true))
					.flatMap((Function<BasePortalResponse<GetSecretKeyContent>, SingleSource<BasePortalResponse<JSONObject>>>) secretKeyContentBasePortalResponse -> {
						// Each response is passed to checkPortalCode before its data is read.
						PortalReturnCode.checkPortalCode(secretKeyContentBasePortalResponse);
						// Builds the AES key from the generated key with its first eight
						// characters dropped.
						String aeskey = AESUtil.genKeyAES2().substring(8);

						// The AES key is encrypted with the server's RSA public key and sent
						// Base64-encoded. The userId and phone payload is AES-encrypted with that
						// key and a constant third argument.
						byte[] encryptParams = RSAUtil.encryptByPublicKey(aeskey.getBytes(), secretKeyContentBasePortalResponse.getData().getRsaKey());
						JSONObject data = new JSONObject();
						data.put("userId", memberId);
						data.put("phone", phone);

						CommonSecretBean encryptContent = new CommonSecretBean();
						encryptContent.setEncryptData(AESUtil.encryptAES(data.toJSONString(), aeskey, "tdrdadq59tbss5Y5"));
						encryptContent.setSecretKey(Base64.encode(encryptParams));
						// The uniqueId from the secret-key response is sent back with the login
						// request.
						encryptContent.setUniqueId(secretKeyContentBasePortalResponse.getData().getUniqueId());

						return Api.getService().duckLogin(encryptContent);
					})
					.map(basePortalResponse -> {
						PortalReturnCode.checkPortalCode(basePortalResponse);
						return basePortalResponse.getData();
					})
					.observeOn(AndroidSchedulers.mainThread())
					.doFinally(() -> shareData.ifLoading.postValue(false))
					.subscribe(new WsdlCallbackWrapper<JSONObject>("getTokenLink", shareData) {
						@Override
						protected void onSuccessResponse(JSONObject stringCommonDuckBean) {
							// getLoadLink only starts after the login succeeds, using the token
							// from the login data.
							getLoadLink(stringCommonDuckBean.getString("token"));
						}

						@Override
						public void onSubscribe(Disposable d) {
							addRequest("getTokenLink", d);
						}
					});
		} else {
			getLoadLink(null);
		}
	}
}
