/*
 * Acts as the single entry point an app uses to start, log on to and log off from the messaging
 * core. app() returns one shared instance. initialize_sdk must run in the UI process first: it
 * creates the core application, starts feature modules according to SDKProfile and registers the
 * receiver that turns log-off broadcasts into logoff(). logon() checks the password on a
 * background thread through CheckPasswordWorker, whose callbacks in registerListener store the
 * account and start logon on the handler's thread. Most other methods read or forward settings
 * through RCSAppContext's shared instance, whose mAccount field marks whether a user is logged on.
 */
package com.obvalin.teatalkavsdk;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;

import com.dalnetix.cinclient.CinClient;
import com.dalnetix.cinclientsocial.brokers.GroupBroker;
import com.android.api.utils.FinLog;
import com.android.api.utils.android.ProcessUtil;
import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalk.application.RCSAppContext;
import com.obvalin.teatalk.application.RCSApplication;
import com.obvalin.teatalk.config.Const;
import com.obvalin.teatalk.config.DirectoryBuilder;
import com.obvalin.teatalk.config.SystemParamsConfig;
import com.obvalin.teatalk.core.event.CinClientMessageEventImpl;
import com.obvalin.teatalk.core.event.CinClientRtmEventImpl;
import com.obvalin.teatalk.core.event.CinClientSocialEventImpl;
import com.obvalin.teatalk.core.worker.CheckPasswordWorker;
import com.obvalin.teatalk.database.dao.UserAccountDAO;
import com.obvalin.teatalk.model.UserAccount;
import com.obvalin.teatalk.model.chat.RCSSession;
import com.obvalin.teatalkavsdk.zhaohang.RegApi;

/**
 * SDK 底层的基本控制
 */
public class SDKApp {
	
	private static SDKApp instance = null;
	
	/**
	 * 获取SDKAPP单例
	 */
	public static SDKApp app() {
		// Created on the first call, and every later call returns the same object, so handler,
		// context and the two application fields below are shared by all callers.
		if (instance == null) instance = new SDKApp();
		return instance;
	}
	
	/**
	 * 私有构造函数，防止外界实例化
	 */
	private SDKApp() {
		
	}
	
	/**
	 * A no-argument Handler binds to the looper of the thread that first calls app(), so the
	 * post-login steps posted below run on that thread; that thread needs a looper or construction
	 * throws.
	 */
	private Handler handler = new Handler();	
	/**
	 * Set by logon() and read by its worker thread and by registerListener; it stays null until
	 * logon() is called with valid arguments, and a later logon() replaces it.
	 */
	private Context context ;
	/**
	 * 登录链接过程，返回事件处理
	 */
	private CheckPasswordWorker.RegisterWorkerListener registerListener = new CheckPasswordWorker.RegisterWorkerListener() {

		@Override
		public void onRegisterFailed(String errorMsg) {
			Trace.T();
			
			// The worker's error text travels under the key error_msg with the FAILED type, so
			// listeners of SDK_NOTIFY_UI_REGISTER can show it.
			Bundle data = new Bundle();
			data.putString("error_msg", errorMsg);
			RCSAppContext.getInstance().getBroadcast().sendBroadcast("SDK_NOTIFY_UI_REGISTER", Const.NOTIFY_TYPE.FAILED, data);
			
		}

		@Override
		public void onGetSmsOk(String pwd) {
			Trace.T();
		}

		@Override
		public void onCheckSmsOk(long regId, String pwd, String key, final String name , String mobile) {
			
			// Logs only the id and name, not the password or key.
			Trace.T("id:" + regId + " name:" + name);
			
			final UserAccount account = new UserAccount();
			account.userId = regId;
			account.setPwd(pwd);
			account.setToken(key);
			account.mobileNum = mobile;
			account.name = name;
			account.status = 1;
			
			// The insert, success broadcast, logon and data load run on the handler's thread
			// rather than the worker thread, in this order, so the account row is written before
			// logon() and initData() are called.
			handler.post(new Runnable() {
				
				@Override
				public void run() {
					
					Trace.T("begin logon");
					
					UserAccountDAO.insert(context.getContentResolver(), account);
					RCSAppContext.getInstance().getBroadcast().sendBroadcast("SDK_NOTIFY_UI_REGISTER", Const.NOTIFY_TYPE.SUCCESS);
					RCSAppContext.getInstance().getAidlManager().logon();
					RCSAppContext.getInstance().initData();
				}
			});			
		}

		@Override
		public void onResetPwdOk() {
			Trace.T();
		}

		@Override
		public void onNeedVerifycation(String title, byte[] pic) {
			Trace.T();
		}

		@Override
		public void onPicCodeCheckError(String title) {
			Trace.T();
		}
	};

