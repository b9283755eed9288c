/*
 * Registers, logs in and manages passwords, SMS codes and picture codes for the SDK's account by
 * handing each request to a worker. Most public methods create a fresh helper, which stores the
 * caller's listener, starts a new thread, builds a worker, points it at the helper's listener and
 * issues one request. Worker results are posted to RCSAppContext's mHandler, so caller callbacks
 * run on that handler's thread. Successful logins store a UserAccount, broadcast a registration
 * notice, call logon and initData, and only then report success. The long-id login alone uses the
 * shared acpState to drop a second request while one is pending or after success.
 */
package com.obvalin.teatalkavsdk.zhaohang;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.dalnetix.util.CinBase64;
import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.RCSAppContext;
import com.obvalin.teatalk.core.worker.CheckAccountWorker;
import com.obvalin.teatalk.core.worker.ModifyPasswordWorker;
import com.obvalin.teatalk.core.worker.RandomPicCodeWorker;
import com.obvalin.teatalk.core.worker.RegisterWorker;
import com.obvalin.teatalk.database.dao.UserAccountDAO;
import com.obvalin.teatalk.model.UserAccount;
import com.obvalin.teatalkavsdk.SDKApp;

/**
 * Process-wide singleton; the only mutable state it owns is acpState, and every request object it
 * creates is used for one call and then dropped.
 */
public class RegApi {

	/**
	 * Created eagerly at class load, so inst() needs no locking and always returns this same
	 * object.
	 */
	private static RegApi instance = new RegApi();
	
	private RegApi(){}
	public static RegApi inst(){
		return instance;
	}
	
	/**
	 * Codes are 4000 plus an offset, e.g. ERR_SERVER_Msg is 4000 + 21 = 4021; the 5000 block below
	 * repeats the same offsets.
	 */
	public static final int ERR_TIMEOUT = 4000+1;
	public static final int ERR_CONNECT_FAILED = 4000+2;
	public static final int ERR_UNKNOWN_ERROR= 4000+3;
	public static final int ERR_SERVER_NotAvailable = 4000+10;
	public static final int ERR_SERVER_Error = 4000+11;
	public static final int ERR_SERVER_Busy = 4000+12;
	public static final int ERR_SERVER_ClientOffLine = 4000+13;
	public static final int ERR_SERVER_NeedVerifycation = 4000+14;
	public static final int ERR_SERVER_NotExist = 4000+15;
	public static final int ERR_SERVER_NotSupport = 4000+16;
	public static final int ERR_SERVER_Pending = 4000+17;
	public static final int ERR_SERVER_Processing = 4000+18;
	public static final int ERR_SERVER_Trying = 4000+19;
	public static final int ERR_SERVER_Unknown = 4000+20;
	public static final int ERR_SERVER_Msg = 4000+21;

	/**
	 * 5001 to 5003 are written as literals but follow the same offsets as 5000+1 to 5000+3 in the
	 * block above.
	 */
	public static final int ERR_NAV_TIMEOUT = 5001;
	public static final int ERR_NAV_CONNECT_FAILED = 5002;
	public static final int ERR_NAV_UNKNOWN_ERROR= 5003;
	public static final int ERR_NAV_SERVER_NotAvailable = 5000+10;
	public static final int ERR_NAV_SERVER_Error = 5000+11;
	public static final int ERR_NAV_SERVER_Busy = 5000+12;
	public static final int ERR_NAV_SERVER_ClientOffLine = 5000+13;
	public static final int ERR_NAV_SERVER_NeedVerifycation = 5000+14;
	public static final int ERR_NAV_SERVER_NotExist = 5000+15;
	public static final int ERR_NAV_SERVER_NotSupport = 5000+16;
	public static final int ERR_NAV_SERVER_Pending = 5000+17;
	public static final int ERR_NAV_SERVER_Processing = 5000+18;
	public static final int ERR_NAV_SERVER_Trying = 5000+19;
	public static final int ERR_NAV_SERVER_Unknown = 5000+20;
	public static final int ERR_NAV_SERVER_Msg = 5000+21;
	

	/**
	 * Stages of the long-id login: none yet, request in flight, and authorized.
	 */
	public enum AcpState{
		ACP_EMPTY,
		ACP_REQUESTING,
		ACP_AUTH_SUC,
	}
	/**
	 * Starts empty; only setAcpState and the promotion inside getACPState change it.
	 */
	private AcpState acpState = AcpState.ACP_EMPTY;
	
	public interface onRegAccount{
		void onOK(long userId);
		void onFailed(final String msg);
	}

	
	public interface onReg{
		void onOK();
		void onFailed(final String msg);
	}

