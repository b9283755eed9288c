/*
 * Acts as the service-side binder stub that the main process calls. mainToCore turns each incoming
 * byte payload into a message and routes it by role and type to one of many protocol workers. Most
 * other stub methods pass straight through to static DAO calls, so the main process can read and
 * write the local database through this process. Workers live in fields, are built lazily by their
 * getters, and most getters rebind the worker to CoreContext's current client on every call. App
 * foreground and screen changes update static flags in FinAlarmReceiver and ProcessUtil and
 * schedule a delayed keep-alive check on a Timer, while smiley resources and notification builders
 * handed over before CoreContext is ready are kept here for later use.
 */
package com.obvalin.teatalkavsdk.service;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.dalnetix.av.AVWorker;
import com.dalnetix.cinclientsocial.brokers.MessageHistoryBroker;
import com.dalnetix.cinclientsocial.brokers.SDKIDToNumber;
import com.dalnetix.cinclientsocial.entity.PublicEntity;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.dalnetix.cintransactionsocial.cinmessage.CinMessageReader;
import com.android.api.ui.ScreenObserver;
import com.android.api.utils.FinLog;
import com.android.api.utils.android.ProcessUtil;
import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.enterprise.core.worker.EnterprizeWorker;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalk.application.RCSAppContext;
import com.obvalin.teatalk.core.data.DataTransWorker;
import com.obvalin.teatalk.core.worker.AskWorker;
import com.obvalin.teatalk.core.worker.CardWorker;
import com.obvalin.teatalk.core.worker.ConferenceWorker;
import com.obvalin.teatalk.core.worker.ContactWorker;
import com.obvalin.teatalk.core.worker.DeviceAdminWorker;
import com.obvalin.teatalk.core.worker.EMailOfflineNotifications;
import com.obvalin.teatalk.core.worker.EmoticonListWorker;
import com.obvalin.teatalk.core.worker.FavoriteMsgSyncer;
import com.obvalin.teatalk.core.worker.FavoriteMsgWorker;
import com.obvalin.teatalk.core.worker.GroupWorker;
import com.obvalin.teatalk.core.worker.LogonWorker;
import com.obvalin.teatalk.core.worker.ManualPhoneBookWorker;
import com.obvalin.teatalk.core.worker.MessageHistoryWorker;
import com.obvalin.teatalk.core.worker.MessageWorker;
import com.obvalin.teatalk.core.worker.ModifyPasswordWorker;
import com.obvalin.teatalk.core.worker.OrganizeWorker;
import com.obvalin.teatalk.core.worker.PowerWorker;
import com.obvalin.teatalk.core.worker.ProfileWatcherWorker;
import com.obvalin.teatalk.core.worker.PublicWorker;
import com.obvalin.teatalk.core.worker.ReportWorker;
import com.obvalin.teatalk.core.worker.RtmWorker;
import com.obvalin.teatalk.core.worker.ServiceWorker;
import com.obvalin.teatalk.core.worker.SingleGetUserIdWorker;
import com.obvalin.teatalk.core.worker.social.SocialAidlHandler;
import com.obvalin.teatalk.database.dao.ActiveRegionDAO;
import com.obvalin.teatalk.database.dao.BuriedPointDAO;
import com.obvalin.teatalk.database.dao.EmoticonDAO;
import com.obvalin.teatalk.database.dao.EmoticonPackageDAO;
import com.obvalin.teatalk.database.dao.FavoriteMsgDAO;
import com.obvalin.teatalk.database.dao.GroupDAO;
import com.obvalin.teatalk.database.dao.GroupMappingDAO;
import com.obvalin.teatalk.database.dao.MessageDAO;
import com.obvalin.teatalk.database.dao.OrganizeDAO;
import com.obvalin.teatalk.database.dao.OrganizeMappingDAO;
import com.obvalin.teatalk.database.dao.OrganizeNotifyDAO;
import com.obvalin.teatalk.database.dao.PublicDAO;
import com.obvalin.teatalk.database.dao.SessionDAO;
import com.obvalin.teatalk.database.dao.SessionInfoDAO;
import com.obvalin.teatalk.database.dao.SessionThemeDAO;
import com.obvalin.teatalk.database.dao.SettingDAO;
import com.obvalin.teatalk.database.dao.UserAccountDAO;
import com.obvalin.teatalk.database.dao.contact.FavorContactDAO;
import com.obvalin.teatalk.database.dao.contact.PhoneBookMappingDAO;
import com.obvalin.teatalk.database.dao.contact.RCSContactDataDAO;
import com.obvalin.teatalk.database.dao.social.BlackListDAO;
import com.obvalin.teatalk.database.dao.social.SocialCommentDAO;
import com.obvalin.teatalk.database.dao.social.SocialContactDAO;
import com.obvalin.teatalk.database.dao.social.SocialContactNotifyDAO;
import com.obvalin.teatalk.database.dao.social.SocialNewTopicNotifyDAO;
import com.obvalin.teatalk.database.dao.social.SocialNotifyCommentDAO;
import com.obvalin.teatalk.database.dao.social.SocialTopicDAO;
import com.obvalin.teatalk.database.dao.social.SocialTopicInfoDAO;
import com.obvalin.teatalk.manager.InternationalManager;
import com.obvalin.teatalk.manager.NewsAlertManager;
import com.obvalin.teatalk.manager.SmileyManager;
import com.obvalin.teatalk.manager.social.SocialContentManager;
import com.obvalin.teatalk.model.ActiveRegion;
import com.obvalin.teatalk.model.BlackListBean;
import com.obvalin.teatalk.model.FavoriteMsgInfo;
import com.obvalin.teatalk.model.NewTopicUserIdBean;
import com.obvalin.teatalk.model.Organize;
import com.obvalin.teatalk.model.OrganizeNotify;
import com.obvalin.teatalk.model.RCSGroup;
import com.obvalin.teatalk.model.UserAccount;
import com.obvalin.teatalk.model.chat.RCSSession;
import com.obvalin.teatalk.model.chat.SessionTheme;
import com.obvalin.teatalk.model.social.BaseComment;
import com.obvalin.teatalk.model.social.SocialComment;
import com.obvalin.teatalk.model.social.SocialContact;
import com.obvalin.teatalk.model.social.SocialContactNotify;
import com.obvalin.teatalk.model.social.SocialPraise;
import com.obvalin.teatalk.model.social.SocialTopic;
import com.obvalin.teatalk.model.social.SocialTopicInfo;
import com.obvalin.teatalk.model.sync.TContact;
import com.obvalin.teatalk.receiver.FinAlarmReceiver;
import com.obvalin.teatalkavsdk.Contacts;
import com.obvalin.teatalkavsdk.IDNumberPairCore;
import com.obvalin.teatalkavsdk.NotificationBuilder;
import com.obvalin.teatalkavsdk.SDKProfile;
import com.obvalin.teatalkavsdk.SocialNotificationBuilder;
import com.obvalin.teatalkavsdk.guagua.database.provider.ProviderExecSQL;
import com.obvalin.teatalkavsdk.guagua.database.provider.user.DBUserProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Extends the generated Stub, so the overridden methods run on binder threads when the main
 * process calls them; several of them can run at once, which is why some DAO calls below are
 * wrapped in shared locks.
 */
public class CoreDispatcher extends CoreListener.Stub {

	private static final String TAG = "CoreDispatcher";

	/**
	 * Worker fields start null. initWorkers or the matching getter builds each one, and callers
	 * should go through the getter so the worker picks up the client CoreContext holds at that
	 * moment.
	 */
	private ContactWorker contactWorker;

	private MessageWorker messageWorker;

	private AVWorker avWorker;

	private RtmWorker rtmWorker;

	private FinAlarmReceiver finAlarmReceiver;

	private CardWorker cardWorker;

	private DataTransWorker dataTransWorker;

	private AskWorker askWorker;

    private PowerWorker powerWorker;

    private ConferenceWorker conferenceWorker;
	
	private PublicWorker publicWorker;
	
	private MessageHistoryWorker messageHistoryWorker;

	public static final int ASK_EVENT_CHANGE_NOTIFY = 1;
	public static final int ASK_EVENT_CHANGE_SETTING = 2;
	public static final int ASK_EVENT_SYNC_CONATCT = 3;

    private SingleGetUserIdWorker singleGetUserIdWorker;

    private ServiceWorker serviceWorker;

