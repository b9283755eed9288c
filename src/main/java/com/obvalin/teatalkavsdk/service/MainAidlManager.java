/*
 * Serves as the main process's gateway to a separately bound core service: it builds CinMessage
 * requests and calls straight into the dispatcher held in CoreContext. Outgoing requests go
 * through sendCinMessage and sendRequest, which post them to one private HandlerThread, so they
 * reach the dispatcher in call order and off the caller's thread. Most other methods call
 * CoreContext.getInstance().mCoreDispatcher directly on the caller's thread and swallow any
 * exception, returning null, 0 or false when the dispatcher is missing or the call fails. As the
 * ServiceConnection, it pushes saved notification builders and any deferred notification-center
 * and smiley settings to the dispatcher when the service connects, and clears the dispatcher
 * reference when it disconnects.
 */
package com.obvalin.teatalkavsdk.service;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.RemoteException;

import com.dalnetix.cinclientsocial.brokers.CardBroker;
import com.dalnetix.cinclientsocial.brokers.MessageBroker;
import com.dalnetix.cinclientsocial.brokers.SDKIDToNumber;
import com.dalnetix.cinclientsocial.entity.PublicEntity;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.android.api.utils.FinLog;
import com.android.api.utils.android.ProcessUtil;
import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalk.application.RCSAppContext;
import com.obvalin.teatalk.model.ActiveRegion;
import com.obvalin.teatalk.model.BlackListBean;
import com.obvalin.teatalk.model.FavoriteMsgInfo;
import com.obvalin.teatalk.model.NewTopicUserIdBean;
import com.obvalin.teatalk.model.Organize;
import com.obvalin.teatalk.model.OrganizeNotify;
import com.obvalin.teatalk.model.RCSGroup;
import com.obvalin.teatalk.model.UserAccount;
import com.obvalin.teatalk.model.chat.MessageForward;
import com.obvalin.teatalk.model.chat.MessageMultiple;
import com.obvalin.teatalk.model.chat.RCSSession;
import com.obvalin.teatalk.model.chat.SessionTheme;
import com.obvalin.teatalk.model.social.SocialComment;
import com.obvalin.teatalk.model.social.SocialContact;
import com.obvalin.teatalk.model.social.SocialContactNotify;
import com.obvalin.teatalk.model.social.SocialPraise;
import com.obvalin.teatalk.model.social.SocialTopic;
import com.obvalin.teatalk.model.social.SocialTopicInfo;
import com.obvalin.teatalk.model.sync.TContact;
import com.obvalin.teatalkavsdk.Contacts;
import com.obvalin.teatalkavsdk.NotificationBuilder;
import com.obvalin.teatalkavsdk.SocialNotificationBuilder;

import java.util.ArrayList;
import java.util.List;

public class MainAidlManager implements ServiceConnection {

    /**
     * Used both as the log tag and as the name of the background HandlerThread started in the
     * constructor.
     */
    public static final String TAG = "MainAidlManager";
    /**
     * Stored at construction and only handed back by getMainListener; no method of this class
     * calls into it.
     */
    private MainListener.Stub mainListener;
    /**
     * Bound to the looper of the single HandlerThread made in the constructor; sendRequest posts
     * every outbound request here, so requests run one at a time in the order they were posted.
     */
    private Handler handler;
    /**
     * Created once per manager; getAvatarThumb registers its event here, and transManager exposes
     * it to other code.
     */
    private AidlTransactionManager transactionManager;
    /**
     * Holds the action from a setNotificationCenter call made while the dispatcher was null;
     * onServiceConnected replays it with mType and then clears it. Each deferred call overwrites
     * the previous one, so only the latest is replayed.
     */
    private String pendingNotificationCenter;
    /**
     * Type that goes with pendingNotificationCenter; it is read only when that field is non-null.
     */
    private int mType;
    /**
     * Smiley resource ids saved by initSmileyResources while the dispatcher was null; a non-null
     * value is what tells onServiceConnected to replay them.
     */
    private int[] pendingSmileyResources = null;
    /**
     * Count saved with pendingSmileyResources and passed back unchanged on replay; it is not
     * derived from the array length.
     */
    private int pendingSmileyCount = 0;
    
    /**
     * Last non-null builder passed to setNotificationBuilder, kept so onServiceConnected can hand
     * it to a newly connected dispatcher. While it is still null, that re-push does nothing.
     */
    private NotificationBuilder notificationBuilder;
    /**
     * Same role as notificationBuilder, for the social builder passed to
     * setSocialNotificationBuilder.
     */
    private SocialNotificationBuilder socialNotificationBuilder;
    
    public MainListener.Stub getMainListener() {
        return mainListener;
    }

    public AidlTransactionManager transManager() {
        return transactionManager;
    }

    public MainAidlManager(MainListener.Stub mainListener) {
        this.mainListener = mainListener;
        // The thread must be started before getLooper is called, because HandlerThread.getLooper
        // returns null for a thread that is not alive, and the Handler needs a real looper.
        HandlerThread ht = new HandlerThread(MainAidlManager.TAG);
        ht.start();
        handler = new Handler(ht.getLooper());
        // One transaction table per manager instance, shared by every caller of getAvatarThumb and
        // transManager.
        transactionManager = new AidlTransactionManager();
    }

    /**
     * get thumbnail avatar
     */
    public void getAvatarThumb(long id, String url,
            AidlTransactionManager.AidlTransEvent event) {
        Trace.T(id + ":" + url);
        // The event is registered under the same id before the request is queued, so the entry
        // already exists by the time the background thread delivers the request.
        transactionManager.add(id, event);
        CinMessage cinMessage = CardBroker.getAvatarThumb(id, url);
        sendCinMessage(cinMessage);
    }

    /**
     * upload avatar.
     */
    public void uploadAvatar(String key, String url, String path) {
        Trace.T();

        // Like most senders here, this returns as soon as the request is queued; no result or
        // failure is reported back through this method.
        CinMessage cinMessage = new CinMessage((byte) 15);
        cinMessage.addHeader(new CinHeader((byte) 13, 126L));
        cinMessage.addHeader(new CinHeader((byte) 22, key));
        cinMessage.addHeader(new CinHeader((byte) 7, url));
        cinMessage.addHeader(new CinHeader((byte) 8, path));

        sendCinMessage(cinMessage);

    }

    public void clearRecord(long sessionId, long msgId) {
        Trace.T();
        // Unlike the text senders, this addresses the record by numeric session and message ids
        // under headers 1 and 2.
        CinMessage cinMessage = new CinMessage((byte) 2);
        cinMessage.addHeader(new CinHeader((byte) 13, (byte) 11));
        cinMessage.addHeader(new CinHeader((byte) 1, sessionId));
        cinMessage.addHeader(new CinHeader((byte) 2, msgId));
        sendCinMessage(cinMessage);
    }

    /**
     * get avatar HD
     */
    public void getAvatarHD(long id, String url) {
        Trace.T();
        
        // Uses the same method byte 15 as uploadAvatar; the two requests differ in the value of
        // header 13 and in which headers follow.
        CinMessage cinMessage = new CinMessage((byte) 15);
        cinMessage.addHeader(new CinHeader((byte) 13, 127L));
        cinMessage.addHeader(new CinHeader((byte) 2, id));
        cinMessage.addHeader(new CinHeader((byte) 22, url));
        sendCinMessage(cinMessage);
    }

    /**
     * Core process to send message.
     * 
     * @param cinMessage
     */
    public void sendCinMessage(CinMessage cinMessage) {
        Trace.T();

        // The message is logged through toString before it is serialized, so the log shows the
        // request even if delivery later fails on the background thread.
        FinLog.i(TAG, "main send to core:" + cinMessage.toString());

        // Event defaults to 0 when the message has no Event; otherwise its 64-bit value is
        // narrowed to int. For example, an Event of 126 gives 126, while a value above
        // Integer.MAX_VALUE would wrap.
        int event = 0;
        if (cinMessage.Event != null) {
            event = (int) cinMessage.Event.getInt64();
        }
        // The whole message is serialized here on the caller's thread; only the resulting byte
        // array and the two scalars are handed to the background handler.
        sendRequest(cinMessage.getMethod(), event, cinMessage.toBytes());
    }

    /**
     * Core process to send message.
     * 
     * @param cinMessage
     */
    public void sendCinMessageWithFrom(CinMessage cinMessage) {

        // With no logged-in account there is no user id to fill in, so the message is dropped
        // without an error and nothing is queued.
        if(RCSAppContext.getInstance().mAccount == null) {
            Trace.T("cancel send msg for logoff");
            return;
        }
        
        Trace.T();

        // Header 1 is filled with the account's user id only when the caller has not already set
        // it, so a caller-supplied header 1 is kept.
        if (cinMessage.getHeader((byte) 1) == null) {
            cinMessage
                    .addHeader(new CinHeader((byte) 1, RCSAppContext.getInstance().mAccount.userId));
        }
        FinLog.i(TAG, "main send to core:" + cinMessage.toString());

        // From here on this is the same event extraction and hand-off as sendCinMessage.
        int event = 0;
        if (cinMessage.Event != null) {
            event = (int) cinMessage.Event.getInt64();
        }
        sendRequest(cinMessage.getMethod(), event, cinMessage.toBytes());
    }

    /**
     * get free sms query.
     */
    public void getFreeSms() {
        Trace.T();

        // A method byte and header 13 are all this query carries; it has no arguments.
        CinMessage msg = new CinMessage((byte) 1);
        msg.addHeader(new CinHeader((byte) 13, 64L));
        sendCinMessage(msg);
    }

