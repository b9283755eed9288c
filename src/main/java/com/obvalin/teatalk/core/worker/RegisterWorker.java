/*
 * Drives sign-up, SMS code and password reset requests through HTTP handlers, fetching navigation
 * data first when needed. The navigation-gated requests save their arguments and a requestType in
 * fields. While navReady is false they call the navigation service instead, and onGetNavOK stores
 * the returned settings, sets navReady and replays the saved request by requestType. Later calls
 * go straight to the ACP address. Handler callbacks are forwarded to the single
 * RegisterWorkerListener, and exceptions while starting a request become onRegisterFailed(null).
 */
package com.obvalin.teatalk.core.worker;

import android.content.Context;

import com.dalnetix.cinclientsocial.register.GetNavHandler;
import com.dalnetix.cinclientsocial.register.GetPicCodeHandler;
import com.dalnetix.cinclientsocial.register.GetSmsCodeHandler;
import com.dalnetix.cinclientsocial.register.RegisterUserHandler;
import com.dalnetix.cinclientsocial.register.ResetPwdHandler;
import com.android.api.utils.android.DeviceUtil;
import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.RCSAppContext;
import com.obvalin.teatalk.config.SystemParamsConfig;
import com.obvalin.teatalk.database.dao.ActiveRegionDAO;
import com.obvalin.teatalk.manager.InternationalManager;
import com.obvalin.teatalk.settings.CommonSetting;

import java.util.Locale;