	/**
	 * 初始化底层通信客户端，并设置版本信息和事件处理
	 * @param client
	 */
	public void initClient(CinClient client) {
		// Wraps the given client in the social client, sets the static version and crash-path
		// fields, attaches the three event handlers and only then hands the configured client to
		// CoreContext.
		com.dalnetix.cinclientsocial.CinClient socialClient = com.dalnetix.cinclientsocial.CinClient.initialize(client);
		// Keeps only the text after the last dot of the version literal as versionCode.
		String versionCode = "1.0.5.0609".substring("1.0.5.0609".lastIndexOf(".") + 1);
		com.dalnetix.cinclientsocial.CinClient.crashPath = DirectoryBuilder.RCS_ROOT + ".crash";
		com.dalnetix.cinclientsocial.CinClient.versionId = "1.0.0";
		com.dalnetix.cinclientsocial.CinClient.versionCode = versionCode;
		socialClient.setMessageEvent(new CinClientMessageEventImpl());
		socialClient.setRtmEvent(new CinClientRtmEventImpl());
		socialClient.setSocialEvent(new CinClientSocialEventImpl());
		CoreContext.getInstance().initCinClient(socialClient);
	}
	
	/**
	 * sdk初始化时指定图片资源，可以不初始化
	 * @param smileys
	 * @param custom_start
	 * @param big_start
	 * @param big_end
	 */
	public void set_smiley_resources(int[] smileys,int custom_start,int big_start,int big_end) {
		// A null array or a custom_start of 0 is only logged and neither smiley manager is called;
		// big_start and big_end are not checked.
		if (smileys == null || custom_start == 0) {
			Trace.T("参数错误");
		}
		else {
			Trace.T();
			// The same array and start index go to both the local smiley manager and the AIDL
			// manager.
			RCSAppContext.getInstance().getSmileyManager().init_out_resources(smileys,custom_start,big_start, big_end);
			RCSAppContext.getInstance().getAidlManager().initSmileyResources(smileys, custom_start);
		}
	}
	
	

	public void set_unicode_smiley_resources(int smileyUnicodes) {
		RCSAppContext.getInstance().getSmileyManager().setSmileyUnicode(smileyUnicodes);
	}	
	
	/**
	 * 设置notification builder 施主给notification设置自定义的样式
	 * @param builder
	 */
	public void set_notification_builder(NotificationBuilder builder) {
		// A null builder is only logged and the AIDL manager is not called.
		if (builder == null) {
			Trace.T("参数错误");
		}
		else {
			Trace.T();
			RCSAppContext.getInstance().getAidlManager().setNotificationBuilder(builder);
		}
	}

	public void set_social_notification_builder(SocialNotificationBuilder builder) {
		if(builder == null){
			Trace.T("参数错误");
		}else {
			Trace.T();
			RCSAppContext.getInstance().getAidlManager().setSocialNotificationBuilder(builder);
		}
	}	
	