	public interface onCheckedResult{
		public void onOK(String userId);
		public void onFailed(final String error);
	}

	public interface onLogin{
		public void onOK();
		public void onFailed(final String error);
	}
	
	/**
	 * LoginAccount checks for this subtype and calls onOK(boolean) with the first-login flag
	 * instead of the plain onOK().
	 */
	public interface OnLoginExt extends onLogin{
		public void onOK(boolean first);
	}
	
	/**
	 * 登陆Acp并注册到服务器。
	 */
	public void regAccount(byte[] loginKey, String passwd, String channelID, onRegAccount listener){
		Trace.T(loginKey+"");
		RegAccount ra = new RegAccount();
		ra.regAccountWithBytes(loginKey, passwd, channelID, listener);
	}
	public void regAccountWithMB(String loginMobileNum, String passwd, String sOrderNum, String cOrderNum, String channelID, onRegAccount listener){
		RegAccount ra = new RegAccount();
		ra.regAccountWithMobile(loginMobileNum, passwd, sOrderNum, cOrderNum, channelID, listener);
	}
	
	/**
	 * 登陆Acp()
	 */
	public void login(long userId, byte[] loginKey, String passwd, String channelID, onLogin listener){
		Trace.T2(userId+" "+channelID);
		
		// Drops the call, without calling the listener, when a request is already pending or the
		// account is already authorized; getACPState may report AUTH_SUC because SDKApp says the
		// user is logged in.
		switch (getACPState()) {
		case ACP_REQUESTING:
			Trace.T("error cancel repeat acp auth request");
			return;
		case ACP_AUTH_SUC:
			Trace.T("error acp authorized alread");
			return;
		case ACP_EMPTY:
			Trace.T("prepare acp auth");
			break;
		default:
			break;
		}
		
		
		// Marked before the worker thread starts, so a second call made while this one runs hits
		// the REQUESTING case and returns.
		setAcpState(AcpState.ACP_REQUESTING);
		LoginAccount la = new LoginAccount(){
			@Override
			public void onLoginResult(boolean success, String error) {
				// Runs on the handler just before the caller's listener. A failure resets the
				// state to ACP_EMPTY so a later call can try again; success keeps further calls
				// out.
				setAcpState(success ? AcpState.ACP_AUTH_SUC : AcpState.ACP_EMPTY);
			}
		};
		la.login(userId, loginKey, passwd, channelID, listener);
	}

	/**
	 * 登陆Acp
	 */
	public void login(String userId, String passwd, String channelID, onLogin listener){
		Trace.T2(userId + "");
		
		// This login never reads or changes acpState: its result hook is empty and it passes no
		// login key, so no key is saved on success.
		LoginAccount la = new LoginAccount(){
			@Override
			public void onLoginResult(boolean success, String error) {
			}
		};
		la.login(userId, passwd, channelID, listener);
	}
	
	/**
	 * 检测账户是否可用。
	 */
	public void checkAccount(String userId, String userToken, onCheckedResult listener){
		CheckAccount ca = new CheckAccount();
		ca.checkAccount(userId, userToken, listener);
	}
	

	/**
	 * 获取验证码。
	 */
	public interface onGetSMS{
		void onResult(boolean ok, String msg);
	}
	public void getSMS(String mobile, onGetSMS l){
		Trace.T(mobile);
		GetSMSImpl impl = new GetSMSImpl();
		impl.getSms(mobile, l);
	}
	/**
	 * 获取验证码。
	 */
	public void getSMSForReg(String mobile, String channelID, onGetSMS l){
		Trace.T(mobile);
		GetSMSImpl impl = new GetSMSImpl();
		impl.getSmsForReg(mobile, channelID, l);
	}
	
	/**
	 * 修改密码。
	 */
	public void resetPwd(String mobile, String password, String sms, 
			String channelID, onGetSMS l){
		Trace.T(mobile);
		GetSMSImpl impl = new GetSMSImpl();
		impl.resetPwd2(mobile, password, sms, l);
	}
	
	
	