public class RegisterWorker implements
		GetNavHandler.GetNavListener,
		GetSmsCodeHandler.GetSmsCodeListener,
		RegisterUserHandler.RegisterUserListener,
		GetPicCodeHandler.GetPicCodeListener,
		ResetPwdHandler.ResetPwdHandlerListener {

	private String clientVersion = "1.0.0";
	private String acpAddress;
	private String navAddress;
	private boolean smsFlag;
	private String name;
	private String password;
	private String passwordConfirm;
	/**
	 * Selects the gated request to replay after navigation: 0 getSms, 1 getSmsByIdAndNum, 2 the
	 * five-argument resetPwd, 3 getSmsForReg.
	 */
	private int requestType;
	private String channelID;
	/**
	 * False until onGetNavOK runs and never reset afterwards, so navigation is fetched at most
	 * once per worker unless its request fails.
	 */
	private boolean navReady;

	private RegisterWorkerListener listener;

	/**
	 * Shared by several calls: set by getSms, getSmsForReg, the five-argument resetPwd and
	 * setMobile, then read by checkSms and onRegisterUserOK, so one of those must run before
	 * checkSms.
	 */
	private String mobile = null;
	private String id = null;
	private String domain = null;
	private String deviceId;
	private int regionCode = 0;

	public RegisterWorker(Context context, int regionCode) {
		this.navReady = false;
		this.regionCode = regionCode;
		this.acpAddress = SystemParamsConfig.ACP_ADDRESS_ARRAY[SystemParamsConfig.env_key];
		this.navAddress = SystemParamsConfig.NAV_ADDRESS_ARRAY[SystemParamsConfig.env_key];
		if (RCSAppContext.getInstance().getSettingManager() != null) {
			domain = RCSAppContext.getInstance().getSettingManager().getCommonSetting().getDomain();
		}
		// The device id is read once here and sent with the registration in checkSms.
		deviceId = DeviceUtil.getDeviceId(context);
	}

	public void setListener(RegisterWorkerListener listener) {
		this.listener = listener;
	}

	public void getSms(boolean farPort, String mobile, int countryResourceIndex, long regionVersion) {
		// Saving every argument before the navigation check lets onGetNavOK replay this call with
		// the same values.
		this.regionCode = countryResourceIndex;
		this.mobile = mobile;
		this.smsFlag = farPort;
		this.requestType = 0;
		try {
			if (navReady) {
				GetSmsCodeHandler cinHttpRequestHandler = new GetSmsCodeHandler();
				cinHttpRequestHandler.setListener(this);
				cinHttpRequestHandler.buildUrl(acpAddress, clientVersion, farPort, mobile, countryResourceIndex);
				cinHttpRequestHandler.handle();
			} else {
				// regionVersion matters only on this path; the direct path does not send it.
				GetNavHandler nnhHttpRequestHandler = new GetNavHandler();
				nnhHttpRequestHandler.setListener(this);
				nnhHttpRequestHandler.buildUrl(navAddress, clientVersion, mobile, countryResourceIndex, regionVersion);
				nnhHttpRequestHandler.handle();
			}
		} catch (Exception e) {
			e.printStackTrace();
			onHandleFailed(null);
		}

	}

	public void getSmsByIdAndNum(String id, String channelID, int countryResourceIndex, long regionVersion) {
		this.regionCode = countryResourceIndex;
		this.channelID = channelID;
		this.id = id;
		this.requestType = 1;
		try {
			if (navReady) {
				Trace.T("getNavOk");
				GetSmsCodeHandler cinHttpRequestHandler = new GetSmsCodeHandler();
				cinHttpRequestHandler.setListener(this);
				cinHttpRequestHandler.buildUrl(acpAddress, id, channelID);
				cinHttpRequestHandler.handle();
			} else {
				Trace.T("getNav");
				GetNavHandler nnhHttpRequestHandler = new GetNavHandler();
				nnhHttpRequestHandler.setListener(this);
				// The navigation request takes the mobile field, which this method does not set,
				// so it sends whatever an earlier call or setMobile stored there.
				nnhHttpRequestHandler.buildUrl(navAddress, clientVersion, mobile, countryResourceIndex, regionVersion);
				nnhHttpRequestHandler.handle();
			}
		} catch (Exception e) {
			e.printStackTrace();
			onHandleFailed(null);
		}
	}
	
	public void getSmsForReg(String mobile, String channelID, int countryResourceIndex, long regionCode) {
		this.regionCode = countryResourceIndex;
		this.channelID = channelID;
		this.mobile = mobile;
		this.requestType = 3;
		try {
			if (navReady) {
				Trace.T("getNavOk");
				GetSmsCodeHandler cinHttpRequestHandler = new GetSmsCodeHandler();
				cinHttpRequestHandler.setListener(this);
				cinHttpRequestHandler.buildUrlForReg(acpAddress, mobile, channelID);
				cinHttpRequestHandler.handle();
			} else {
				Trace.T("getNav");
				GetNavHandler nnhHttpRequestHandler = new GetNavHandler();
				nnhHttpRequestHandler.setListener(this);
				nnhHttpRequestHandler.buildUrl(navAddress, clientVersion, this.mobile, countryResourceIndex, regionCode);
				nnhHttpRequestHandler.handle();
			}
		} catch (Exception e) {
			e.printStackTrace();
			onHandleFailed(null);
		}
	}

	public void resetPwd(String mobile, String nickname, String password, int countryResourceIndex, long regionCode) {
		this.mobile = mobile;
		// The nickname parameter is kept in password and the password parameter in
		// passwordConfirm; onGetNavOK passes them back in that same order, so the replay matches
		// the original call.
		this.password = nickname;
		this.passwordConfirm = password;
		this.requestType = 2;
		this.regionCode = countryResourceIndex;
		try {
			if (navReady) {
				ResetPwdHandler cinHttpRequestHandler = new ResetPwdHandler();
				cinHttpRequestHandler.setListener(this);
				cinHttpRequestHandler.buildUrl4reset(acpAddress, mobile, nickname, password, clientVersion, countryResourceIndex, domain);
				cinHttpRequestHandler.handle();
			} else {
				Trace.T("getNav");
				GetNavHandler nnhHttpRequestHandler = new GetNavHandler();
				nnhHttpRequestHandler.setListener(this);
				nnhHttpRequestHandler.buildUrl(navAddress, clientVersion, mobile, countryResourceIndex, regionCode);
				nnhHttpRequestHandler.handle();
			}
		} catch (Exception e) {
			e.printStackTrace();
			onHandleFailed(null);
		}
	}

	/**
	 * This overload and the next three methods skip the navigation check and do not set
	 * requestType, so they use acpAddress and domain as they stand; domain stays null if neither
	 * the settings nor navigation supplied it.
	 */
	public void resetPwd(String mobile, String openCode, String password, String passwordConfirm, String sessionTOken, int countryResourceIndex) {
		this.regionCode = countryResourceIndex;
		try {
			ResetPwdHandler cinHttpRequestHandler = new ResetPwdHandler();
			cinHttpRequestHandler.setListener(this);
			cinHttpRequestHandler.buildUrl(acpAddress, clientVersion, countryResourceIndex, domain, mobile, openCode, password, passwordConfirm, sessionTOken);
			cinHttpRequestHandler.handle();
		} catch (Exception e) {
			e.printStackTrace();
			onHandleFailed(null);
		}
	}

	public void getSmsWithPicCode(boolean farPort, String mobile, String pinCode, String picKey, int countryResourceIndex) {
		this.regionCode = countryResourceIndex;
		this.smsFlag = farPort;
		try {
			GetSmsCodeHandler cinHttpRequestHandler = new GetSmsCodeHandler();
			cinHttpRequestHandler.setListener(this);
			cinHttpRequestHandler.buildUrl(acpAddress, clientVersion, farPort, mobile, countryResourceIndex, pinCode, picKey);
			cinHttpRequestHandler.handle();
		} catch (Exception e) {
			e.printStackTrace();
			onHandleFailed(null);
		}
	}

	public void getPicCode(String mobile) {
		try {
			GetPicCodeHandler cinHttpRequestHandler = new GetPicCodeHandler();
			cinHttpRequestHandler.buildUrl(acpAddress, clientVersion, mobile);
			cinHttpRequestHandler.setListener(this);
			cinHttpRequestHandler.handle();
		} catch (Exception e) {
			e.printStackTrace();
			onHandleFailed(null);
		}
	}

	/**
	 * Registers with the mobile kept from an earlier call plus the saved deviceId; the nickname is
	 * stored so that onRegisterUserOK can hand it back.
	 */
	public void checkSms(String openCode, String nickName, int countryResourceIndex, String password, String confirmPwd,String inviteCode) {
		this.regionCode = countryResourceIndex;
		this.name = nickName;
		RegisterUserHandler registerUserHandler = new RegisterUserHandler();
		try {
			registerUserHandler.buildUrl(acpAddress, clientVersion, mobile, countryResourceIndex, domain, openCode, deviceId, nickName, password, confirmPwd,inviteCode);
			registerUserHandler.setListener(this);
			registerUserHandler.handle();
		} catch (Exception e) {
			e.printStackTrace();
			onHandleFailed(null);
		}
	};

	@Override
	public void onHandleFailed(String message) {
		listener.onRegisterFailed(message);
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public int getLanguage(CommonSetting commonSetting) {
		int languageIndex = RCSAppContext.getInstance().getSettingManager().getCommonSetting().getLanguageIndex();
		String languageCode = InternationalManager.getInstance().getLanguageCode(languageIndex);
		if (languageCode.equals(Locale.CHINA.getLanguage())) {
			return 1;
		} else {
			return 0;
		}
	}

	public interface RegisterWorkerListener {

		public void onNeedVerifycation(String picKey, byte[] picData);

		public void onCheckSmsOk(long userId, String token, String password, String name, String mobile);

		public void onPicCodeCheckError(String message);

		public void onGetSmsOk(String openCode);

		public void onResetPwdOk();

		public void onRegisterFailed(String message);

	}

	@Override
	public void onGetNavOK(String serverIP, String domain, String smsNumber, GetNavHandler.GetNavInfo getNavInfo) {
		try {
			// Set first so the replayed call below takes its direct branch instead of fetching
			// navigation again.
			this.navReady = true;
			this.domain = domain;
			CommonSetting commonSetting = RCSAppContext.getInstance().getSettingManager().getCommonSetting();
			commonSetting.setDomain(domain);
			commonSetting.setSMSServiceNumber(smsNumber);
			commonSetting.setServerIpEndPoint(serverIP);
			commonSetting.setBaseQRUrl(getNavInfo.baseQRUrl);
			commonSetting.setAppCenterUrl(getNavInfo.appCenterUrl);
			commonSetting.setPwdPattern(getNavInfo.pwdPattern);
			commonSetting.setChannelUrl(getNavInfo.channelUrl);
			commonSetting.setDownloadUrl(getNavInfo.downloadUrl);
			commonSetting.setDownloadDetailUrl(getNavInfo.downloadDetailUrl);
			
			commonSetting.setInviteUrl(getNavInfo.invitationUrl);
			commonSetting.setFAQUrl(getNavInfo.faqUrl);
			 commonSetting.setAgreementUrl(getNavInfo.agreementUrl);
			
		
		    commonSetting.setCrashUrl(getNavInfo.crashUrl);
		    commonSetting.setPublicMessageHistoryUrl(getNavInfo.publicPlatformHistoryMessageUrl);
			
			// A version of 0 or less leaves the stored region version unchanged.
			if (getNavInfo.currentRegionVersion > 0) {
				commonSetting.setCurrentRegionVersion(getNavInfo.currentRegionVersion);
			}
			Trace.T("tmp\t\t" + requestType);
			switch (requestType) {
			case 0:
				getSms(smsFlag, mobile, regionCode, commonSetting.getCurrentRegionVersion());
				// Region flags are reset only for type 0: every region is first marked not
				// enabled, then each non-empty code in currentRegions is enabled. With
				// currentRegions ["a", ""], only "a" ends up enabled; a null list leaves all
				// regions disabled.
				ActiveRegionDAO.updateNotEnabled(RCSAppContext.getInstance().getContext().getContentResolver());
				java.util.List<String> currentRegions = getNavInfo.currentRegions;
				if (currentRegions != null) {
					for (String string : currentRegions) {
						if (string != null && string.length() > 0) {
							ActiveRegionDAO.updateEnabled(RCSAppContext.getInstance().getContext().getContentResolver(), string);
						}
					}
				}
				break;
			case 1:
				// The 1 passed as region version has no effect, since with navReady now true the
				// replayed method does not send it.
				getSmsByIdAndNum(id, channelID, regionCode, 1);
				break;
			case 2:
				resetPwd(mobile, password, passwordConfirm, regionCode, 1);
				break;
			case 3:
				getSmsForReg(mobile, channelID, regionCode, 1);
				break;
			default:
				break;
			}
		} catch (Exception e) {
			// Exceptions are printed and reported to the listener as a failure.
			e.printStackTrace();
			onHandleFailed(null);
		}
	}

	@Override
	public void onGetSmsCodeOK(String nickname) {
		// name holds whichever was set last, this value or the nickname given to checkSms, and
		// onRegisterUserOK reports that value.
		this.name = nickname;
		listener.onGetSmsOk(nickname);
	}

	@Override
	public void onRegisterUserOK(long imsi, String imbi, String password) {
		// Adds the locally kept name and mobile to the server's result.
		listener.onCheckSmsOk(imsi, imbi, password, name, mobile);
	}

	@Override
	public void onGetPicCodeOK(String picKey, byte[] picBytes) {
		listener.onNeedVerifycation(picKey, picBytes);
	}

	@Override
	public void onPicCodeCheckError(String errorMsg) {
		listener.onPicCodeCheckError(errorMsg);
	}

	@Override
	public void onNeedVerifycation(String picKey, byte[] picData) {
		listener.onNeedVerifycation(picKey, picData);
	}

	@Override
	public void onResetPwdOk() {
		listener.onResetPwdOk();
	}
}