    /**
     * logon util api service.
     */
    public void logon() {
        Trace.T2();
        // logon, logoff and reconnect all use method byte 7 and differ only in the value of header
        // 13.
        CinMessage cinMessage = new CinMessage((byte) 7);
        final CinHeader header = new CinHeader((byte) 13, (byte) 2);
        cinMessage.addHeader(header);
        sendCinMessage(cinMessage);
    }
    
    /**
     * request network state
     */
    public void requestNetwrokState() {
        Trace.T();
        // The bare method byte carries the whole request; no headers are added.
        CinMessage cinMessage = new CinMessage((byte) 125);
        sendCinMessage(cinMessage);
    }

    /**
     * logoff util core service.
     */
    public void logoff() {
        Trace.T2();
        CinMessage cinMessage = new CinMessage((byte) 7);
        final CinHeader header = new CinHeader((byte) 13,
                (byte) 5);
        cinMessage.addHeader(header);
        sendCinMessage(cinMessage);
    }

    /**
     * reconnect.
     */
    public void reconnect() {
        Trace.T();

        // Same shape as logon and logoff, with a different value in header 13.
        CinMessage cinMessage = new CinMessage((byte) 7);
        final CinHeader header = new CinHeader((byte) 13,
                (byte) 127);
        cinMessage.addHeader(header);
        sendCinMessage(cinMessage);
    }

    public void sendMessage(int cType, String to, String replyMessage, String messageId) {
        Trace.T();
        CinMessage cinMessage = null;
        // Content type 6 selects method byte 31 and any other value selects 2; for example, cType
        // 1 is sent with method 2. buildMessage makes the same choice.
        if (cType == 6) {
            cinMessage = new CinMessage((byte) 31);
        } else {
            cinMessage = new CinMessage((byte) 2);
        }
        cinMessage.addHeader(new CinHeader((byte) 18, to));
        cinMessage.addHeader(new CinHeader((byte) 5, replyMessage));

        // The message id header is optional; when it is null the request goes out without header
        // 11.
        if (messageId != null) {
            cinMessage.addHeader(new CinHeader((byte) 11, messageId));
        }
        // The content type is also sent as header 10, so the receiver gets it even though it
        // already chose the method byte.
        cinMessage.addHeader(new CinHeader((byte) 10, cType));
        sendCinMessage(cinMessage);
    }

    public void sendMessageWithAt(int cType, String to, String replyMessage, String messageId, String atMe, String atAll) {
        Trace.T();
        CinMessage cinMessage = null;
        if (cType == 6) {
            cinMessage = new CinMessage((byte) 31);
        } else {
            cinMessage = new CinMessage((byte) 2);
        }
        cinMessage.addHeader(new CinHeader((byte) 18, to));
        cinMessage.addHeader(new CinHeader((byte) 5, replyMessage));

        // atAll is added unconditionally, unlike messageId just below.
        cinMessage.addHeader(new CinHeader((byte) 23, atAll));

        if (messageId != null) {
            cinMessage.addHeader(new CinHeader((byte) 11, messageId));
        }
        cinMessage.addHeader(new CinHeader((byte) 10, cType));
        // atMe travels as the message body, encoded with the platform default charset; a null atMe
        // throws NullPointerException here, before anything is queued.
        cinMessage.addBody(atMe.getBytes());
        sendCinMessage(cinMessage);
    }
    
    /**
     * sync favorite message.
     */
    public void syncFavoriteMsg() {
        Trace.T();
        try {
            // Unlike the request senders, this calls the dispatcher on the caller's thread instead
            // of posting to the handler. A null dispatcher makes it a no-op, and any exception is
            // swallowed.
            if (CoreContext.getInstance().mCoreDispatcher != null)
                CoreContext.getInstance().mCoreDispatcher.syncFavoriteMsg();
        } catch (Exception e) {
        }
    }

    /**
     * download favorite message.
     */
    public void downloadFavoriteMsg(long localId, int sessionType) {
        Trace.T();

        try {
            // Same direct-call pattern as syncFavoriteMsg; both arguments are passed through
            // unchanged.
            if (CoreContext.getInstance().mCoreDispatcher != null)
                CoreContext.getInstance().mCoreDispatcher.downloadFavoriteMsg(localId, sessionType);
        } catch (Exception e) {
        }
    }

    /**
     * Client was typing.
     */
    public void typing(long to) {
        Trace.T();
        // Only the target id is sent, under header 2; no header 13 is added.
        CinMessage cinMessage = new CinMessage((byte) 2);
        cinMessage.addHeader(new CinHeader((byte) 2, to));
        sendCinMessage(cinMessage);
    }

    /**
     * download message file.
     */
    public void downloadMsgFile(String messageId, String fileUri,
            int sessionType, int downloadType) {
        Trace.T();

        CinMessage cinMessage = new CinMessage((byte) 2);
        cinMessage.addHeader(new CinHeader((byte) 13, 125L));
        cinMessage.addHeader(new CinHeader((byte) 18, messageId));
        cinMessage.addHeader(new CinHeader((byte) 5, fileUri));
        cinMessage.addHeader(new CinHeader((byte) 19, sessionType));
        // A negative downloadType such as -1 leaves header 22 out, while 0 and above are sent.
        if (downloadType >= 0) {
            cinMessage.addHeader(new CinHeader((byte) 22, downloadType));
        }
        sendCinMessage(cinMessage);
    }

    /**
     * download favorite message file.
     */
    public void downloadFavoriteMsgFile(String fileUri, int sessionType,
            int downloadType) {
        Trace.T();

        CinMessage cinMessage = new CinMessage((byte) 2);
        // Mirrors downloadMsgFile but without a message id, and with a different value in header
        // 13.
        cinMessage.addHeader(new CinHeader((byte) 13, 124L));
        cinMessage.addHeader(new CinHeader((byte) 5, fileUri));
        cinMessage.addHeader(new CinHeader((byte) 19, sessionType));
        if (downloadType >= 0) {
            cinMessage.addHeader(new CinHeader((byte) 22, downloadType));
        }
        sendCinMessage(cinMessage);
    }

    /**
     * stop download file
     */
    public void stopDownload(String fileUri) {
        Trace.T();
        // The two stop requests carry the URI in different headers (7 here, 5 in stopUpload), so
        // they are not interchangeable.
        CinMessage cinMessage = new CinMessage((byte) 2);
        cinMessage.addHeader(new CinHeader((byte) 13, 103L));
        cinMessage.addHeader(new CinHeader((byte) 7, fileUri));
        sendCinMessage(cinMessage);
    }

    /**
     * stop upload file
     */
    public void stopUpload(String fileUri) {
        Trace.T();
        CinMessage cinMessage = new CinMessage((byte) 2);
        cinMessage.addHeader(new CinHeader((byte) 13, 102L));
        cinMessage.addHeader(new CinHeader((byte) 5, fileUri));
        sendCinMessage(cinMessage);
    }

    /**
     * take card service.
     * 
     * @param type
     *            card type.
     * @param cardId
     *            card id.
     */
    public void takeCard(long type, long cardId, boolean isBatch) {
        Trace.T();
        // The base request comes from CardBroker; only the batch marker is added here.
        CinRequest request = CardBroker.takeCard(type, cardId);
        if (isBatch) {
            // Header 19 is present, set to 1, only for batch takes; a non-batch take sends no
            // header 19 at all.
            request.addHeader(new CinHeader((byte) 19, 1L));
        }
        sendCinMessage(request);
    }

    /**
     * reply upload contacts.
     */
    public void replyPCUploadContacts(long msgId) {
        Trace.T();
        // Method 26 is shared with handlePhoneBook and handleFavoriteContact; this one fixes
        // header 10 to 9.
        CinMessage cinMessage = new CinMessage((byte) 26);
        cinMessage.addHeader(new CinHeader((byte) 10, (byte) 9));
        cinMessage.addHeader(new CinHeader((byte) 1, msgId));
        sendCinMessage(cinMessage);
    }

    /**
     * download emoticon.
     */
    public void downloadEmoticon(int type, long eid, String sid, int seq,
            String md5) {
        Trace.T();
        CinMessage cinMessage = new CinMessage((byte) 2);
        cinMessage.addHeader(new CinHeader((byte) 13, 104L));
        cinMessage.addHeader(new CinHeader((byte) 7, sid));
        cinMessage.addHeader(new CinHeader((byte) 22, seq));
        cinMessage.addHeader(new CinHeader((byte) 18, eid));
        cinMessage.addHeader(new CinHeader((byte) 10, type));
        // The checksum is optional: type, eid, sid and seq are always sent, and header 24 only
        // when md5 is non-null.
        if (md5 != null) {
            cinMessage.addHeader(new CinHeader((byte) 24, md5));
        }
        sendCinMessage(cinMessage);
    }

    /**
     * download emoticon package.
     */
    public void downloadEmoticonPackage(long sessionId, String url, long eid,
            boolean isDynamic) {
        Trace.T();
        CinMessage cinMessage = new CinMessage((byte) 2);
        cinMessage.addHeader(new CinHeader((byte) 13, 112L));
        cinMessage.addHeader(new CinHeader((byte) 7, url));
        cinMessage.addHeader(new CinHeader((byte) 22, eid));
        cinMessage.addHeader(new CinHeader((byte) 18, sessionId));
        // Dynamic packages get header 24 set to 1; for static ones the header is absent rather
        // than set to 0.
        if (isDynamic) {
            cinMessage.addHeader(new CinHeader((byte) 24, 1L));
        }
        sendCinMessage(cinMessage);
    }