	/**
	 * 修改密码。
	 */
	public void resetPwd(String mobile, String newPassword, String identityId,
			String orderNumber, String sms, 
			String channelID, onGetSMS l){
		GetSMSImpl impl = new GetSMSImpl();
		impl.resetPwdWithIdentity(mobile, newPassword, identityId, orderNumber, sms, l);
	}
	
	
	/**
	 * 检验验证码。
	 */
	public interface onCheckSMS{
		void onResult(boolean ok, String msg);
	}
	public void checkSMS(String mobile, String sms, onCheckSMS l){
		Trace.T(mobile+" "+sms);
		CheckSMSImpl i = new CheckSMSImpl();
		i.checkSms(mobile, sms, l);
	}
	
	
	/**
	 * Rewrites a colon-separated error such as "0:12:bad" as "12:bad", and "1:12:bad" as
	 * "1012:bad". A null or empty string, or one without a colon, comes back unchanged.
	 */
	private static String parseErrorCode(String error){
		String reg = null;
		if(!TextUtils.isEmpty(error)){
			reg =":";
		}
		String[] arr = null;
		if(reg != null){
			arr = error.split(reg );
		}
		// At least a first and second field are needed. Fields after the third are dropped, so
		// "1:5:a:b" becomes "1005:a", and String.split drops trailing empty fields, so "1:5:"
		// becomes "1005".
		if(arr != null && arr.length >= 2){
			// The second field must be a decimal integer, since Integer.parseInt throws
			// NumberFormatException for anything else.
			int base = Integer.parseInt(arr[1]); 
			// A leading "1" moves the code up by 1000, e.g. 12 becomes 1012; any other first field
			// keeps the code as is.
			if(arr[0].equals("1")) base+=1000;
			String msg = "";
			if(arr.length >= 3){
				msg = ":"+arr[2];
			}
			error = base+msg;
		}
		
		return error;
	}
	
	/**
	 * 获取验证码。
	 */
	public void getSMSByIdAndNum(final String sOrderNum, final String cOrderNum, 
			final onGetSMS l){
		GetSMSImpl impl = new GetSMSImpl();
		impl.getSmsByIdAndNum(sOrderNum, cOrderNum, l);
	}
	
	public void ResetPwdByForget(final String sessionId, final String newPassword, final onLogin l){
		ResetPwdByForget impl = new ResetPwdByForget();
		impl.ResetPwdByForget(sessionId, newPassword, l);
	}
	
	/**
	 * 修改密码。
	 */
	public void ModifyPassword(String oldPassword, String newPassword) {
		RCSAppContext.getInstance().getAidlManager().sendCinMessageWithFrom(ModifyPasswordWorker.modifyPassword(oldPassword, newPassword));
	}
	
	/**
	 * 获取随机验证码。
	 */
	public void getRandomPicCode(final OnRandomPicCode l){
		RandomPicCode impl = new RandomPicCode();
		impl.getRandomPicCode(l);
	}
	/**
	 * 检验随机验证码。
	 */
	public void checkRandomPicCode(final String picCodeId, String 
			oldRandomPicCode, String inputRandomPicCode, final OnRandomPicCode l){
		RandomPicCode impl = new RandomPicCode();
		impl.checkRandomPicCode(picCodeId,oldRandomPicCode, inputRandomPicCode , l);
	}
	
