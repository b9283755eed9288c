/*
 * Drives the socket connection used for logon and reacts to its connection events. connect and
 * reconnect read a host:port endpoint from the common settings and open the core's shared client
 * with this object as callback. onconnected then fills a reusable user record from the active
 * account, the language setting and the device, and starts a logon challenge through a broker;
 * with no active account it disconnects and clears the shared client instead. disconnected and
 * connectFailed drop the network state to 0 and either schedule a retry alarm or, when the network
 * is judged bad, reset the retry count and set the state to -1.
 */
package com.obvalin.teatalk.core.worker;

import android.content.Intent;

import com.dalnetix.cinclient.socket.ICinSocketCallback;
import com.dalnetix.cinclientsocial.CinClient;
import com.dalnetix.cinclientsocial.brokers.LogonBroker;
import com.dalnetix.cinclientsocial.entity.CinUser;
import com.dalnetix.cinclient.CinHelper;
import com.android.api.utils.FinLog;
import com.android.api.utils.android.DeviceUtil;
import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalk.core.event.CinClientEventImpl;
import com.obvalin.teatalk.manager.InternationalManager;
import com.obvalin.teatalk.model.UserAccount;
import com.obvalin.teatalk.receiver.FinAlarmReceiver;

import java.util.Locale;

public class LogonWorker implements ICinSocketCallback
{
    /**
     * Created once per worker and overwritten on each onconnected, so values from an earlier
     * connection are replaced rather than merged.
     */
    private CinUser cinUser;
    CinClientEventImpl clientEvent;

    public LogonWorker()
    {
        this.cinUser = new CinUser();
        this.clientEvent = new CinClientEventImpl();
    }

    
    /**
     * 发送注册信息注册成功，修改状态
     */
    public static void registerOk()
    {
        // Only asks the core context to initialise its active user; it touches no worker state, so
        // it needs no instance.
        CoreContext.getInstance().initActiveUser();
    }

    public void connect(CinClient cinClient)
    {
        Trace.T2();
        String s = CoreContext.getInstance().getSettingManager().getCommonSetting().getServerIpEndPoint();
        // The endpoint must have the form host:port; for a value like name:5000 the first part is
        // the host and the second is parsed to port 5000.
        String[] as = s.split(":");
        cinClient.connect(as[0], Integer.valueOf(as[1]),this);
    }

    /*
     * 
     * @see com.dalnetix.cinclient.socket.ICinSocketCallback#onconnected()
     */
    @Override
    public void onconnected()
    {
        Trace.T();
        UserAccount mActiveUser = CoreContext.getInstance().mActiveUser;
        if (mActiveUser != null)
        {
            this.cinUser.setUserId(mActiveUser.userId);
            this.cinUser.setPassword(mActiveUser.getPwdStr());
            this.cinUser.setToken(mActiveUser.getTokenStr());
            // The raw token is also put in CinHelper's static field, which every user of that
            // class shares.
            CinHelper.token = mActiveUser.token;
        } else
        {
        	// 连接成功，未找到用户时，断开连接
        	synchronized (CoreContext.getInstance())
            {
			        	
		            	// Runs under the core context's lock, so the null check and the clearing
		            	// of mCinClient happen as one step against other code that synchronizes on
		            	// the same object.
		            	if (CoreContext.getInstance().mCinClient != null)
		            	{
		            		CoreContext.getInstance().mCinClient.disconnect(false);
		    				CoreContext.getInstance().mCinClient = null;
		            	}	            	
				
            }
        	Trace.T("cancel ");
            return;
        }

        // 获取国际化语言
        int index = CoreContext.getInstance().getSettingManager().getCommonSetting().getLanguageIndex();
        // Language 1 is chosen only when the configured code equals the language of Locale.CHINA
        // (zh); every other setting gives 0.
        if(InternationalManager.getInstance().getLanguageCode(index).equals(Locale.CHINA.getLanguage())){
            this.cinUser.setLanguage(1);
        }else{
            this.cinUser.setLanguage(0);
        }
        
        this.cinUser.setDescription(DeviceUtil.getPhoneModel());
        this.cinUser.setClientType(2);
        this.cinUser.setClientVersion("1.0.0");
        this.cinUser.setOem(100001L);
        this.cinUser.setDeviceId(DeviceUtil.getDeviceId(CoreContext.getInstance().getContext()));

        LogonBroker logonBroker = new LogonBroker();
        // The broker is bound to the core's current client with no listener, and challenge sends
        // the first logon step using the user filled in above.
        logonBroker.init(CoreContext.getInstance().mCinClient, null);
        logonBroker.setUser(this.cinUser);
        FinLog.d("zt11logonworker--challenge--0x01--1");
        Trace.T("challenge");
        logonBroker.challenge();
    }