    public void whetherMainProcessInFront(boolean isForground) {
        Trace.T();
        CinMessage cinMessage = new CinMessage((byte) 11);
        // whetherMainProcessInFront and whetherNotifyReset share method 11 and are told apart by
        // header 10 being 1 or 2.
        cinMessage.addHeader(new CinHeader((byte) 10, 1L));
        // Foreground is signalled by header 19 being present; in the background the header is left
        // out.
        if (isForground) {
            cinMessage.addHeader(new CinHeader((byte) 19, 1L));
        }
        sendCinMessage(cinMessage);
    }

    public void whetherNotifyReset(int type) {
        Trace.T();
        CinMessage cinMessage = new CinMessage((byte) 11);
        cinMessage.addHeader(new CinHeader((byte) 10, 2L));
        // The caller's type goes into header 19 unchanged.
        cinMessage.addHeader(new CinHeader((byte) 19, type));
        sendCinMessage(cinMessage);
    }

    /**
     * handle phone book action.
     */
    public void handlePhoneBook(int action, long from) {
        Trace.T();
        CinMessage cinMessage = new CinMessage((byte) 26);
        // The caller's action is written straight into header 10, the same header the other
        // method-26 senders fill with fixed values.
        cinMessage.addHeader(new CinHeader((byte) 10, action));
        cinMessage.addHeader(new CinHeader((byte) 21, from));
        sendCinMessage(cinMessage);
    }

    public void handleFavoriteContact(boolean add, String companyNumber,
            String birth) {
        Trace.T();
        CinMessage cinMessage = new CinMessage((byte) 26);
        cinMessage.addHeader(new CinHeader((byte) 10, (byte) 4));
        cinMessage.addHeader(new CinHeader((byte) 7, companyNumber));
        cinMessage.addHeader(new CinHeader((byte) 11, birth));
        // The boolean becomes 1 for add and 0 otherwise, and is always sent.
        cinMessage.addHeader(new CinHeader((byte) 19, add ? 1L : 0L));
        sendCinMessage(cinMessage);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The IBinder argument is not read; every push below goes through
        // CoreContext.getInstance().mCoreDispatcher.
        Trace.T();
        // The process name is sent first, before the builders and deferred settings are pushed.
        setClientProcessName();
        // Re-pushes the saved builders; each setter ignores null, so a builder that was never set
        // is skipped.
        setNotificationBuilder(notificationBuilder);
        setSocialNotificationBuilder(socialNotificationBuilder);
        
        // Replays a notification center deferred while the dispatcher was null, then clears it so
        // a later connection does not send it again.
        if (pendingNotificationCenter != null) {
            setNotificationCenter(pendingNotificationCenter, mType);
            pendingNotificationCenter = null;
        }
        
        // Replays deferred smiley resources with their saved count, then clears the array, which
        // is the only flag the replay checks.
        if(pendingSmileyResources != null) {
        	initSmileyResources(pendingSmileyResources, pendingSmileyCount);
        	pendingSmileyResources = null;
        }
        // Broadcast last, after the replays above, so receivers are notified once the deferred
        // settings have been pushed.
        RCSAppContext
                .getInstance()
                .getBroadcast()
                .sendBroadcast(
                        "NOTIFY_STARTED_CORE_SERVICE",
                        1048577);
    }

    /**
     * set social cover
     */
    public void socialSetCover(String remoteUrl, int downloadType,
            String messageId) {
        // All social senders use method 98 and pick their action with header 10 (1 to 4); unlike
        // most other senders they make no Trace call.
        CinMessage cin = new CinMessage((byte) 98);
        cin.addHeader(new CinHeader((byte) 10, 1L));
        cin.addHeader(new CinHeader((byte) 7, messageId));
        cin.addHeader(new CinHeader((byte) 22, downloadType));
        cin.addHeader(new CinHeader((byte) 5, remoteUrl));
        sendCinMessage(cin);
    }

    public void socialSendTopic(String remoteUrl) {
        CinMessage cin = new CinMessage((byte) 98);
        // Sub-action 2 carries only the remote URL.
        cin.addHeader(new CinHeader((byte) 10, 2L));
        cin.addHeader(new CinHeader((byte) 5, remoteUrl));
        sendCinMessage(cin);
    }
    public void socialSendTopic(String msg , String offlineAudioUrl , long offlineAudioDuration , String localOfflineAudioUrl , long mode , String locationName
        , String location , long latitude){
        CinMessage cin = new CinMessage((byte) 98);
        // Sub-action 4 sends every field unconditionally.
        cin.addHeader(new CinHeader((byte) 10, 4L));
        cin.addHeader(new CinHeader((byte) 5, msg));
        cin.addHeader(new CinHeader((byte) 1, offlineAudioUrl));
        cin.addHeader(new CinHeader((byte) 2, offlineAudioDuration));
        cin.addHeader(new CinHeader((byte) 3, localOfflineAudioUrl));
        cin.addHeader(new CinHeader((byte) 4, mode));
        cin.addHeader(new CinHeader((byte) 5, locationName));
        cin.addHeader(new CinHeader((byte) 6, location));
        cin.addHeader(new CinHeader((byte) 7, latitude));
        sendCinMessage(cin);
    }
    /**
     * download image in the topic
     * 
     * @param remoteUrl
     * @param processid
     * @param localUrl
     * @param ptype
     * @param eid
     */
    public void socialDownloadImage(String remoteUrl, int processid, String localUrl, int ptype, String eid) {
        CinMessage cin = new CinMessage((byte) 98);
        // Image and video downloads share sub-action 3; the image form also sends processid in
        // header 22, which the video form omits.
        cin.addHeader(new CinHeader((byte) 10, 3L));
        cin.addHeader(new CinHeader((byte) 5, remoteUrl));
        cin.addHeader(new CinHeader((byte) 22, processid));
        cin.addHeader(new CinHeader((byte) 7, localUrl));
        cin.addHeader(new CinHeader((byte) 18, eid));
        cin.addHeader(new CinHeader((byte) 19, ptype));
        sendCinMessage(cin);
    }
     
    /**
     * download voide in the topic
     * @param remoteUrl
     * @param localUrl
     * @param ptype
     * @param DownloadVideoId
     */
    public void socialDownloadVoide(String remoteUrl, String localUrl, int ptype, String DownloadVideoId) {
        CinMessage cin = new CinMessage((byte) 98);
        cin.addHeader(new CinHeader((byte) 10, 3L));
        cin.addHeader(new CinHeader((byte) 5, remoteUrl));
        cin.addHeader(new CinHeader((byte) 7, localUrl));
        cin.addHeader(new CinHeader((byte) 18, DownloadVideoId));
        cin.addHeader(new CinHeader((byte) 19, ptype));
        sendCinMessage(cin);
    }
    // ////////////////////// enterprize start

    public void bindEnterprizeByEMail(String email) {
        Trace.T();
        // Enterprise requests use method 64, with header 13 selecting the operation.
        CinMessage cin = new CinMessage((byte) 64);        
        cin.addHeader(new CinHeader((byte) 13, (byte) 1));
        cin.addHeader(new CinHeader((byte) 25, email));
        sendCinMessage(cin);
    }

    public void joinEnterprizeByEMail(String email, String mobileCode) {
        Trace.T();
        String mNumber;
        // mActiveUser is read on the caller's thread; if it is null this throws
        // NullPointerException before anything is queued.
        mNumber = CoreContext.getInstance().mActiveUser.mobileNum;

        CinMessage cin = new CinMessage((byte) 64);
        cin.addHeader(new CinHeader((byte) 13, (byte) 3));
        cin.addHeader(new CinHeader((byte) 25, email));
        cin.addHeader(new CinHeader((byte) 22, mobileCode));
        cin.addHeader(new CinHeader((byte) 11, mNumber));
        cin.addHeader(new CinHeader((byte) 10, "add"));
        sendCinMessage(cin);
    }

    public void downloadEnterprize() {
        Trace.T();
        CinMessage cin = new CinMessage((byte) 64);
        // Takes no arguments: the method byte and the header 13 value carry the whole request.
        cin.addHeader(new CinHeader((byte) 13, (byte) 113));
        sendCinMessage(cin);
    }

    public void queryDelEMail() {
        Trace.T();
        CinMessage cin = new CinMessage((byte) 64);
        // queryDelEMail and DelEmail differ only in the value of header 13.
        cin.addHeader(new CinHeader((byte) 13, (byte) 4));
        sendCinMessage(cin);
    }

    public void DelEmail() {
        Trace.T();
        CinMessage cin = new CinMessage((byte) 64);
        cin.addHeader(new CinHeader((byte) 13, (byte) 5));
        sendCinMessage(cin);
    }

    public void AddDept(long companyID, String deptName) {
        Trace.T();
        CinMessage cin = new CinMessage((byte) 64);
        cin.addHeader(new CinHeader((byte) 13, (byte) 7));
        // Company id and department name are both sent unconditionally.
        cin.addHeader(new CinHeader((byte) 21, companyID));
        cin.addHeader(new CinHeader((byte) 23, deptName));
        sendCinMessage(cin);
    }

    public void JoinDept(long DeptID) {
        Trace.T();
        CinMessage cin = new CinMessage((byte) 64);
        cin.addHeader(new CinHeader((byte) 13, (byte) 6));
        // The department id goes in header 22; AddDept uses 21 for the company id.
        cin.addHeader(new CinHeader((byte) 22, DeptID));
        sendCinMessage(cin);
    }