	/**
	 * Runs one registration. The caller's listener gets onOK with the stored userId, or onFailed
	 * with the reason rewritten by parseErrorCode.
	 */
	static class RegAccount{
		private BankRegisterWorker worker;
		private onRegAccount callback;
		private byte[] loginKey;
		private long userId;
		/**
		 * Made when RegAccount is constructed, so the worker started on the thread can report
		 * here; both success paths set userId before onResult reads it.
		 */
		private BankRegisterWorker.RegisterWorkerListener listener = 
				new BankRegisterWorker.RegisterWorkerListener() {
					@Override
					public void onRegisterFailed(String reason) {
						onResult(false, parseErrorCode(reason));
					}
					
					@Override
					public void onLoginOk(final long id, final String pwd, String token, String name, final String uid, boolean isFirstLogin) {
						Trace.T();
						final UserAccount account = new UserAccount();
						account.userId = id;
						account.setPwd(pwd);;
						account.setToken(token);
						account.mobileNum = uid;
						account.name = name;
						account.status = 1;
						
						// Work that touches the database, broadcasts and logon is moved to the
						// handler thread; success is reported only after logon and initData have
						// been called.
						RCSAppContext.getInstance().mHandler.post(new Runnable() {
							@Override
							public void run() {
								Trace.T("begin logon");
								UserAccountDAO.insert(null, account);
								
								RCSAppContext.getInstance().getBroadcast().sendBroadcast(
										"SDK_NOTIFY_UI_REGISTER", 
										1048579);
								
								RCSAppContext.getInstance().getAidlManager().logon();
								RCSAppContext.getInstance().initData();
								
								// Must be set before onResult, because the posted report reads
								// this field to pass it to onOK.
								userId = account.userId;
								onResult(true, null);
							}
						});
					}
					
					@Override
					public void onRegAccountOK(long userId) {
						// A registration that ends without a login reports the id from the worker
						// directly, with no account stored and no logon.
						RegAccount.this.userId = userId;
						onResult(true, "");
					}
				};
		/**
		 * The listener and key are stored before start(), so the new thread and later posted
		 * runnables see them.
		 */
		public void regAccountWithBytes(byte[] loginKey, String passwd, String channelID, onRegAccount listener){
			this.callback = listener;
			this.loginKey = loginKey;
			
			// The worker is built and called off the caller's thread, with the language and region
			// version read from the common settings.
			new Thread(){
				@Override
				public void run() {
					Trace.T("zhaohang reg:"+ loginKey);
					worker = new BankRegisterWorker(RCSAppContext.getInstance().getContext(), 1);
					worker.setListener(RegAccount.this.listener);
					worker.regAccount(loginKey, passwd, 
							worker.getLanguage(RCSAppContext.getInstance().getSettingManager().getCommonSetting()), 
							RCSAppContext.getInstance().getSettingManager().getCommonSetting().getCurrentRegionVersion(),
							channelID);
				}
			}.start();
		}
		/**
		 * Unlike regAccountWithBytes, this path stores only the listener; the mobile number and
		 * two order numbers go straight to the worker.
		 */
		public void regAccountWithMobile(String loginMobileNum, String passwd, String sOrderNum, String cOrderNum, String channelID, onRegAccount listener) {
			this.callback = listener;
			new Thread(){
				@Override
				public void run() {
					worker = new BankRegisterWorker(RCSAppContext.getInstance().getContext(), 1);
					worker.setListener(RegAccount.this.listener);
					worker.regAccountWithMB(loginMobileNum, passwd, sOrderNum,cOrderNum, channelID, 
							worker.getLanguage(RCSAppContext.getInstance().getSettingManager().getCommonSetting()), 
							RCSAppContext.getInstance().getSettingManager().getCommonSetting().getCurrentRegionVersion());
				}
			}.start();
			
		}
		/**
		 * Posts to the handler, so onOK and onFailed always run there even when the worker reports
		 * from its own thread.
		 */
		protected void onResult(final boolean success, final String message){
			RCSAppContext.getInstance().mHandler.post(new Runnable() {
				@Override
				public void run() {
					if(success){
						callback.onOK(userId);
					}else{
						callback.onFailed(message);
					}
				}
			});
		}
	}
	
	/**
	 * Writes the channel id to both the account DAO and the common settings.
	 */
	public static void saveChannelID(String id){
		Trace.T(id);
		UserAccountDAO.setChannelID(id);
		RCSAppContext.getInstance().getSettingManager().getCommonSetting().writeChannelID(id);;
	}
	/**
	 * The raw key is stored as a Base64 string through CinBase64, since the settings hold text.
	 */
	public static void saveLoginKey(byte[] key){
		String keyStr = CinBase64.encode(key);
		RCSAppContext.getInstance().getSettingManager().getCommonSetting().writeLoginKey(keyStr);
	}
	/**
	 * Base for one login request. Subclasses supply onLoginResult, which the handler runs just
	 * before the caller's listener.
	 */
	abstract static class LoginAccount{
		private BankRegisterWorker worker;
		private onLogin callback;
		private byte[] loginKey;
		private String channelID;
		private boolean isFirstLogin;
		
		public abstract void onLoginResult(boolean success, final String message); 
		
		/**
		 * The order inside the runnable lets login(long, ...) update acpState before the caller
		 * hears the outcome.
		 */
		protected void onResult(final boolean success, final String message){
			RCSAppContext.getInstance().mHandler.post(new Runnable() {
				@Override
				public void run() {
					onLoginResult(success, message);
					if(success){
						if(callback instanceof OnLoginExt){
							((OnLoginExt) callback).onOK(isFirstLogin);
						}else{
							callback.onOK();
						}
					}else{
						callback.onFailed(message);
					}
				}
			});
		}
		
