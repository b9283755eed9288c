/*
 * Runs the process-wide messaging client that sits behind the CinClientAidl stub, keeping one
 * static _instance that many handler and service classes receive through their initialize calls.
 * newInstance and createClient build that instance with its user, event and wake lock.
 * newAvMessageClient builds one with a placeholder user and nothing else, and init registers an
 * existing client with the handlers. Outgoing requests pass through createTransaction to the
 * remote CinSocketAidl service, tagged with the code that initRegisterCallback obtained. Results
 * return through callBack, which restores the event and state object from eventMap and either
 * notifies the socket callback or queues the transaction on CinSocketHandlerThreadPool.
 * calltoevent dispatches a transaction by its type to response, failure, timeout or
 * incoming-request handling.
 */
package com.dalnetix.cinclient;

import android.os.RemoteException;

import com.dalnetix.aidl.CinClientAidl;
import com.dalnetix.aidl.CinSocketAidl;
import com.dalnetix.aidl.CinSocketProxy;
import com.dalnetix.av.AVReceived;
import com.dalnetix.chatrecord.ChatRecordUpDown;
import com.dalnetix.chatrecord.Favoriteadd;
import com.dalnetix.cinclient.dialog.CinDialog;
import com.dalnetix.cinclientsocial.CinEmptyTracer;
import com.dalnetix.cinclientsocial.CinTracer;
import com.dalnetix.cinclient.dialog.CinDialogManager;
import com.dalnetix.cinclient.dialog.CinFetionDialog;
import com.dalnetix.cinclient.dialog.CinGroup;
import com.dalnetix.cinclient.dialog.ClientImage;
import com.dalnetix.cinclient.dialog.ClientLog;
import com.dalnetix.cinclient.dialog.ClientMessage;
import com.dalnetix.cinclient.dialog.ClientVoice;
import com.dalnetix.cinclient.handler.CinClientBigPublicMessageHandler;
import com.dalnetix.cinclient.handler.CinClientFileHandler;
import com.dalnetix.cinclient.handler.CinClientGroupHandler;
import com.dalnetix.cinclient.handler.CinClientGroupMessageHandler;
import com.dalnetix.cinclient.handler.CinClientImageHandler;
import com.dalnetix.cinclient.handler.CinClientMessageHandler;
import com.dalnetix.cinclient.handler.CinClientVoiceHandler;
import com.dalnetix.cinclient.handler.CinDPNotify;
import com.dalnetix.cinclient.handler.CinNotify;
import com.dalnetix.cinclient.handler.CinReadReplyHandler;
import com.dalnetix.cinclient.handler.CinReplyHandler;
import com.dalnetix.cinclient.handler.CinTypingHandler;
import com.dalnetix.cinclient.service.CinFile;
import com.dalnetix.cinclient.service.CinInvite;
import com.dalnetix.cinclient.service.CinLBS;
import com.dalnetix.cinclient.service.CinLastVisitor;
import com.dalnetix.cinclient.service.CinLogonImage;
import com.dalnetix.cinclient.service.CinNote;
import com.dalnetix.cinclient.service.CinPicCode;
import com.dalnetix.cinclient.service.CinPortrait;
import com.dalnetix.cinclient.service.CinReport;
import com.dalnetix.cinclient.service.CinSayHi;
import com.dalnetix.cinclient.service.CinTheme;
import com.dalnetix.cinclient.service.CinUser;
import com.dalnetix.cinclient.service.CinUserComplaint;
import com.dalnetix.cinclient.service.CinVoiceMood;
import com.dalnetix.cinclient.service.ColorCloud;
import com.dalnetix.cinclient.service.GetGroupList;
import com.dalnetix.cinclient.service.GetLogonImageList;
import com.dalnetix.cinclient.service.GetThemeList;
import com.dalnetix.cinclient.service.GetVoiceMood;
import com.dalnetix.cinclient.service.IMLog;
import com.dalnetix.cinclient.service.PreciseSearch;
import com.dalnetix.cinclient.service.TakePortrait;
import com.dalnetix.cinclient.service.UpdateSelfCard;
import com.dalnetix.cinclient.service.VisitingCardHandler;
import com.dalnetix.cinclient.service.adsense.CinAdsense;
import com.dalnetix.cinclient.service.contact.ContactMatching;
import com.dalnetix.cinclient.service.contact.UrapportContactHandler;
import com.dalnetix.cinclient.service.discoveryplatform.CinRobot;
import com.dalnetix.cinclient.service.discoveryplatform.CinRobotChallenge;
import com.dalnetix.cinclient.service.discoveryplatform.CinRobotInfoHandler;
import com.dalnetix.cinclient.service.discoveryplatform.CinRobotRandomKey;
import com.dalnetix.cinclient.service.emoticon.EmoticonImage;
import com.dalnetix.cinclient.service.emoticon.EmoticonList;
import com.dalnetix.cinclient.service.event.Event4KeepAlive;
import com.dalnetix.cinclient.service.publicaccount.PublicAccountManager;
import com.dalnetix.cinclient.socket.CinSocketHandlerThreadPool;
import com.dalnetix.cinclient.socket.ICinSocketCallback;
import com.dalnetix.cinclient.util.CinLogonEvent;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.CinTransactionEvent;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransactionsocial.cinmessage.CinMessageParser;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.dalnetix.util.IdUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 客户端主类。
 */