    public void testEnterprize() {
        Trace.T();
        CinMessage cin = new CinMessage((byte) 64);
        // Same shape as downloadEnterprize, with a different value in header 13.
        cin.addHeader(new CinHeader((byte) 13, (byte) 114));
        sendCinMessage(cin);
    }

    /**
     * read locale data.
     */
    public void restoreLocalEnterprize() {
        Trace.T();
        CinMessage cin = new CinMessage((byte) 64);
        // Same shape as downloadEnterprize and testEnterprize, with a different value in header
        // 13.
        cin.addHeader(new CinHeader((byte) 13, (byte) 115));
        sendCinMessage(cin);
    }

    public void fetchEmployeeDetail(long id) {
        Trace.T();
        CinMessage cin = new CinMessage((byte) 64);
        cin.addHeader(new CinHeader((byte) 13, (byte) 116));
        // The employee id goes in header 2; no other arguments are sent.
        cin.addHeader(new CinHeader((byte) 2, id));
        sendCinMessage(cin);
    }

    public void queryEnterprizeAdded() {
        Trace.T();
        // Built as a CinRequest rather than a CinMessage; it still goes through sendCinMessage, so
        // CinRequest is a CinMessage subtype.
        CinRequest cin = new CinRequest((byte) 64);
        cin.addHeader(new CinHeader((byte) 13, (byte) 82));
        sendCinMessage(cin);
    }

    public void modifyProfile(String nickname, String signage, int sexy, int modifyWhat) {
        Trace.T();
        // The outer request carries only header 13; the profile fields are built into a separate
        // inner message whose bytes become the body.
        CinRequest request = new CinRequest((byte) 1);
        request.addHeader(new CinHeader((byte) 13, 8L));
        CinMessage cinMessage = new CinMessage((byte) 1);
        // Each field is optional: null strings and negative ints are skipped. For example,
        // modifyProfile("Ann", null, -1, 0) sends only headers 66 and 69 in the inner message.
        if (nickname != null) {
            cinMessage.addHeader(new CinHeader((byte) 66, nickname));
        }
        if (signage != null) {
            cinMessage.addHeader(new CinHeader((byte) 67, signage));
        }
        if (sexy >= 0) {
            cinMessage.addHeader(new CinHeader((byte) 68, sexy));
        }
        if (modifyWhat >= 0) {
            cinMessage.addHeader(new CinHeader((byte) 69, modifyWhat));
        }
        // The inner message is serialized once, here; changing cinMessage afterwards would not
        // affect the request.
        request.addBody(cinMessage.toBytes());
        sendCinMessage(request);
    }

    // ////////////////////// enterprize end

    public void SDKNumberToID(List<String> phones) {
        // Without an account there is no user id for header 1, so the lookup is skipped silently.
        if(RCSAppContext.getInstance().mAccount == null) {
            return;
        }

        CinRequest request = new CinRequest((byte) 82);
        request.addHeader(new CinHeader((byte) 13, SDKIDToNumber.NUMBER_TO_ID_EVENT));
        request.addHeader(new CinHeader((byte) 1,
                RCSAppContext.getInstance().mAccount.userId));
        // Each phone number becomes its own header 11, in list order; an empty list sends the
        // request with only headers 13 and 1.
        for (String phone : phones) {
            request.addHeader(new CinHeader((byte) 11, phone));
        }
        sendCinMessage(request);
    }

    public void SDKIDToNumber(List<Long> ids) {
        // This method has no account guard: a null mAccount throws NullPointerException to the
        // caller.
        CinRequest request = new CinRequest((byte) 82);
        request.addHeader(new CinHeader((byte) 13, SDKIDToNumber.ID_TO_NUMBER_EVENT));
        request.addHeader(new CinHeader((byte) 1,
                RCSAppContext.getInstance().mAccount.userId));
        for (Long id : ids) {
            // Each id is unboxed, so a null element throws NullPointerException and the request is
            // never sent.
            request.addHeader(new CinHeader((byte) 18, id.longValue()));
        }
        sendCinMessage(request);
    }