		/**
		 * Failures go through parseErrorCode; a successful login first stores the account, channel
		 * id and key if present, then reports.
		 */
		private BankRegisterWorker.RegisterWorkerListener listener = 
				new BankRegisterWorker.RegisterWorkerListener() {
					@Override
					public void onRegisterFailed(String reason) {
						onResult(false, parseErrorCode(reason));
					}
					
					@Override
					public void onLoginOk(final long id, final String pwd, String token, String name, final String uid, boolean isFirstLogin) {
						Trace.T();
						final UserAccount account = new UserAccount();
						account.userId = id;
						account.setPwd(pwd);;
						account.setToken(token);
						account.mobileNum = uid;
						account.name = name;
						account.status = 1;
						// Recorded before the post so the later onResult can pass it to an
						// OnLoginExt listener.
						LoginAccount.this.isFirstLogin = isFirstLogin;
						// onResult posts again from inside this runnable, so the caller's callback
						// runs in a later handler message, after logon and initData have returned.
						RCSAppContext.getInstance().mHandler.post(new Runnable() {
							@Override
							public void run() {
								Trace.T("begin logon");
								UserAccountDAO.insert(null, account);
								saveChannelID(channelID);
								// Only the byte-key login sets loginKey, so the string-id login
								// saves no key here.
								if (loginKey != null) {
									RegApi.saveLoginKey(loginKey);
								}
								
								RCSAppContext.getInstance().getBroadcast().sendBroadcast(
										"SDK_NOTIFY_UI_REGISTER", 
										1048579);
								
								RCSAppContext.getInstance().getAidlManager().logon();
								RCSAppContext.getInstance().initData();
								
								onResult(true, null);
							}
						});
					}
					
					@Override
					public void onRegAccountOK(long userId) {
						// The id is sent as the message, which reaches onLoginResult; the caller's
						// listener gets only onOK.
						onResult(true, ""+userId);
					}
				};
		/**
		 * All three fields are set before start() so the thread and the listener read the values
		 * from this call.
		 */
		public void login(final long userId, byte[] loginKey, String passwd, String channelID, onLogin listener){
			this.callback = listener;
			this.loginKey = loginKey;
			this.channelID = channelID;
			new Thread(){
				@Override
				public void run() {
					Trace.T("zhaohang login:"+userId+" "+ LoginAccount.this.loginKey);
					worker = new BankRegisterWorker(RCSAppContext.getInstance().getContext(), 1);
					worker.setListener(LoginAccount.this.listener);
					worker.loginAccount(userId, LoginAccount.this.loginKey, passwd, 
							worker.getLanguage(RCSAppContext.getInstance().getSettingManager().getCommonSetting()), 
							RCSAppContext.getInstance().
								getSettingManager().getCommonSetting().getCurrentRegionVersion(),
								channelID);
				}
			}.start();
		
		}
		
		/**
		 * Uses the worker's string-id login; loginKey stays null for this object.
		 */
		public void login(final String userId, String passwd, String channelID, onLogin listener){
			this.callback = listener;
			this.channelID = channelID;
			new Thread(){
				@Override
				public void run() {
					Trace.T("zhaohang login:"+userId+" ");
					worker = new BankRegisterWorker(RCSAppContext.getInstance().getContext(), 1);
					worker.setListener(LoginAccount.this.listener);
					worker.loginAccount(userId, passwd, 
							worker.getLanguage(RCSAppContext.getInstance().getSettingManager().getCommonSetting()), 
							RCSAppContext.getInstance().
								getSettingManager().getCommonSetting().getCurrentRegionVersion(),
								channelID);
				}
			}.start();
		
		}
	}
	/**
	 * Checks an id and token; the listener gets the checked id as a decimal string, e.g. 42
	 * becomes "42".
	 */
	static class CheckAccount{
		private CheckAccountWorker worker;
		private onCheckedResult callback;
		private CheckAccountWorker.CheckWorkerListener listener = 
				new CheckAccountWorker.CheckWorkerListener() {
					@Override
					public void onCheckedOk(long userId) {
						onResult(true, ""+userId);
					}
					@Override
					public void onCheckedFailed(String reason) {
						onResult(false, reason);
					}
				};
		public void checkAccount(final String userId, final String userToken, onCheckedResult listener){
			this.callback = listener;
			new Thread(){
				@Override
				public void run() {
					worker = new CheckAccountWorker(RCSAppContext.getInstance().getContext(), 1);
					worker.setListener(CheckAccount.this.listener);
					worker.checkAccount(userId, userToken, 
							worker.getLanguage(RCSAppContext.getInstance().getSettingManager().getCommonSetting()), 
							RCSAppContext.getInstance().
								getSettingManager().getCommonSetting().getCurrentRegionVersion());
				}
			}.start();
		
		}
		
		
		protected void onResult(final boolean success, final String message){
			RCSAppContext.getInstance().mHandler.post(new Runnable() {
				@Override
				public void run() {
					if(success){
						callback.onOK(message);
					}else{
						callback.onFailed(message);
					}
				}
			});
		}
	}
	
	
	/**
	 * Shared by the get-code and reset-password calls; only onGetSmsOk, onResetPwdOk and failures
	 * reach the caller, and the other worker callbacks are ignored.
	 */
	static class GetSMSImpl{
		private RegisterWorker worker;
		private onGetSMS callback;
		private RegisterWorker.RegisterWorkerListener listener = 
				new RegisterWorker.RegisterWorkerListener() {
					@Override
					public void onRegisterFailed(String reason) {
						// Keeps only the text after the last colon, e.g. "1:12:bad" becomes "bad",
						// while "1:12:" becomes "12" because split drops trailing empty fields.
						if(!TextUtils.isEmpty(reason)){
							String[] arr = reason.split(":");
							reason = arr[arr.length-1];
						}
						
						onResult(false, reason);
					}

					@Override
					public void onGetSmsOk(String orderNum) {
						// Success carries an empty message; the order number from the worker is
						// not passed on.
						onResult(true, "");
					}

					@Override
					public void onCheckSmsOk(long accountId, String pwd,
							String token, String name, String mobile) {
					}

					@Override
					public void onNeedVerifycation(String key, byte[] img) {
					}

					@Override
					public void onResetPwdOk() {
						onResult(true, "");
					}

					@Override
					public void onPicCodeCheckError(String orderNum) {
					}
				};
		