public class CinClient extends CinClientAidl.Stub {
	
	/**
	 * Shared by all instances because it is static. It starts as an empty tracer and is replaced
	 * only through setTracer.
	 */
	private static CinTracer tracer = new CinEmptyTracer();

	/**
	 * Set by connect and by the two-argument disconnect when a service is present. callBack checks
	 * it for null before reporting types 5, 6 and 4, so those results are dropped until connect
	 * has run.
	 */
	public ICinSocketCallback callback;
	/**
	 * Holds the value last returned by service.registerCallback and is passed into every
	 * CinTransaction built for the service. createTransaction refreshes it by registering again
	 * when the service returns no transaction.
	 */
	public static int code;
	static int defaultTimeout = 6000;
	/**
	 * createClient builds a new client only while this is null. newInstance clears it first so
	 * that a fresh client is built, and init overwrites it with the receiving client.
	 */
	public static CinClient _instance;
	/**
	 * Assigned only when createClient builds a new instance. release, isHeld and acquire delegate
	 * to it, so they need a client built that way with a non-null lock.
	 */
	private static ICinWakeLock wakeLock;
	private CinUser _user;
	/**
	 * Built lazily by getToSelfHeader and then reused.
	 */
	private CinHeader toSelfHeader;
	/**
	 * Static, so every instance shares the same remote service. When it is null, connect reports
	 * connectFailed, disconnect reports disconnected, and createTransaction returns a transaction
	 * that is never handed to a service.
	 */
	public static CinSocketAidl service = null;
	/** CinClient 里面只有此构造函数 */
	private  CinClient(CinUser _user) {
		// Runs on every construction, so the parser is initialized before any client can create or
		// receive transactions.
		CinMessageParser.initialize();
		this._user=_user;
	}

	/**
	 * Set to true only when createClient builds a new instance, and set to false by stopProcess.
	 */
	private static boolean mainProcessRunning; // 主进程是否正在运行

	private CinClientEvent event;

    /**核块标志*/
	private boolean coreFlag = false;
	/**
	 * The flag can only be switched on. Until it is, calltoevent ignores incoming requests of type
	 * 7 and sends them no response.
	 */
	public void setCoreFlag() {
		coreFlag = true;
	}
	public boolean getCore() {
		return coreFlag;
	}

	public void initRegisterCallback(CinSocketAidl _service) throws RemoteException
	{
		// The returned code is stored statically and attached to each transaction created
		// afterwards, so this call must come before createTransaction is used with the service.
		code = _service.registerCallback(this);
		IMLog.logInFile("CinClient", "CinClient initRegisterCallback  : " + code);

	}
	/**
	 * Returns any existing instance unchanged. Otherwise it builds one whose user has id -1 and
	 * sets no event, no wake lock and no handler registration. init can register the handlers
	 * afterwards, but needToRegister still needs an event, which this path never sets.
	 */
	public  synchronized static CinClient newAvMessageClient(){
		if(_instance!=null)
		{
			return _instance;
		}
		_instance= new CinClient(new CinUser(-1L, null, null, 0L));
		return _instance;
		
	}
	