	/**
	 * Builds the workers that have direct constructors here, then calls every getter. For workers
	 * not yet built, the getter creates them and binds each one to the current shared client.
	 */
	public void initWorkers()
	{
		contactWorker = new ContactWorker();
		messageWorker = new MessageWorker();
		cardWorker = new CardWorker();
		groupWorker = new GroupWorker();
		organizeWorker = new OrganizeWorker();
		dataTransWorker = new DataTransWorker();
		rtmWorker = new RtmWorker();
		finAlarmReceiver = new FinAlarmReceiver();
		// mSocialHandler has no getter, so this is the only place it is created; role 98 messages
		// in mainToCore use the field directly.
		mSocialHandler = new SocialAidlHandler();
		
		avWorker = new AVWorker();
		
		// These calls bind whatever mCinClient CoreContext holds right now. They also create the
		// power, public, ask, single-id, service and history workers, which the lines above do not
		// build. The conference worker is not touched here; only getConferenceWorker creates it,
		// on first use.
		getAVWorker();
		getPowerWorker();
		getContactWorker();
		getMessageWorker();
		getPublicWorker();
		getCardWorker();
		getDataTransWorker();
		getGroupWorker();
		getOrganizeWorker();
		getRtmWorker();
		getFinAlarmReceiver();
		getAskWorker();
        getSingleGetUserIdWorker();
        getServiceWorker();
        getMessageHistoryWorker();
	}

	private OrganizeWorker  organizeWorker ;
	
	
    /**
     * Stays null until getScreenObserver first runs; the observer and its listener are then kept
     * for the life of this object.
     */
    private ScreenObserver screenObserver = null;
    
    /**
     * Lazily creates the screen observer from the CoreContext context. The screen-state listener
     * is registered only once, at creation, so repeated calls never stack extra listeners.
     */
    public ScreenObserver getScreenObserver() 
    {
    	if (screenObserver == null)
    	{
    		screenObserver = new ScreenObserver(CoreContext.getInstance().getContext());
    		screenObserver.requestScreenStateUpdate(new ScreenObserver.ScreenStateListener() {
                
                @Override
                public void onScreenOn() {
                    handleScreenOn();
                }
                
                @Override
                public void onScreenOff() {
                    handleScreenOff();
                }
            });
    	}
    	return screenObserver;
    }
    
    /**
     * Screen on only clears the lock flag and marks the screen as on. It schedules nothing, so a
     * keep-alive check that is already pending will still run and read the cleared flag.
     */
    private void handleScreenOn()
    {
        FinLog.d(TAG, "Screen is on");
        FinAlarmReceiver.mIsLocked = false;

        ProcessUtil.isScreenOn = true;
    }
    
    /**
     * The static lock and foreground flags are set before the delayed task is scheduled, so the
     * task sees them when it runs 15 seconds later unless something changes them first.
     */
    private void handleScreenOff()
    {
        FinLog.d(TAG, "Screen is off");
        FinAlarmReceiver.mIsLocked = true;
        FinAlarmReceiver.mIsForeground = 2;

        scheduleLastSeenTask();

        ProcessUtil.isScreenOn = false;
    }
    
    /**
     * Created on the first scheduleLastSeenTask call and reused afterwards, so every delayed
     * keep-alive task runs on the same timer thread.
     */
    private Timer timer = null;

    /**
     * Set by registerListener and read only by getNavAddr; it stays null until the main process
     * registers.
     */
    private MainListener mainListener;

    private String clientProcessName = null;

	private GroupWorker groupWorker;

	/**
	 * Builders are stored even when CoreContext is not ready yet, so they can be fetched later
	 * through the getters below.
	 */
	private NotificationBuilder notificationBuilder = null;
	private SocialNotificationBuilder socialNotificationBuilder = null;

	/**
	 * Created lazily by getFavorMsgSyncer. The logout path clears its cache only if it already
	 * exists.
	 */
	private FavoriteMsgSyncer favoriteMsgSyncer = null;

	/**
	 * Looks up the main listener through the app's AIDL manager and casts it to CoreAidlReceiver.
	 * Any exception, such as a missing listener, a wrong type or a failed remote call, is caught
	 * and only logged with the action, event and bundle text, so callers get no signal that
	 * delivery failed.
	 */
	public void sendToMain(String action, int event, Bundle extras)
	{
		try
        {
			((CoreAidlReceiver) RCSAppContext.getInstance().getAidlManager().getMainListener())
					.coreToMain(action, event, extras);
		}
		catch (Exception e)
		{
            Log.e(TAG, String.format("action:%s--type:%d--bundle:%s", action, event, extras.toString()));
		}
	}

	