		/**
		 * The mobile is both set on the worker and passed to getSms; the first argument, false, is
		 * passed to the worker as is.
		 */
		public void getSms(String mobile, onGetSMS l){
			this.callback = l;
			new Thread(){
				@Override
				public void run() {
					Trace.T("get sms:");
					worker = new RegisterWorker(RCSAppContext.getInstance().getContext(), 1);
					worker.setMobile(mobile);
					worker.setListener(listener);
					worker.getSms(false, mobile, 
							worker.getLanguage(RCSAppContext.getInstance().
									getSettingManager().getCommonSetting()), 
									RCSAppContext.getInstance().
										getSettingManager().getCommonSetting().getCurrentRegionVersion());
				}
			}.start();
		}
		
		public void getSmsByIdAndNum(final String ssNumber, final String cNumber, onGetSMS l){
			this.callback = l;
			new Thread(){
				@Override
				public void run() {
					Trace.T("get sms:");
					worker = new RegisterWorker(RCSAppContext.getInstance().getContext(), 1);
					worker.setListener(listener);
					worker.getSmsByIdAndNum(ssNumber,cNumber,
							worker.getLanguage(RCSAppContext.getInstance().getSettingManager().getCommonSetting()), 
							RCSAppContext.getInstance().getSettingManager().getCommonSetting().getCurrentRegionVersion());
				}
			}.start();
		
		
			
		}
		
		public void getSmsForReg(final String mobile, final String channelId, final onGetSMS l){
			this.callback = l;
			new Thread(){
				@Override
				public void run() {
					Trace.T("get smsForReg:");
					worker = new RegisterWorker(RCSAppContext.getInstance().getContext(), 1);
					worker.setListener(listener);
					worker.getSmsForReg(mobile, channelId, worker.getLanguage(RCSAppContext.getInstance().getSettingManager().getCommonSetting()), 
							RCSAppContext.getInstance().getSettingManager().getCommonSetting().getCurrentRegionVersion());
				}
			}.start();
		
			
		}
		
		

		public void resetPwd2(final String mobile, final String password, final String sms , onGetSMS l){
			this.callback = l;
			new Thread(){
				@Override
				public void run() {
					Trace.T("get sms:");
					worker = new RegisterWorker(RCSAppContext.getInstance().getContext(), 1);
					worker.setMobile(mobile);
					worker.setListener(listener);
					worker.resetPwd(mobile, password, sms,
							worker.getLanguage(RCSAppContext.getInstance().getSettingManager().getCommonSetting()), 
							RCSAppContext.getInstance().getSettingManager().getCommonSetting().getCurrentRegionVersion());
				}
			}.start();
		
		
			
		}
		
		/**
		 * Unlike resetPwd2 this request passes no region version and does not call setMobile.
		 */
		public void resetPwdWithIdentity(final String mobile, final String password, final String identityId,
				final String orderNumber, final String sms, onGetSMS l){
			this.callback = l;
			new Thread(){
				@Override
				public void run() {
					Trace.T("get sms:");
					worker = new RegisterWorker(RCSAppContext.getInstance().getContext(), 1);
					worker.setListener(listener);
					worker.resetPwd(mobile, password, identityId, orderNumber, sms,
							worker.getLanguage(RCSAppContext.getInstance().getSettingManager().getCommonSetting()));
				}
			}.start();
		}
		
		
		/**
		 * The null check means a call made with a null listener still runs the request but reports
		 * nothing.
		 */
		protected void onResult(final boolean success, final String message){
			Trace.T("onGetSMS "+success + " "+message);
			RCSAppContext.getInstance().mHandler.post(new Runnable() {
				@Override
				public void run() {
					if(callback != null) callback.onResult(success, message);
				}
			});
		}
	}
	
	
	