	/**
	 * 通过系统 Notification 被点击唤醒程序时，检测 Intent 内的 type 值
	 * 调用本函数前，需先初始化 sdk 库
	 * @param intent
	 */
	public void check_launch_params(Intent intent) {
		// A missing extra gives null, handled with the empty case below.
		String type = intent.getStringExtra("type");
		if (type == null || type.length() == 0) {
			Trace.T("false");
		}
		else if (type.equals("NOTIFICATION_TYPE_IM")) {
			Trace.T("后台服务收到消息");
		}
		else if (type.equals("NOTIFICATION_TYPE_VOIP")) {
			Trace.T("后台服务收到音视频邀");
			// All extras of the launch intent are forwarded as the payload of the invite
			// broadcast.
			Bundle data = intent.getExtras();			
			RCSAppContext.getInstance().getBroadcast().sendBroadcast("NOTIFY_AV_SESSION_INVITED", 1048576, data);
		}
		else {
			Trace.T("error");
		}
		
	}
	
	/**
	 * 登录时指定账号和密码
	 * @param accountNumber
	 * @param accountPwd
	 */
	public boolean logon(final Context context , final String accountNumber , final String accountPwd) {
		
		// An empty password passes this check; only null is rejected.
		if (context == null || accountNumber == null || accountNumber.length() == 0 || accountPwd == null) {			
			Trace.T("参数错误");
			return false;
		}
		
		Trace.T("number:" + accountNumber);
		
		// When an account is already held in memory, returns true without checking the password
		// again.
		if (RCSAppContext.getInstance().mAccount != null) {
			return true;
		}
		
		this.context = context;
		// The check runs on a new thread, so true only means it started; success or failure
		// arrives through registerListener.
		new Thread() {
			
			@Override
			public void run() {
				String number = accountNumber;
				String pwd = accountPwd;
				
				Context context = SDKApp.this.context;
				// TelephonyManager.getDeviceId requires the READ_PHONE_STATE permission.
				String imei = ((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
				String model = Build.BRAND;
				String sysVer = Build.VERSION.RELEASE;
				
				CheckPasswordWorker worker = new CheckPasswordWorker(context, 1);
				worker.setRegVersion(RCSAppContext.getInstance().getSettingManager().getCommonSetting().getCurrentRegionVersion());
				worker.setMobile(number);
				worker.setListener(registerListener);
				Trace.T("checkPwd: " + number + " " + imei);
				int lang = worker.getLanguage(RCSAppContext.getInstance().getSettingManager().getCommonSetting());
				
				worker.checkPwd(pwd, number, lang, imei, model, sysVer);
			}
		}.start();
		
		return true;
	}
	
	/**
	 * 判断号码是否为群
	 * @param number
	 */
	public boolean isGroup(long number) {
		// Classification of numbers is delegated entirely to GroupBroker's id checks, here and in
		// the two methods below.
		return GroupBroker.isGroupId(number);
	}
	
	/**
	 * 判断号码是否为个人
	 * @param number
	 */
	public boolean isUser(long number) {
		return GroupBroker.isValidUserId(number);
	}
	
	/**
	 * 判断号码是否为公共帐号
	 * @param number
	 */
	public boolean isPublicAccount(long number) {
		return GroupBroker.isPPServiceId(number);
	}
	
	/**
	 * 根据单例登出功能
	 * @param context
	 */
	public void logoff(Context context) {
		try{
			// A null context only logs and returns before any state is cleared.
			if (context == null) {
				Trace.T("参数错误");
				return;
			}
			
			Trace.T();
			
			//清理处理中的音视频会话
			if (AVControl.inst() != null) {
				AVControl.inst().onSDKLogoff();
			}
			
			// Clearing mAccount makes is_logined() and get_reg_id() report logged off, and lets a
			// later logon() run the password check again.
			RCSAppContext.getInstance().mAccount = null;
			RCSAppContext.getInstance().setSelfContact(null);
			RCSAppContext.getInstance().loadDataFlag = true;
			RegApi.inst().setAcpState(RegApi.AcpState.ACP_EMPTY);
			UserAccountDAO.updateStatus(context.getContentResolver());
			RCSAppContext.getInstance().logoff();
			
			//当前会话
			if ( RCSAppContext.getInstance().getSessionManagerNoCreate() != null) {
				if (IMControl.inst() != null) {
					RCSSession session = IMControl.inst().getCurrentSession();
					if ( session != null) {
						// Type 0 removes the current contact session by user id, 2 removes the
						// current group, 6 removes the current public account; any other type
						// leaves the current session alone before the whole list is cleared.
						if (session.getSessionType() == 0) {
							if (session.getContact() != null) {
								IMControl.inst().removeCurrentSession(session.getContact().getUserId(), null);
								
							}
						}
						else if (session.getSessionType() == 2) {
							if (session.getGroup() != null) {
	
								IMControl.inst().removeGroupAsCurrentSession(session.getGroup());
							}
						}
						else if ((session.getSessionType() == 6)) {
							if (session.getPublicAccount() != null) {							
								if (Publics.inst() != null) {
									Publics.inst().removePublicAsCurrentSession(session.getPublicAccount());
								}							
							}					
						}						
					}
				}
				//移除所有的会话列表				
				RCSAppContext.getInstance().getSessionManager().clear();
			}
			
			if (RCSAppContext.getInstance().getMessageManagerNoCreate() != null) {
				RCSAppContext.getInstance().getMessageManager().clear();
			}

			// Resets block-list version, log-off and force-upgrade messages and flags,
			// null-checking each settings object first.
			if (RCSAppContext.getInstance().getSettingManager() != null) {
				if (RCSAppContext.getInstance().getSettingManager().getUserSetting() != null) {
					RCSAppContext.getInstance().getSettingManager().getUserSetting().setBlockListVersion(0L);
				}
				if (RCSAppContext.getInstance().getSettingManager().getCommonSetting() != null) {
					RCSAppContext.getInstance().getSettingManager()
							.getCommonSetting().setLogOffErrorMsg("");
					RCSAppContext.getInstance().getSettingManager()
							.getCommonSetting().setIsShowLogOffErrorMsg(false);
					RCSAppContext.getInstance().getSettingManager().getCommonSetting()
							.setIsShowForceUpgradeErrorMsg(false);
					RCSAppContext.getInstance().getSettingManager().getCommonSetting()
							.setForceUpgradeDownloadUrl("");
					RCSAppContext.getInstance().getSettingManager().getCommonSetting()
							.setForceUpgradeErrorMsg("");
				}
			}
		}
		catch (Exception e) {
			// Any exception ends the remaining steps and is only logged; the caller is not told.
			Trace.T("logoff error: " + e);
		}

	}
	
	/**
	 * 向接入侧登录是否成功
	 */
	public boolean is_logined() {
		// Needs both an account object and a positive userId, so a userId of 0 or below counts as
		// not logged on.
		boolean flag =  RCSAppContext.getInstance().mAccount != null && RCSAppContext.getInstance().mAccount.userId > 0;
		Trace.T(flag ? "true" : "false");
		return flag;
	}
	
	public boolean is_init_finished() {
		return RCSAppContext.getInstance().mActiveUserInitFlag;
	}
	
	/**
	 * 获取后台服务的连接状态
	 */
	public byte get_connect_state() {
		byte flag = RCSAppContext.getInstance().getAidlManager().getConnectState();
		Trace.T(flag);
		return flag;
	}	
	
	/**
	 * 获取channelid
	 */
	public String get_channel_id() {
		return UserAccountDAO.getChannelID();
	}
	
	/**
	 * 获取当前登录账号的名称，未登录时返回空串
	 */
	public String get_reg_id() {
		// Returns the account's name field, or an empty string when no account is held.
		return RCSAppContext.getInstance().mAccount != null ? RCSAppContext.getInstance().mAccount.name : "";
	}
	
	/**
	 * 获取保存的用户的id
	 */
	public long get_saved_reg_id() {
		UserAccount account = UserAccountDAO.getActiveUser(null);
		if(account==null){
			// 0 when no active user is stored.
			return 0;
		}else{
			return account.userId;
		}
	}	

	public void on_forground_activation(Intent intent) {
		String type = intent.getAction();
		final Bundle extras = intent.getExtras();
		Trace.T(type);
		if (type.equals("com.obvalin.teatalk.invoke_foreground.avinvite")) {
			// Only the avinvite action is handled: the invite broadcast with the intent's extras
			// is sent 1000 ms later through a Handler of the calling thread.
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					Trace.T();
					RCSAppContext.getInstance().getBroadcast().sendBroadcast("NOTIFY_AV_SESSION_INVITED", 1048576, extras);
					
				}
			}, 1000);
		}
		
	}
	
	/**
	 * Both registered actions trigger logoff() with the core context; action, msg and bundle are
	 * only logged. It is registered only by initialize_sdk.
	 */
	SDKReceiver receiver = new SDKReceiver() {
		
		@Override
		public void onReceive(String action, int msg,
				Bundle bundle) {
			Trace.T(action);
			logoff(RCSAppContext.getInstance().getContext());
		}
		
		@Override
		public void onAddAction(IntentFilter filter) {
			filter.addAction("NOTIFY_LOG_OFF");
			filter.addAction("NOTIFY_LOG_OUT");
		}
	};
	
	public boolean initialize_core_service(Context context) {
		// Only the first call creates the service application; later calls return false.
		if ( serviceApplication != null ) {
			Trace.T("cancel repeat service init");
			return false;
		}
		
		// If DirectoryBuilder.ROOT_NAME is still null, the process exits with -1 instead of
		// continuing.
		if(DirectoryBuilder.ROOT_NAME==null){
			Trace.T("没有在Application的onCreate()函数调用sdk的初始化，导致错误退出");
			System.exit(-1);
		}
		
		Trace.T();
		serviceApplication = new RCSApplication();
		// The context is cast to Application, so another kind of context throws
		// ClassCastException.
		serviceApplication.initialize_by_service((Application)context);	
		return true;
	}

	public boolean initialize_sdk(Context context , String uiProcessName) {
		// A repeat call, or a null or non-Application context, returns false before any state
		// changes.
		if ( coreApplication != null ) {
			Trace.T("cancel repeat sdk init");
			return false;
		}
		else if (context == null || Application.class.isInstance(context) == false) {
			Trace.T("error invalid param: context must be Application");
			return false;
		}
		String processName = ProcessUtil.getProcessName(context);
		// A null or empty uiProcessName defaults to the package name, which is the name of the
		// app's default process.
		if (uiProcessName == null || uiProcessName.length() == 0) {
			uiProcessName = context.getPackageName();
		}
		// Root name and PROCESS_MAIN are set before the process check, so they change even in
		// processes that then return false.
		DirectoryBuilder.updateRootName(context,"icbcim");
		Const.ProcessName.PROCESS_MAIN = uiProcessName;	
		
		Trace.T("process: " + processName + "  ui: " + uiProcessName);
		// For example, in a process named pkg:remote with uiProcessName pkg the names differ, so
		// it returns false without creating coreApplication or registering the receiver.
		if (uiProcessName != null && (processName == null || processName.equals(uiProcessName) == false) ) {
			Trace.T("not ui process");
			return false;
		}			
		
		Trace.T();
		
		coreApplication = new RCSApplication();
		coreApplication.initialize_by_sdk((Application)context.getApplicationContext());	
		
		// IMControl is initialized whatever isVoipEnabled returns.
		if (SDKProfile.isVoipEnabled()) {
			IMControl.initialize();
		}
		else {
			IMControl.initialize();
		}
		//判断是否可以加载通讯录组件
		if (SDKProfile.isContactsEnabled()) {
			Contacts.initialize();
		}
		//判断是否可以加载群组组件
		if (SDKProfile.isGroupEnabled()) {
			Groups.initialize();
		}
		if (SDKProfile.isOrganizeEnabled()) {
			Organizes.initialize();
		}
		if (SDKProfile.isOrganizeNotifyEnabled()){
			OrgNotifys.initialize();
		}
		
		if (SDKProfile.isSocialEnabled()) {
			SocialCircles.initialize();
		}
		
		if (SDKProfile.isPublicEnabled()) {
			Publics.initialize();
		}
		//收藏夹代码入口
		if (SDKProfile.isFavoriteMsgEnabled()) {
			FavoriteMsgs.initialize();
		}
		if (SDKProfile.isBuriedPointEnabled()) {
			BuriedPoints.initialize();
		}
		
		//登录密码修改和消息提醒
		if (SDKProfile.isSettingMsgAndPaws()) {
			SettingMsgAndPaws.initialize();
		}	
		
		//检测是否开通设备组
		if (SDKProfile.isOpenDevice()) {
			Devices.initialize();
		}	

		// Registered last, after the modules; regReceiver does nothing if already registered or
		// the broadcast helper is missing.
		receiver.regReceiver();
		return true;
	}
	
	/**
	 * 设置 nav 服务器地址和 acp 服务器地址
	 * @param nav
	 * @param acp
	 */
	public boolean setServerAddr(String nav , String acp) {
		// Each address needs a colon after at least one character: host:port passes, while :port
		// or a string without a colon fails.
		if (nav == null || nav.length() == 0 || nav.indexOf(':') <= 0) {
			Trace.T(nav + " nav addr error");
			return false;
		}
		if (acp == null || acp.length() == 0 || acp.indexOf(':') <= 0) {
			Trace.T(nav + " nav addr error");
			return false;
		}
		// Only the slot for the current env_key is replaced; other environments keep their
		// addresses.
		SystemParamsConfig.NAV_ADDRESS_ARRAY[SystemParamsConfig.env_key] = nav;
		SystemParamsConfig.ACP_ADDRESS_ARRAY[SystemParamsConfig.env_key] = acp;
		Trace.T("nav addr: " + nav + " acp addr: " + acp);
		return true;
	}
	
	
	/**
	 * true returns the nav address and false the acp address, both for the current env_key.
	 */
	public String getServerAddr(boolean nav) {
		return nav ? SystemParamsConfig.NAV_ADDRESS_ARRAY[SystemParamsConfig.env_key] : SystemParamsConfig.ACP_ADDRESS_ARRAY[SystemParamsConfig.env_key];
	}	

	/**
	 * 设置通知中心参数
	 * @param key
	 * @param bd
	 */
	public void putNotificationCenterParams(String key,Bundle bd){
		RCSAppContext.getInstance().getAidlManager().putNotificationCenterParams(key,bd);
	}
	/**
	 * 设置消息提醒
	 * @param key
	 */
	public void setMessageNotificationCenter(String key){		
		// The three notification setters differ only in the fixed type code passed with the key: 1
		// here, 3 for social content, 2 for social friends.
		RCSAppContext.getInstance().getAidlManager().setNotificationCenter(key, 1);
	}
	
	/**
	 * 设置社交内容提醒
	 * @param key
	 */
	public void setSocialContentNotificationCenter(String key){
		RCSAppContext.getInstance().getAidlManager().setNotificationCenter(key, 3);
	}


	/**
	 * 设置社交好友提醒
	 * @param key
	 */
	public void setSocialFriendsNotificationCenter(String key){
		RCSAppContext.getInstance().getAidlManager().setNotificationCenter(key, 2);
	}

	
	public void setLogOpen(boolean open) {
		RCSAppContext.getInstance().getAidlManager().setLogOpen(open);
		// The flag is sent through the AIDL manager and also sets FinLog's static level: 0 when
		// open, 4 when closed.
		if ( open ) {
			FinLog.setStcLevel(0);
		}
		else {
			FinLog.setStcLevel(4);
		}
	}
	
	/**
	 * Each is set at most once by its initializer; coreApplication marks a UI process, and
	 * serviceApplication, read by is_service(), marks a core-service process.
	 */
	private RCSApplication coreApplication;
	private RCSApplication serviceApplication;
	
	public boolean is_service() {
		return serviceApplication != null;
	}
	
}