	/**
	 * Asks the main process for the navigation address.
	 * 
	 * @return the address, or an empty string if the main process is not reachable
	 */
	public String getNavAddr()
	{

		// Needs both a registered listener and a true result from this stub's own isBinderAlive().
		// If either is missing, it logs and falls through to the empty string.
		if (mainListener != null && isBinderAlive())
        {
			try
            {
				return mainListener.getNavAddr();
			}
			catch (RemoteException e)
			{
                FinLog.d(TAG, TAG + "Main is Dead");
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}
        else
        {
            FinLog.d(TAG, TAG + "Main is Dead");
        }

		return "";
	}

	/**
	 * Replaces any listener registered earlier. There is no null check, so passing null makes
	 * getNavAddr return "" from then on.
	 */
	@Override
	public void registerListener(MainListener mainListener) throws RemoteException
	{
		this.mainListener = mainListener;
	}


	/**
	 * Pushes the foreground flag to each notification manager that exists, then refreshes the
	 * alarm receiver for the new state. Manager fields that are still null are skipped.
	 */
	public void onClientAppStateChange(boolean foreground) {
		Trace.T();
        if (null != CoreContext.getInstance().mNewsAlertManager)
        {
            CoreContext.getInstance().mNewsAlertManager.setMainProcessInFront(foreground);
        }

        // Called only to make sure the screen observer and its listener exist once the app state
        // has changed at least once.
        getScreenObserver();	
        
        if (foreground)
        {
			// The foreground path calls both the static refresh, which takes a Context, and the
			// instance refresh on this object's own FinAlarmReceiver.
			FinAlarmReceiver.foregroundRefresh(CoreContext.getInstance().getContext());
            getFinAlarmReceiver().foregroundRefresh();
        }
        else
        {
			FinAlarmReceiver.backgroundRefresh(CoreContext.getInstance().getContext());
			// Going to the background also queues the 15-second keep-alive check, the same as
			// turning the screen off.
			scheduleLastSeenTask();
        }
        if (null != CoreContext.getInstance().mSocialContactNotificationManager)
        {
            CoreContext.getInstance().mSocialContactNotificationManager.setMainProcessInFront(foreground);
        }
        if (null != CoreContext.getInstance().mSocialContentNotificationManager)
        {
            CoreContext.getInstance().mSocialContentNotificationManager.setMainProcessInFront(foreground);
        }
    }

	@Override
	public void mainToCore(byte msgRole, int msgType, byte[] data) throws RemoteException
	{
		try
		{
			// Parsing comes first; a malformed payload throws into the outer catch, so nothing is
			// dispatched for it.
			CinMessage message = CinMessageReader.parse(data);
			// The outer switch picks a handler by role and the inner switches by type. Unknown
			// roles or types fall to empty defaults and are dropped.
			switch (msgRole)
			{
				case 7:
					Trace.T("logon");
					switch (msgType)
					{
						case 2:
	
						    LogonWorker.registerOk();
							break;
	
						// Type 5 logs out through CoreContext and then empties the
						// favourite-message cache, but only if the syncer was already created; it
						// is never created here.
						case 5:
							CoreContext.getInstance().logout();
							if (null != favoriteMsgSyncer) {
								favoriteMsgSyncer.clearCache();
							}
							break;
						case 8:
							new DeviceAdminWorker().sendMessage(message);
							break;
							
						// Type 127 applies the saved language index to the app resources before
						// reconnecting, so the new connection runs with the updated locale.
						case 127:
							Context context = CoreContext.getInstance().getContext();
							InternationalManager.getInstance().setAppLocale(context.getResources(), CoreContext.getInstance()
									.getSettingManager().getCommonSetting().getLanguageIndex());
							CoreContext.getInstance().mLogonWorker.reconnect();
							break;
						default:
							break;
					}
					break;
	
				// Roles 2, 17 and 31 share one branch and are split by the message type, not the
				// role. For example, role 17 with type 31 goes to the AV worker, while role 31
				// with type 2 goes to the message worker.
				case 2:
				case 17:
				case 31:
					if (msgType == 31)
					{
						getAVWorker().sendMessage(message);
					}
					else
					{
						getMessageWorker().requestReceived(msgType, message);
						Trace.F("send normal message");
					}
					break;
	
				// For role 11, a message without an Event is read as an answer rather than passed
				// on as a request. Only those with a non-null Event are cast to CinRequest for the
				// ask worker.
				case 11:
					if (message.Event == null)
					{
						// Header 10 is read as int64 and narrowed to int. If the header is
						// missing, the call throws and the outer catch swallows it.
						int answer_type = (int) message.getHeader((byte) 10).getInt64();
						if (answer_type == 1)
						{
							// When the answer type is 1, the presence of header 19 alone is the
							// foreground flag. For example, answer type 1 with header 19 present
							// calls onClientAppStateChange(true); without header 19 it calls
							// onClientAppStateChange(false).
							boolean needSyncground = message.containsHeader((byte) 19);
							this.onClientAppStateChange(needSyncground);
						}
					}
					else
					{
						getAskWorker().sendRequest((CinRequest) message);
					}
					break;
	
				case 1:
					service(msgRole, msgType, message);
					break;
	
				case 26:
					handlePhoneBookMessage(message);
					break;
	
				// Role 15 sends card types 1 and 3 to the card worker, type 2 to a new
				// device-admin worker and type 9 to the AV worker. Types 126 and 127 queue avatar
				// transfers.
				case 15:
					switch (msgType)
					{
						case 1:
						case 3:
							getCardWorker().sendMessage(message);
							break;
						case 2:
							new DeviceAdminWorker().sendMessage(message);
							break;
						case 9:
							getAVWorker().sendMessage(message);
							break;
						case 126:
						{
							// Type 126 reads headers 22, 7 and 8 as strings and queues them as one
							// upload. Any missing header throws before anything is queued.
							String avatar = message.getHeader((byte) 22).getString();
							String firstExtra = message.getHeader((byte) 7).getString();
							String secondExtra = message.getHeader((byte) 8).getString();
							getDataTransWorker().appendAvatarToUpload(avatar, firstExtra, secondExtra);
							break;
						}
						case 127:
						{
							// Type 127 takes the user id from the message's To field rather than
							// from a header, then queues the avatar from header 22 for download.
							long userId = message.To.getInt64();
							String avatar = message.getHeader((byte) 22).getString();
							getDataTransWorker().appendAvatarToDownload(userId, avatar);
							break;
						}
						default:
							break;
					}
					break;
	
				case 16:
					getGroupWorker().sendMessage(message);
					break;
	
				case 25:
					new ReportWorker().sendMessage(message);
					break;
	
				case 27:
					new EmoticonListWorker().sendMessage(message);
					break;
	
				// Role 64 is split on type 96: that type goes to the shared power worker, and
				// every other type goes to a new EnterprizeWorker built for this message only.
				case 64:
					if (msgType != 96)
					{
						new EnterprizeWorker().sendMessage(message);
					}
					else
					{
						getPowerWorker().sendMessage(message);
					}
	
					break;
					
				case 28:
					getRtmWorker().sendMessage(message);
					break;
				case 30:
					getPublicWorker().sendMessage(message);
					break;
				case 98:
					// Relies on initWorkers having set mSocialHandler; if it has not run, the null
					// dereference is swallowed by the outer catch.
					mSocialHandler.receive(message);
					break;
				case 125:
					CoreContext.netWorkState.notifyData();
					break;
				case 80:
				case 81:
					getConferenceWorker().sendMessage(message);
					break;
                case 82:
                    convertNumberToIds(message);
                    break;
				// For type 48, the group worker is told the new data version from header 18 first.
				// The message is then still passed to the organize worker, like every other role 9
				// type.
				case 9:
					if (msgType == 48)
					{
						long dataVersion = message.getHeader((byte) 18).getInt64();
						getGroupWorker().onUpdateGroupMember(dataVersion);
					}
					getOrganizeWorker().sendMessage(message);
					break;
				case 4:
				case 12:
					// Roles 4 and 12 go out through the message worker with a null second
					// argument, unlike roles 2 and 17, which use requestReceived.
					getMessageWorker().sendRequest(message, null);
					break;
				case 86:
					// The worker is built per message and both callbacks have empty bodies, so
					// this method does nothing with the offline count or a failure once the
					// request is sent.
					EMailOfflineNotifications offline = new EMailOfflineNotifications()
					{

						@Override
						protected void onGetOfflineCountOK(byte[] data)
						{
							
						}

						@Override
						protected void onGetOfflineCountFailed()
						{
							
						}
						
					};
					
					offline.sendRequest((CinRequest) message);
					break;
					
				case 87:
					// Each request gets its own ModifyPasswordWorker; nothing about it is kept in
					// a field.
					ModifyPasswordWorker worker = new ModifyPasswordWorker();
					//请求
					worker.sendRequest((CinRequest)message);
					break;
				default:
					break;
			}
		}
		catch (Exception e)
		{
			// Every exception from parsing or from any branch is printed and swallowed here, so
			// the remote caller always sees a normal return.
			e.printStackTrace();
		}

	}

	

    /**
     * Messages with an Event are requests and go to a fresh ManualPhoneBookWorker. Those without
     * one are commands to the system contact observer, chosen by header 10.
     */
    private void handlePhoneBookMessage(CinMessage message)
    {
        if (message.Event != null)
        {
            new ManualPhoneBookWorker().sendRequest((CinRequest) message);
            return;
        }

        // Only the first byte of header 10 is used. A missing header or an empty value throws, and
        // mainToCore's catch swallows it.
        byte ctype = message.getHeader((byte) 10).getValue()[0];

        switch (ctype)
        {
            case 9:
            {
                // Type 9 answers a PC-side contact upload for the user id found in header 1.
                long clientUserId = message.getHeader((byte) 1).getInt64();
                CoreContext.getInstance().mSysContactObserver.replyPCUploadContact(clientUserId);
            }
                break;

            case 3:
            {
                // Type 3 starts a download from the server contact version saved in the user
                // settings.
                CoreContext.getInstance().mSysContactObserver
                        .startDownload(CoreContext.getInstance().getSettingManager().getUserSetting().getServerContactVersion());
            }
                break;

            case 2:
            {
                // Type 2 starts a manual run with false and the user id from header 21, while type
                // 1 below passes true and -1.
                long clientUserId = message.getHeader((byte) 21).getInt64();

                CoreContext.getInstance().mSysContactObserver.startManual(false, clientUserId);
            }
                break;

            case 1:
            {
                CoreContext.getInstance().mSysContactObserver.startManual(true, -1l);
            }

                break;
            case 4: {
                String contactid = message.getHeader((byte) 7).getString();
                String contactname = message.getHeader((byte) 11).getString();
                // Header 19 equal to 1 passes true to handleFavorite; any other value passes
                // false. Headers 7 and 11 give the contact id and name.
                boolean addFavorite = message.getHeader((byte) 19).getInt64() == 1 ? true : false;
                CoreContext.getInstance().mSysContactObserver.handleFavorite(addFavorite, contactid, contactname);
                break;
            }

            default:
                break;
        }
    }

    /**
     * Routes role 1 messages by type alone; the role argument is not read. Several types go to the
     * same shared worker.
     */
    public void service(byte msgRole, int msgType, CinMessage message)
    {
        switch (msgType)
        {
            case 3:
            case 4:
            {
                // Types 3 and 4 are cast to CinRequest, so a non-request message with these types
                // throws into mainToCore's catch.
                getServiceWorker().sendRequest((CinRequest) message);
                break;
            }
            case 5:
            case 6:
            {
                getContactWorker().sendMessage(message);
                break;
            }

            case 8:
            case 10:
            case 17:
            {
                getCardWorker().sendMessage(message);
                break;
            }

            case 7:
            {
                getSingleGetUserIdWorker().sendRequest((CinRequest) message);
                break;
            }

            case 37:
            case 38:
            case 39:
            {
                getServiceWorker().sendRequest((CinRequest) message);
                break;
            }

            case 12:
            case 13:
                new DeviceAdminWorker().sendMessage(message);
                break;
            // Type 64 sets both free-SMS quotas to -2. It has no break, so it falls through to
            // case 33 and the same request is then sent by the service worker.
            case 64:
            {
                CoreContext.getInstance().getSettingManager().getUserSetting().setFreeSMSDayQuota(-2);
                CoreContext.getInstance().getSettingManager().getUserSetting().setFreeSMSMonthQuota(-2);
            }
            case 33:
            {
                getServiceWorker().sendRequest((CinRequest) message);
                break;
            }
            case 149:
            case 150:
            {
                getCardWorker().sendMessage(message);
                break;
            }
			case 101:
				new FavoriteMsgWorker().sendMessage(message);
				break;
			case 118: {
				// Rows are deleted only when both header 1 and header 18 exist. Header 18 gives
				// the topic id, which is used to remove the topic, its info row and its comments,
				// in that order.
				if (message.getHeader((byte) 1) != null && message.getHeader((byte) 18) != null) {
					ContentResolver resolver = CoreContext.getInstance().getContext().getContentResolver();
					long topicId = message.getHeader2int64((byte) 18);
					SocialTopicDAO.delete(resolver, topicId);
					SocialTopicInfoDAO.delete(resolver, topicId);
					SocialCommentDAO.deleteTopic(resolver, topicId);
				}
				break;
			}
            default:
                break;
        }
    }

    /**
     * Each call adds one more one-shot task, 15000 ms later, to the single timer and does not
     * cancel earlier ones. For example, a background change followed by a screen-off within a
     * second runs two checks about 15 seconds later.
     */
    private void scheduleLastSeenTask()
    {
        if (timer == null)
        {
            timer = new Timer();
        }

        timer.schedule(new SendLastSeenTask(), 15 * 1000);
    }

    /**
     * Runs on the timer thread. It reads the static foreground and lock flags when it runs, not
     * when it was scheduled, so changes made during the 15-second wait decide the outcome.
     */
    private class SendLastSeenTask extends TimerTask
    {
        @Override
        public void run()
        {
            if (getFinAlarmReceiver().needKeeplive(FinAlarmReceiver.mIsForeground, FinAlarmReceiver.mIsLocked))
            {
				getFinAlarmReceiver().backgroundRefresh();
            }
        }
    }


	/**
	 * Lazy getter: builds the worker on first use, then sets CoreContext's current client on every
	 * call. If the client object is replaced, the next call to this getter picks it up. The
	 * getters below follow the same pattern unless noted.
	 */
	public ContactWorker getContactWorker()
	{
		if (contactWorker == null)
		{
			contactWorker = new ContactWorker();
		}
		contactWorker.setCinClient(CoreContext.getInstance().mCinClient);
		return contactWorker;
	}

	public MessageWorker getMessageWorker()
	{
		if (messageWorker == null)
		{
			messageWorker = new MessageWorker();
		}
		messageWorker.setCinClient(CoreContext.getInstance().mCinClient);
		return messageWorker;
	}

	public AVWorker getAVWorker()
	{
		if (avWorker == null)
		{
			avWorker = new AVWorker();
		}
		avWorker.setCinClient(CoreContext.getInstance().mCinClient);
		return avWorker;
	}
    /**
     * The only place the conference worker is created; roles 80 and 81 reach it through this
     * getter.
     */
    public ConferenceWorker getConferenceWorker()
    {
        if (conferenceWorker==null)
        {
            conferenceWorker = new ConferenceWorker();
        }
        conferenceWorker.setCinClient(CoreContext.getInstance().mCinClient);
        return  conferenceWorker;
    }
	public CardWorker getCardWorker()
	{
		if (cardWorker == null)
		{
			cardWorker = new CardWorker();
		}
		cardWorker.setCinClient(CoreContext.getInstance().mCinClient);
		return cardWorker;
	}

	/**
	 * Unlike the client-bound getters, this one only builds the worker lazily and never sets a
	 * client on it.
	 */
	public DataTransWorker getDataTransWorker()
	{
		if (dataTransWorker == null)
		{
			dataTransWorker = new DataTransWorker();
		}
        return dataTransWorker;
    }

	public GroupWorker getGroupWorker()
	{
		if (groupWorker == null)
		{
			groupWorker = new GroupWorker();
		}
		groupWorker.setCinClient(CoreContext.getInstance().mCinClient);
		return groupWorker;
	}
	
	public OrganizeWorker getOrganizeWorker()
	{
		if(organizeWorker == null){
			organizeWorker = new OrganizeWorker() ;
		}
		organizeWorker.setCinClient(CoreContext.getInstance().mCinClient);
		return organizeWorker;
	}

	
    /**
     * The client is set only when the worker is first built. Later calls return it unchanged, so
     * it keeps the client that existed at creation.
     */
    public PowerWorker getPowerWorker() {
        if(powerWorker!=null){
            return powerWorker;
        }
        powerWorker = new PowerWorker();
        powerWorker.setCinClient(CoreContext.getInstance().mCinClient);
        return powerWorker;
    }
	/**
	 * Public and without a getter; it stays null until initWorkers runs.
	 */
	public SocialAidlHandler mSocialHandler;

	public RtmWorker getRtmWorker()
	{
		if (rtmWorker == null)
		{
			rtmWorker = new RtmWorker();
		}
		rtmWorker.setCinClient(CoreContext.getInstance().mCinClient);
		return rtmWorker;
	}

	/**
	 * Returns this object's own FinAlarmReceiver instance. It is separate from the receiver's
	 * static flags and static refresh methods, which the screen handlers use directly.
	 */
	public FinAlarmReceiver getFinAlarmReceiver()
	{
		if (finAlarmReceiver == null)
		{
			finAlarmReceiver = new FinAlarmReceiver();
		}

		return finAlarmReceiver;
	}

	public AskWorker getAskWorker()
	{
		if (askWorker == null)
		{
			askWorker = new AskWorker();
		}
		askWorker.setCinClient(CoreContext.getInstance().mCinClient);
		return askWorker;
	}

    private SingleGetUserIdWorker getSingleGetUserIdWorker() {
        if (singleGetUserIdWorker == null) {
            singleGetUserIdWorker = new SingleGetUserIdWorker();
        }
        singleGetUserIdWorker.setCinClient(CoreContext.getInstance().mCinClient);
        return singleGetUserIdWorker;
    }
	
	public PublicWorker getPublicWorker() {
		if(publicWorker ==null){
			publicWorker = new PublicWorker();
		}
		publicWorker.setCinClient(CoreContext.getInstance().mCinClient);
		return publicWorker;
	}

    private ServiceWorker getServiceWorker() {
        if (serviceWorker == null) {
            serviceWorker = new ServiceWorker();
        }
        serviceWorker.setCinClient(CoreContext.getInstance().mCinClient);
        return serviceWorker;
    }

    /**
     * Builds a new number-to-id lookup for each message. Its result is pushed to the main process
     * as "NOTIFY_NUMBER_TO_ID" events with matching "user_id" and "MOBILE_PHONE" arrays.
     */
    private void convertNumberToIds(CinMessage message) {
        SDKIDToNumber sdkidToNumber = new SDKIDToNumber();
        sdkidToNumber.init(CoreContext.getInstance().mCinClient, null);
        sdkidToNumber.request((CinRequest) message, new SDKIDToNumber.SDKIDToNumberResponse() {
            @Override
            public void on_response_num_to_ids(String[] phones, long[] userIds) {
                Trace.T("size: " + phones.length);
                // The two arrays are read as parallel, so phones[i] pairs with userIds[i]. Logging
                // by index assumes userIds is at least as long as phones.
                for (int i = 0; i < phones.length; i++) {
                    Trace.T(phones[i] + " --> " + userIds[i]);
                }
                Bundle bundle = new Bundle();
                bundle.putLongArray("user_id",userIds);
                bundle.putStringArray("MOBILE_PHONE",phones);
                // Success and failure share the action name and differ only by event code, 1048579
                // here and 1048580 below. Both go through the static CoreService.sendToMain, not
                // this class's own sendToMain.
                CoreService.sendToMain("NOTIFY_NUMBER_TO_ID", 1048579,bundle);
            }

            @Override
            public void on_response_failed(List<String> phones, List<Long> userIds, String errString) {
                Trace.T(errString);
                // The failure callback hands back boxed lists, which are unboxed into a long[] so
                // the bundle layout matches the success case.
                long[] longs = new long[userIds.size()];
                for(int i=0;i<userIds.size();i++){
                    longs[i] = userIds.get(i);
                }
                Bundle bundle = new Bundle();
                bundle.putStringArray("MOBILE_PHONE",phones.toArray(new String[phones.size()]));
                bundle.putLongArray("user_id",longs);
                CoreService.sendToMain("NOTIFY_NUMBER_TO_ID",1048580,bundle);
            }
        });
    }

	@Override
	public UserAccount readActiveUser() throws RemoteException {
		// Passes null as the first DAO argument, as most bridges in this class do, and returns the
		// DAO result unchanged.
		return UserAccountDAO.getActiveUser(null);
	}

	
	/**
	 * If CoreContext and its message resource holder exist, the smiley manager is set up at once
	 * and the resources are saved to the common settings. Otherwise the array and count are cached
	 * until setCacheSmileyResources replays them.
	 */
	@Override
	public void initSmileyResources(int[] lightResources, int resourceCount)
			throws RemoteException {
		if(CoreContext.getInstance() != null && CoreContext.getInstance().mResouceMessage != null){
			Trace.T();
			SmileyManager.getInstance().init(CoreContext.getInstance().getContext());
			SmileyManager.getInstance().init_out_resources(lightResources, resourceCount, 0, 0);
			CoreContext.getInstance().getSettingManager().getCommonSetting().saveSmileyResources(lightResources, resourceCount);
		}else{
			// Only the latest cached call is kept; an earlier cached array is overwritten.
			smileyResources = lightResources;
			smileyCount = resourceCount;
			Trace.T("cache");
		}
	}
	private int[] smileyResources = null;
	private int smileyCount = 0;
	/**
	 * Replays a smiley setup that was cached before the core was ready, then clears the cache. It
	 * returns false when nothing was cached, so a second call after a successful replay also
	 * returns false.
	 */
	public boolean setCacheSmileyResources(){
		if(smileyResources == null){
			Trace.T("false");
			return false;
		}
		SmileyManager.getInstance().init(CoreContext.getInstance().getContext());
		// The trailing zeros are passed exactly as the direct path in initSmileyResources passes
		// them, so both paths set up the manager the same way.
		SmileyManager.getInstance().init_out_resources(smileyResources, smileyCount, 0, 0);
		CoreContext.getInstance().getSettingManager().getCommonSetting().saveSmileyResources(smileyResources, smileyCount);
		smileyResources = null;
		smileyCount = 0;
		Trace.T("true");
		return true;
	}
	
	@Override
	public void PutSettingDAO(Uri uri, String key, String value) throws RemoteException {
		SettingDAO.put(null,uri,key,value);
	}
	@Override
	public String GetSetting(Uri uri, String defaultValue) throws RemoteException {
		 
		return SettingDAO.get(null,uri,defaultValue);
	}

	@Override
	public void updateNotEnabled() throws RemoteException {
		 ActiveRegionDAO.updateNotEnabled(null);
		
	}

	@Override
	public void updateEnabled(String  id) throws RemoteException {
		 ActiveRegionDAO.updateEnabled(null, id);
		
	}

	@Override
	public void insertUserAccountDAO(UserAccount enity) throws RemoteException {
		 UserAccountDAO.insert(null, enity);
		
	}

	@Override
	public void initStatusMyEmotionPackageDAO() throws RemoteException {
		EmoticonPackageDAO.initStatusMy(null);
		
	}

	@Override
	public void resetStatusEmoticonDAO() throws RemoteException {
		 EmoticonDAO.resetStatus(null);
		
	}

	@Override
	public void updateStatusUserAccountDAO() throws RemoteException {
		 UserAccountDAO.updateStatus(null);
		 
	}

	@Override
	public RCSSession[] getSessionsSessionDAO(String selection, String[] selectionArgs)
			throws RemoteException {
		// Converts the DAO list to an array for the binder interface; an empty list gives an empty
		// array.
		List<RCSSession> session = SessionDAO.getSessions(null, selection, selectionArgs);
		 
		return session.toArray(new RCSSession[session.size()]);
	}
    @Override
	public void updateEnabledByList(ActiveRegion[] activeRegions) throws RemoteException {
		 // Copies the array into a list because the DAO overload takes a List. An empty array
		 // gives an empty list.
		 List<ActiveRegion>  activeRegionlList = new ArrayList<ActiveRegion>();
		 for(int i =0;i<activeRegions.length;i++){
			 activeRegionlList.add(activeRegions[i]);
		 }
		 ActiveRegionDAO.updateEnabled(null, activeRegionlList);
		
	}

	@Override
	public void insertMessageDAO(String sessionid, ContentValues contentValues)
			throws RemoteException {
		  MessageDAO.insert(contentValues, sessionid);
		
	}

	@Override
	public ContentValues getLastMessage(String sessionId) throws RemoteException {
		 
		return MessageDAO.getLastMessage(sessionId);
	}

	@Override
	public void insertSessionDAO(RCSSession enity) throws RemoteException {
		// Locks on the interned string literal "SessionDAO". Any code in this process that
		// synchronizes on the same literal shares this lock, but the other SessionDAO calls here
		// are not locked.
		synchronized ("SessionDAO") {
			SessionDAO.insert(null, enity);
		}
		
	}

	@Override
	public RCSSession getSession(String selection, String[] selectionArgs,boolean flag) throws RemoteException {
		 
		return SessionDAO.getSession(null, selection, selectionArgs,flag);
	}

	@Override
	public ContentValues[] getSessionMessage(String selection,
			String selectionArgs, int id, long rsqvalue) throws RemoteException {
		List<ContentValues> contentValues = MessageDAO.getSessionMessageContents(selection, selectionArgs, id, rsqvalue);
		return contentValues.toArray( new ContentValues[contentValues.size()]);
		 
	}

	@Override
	public void updateUnreadCountSessionInfoDAO(long sessionId, int unreadCount)
			throws RemoteException {
		SessionInfoDAO.updateUnreadCount(null, sessionId, unreadCount);
		 
	}

	@Override
	public long getMaxSequence(long sessionId) throws RemoteException {
		 
		return SessionInfoDAO.getMaxSequence(null, sessionId);
	}

	@Override
	public int getMessageStatusSessionInfoDAO(long sessionId) throws RemoteException {
		return SessionInfoDAO.getMessageStatus(null, sessionId);
	}

	@Override
	public int getUnreadCountSessionInfoDAO(long sessionId) throws RemoteException {
		return SessionInfoDAO.getUnreadCount(null, sessionId);
	}

	@Override
	public void updateStatusSessionInfoDAO(long sessionId, int status)
			throws RemoteException {
		SessionInfoDAO.updateStatus(null, sessionId, status);
		 
	}

	@Override
	public void deleteSessionDAO(String id, String identifier)
			throws RemoteException {
		SessionDAO.delete(null, id, identifier);
		 
	}

	@Override
	public void deleteTableSessionManager(String uri) throws RemoteException {
		// The table name is built by plain concatenation, so a uri of "42" deletes the table
		// "message42".
		ProviderExecSQL.deleteTable(null, "message" + uri);
		 
	}

	@Override
	public long getMaxLocalSequenceMessageDAO(String sessionId) throws RemoteException {
		return MessageDAO.getMaxLocalSequence(null, sessionId);
	}

	@Override
	public void updateMessageReadStatusMessageDAO(String sessionId)
			throws RemoteException {
		MessageDAO.updateMessageReadStatus(null, sessionId);
		 
	}

	@Override
	public void readMessageDAO(String sessionId) throws RemoteException {
		MessageDAO.read(null, sessionId);
		 
	}

	@Override
	public int getUnreadMessageCountMessageDAO(String sessionId)throws RemoteException {
		return MessageDAO.getUnreadMessageCount(null, sessionId);
	}

	@Override
	public ContentValues getDraftMessage(String sessionId)
			throws RemoteException { 
		return MessageDAO.getDraftMessageContent(null, sessionId);
	}

	@Override
	public void updateIDNumberPair(long[] userids, String[] numbers)
			throws RemoteException {
		 // IDNumberPairCore.update takes the numbers first and the ids second, the reverse of this
		 // method's parameter order.
		 IDNumberPairCore.inst().update(numbers, userids);
	}

	/**
	 * Stores the caller's process name and then starts app-state listening in CoreContext, so the
	 * name is already set when that listening begins.
	 */
	@Override
	public void setClientProcessName(String processname) throws RemoteException {
		 Trace.T(processname);  
		 this.clientProcessName = processname;
		 CoreContext.getInstance().startListenAppState();
	}
	
	public String getClientProcessName(){
		return clientProcessName;
	}

	@Override
	public ContentValues findMessageMessageDAO(String sessionId,
			String messageId) throws RemoteException {
		 
		return MessageDAO.findMessageContent(null, sessionId, messageId);
	}

	@Override
	public int getMessageCount(String sessionId) throws RemoteException {
		 
		return MessageDAO.getMessageCount(null, sessionId);
	}

	@Override
	public void resetStatusMessageDAO(String sessionId) throws RemoteException {
		MessageDAO.resetStatus(null, sessionId);
		 
	}

	@Override
	public void setNotificationBuilder(NotificationBuilder builder)
			throws RemoteException {
		// The builder is stored first, so getNotificationBuilder returns it even when CoreContext
		// was not ready to take it.
		notificationBuilder = builder;
		if(CoreContext.getInstance() != null && CoreContext.getInstance().mResouceMessage != null){ 
			CoreContext.getInstance().mResouceMessage.setNotificationBuilder(builder);
		}else{
			Trace.T("cache");
		}
	}

    @Override
    public void setSocialNotificationBuilder(SocialNotificationBuilder builder) throws RemoteException {
        // The social builder is stored even when it cannot be handed on yet. The forwarding test
        // checks the message resource holder, and the builder then goes to the social resource
        // holder.
        socialNotificationBuilder = builder;
		if (CoreContext.getInstance() != null && CoreContext.getInstance().mResouceMessage != null) {
			CoreContext.getInstance().mResouceSocial.setNotificationBuilder(builder);
		} else {
			Trace.T("cache");
        }
    }

    public NotificationBuilder getNotificationBuilder(){
		return notificationBuilder;
	}

    public SocialNotificationBuilder getSocialNotificationBuilder() {
        return socialNotificationBuilder;
    }

	@Override
	public byte getConnectState() throws RemoteException {
		return CoreContext.netWorkState.getNetworkState();
	}

	@Override
	public int updateMessageDAO(ContentValues values, String sessionId)
			throws RemoteException {
		 
		return MessageDAO.update(values, sessionId);
	}

	@Override
	public void showSessionSessionDAO(String sessionIdentifier, String id)
			throws RemoteException {
		SessionDAO.showSession(null, sessionIdentifier, id);
		 
	}

	@Override
	public List<ContentValues> getMultipleMessage(long groupId) throws RemoteException {
		 
		return MessageDAO.getMultipleMessageContent(null,groupId);				
	}

	@Override
	public List<TContact> getAllDataRCSContactDataDAO() throws RemoteException {
		return RCSContactDataDAO.getAllDataNoParse();
	}

	@Override
	public List<TContact> getDataByUserId(long userId) throws RemoteException {
		 
		return RCSContactDataDAO.getDataByUserIdNoParse(userId);
	}

	@Override
	public List<TContact> getDataByMobileNum(String mobile) throws RemoteException {
		 
		return RCSContactDataDAO.getDataByMobileNumNoParse(mobile);
	}

	@Override
	public List<TContact> getDataByContactId(long contactId)
			throws RemoteException {
		 
		return RCSContactDataDAO.getDataByContactIdNoParse(contactId);
	}
	
	

	@Override
	public List getContactIdsPhoneBookMappingDAO(String mobileNum)
			throws RemoteException {
		
		// Returns a raw List from the mapping DAO; this bridge does not convert the element type.
		return PhoneBookMappingDAO.getContactIds(null, mobileNum);
	}
	

	@Override
	public List<TContact> getDataByDummyUserIdMobile(List userId,
			List<String> mobileNum) throws RemoteException {
		 
		return RCSContactDataDAO.getDataByDummyUserIdMobile(null, userId, mobileNum);
	}


	@Override
	public List<String> getAllContactFavorContactDAO()
			throws RemoteException {
		 
		return FavorContactDAO.getAllContact(null);
	}

	@Override
	public List<RCSGroup> getGroupsGroupDAO(String selection,
			String[] selectionArgs) throws RemoteException {
		 
		return GroupDAO.getGroups(null, selection, selectionArgs);
	}

	@Override
	public long[] getGroupMemberUserIdGroupMappingDAO(long groupId) throws RemoteException {
		// Reads group member ids under GroupMappingDAO.SyncTag, the same lock the member-count
		// method uses. It then unboxes the list into a long[]; a group with no members gives an
		// empty array.
		synchronized (GroupMappingDAO.SyncTag) {
			
			List<Long>temp =GroupMappingDAO.getGroupMemberUserId(null, groupId);
			int size = temp.size();
			long  array[] = new long[size];
		     for(int i=0;i<size;i++){
		    	 array[i]=temp.get(i);
		     }
			return array;
		}
	}

	@Override
	public RCSGroup getGroupGroupDAO(String selection, String[] selectionArgs)
			throws RemoteException {
		return GroupDAO.getGroup(null, selection, selectionArgs);
	}

	@Override
	public List<BlackListBean> getBlackListsDAO(String selection,
			String[] selectionArgs) throws RemoteException {
		return BlackListDAO.getBlackLists(null, selection, selectionArgs);
	}

	@Override
	public NewTopicUserIdBean getSocialNewTopicNotifyDAO(String selection,
			String[] selectionArgs) throws RemoteException {
		return SocialNewTopicNotifyDAO.getNewNotifyUserId(selection, selectionArgs);
		
	}

	@Override
	public int getGroupMemberCountGroupMappingDAO(long groupId)
			throws RemoteException {
		synchronized (GroupMappingDAO.SyncTag) {
		return GroupMappingDAO.getGroupMemberCount(null, groupId);
		}
	}

	@Override
	public void initUserDB(long userId) throws RemoteException {
		try
		{
			// Looks up the user provider by its authority string and casts it to DBUserProvider. A
			// failed lookup or cast is caught and printed, and a null provider is skipped, so the
			// user database is then simply not set up.
			DBUserProvider prover = (DBUserProvider) CoreContext.getInstance().getProver("com.obvalin.teatalkavsdk.guagua.user");
            if (prover != null)
            {
                Trace.T();
                prover.initDBUserHelper(CoreContext.getInstance().getContext(), userId);
            }
        }
        catch(Exception ex)
        {
			ex.printStackTrace();
		}
		
		 
	}


	@Override
	public long[] getAllIdsSocialContactDAO()throws RemoteException {
		// Unboxes the DAO's id list into a primitive array for the binder interface, with no lock,
		// unlike the group-member version.
		List<Long>temp =SocialContactDAO.getAllIds(null);
		int size = temp.size();
		long  array[] = new long[size];
	     for(int i=0;i<size;i++){
	    	 array[i]=temp.get(i);
	     }
		return array;
	}


	@Override
	public List<SocialTopic> getTopicsSocialTopicDAO(long userId)
			throws RemoteException {
		 
		return SocialTopicDAO.getTopics(null, userId);
	}


	@Override
	public List<ContentValues> getDraftTopicsSocialTopicInfoDAO(long userId)
			throws RemoteException {
		
		return SocialTopicInfoDAO.getDraftTopics(userId);
	}


	@Override
	public int getUnreadNotifyCount() throws RemoteException {
		
		return SocialContactNotifyDAO.getUnreadNotifyCount(null);
	}


	@Override
	public void readAll() throws RemoteException {
		SocialContactNotifyDAO.readAll(null);
	}


	@Override
	public List<SocialContactNotify> getAllSocialContactNotify()
			throws RemoteException {
		return SocialContactNotifyDAO.getAllSocialContactNotify(null);
	}


	@Override
	public int updateSCNDAO(SocialContactNotify notify) throws RemoteException {
		return SocialContactNotifyDAO.update(null, notify);
	}


	@Override
	public void deleteSCNDAO(String selection) throws RemoteException {
		// A null selection calls the one-argument delete overload; any other value is passed on as
		// the selection.
		if(selection == null){
			SocialContactNotifyDAO.delete(null);
		}else{
			SocialContactNotifyDAO.delete(null, selection);
		}
		
	}


	@Override
	public void readTopicInfor(long userId, List<SocialTopicInfo> topicInfo,
			List<SocialTopic> topic) throws RemoteException {
	}


	@Override
	public void readPersonTopicInfor(long userId, long topicInforId,
			List<SocialTopicInfo> topicInfo, List<SocialTopic> topic)
			throws RemoteException {
		// Fills the caller's two lists through SocialContentManager. The lists are used as
		// outputs, not as inputs.
		SocialContentManager.readPersonTopicInfor(userId, topicInforId, topicInfo, topic);
	}


	@Override
	public void findTopicInforByID(long topicInforId,
			List<SocialTopicInfo> topInf, List<SocialTopic> topic)
			throws RemoteException {
		SocialContentManager.findTopicInforByID(topicInforId, topInf, topic);
	}


	@Override
	public void insertSTIDAO(ContentValues contentValues) throws RemoteException {
		SocialTopicInfoDAO.insert(null, contentValues);
		
	}


	@Override
	public List<SocialComment> getComments(String selection,
			String[] selectionArgs, String sortOrder) throws RemoteException {
		// Locks on the interned literal "SocialCommentDAO", which is shared with
		// getSocialPraiseMap, findBaseComment and deleteSTIDAO. Reads of comments and praises
		// therefore never overlap those calls.
		synchronized ("SocialCommentDAO") {
			return SocialCommentDAO.getComments(null, selection, selectionArgs, sortOrder);
		}
	}


	@Override
	public List<SocialPraise> getSocialPraiseMap(long topicId)
			throws RemoteException {
		List<SocialPraise> socialPraises = new ArrayList<SocialPraise>();
		synchronized ("SocialCommentDAO") {
			// Copies the map's values into a new list while holding the lock. List order follows
			// the map's iteration order.
			Map<Long, SocialPraise> socialPraiseMap = SocialCommentDAO.getSocialPraiseMap(null, topicId);
			socialPraises.addAll(socialPraiseMap.values());
		}
		return socialPraises;
	}


	@Override
	public void findBaseComment(long topicId, long baseCommentId,
			List<SocialComment> socialComments, List<SocialPraise> socialPraises)
			throws RemoteException {
		synchronized ("SocialCommentDAO") {
			// Type 2 records are added to the comment list and type 3 to the praise list. Type 1
			// and unknown types add nothing, and a missing record leaves both lists as they were.
			BaseComment baseComment = SocialCommentDAO.findBaseComment(null, topicId, baseCommentId);
			if(baseComment != null){
				switch (baseComment.type) {
				case 1:
					break;
				case 2:
					socialComments.add((SocialComment)baseComment);
					break;
				case 3:
					socialPraises.add((SocialPraise)baseComment);
					break;
				default:
					break;
				}
			}
		}
	}


	@Override
	public void deleteSTIDAO(String where) throws RemoteException {
		// Deletes topic-info rows while holding the comment lock, so it cannot overlap the comment
		// reads above.
		synchronized ("SocialCommentDAO") {
			SocialTopicInfoDAO.delete(null, where);
		}
		
	}


	@Override
	public SocialContact getSocialContactDAO(long userId) throws RemoteException {
		
		return SocialContactDAO.get(null, userId);
	}

	@Override
	public int getUnreadCommentCount() throws RemoteException {
		// The "SocialNotifyCommentDAO" literal lock is shared with readAllSCDAO,
		// getUnreadCommentsPacked and deleteNotify, so count reads and mark-read calls do not
		// interleave.
		synchronized ("SocialNotifyCommentDAO") {
			return SocialNotifyCommentDAO.getUnreadCommentCount(null);
		}
	}

	@Override
	public void readAllSCDAO() throws RemoteException {
		synchronized ("SocialNotifyCommentDAO") {
			SocialNotifyCommentDAO.readAll(null);
		}
	}

	@Override
	public List<ContentValues> getUnreadCommentsPacked(boolean top) throws RemoteException {
		synchronized ("SocialNotifyCommentDAO") {
			return SocialNotifyCommentDAO.getUnreadCommentsPacked(null, top);
		}
	}

	@Override
	public List<PublicEntity> getFocusPublicList() throws RemoteException {
		return PublicDAO.getFocusList();
	}

	@Override
	public List<PublicEntity> getSearchPublicList() throws RemoteException {
		return PublicDAO.getSearchList();
	}

	@Override
	public void deleteNotify(long topicInfoId) throws RemoteException {
		synchronized ("SocialNotifyCommentDAO") {
			SocialNotifyCommentDAO.deleteNotify(null, topicInfoId);
		}
	}

	@Override
	public List<FavoriteMsgInfo> getListNoParseFavoriteMsgDAO(long userId) throws RemoteException {
		// FavoriteMsgDAO.Tag guards the favourite-message list reads, getWithBlob, insert and
		// delete in this class.
		synchronized (FavoriteMsgDAO.Tag)
		{
			return FavoriteMsgDAO.getListNoParse(userId);
		}
	}

	@Override
	public List<FavoriteMsgInfo> getListNoParseFavoriteMsgDAO2(long userId, int offset, int length) throws RemoteException {
		synchronized (FavoriteMsgDAO.Tag)
		{
			return FavoriteMsgDAO.getListNoParse(userId, offset, length);
		}
	}
	
	/**
	 * Lazy getter bound to the current client on every call. It is used by the two offline-history
	 * request methods below.
	 */
	public MessageHistoryWorker getMessageHistoryWorker(){
		if(messageHistoryWorker==null){
			messageHistoryWorker = new MessageHistoryWorker();
		}
		messageHistoryWorker.setCinClient(CoreContext.getInstance().mCinClient);
		return messageHistoryWorker;
	}

	@Override
	public ContentValues getRobotOrPublicSessionMap(int roleType)
			throws RemoteException {
		// Converts the DAO map into ContentValues with the long keys written as strings. For
		// example, an entry of 42 to 7 becomes the key "42" with the long value 7.
		HashMap<Long, Long> temp = SessionDAO.getRobotOrPublicSessionMap(null, roleType);
		ContentValues contentValues = new ContentValues();
		Set<Entry<Long, Long>> entryset = temp.entrySet();
		for(Entry<Long, Long> en : entryset){
			contentValues.put(Long.toString(en.getKey()), en.getValue());
		}
		return contentValues;
	}

	@Override
	public List<ContentValues> getSessionImageMessageContents(String sessionid,
			String numberFormattedLabel) throws RemoteException {

		return MessageDAO.getSessionImageMessageContents(null, sessionid, numberFormattedLabel);
	}

	@Override
	public FavoriteMsgInfo getWithBlob(String selection, long userId) throws RemoteException {
		synchronized (FavoriteMsgDAO.Tag)
		{
			return FavoriteMsgDAO.getWithBlob(null, selection, userId);
		}
	}

	@Override
	public void insertFavoriteMsgDAO(ContentValues values) throws RemoteException {
		
		synchronized (FavoriteMsgDAO.Tag)
		{
			FavoriteMsgDAO.insert(values);
		}
	}

	@Override
	public SessionTheme getSessionThemeByUserId(long userId)
			throws RemoteException {
		return SessionThemeDAO.getSessionThemeByUserId(null, userId);
	}

	@Override
	public void insertSessionThemeDAO(ContentValues contentValues,
			long userId) throws RemoteException {
		SessionThemeDAO.insert(null, contentValues, userId);
		
	}

	@Override
	public void updateBuriedPoint(String key,long from,long to,long ip,long port,int socket_type,
			long online_timespan,long unread_timespan,String netType)
			throws RemoteException {
		 BuriedPointDAO.updateBuriedPoint(null, key, from,to, ip, port, socket_type, online_timespan,
				 unread_timespan, netType);
		
	}

	@Override
	public void updateSessionDAO(RCSSession session) throws RemoteException {
		SessionDAO.update(null, session);
		
	}
	@Override
	public PublicEntity getCurrentPublic() throws RemoteException {
		return PublicDAO.getCurrentPublicEntity();
	}

	@Override
	public void readMessage(String label, String id) throws RemoteException {
			MessageDAO.readMessage(null,label, id);
	}

	@Override
	public void getOfflineMsgWithParam(boolean getFarther,long oldestSeq,long newestSeq, int requestCount,int tag) throws RemoteException {

		// Builds the history request and passes the tag along with it, so the history worker can
		// match the reply to the caller.
		CinRequest request = MessageHistoryBroker.getOfflineMsg(getFarther,oldestSeq, newestSeq, requestCount);
		getMessageHistoryWorker().sendRequestWithObj(request, tag);
	}

	@Override
	public void getSinglePublicOfflineMsgWithParam(long sessionId,boolean getFarther) throws RemoteException {

		// Reads the current user's id from the personal card and the session map for role type 6,
		// then builds a map holding at most the one requested session.
		long userId = Contacts.inst().get_personal_card().getUserId();
		HashMap<Long, Long> publicSession = SessionDAO.getRobotOrPublicSessionMap(null, 6);
		
		HashMap<Long, Long> newpublicSession = new HashMap<Long,Long>();
		// The session is included only if it is in the map. A positive stored value is kept, and
		// zero or a negative value becomes -1. For example, {100→55} gives {100→55} for session
		// 100, {100→0} gives {100→-1}, and a request for session 200 sends an empty map.
		if (publicSession != null && publicSession.size() > 0 && publicSession.containsKey(sessionId)) {
			if (publicSession.get(sessionId) > 0) {
				newpublicSession.put(sessionId, publicSession.get(sessionId));
			} else {
				newpublicSession.put(sessionId, -1l);
			}
		}
		CinRequest request = MessageHistoryBroker.getPublicHistoryMessage(userId,newpublicSession);
		// The getFarther flag goes along as the request's object, just as the tag does in
		// getOfflineMsgWithParam.
		getMessageHistoryWorker().sendRequestWithObj(request, getFarther);
		
	}


	@Override
	public void deleteFavoriteMsg(String selection) throws RemoteException {
		synchronized (FavoriteMsgDAO.Tag)
		{
			 FavoriteMsgDAO.delete(null, selection);
		}
	}

	public CharSequence getSmileyCharSequence(CharSequence source,
			float textSize, boolean justString) {
		 // The float text size is truncated to an int, so 14.7f becomes 14.
		 return SmileyManager.getInstance().getSmileyCharSequence(source, (int)textSize, justString);
	}
	@Override
	public void deleteJustChangeIsDelete(String label, String id)
			throws RemoteException {
		 MessageDAO.deleteJustChangeIsDelete(null,label, id);
		
	}

	@Override
	public ContentValues[] getAllSessionMessage(String sessiouid)
			throws RemoteException {
		List<ContentValues> sessionMessageContents = MessageDAO.getSessionMessageContents(sessiouid);
		return sessionMessageContents.toArray( new ContentValues[sessionMessageContents.size()]);
	}

	@Override
	public ContentValues[] getSessionMessageByCount(String sessiouid, int count)
			throws RemoteException {
		
		List<ContentValues> sessionMessageContents = MessageDAO.getSessionMessageContents(sessiouid, count);
		return sessionMessageContents.toArray( new ContentValues[sessionMessageContents.size()]);
	}

	
	@Override
	public List<Organize> getOrganizesOrganizeDAO(String selection,
			String[] selectionArgs) throws RemoteException {
		return OrganizeDAO.getOrganizes(null, selection, selectionArgs);
	}

	@Override
	public Organize getOrganizeOrganizeDAO(String selection,
			String[] selectionArgs) throws RemoteException {
		return OrganizeDAO.getOrganize(null, selection, selectionArgs);
	}

	@Override
	public OrganizeNotify getOrganizeNotifyOrganizeNotifyDAO(String selection,
			String[] selectionArgs) throws RemoteException {
		return OrganizeNotifyDAO.getOrganizeNotify(null, selection, selectionArgs);
	}

	@Override
	public void deleteOrganizeNotifyOrganizeNotifyDAO(String selection,
			String[] selectionArgs) throws RemoteException {
		OrganizeNotifyDAO.delete(selection,selectionArgs);
	}

	@Override
	public List<OrganizeNotify> getOrganizeNotifysOrganizeNotifyDAO(
			String selection, String[] selectionArgs) throws RemoteException {
		return OrganizeNotifyDAO.getOrganizeNotifys(null, selection, selectionArgs);
	}

	@Override
	public long[] getOrganizeMemberUserIdOrganizeMappingDAO(long organizeId)
			throws RemoteException {
			
			// Same unboxing as the group version, but done without any lock.
			List<Long>temp = OrganizeMappingDAO.getOrganizeMemberUserId(null, organizeId);
			int size = temp.size();
			long  array[] = new long[size];
		     for(int i=0;i<size;i++){
		    	 array[i]=temp.get(i);
		     }
			return array;
	}

	@Override
	public int getOrganizeMemberCountOrganizeMappingDAO(long organizeId)
			throws RemoteException {
		return OrganizeMappingDAO.getOrganizeMemberCount(null, organizeId);
	}

	@Override
	public boolean setNotificationCenter(String className, int versionCode) throws RemoteException {
		// Returns false when there is no CoreContext instance; otherwise the result comes from
		// CoreContext.
		if (CoreContext.getInstance() == null) {
			Trace.T("error not initialized");
			return false;
		}
		return CoreContext.getInstance().setNotificationCenter(className , versionCode);
	}

	@Override
	public boolean putNotificationCenterParams(String className, Bundle bundle) throws RemoteException {
        if(CoreContext.getInstance()==null){
			Trace.T("error not initialized");
			return false;
		}
		// Checks the news, social-contact and social-content managers in that order and gives the
		// bundle only to the first whose token equals className. If no manager exists or no token
		// matches, it returns false.
		if (CoreContext.getInstance().mNewsAlertManager != null   && CoreContext.getInstance().mNewsAlertManager.getToken()!= null  
				&& CoreContext.getInstance().mNewsAlertManager.getToken().equals(className))
		{

            CoreContext.getInstance().mNewsAlertManager.setTokenParam(bundle);
            return true;
        }else if (CoreContext.getInstance().mSocialContactNotificationManager != null && CoreContext.getInstance().mSocialContactNotificationManager.getToken() != null
				&& CoreContext.getInstance().mSocialContactNotificationManager.getToken().equals(className))
		{
            CoreContext.getInstance().mSocialContactNotificationManager.setTokenParam(bundle);
            return true;
        }else if (CoreContext.getInstance().mSocialContentNotificationManager != null && CoreContext.getInstance().mSocialContentNotificationManager.getToken() != null
				&& CoreContext.getInstance().mSocialContentNotificationManager.getToken().equals(className))
		{
            CoreContext.getInstance().mSocialContentNotificationManager.setTokenParam(bundle);
            return true;
        }


		return false;
	}

	@Override
	public void setChannelID(String channelId) throws RemoteException {
		UserAccountDAO.setChannelID(channelId);
	}

	@Override
	public int getMessageCountTwo(String sessionId,boolean  isSingle) throws RemoteException {
		return MessageDAO.getMessageCount(null, sessionId,isSingle);
	}

	@Override
	public void setNetworkState(byte state)throws RemoteException  {
		CoreContext.netWorkState.setNetworkState(state);
	}

	@Override
	public void upDataOrganizeNotifyIsReadDAO(long id) throws RemoteException {
		 OrganizeNotifyDAO.updataIsRead(null, id);
	}

	@Override
	public void setLogOpen(boolean open) throws RemoteException {
		
		// Turns Trace on or off, and sets FinLog's static level to 0 when opening and to 4 when
		// closing.
		Trace.setOpen(open);
		if(open){
			
			FinLog.setStcLevel(0);
		}else {
			FinLog.setStcLevel(4);
		}
	}

	@Override
	public void deleteMessage(String sessionId, String messageIdentifier)
			throws RemoteException {
		MessageDAO.delete(null,sessionId, messageIdentifier);
	}

	@Override
	public void deleteDraftMessageDAO(String sessionId) throws RemoteException {
		MessageDAO.deleteDraft(null, sessionId);
	}

	@Override
	public boolean getUnreadMessageCountMessageDAOWithAt(String sessionId)
			throws RemoteException {
		return MessageDAO.getUnreadMessageWithAt(null, sessionId);
	}

	@Override
	public void clearAtMeMessage(String sessionId) throws RemoteException {
		MessageDAO.clearAtMeMessage(null,sessionId);
		
	}

	@Override
	public void syncFavoriteMsg() throws RemoteException {
		// Works only when the profile allows favourite sync; the sync-to-server operation is
		// queued on the shared syncer.
		if (SDKProfile.isSyncFavor()) {
			Trace.T();
			getFavorMsgSyncer().addOper(new FavoriteMsgSyncer.FavorOper(FavoriteMsgSyncer.FavorOper.OPER.SYNC_TO_SERVER));
		}else {
			Trace.T("not support");
		}
	}

	@Override
	public void downloadFavoriteMsg(long userId, int earliestTimestamp) throws RemoteException {
		if (SDKProfile.isSyncFavor()) {
			Trace.T();
			// Queues a next-page download for the user, starting from earliestTimestamp. When
			// favourite sync is off it only traces.
			getFavorMsgSyncer().addOper(new FavoriteMsgSyncer.FavorOper(
					FavoriteMsgSyncer.FavorOper.OPER.NEXT_PAGE_FROM_SERVER, userId, earliestTimestamp));
		}
		else
		{
			Trace.T("not support");
		}
	}

	/**
	 * Synchronized so that concurrent binder calls and the logout path share one syncer instead of
	 * each creating its own.
	 */
	public synchronized FavoriteMsgSyncer getFavorMsgSyncer() {
		if (null == favoriteMsgSyncer) {
			favoriteMsgSyncer = new FavoriteMsgSyncer();
		}
		return favoriteMsgSyncer;
	}

	@Override
	public void updateStatusFavoriteMsgDAO(String messageIdentifier, int status) throws RemoteException {
		 FavoriteMsgDAO.updateStatus(null, messageIdentifier, status);
	}

	@Override
	public long getMessageSequence(String sessionId, String messageIdentifier) throws RemoteException {
		 
		return MessageDAO.getMessageSequence(null,sessionId, messageIdentifier);
	}

	@Override
	public void MessageDAOdelete(String sessionId) throws RemoteException {
		MessageDAO.delete(null,sessionId);
	}

	@Override
	public void navSetted() throws RemoteException {
		ProfileWatcherWorker.navSetted();
	}

	@Override
	public void checkNav() throws RemoteException {
		ProfileWatcherWorker.navCheck();
	}

	@Override
	public void inform() throws RemoteException {
		Trace.T();
		// The instanceof test is also false when the manager is null, so delayInform runs only for
		// a NewsAlertManager instance.
		if (CoreContext.getInstance().mNewsAlertManager instanceof NewsAlertManager)
		{
			((NewsAlertManager) CoreContext.getInstance().mNewsAlertManager).delayInform();
		}
	}
	
}