	/**
	 * 创建一个 CinClient 对象并返回
	 * 
	 * @param user
	 *            用户对象
	 */
	public synchronized static CinClient newInstance(CinUser user, CinClientEvent event, ICinWakeLock wakeLock) {
		// Dropping the old reference makes createClient take its build branch, so the caller
		// always receives a newly constructed client with the given user, event and lock.
		if (_instance != null) {
			
		    IMLog.logInFile("CinClient","instance  newinstance   hashCode : " + _instance.hashCode());
			_instance = null;
		}
		return createClient(user, event, wakeLock);
	}
	/**
	 * Makes this client the singleton and hands it to the same handler sequence as createClient,
	 * passing user to the classes that take one. It does not set the event or the wake lock.
	 */
	public void init(CinUser user){
		_instance = this;
		
		CinUser.initialize(_instance);
		CinNotify.initialize(_instance);
		CinDPNotify.initialize(_instance);
		CinTypingHandler.initialize(_instance);
		CinDialog.initialize(_instance);
		CinFetionDialog.initialize(_instance);
		CinGroup.initialize(_instance);
		CinClientMessageHandler.initialize(_instance);
		CinClientGroupMessageHandler.initialize(_instance);
		CinClientImageHandler.initialize(_instance, user);
		CinClientVoiceHandler.initialize(_instance, user);
		CinClientFileHandler.initialize(_instance, user);
		ContactMatching.initialize(_instance);
		ClientLog.initialize(_instance, user);
		ClientMessage.initialize(_instance, user);
		ClientImage.initialize(_instance, user);
		ClientVoice.initialize(_instance, user);
		ContactMatching.initialize(_instance);
		UrapportContactHandler.initialize(_instance);
		PublicAccountManager.initialize(_instance);
		VisitingCardHandler.initialize(_instance);
		TakePortrait.initialize(_instance);
		CinLBS.initialize(_instance);
		CinNote.initialize(_instance);
		CinPicCode.initialize(_instance);
		CinPortrait.initialize(_instance);
		CinVoiceMood.initialize(_instance);
		CinRobot.initialize(_instance);
		PreciseSearch.initialize(_instance);
		CinTheme.initialize(_instance);
		GetThemeList.initialize(_instance);
		CinReport.initialize(_instance);
		CinLogonImage.initialize(_instance);
		GetLogonImageList.initialize(_instance);
		GetVoiceMood.initialize(_instance);
		CinReplyHandler.initialize(_instance);
		CinReadReplyHandler.initialize(_instance);
		GetGroupList.initialize(_instance);
		CinClientGroupHandler.initialize(_instance);
		CinSayHi.initialize(_instance);
		CinRobotInfoHandler.initialize(_instance);
		CinRobotChallenge.initialize(_instance);
		CinRobotRandomKey.initialize(_instance);
		ColorCloud.initialize(_instance);
		CinAdsense.initialize(_instance);
		CinFile.initialize(_instance);
		CinUserComplaint.initialize(_instance);
		CinLastVisitor.initialize(_instance);
		CinInvite.initialize(_instance);
		UpdateSelfCard.initialize(_instance);
		EmoticonList.initialize(_instance);
		EmoticonImage.initialize(_instance);
		ChatRecordUpDown.initialize(_instance);
		Favoriteadd.initialize(_instance);
		CinClientBigPublicMessageHandler.initialize(_instance);
	
	}
	/**
	 * Synchronized and static, so two callers cannot both build an instance. If one already
	 * exists, the user, event and wakeLock arguments are ignored and the existing client is
	 * returned.
	 */
	private synchronized static CinClient createClient(CinUser user,CinClientEvent event,ICinWakeLock wakeLock){
		if (user != null) {
			
		    IMLog.logInFile("CinClient", "initialize " + user.hashCode());
			
		}else{
			
		    IMLog.logInFile("CinClient", "initialize  user is null");
		}
		if (_instance == null) {
			CinClient.wakeLock = wakeLock;
			mainProcessRunning = true;
			_instance= new CinClient(user);
			// The event is set before any handler receives the instance, so handlers see a client
			// whose getEvent already works.
			_instance.setEvent(event);
			
			IMLog.logInFile("CinClient","instance   null   hashCode : " + _instance.hashCode());

			// Each handler class keeps the client it is given here. Registration happens right
			// after construction and before any connect call.
			CinUser.initialize(_instance);
			CinNotify.initialize(_instance);
			CinDPNotify.initialize(_instance);
			CinTypingHandler.initialize(_instance);
			CinDialog.initialize(_instance);
			CinFetionDialog.initialize(_instance);
			CinGroup.initialize(_instance);
			CinClientMessageHandler.initialize(_instance);
			CinClientGroupMessageHandler.initialize(_instance);
			CinClientImageHandler.initialize(_instance,user);
			CinClientVoiceHandler.initialize(_instance,user);
			CinClientFileHandler.initialize(_instance,user);
			ContactMatching.initialize(_instance);
			ClientLog.initialize(_instance,user);
			ClientMessage.initialize(_instance,user);
			ClientImage.initialize(_instance,user);
			ClientVoice.initialize(_instance,user);
			ContactMatching.initialize(_instance);
			UrapportContactHandler.initialize(_instance);
			PublicAccountManager.initialize(_instance);
			VisitingCardHandler.initialize(_instance);
			TakePortrait.initialize(_instance);
			CinLBS.initialize(_instance);
			CinNote.initialize(_instance);
			CinPicCode.initialize(_instance);
			CinPortrait.initialize(_instance);
			CinVoiceMood.initialize(_instance);
			CinRobot.initialize(_instance);
			PreciseSearch.initialize(_instance);
			CinTheme.initialize(_instance);
			GetThemeList.initialize(_instance);
			CinReport.initialize(_instance);
			CinLogonImage.initialize(_instance);
			GetLogonImageList.initialize(_instance);
			GetVoiceMood.initialize(_instance);
			CinReplyHandler.initialize(_instance);
			CinReadReplyHandler.initialize(_instance);
			GetGroupList.initialize(_instance);
			CinClientGroupHandler.initialize(_instance);
			CinSayHi.initialize(_instance);
			CinRobotInfoHandler.initialize(_instance);
			CinRobotChallenge.initialize(_instance);
			CinRobotRandomKey.initialize(_instance);
			ColorCloud.initialize(_instance);
			CinAdsense.initialize(_instance);
			CinFile.initialize(_instance);
			CinUserComplaint.initialize(_instance);
			CinLastVisitor.initialize(_instance);
			CinInvite.initialize(_instance);
			UpdateSelfCard.initialize(_instance);
			EmoticonList.initialize(_instance);
			EmoticonImage.initialize(_instance);
			ChatRecordUpDown.initialize(_instance);
			Favoriteadd.initialize(_instance);
			CinClientBigPublicMessageHandler.initialize(_instance);
		}
		
		IMLog.logInFile("CinClient","instance   return   hashCode : " + _instance.hashCode());
		return _instance;
	}

