/*
 * Fetches and checks picture verification codes over HTTP and hands each outcome to one
 * RandomPicCodeWorkerListener. A caller sets the listener and calls getRandomPicCode, shows the
 * returned picture, then passes the user's entry with the received key and token to
 * checkRandomPicCode. Each request builds a fresh handler with this object as its listener, so the
 * handler's results arrive in the callbacks below and are forwarded unchanged.
 */
package com.obvalin.teatalk.core.worker;

import android.content.Context;

import com.dalnetix.cinclientsocial.register.CheckRandomPicCodeHandler;
import com.dalnetix.cinclientsocial.register.GetRandomPicCodeHandler;
import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.RCSAppContext;
import com.obvalin.teatalk.config.SystemParamsConfig;
import com.obvalin.teatalk.manager.InternationalManager;
import com.obvalin.teatalk.settings.CommonSetting;

import java.util.Locale;

public class RandomPicCodeWorker implements
		CheckRandomPicCodeHandler.CheckRandomPicCodeListener,
		GetRandomPicCodeHandler.GetRandomPicCodeListener {

	/**
	 * Fixed version string sent with the get request.
	 */
	private String clientVersion = "1.0.0";
	private String acpAddress;
	private String domain=null;
	private RandomPicCodeWorkerListener listener;
	private int regionCode = 0;

	public RandomPicCodeWorker() {
		// The server address is picked from the configured array by the environment index; the
		// no-argument constructor leaves domain null and regionCode 0.
		acpAddress = SystemParamsConfig.ACP_ADDRESS_ARRAY[SystemParamsConfig.env_key];
	}

	public RandomPicCodeWorker(Context context, int regionCode) {
		this.regionCode = regionCode; 
		acpAddress = SystemParamsConfig.ACP_ADDRESS_ARRAY[SystemParamsConfig.env_key];
		if (RCSAppContext.getInstance().getSettingManager() != null) {
			domain = RCSAppContext.getInstance().getSettingManager().getCommonSetting().getDomain();
		}
	}

	public void setListener(RandomPicCodeWorkerListener listener) {
		this.listener = listener;
	}

	public void getRandomPicCode() {
		try {
			GetRandomPicCodeHandler cinHttpRequestHandler = new GetRandomPicCodeHandler();
			cinHttpRequestHandler.buildUrl(acpAddress, clientVersion);
			cinHttpRequestHandler.setListener(this);
			cinHttpRequestHandler.handle();
		} catch (Exception e) {
			// Any exception while building or starting the request is reported as onFailed(null),
			// so the listener sees a null message for local errors.
			e.printStackTrace();
			onHandleFailed(null);
		}
	}

	public void checkRandomPicCode(String pinCode, String picKey,String picToken) {
		try {
			CheckRandomPicCodeHandler cinHttpRequestHandler = new CheckRandomPicCodeHandler();
			cinHttpRequestHandler.buildUrl(acpAddress, pinCode, picKey,picToken);
			cinHttpRequestHandler.setListener(this);
			cinHttpRequestHandler.handle();
		} catch (Exception e) {
			e.printStackTrace();
			onHandleFailed(null);
		}
	}

	@Override
	public void onHandleFailed(String message) {
		Trace.T();
		// The listener must be set before any request is made, since this and the other callbacks
		// call it without a check.
		listener.onFailed(message);
	}

	public int getLanguage(CommonSetting commonSetting) {
		int languageIndex = RCSAppContext.getInstance().getSettingManager().getCommonSetting().getLanguageIndex();
		String languageCode = InternationalManager.getInstance().getLanguageCode(languageIndex);
		// Returns 1 when the selected language code equals the Chinese language code ("zh"),
		// otherwise 0.
		if (languageCode.equals(Locale.CHINA.getLanguage())) {
			return 1;
		} else {
			return 0;
		}
	}

	public interface RandomPicCodeWorkerListener {

		public void onGetOk(String picKey ,String picToken ,  byte[] picData);

		public void onCheckOk();

		public void onFailed(String message);

	}

	@Override
	public void onGetPicCodeOK(String picKey,String picToken ,byte[] picData) {
		Trace.T();
		listener.onGetOk(picKey,picToken, picData);
	}

	@Override
	public void onCheckPicCodeOK() {
		Trace.T();
		listener.onCheckOk();
	}

}