    public void sendRequest(final byte method, final int event, final byte[] body) {
        // The method, event and body array are captured as they are and used later on the handler
        // thread; the array is not copied, so it must not be changed after the call.
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The dispatcher is read when the task runs, not when it is posted; a
                    // dispatcher cleared in between shows up as the NullPointerException caught
                    // below.
                    CoreContext.getInstance().mCoreDispatcher.mainToCore(method, event, body);
                } catch (RemoteException e1) {
                    e1.printStackTrace();
                } catch (NullPointerException e2) {
                    e2.printStackTrace();
                }
            }
        });

    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Trace.T();
        // Clearing the shared dispatcher makes later direct calls return their defaults, and makes
        // setNotificationCenter and initSmileyResources defer again.
        CoreContext.getInstance().mCoreDispatcher = null;
    }

    /**
     * read localUser
     * 
     * @return UserAccount no UserAccount in db is null
     */
    public UserAccount readActiveUser() {
        // Null can mean no stored user, no dispatcher, or a failed call; callers cannot tell these
        // apart.
        try {
            if (CoreContext.getInstance().mCoreDispatcher != null) {
                return CoreContext.getInstance().mCoreDispatcher.readActiveUser();
            }
        } catch (Exception e) {
        }
        return null;
    }

    public void PutSettingDAO(Uri uri, String key, String value) {
        // Same guard-and-swallow pattern as the DAO wrappers below: a no-op when the dispatcher is
        // null, with any exception ignored.
        try {
            if (CoreContext.getInstance().mCoreDispatcher != null) {
                 CoreContext.getInstance().mCoreDispatcher.PutSettingDAO(uri, key, value);
            }
        } catch (Exception e) {
        }
    }

    public String GetSetting(Uri uri, String key) {
        // Returns null both for a missing setting and for an unavailable dispatcher.
        try {
            if (CoreContext.getInstance().mCoreDispatcher != null) {
                return CoreContext.getInstance().mCoreDispatcher.GetSetting(uri, key);
            }
        } catch (Exception e) {
          
        }
        return null;
    }

    public void updateNotEnabled() {
        // Runs on the caller's thread, unlike the CinMessage senders.
        try {
            if (CoreContext.getInstance().mCoreDispatcher != null) {
                CoreContext.getInstance().mCoreDispatcher.updateNotEnabled();
            }
        } catch (Exception e) {
        }      
    }

    public void updateEnabled(String cuid) {
        // cuid is passed through unchanged; failures are silent.
        try {
            if (CoreContext.getInstance().mCoreDispatcher != null) {
                CoreContext.getInstance().mCoreDispatcher.updateEnabled(cuid);
            }
        } catch (Exception e) {
        }      
    }

    public void insertUserAccountDAO(UserAccount account) {
        // The account object is passed straight to the dispatcher; if the insert fails the caller
        // is not told.
        try {
            if (CoreContext.getInstance().mCoreDispatcher != null) {
                CoreContext.getInstance().mCoreDispatcher.insertUserAccountDAO(account);
            }
        } catch (Exception e) {
        }      
    }

    public void initStatusMyEmotionPackageDAO() {
        // Takes no arguments; failures are silent.
        try {
            if (CoreContext.getInstance().mCoreDispatcher != null) {
                CoreContext.getInstance().mCoreDispatcher.initStatusMyEmotionPackageDAO();
            }
        } catch (Exception e) {
        }        
    }

    public void resetStatusEmoticonDAO() {
        // Takes no arguments; failures are silent.
        try {
            if (CoreContext.getInstance().mCoreDispatcher != null) {
                CoreContext.getInstance().mCoreDispatcher.resetStatusEmoticonDAO();
            }
        } catch (Exception e) {
        } 
    }

    public void updateStatusUserAccountDAO() {
        // Same no-argument pattern as resetStatusEmoticonDAO.
        try {
            if (CoreContext.getInstance().mCoreDispatcher != null) {
                CoreContext.getInstance().mCoreDispatcher.updateStatusUserAccountDAO();
            }
        } catch (Exception e) {
        } 
    }

    public RCSSession[] getSessionsSessionDAO(String sortOrder, String[] args) {
        // Returns null, not an empty array, when the dispatcher is missing or the call fails.
        try {
            if (CoreContext.getInstance().mCoreDispatcher != null) {
                return CoreContext.getInstance().mCoreDispatcher.getSessionsSessionDAO(sortOrder, args);
            }
        } catch (Exception e) {
        } 
        return null;
    }
    
    public void updateEnabledByList(ActiveRegion[] list) {
        // The whole array is handed over in one call.
        try {
            if (CoreContext.getInstance().mCoreDispatcher != null) {
                CoreContext.getInstance().mCoreDispatcher.updateEnabledByList(list);
            }
        } catch (Exception e) {
        }
    }
    
    public void insertMessageDAO(String name,ContentValues contentValues) {
        // The table name and values are passed through unchanged.
        try {
            if (CoreContext.getInstance().mCoreDispatcher != null) {
                CoreContext.getInstance().mCoreDispatcher.insertMessageDAO(name, contentValues);
            }
        } catch (Exception e) {
        }
    }
    
    public ContentValues getLastMessage(String cuid) {
        // Null covers both "no last message" and "dispatcher unavailable".
        try {
            if (CoreContext.getInstance().mCoreDispatcher != null) {
               return  CoreContext.getInstance().mCoreDispatcher.getLastMessage(cuid);
            }
        } catch (Exception e) {
        }
        return null;
    }

    public void insertSessionDAO(RCSSession session) {
        // Failures are swallowed, so the caller cannot tell whether the session was stored.
        try {
            if (CoreContext.getInstance().mCoreDispatcher != null) {
                CoreContext.getInstance().mCoreDispatcher.insertSessionDAO(session);
            }
        } catch (Exception e) {
        }
    }

    public RCSSession getSession(String sessionId, String[] selectionArgs, boolean isCreatePublic) {
        // All three arguments, including isCreatePublic, are forwarded unchanged.
        try {
            if (CoreContext.getInstance().mCoreDispatcher != null) {
               return  CoreContext.getInstance().mCoreDispatcher.getSession(sessionId, selectionArgs, isCreatePublic);
            }
        } catch (Exception e) {
        }
        return null;
    }

    public ContentValues[] getSessionMessage(String tableName, String sessionId, int count, long localId) {
        // count and localId are forwarded unchanged; no paging is done here.
        try {
            if (CoreContext.getInstance().mCoreDispatcher != null) {
               return  CoreContext.getInstance().mCoreDispatcher.getSessionMessage(tableName, sessionId, count, localId);
            }
        } catch (Exception e) {
        }
        return null;
    }

    public void updateUnreadCountSessionInfoDAO(long sessionId, int count) {
        // Sets the count through the dispatcher; any failure is silent.
        try {
            if (CoreContext.getInstance().mCoreDispatcher != null) {
                CoreContext.getInstance().mCoreDispatcher.updateUnreadCountSessionInfoDAO(sessionId, count);
            }
        } catch (Exception e) {
        }
    }

    public long getMaxSequence(long id) {
        // 0 is returned both when unavailable and when the real maximum is 0.
        try {
            if (CoreContext.getInstance().mCoreDispatcher != null) {
                return  CoreContext.getInstance().mCoreDispatcher.getMaxSequence(id);
            }
        } catch (Exception e) {
        }
        return 0;
    }

    public int getMessageStatusSessionInfoDAO(long id) {
        // 0 is the fallback status when the dispatcher is missing or the call fails.
        try {
            if (CoreContext.getInstance().mCoreDispatcher != null) {
               return  CoreContext.getInstance().mCoreDispatcher.getMessageStatusSessionInfoDAO(id);
            }
        } catch (Exception e) {
        }
        return 0;
    }

    public int getUnreadCountSessionInfoDAO(long id) {
        // A zero result may mean no unread messages or an unavailable dispatcher.
        try {
            if (CoreContext.getInstance().mCoreDispatcher != null) {
               return  CoreContext.getInstance().mCoreDispatcher.getUnreadCountSessionInfoDAO(id);
            }
        } catch (Exception e) {
        }
        return 0;
    }

    public void updateStatusSessionInfoDAO(long id, int status) {
        // Status is forwarded unchanged.
        try {
            if (CoreContext.getInstance().mCoreDispatcher != null) {
                CoreContext.getInstance().mCoreDispatcher.updateStatusSessionInfoDAO(id, status);
            }
        } catch (Exception e) {
        }
        
    }

    public void deleteSessionDAO(String cuid, String sessionType) {
        // Session type is passed as a string, unchanged.
        try {
            if (CoreContext.getInstance().mCoreDispatcher != null) {
                CoreContext.getInstance().mCoreDispatcher.deleteSessionDAO(cuid, sessionType);
            }
        } catch (Exception e) {
        }
    }

    public void deleteTableSessionManager(String where) {
        // The where clause is passed through as given.
        try {
            if (CoreContext.getInstance().mCoreDispatcher != null) {
                CoreContext.getInstance().mCoreDispatcher.deleteTableSessionManager(where);
            }
        } catch (Exception e) {
        }
    }

    public long getMaxLocalSequenceMessageDAO(String tableName) {
        // Same 0 fallback as getMaxSequence.
        try {
            if (CoreContext.getInstance().mCoreDispatcher != null) {
                return CoreContext.getInstance().mCoreDispatcher.getMaxLocalSequenceMessageDAO(tableName);
            }
        } catch (Exception e) {
        }
        return 0;
    }

    public void updateMessageReadStatusMessageDAO(String tableName) {
        // Takes only the table name.
        try {
            if (CoreContext.getInstance().mCoreDispatcher != null) {
                CoreContext.getInstance().mCoreDispatcher.updateMessageReadStatusMessageDAO(tableName);
            }
        } catch (Exception e) {
        }
    }

    public void readMessageDAO(String tableName) {
        // Takes only the table name.
        try {
            if (CoreContext.getInstance().mCoreDispatcher != null) {
                CoreContext.getInstance().mCoreDispatcher.readMessageDAO(tableName);
            }
        } catch (Exception e) {
        }
    }

    public int getUnreadMessageCountMessageDAO(String tableName) {
        // 0 fallback when unavailable.
        try {
            if (CoreContext.getInstance().mCoreDispatcher != null) {
                return CoreContext.getInstance().mCoreDispatcher.getUnreadMessageCountMessageDAO(tableName);
            }
        } catch (Exception e) {
        }
        return 0;
    }

    public ContentValues getDraftMessage(String cuid) {
        // Null for no draft or an unavailable dispatcher.
        try {
            if (CoreContext.getInstance().mCoreDispatcher != null) {
                return CoreContext.getInstance().mCoreDispatcher.getDraftMessage(cuid);
            }
        } catch (Exception e) {
        }
        return null;
    }

    public void updateIDNumberPair(long[] ids, String[] numbers) {
        // The two arrays are forwarded as given; no length check is done here.
        try {
            if (CoreContext.getInstance().mCoreDispatcher != null) {
                CoreContext.getInstance().mCoreDispatcher.updateIDNumberPair(ids, numbers);
            }
        } catch (Exception e) {
        }
    }

    public void setClientProcessName() {
        try {
            // No null check: a missing dispatcher throws NullPointerException, which the catch
            // swallows, so the call just does nothing.
            CoreContext.getInstance().mCoreDispatcher.setClientProcessName(ProcessUtil.getProcessName(RCSAppContext.getInstance().getContext()));
        } catch (Exception e) {
        }
    }

    public ContentValues findMessageMessageDAO(String tableName, String where) {
        // Returns null on any failure.
        try {
            if (CoreContext.getInstance().mCoreDispatcher != null) {
                return CoreContext.getInstance().mCoreDispatcher.findMessageMessageDAO(tableName, where);
            }
        } catch (Exception e) {
        }
        return null;
    }

    public int getMessageCount(String tableName) {
        // Counts through the dispatcher; 0 on failure.
        try {
            if (CoreContext.getInstance().mCoreDispatcher != null) {
                return CoreContext.getInstance().mCoreDispatcher.getMessageCount(tableName);
            }
        } catch (Exception e) {
        }
        return 0;
    }

    public void resetStatusMessageDAO(String tableName) {
        // Takes only the table name.
        try {
            if (CoreContext.getInstance().mCoreDispatcher != null) {
                CoreContext.getInstance().mCoreDispatcher.resetStatusMessageDAO(tableName);
            }
        } catch (Exception e) {
        }
    }
    
    public void setNotificationBuilder(NotificationBuilder builder) {
        // A null builder is ignored and the previously saved one is kept; a non-null builder is
        // saved even when the dispatcher is absent, so onServiceConnected can push it later.
        if(builder != null) {
            notificationBuilder = builder;
            try {
                if (CoreContext.getInstance().mCoreDispatcher != null) {
                    CoreContext.getInstance().mCoreDispatcher.setNotificationBuilder(builder);
                }
            } catch (Exception e) {
            }
        }
    }
    
    public void setSocialNotificationBuilder(SocialNotificationBuilder builder) {
        // Same save-then-push rule as setNotificationBuilder.
        if(builder != null) {
            socialNotificationBuilder = builder;
            try {
                if (CoreContext.getInstance().mCoreDispatcher != null) {
                    CoreContext.getInstance().mCoreDispatcher.setSocialNotificationBuilder(builder);
                }
            } catch (Exception e) {
            }
        } 
    }

    public byte getConnectState() {
        // 0 is returned when no dispatcher is connected or the call fails.
        try {
            if (CoreContext.getInstance().mCoreDispatcher != null) {
                return CoreContext.getInstance().mCoreDispatcher.getConnectState();
            }
        } catch (Exception e) {
        }
        return 0;
    }

    public int updateMessageDAO(ContentValues values,String where) {
        // The value the dispatcher returns is passed on; 0 on failure.
        try {
            if (CoreContext.getInstance().mCoreDispatcher != null) {
                return CoreContext.getInstance().mCoreDispatcher.updateMessageDAO(values, where);
            }
        } catch (Exception e) {
        }
        return 0;
    }

    public void showSessionSessionDAO(String where, String cuid) {
        // Both arguments are forwarded unchanged.
        try {
            if (CoreContext.getInstance().mCoreDispatcher != null) {
                CoreContext.getInstance().mCoreDispatcher.showSessionSessionDAO(where, cuid);
            }
        } catch (Exception e) {
        }
    }

    public List<ContentValues> getMultipleMessage(long messageId) {
        // Returns null, not an empty list, on failure.
        try {
            if (CoreContext.getInstance().mCoreDispatcher != null) {
                return CoreContext.getInstance().mCoreDispatcher.getMultipleMessage(messageId);
            }
        } catch (Exception e) {
        }
        return null;
    }
    
    public List<TContact> getAllDataRCSContactDataDAO() {
        // Null when unavailable.
        try {
            if (CoreContext.getInstance().mCoreDispatcher != null) {
                return CoreContext.getInstance().mCoreDispatcher.getAllDataRCSContactDataDAO();
            }
        } catch (Exception e) {
        }
        return null;
    }

    public List<TContact> getDataByUserId(long userId) {
        // Null when unavailable.
        try {
            if (CoreContext.getInstance().mCoreDispatcher != null) {
                return CoreContext.getInstance().mCoreDispatcher.getDataByUserId(userId);
            }
        } catch (Exception e) {
        }
        return null;
    }

    public List<TContact> getDataByMobileNum(String mobileNum) {
        // Null when unavailable.
        try {
            if (CoreContext.getInstance().mCoreDispatcher != null) {
                return CoreContext.getInstance().mCoreDispatcher.getDataByMobileNum(mobileNum);
            }
        } catch (Exception e) {
        }
        return null;
    }

    public List<TContact> getDataByContactId(long errisContactId) {
        // Null when unavailable.
        try {
            if (CoreContext.getInstance().mCoreDispatcher != null) {
                return CoreContext.getInstance().mCoreDispatcher.getDataByContactId(errisContactId);
            }
        } catch (Exception e) {
        }
        return null;
    }

    public List getContactIdsPhoneBookMappingDAO(String mobileNum) {
        // Returns a raw List, exactly as the dispatcher gives it.
        try {
            if (CoreContext.getInstance().mCoreDispatcher != null) {
                return CoreContext.getInstance().mCoreDispatcher.getContactIdsPhoneBookMappingDAO(mobileNum);
            }
        } catch (Exception e) {
        }
        return null;
    }

    public List<TContact> getDataByDummyUserIdMobile(List<Long> errisContactIdList, List<String> mobileNumList) {
        // Both lists are forwarded unchanged.
        try {
            if (CoreContext.getInstance().mCoreDispatcher != null) {
                return CoreContext.getInstance().mCoreDispatcher.getDataByDummyUserIdMobile(errisContactIdList,
                        mobileNumList);
            }
        } catch (Exception e) {
        }
       return null;
    }

    public List<String> getAllContactFavorContactDAO() {
        // Null when unavailable.
        try {
            if (CoreContext.getInstance().mCoreDispatcher != null) {
                return CoreContext.getInstance().mCoreDispatcher.getAllContactFavorContactDAO();
            }
        } catch (Exception e) {
        }
        return null;
    }

    public List<RCSGroup> getGroupsGroupDAO(String where, String[] selectionArgs) {
        // Null when unavailable.
        try {
            if (CoreContext.getInstance().mCoreDispatcher != null) {
                return CoreContext.getInstance().mCoreDispatcher.getGroupsGroupDAO(where, selectionArgs);
            }
        } catch (Exception e) {
        }
        return null;
    }

    public List<BlackListBean> getBlackListDAO(String whereClause, String[] selectionArgs) {
        // Forwards to the dispatcher's getBlackListsDAO; null on failure.
        try {
            if (CoreContext.getInstance().mCoreDispatcher != null) {
                return CoreContext.getInstance().mCoreDispatcher.getBlackListsDAO(whereClause, selectionArgs);
            }
        } catch (Exception e) {
        }
        return null;
    }

    public long[] getGroupMemberUserIdGroupMappingDAO(long groupId) {
        // Null rather than an empty array on failure.
        try {
            if (CoreContext.getInstance().mCoreDispatcher != null) {
               return CoreContext.getInstance().mCoreDispatcher.getGroupMemberUserIdGroupMappingDAO(groupId);
            }
        } catch (Exception e) {
        }
        return null;
    }

    public RCSGroup getGroupGroupDAO(String where, String[] selectionArgs) {
        // Null when no group is found or on failure.
        try {
            if (CoreContext.getInstance().mCoreDispatcher != null) {
                return CoreContext.getInstance().mCoreDispatcher.getGroupGroupDAO(where, selectionArgs);
            }
        } catch (Exception e) {
        }
            return null;
    }

    public int getGroupMemberCountGroupMappingDAO(long groupId) {
        // 0 on failure.
        try {
            if (CoreContext.getInstance().mCoreDispatcher != null) {
                return CoreContext.getInstance().mCoreDispatcher.getGroupMemberCountGroupMappingDAO(groupId);
            }
        } catch (Exception e) {
        }
        return 0;
    }

    public List<Organize> getOrganizesOrganizeDAO(String where, String[] selectionArgs) {
        // Null when unavailable.
        try {
            if (CoreContext.getInstance().mCoreDispatcher != null) {
               return CoreContext.getInstance().mCoreDispatcher.getOrganizesOrganizeDAO(where, selectionArgs);
            }
        } catch (Exception e) {
        }
            return null;
    }

    public long[] getOrganizeMemberUserIdOrganizeMappingDAO(long organizeID) {
        // Null when unavailable.
        try {
             if (CoreContext.getInstance().mCoreDispatcher != null) {
                return CoreContext.getInstance().mCoreDispatcher.getOrganizeMemberUserIdOrganizeMappingDAO(organizeID);
            }
        } catch (Exception e) {
        }
        return null;
    }

    public Organize getOrganizeOrganizeDAO(String where, String[] selectionArgs) {
        // Null when unavailable.
        try {
            if (CoreContext.getInstance().mCoreDispatcher != null) {
                return CoreContext.getInstance().mCoreDispatcher.getOrganizeOrganizeDAO(where, selectionArgs);
            }
        } catch (Exception e) {
        }
            return null;
    }

    public void getOrganizeNotifyIsReadDAO(long organizeID) {
        // Forwards to the dispatcher's upDataOrganizeNotifyIsReadDAO; nothing is returned.
        try {
            if (CoreContext.getInstance().mCoreDispatcher != null) {
                CoreContext.getInstance().mCoreDispatcher.upDataOrganizeNotifyIsReadDAO(organizeID);
            }
        } catch (Exception e) {
        }
    }

    public OrganizeNotify getOrganizeNotifyOrganizeNotifyDAO(String where, String[] selectionArgs) {
        // Null when unavailable.
        try {
            if (CoreContext.getInstance().mCoreDispatcher != null) {
                return CoreContext.getInstance().mCoreDispatcher.getOrganizeNotifyOrganizeNotifyDAO(where, selectionArgs);
            }
        } catch (Exception e) {
        }
        return null;
    }

    public List<OrganizeNotify> getOrganizeNotifysOrganizeNotifyDAO(String where, String[] selectionArgs) {
        // Null when unavailable.
        try {
            if (CoreContext.getInstance().mCoreDispatcher != null) {
                return CoreContext.getInstance().mCoreDispatcher.getOrganizeNotifysOrganizeNotifyDAO(where, selectionArgs);
            }
        } catch (Exception e) {
        }
        return null;
    }

    public void deleteOrganizeNotifyOrganizeNotifyDAO(String where, String[] selectionArgs) {
        // A silent no-op when the dispatcher is null.
        try {
            if (CoreContext.getInstance().mCoreDispatcher != null) {
               CoreContext.getInstance().mCoreDispatcher.deleteOrganizeNotifyOrganizeNotifyDAO(where, selectionArgs);
            }
        } catch (Exception e) {
        }
    }

    public int getOrganizeMemberCountOrganizeMappingDAO(long organizeID) {
        // 0 on failure.
        try {
            if (CoreContext.getInstance().mCoreDispatcher != null) {
                return CoreContext.getInstance().mCoreDispatcher.getOrganizeMemberCountOrganizeMappingDAO(organizeID);
            }
        } catch (Exception e) {
        }
        return 0;
    }

    public void initUserDB(long userId) {
        // The user id is forwarded unchanged.
        try {
            if (CoreContext.getInstance().mCoreDispatcher != null) {
                CoreContext.getInstance().mCoreDispatcher.initUserDB(userId);
            }
        } catch (Exception e) {
        }
    }

    public long[] getAllIdsSocialContactDAO() {
        // Null when unavailable.
        try {
            if (CoreContext.getInstance().mCoreDispatcher != null) {
               return CoreContext.getInstance().mCoreDispatcher.getAllIdsSocialContactDAO();
            }
        } catch (Exception e) {
        }
        return null;
    }

    public List<SocialTopic> getTopicsSocialTopicDAO(long id) {
        // From here down many wrappers skip the null check; a missing dispatcher raises
        // NullPointerException, which the catch turns into the same null or 0 result.
        try {
            return CoreContext.getInstance().mCoreDispatcher.getTopicsSocialTopicDAO(id);
        } catch (Exception e) {
        }
        return null;
    }

    public List<ContentValues> getDraftTopicsSocialTopicInfoDAO(long id) {
        // Null on any failure.
        try {
            return CoreContext.getInstance().mCoreDispatcher.getDraftTopicsSocialTopicInfoDAO(id);
        } catch (Exception e) {
        }
        return null;
    }

    public int getUnreadNotifyCount() {
        try {
            // 0 on failure.
            return CoreContext.getInstance().mCoreDispatcher.getUnreadNotifyCount();
        } catch (Exception e) {
        }
        return 0;
    }

    public void readAll() {
        try {
            // A silent no-op on failure.
            CoreContext.getInstance().mCoreDispatcher.readAll();
        } catch (Exception e) {
        }
    }

    public List<SocialContactNotify> getAllSocialContactNotify() {
        try {
                // Null on failure.
                return CoreContext.getInstance().mCoreDispatcher.getAllSocialContactNotify();
        } catch (Exception e) {
        }
            return null;
    }

    public int updateSCNDAO(SocialContactNotify scn) {
        try {
            // 0 on failure.
            return CoreContext.getInstance().mCoreDispatcher.updateSCNDAO(scn);
        } catch (Exception e) {
        }
        return 0;
    }

    public void deleteSCNDAO(String where) {
        try {
            // The where clause is passed through as given.
            CoreContext.getInstance().mCoreDispatcher.deleteSCNDAO(where);
        } catch (Exception e) {
        }
    }

    public void readPersonTopicInfor(long sender, long categoryId, List<SocialTopicInfo> list,
            List<SocialTopic> topics) {
        try {
            // list and topics are handed to the dispatcher as arguments; nothing is returned here,
            // and on failure they are left as the dispatcher left them.
            CoreContext.getInstance().mCoreDispatcher.readPersonTopicInfor(sender, categoryId, list, topics);
        } catch (Exception e) {
        }
    }

    public void insertSTIDAO(ContentValues values) {
        try {
            // Silent on failure.
            CoreContext.getInstance().mCoreDispatcher.insertSTIDAO(values);
        } catch (Exception e) {
        }
    }

    public List<SocialComment> getComments(String where, String[] selectionArgs, String condition) {
        try {
            // All three arguments are forwarded unchanged.
            return CoreContext.getInstance().mCoreDispatcher.getComments(where, selectionArgs, condition);
        } catch (Exception e) {
        }
        return null;
    }

    public List<SocialPraise> getSocialPraiseMap(long from2) {
        try {
            // Null on failure.
            return CoreContext.getInstance().mCoreDispatcher.getSocialPraiseMap(from2);
        } catch (Exception e) {
        }
        return null;
    }

    public void findBaseComment(long topicId, long currentId, List<SocialComment> list, List<SocialPraise> list2) {
        try {
            // Works like readPersonTopicInfor: both lists are passed in, nothing is returned, and
            // failures are silent.
            CoreContext.getInstance().mCoreDispatcher.findBaseComment(topicId, currentId, list, list2);
        } catch (Exception e) {
        }
    }

    public void deleteSTIDAO(String where) {
        try {
            // The where clause is passed through as given.
            CoreContext.getInstance().mCoreDispatcher.deleteSTIDAO(where);
        } catch (Exception e) {
        }
    }

    public SocialContact getSocialContactDAO(long id) {
        try {
            // Null on failure.
            return CoreContext.getInstance().mCoreDispatcher.getSocialContactDAO(id);
        } catch (Exception e) {
        }
            return null;
    }

    public int getUnreadCommentCount() {
        try {
             // 0 on failure.
             return CoreContext.getInstance().mCoreDispatcher.getUnreadCommentCount();
        } catch (Exception e) {
        }
            return 0;
    }

    public void readAllSCDAO() {
        try {
             // Silent on failure.
             CoreContext.getInstance().mCoreDispatcher.readAllSCDAO();
       } catch (Exception e) {
       }
        
    }

    public List<ContentValues> getUnreadCommentsPacked(boolean isRead) {
        try {
            // Null on failure.
            return CoreContext.getInstance().mCoreDispatcher.getUnreadCommentsPacked(isRead);
       } catch (Exception e) {
       }
       return null;
    }

    public void findTopicInforByID(long topicId, List<SocialTopicInfo> list, List<SocialTopic> topics) {
        try {
            // The lists are passed to the dispatcher; nothing is returned.
            CoreContext.getInstance().mCoreDispatcher.findTopicInforByID(topicId, list, topics);
       } catch (Exception e) {
       }
    }

    public List<PublicEntity> getFocusPublicList(ContentResolver resolver) {
        try {
            // Calls the dispatcher's no-argument getFocusPublicList; null on failure.
            return CoreContext.getInstance().mCoreDispatcher.getFocusPublicList();
       } catch (Exception e) {
       }
       return null;
    }

    public List<PublicEntity> getSearchPublicList(ContentResolver resolver) {
        try {
            // Calls the dispatcher's no-argument getSearchPublicList; null on failure.
            return CoreContext.getInstance().mCoreDispatcher.getSearchPublicList();
       } catch (Exception e) {
       }
       return null;
    }

    public PublicEntity getcurrentEntity() {
        try {
            // Forwards to the dispatcher's getCurrentPublic; null on failure.
            return CoreContext.getInstance().mCoreDispatcher.getCurrentPublic();
       } catch (Exception e) {
       }
       return null;
    }

    public void deleteNotify(long langId) {
        try {
            // Silent on failure.
            CoreContext.getInstance().mCoreDispatcher.deleteNotify(langId);
       } catch (Exception e) {
       }
    }

    public List<FavoriteMsgInfo> getListNoParseFavoriteMsgDAO(long batchPos){
        try {
            // The single-argument overload forwards to getListNoParseFavoriteMsgDAO.
            return CoreContext.getInstance().mCoreDispatcher.getListNoParseFavoriteMsgDAO(batchPos);
       } catch (Exception e) {
       }
       return null;
    }
    public List<FavoriteMsgInfo> getListNoParseFavoriteMsgDAO(long loginId, int status, int batchSyncCount ){
        try {
            // The three-argument overload forwards to getListNoParseFavoriteMsgDAO2.
            return CoreContext.getInstance().mCoreDispatcher.getListNoParseFavoriteMsgDAO2(loginId, status, batchSyncCount);
       } catch (Exception e) {
       }
       return null;
    }

    public ContentValues getRobotOrPublicSessionMap(int type) {
        try {
            // Null on failure.
            return CoreContext.getInstance().mCoreDispatcher.getRobotOrPublicSessionMap(type);
       } catch (Exception e) {
       }
        return null;
    }

    public List<ContentValues> getSessionImageMessageContents(String cuid, String tableName) {
        try {
            // Null on failure.
            return CoreContext.getInstance().mCoreDispatcher.getSessionImageMessageContents(cuid, tableName);
       } catch (Exception e) {
       }
        return null;
    }

    public FavoriteMsgInfo getWithBlob(String table, long localId) {
        try {
            // Null on failure.
            return CoreContext.getInstance().mCoreDispatcher.getWithBlob(table, localId);
       } catch (Exception e) {
       }
        return null;
    }

    public void insertFavoriteMsgDAO(ContentValues values) {
        try {
            // Silent on failure.
            CoreContext.getInstance().mCoreDispatcher.insertFavoriteMsgDAO(values);
       } catch (Exception e) {
       }
    }

    public SessionTheme getSessionThemeByUserId(long userId) {
        try {
            // Null on failure.
            return CoreContext.getInstance().mCoreDispatcher.getSessionThemeByUserId(userId);
       } catch (Exception e) {
       }
        return null;
    }

    public void insertSessionThemeDAO(ContentValues new_contentValues, long oldUserId) {
        try {
            // The new values and the old user id are forwarded unchanged.
            CoreContext.getInstance().mCoreDispatcher.insertSessionThemeDAO(new_contentValues, oldUserId);
       } catch (Exception e) {
       }
    }

    public void updateBuriedPoint(String action, long localId, long ownnerId, long reportPackageId, long timeStamp,
            int sendStatus, long sessionId, long msgId, String params) {
        try {
            // All nine arguments are passed through in the same order.
            CoreContext.getInstance().mCoreDispatcher.updateBuriedPoint(action, localId, ownnerId, reportPackageId, timeStamp,
                    sendStatus, sessionId, msgId, params);
       } catch (Exception e) {
       }
    }

    public void updateSessionDAO(RCSSession session) {
        try {
            // Silent on failure.
            CoreContext.getInstance().mCoreDispatcher.updateSessionDAO(session);
       } catch (Exception e) {
       }
    }

    public void reSendMessage(int cType, String to, String replyMessage, String messageId) {
        
        // Builds the same request as sendMessage through buildMessage, but makes no Trace call.
        sendCinMessage(buildMessage(cType, to, replyMessage, messageId));
      
    }
    
    private CinMessage buildMessage(int cType, String to, String replyMessage, String messageId) {
        
        CinMessage cinMessage = null;
        // Same choice as sendMessage: content type 6 gives method 31, anything else gives 2.
        if (cType == 6) {
            cinMessage = new CinMessage((byte) 31);
        } else {
            cinMessage = new CinMessage((byte) 2);
        }
        cinMessage.addHeader(new CinHeader((byte) 18, to));
        cinMessage.addHeader(new CinHeader((byte) 5, replyMessage));

        if (messageId != null) {
            cinMessage.addHeader(new CinHeader((byte) 11, messageId));
        }
        // The content type is also sent as header 10.
        cinMessage.addHeader(new CinHeader((byte) 10, cType));
        return cinMessage;
    }

    public void readMessage(String mySecPhone, String friendSecPhone) {
          try {
              // Both phone strings are forwarded unchanged.
              CoreContext.getInstance().mCoreDispatcher.readMessage(mySecPhone, friendSecPhone);
         } catch (Exception e) {
         }
      }

    public void getOfflineMsgWithParam(boolean autoStart, long maxId, long lastTime, int batchCount, int chartType) {
        try {
              // The paging arguments go to the dispatcher as given.
              CoreContext.getInstance().mCoreDispatcher.getOfflineMsgWithParam(autoStart, maxId, lastTime, batchCount, chartType);
        } catch (Exception e) {
        }      
    }

    public void getSinglePublicOfflineMsgWithParam(long pid, boolean autoStart) {
        try {
           // The public id and autoStart flag are forwarded unchanged.
           CoreContext.getInstance().mCoreDispatcher.getSinglePublicOfflineMsgWithParam(pid, autoStart);
      } catch (Exception e) {
      }     
    }

    public void deleteFavoriteMsg(String messageId) {
        try {
          // Silent on failure.
          CoreContext.getInstance().mCoreDispatcher.deleteFavoriteMsg(messageId);
      } catch (Exception e) {
      }         
    }

    public void deleteJustChangeIsDelete(String tableName, String messageId) {
        try {
            // Silent on failure.
            CoreContext.getInstance().mCoreDispatcher.deleteJustChangeIsDelete(tableName, messageId);
        } catch (Exception e) {
        }         
      }

    public void deleteMessage(String tableName, String messageId) {
        try {
            // Silent on failure.
            CoreContext.getInstance().mCoreDispatcher.deleteMessage(tableName, messageId);
        } catch (Exception e) {
        }         
      }

    public ContentValues[] getAllSessionMessage(String tableName) {
           try {
               if (CoreContext.getInstance().mCoreDispatcher != null) {
                   // Null on failure.
                   return  CoreContext.getInstance().mCoreDispatcher.getAllSessionMessage(tableName);
               }
           } catch (Exception e) {
           }
           return null;
       }

    public ContentValues[] getSessionMessageByCount(String cuid, int count) {
           try {
               if (CoreContext.getInstance().mCoreDispatcher != null) {
                   // Null on failure.
                   return CoreContext.getInstance().mCoreDispatcher.getSessionMessageByCount(cuid, count);
               }
           } catch (Exception e) {
           }
           return null;
       }

    /**
     * send a forwarded public platform message.
     * 
     * @param pid
     * @param sessionType
     * @param cu
     * @param forward
     * @param purpose
     */
    public void sendMessageForward(long pid, int sessionType, String cu, MessageForward forward, String purpose) {
        Trace.T();
        // The forward body is built first by MessageBroker and wrapped in a one-element list for
        // the request builder.
        ArrayList<CinBody> bodys = new ArrayList<CinBody>();
        bodys.add(MessageBroker.getPublicForwardBody(sessionType, forward.getTitle(), forward.getImageId(),
                forward.getImageSize(), forward.getDescription(), forward.getPlatformId(), forward.getPlatformName(),
                forward.getImagetextType(), forward.getUrl()));

        // The sender id comes from Contacts' personal card, and forward.getType is narrowed to a
        // byte, so a value above 127 would wrap.
        CinMessage request = MessageBroker.getPublicPlatFormRequest(sessionType, cu, Contacts.inst()
                .get_personal_card().getUserId(), pid, (byte) forward.getType(), forward.getMessageId(), bodys);
        sendCinMessage(request);
    }

    public boolean setNotificationCenter(String selAction, int type) {
        try {
          // With no dispatcher the call is deferred: the action and type are saved for
          // onServiceConnected, and true is returned even though nothing has been applied yet.
          if(CoreContext.getInstance().mCoreDispatcher == null) {
              this.pendingNotificationCenter = selAction;
              this.mType = type;
              return true;
          } 
          // With a dispatcher, its result is returned; false means the call threw.
          return CoreContext.getInstance().mCoreDispatcher.setNotificationCenter(selAction, type);
      } catch (Exception e) {
        }
        
        return false;
    }
    
    /**
     * 设置NotificationCenter回调参数，返回是否设置成功
     * @param selAction
     * @param paramBundle
     * @return
     */
    public boolean putNotificationCenterParams(String selAction, Bundle paramBundle) {
    	try {
    		// Unlike setNotificationCenter this is never deferred: with no dispatcher the
    		// NullPointerException is caught and false is returned.
    		return CoreContext.getInstance().mCoreDispatcher.putNotificationCenterParams(selAction, paramBundle);
    	}
    	catch(Exception e) {
            
        }
        
        return false;
    }
    
    /**
     * 设置ChannelID
     * @param channelID
     */
    public void setChannelID(String channelID) {
        try {
            // Not deferred; a missing dispatcher makes this a no-op.
            CoreContext.getInstance().mCoreDispatcher.setChannelID(channelID);
        } catch (Exception e) {
        }      
      }

    public int getMessageCount(String formatTable, boolean haveTwo) {
        try {
            if (CoreContext.getInstance().mCoreDispatcher != null) {
                // The two-argument overload forwards to getMessageCountTwo.
                return CoreContext.getInstance().mCoreDispatcher.getMessageCountTwo(formatTable, haveTwo);
            }
        } catch (Exception e) {
        }
        return 0;
    }
    
    public void setNetworkState(byte state) {
        try {
            // Silent no-op without a dispatcher.
            CoreContext.getInstance().mCoreDispatcher.setNetworkState(state);
        } catch (Exception e) {
       }
    }
    
    public void setLogOpen(boolean open) {
        try {
        	// Silent no-op without a dispatcher.
        	CoreContext.getInstance().mCoreDispatcher.setLogOpen(open);
        } catch (Exception e) {
        }
    }

    public void deleteDraft(String cuid) {
        try {
            // Forwards to deleteDraftMessageDAO.
            CoreContext.getInstance().mCoreDispatcher.deleteDraftMessageDAO(cuid);
        } catch (Exception e) {
        }
    }
    
    public void initSmileyResources(int[] smileyResources, int smileyCount) {
		try {
			// With no dispatcher the array and count are saved for onServiceConnected; a later
			// deferred call replaces them.
			if(CoreContext.getInstance().mCoreDispatcher == null) {
				this.pendingSmileyResources = smileyResources;
				this.pendingSmileyCount = smileyCount;
				return;
			}
			CoreContext.getInstance().mCoreDispatcher.initSmileyResources(smileyResources, smileyCount);
		} catch (Exception e) {
			// Unlike most wrappers, failures here are logged and printed rather than ignored
			// silently.
			Trace.T("error ");
			e.printStackTrace();
		}
	}

    public boolean getUnreadMessageCountMessageDAOWithAt(String tableName) {
        try {
            if (CoreContext.getInstance().mCoreDispatcher != null) {
                // false on failure.
                return CoreContext.getInstance().mCoreDispatcher.getUnreadMessageCountMessageDAOWithAt(tableName);
            }
        } catch (Exception e) {
        }
        return false;
    }
    
    public void clearAtMeMessage(String tableName) {
    	try {
    		if(CoreContext.getInstance().mCoreDispatcher != null) {
    			CoreContext.getInstance().mCoreDispatcher.clearAtMeMessage(tableName);
    		}
    	} catch(Exception e) {
    		// Prints the stack trace on failure.
    		e.printStackTrace();
    	}
    }

    public void updateStatusFavoriteMsgDAO(String localId, int statusSend) {
    	try {
    		if(CoreContext.getInstance().mCoreDispatcher != null) {
    			// Prints the stack trace on failure.
    			CoreContext.getInstance().mCoreDispatcher.updateStatusFavoriteMsgDAO(localId, statusSend);
    		}
    	} catch(Exception e) {
    		e.printStackTrace();
    	}
    }

    public void sendMessageOutLink(long pid, int sessionType, String cu, MessageMultiple multipleMsg) {
        Trace.T();

        // Built like sendMessageForward, but with a single body.
        CinBody body = MessageBroker.getOutLinkBody(multipleMsg.getShareType(), multipleMsg.getTitle(),
                multipleMsg.getSize(), multipleMsg.getUrl(), multipleMsg.getFileType(),
                multipleMsg.getShareContent(), multipleMsg.getImageId(), multipleMsg.getShareFrom());

        // Same sender lookup and byte narrowing of the type as sendMessageForward.
        CinMessage request = MessageBroker.getOutLinkRequest(sessionType, cu, Contacts.inst().get_personal_card()
                .getUserId(), pid, (byte) multipleMsg.getType(), multipleMsg.getMessageId(), body);
        sendCinMessage(request);
    }

    public long getMessageSequence(String tableName, String oldestLocalId) {
        try {
            if(CoreContext.getInstance().mCoreDispatcher != null) {
                // 0 on failure.
                return CoreContext.getInstance().mCoreDispatcher.getMessageSequence(tableName, oldestLocalId);
            }
        } catch (Exception e) {
        }
        return 0;
    }

    public void MessageDAOdelete(String cuid) {
        try {
            if(CoreContext.getInstance().mCoreDispatcher != null) {
                // Silent on failure.
                CoreContext.getInstance().mCoreDispatcher.MessageDAOdelete(cuid);
            }
        } catch (Exception e) {
        }    
    }

    public void navSetted() {
        try {
            if(CoreContext.getInstance().mCoreDispatcher != null) {
                // Silent on failure.
                CoreContext.getInstance().mCoreDispatcher.navSetted();
            }
        } catch (Exception e) {
        }   
    }
    
    public void navCheck() {
        try {
            if(CoreContext.getInstance().mCoreDispatcher != null) {
            	// Forwards to the dispatcher's checkNav.
            	CoreContext.getInstance().mCoreDispatcher.checkNav();
            }
        } catch (Exception e) {
        } 
    }

    public void inform() {
        try {
            if(CoreContext.getInstance().mCoreDispatcher != null) {
            	// Silent on failure.
            	CoreContext.getInstance().mCoreDispatcher.inform();
            }
        } catch (Exception e) {
        }
    }

	public NewTopicUserIdBean getSocialNewTopicNotifyDAO(String where,
			String[] selectionArgs) {
		 try {
	            // Null on failure.
	            if(CoreContext.getInstance().mCoreDispatcher != null) {
	            	return CoreContext.getInstance().mCoreDispatcher.getSocialNewTopicNotifyDAO(where, selectionArgs);
	            }
	        } catch (Exception e) {
	        }
		 return null;
	}

	public void readTopicInfor(long categoryId, List<SocialTopicInfo> list,
			List<SocialTopic> topics,
			long sessionId) {
	}

}