	/**
	 * 停止所有进程
	 */
	public synchronized static void stopProcess() {
		// Clears the running flag before stopping the handler pool that queued callbacks run on.
		mainProcessRunning = false;
		CinSocketHandlerThreadPool.stop();
	}

	/**
	 * 主进程是否正在运行
	 */
	public static boolean isMainProcessRunning() {
		return mainProcessRunning;
	}
	private void setEvent(CinClientEvent event) {
		this.event = event;
	}
	public CinClientEvent getEvent(){
		return this.event;
	}
	/**
	 * Delegates to the manager installed by setDialogManger. The same holds for getGroupIndex,
	 * getFetion and getGroup with their own managers.
	 */
	public synchronized CinDialog getDialog(Long Id) {
		return dialogManager.get(Id);
	}
	
	public synchronized long getGroupIndex(long id) {
		return dialogManager.getGroupIndex(id);
	}
	public synchronized CinFetionDialog getFetion(Long Id){
		return fetionDialogManager.get(Id);
	}
	public synchronized CinGroup getGroup(Long Id){
		return groupDialogManager.get(Id);
	}
	private String clientVersion;
	public String getClientVersion() {
		return clientVersion;
	}
	
	public void setClientVersion(String clientVersion) {
		this.clientVersion = clientVersion;
	}
	private Long oemTag;
	private Long clientAbility;
	