	/**
	 * Verifies an SMS code; on success it stores the returned account and logs on the same way as
	 * login, then reports with a null message.
	 */
	static class CheckSMSImpl{
		private RegisterWorker worker;
		private onCheckSMS callback;
		private RegisterWorker.RegisterWorkerListener listener = 
				new RegisterWorker.RegisterWorkerListener() {
					@Override
					public void onRegisterFailed(String reason) {
						if(!TextUtils.isEmpty(reason)){
							String[] arr = reason.split(":");
							reason = arr[arr.length-1];
						}
						onResult(false, reason);
					}
					
					@Override
					public void onCheckSmsOk(final long accountId, final String pwd,
							String token, String name, final String mobile) {
						Trace.T(accountId);
						final UserAccount account = new UserAccount();
						account.userId = accountId;
						account.setPwd(pwd);;
						account.setToken(token);
						account.mobileNum = mobile;
						account.name = name;
						account.status = 1;
						
						// Database, broadcast and logon steps run on the handler; onResult then
						// posts the caller's report after them.
						RCSAppContext.getInstance().mHandler.post(new Runnable() {
							@Override
							public void run() {
								Trace.T("begin logon");
								UserAccountDAO.insert(null, account);
								
								RCSAppContext.getInstance().getBroadcast().sendBroadcast(
										"SDK_NOTIFY_UI_REGISTER", 
										1048579);
								
								RCSAppContext.getInstance().getAidlManager().logon();
								RCSAppContext.getInstance().initData();
								onResult(true, null);
							}
						});
						
					}

					@Override
					public void onGetSmsOk(String orderNum) {
					}

					@Override
					public void onNeedVerifycation(String key, byte[] img) {
					}

					@Override
					public void onResetPwdOk() {
					}

					@Override
					public void onPicCodeCheckError(String orderNum) {
					}
				};
		
		public void checkSms(final String mobile, String sms, onCheckSMS l){
			this.callback = l;
			new Thread(){
				@Override
				public void run() {
					Trace.T("zhaohang checksms:"+mobile);
					worker = new RegisterWorker(RCSAppContext.getInstance().getContext(), 1);
					 worker.setMobile(mobile);
					 worker.setListener(listener);
					 // Besides the code, the worker receives the device id, the phone brand and
					 // the Android release string.
					 TelephonyManager tm = (TelephonyManager) 
							 RCSAppContext.getInstance().getContext().
							 	getSystemService(Context.TELEPHONY_SERVICE);
					String imei = "";
					// getDeviceId throws SecurityException without the phone-state permission; the
					// id then stays "" and the check still goes ahead.
					try {
						imei = tm.getDeviceId();
					} catch (SecurityException e) {
						Trace.T("device id unavailable");
					}
					String MB = android.os.Build.BRAND;
					String os = android.os.Build.VERSION.RELEASE;
					 worker.checkSms(sms, mobile, 
							 worker.getLanguage(RCSAppContext.getInstance().getSettingManager().getCommonSetting()),
							imei, MB, os);
				}
			}.start();
		
		}
		
		protected void onResult(final boolean success, final String message){
			Trace.T("checkSMS "+success + " "+message);
			RCSAppContext.getInstance().mHandler.post(new Runnable() {
				@Override
				public void run() {
					if(callback != null) callback.onResult(success, message);
				}
			});
		}
	}
	
	
	/**
	 * Sets a new password for a forgotten one and reports through the onLogin interface.
	 */
	static class ResetPwdByForget{
		private BankRegisterWorker worker;
		private onLogin callback;
			
		private BankRegisterWorker.RegisterWorkerListener listener = 
				new BankRegisterWorker.RegisterWorkerListener() {
					@Override
					public void onRegisterFailed(String reason) {
						if(!TextUtils.isEmpty(reason)){
							String[] arr = reason.split(":");
							reason = arr[arr.length-1];
						}
						onResult(false, reason);
					}

					@Override
					public void onLoginOk(long id, String pwd, String token, String name, String uid,boolean isFirstLogin) {
						// Success is reported alone; none of the returned account fields are
						// stored here.
						onResult(true, null);
					}
					@Override
					public void onRegAccountOK(long userId) {
					}
				};
				
			
		/**
		 * The first argument is handed to the worker's ResetPwdByForget as is; the public API
		 * passes a session id here.
		 */
		public void ResetPwdByForget(final String userId, final String newPassword, onLogin callback){
			this.callback = callback;
			new Thread(){
				@Override
				public void run() {
					worker = new BankRegisterWorker(RCSAppContext.getInstance().getContext(), 1);
					worker.setListener(listener);
					worker.ResetPwdByForget(userId, newPassword);
				}
			}.start();
		
		
			
		}
		

		
		protected void onResult(final boolean success, final String message){
			RCSAppContext.getInstance().mHandler.post(new Runnable() {
				@Override
				public void run() {
					if(success){
						callback.onOK();
					}else{
						callback.onFailed(message);
					}
				}
			});
		}
	}
	
