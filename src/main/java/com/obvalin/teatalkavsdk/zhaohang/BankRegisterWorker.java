/*
 * Runs a two-phase register or login against the server: each register or login entry point first
 * asks for nav data until nav has been received, keeping its own arguments in fields. When
 * onGetNavOK arrives it stores the returned endpoint, domain and URLs in the common settings, sets
 * navReady, and calls the same entry point again, which now sends the ACP request. The loginType
 * field records which entry point to call again. Handler callbacks are passed on to
 * RegisterWorkerListener, so setListener must be called before any request.
 */
package com.obvalin.teatalkavsdk.zhaohang;

import android.content.Context;

import com.dalnetix.cinclientsocial.register.GetNavHandler;
import com.android.api.utils.FinLog;
import com.android.api.utils.android.DeviceUtil;
import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalk.application.RCSAppContext;
import com.obvalin.teatalk.config.SystemParamsConfig;
import com.obvalin.teatalk.core.worker.ProfileWatcherWorker;
import com.obvalin.teatalk.database.dao.ActiveRegionDAO;
import com.obvalin.teatalk.manager.InternationalManager;
import com.obvalin.teatalk.settings.CommonSetting;
import com.obvalin.teatalkavsdk.content.InnerProvider;

import java.util.Locale;

/**
 * 负责向ACP发起注册、登录并通知结果
 * 
 */