	public Long getOemTag() {
		return oemTag;
	}
	public void setOemTag(Long oemTag) {
		this.oemTag = oemTag;
	}
	public Long getClientAbility() {
		return clientAbility;
	}
	public void setClientAbility(Long clientAbility) {
		this.clientAbility = clientAbility;
	}
	private CinDialogManager<CinDialog> dialogManager;
	private CinDialogManager<CinFetionDialog> fetionDialogManager;
	private CinDialogManager<CinGroup> groupDialogManager;
	public CinDialogManager<CinDialog> getDialogManager() {
		return dialogManager;
	}
	public CinDialogManager<CinFetionDialog> getFetionDialogManager() {
		return fetionDialogManager;
	}
	public CinDialogManager<CinGroup> getGroupDialogManager() {
		return groupDialogManager;
	}
	public void setDialogManger(CinDialogManager<CinDialog> dialogManager) {
		this.dialogManager = dialogManager;
	}
	public void setFetionDialogManager(
			CinDialogManager<CinFetionDialog> fetionDialogManager) {
		this.fetionDialogManager = fetionDialogManager;
	}
	public void setGroupDialogManager(
			CinDialogManager<CinGroup> groupDialogManager) {
		this.groupDialogManager = groupDialogManager;
	}
	/** 连接服务器 */
	public void connect(String address, int port, int timeout,ICinSocketCallback callback) throws RemoteException {
		// The callback is stored before the remote call so that the later connected or failed
		// result from callBack reaches it. Without a service, failure is reported at once, on the
		// calling thread.
		this.callback = callback;
		if(service!=null){
			service.connect(address, port, timeout);
		}else
		{
			IMLog.logInFile("test==login", "service is null  connectFailed");
			this.callback.connectFailed();
		}
	}

	public boolean isIp(String ipAddress) {
		String str = ipAddress.trim();
		if (str.matches("\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}")) {
			String[] ip = str.split("\\.");
			if (Integer.parseInt(ip[0]) <= 255 && Integer.parseInt(ip[1]) <= 255 && Integer.parseInt(ip[2]) <= 255 && Integer.parseInt(ip[3]) <= 255)
				return true;
		}
		return false;
	}

