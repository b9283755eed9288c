/*
 * Drives the registration-side requests against the account server: getting an SMS code, with or
 * without a picture code, getting a picture code, resetting a password and checking a password. A
 * navigation request must succeed before the SMS and password requests. When navDone is false,
 * getSms and checkPwd send navigation first, and onGetNavOK saves the returned server settings and
 * active regions, then resumes the waiting request. Each handler reports through one of the
 * listener interfaces this class implements. Every result is forwarded to the
 * RegisterWorkerListener, which must be set before any call.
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

public class CheckPasswordWorker
implements GetNavHandler.GetNavListener, GetPicCodeHandler.GetPicCodeListener, GetSmsCodeHandler.GetSmsCodeListener,
RegisterUserHandler.RegisterUserListener, ResetPwdHandler.ResetPwdHandlerListener
{
	private String acpAddress = SystemParamsConfig.ACP_ADDRESS_ARRAY[SystemParamsConfig.env_key];
	private String navAddress = SystemParamsConfig.NAV_ADDRESS_ARRAY[SystemParamsConfig.env_key];
	private String mobile = null;
	private String domain = null;
	private String deviceId = null;
	private String clientVersion = "1.0.0";
	/**
	 * getSms saves this flag so that onGetNavOK can replay the SMS request with the same value.
	 */
	private boolean smsRequired;
	/**
	 * Holds the name given to the password check; onGetSmsCodeOK then overwrites it with the SMS
	 * target, and onRegisterUserOK reports whichever value was stored last.
	 */
	private String name;
	private boolean navDone = false;
	/**
	 * Region version that checkPwd sends with navigation and that the SMS replay passes on after
	 * navigation; it stays 0 until setRegVersion is called.
	 */
	private long regVersion = 0;

	public CheckPasswordWorker(Context context, int accountType)
	{
		this.accountType = accountType;
		if(RCSAppContext.getInstance().getSettingManager() != null){
			domain = RCSAppContext.getInstance().getSettingManager().getCommonSetting().getDomain();
		}
		deviceId = DeviceUtil.getDeviceId(context);
	}

	public void setRegVersion(long regVersion)
	{
		this.regVersion = regVersion;
	}

	public interface RegisterWorkerListener
	{
		public void onRegisterFailed(String reason);
		public void onGetSmsOk(String smsSendto);
		public void onCheckSmsOk(long expires, String mainDomain, String assDomain, String smsSendto, String mobile);
		public void onNeedVerifycation(String picCodeToken, byte[] picByte);
		public void onPicCodeCheckError(String reason);
		public void onResetPwdOk();
	}

	private RegisterWorkerListener registerListener;
	private int accountType;

	public void setListener(RegisterWorkerListener registerListener)
	{
		this.registerListener = registerListener;
	}

	/**
	 * Mobile and the flag are stored before branching, because the navigation path needs them
	 * again when onGetNavOK calls back into this method.
	 */
	public void getSms(boolean smsRequired, String mobile, int accountType, long currentRegionVersion)
	{
		this.accountType = accountType;
		this.mobile = mobile;
		this.smsRequired = smsRequired;
		try
		{
			if (navDone)
			{
				GetSmsCodeHandler handler = new GetSmsCodeHandler();
				handler.setListener(this);
				// Sends the SMS request without a picture code; getSmsWithPicCode adds the code
				// and its id and sends without checking navDone.
				handler.buildUrl(acpAddress, clientVersion, smsRequired, mobile, accountType);
				handler.handle();
			}
			else
			{
				// nav success not first.
				GetNavHandler handler = new GetNavHandler();
				handler.setListener(this);
				handler.buildUrl(navAddress, clientVersion, mobile, accountType, currentRegionVersion);
				handler.handle();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			this.onHandleFailed(null);
		}
	}

	/**
	 * Uses the domain field, which holds either the setting saved at construction or the domain
	 * returned by navigation; no navigation is triggered here.
	 */
	public void resetPwd(String mobile, String smsCode, String newPwd, int accountType)
	{
		this.accountType = accountType;
		try
		{
			ResetPwdHandler handler = new ResetPwdHandler();
			handler.setListener(this);
			handler.buildUrl(acpAddress, clientVersion, accountType, domain, mobile, smsCode, newPwd);
			handler.handle();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			this.onHandleFailed(null);
		}

	}

	/**
	 * Unlike getSms, this does not store mobile, so a later onRegisterUserOK reports the mobile
	 * from setMobile or from an earlier getSms.
	 */
	public void getSmsWithPicCode(boolean smsRequired, String mobile, String picCode, String picCodeId, int accountType)
	{
		this.accountType = accountType;
		this.smsRequired = smsRequired;
		try
		{
			GetSmsCodeHandler handler = new GetSmsCodeHandler();
			handler.setListener(this);
			handler.buildUrl(acpAddress, clientVersion, smsRequired, mobile, accountType, picCode, picCodeId);
			handler.handle();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			this.onHandleFailed(null);
		}

	}

	/**
	 * The picture comes back through onGetPicCodeOK, which forwards it as onNeedVerifycation so
	 * the caller can show it and retry with getSmsWithPicCode.
	 */
	public void getPicCode(String mobile)
	{
		try
		{
			GetPicCodeHandler handler = new GetPicCodeHandler();
			handler.buildUrl(acpAddress, clientVersion, mobile);
			handler.setListener(this);
			handler.handle();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			this.onHandleFailed(null);
		}
	}

	/**
	 * Holds the checkPwd arguments while navigation runs, so that onGetNavOK can send the password
	 * check with them.
	 */
	private class CheckPwdParam
	{
		String password;
		String name;
		int accountType;
		String imei;
		String verifyCode;
		String osVersion;
	}

	private CheckPwdParam pwdParam;
	
	/**
	 * If navigation has already succeeded, the check is sent at once; otherwise the arguments go
	 * into pwdParam and navigation is sent with regVersion.
	 */
	public void checkPwd(String password, String name, int accountType, String imei, String verifyCode, String osVersion)
	{
		if (navDone)
		{
			Trace.T();
			doCheckPassword(password, name, accountType, imei, verifyCode, osVersion);
		}
		else
		{
			Trace.T("get nav first");
			pwdParam = new CheckPwdParam();
			pwdParam.password = password;
			pwdParam.name = name;
			pwdParam.accountType = accountType;
			pwdParam.imei = imei;
			pwdParam.verifyCode = verifyCode;
			pwdParam.osVersion = osVersion;
			try
			{
				// nav success not first.
				GetNavHandler handler = new GetNavHandler();
				handler.setListener(this);
				// mobile here comes from setMobile or a previous getSms call, not from the
				// checkPwd arguments.
				handler.buildUrl(navAddress, clientVersion, mobile, accountType, regVersion);
				handler.handle();
			}
			catch (Exception e)
			{
				e.printStackTrace();
				this.onHandleFailed(null);
			}
		}
	}

	private void doCheckPassword(String password, String name, int accountType, String imei, String verifyCode,
			String osVersion)
	{
		Trace.T(name + " ");
		this.accountType = accountType;
		this.name = name;
		RegisterUserHandler handler = new RegisterUserHandler();
		try
		{
			// The request combines the arguments with worker state: mobile, domain, and the device
			// id read in the constructor.
			handler.buildCheckPwdUrl(acpAddress, clientVersion, mobile, accountType, domain, password, deviceId, name,
					imei, verifyCode, osVersion);
			handler.setListener(this);
			handler.handle();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			this.onHandleFailed(null);
		}
	}

	@Override
	public void onHandleFailed(String reason)
	{
		this.registerListener.onRegisterFailed(reason);
	}

	@Override
	public void onGetNavOK(String serverIpEndPoint, String domain, String smsServiceNumber, GetNavHandler.GetNavInfo getNavInfo)
	{
		// Marks that the follow-up request has gone out, so a later exception while saving regions
		// is only printed and not also reported as a failure.
		boolean requestSent = false;
		try
		{
			Trace.T();
			this.navDone = true;
			this.domain = domain;
			
			//保存配置
			CommonSetting commonSetting = RCSAppContext.getInstance().getSettingManager().getCommonSetting();
			commonSetting.setDomain(domain);
			commonSetting.setSMSServiceNumber(smsServiceNumber);
			commonSetting.setServerIpEndPoint(serverIpEndPoint);
			commonSetting.setBaseQRUrl(getNavInfo.baseQRUrl);
			commonSetting.setAppCenterUrl(getNavInfo.appCenterUrl);
			commonSetting.setPwdPattern(getNavInfo.pwdPattern);
			//升级接口
			commonSetting.setChannelUrl(getNavInfo.channelUrl);
			commonSetting.setDownloadUrl(getNavInfo.downloadUrl);
			commonSetting.setDownloadDetailUrl(getNavInfo.downloadDetailUrl);
			//邀请页
			commonSetting.setInviteUrl(getNavInfo.invitationUrl);
			//FAQ
			commonSetting.setFAQUrl(getNavInfo.faqUrl);
			//协议
			commonSetting.setAgreementUrl(getNavInfo.agreementUrl);
			//Crash
			commonSetting.setCrashUrl(getNavInfo.crashUrl);
			//历史消息
			commonSetting.setPublicMessageHistoryUrl(getNavInfo.publicPlatformHistoryMessageUrl);
			
			if(getNavInfo.currentRegionVersion > 0){
				commonSetting.setCurrentRegionVersion(getNavInfo.currentRegionVersion);
			}
			
			// A non-null pwdParam means checkPwd started this navigation, so the password check
			// resumes; otherwise the navigation came from getSms.
			if (pwdParam != null)
			{
				this.doCheckPassword(pwdParam.password,
						pwdParam.name,
						pwdParam.accountType,
						pwdParam.imei,
						pwdParam.verifyCode,
						pwdParam.osVersion);
			}
			else
			{
				// navDone is set, so this sends the SMS request.
				this.getSms(smsRequired, mobile, accountType, regVersion);
			}
			requestSent = true;
			
			//保存生效地区列表
			{
				// 修改生效省市
				ActiveRegionDAO.updateNotEnabled(RCSAppContext.getInstance().getContext().getContentResolver());
				if (getNavInfo.currentRegions != null)
				{
					for (String s : getNavInfo.currentRegions)
					{
						if (s != null && s.length() > 0)
						{
							ActiveRegionDAO.updateEnabled(RCSAppContext.getInstance().getContext().getContentResolver(), s);
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			if (!requestSent)
			{
				this.onHandleFailed(null);
			}
		}
	}

	@Override
	public void onGetSmsCodeOK(String smsSendto)
	{
		// The SMS target is kept so that onRegisterUserOK can pass it on as smsSendto.
		this.name = smsSendto;
		this.registerListener.onGetSmsOk(smsSendto);
	}

	@Override
	public void onRegisterUserOK(long expires, String mainDomain, String assDomain)
	{
		// expires and the two domains come from the server; smsSendto and mobile are the values
		// this worker stored last.
		this.registerListener.onCheckSmsOk(expires, mainDomain, assDomain, this.name, this.mobile);
	}

	@Override
	public void onGetPicCodeOK(String token, byte[] pic)
	{
		this.registerListener.onNeedVerifycation(token, pic);
	}

	@Override
	public void onPicCodeCheckError(String message)
	{
		this.registerListener.onPicCodeCheckError(message);
	}

	@Override
	public void onNeedVerifycation(String token, byte[] pic)
	{
		// A requested picture code and a server demand for verification both reach the caller
		// through the same onNeedVerifycation.
		this.registerListener.onNeedVerifycation(token, pic);
	}

	@Override
	public void onResetPwdOk()
	{
		this.registerListener.onResetPwdOk();
	}

	public void setMobile(String mobile)
	{
		this.mobile = mobile;
	}

	public int getLanguage(CommonSetting commonSetting){
		int currentLanguageIndex = RCSAppContext.getInstance().getSettingManager().getCommonSetting().getLanguageIndex();
		String languageCode = InternationalManager.getInstance().getLanguageCode(currentLanguageIndex);
		// Returns 1 only when the current language code matches Locale.CHINA's language, else 0;
		// the index is read from the application's setting, not from the argument.
		if(languageCode.equals(Locale.CHINA.getLanguage())){
			return 1;
		}
		return 0;
	}
}
