/*
 * Checks an account's name and password against the account server, after first running a
 * navigation request that learns the server settings and saves them. A caller sets the listener
 * and, where needed, the mobile number, then calls checkAccount. When navigation succeeds, the nav
 * callback stores the returned addresses in the shared CommonSetting and calls checkAccount again
 * with the stored credentials, which then sends the account check. Results reach the listener as
 * onCheckedOk with the expiry value or as onCheckedFailed with a reason; the reason is null when
 * an exception was caught in this class.
 */
package com.obvalin.teatalk.core.worker;

import android.content.Context;

import com.dalnetix.cinclientsocial.register.CheckAccountHandler;
import com.dalnetix.cinclientsocial.register.GetNavHandler;
import com.android.api.utils.android.DeviceUtil;
import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.RCSAppContext;
import com.obvalin.teatalk.config.SystemParamsConfig;
import com.obvalin.teatalk.manager.InternationalManager;
import com.obvalin.teatalk.settings.CommonSetting;

import java.util.Locale;

public class CheckAccountWorker implements CheckAccountHandler.CheckAccountListener, GetNavHandler.GetNavListener
{
	public interface CheckWorkerListener
	{
		public void onCheckedFailed(String reason);
		public void onCheckedOk(long value);
	}
	
	/**
	 * Both server addresses are picked once per instance from the environment-indexed arrays, so a
	 * later change to env_key does not affect an existing worker.
	 */
	private String acpAddress = SystemParamsConfig.ACP_ADDRESS_ARRAY[SystemParamsConfig.env_key];
	private String navAddress = SystemParamsConfig.NAV_ADDRESS_ARRAY[SystemParamsConfig.env_key];
	private String mobile = null;
	private String domain = null;
	private String deviceId = null;
	private String clientVersion = "1.0.0";
	/**
	 * Only onGetNavOK sets this to true, and nothing here resets it, so after one successful
	 * navigation every later checkAccount call goes straight to the account check.
	 */
	private boolean navDone = false;
	private CheckWorkerListener listener;
	private byte[] buffer = null;
	
	public CheckAccountWorker(Context context, int accountType)
	{
		this.accountType = accountType;
		// The domain is read from saved settings only when the setting manager exists; otherwise
		// it stays null until navigation supplies one.
		if(RCSAppContext.getInstance().getSettingManager() != null){
			domain = RCSAppContext.getInstance().getSettingManager().getCommonSetting().getDomain();
		}
		deviceId = DeviceUtil.getDeviceId(context);
	}
	
	public void setListener(CheckWorkerListener listener)
	{
		this.listener = listener;
	}
	
	private String name;
	private String password;
	private int accountType;
	
	public void checkAccount(String name, String password, int accountType, long currentRegionVersion)
	{
		// The credentials are kept in fields because the nav callback does not receive them and
		// must replay this call with them.
		this.accountType = accountType;
		this.name = name;
		this.password = password;
		try
		{
			if (navDone)
			{
				Trace.T("getNavOk");
				CheckAccountHandler handler = new CheckAccountHandler();
				handler.setListener(this);
				handler.buildUrl(acpAddress, name, password);
				handler.handle();
			}
			else
			{
				Trace.T("getNav");
				GetNavHandler handler = new GetNavHandler();
				handler.setListener(this);
				// mobile is whatever setMobile last stored, possibly null; currentRegionVersion is
				// used only on this navigation branch.
				handler.buildUrl(navAddress, clientVersion, mobile, accountType, currentRegionVersion);
				handler.handle();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// Any exception from building or sending either request is reported as a failure with
			// a null reason.
			this.onHandleFailed(null);
		}
	}
	
	@Override
	public void onHandleFailed(String reason)
	{
		// The listener must be set before any request is made, since the callbacks call it without
		// a null check.
		this.listener.onCheckedFailed(reason);
	}

	@Override
	public void onGetNavOK(String serverIpEndPoint, String domain, String smsServiceNumber, GetNavHandler.GetNavInfo getNavInfo)
	{
		try
		{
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
			
			// A zero or negative version from the server leaves the saved one unchanged; for
			// example, a saved 5 and a returned 0 keep 5.
			if(getNavInfo.currentRegionVersion > 0){
			commonSetting.setCurrentRegionVersion(getNavInfo.currentRegionVersion);
			}
			
			// navDone is now true, so this re-entry takes the account-check branch, and the region
			// version argument goes unused there.
			this.checkAccount(this.name, this.password, this.accountType, commonSetting.getCurrentRegionVersion());
		}
		catch(Exception e){
			// Failures here reach the listener with a null reason.
			e.printStackTrace();
			this.onHandleFailed(null);
		}
	}

	@Override
	public void onCheckAccountOK(long expires)
	{
		this.listener.onCheckedOk(expires);
	}
	
	public void setMobile(String mobile)
	{
		this.mobile = mobile;
	}

	public int getLanguage(CommonSetting commonSetting){
		int currentLanguageIndex = RCSAppContext.getInstance().getSettingManager().getCommonSetting().getLanguageIndex();
		String languageCode = InternationalManager.getInstance().getLanguageCode(currentLanguageIndex);
		// Returns 1 when the current language code equals Locale.CHINA's language code ("zh") and
		// 0 otherwise; the language index comes from the application's own setting rather than
		// from the argument.
		if(languageCode.equals(Locale.CHINA.getLanguage())){
			return 1;
		}
		return 0;
	}
	
}