public class BankRegisterWorker implements GetNavHandler.GetNavListener,
		LoginAccountHandler.LoginAccountListener, RegAccountHandler.RegAccountListener {
	/**
	 * Receives every outcome; it is null until setListener, and the failure, register and login
	 * callbacks all dereference it.
	 */
	private RegisterWorkerListener listener;

	/**
	 * Both addresses come from config arrays indexed by env_key; onGetNavOK saves the returned ACP
	 * endpoint only to settings and leaves this field as it is.
	 */
	private String acpAddress = SystemParamsConfig.ACP_ADDRESS_ARRAY[SystemParamsConfig.env_key];
	private String navAddress = SystemParamsConfig.NAV_ADDRESS_ARRAY[SystemParamsConfig.env_key];

	private byte[] idBytes;

	/**
	 * Selects which entry point onGetNavOK calls again: 0 id register, 1 mobile register, 2
	 * name/password login, and any other value a signed login that sends this value as the id.
	 */
	private long loginType = 0;
	private byte[] signKey = null;

	/**
	 * Set only in onGetNavOK and never cleared, so later calls on this instance go straight to the
	 * ACP branch; it also picks the "1:" or "2:" failure prefix.
	 */
	private boolean navReady = false;// NAV是否已获取
	private String mobile = null;
	private String domain = null;// 收到的生效域
	private String deviceId = null;
	private String clientVersion = "1.0.0";

	private int userType;

	private String regionId;
	private String clientId;

	/**
	 * Makes onGetNavOK stop after saving settings; only onHandleFailed clears it.
	 */
	private boolean navOnly = false;

	private String name;
	private String password;
	private String secret;

	/**
	 * domain is read from saved settings only when a setting manager exists; otherwise it stays
	 * null until a nav reply sets it.
	 */
	public BankRegisterWorker(Context context, int userType) {
		this.userType = userType;
		if (RCSAppContext.getInstance().getSettingManager() != null)
			domain = RCSAppContext.getInstance().getSettingManager()
					.getCommonSetting().getDomain();
		deviceId = DeviceUtil.getDeviceId(context);
	}

	public BankRegisterWorker(Context context, int userType, String domain) {
		this.userType = userType;
		this.domain = domain;
		deviceId = DeviceUtil.getDeviceId(context);
	}

	public void setListener(RegisterWorkerListener listener) {
		this.listener = listener;
	}

	/**
	 * Arguments are stored so onGetNavOK can call this again. fakeBit replaces userType. Before
	 * nav, the nav request sends the mobile field from setMobile, not the id.
	 */
	public void regAccount(byte[] id, String rad, int fakeBit, long regionVersion, String clientId) {
		userType = fakeBit;
		idBytes = id;
		this.regionId = rad;
		this.clientId = clientId;
		loginType = 0;

		// 先尝试nav，保存下来的validtime将来用
		try {
			if (navReady) {
				Trace.T("getNavOk\t\t" + new String(id));
				RegAccountHandler rh = new RegAccountHandler();
				rh.setListener(this);

				rh.buildUrl(acpAddress, id, clientVersion, deviceId, rad, clientId);

				rh.handle();
			} else {
				Trace.T("getNav");

				GetNavHandler dh = new GetNavHandler();
				dh.setListener(this);
				dh.buildUrl(navAddress, clientVersion, mobile, fakeBit,
						regionVersion);
				dh.handle();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception while building or sending is reported as code 4003, for example
			// "1:4003" while nav is not yet ready.
			onHandleFailed(Integer.toString(4003));
		}
	}

	/**
	 * After nav, the second call passes the domain from the nav reply, which RegAccountHandler
	 * mixes into the secret digest.
	 */
	public void regAccountWithMB(String name, String pwd, String mobile,
								 String secret, String clientId, int fakeBit, long regionVersion) {
		this.userType = fakeBit;
		loginType = 1;
		this.clientId = clientId;
		this.name = name;
		this.mobile = mobile;
		this.secret = secret;
		this.password = pwd;

		try {
			if (navReady) {
				Trace.T("getNavOk");
				RegAccountHandler rh = new RegAccountHandler();
				rh.setListener(this);
				rh.buildUrlWithMB(acpAddress, name, pwd, mobile, secret, clientId,
						clientVersion, deviceId, domain);

				rh.handle();
			} else {
				Trace.T("getNav");
				GetNavHandler dh = new GetNavHandler();
				dh.setListener(this);
				dh.buildUrl(navAddress, clientVersion, this.mobile, fakeBit,
						regionVersion);
				dh.handle();
			}
		} catch (Exception e) {
			e.printStackTrace();
			onHandleFailed(Integer.toString(4003));
		}
	}

	/**
	 * The signed-login path; type is both the replay selector and the id the server receives.
	 */
	public void loginAccount(long type, byte[] signKey, String rad, int userType, long regionVersion, String clientId) {
		this.userType = userType;
		loginType = type;
		this.signKey = signKey;
		this.regionId = rad;
		this.clientId = clientId;
		try {
			if (navReady) {
				FinLog.e("login","login getacp start:"+System.currentTimeMillis());
				Trace.T(type + " " + signKey);
				Trace.T(type + "acpAddress: " + acpAddress);
				LoginAccountHandler lh = new LoginAccountHandler();
				lh.buildUrl(acpAddress, type, signKey, clientVersion, deviceId,
						rad, clientId);
				lh.setListener(this);
				lh.handle();
			} else {
				FinLog.e("login","login getNav start:"+System.currentTimeMillis());
				Trace.T("getNav");

				Trace.T("getNav:" + navAddress);
				GetNavHandler dh = new GetNavHandler();
				dh.setListener(this);
				dh.buildUrl(navAddress, clientVersion, mobile, userType,
						regionVersion);
				dh.handle();
			}
		} catch (Exception e) {
			Trace.T("loginAccount exception");
			e.printStackTrace();
			onHandleFailed(Integer.toString(4003));
		}
	}

	/**
	 * On the second call, onGetNavOK passes 1 as current_version, which only the nav branch would
	 * use.
	 */
	public void loginAccount(String loginName, String pwd, int userType, long current_version, String clientId) {
		this.userType = userType;
		loginType = 2;// na-pwd login
		this.name = loginName;
		this.password = pwd;
		this.clientId = clientId;
		try {
			if (navReady) {
				Trace.T("name " + loginName);
				LoginAccountHandler lh = new LoginAccountHandler();
				lh.buildUrl(acpAddress, loginName, pwd, clientId,
						clientVersion, deviceId);
				lh.setListener(this);
				lh.handle();
			} else {
				Trace.T("getNav");
				GetNavHandler dh = new GetNavHandler();
				dh.setListener(this);
				dh.buildUrl(navAddress, clientVersion, mobile, userType,
						current_version);
				dh.handle();
			}
		} catch (Exception e) {
			e.printStackTrace();
			onHandleFailed(Integer.toString(4003));
		}
	}

	/**
	 * Sends a nav request to the address the caller gives rather than navAddress, and passes
	 * fakebit where the other entry points pass the region version.
	 */
	public void getNavOnly(String currentNavAddr, long fakebit) {
		Trace.T(currentNavAddr + " " + fakebit);
		try {
			navOnly = true;
			GetNavHandler dh = new GetNavHandler();
			dh.setListener(this);
			dh.buildUrl(currentNavAddr, clientVersion, mobile, userType, fakebit);
			dh.handle();
		} catch (Exception e) {
			e.printStackTrace();
			onHandleFailed(Integer.toString(4003));
		}
	}

	@Override
	public void onHandleFailed(String err) {
		navOnly = false;
		listener.onRegisterFailed((navReady ? 2 : 1) + ":" + err);//这里区分err属于nav还是acp流程
	}

	@Override
	public void onGetNavOK(String acpIpEndPoint, String domain, String smsServiceNumber, GetNavHandler.GetNavInfo navInfo) {
		FinLog.e("login","login getNav ok:"+System.currentTimeMillis());
		try {
			navReady = true;
			this.domain = domain;

			CommonSetting s = null;
			// local_query() decides whether CoreContext or RCSAppContext settings receive the nav
			// data.
			if (InnerProvider.local_query()) {
				s = CoreContext.getInstance().getSettingManager()
						.getCommonSetting();
			} else {
				s = RCSAppContext.getInstance().getSettingManager()
						.getCommonSetting();
			}
			s.setDomain(domain);
			s.setSMSServiceNumber(smsServiceNumber);
			s.setServerIpEndPoint(acpIpEndPoint);
			s.setBaseQRUrl(navInfo.baseQRUrl);
			s.setAppCenterUrl(navInfo.appCenterUrl);
			s.setPwdPattern(navInfo.pwdPattern);
			s.setChannelUrl(navInfo.channelUrl);
			s.setDownloadUrl(navInfo.downloadUrl);
			s.setDownloadDetailUrl(navInfo.downloadDetailUrl);
			s.setInviteUrl(navInfo.invitationUrl);
			s.setFAQUrl(navInfo.faqUrl);
			s.setAgreementUrl(navInfo.agreementUrl);
			s.setCrashUrl(navInfo.crashUrl);
			s.setPublicMessageHistoryUrl(navInfo.publicPlatformHistoryMessageUrl);
			s.setWebPageAuthorizedUrl(navInfo.webpathAuthorizeUrl);
			s.setGroupHistoryMsgUrl(navInfo.groupHistoryMsgUrl);
			s.setGroupAuthorizedUrl(navInfo.groupAuthorizeUrl);
			s.setPublicPlatformListUrl(navInfo.publicListUrl);
			// A region version of zero or less keeps the stored one, which the second call below
			// then reads back.
			if(navInfo.currentRegionVersion > 0){
				s.setCurrentRegionVersion(navInfo.currentRegionVersion);
			}
			ProfileWatcherWorker.navSetted();
			if (navOnly) {
				Trace.T("get nav only");
			} else {
				Trace.T("mIDLogin\t" + loginType);
				if (loginType == 0) {
					regAccount(idBytes, regionId, userType, s.getCurrentRegionVersion(), clientId);
				} else if (loginType == 1) {
					regAccountWithMB(name, password, mobile, secret, clientId, userType, s.getCurrentRegionVersion());
				} else if (loginType == 2) {
					loginAccount(name, password, userType, 1, clientId);
				} else {
					loginAccount(loginType, signKey, regionId, userType, s.getCurrentRegionVersion(), clientId);
				}
				// Every region is marked not enabled first, then each non-empty id in
				// currentRegions is enabled, so regions missing from the reply stay disabled.
				ActiveRegionDAO.updateNotEnabled(RCSAppContext.getInstance()
						.getContext().getContentResolver());

				if (navInfo.currentRegions != null) {
					for (String id : navInfo.currentRegions) {
						if (id != null && id.length() > 0) {
							ActiveRegionDAO
									.updateEnabled(RCSAppContext.getInstance()
											.getContext().getContentResolver(),
											id);
						}
					}
				}
			}
		} catch (Exception e) {
			// Because navReady is already true here, a failure while saving or on the second call
			// is reported as "2:4003".
			e.printStackTrace();
			onHandleFailed(Integer.toString(4003));
		}
	}

	/**
	 * 返回语言设置接口使用类型 0英文 1中文
	 * 
	 * @param commonSetting
	 * @return
	 */
	public int getLanguage(CommonSetting commonSetting) {
		int index = RCSAppContext.getInstance().getSettingManager()
				.getCommonSetting().getLanguageIndex();

		String strLaguage = InternationalManager.getInstance().getLanguageCode(
				index);

		if (strLaguage.equals(Locale.CHINA.getLanguage())) {
			return 1;// 简体
		} else {
			return 0;// 其它默认为英文
		}
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	@Override
	public void onRegAccountOK(long userId) {
		listener.onRegAccountOK(userId);
	}

	@Override
	public void onLoginOK(long acpAddress, String tid,  String loginToken, boolean didLogin) {
		FinLog.e("login","login getacp end:"+System.currentTimeMillis());
		// Adds the stored name and mobile, which are still null if the request did not set them.
		listener.onLoginOk(acpAddress, tid, loginToken, name, mobile, didLogin);
	}

	/**
	 * Does nothing and gives no callback unless nav has already been received.
	 */
	public void ResetPwdByForget(String idbase64, String pwdbase64) {
		try {
			if (navReady) {
				ResetPwdByForgetHandler rh = new ResetPwdByForgetHandler();
				rh.buildUrl(idbase64, pwdbase64);
				rh.setListener(this);
				rh.handle();
			}
		} catch (Exception e) {
			e.printStackTrace();
			onHandleFailed(Integer.toString(4003));
		}
	}

	public interface RegisterWorkerListener {

		void onLoginOk(long acpAddress, String tid, String loginToken, String name, String mobile, boolean didLogin);

		void onRegAccountOK(long userId);

		/**
		 * @param msg "1:" 前缀表示在获取nav阶段失败, "2:" 前缀表示nav已获取后(acp阶段)失败
		 */
        void onRegisterFailed(String msg);
	}
}