	/**
	 * Resolves a host name, or parses a literal address, and returns the numeric address text. An
	 * empty string is returned when the name cannot be resolved.
	 */
	public String GetInetAddress(String host) {
		try {
			InetAddress inetAdress = InetAddress.getByName(host);
			return inetAdress.getHostAddress();
		} catch (UnknownHostException e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * 登录
	 */
	public void logon(byte[] key, CinLogonEvent event) {
		// Delegates to the CinUser given at construction, so a client from newAvMessageClient logs
		// on with its placeholder user.
		_user.logon(key, event);
	}

	/**
	 * 登出
	 */
	public void logoff() {
		// After logoff returns, the calling thread blocks for 500 ms. An interruption during that
		// sleep is swallowed.
		_user.logoff();
		try {
			Thread.sleep(500);
		} catch (Exception e) {
		}
	}

	public static CinTracer getTracer() {
		return tracer;
	}

	public static void setTracer(CinTracer tracer) {
		CinClient.tracer = tracer;
	}

	public CinHeader getToSelfHeader() {
		// Built from the user id on the first call and cached. A later change to the user's id
		// does not alter the header returned here.
		if (toSelfHeader == null) {
			toSelfHeader = new CinHeader((byte) 2, _user.getUserId());
		}
		return toSelfHeader;
	}

	/**
	 * 断开Socket
	 */
	public synchronized void disconnect(boolean force) throws RemoteException {
		// Without a service, the stored callback is notified directly, so connect must already
		// have set it.
		if(service!=null){
			service.disconnect(force);
		}
		else
		{
			callback.disconnected();
		}
	}
	/**
	 * The given callback replaces the stored one only when a service exists. Otherwise the
	 * previously stored callback receives disconnected.
	 */
	public synchronized void disconnect(boolean force,ICinSocketCallback callback) throws RemoteException {
		if(service!=null){
			this.callback = callback;
			service.disconnect(force);
		}
		else
		{
			this.callback.disconnected();
		}
	}

	public void release() {
		wakeLock.release();
	}

	/**
	 * 是否有锁
	 */
	public boolean isHeld() {
		return wakeLock.isHeld();
	}

	/**
	 * 上锁
	 */
	public void acquire() {
		wakeLock.acquire();
	}

	/**
	 * 是否正在连接状态
	 */
	public boolean isConnecting() {
		// The socket is the one CinSocketProxy holds in this process. Without one, this reports
		// false rather than failing. isConnected and isSocketAuthorized do the same.
		return CinSocketProxy.cinSocket != null && CinSocketProxy.cinSocket.isConnecting();
	}

	/**
	 * 是否连接
	 */
	public boolean isConnected() {
		return CinSocketProxy.cinSocket != null && CinSocketProxy.cinSocket.isConnected();
	}

	/**
	 * 保持连接
	 */
	public boolean keepAlive(final Event4KeepAlive keepAliveListener) throws RemoteException  {
		// Sends request method 7 with header 13 set to 4. On a response, header 21 is read as
		// server time, or 0 when it is absent. The listener gets failure code 1 for a send failure
		// or a missing transaction, and code 2 for a timeout.
		CinRequest request = new CinRequest((byte) 7);
		request.addHeader(new CinHeader((byte) 13, (long) 4));
		CinTransaction transaction = createTransaction(request, new CinTransactionEvent() {
			public void onResponseReceived(CinTransaction transaction) {
				IMLog.logInFile("test==login", " keepAlive ok ...");
				long serverTime = transaction.response().containsHeader((byte) 21) ? transaction.response().getHeader((byte) 21).getInt64() : 0;
				keepAliveListener.onKeepAliveOK(serverTime);
			}

			public void onSendFailed(CinTransaction transaction) {
				IMLog.logInFile("test==login", " keepAlive sendfailed ...");
				keepAliveListener.onKeepAliveFailed(1);
			}

			public void onTimeout(CinTransaction transaction) {
				IMLog.logInFile("test==login", " keepAlive sendfailed ...");
				keepAliveListener.onKeepAliveFailed(2);
			}
		});
		// createTransaction returns null when the remote call threw RemoteException, so failure
		// code 1 is reported and no send is attempted.
		if (transaction == null) {
			keepAliveListener.onKeepAliveFailed(1);
			return false;
		}
		// The listener is also attached as the transaction's state object.
		transaction.setStateObject(keepAliveListener);
		IMLog.logInFile("test==login", " keepAlive start ...");
		return transaction.sendKeepLive();

	}

	public void setAuthorized() {
	    try {
            // Needs service to be set. A RemoteException is printed and otherwise ignored.
            service.setAuthorized();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
	}
	
	public boolean isAuthorized() {
	    try {
           // Reports false whenever the remote call fails.
           return service.isAuthorized();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
	    return false;
	}

	public ICinWakeLock getWakeLock() {
		return wakeLock;
	}
	/**
	 * First, when the current user has a positive _channelIdHeader and the method is 2 or 14, a
	 * header-2 id that is neither a public nor a group id is replaced by IdUtils.toId2SDKId. Any
	 * exception during that rewrite is swallowed and leaves the request as it is. The transaction
	 * is then requested from the service, with one retry after re-registering when the service
	 * returns null.
	 */
	public CinTransaction createTransaction(CinRequest request, CinTransactionEvent event) {
		CinTransaction cinTransaction=null;
		try{
			if(_instance!=null&&_instance.getUser()!=null&& _instance.getUser()._channelIdHeader>0 && (request.getMethod()==2 || request.getMethod()==14)){
				// 发往普通用户的消息和图片，将接收方 id 转换为 SDK id
				if(request.containsHeader((byte) 2)){ 
					final long originalId = request.getHeader((byte) 2).getInt64();
					if(!CinHelper.isPublicId(originalId)&& !CinHelper.isGroupId(originalId)){
						final long sdkId = IdUtils.toId2SDKId(originalId);
						// Removing all header-2 entries before adding the converted one leaves
						// exactly one header 2 on the request.
						request.removeHeaders((byte) 2);
						request.addHeader(new CinHeader((byte) 2, sdkId));
					}
				}
			}
		}catch(Exception e){
		}
		if(service!=null){
			CinClient cinClient = this;
			// When called on a client that is not the current singleton, the transaction and any
			// re-registration use _instance instead.
			if (hashCode() != _instance.hashCode()){
				cinClient = _instance;
			}
			try {

				 cinTransaction = service.createTransaction(new CinTransaction(request, event,code));
				if(cinTransaction==null){
					// Registering again refreshes the static code before the single retry.
					code=service.registerCallback(cinClient);
					cinTransaction = service.createTransaction(new CinTransaction(request, event,code));
				}
				cinTransaction.setEvent(event);
				cinTransaction.setClient(cinClient);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}else
		{
			
			// Without a service, the transaction is tagged with this client's hashCode instead of
			// the registered code.
			return new  CinTransaction(request, event,this.hashCode());
		}
		return cinTransaction;

	}
	/**
	 * Keyed by a transaction's randomkey and holding its event at index 0 and its state object at
	 * index 1. callBack reads entries from it, and calltoevent removes an entry after a response,
	 * send failure or timeout has been delivered.
	 */
	private HashMap<Long, Object[]> eventMap = new HashMap<Long, Object[]>();

	public HashMap<Long, Object[]> getEventMap(){
		if(eventMap == null){
			  eventMap = new HashMap<Long, Object[]>();
		}
			
		return eventMap;
	}
	
	/**
	 * Static, and forwards to the current instance's event, so _instance must exist and have its
	 * event set.
	 */
	public static void needToRegister(long userId, String reason){
		
		_instance.getEvent().needToRegister(userId, reason);

	}

	/**
	 * 是否通过了Socket认证
	 */
	public boolean isSocketAuthorized() {
		return CinSocketProxy.cinSocket != null && CinSocketProxy.cinSocket.isAuthorized();
	}

	/**
	 * 获取用户Id
	 */
	public long getUserId() {
		// Returns -1 when the client has no user.
		if (_user != null)
			return _user.getUserId();
		return -1;
	}

	/**
	 * 获取发送队列大小
	 */
	public int getSendQueueSize() {
		// Unlike isConnected and the other socket queries, this has no null check, so it needs a
		// socket to be present in CinSocketProxy.
		return CinSocketProxy.cinSocket.getSendQueueSize();
	}
	public CinUser getUser() {
		return _user;
	}

	@Override
	public boolean callBack(int type,CinTransaction trans) throws RemoteException {

		// Restores the event and state object that eventMap holds for the transaction's randomkey
		// and binds the transaction to this client. Both are cleared when no entry exists, so
		// calltoevent then delivers nothing for types 1 to 3.
		if (trans != null) {
			Object[] eventObject = eventMap.get(trans.randomkey);
			trans.setClient(this);
			if (eventObject != null) {
				trans.setEvent((CinTransactionEvent) eventObject[0]);
				trans.setStateObject(eventObject[1]);
			} else {
				trans.setEvent(null);
				trans.setStateObject(null);
			}
		}

		// Types 5, 6 and 4 go to the socket callback, if one is set. Every other type is recorded
		// on the transaction and queued on the handler pool, which needs a non-null trans.
		switch (type) {
		case 5:
			if(null!=callback){
				callback.onconnected();
			}
			break;
		case 6:
			if(null!=callback){
				callback.connectFailed();
			}
			break;
		case 4:
			if(null!=callback){
				callback.disconnected();
			}
			break;
		default:
			trans.type=type;
			CinSocketHandlerThreadPool.addTask(null, trans);
			break;
		}
		// Returns true in every case, including when nothing was delivered.
		return true;
	}
	public void  calltoevent(CinTransaction transaction){

		// For types 1 to 3 the matching event method runs and the map entry is removed, but only
		// when an event is attached. Otherwise the entry stays in eventMap.
		switch (transaction.type) {
		case 1:
			if (transaction.getEvent() != null) {
				transaction.getEvent().onResponseReceived(transaction);
				eventMap.remove(transaction.randomkey);
			}
			break;
		case 2:
			if (transaction.getEvent() != null) {
				transaction.getEvent().onSendFailed(transaction);
				eventMap.remove(transaction.randomkey);
			}
			break;
		case 3:
			if (transaction.getEvent() != null) {
				transaction.getEvent().onTimeout(transaction);
				eventMap.remove(transaction.randomkey);
			}
			break;
		// Handles requests only when coreFlag is set, and replies to most methods with -128 after
		// the handler runs.
		case 7:
			if(coreFlag)
			{
				CinRequest request = transaction.request();
				switch (request.getMethod()) {
				case 2:
				case 17:
					// The group handler is used only when the request has no body and isGroup
					// accepts it. A handler exception turns the reply into -126.
					if(request.getBody()==null&&CinClientGroupMessageHandler.isGroup(request)){
						try {
							CinClientGroupMessageHandler.process(request, transaction);
							transaction.sendResponse((byte) -128);
						} catch (Exception e) {
							transaction.sendResponse((byte) -126);
						}
					} else {
						try {
							CinClientMessageHandler.process(request, transaction);
							transaction.sendResponse((byte) -128);
						} catch (Exception e) {
							e.printStackTrace();
							transaction.sendResponse((byte) -126);
						}
					}
					break;
				// The reply -128 is sent even when either handler throws.
				case 14:
					if(request.getBody()==null&&CinClientGroupMessageHandler.isGroup(request)){
						try {
							CinClientGroupMessageHandler.process(request, transaction);
						} catch (Exception e) {
						}
					} else {
						try {
							CinClientImageHandler.process(request, transaction);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					transaction.sendResponse((byte) -128);
					break;
				case 18:
					// The group path also requires isvoice. A group-path failure replies -126 and
					// returns, while a voice-handler failure still gets -128.
					if(request.getBody()==null&&CinClientGroupMessageHandler.isGroup(request) && CinClientVoiceHandler.isvoice(request)){
						try{
							CinClientGroupMessageHandler.process(request, transaction);}catch(Exception e){
								transaction.sendResponse((byte) -126); return;}
					}else{
						try{
							CinClientVoiceHandler.process(request, transaction);
						}catch (Exception e) {
							e.printStackTrace();
						}
					}
					transaction.sendResponse((byte) -128);
					break;
				case 22:
					// As with method 18, a group-path failure replies -126 and returns early,
					// while a file-handler failure still replies -128.
					if(request.getBody()==null&&CinClientGroupMessageHandler.isGroup(request)){
						try {
							CinClientGroupMessageHandler.process(request, transaction);
						} catch (Exception e) {
							transaction.sendResponse((byte) -126);
							return;
						}
					}else{
						try{
							CinClientFileHandler.process(request, transaction);
						}catch (Exception e) {
							e.printStackTrace();
						}
					}
					transaction.sendResponse((byte) -128);
					break;
				case 7:
					// 被服务器踢下线：关闭连接并通知重新登录
					if(request.getHeader((byte) 13).getValue()[0]==5){
						IMLog.logInFile("test==login", "logout socket close");
						if (CinSocketProxy.cinSocket!=null) CinSocketProxy.cinSocket.close();
						long userId = request.containsHeader((byte) 10) ? request.getHeader((byte) 10).getInt64() : 0;
						String reason = request.containsHeader((byte) 23) ? request.getHeader((byte) 23).getString() : null;
						AVReceived.receiveKickOffMessage();
						needToRegister(userId, reason);
					}
					break;
				case 10:
					try {
						// The handler receives the process's socket from CinSocketProxy rather
						// than the transaction.
						CinNotify.receive(request, CinSocketProxy.cinSocket);
					} catch (Exception e) {
						e.printStackTrace();
					}
					transaction.sendResponse((byte) -128);
					break;
				case 12:
					
					try {
						// No response is sent for method 12, even on success.
						CinTypingHandler.process(request, transaction);
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 51:
					try{ CinDPNotify.receive(request);}catch(Exception e){e.printStackTrace();}
					transaction.sendResponse((byte) -128);
					break;
				case 3:
					try {
						// Exceptions here are dropped without logging, and the reply is -128
						// either way.
						CinReplyHandler.process(request, transaction);
					} catch (Exception e) {
					}
					transaction.sendResponse((byte) -128);
					break;
				case 4:
					try {
						CinReadReplyHandler.process(request, transaction);
					} catch (Exception e) {
						e.printStackTrace();
					}
					transaction.sendResponse((byte) -128);
					break;
				case 16:
					try {
						CinClientGroupHandler.process(request, transaction);
					} catch (Exception e) {
						e.printStackTrace();
					}
					transaction.sendResponse((byte) -128);
					break;
				// Any method not listed above still receives -128, so every request that reaches
				// this branch is answered.
				default:
					transaction.sendResponse((byte) -128);
					break;
				}
			}
			break;
		default:
			break;
		}
	}
	
	
	/**
	 * Replaced wholesale by registerManagerInfo, which stores the caller's list itself, so later
	 * changes the caller makes to that list are visible here.
	 */
	public List<Long> managerIdList = new ArrayList<Long>();
	/*
	 * 注册群管理员的id
	 */
	public void registerManagerInfo(ArrayList<Long> managerInfo) {
		// Accepts null. getManagerInfo and clearManagerInfo replace a null list with an empty one,
		// and managerInfoFilter treats it as empty.
		managerIdList = managerInfo;
	}

	/*
	 * 获取群管理员的id
	 */
	public List<Long> getManagerInfo() {
		if(managerIdList == null)
			managerIdList = new ArrayList<Long>();
		return managerIdList;
	}

	/*
	 * 清除所有群管理员的id
	 */
	public void clearManagerInfo() {
		if (managerIdList == null)
			managerIdList = new ArrayList<Long>();
		managerIdList.clear();
	}

	/*
	 * 根据id值，查询集合中是否有此id
	 */
	public boolean managerInfoFilter(long id) {
		if (null == managerIdList)
			return false;
		// The long id is autoboxed to Long, so membership is decided by Long.equals on the stored
		// values.
		if (managerIdList.contains(id)) {
			return true;
		}
		return false;

	}
}