    /*
     * 
     * @see com.dalnetix.cinclient.socket.ICinSocketCallback#disconnected()
     */
    @Override
    public void disconnected()
    {

        // State goes to 0 and the pending alarm is cancelled first; then a new alarm is set after
        // getRetryExpire unless the network is bad, in which case the retry count is reset and the
        // state becomes -1.
        CoreContext.netWorkState.setNetworkState((byte) 0);
        FinAlarmReceiver.cancelAlarm(CoreContext.getInstance().getContext());

        FinLog.d("Network", "Network state: SocketCallback >> disconnected ");
        if(!CoreContext.netWorkState.isNetworkBad()){
            FinAlarmReceiver.setNextFinAlarm(CoreContext.getInstance().getContext(), FinAlarmReceiver.getRetryExpire());
        }else{
            FinAlarmReceiver.resetRetryCount();
            CoreContext.netWorkState.setNetworkState((byte) -1);
        }
        // The data transfer worker is told only when both the dispatcher and its worker exist.
        if(CoreContext.getInstance().mCoreDispatcher != null && CoreContext.getInstance().mCoreDispatcher.getDataTransWorker() != null){
            CoreContext.getInstance().mCoreDispatcher.getDataTransWorker().onDisconnected();
        }
        
    }

    /*
     * 
     * @see com.dalnetix.cinclient.socket.ICinSocketCallback#onRecvBack(int)
     */
    @Override
    public void onRecvBack(int messageCode)
    {
    	
    }

    /*
     * 
     * @see com.dalnetix.cinclient.socket.ICinSocketCallback#onSendBack(int)
     */
    @Override
    public void onSendBack(int bytesSent)
    {
    	
    }

    /**
     * Connects the core's client to the server endpoint of the common settings; onconnected then
     * fills in the active user and starts the logon challenge.
     */
    public void logon()
    {
        CinClient client = CoreContext.getInstance().mCinClient;
        if (client != null)
        {
            connect(client);
        }
    }

    /*
     * 
     * @see com.dalnetix.cinclient.socket.ICinSocketCallback#connectFailed()
     */
    @Override
    public void connectFailed()
    {
//        网络失败时，发送广播
    	Intent intent = new Intent("com.obvalin.teatalk.audiovideo.request.notification.receiver");
//    	发送断网语音通知
    	intent.putExtra("notification_type", 3);
    	// A broadcast with notification_type 3 goes out before the state change; the retry logic
    	// below matches disconnected, except that no alarm is cancelled first.
    	CoreContext.getInstance().getContext().sendBroadcast(intent);
        CoreContext.netWorkState.setNetworkState((byte) 0);
        FinLog.d("Network", "Network state: state == NETWORK_STATE_UNCONNECT >> connectFailed");
        if(!CoreContext.netWorkState.isNetworkBad()){
            FinAlarmReceiver.setNextFinAlarm(CoreContext.getInstance().getContext(), FinAlarmReceiver
                    .getRetryExpire());
        }else{
            FinAlarmReceiver.resetRetryCount();
            CoreContext.netWorkState.setNetworkState((byte) -1);
        }
    }

    /**
     * 重新连接
     */
    public void reconnect()
    {
        CinClient client = CoreContext.getInstance().mCinClient;
        if (client != null)
        {
            // Without a shared client nothing happens; otherwise the state drops to 0, the old
            // connection is closed, and the same client reconnects to the endpoint read fresh from
            // settings, with this worker as callback.
            CoreContext.netWorkState.setNetworkState((byte) 0);
            client.disconnect(false);
            String s = CoreContext.getInstance().getSettingManager().getCommonSetting().getServerIpEndPoint();
            String[] as = s.split(":");
            client.connect(as[0], Integer.valueOf(as[1]), this);
        }
    }

}