	public interface OnRandomPicCode{
		public void onGetOK(String id, String code, byte[] imgData);
		public void onChechOk();
		public void onFailed(String error);
	}
	
	/**
	 * Fetches or checks a picture code; fetch results go through notifyResult and check results
	 * through onResult, while failures from either call onFailed.
	 */
	static class RandomPicCode{
		private RandomPicCodeWorker worker;
		private OnRandomPicCode callback;
		private RandomPicCodeWorker.RandomPicCodeWorkerListener listener = 
				new RandomPicCodeWorker.RandomPicCodeWorkerListener() {

					
					@Override
					public void onCheckOk() {
						onResult(true, null);
					}
					
					@Override
					public void onGetOk(String id, String code, byte[] imgData) {
						// The listener only ever calls this with success true, so the failure
						// branch in notifyResult is not reached from here.
						notifyResult(true, id, code, imgData, null);
					}
					
					@Override
					public void onFailed(String reason) {
						onResult(false, reason);
					}
				};
		
		
		public void getRandomPicCode(final OnRandomPicCode l){
			callback = l;
			new Thread(){
				@Override
				public void run() {
					
					worker = new RandomPicCodeWorker();
					 worker.setListener(listener);
					worker.getRandomPicCode();
					
				}
			}.start();
		

			
		}
		
		public void checkRandomPicCode(final String picCodeId, final String 
				oldRandomPicCode, final String inputRandomPicCode, final OnRandomPicCode l){
			callback = l;
			new Thread(){
				@Override
				public void run() {

					worker = new RandomPicCodeWorker();
					worker.setListener(listener);
					worker.checkRandomPicCode(picCodeId, oldRandomPicCode, inputRandomPicCode);
					
				}
			}.start();
		
		
			
		}
		
		
		/**
		 * Delivers the fetched id, code and image to onGetOK on the handler thread.
		 */
		protected void notifyResult(final boolean success, final String id,
				final String code,final byte[] imgData,final String message){
			RCSAppContext.getInstance().mHandler.post(new Runnable() {
				@Override
				public void run() {
					if(success){
						callback.onGetOK(id,code,imgData);
					}else{
						callback.onFailed(message);
					}
				}
			});
		}
		
		/**
		 * Used for both check success and any failure, so a failed fetch also ends in onFailed.
		 */
		protected void onResult(final boolean success, final String message){
			RCSAppContext.getInstance().mHandler.post(new Runnable() {
				@Override
				public void run() {
					if(success){
						callback.onChechOk();
					}else{
						callback.onFailed(message);
					}
				}
			});
		}
	}
	
	
	
	/**
	 * Reads the state and may correct it first; setAcpState is the only path that broadcasts a
	 * change.
	 */
	public AcpState getACPState(){
		// While a request is pending SDKApp is not consulted, so REQUESTING is always returned
		// until the login result resets it.
		if(acpState == AcpState.ACP_REQUESTING) {
			Trace.T("setting "+acpState);
			return acpState;
		}
		// A logged-in app promotes the stored state to AUTH_SUC without a broadcast; a false
		// answer leaves the stored value, even AUTH_SUC, unchanged.
		if (SDKApp.app().is_logined()) {
			acpState = AcpState.ACP_AUTH_SUC;
			Trace.T("current "+acpState);
		}else{
			Trace.T("" + acpState);
		}
		return acpState;
	}
	/**
	 * Broadcasts only on a real change: setting the current value again sends nothing.
	 */
	public void setAcpState(AcpState newState){
		Trace.T("" + newState);
		if(newState == acpState) return;
		
		// The broadcast is sent before the field is updated, and it carries no state, so receivers
		// must call getACPState to read it.
		RCSAppContext.getInstance().getBroadcast().sendBroadcast(
				"NOTIFY_ACP_CONNECT_STATE_CHANGE", 1048581);

		acpState = newState;
	}
	
	
	
}
