/*
 * Keeps the state of multi-party conference calls and VOIP calls, sends their signalling requests
 * through the app's AIDL manager, and handles the replies that come back as broadcasts in
 * onReceive. Each call is a MeetingState record: conferences sit in conferenceStates keyed by
 * conference id, and VOIP calls sit in voipStates keyed by phone number. The media side is a list
 * of AvSession objects found by a decimal key, with avSession as the current one. For a
 * conference, startCall leads to NOTIFY_CREATE_CONF, then NOTIFY_CONF_200 builds the session, and
 * startTalking starts the media. For VOIP, voipCall leads to NOTIFY_VOIP_200, which builds and
 * starts the session at once. Every hang-up path writes the call log first, then releases the
 * session and receivers, then drops the state record.
 */
package com.obvalin.teatalk.manager;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.dalnetix.cinclientsocial.brokers.ConferenceBroker;
import com.dalnetix.cinclientsocial.entity.ConfInfoEntity;
import com.dalnetix.cinclientsocial.entity.ConfUserInfoEntity;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.android.api.broadcast.DataBroadcast;
import com.android.api.utils.FinLog;
import com.android.api.utils.business.PhoneNumberUtil;
import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.RCSAppContext;
import com.obvalin.teatalk.database.dao.CallLogDao;
import com.obvalin.teatalk.database.dao.contact.RCSContactDataDAO;
import com.obvalin.teatalk.model.calllog.CallLogBean;
import com.obvalin.teatalk.model.sync.TContact;
import com.obvalin.teatalk.model.sync.TUser;
import com.obvalin.teatalk.receiver.HeadsetPlugReceiver;
import com.obvalin.teatalk.receiver.PhoneStateReceiver;
import com.obvalin.teatalk.utils.AudioSupport;
import com.obvalin.teatalk.utils.Util;
import com.obvalin.webrtc.AvSession;

import java.net.DatagramSocket;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

/**
 * 实时会议管理类,管理负责支持多次会议和VOIP业务
 */
public class RtmManagerEUT extends TBaseManager implements DataBroadcast.DataBroadcasterListener
{
    /**
     * Log tag passed to FinLog in this class.
     */
    public final static String TAG = RtmManagerEUT.class.getSimpleName();
    /**
     * Set by registerHeadsetStateReceiver and cleared on unregister; the headset listener checks
     * it for null, so plug events are ignored while no receiver is registered.
     */
    private HeadsetPlugReceiver headsetReceiver;
    /**
     * A null value means no phone-state receiver is registered; registerPhoneStateReceiver relies
     * on this to avoid registering twice.
     */
    private PhoneStateReceiver phoneStateReceiver;
    /**
     * The current media session. createSession sets it to the new head of sessions, and
     * removeAvSession sets it back to null whether or not a matching key was found.
     */
    private AvSession avSession;
    private Context mContext;
    private BroadcastReceiver broadcastReceiver;
    /**
     * Conference id set by NOTIFY_CREATE_CONF and by answer. NOTIFY_CONF_200 marks this id as
     * talking, and deleteconf and finishConf use it to remove the session. 0 means none, and
     * updateConferenceState never adds a state for id 0.
     */
    private long mConfId = 0;
    /**
     * Media sessions, newest first because createSession inserts at index 0. The key is the
     * conference id in decimal for conferences, or the VOIP sequence number in decimal for VOIP
     * calls.
     */
    private ArrayList<AvSession> sessions = new ArrayList<AvSession>();
    /**
     * Replaced wholesale by startCall; voiceConnection copies it into every session it creates.
     */
    private ArrayList<Long> inviteeIds = new ArrayList<Long>();

    /**
     * Gives each VOIP phone number a numeric id, so VOIP sessions can be keyed and added as
     * members the same way conferences are by id.
     */
    VoipSequenceGenerator voipSequenceGenerator = new VoipSequenceGenerator();
    /**
     * There is at most one entry per conference id, because updateConferenceState changes an
     * existing entry before it would add one.
     */
    private ArrayList<MeetingState> conferenceStates = new ArrayList<RtmManagerEUT.MeetingState>();
    /**
     * There is at most one entry per phone number, for the same reason as conferenceStates,
     * through updateVoipState.
     */
    private ArrayList<MeetingState> voipStates = new ArrayList<RtmManagerEUT.MeetingState>();

    /**
     * Registers this manager for the conference broadcasts at construction; the flag checked by
     * onRegisterReceiver keeps a second call from registering again.
     */
    public RtmManagerEUT(Context context)
    {
        mContext = context;
        onRegisterReceiver();
    }

    /**
     * There is no null check here, so each call replaces headsetReceiver with a newly registered
     * receiver; startCall and startTalking both call it.
     */
    public void registerHeadsetStateReceiver()
    {
        Trace.T();
        headsetReceiver = HeadsetPlugReceiver.registeHeadsetPlugReceiver(RCSAppContext.getInstance().getContext(), headsetStateListener);
    }

    /**
     * Clearing the field makes later plug callbacks skip their work.
     */
    public void unregisterHeadsetStateRceiver()
    {
        Trace.T();
        HeadsetPlugReceiver.unRegistHeadsetPlugReceiver(RCSAppContext.getInstance().getContext(), headsetReceiver);
        headsetReceiver = null;
    }

    /**
     * On plug, records whether the speaker was on beforehand, turns the speaker off so audio moves
     * to the headset, and tells the UI. On unplug, it only notifies the UI; the speaker state is
     * not restored here.
     */
    private HeadsetPlugReceiver.HeadsetStateListener headsetStateListener = new HeadsetPlugReceiver.HeadsetStateListener()
    {
        public void onHeadsetPlug()
        {
            try
            {
                Trace.T();
                if (null != headsetReceiver)
                {
                    headsetReceiver.setSpeakerOnBeforePlug(AudioSupport.isHandsfree());
                    AudioSupport.speakOnFalse();
                    RCSAppContext.getInstance().getBroadcast().sendBroadcast("NOTIFY_AV_UI_HEADSET_PULG_CHANGE",
                            1048577);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        public void onHeadsetUnplug()
        {
            Trace.T();
            RCSAppContext.getInstance().getBroadcast().sendBroadcast("NOTIFY_AV_UI_HEADSET_PULG_CHANGE",
                    1048577);
        }
    };

    /**
     * Guarded by the null check, so repeated calls from startCall and startTalking leave one
     * receiver.
     */
    public void registerPhoneStateReceiver()
    {
        Trace.T();
        if (phoneStateReceiver == null)
        {
            phoneStateReceiver = PhoneStateReceiver.registePhoneStateReceiver(RCSAppContext.getInstance().getContext(), phoneStateListener);
        }
    }

    /**
     * Clears the field so a later registerPhoneStateReceiver registers again.
     */
    public void unregisterPhoneStateRceiver()
    {
        Trace.T();
        PhoneStateReceiver.unRegistPhoneStateReceiver(RCSAppContext.getInstance().getContext(), phoneStateReceiver);
        phoneStateReceiver = null;
    }
    /**
     * Ends the first conference that is talking or busy and the first VOIP call that is talking or
     * busy, each through the path that also notifies the UI. With nothing active, neither branch
     * runs.
     */
    void hangUpActiveCalls()
    {
        if (IsMeetingTalking() || isMeetingBusying())
        {
            Trace.T("close meeting");
            long confId = getTalkingOrBusyingConferenceId();
            hangUpByNotification(confId);
        }

        if (IsVOIPTalking() || isVoipBusying())
        {
            Trace.T("close voip");
            String number = getTalkingOrBusyingVoip();
            hangUpByNotificationVOIP(number);
        }
    }

    /**
     * Only an outgoing native call or an answered incoming one (off hook) ends this app's calls.
     * Ringing and going idle are traced only, so an incoming call that is not answered leaves the
     * current call running.
     */
    private PhoneStateReceiver.PhoneStateListener phoneStateListener = new PhoneStateReceiver.PhoneStateListener()
    {

        @Override
        public void onOutgoingCall()
        {
            Trace.T();
            hangUpActiveCalls();
        }

        @Override
        public void onIncomingRing()
        {
            Trace.T();

        }

        @Override
        public void onIncomingOffHook()
        {
            Trace.T();
            hangUpActiveCalls();
        }

        @Override
        public void onIncomingIdle()
        {
            Trace.T();
        }
    };

    /**
     * Stores the invitees for the later voiceConnection, registers the receivers and sends the
     * create request. No MeetingState exists until the NOTIFY_CREATE_CONF reply is handled in
     * onReceive.
     */
    public void startCall(ArrayList<Long> inviterFriendsId)
    {
        Trace.T(inviterFriendsId);
        inviteeIds = inviterFriendsId;
        registerPhoneStateReceiver();
        registerHeadsetStateReceiver();
        CinRequest request = ConferenceBroker.createConf(RCSAppContext.getInstance().mAccount.userId, inviterFriendsId);
        RCSAppContext.getInstance().getAidlManager().sendCinMessage(request);
    }

    /**
     * Does nothing until voiceConnection has built a session, which happens on NOTIFY_CONF_200. It
     * clears the refuse flag before starting media.
     */
    public void startTalking()
    {
        if (avSession == null)
        {
            return;
        }
        Trace.T();
        avSession.isRefuse = false;
        registerPhoneStateReceiver();
        registerHeadsetStateReceiver();
        AudioSupport.initSpeaker();
        startSession();
    }
    
    /**
     * Picks the member id for the session: the conference id if a conference is talking, and then
     * the VOIP sequence if a VOIP call is talking, so VOIP wins when both are talking. Returns 0
     * if neither is. Example: the first VOIP number ever allocated gets 10087.
     */
    private long getCurrentTalkingItem() {
        long id = 0;
        if(IsMeetingTalking()) {
            id = getCurrentConferenceId();
            Trace.T("meeting:" + id);
        }
        if(IsVOIPTalking()) {
            String number = getTalkingVoip();
            id = voipSequenceGenerator.allocateSequence(number, true);
            Trace.T("voip:" + id + " : " + number);
        }
        
        return id;
    }

    /**
     * Uses avSession without a null check, so a session must already exist. It runs Init,
     * AddMember, Start and startTime in that order; startTime pairs with the stopTime calls in the
     * hang-up paths.
     */
    public void startSession()
    {
        Trace.T();
        long item = getCurrentTalkingItem();
        AudioSupport.initSpeaker();
        avSession.Init();
        avSession.AddMember(item, false);
        avSession.Start();
        avSession.startTime();
    }

    /**
     * Turns the id into its decimal string so the session key matches the strings that
     * removeAvSession and getAvSessionByKey compare against.
     */
    public void voiceConnection(Long confId, String msg)
    {
        Trace.T("confid:" + confId + " address:" + (msg == null ? "" : msg));
        String sessionId = String.valueOf(confId);
        voiceConnection(sessionId, msg);
    }
    
    /**
     * Builds a caller-side session with both audio and multiplayer flags set to 1, then forces the
     * speaker off. The inviting list is cleared before the copy, but the default list is only
     * appended to.
     */
    public void voiceConnection(String sessionId, String msg) {
        Trace.T("id:" + sessionId + " address:" + (msg == null ? "" : msg));
        createSession(msg, sessionId, 1, 1, true);
        AudioSupport.initSpeaker();
        AudioSupport.speakOnFalse();
        avSession.mInvitingList.clear();
        avSession.mInvitingList.addAll(inviteeIds);
        avSession.mDefaultList.addAll(inviteeIds);
        FinLog.d(TAG, "-------------------VOICECONNECTION");
    }

    /**
     * Terminates every existing session but keeps them in the list, then puts the new session at
     * the front and makes it current. The time-out listener is attached to each new session.
     */
    public void createSession(String remoteAddress, String conferenceUUID, int isAudio, int isMultiplayer, boolean isInvitor)
    {
        Trace.T(conferenceUUID);
        for (AvSession session : sessions)
        {
            session.Terminate();
        }

        FinLog.d(TAG, "-----------------ADDRESS:" + remoteAddress);
        avSession = new AvSession(mContext, conferenceUUID, isAudio, isMultiplayer, RCSAppContext.getInstance().mAccount.userId, remoteAddress, true);
        avSession.isCaller = isInvitor;
        avSession.setTimeOutListener(timeOutListener);
        sessions.add(0, avSession);
    }

    /**
     * Sends close-and-delete, then writes the log before anything is released, because
     * insertConferenceLog reads the session's talking time and the state's members and caller
     * flag. The session is removed by mConfId, while the state is removed by the confId argument.
     */
    public void finishConf(long confId)
    {
        Trace.T(confId);
        FinLog.i("zdtest0827", "finish conf in rtmManagereut ...");
        CinRequest request = ConferenceBroker.confCloseAndDelete(RCSAppContext.getInstance().mAccount.userId, confId);
        RCSAppContext.getInstance().getAidlManager().sendCinMessage(request);
        FinLog.d(TAG, ">>>>>>>>>>>>>>>>>>>FINISHCONF");

        insertConferenceLog(Long.toString(confId));

        if (avSession != null)
        {
            avSession.stopTime();
            avSession.releaseSession();
        }

        releasResource();

        removeAvSession(String.valueOf(mConfId));
        removeConfById(confId);
    }
    
    /**
     * The close-and-not-delete request is sent only when a non-empty UUID is stored for the
     * conference. The log is written first, for the same reason as in finishConf. Receivers and
     * the session list are touched only when a current session exists, but the state is removed in
     * every case.
     */
    public void hangUp(long confId, boolean isSwitch)
    {
        Trace.T(confId);
        CinRequest request;
        long fromId = RCSAppContext.getInstance().mAccount.userId;
        String UUID = UUIDFromConferenceID(confId);
        if (null != UUID && UUID.length() > 0)
        {
            request = ConferenceBroker.confCloseAndNotDelete(fromId, confId, UUID);
            RCSAppContext.getInstance().getAidlManager().sendCinMessage(request);
        }

        FinLog.d(TAG, ">>>>>>>>>>>>>>>>>>>HANGUP");
        insertConferenceLog(Long.toString(confId));

        if (avSession != null)
        {
            avSession.stopTime();
            avSession.releaseSession();
            releasResource();
            removeAvSession(String.valueOf(mConfId));
        }
        removeConfById(confId);
    }
    
    /**
     * The log comes first, using the session's elapsed time. The session key is computed with
     * alloc false while the number still has its sequence, and removeVoipByNumber releases that
     * sequence afterwards; reversing these steps would compute key 0.
     */
    public void hangUpVoip(String number) {
        Trace.T(number);
        long fromId = RCSAppContext.getInstance().mAccount.userId;

        insertVOIPLog(number, (int)getVoipElapseTime(number), 0);
        CinRequest request;
        String uuid = UUIDFromVoipNumber(number);
        if (null != uuid && uuid.length() > 0)
        {
            request = ConferenceBroker.voipClose(fromId, number, uuid);
            RCSAppContext.getInstance().getAidlManager().sendCinMessage(request);
        }

        if (avSession != null)
        {
            avSession.stopTime();
            avSession.releaseSession();
            releasResource();
            removeAvSession(String.valueOf(voipSequenceGenerator.allocateSequence(number, false)));
        }
        removeVoipByNumber(number);
    }

    /**
     * Same as hangUp, plus a broadcast so the UI closes its call screen.
     */
    public void hangUpByNotification(long confId)
    {
        Trace.T(confId);
        hangUp(confId, false);
        RCSAppContext.getInstance().getBroadcast().sendBroadcast("NOTIFY_UI_CONF_HANGUP_BY_NOTIFICATION",
                1048581);
    }
    
    /**
     * VOIP counterpart of hangUpByNotification, with the same UI broadcast.
     */
    public void hangUpByNotificationVOIP(String number) {
        Trace.T(number);
        hangUpVoip(number);
        RCSAppContext.getInstance().getBroadcast().sendBroadcast("NOTIFY_UI_CONF_HANGUP_BY_NOTIFICATION",
                1048581);
    }

    /**
     * Stops and releases the current session but leaves it in sessions and in avSession.
     */
    public void releaseSession()
    {
        Trace.T();
        FinLog.d(TAG, ">>>>>>>>>>>>>>>>>>>RELEASESESSION");
        if (avSession != null)
        {
            avSession.stopTime();
            avSession.releaseSession();
        }
    }

    /**
     * confKey must be a decimal long; otherwise Long.parseLong throws NumberFormatException before
     * anything is logged.
     */
    public void refuse(String confKey)
    {
        Trace.T();
        insertConferenceLog(confKey);
        removeConfById(Long.parseLong(confKey));
    }
    
    /**
     * Undoes what startCall and startTalking registered, finishes the speaker, and broadcasts the
     * two notification intents with notification_type 1.
     */
    public void releasResource()
    {
        Trace.T();
        unregisterPhoneStateRceiver();
        unregisterHeadsetStateRceiver();
        AudioSupport.finishSpeaker();
        sendChattingNotification();
        sendRequestNotification();
        phoneStateReceiver = null;
    }

    /**
     * Sent with Context.sendBroadcast as an explicit action string; whoever registers for this
     * action receives it.
     */
    private void sendRequestNotification()
    {
        Trace.T();
        Intent intent = new Intent("com.obvalin.teatalk.audiovideo.request.notification.receiver");
        intent.putExtra("notification_type", 1);
        RCSAppContext.getInstance().getContext().sendBroadcast(intent);
    }

    /**
     * Same shape as sendRequestNotification, but with the chatting action.
     */
    private void sendChattingNotification()
    {
        Trace.T();
        Intent intent = new Intent("com.obvalin.teatalk.audiovideo.chatting.notification.receiver");
        intent.putExtra("notification_type", 1);
        RCSAppContext.getInstance().getContext().sendBroadcast(intent);
    }

    /**
     * Keeps the last matching session because the loop does not break. If none matches, temp stays
     * null, and ArrayList.remove(null) removes nothing from a list without null elements.
     */
    public void removeAvSession(String sessionKey)
    {
        Trace.T(sessionKey);
        AvSession temp = null;
        for (AvSession session : sessions)
        {
            if (session.GetSessionKey().equals(sessionKey))
            {
                temp = session;
            }
        }

        sessions.remove(temp);
        avSession = null;
    }

    /**
     * Returns the first session whose key equals the argument, or null.
     */
    public AvSession getAvSessionByKey(String sessionkey)
    {
        AvSession temp = null;
        for (AvSession session : sessions)
        {
            if (session.GetSessionKey().equals(sessionkey))
            {
                temp = session;
                Trace.T(sessionkey+"suc");
                return temp;
            }
        }
        Trace.T(sessionkey+"null");
        return null;
    }

    /**
     * Stores the token first, and only when it is non-null, then sends the enter request. Marking
     * the conference CALLING adds a state if needed and, for conferences, restarts the 60-second
     * timeout.
     */
    public void enterConf(Long userId, Long confId, String uuid, String token)
    {
        Trace.T("from:"+userId+" confid:" + confId + " uuid:" + (uuid == null ? "" : uuid) + " token:" + (token == null ? "" : token));
        if(token != null) {
            setToken(confId, token);
        }
        CinRequest request = ConferenceBroker.enterConf(userId, confId, uuid, token);
        RCSAppContext.getInstance().getAidlManager().sendCinMessage(request);
        updateConferenceState(confId, MeetingState.MEETING_STATE.MS_CALLING);
    }
    
    /**
     * Makes confId the current conference and marks it talking, which stops its timeout timer.
     */
    public void answer(Activity activity, long confId)
    {
        Trace.T("" + confId);
        mConfId = confId;
        updateConferenceState(confId, MeetingState.MEETING_STATE.MS_TALKING);
    }

    /**
     * Same effect as refuse, taking a long instead of a string.
     */
    public void refuseForInvite(long conf_id)
    {
        Trace.T();
        insertConferenceLog(Long.toString(conf_id));
        removeConfById(conf_id);
    }

    /**
     * A random UUID serves as device info and is stored as the call's UUID, so later voipClose
     * requests and NOTIFY_VOIP_BYE matching can find it. The state is created before setVoipUUID
     * because setVoipUUID only updates an existing entry. Any exception inside the block is
     * discarded and skips the remaining steps.
     */
    public void voipCall(String number)
    {
        Trace.T(number);
        try {
        String device_info = UUID.randomUUID().toString();
        String rtp_address = getRangePort();
        CinRequest request = ConferenceBroker.voipCall(RCSAppContext.getInstance().mAccount.userId, number, device_info, rtp_address);
        RCSAppContext.getInstance().getAidlManager().sendCinMessage(request);
        updateVoipState(number, MeetingState.MEETING_STATE.MS_CALLING);
        setVoipUUID(number, device_info);
        }catch(Exception e) {
        }
    }

    /**
     * The caller's list is emptied after the request is sent.
     */
    public void attendeeAppend(Long confId, ArrayList<Long> ids)
    {
        Trace.T(ids);
        CinRequest request = ConferenceBroker.attendeeAppend(RCSAppContext.getInstance().mAccount.userId, confId, ids);
        RCSAppContext.getInstance().getAidlManager().sendCinMessage(request);
        ids.clear();
    }

    /**
     * The reply arrives as NOTIFY_CONF_SHOW, and onReceive stores the member list from it.
     */
    public void showConfInfo(Long confId)
    {
        Trace.T(confId.longValue());
        int supportType = 1;
        CinRequest request = ConferenceBroker.confShow(RCSAppContext.getInstance().mAccount.userId, confId, supportType);
        RCSAppContext.getInstance().getAidlManager().sendCinMessage(request);
    }

    public AvSession getCurrentAvSession()
    {
        Trace.T(avSession);
        return avSession;
    }

    /**
     * Maps the value to a level by integer division by 25, raising 0 to 1. Examples: 10 gives 0,
     * raised to 1; 60 gives 2; 100 gives 4.
     */
    public void notifyNetworkstate(int state)
    {
        int level = state / 25;
        if (level == 0)
        {
            level = 1;
        }

        Bundle bundle = new Bundle();
        bundle.putInt("AUDIO_VIDEO_NET_CHANGED", level);
        RCSAppContext.getInstance().getBroadcast()
                .sendBroadcast("NOTIFY_AV_UI_NETWORK_CHANGED", 1048579, bundle);
    }

    public String getRangePort() throws Exception
    {
        for (int i = 10000; i <= 60000; i++)
        {
            // both this port and the next one must be free, and the first one even
            if (probePort(i) > 0 && probePort(i + 1) > 0 && i % 2 == 0)
            {
                return "0.0.0.0:" + i;
            }
        }
        return null;
    }

    /**
     * Binds a UDP socket on the port and closes it at once, returning the bound port, or 0 if
     * SocketException is thrown. The port is only known to be free at the moment of the probe.
     */
    private int probePort(int port)
    {
        try
        {
            DatagramSocket socket = new DatagramSocket(port);
            int localPort = socket.getLocalPort();
            socket.close();
            return localPort;
        }
        catch (SocketException e)
        {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Finishes whichever conference mConfId currently holds.
     */
    public void deleteconf()
    {
        Trace.T();
        finishConf(mConfId);
    }

    /**
     * Looks up the session for the expired key; the result is not used, so the only effect is the
     * trace inside getAvSessionByKey.
     */
    private AvSession.TimeOutListener timeOutListener = new AvSession.TimeOutListener()
    {

        @Override
        public void onTimeoutListener(String sessionKey, boolean isRefuse)
        {
            getAvSessionByKey(sessionKey);
        }
    };

    /**
     * This id may belong to a conference that is still calling, not only a talking one.
     */
    public long getCurrentConferenceId()
    {
        return mConfId;
    }
    
    /**
     * Checks conferences before VOIP calls; only the trace text shows which list matched.
     */
    public boolean IsTalking()
    {
        for (MeetingState state : conferenceStates)
        {
            if (state.isTalking())
            {
                Trace.T("true meeting");
                return true;
            }
        }
        
        for(MeetingState state : voipStates) {
            if(state.isTalking()) {
                Trace.T("true voip");
                return true;
            }
        }

        Trace.T("false");
        return false;
    }

    public boolean IsMeetingTalking()
    {
        for (MeetingState state : conferenceStates)
        {
            if (state.isTalking())
            {
                Trace.T("true ");
                return true;
            }
        }

        Trace.T("false");
        return false;
    }
    
    public boolean IsVOIPTalking() {
        for(MeetingState state : voipStates) {
            if(state.isTalking()) {
                Trace.T("true");
                return true;
            }
        }
        
        Trace.T("false");
        return false;
    }

    /**
     * Busy means calling, waiting to receive or receiving, in either list.
     */
    public boolean isBusying()
    {
        boolean result = isMeetingBusying() || isVoipBusying();
        Trace.T(result + "");
        return result;
    }
    
    public boolean isMeetingBusying() {
        for(MeetingState state : conferenceStates) {
            if(state.isBusy()) {
                Trace.T("true");
                return true;
            }
        }
        
        Trace.T("false");
        return false;
    }
    
    public boolean isVoipBusying() {
        for(MeetingState state : voipStates) {
            if(state.isBusy()) {
                Trace.T("true");
                return true;
            }
        }
        
        Trace.T("false");
        return false;
    }
    
    /**
     * Updates every matching state, with no early return; with unique ids this is at most one.
     */
    public void setToken(long confId, String token) {
        for(MeetingState state : conferenceStates) {
            if(state.matchesConfId(confId)) {
                state.setToken(token);
            }
        }
    }
    
    /**
     * Returns null both when the conference is unknown and when no token was stored.
     */
    public String getToken(long confId) {
        for (MeetingState state : conferenceStates)
        {
            if (state.matchesConfId(confId))
            {
                return state.getToken();
            }
        }
        return null;
    }
    
    /**
     * VOIP overload, matched by number; null-safe through matchesNumber.
     */
    public String getToken(String number) {
        for(MeetingState state : voipStates) {
            if(state.matchesNumber(number)) {
                return state.getToken();
            }
        }
        return null;
    }

    /**
     * Returns the first talking conference in insertion order, or -1.
     */
    public long getTalkingConferenceId()
    {
        for (MeetingState state : conferenceStates)
        {
            if (state.isTalking())
            {
                Trace.T(state.getConfId());
                return state.getConfId();
            }
        }
        Trace.T("-1");
        return -1;
    }
    
    /**
     * Returns the first conference that is talking or busy in insertion order, or -1;
     * hangUpActiveCalls uses this.
     */
    public long getTalkingOrBusyingConferenceId() {
        for(MeetingState state : conferenceStates) {
            if(state.isTalking() || state.isBusy()) {
                Trace.T(state.getConfId());
                return state.getConfId();
            }
        }
        
        Trace.T("-1");
        return -1;
    }
    
    /**
     * Returns the empty string, not null, when no VOIP call is talking.
     */
    public String getTalkingVoip() {
        for(MeetingState state : voipStates) {
            if(state.isTalking()) {
                Trace.T(state.getNumber());
                return state.getNumber();
            }
        }
        
        Trace.T("-1");
        return "";
    }
    
    /**
     * Returns the empty string when nothing matches; hangUpActiveCalls only calls this after
     * checking that such a call exists.
     */
    public String getTalkingOrBusyingVoip() {
        for(MeetingState state : voipStates) {
            if(state.isTalking() || state.isBusy()) {
                Trace.T(state.getNumber());
                return state.getNumber();
            }
        }
        
        Trace.T("-1");
        return "";
    }

    /**
     * An unknown conference counts as not on hold.
     */
    public boolean isConferenceHold(long confId)
    {
        Trace.T(confId);
        for (MeetingState state : conferenceStates)
        {
            if (state.matchesConfId(confId))
            {
                return state.isHold();
            }
        }
        
        Trace.T(confId + " not found");
        return false;
    }

    /**
     * Updates the first match only and creates nothing, so the state must already exist;
     * NOTIFY_MESSAGE_CONFERENCE creates it just before calling this.
     */
    public void setConferenceUUID(long confId, String uuid)
    {
        for (MeetingState state : conferenceStates)
        {
            if (state.matchesConfId(confId))
            {
                state.setUUID(uuid);
                return;
            }
        }
        Trace.T(" not found "+confId);
    }
    
    /**
     * Updates an existing VOIP state only; voipCall creates the state first.
     */
    public void setVoipUUID(String number, String uuid) {
        for(MeetingState state : voipStates) {
            if(state.matchesNumber(number)) {
                state.setUUID(uuid);
                return;
            }
        }
        Trace.T(" not found "+number);
    }

    /**
     * Returns the empty string when the conference is unknown, which makes hangUp skip its close
     * request.
     */
    public String UUIDFromConferenceID(long confId)
    {

        for (MeetingState state : conferenceStates)
        {
            if (state.matchesConfId(confId))
            {
                Trace.T(confId);
                return state.getUUID();
            }
        }
        Trace.T(" not found "+confId);
        return "";
    }

    /**
     * Null UUIDs never match, because matchesUuid rejects null on either side.
     */
    private MeetingState findStateByUuid(ArrayList<MeetingState> states, String uuid) {
        for(MeetingState state : states) {
            if(state.matchesUuid(uuid)) {
                Trace.T("true");
                return state;
            }
        }
        Trace.T("null");
        return null;
    }
    
    /**
     * Returns the empty string when unknown, which makes hangUpVoip skip voipClose.
     */
    public String UUIDFromVoipNumber(String number) {
        for(MeetingState state : voipStates) {
            if(state.matchesNumber(number)) {
                Trace.T(number);
                return state.getUUID();
            }
        }
        
        Trace.T(" not found "+number);
        return "";
    }

    /**
     * Releases the state, which stops its timer and ends playback if it was calling, then removes
     * it. Returning right after the removal keeps the for-each loop from going on over a modified
     * ArrayList, which would throw ConcurrentModificationException.
     */
    public void removeConfById(long confId)
    {
        for (MeetingState state : conferenceStates)
        {
            if (state.matchesConfId(confId))
            {
                Trace.T(confId+" suc");
                state.release();
                conferenceStates.remove(state);
                return;
            }
        }
        Trace.T(confId+" not find");
    }
    
    /**
     * The number's sequence is released even when no state matches.
     */
    public void removeVoipByNumber(String number) {
        voipSequenceGenerator.releaseSequence(number);
        for(MeetingState state : voipStates) {
            if(state.matchesNumber(number)) {
                Trace.T(number+" suc");
                state.release();
                voipStates.remove(state);
                return;
            }
        }
        Trace.T(number+" not find");
    }

    /**
     * Counts conferences that are on hold or talking; busy states are not counted.
     */
    public int getTalkingOrHoldingCallCount()
    {
        int count = 0;
        for (MeetingState state : conferenceStates)
        {
            if (state.isHold() || state.isTalking())
            {
                ++count;
            }
        }
        Trace.T(count);
        return count;
    }
    
    public int getTalkingOrHoldingVOIPCount() {
        int count = 0;
        for(MeetingState state : voipStates) {
            if(state.isHold() || state.isTalking()) {
                ++count;
            }
        }
        Trace.T(count);
        return count;
    }

    /**
     * Stores the given list itself, not a copy, on every matching state.
     */
    private void setConferenceMembers(long confId, ArrayList<ConfUserInfoEntity> members)
    {
        Trace.T(confId +" "+members.toString());
        for (MeetingState state : conferenceStates)
        {
            if (state.matchesConfId(confId))
            {
                state.setMembers(members);
            }
        }
    }
    
    /**
     * Returns the stored list itself, so changes to it, as in updateTalkingMembers, change the
     * state directly.
     */
    private ArrayList<ConfUserInfoEntity> getConferenceMembers(long confId)
    {
        for (MeetingState state : conferenceStates)
        {
            if (state.matchesConfId(confId))
            {
                return state.getMembers();
            }
        }
        return null;
    }

    /**
     * Returns null when the conference is unknown, and an empty list when it is known but has no
     * members.
     */
    private ArrayList<Long> getConferenceMemberIds(long confId)
    {
        for (MeetingState state : conferenceStates)
        {
            if (state.matchesConfId(confId))
            {
                return state.getMembersId();
            }
        }
        return null;
    }

    /**
     * True only when every id is among the stored members. An empty ids list gives true once
     * members are set.
     */
    public boolean isMembersInMeeting(long confId, ArrayList<Long> ids)
    {
        for (MeetingState state : conferenceStates)
        {
            if (state.matchesConfId(confId))
            {
                Trace.T(confId);
                return state.hasAllMembers(ids);
            }
        }
        Trace.T("false");
        return false;
    }
    
    /**
     * Changes an existing state in place; otherwise adds one unless the new state is MS_EMPTY or
     * the id is 0. Example: enterConf for an unknown conference 5 adds a CALLING state and starts
     * its timer.
     */
    private void updateConferenceState(long confId, MeetingState.MEETING_STATE newState)
    {
        Trace.T(confId +" "+newState);
        for (MeetingState state : conferenceStates)
        {
            if (state.matchesConfId(confId))
            {
                state.setState(newState);
                return;
            }
        }

        if (newState != MeetingState.MEETING_STATE.MS_EMPTY && confId != 0)
        {
            Trace.T("add");
            MeetingState state = new MeetingState(newState, confId);
            conferenceStates.add(state);
        } else {
            Trace.T("cancel invalid ");
        }
    }

    /**
     * New states start with isCaller true, so this matters mostly for incoming invites, which set
     * it to false.
     */
    private void setConferenceCaller(long confId, boolean isCaller)
    {
        for (MeetingState state : conferenceStates)
        {
            if (state.matchesConfId(confId))
            {
                state.setIsCaller(isCaller);
            }
        }
    }
    
    /**
     * Stores the phone number from the create reply or the invite; getMeetingCallNumber returns
     * it.
     */
    private void setConferenceCallNumber(long confId, String number) {
        for(MeetingState state : conferenceStates) {
            if(state.matchesConfId(confId)) {
                state.setMeetingCallNumber(number);
            }
        }
    }
    
    public String getMeetingCallNumber(long confId) {
        for(MeetingState state : conferenceStates) {
            if(state.matchesConfId(confId)){
                return state.getMeetingCallNumber();
            }
        }
        
        return "";
    }

    /**
     * The caller flag decides which log type insertConferenceLog writes.
     */
    private boolean isConferenceCaller(long confId)
    {
        for (MeetingState state : conferenceStates)
        {
            if (state.matchesConfId(confId))
            {
                return state.getIsCaller();
            }
        }
        return false;
    }
    
    /**
     * Mirrors updateConferenceState, but refuses a null number instead of id 0.
     */
    private void updateVoipState(String number, MeetingState.MEETING_STATE newState) {
        Trace.T(number+" "+newState);
        for(MeetingState state : voipStates) {
            if(state.matchesNumber(number)) {
                state.setState(newState);
                return;
            }
        }
        
        if(newState != MeetingState.MEETING_STATE.MS_EMPTY && number != null) {
            Trace.T("add");
            MeetingState state = new MeetingState(newState, number);
            voipStates.add(state);
        } else {
            Trace.T("cancel invalid ");
        }
    }

    /**
     * Same effect as refuseForInvite.
     */
    public void refuseMeetingInvite(long confId)
    {
        Trace.T(confId);
        insertConferenceLog(Long.toString(confId));
        removeConfById(confId);
    }

    /** Merges changed attendees into the member list of the talking conference, replacing entries with the same user id. */
    private void updateTalkingMembers(ArrayList<ConfUserInfoEntity> members)
    {
        // If no conference is talking this is -1, no state matches, and the final
        // setConferenceMembers changes nothing.
        long talkingConferenceId = getTalkingConferenceId();
        ArrayList<ConfUserInfoEntity> current = getConferenceMembers(talkingConferenceId);
        if (current != null)
        {
            for (ConfUserInfoEntity member : members)
            {
                for (ConfUserInfoEntity existing : current)
                {
                    if (existing.mUserId == member.mUserId)
                    {
                        // The break right after the removal keeps the inner for-each loop from
                        // continuing over the changed list.
                        current.remove(existing);
                        break;
                    }
                }
                current.add(member);
            }
            // When no list was stored yet, the incoming list is stored as it is.
            members = current;
        }
        setConferenceMembers(talkingConferenceId, members);
    }

    /**
     * One record per call: a conference when number is null, a VOIP call otherwise. It holds the
     * call state, members, caller flag, UUID, token and a Handler timer that times out a
     * conference left calling for 60 seconds.
     */
    private static class MeetingState {
        private long confId;
        private String number;
        private ArrayList<ConfUserInfoEntity> members;
        private MEETING_STATE state;
        private boolean isCaller;
        private String uuid;
        private String token;
        private String meetingCallNumber;
        /**
         * The only message id the timeout Handler acts on.
         */
        static final int WHAT_TIMEOUT = 1;
        /**
         * 60 seconds in milliseconds.
         */
        static final int TIMEOUT_MS = 1000 * 60;

        /**
         * isBusy treats CALLING, WAITING_RECV and RECVING as busy, and isTalking treats only
         * TALKING as talking.
         */
        public enum MEETING_STATE {
            MS_EMPTY, MS_CALLING, MS_WAITING_RECV, MS_RECVING, MS_TALKING, MS_HOLD
        }

        /**
         * confId is set before setState because refreshTimer runs inside it. Field initializers
         * run before the constructor body, so timeoutHandler already exists when the timer starts.
         */
        public MeetingState(MEETING_STATE _state, long _confId)
        {
            confId = _confId;
            setState(_state);
            isCaller = true;
        }
        
        /**
         * confId stays 0 for VOIP states, and number being set makes refreshTimer skip the timer.
         */
        public MeetingState(MEETING_STATE _state, String _number) {
            number = _number;
            setState(_state);
            isCaller = true;
        }

        public boolean isBusy()
        {
            switch (state)
            {
                case MS_CALLING:
                case MS_WAITING_RECV:
                case MS_RECVING:
                    Trace.T("true "+confId);
                    return true;
                case MS_EMPTY:
                case MS_TALKING:
                case MS_HOLD:
                default:
                    Trace.T("false "+confId);
                    return false;
            }
        }

        public boolean isTalking()
        {
            switch (state)
            {
                case MS_TALKING:
                    Trace.T("true "+confId);
                    return true;
                case MS_EMPTY:
                case MS_CALLING:
                case MS_WAITING_RECV:
                case MS_RECVING:
                case MS_HOLD:
                default:
                    Trace.T("false "+confId);
                    return false;
            }
        }

        public boolean matchesConfId(long _confId)
        {
            return confId == _confId;
        }
        
        /**
         * Returns false when either number is null.
         */
        public boolean matchesNumber(String _number) {
            if(_number == null) {
                return false;
            }
            
            if(number == null) {
                return false;
            }
            
            return number.equals(_number);
        }
        
        public String getNumber() {
            return number;
        }

        public boolean matchesUuid(String _uuid) {
            if(_uuid == null) {
                return false;
            }
            
            if(uuid == null) {
                return false;
            }
            
            return uuid.equals(_uuid);
        }
        
        public long getConfId()
        {
            return confId;
        }

        /**
         * Every call refreshes the timer, so setting CALLING again restarts the full 60 seconds.
         */
        public void setState(MEETING_STATE _state)
        {
            Trace.T("state "+state+" --> "+_state+" "+confId);
            state = _state;
            refreshTimer();
        }

        public boolean isHold()
        {
            Trace.T(state +" "+ confId);
            return state == MEETING_STATE.MS_HOLD;
        }

        public void setUUID(String _uuid)
        {
            Trace.T("meetingid: "+confId + " uuid: "+_uuid);
            uuid = _uuid;
        }

        public String getUUID()
        {
            Trace.T(uuid);
            return uuid;
        }
        
        public void setToken(String _token) {
            Trace.T(_token);
            token = _token;
        }
        
        public String getToken() {
            Trace.T(token);
            return token;
        }
        
        public void setMeetingCallNumber(String num) {
            meetingCallNumber = num;
        }
        
        public String getMeetingCallNumber() {
            return meetingCallNumber;
        }

        public void setMembers(ArrayList<ConfUserInfoEntity> _members)
        {
            Trace.T(confId +" "+ _members.toString());
            members = _members;
        }

        /**
         * Compares each requested id against the stored members; one missing id gives false.
         */
        public boolean hasAllMembers(ArrayList<Long> ids)
        {
            if (null == members)
            {
                Trace.T("false");
                return false;
            }

            for (Long id : ids)
            {
                boolean isMatch = false;
                for (ConfUserInfoEntity user : members)
                {
                    if (user.mUserId == id)
                    {
                        isMatch = true;
                        break;
                    }
                }

                if (!isMatch)
                {
                    Trace.T("false "+id);
                    return false;
                }
            }
            Trace.T("true");
            return true;
        }
        
        public ArrayList<ConfUserInfoEntity> getMembers()
        {
            Trace.T(members == null ? "null" : members.toString());
            return members;
        }

        /**
         * Returns a new list on every call; it is empty when members is null.
         */
        public ArrayList<Long> getMembersId()
        {
            ArrayList<Long> ids = new ArrayList<Long>();
            if (null == members)
            {
                Trace.T("false");
                return ids;
            }
            else
            {
                for (ConfUserInfoEntity info : members)
                {
                    ids.add(info.mUserId);
                }
            }
            return ids;
        }

        public void setIsCaller(boolean _isCaller)
        {
            isCaller = _isCaller;
        }

        public boolean getIsCaller()
        {
            return isCaller;
        }
        
        /**
         * Created with the no-argument Handler constructor, so it is bound to the Looper of the
         * thread that creates the state, and handleMessage runs on that thread.
         */
        Handler timeoutHandler = new Handler()
        {
            @Override
            public void handleMessage(final Message msg)
            {
                if (msg.what != WHAT_TIMEOUT)
                {
                    return;
                }
                
                onTimeout();
            }            
        };

        private boolean isConference()
        {
            return (number == null);
        }
        
        /**
         * VOIP states never get a timer. CALLING restarts it; TALKING, HOLD and EMPTY stop it and
         * then fall through to the break; WAITING_RECV and RECVING leave it as it is. Example: a
         * conference going from CALLING to WAITING_RECV keeps its countdown running.
         */
        private void refreshTimer()
        {   
            if(!isConference()) {
                Trace.T("No");
                
                return;
            }
            
            Trace.T(state.toString());
            switch (state)
            {
            case MS_CALLING:
                stopTimer();
                startTimer();
                break;
            case MS_TALKING:
            case MS_HOLD:
            case MS_EMPTY:
                stopTimer();
            case MS_WAITING_RECV:
            case MS_RECVING:
            default:
                break;
            }
        }

        /**
         * Broadcasts NOTIFY_CONFERENCE_TIMEOUT with a conference id or a phone number. This
         * manager registers for that action, and its onReceive hangs the call up.
         */
        private void onTimeout()
        {
            Trace.T();
            boolean isConference = isConference();
            
            if (isConference)
            {
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_voip", false);
                bundle.putLong("conf_id", confId);
                RCSAppContext.getInstance().getBroadcast()
                        .sendBroadcast("NOTIFY_CONFERENCE_TIMEOUT", 1048579, bundle);
            }
            else
            {
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_voip", true);
                bundle.putString("phone_number", number);
                RCSAppContext.getInstance().getBroadcast()
                        .sendBroadcast("NOTIFY_CONFERENCE_TIMEOUT", 1048579, bundle);
            }
        }

        /**
         * Removing pending messages first leaves exactly one timeout pending.
         */
        private void startTimer()
        {
            Trace.T();
            timeoutHandler.removeMessages(WHAT_TIMEOUT);
            Message msg = new Message();
            msg.what = WHAT_TIMEOUT;
            timeoutHandler.sendMessageDelayed(msg, TIMEOUT_MS);
        }

        private void stopTimer()
        {
            Trace.T();
            timeoutHandler.removeMessages(WHAT_TIMEOUT);
        }

        /**
         * Stops the timer, calls stopPlay on the app's RtmManager if the state was still CALLING,
         * and drops the Handler.
         */
        public void release()
        {
            Trace.T();
            stopTimer();
            switch(state) {
            case MS_CALLING:
                RCSAppContext.getInstance().getRtmManager().stopPlay();
                break;
            case MS_RECVING:
                break;
            default:
                break;
            }
            timeoutHandler = null;
        }
    }
    
    /**
     * Cyclic counter from 10086 to 24086 plus a map from phone number to its id. A number keeps
     * its id until releaseSequence is called.
     */
    private static class VoipSequenceGenerator {
        int minSequence = 10086;
        int maxSequence = 24086;
        int sequence = minSequence;
        HashMap<String, Long> map = new HashMap<String, Long>();
        
        /**
         * Increments before returning, so the first id is 10087. After 24086 the counter wraps to
         * 10086, which is returned.
         */
        long nextSequence() {
            if(++sequence > maxSequence) {
                sequence = minSequence;
            }
            return sequence;
        }
        
        /**
         * Returns the mapped id if one exists. Otherwise, with alloc false it returns 0 and maps
         * nothing; with alloc true it maps the number to the next id.
         */
        public long allocateSequence(String number, boolean alloc) {
            Long s = map.get(number);
            
            if(s != null) {
                Trace.T(number+":"+s);
                return s;
            }
            
            if(!alloc) {
                Trace.T(number);
                return 0;
            }
            
            s = nextSequence();
            map.put(number, s);
            Trace.T(number+"::"+s);
            return s;
        }
        
        public void releaseSequence(String number) {
            Trace.T();
            map.remove(number);
        }
    }

    /**
     * Needs a stored member list, normally from NOTIFY_CONF_SHOW, because the loop reads it
     * without a null check. Only members whose status is 1, 2 or 3 are returned.
     */
    public ArrayList<Long> getMeetingOnlineMembers(Long confId)
    {
        ArrayList<ConfUserInfoEntity> members = getConferenceMembers(confId);
        ArrayList<Long> ids = new ArrayList<Long>();
        for (ConfUserInfoEntity user : members)
        {
            switch (user.mStatus)
            {
            case 1:
            case 2:
            case 3:
                ids.add(user.mUserId);
                break;
            }
        }
        return ids;
    }

    /**
     * Counts states in both lists, including busy and held ones.
     */
    public int getConfSize()
    {
        int meetings = conferenceStates.size();
        int voips = voipStates.size();
        
        Trace.T(meetings + " "+ voips);
        return meetings + voips;
    }

    /**
     * Unholding re-enters the conference with the stored UUID and token through the app's EUT
     * manager, which sets CALLING and restarts the timer. Holding closes without deleting and
     * marks HOLD, which stops the timer.
     */
    public void holdConference(long confId, boolean hold)
    {
        Trace.T(confId + " " + hold);
        if (!hold)
        {
            RCSAppContext.getInstance()
                    .getRtmManagerEUT()
                    .enterConf(RCSAppContext.getInstance().mAccount.userId, confId, UUIDFromConferenceID(confId),
                            getToken(confId));
        }
        else
        {
            CinRequest request = ConferenceBroker.confCloseAndNotDelete(RCSAppContext.getInstance().mAccount.userId, confId,
                    UUIDFromConferenceID(confId));
            RCSAppContext.getInstance().getAidlManager().sendCinMessage(request);
            updateConferenceState(confId, MeetingState.MEETING_STATE.MS_HOLD);
        }
    }

    /**
     * Holds the conference, then tells the UI to show its held-conference tips.
     */
    public void holdConferenceAndCloseUI(long confId)
    {
        Trace.T(confId);
        holdConference(confId, true);

        RCSAppContext.getInstance().getBroadcast().sendBroadcast("NOTIFY_UI_CONF_HOLDED_TURNTO_TIPS",
                1048581);
    }

    /**
     * Does nothing when no session exists; the second argument is always false here.
     */
    public void sendDTMF(int event)
    {
        if (avSession != null)
        {
            Trace.T(event);
            avSession.SendDtmf(event, false);
        }
    }

    /**
     * Writes one call-log row with fixed type constants that differ from those of conference logs.
     * The name falls back to the formatted number when no contact matches.
     */
    public void insertVOIPLog(String number, int duration, int isRead)
    {
        CallLogBean logModel = new CallLogBean();
        logModel.type = 32;

        TContact friend = RCSAppContext.getInstance().getContactManager().getContactByPhoneNumber(number);
        if (friend != null)
        {
            logModel.number = PhoneNumberUtil.format(number);
            logModel.name = friend.getDisplayName();
            logModel.user_id = String.valueOf(friend.getUserId());
        }
        else
        {
            logModel.number = PhoneNumberUtil.format(number);
            logModel.name = logModel.number;
        }

        logModel.date = System.currentTimeMillis();
        logModel.duration = duration;
        logModel.base_call_type = 3;
        logModel.countryiso = "TeaTalk";
        logModel.is_read = isRead;
        Trace.T(number+" "+logModel.name+" "+ duration);
        new CallLogDao(RCSAppContext.getInstance().getContext()).insertCallLog(logModel);
    }
    
    /**
     * Allocates a sequence when the number has none, so calling this for an unknown number maps
     * it. Returns 0 when no session has that key.
     */
    public long getVoipElapseTime(String number) {
        String sessionKey = String.valueOf(voipSequenceGenerator.allocateSequence(number, true));
        for(AvSession session : sessions) {
            if(session.GetSessionKey() != null && session.GetSessionKey().equals(sessionKey)) {
                return session.getTalkingTime();
            }
        }
        
        return 0;
    }

    /**
     * sessionkey must be a decimal conference id, because it is both parsed and used as the
     * session key. Duration comes from the matching session, or is 0 without one.
     */
    public void insertConferenceLog(String sessionkey)
    {
        Trace.T(sessionkey);
        long conferenceId = Long.parseLong(sessionkey);
        CallLogBean logModel = new CallLogBean();
        long duration = 0l;

        AvSession session = getAvSessionByKey(sessionkey);
        if (session != null)
            duration = session.getTalkingTime();

        if (isConferenceCaller(conferenceId))
        {
            logModel.type = 52;
        }
        else
        {
            logModel.type = 51;
        }

        
        // Ids, numbers and names are joined with "_", and the trailing separator is trimmed.
        // Example: members 7, named A, and 9, unknown, give user_id "7_9" and name "A_9", with a
        // number only for 7.
        ArrayList<Long> membersId = getConferenceMemberIds(conferenceId);
        if (membersId != null)
        {
            StringBuilder idBuilder = new StringBuilder();
            StringBuilder numberBuilder = new StringBuilder();
            StringBuilder nameBuilder = new StringBuilder();
            for (Long id : membersId)
            {
                idBuilder.append(id + "_");

                TUser contact = RCSContactDataDAO.getContactByUserId(mContext.getContentResolver(), id);
                if (contact != null)
                {
                    numberBuilder.append(PhoneNumberUtil.format(contact.getPhoneNumber()) + "_");
                }

                String name = contact != null ? contact.getDisplayName() : null;
                if (TextUtils.isEmpty(name))
                {
                    nameBuilder.append(contact != null ? PhoneNumberUtil.format(contact.getPhoneNumber()) : String.valueOf(id));
                }
                else
                {
                    nameBuilder.append(name);
                }
                nameBuilder.append("_");
            }

            if (numberBuilder.length() > 0)
            {
                logModel.number = numberBuilder.substring(0, numberBuilder.length() - 1);
            }
            if (nameBuilder.length() > 0)
            {
                logModel.name = nameBuilder.substring(0, nameBuilder.length() - 1);
            }

            if (idBuilder.length() > 0)
            {
                logModel.user_id = idBuilder.substring(0, idBuilder.length() - 1);
            }
        }

        logModel.date = System.currentTimeMillis();
        logModel.duration = (int)duration;
        logModel.base_call_type = 6;
        logModel.countryiso = "TeaTalk";
        logModel.is_read = 0;
        new CallLogDao(RCSAppContext.getInstance().getContext()).insertCallLog(logModel);
    }
    
    /**
     * Dispatches on the action string. Most branches update state and then forward extras to the
     * matching NOTIFY_UI_ broadcast; codes 1048579 and 1048580 are passed through unchanged.
     */
    @Override
    public void onReceive(String actionName, final int errorCode, final Bundle extras)
    {
        Trace.T(actionName+" type:"+errorCode+" bundle:" + (extras == null ? "":extras.toString()));
        // mConfId is replaced from extras before the result code is checked, so a 1048580 reply
        // still changes it before removeConfById runs.
        if ("NOTIFY_CREATE_CONF".equals(actionName))
        {
            /** 会控服务创建会议号返回响应 **/
            mConfId = extras.getLong("KEY");
            String phoneNumber = extras.getString("MOBILE_PHONE");

            if (errorCode == 1048579)
            {
                FinLog.d(TAG, "---------------TYPE_OPERATION_SUCCEED--confId:" + mConfId);
                // Sets CALLING first so the state exists, since the caller and number setters only
                // update existing entries.
                updateConferenceState(mConfId, MeetingState.MEETING_STATE.MS_CALLING);
                setConferenceCaller(mConfId, true);
                setConferenceCallNumber(mConfId, phoneNumber);
                RCSAppContext.getInstance().getBroadcast()
                        .sendBroadcast("NOTIFY_UI_CREATE_CONF", 1048579, extras);
            }
            else if (errorCode == 1048580)
            {
                RCSAppContext.getInstance().getBroadcast()
                        .sendBroadcast("NOTIFY_UI_CREATE_CONF", 1048580, extras);
                removeConfById(mConfId);
                FinLog.d(TAG, "RtmManager >> onReceive > NOTIFY_AV_CREATE_SESSION : TYPE_OPERATION_FAILED -> sessionKey = null");
            }
        }
        else if (actionName.equals("NOTIFY_ENTER_CONF"))
        {
            // Only forwards the reply; no state changes here.
            if (errorCode == 1048579)
            {
                if (extras != null)
                {
                    /** 会控服务加入指定会议响应 **/
                    @SuppressWarnings("unused")
                    long fromId = extras.getLong("from");
                    @SuppressWarnings("unused")
                    long fromConfId = extras.getLong("to");
                    
                    RCSAppContext.getInstance().getBroadcast()
                            .sendBroadcast("NOTIFY_UI_ENTER_CONF", 1048579, extras);
                    FinLog.d(TAG, "---------------NOTIFY_ENTER_CONF-----fromConfId");
                }
            }
            else if (errorCode == 1048580)
            {
                RCSAppContext.getInstance().getBroadcast()
                        .sendBroadcast("NOTIFY_UI_ENTER_CONF", 1048580, extras);
                FinLog.d(TAG, "---------------NOTIFY_ENTER_CONF--TYPE_OPERATION_FAILED---");
            }

        }
        else if (actionName.equals("NOTIFY_CONF_200"))
        {
            /** 会控服务正在连接中响应 **/
            updateConferenceState(mConfId, MeetingState.MEETING_STATE.MS_TALKING);
            // The state update uses mConfId, while the UUID, the ACK and the session key use the
            // "from" value in extras.
            Long fromId = extras.getLong("from");
            Long fromConfId = extras.getLong("to");
            String mobileNo = extras.getString("KEY");
            String address = extras.getString("token");
            FinLog.d(TAG, "---------------NOTIFY_CONF_200");
            // KEYUUID is the static value generated when the last invite arrived.
            setConferenceUUID(fromId, ConferenceBroker.KEYUUID);
            CinRequest request = ConferenceBroker.ACKOk(RCSAppContext.getInstance().mAccount.userId, fromId, ConferenceBroker.KEYUUID);
            RCSAppContext.getInstance().getAidlManager().sendCinMessage(request);
            RCSAppContext.getInstance().getBroadcast().sendBroadcast("NOTIFY_UI_CONF_200", 1048579, extras);
            // Builds the session keyed by fromId; the address is then set on it. Media starts
            // later, in startTalking.
            voiceConnection(fromId, address);
            avSession.m_address = address;
            avSession.setRemoteAddress(address);
        }
        else if(actionName.equals("NOTIFY_VOIP_200")) {
            String number = extras.getString("MOBILE_PHONE");
            String token = extras.getString("token");
            
            // The UUID is read before the state update, so it comes from the entry created in
            // voipCall.
            String uuid = UUIDFromVoipNumber(number);
            updateVoipState(number, MeetingState.MEETING_STATE.MS_TALKING);
            
            CinRequest request = ConferenceBroker.VoipACKOk(RCSAppContext.getInstance().mAccount.userId, number, uuid);
            RCSAppContext.getInstance().getAidlManager().sendCinMessage(request);
            RCSAppContext.getInstance().getBroadcast().sendBroadcast("NOTIFY_UI_VOIP_200", 1048579, extras);
            RCSAppContext.getInstance().getRtmManager().stopPlay();
            // Reuses the number's existing sequence if it has one. Unlike the conference path, the
            // session starts right away.
            long id = voipSequenceGenerator.allocateSequence(number, true);
            voiceConnection(id, token);
            avSession.m_address = token;
            avSession.setRemoteAddress(token);
            startSession();
        }
        else if (actionName.equals("NOTIFY_MESSAGE_CONFERENCE"))
        {
            /** 呼叫邀请响应 **/
            ConferenceBroker.KEYUUID = UUID.randomUUID().toString();
            // KEYUUID is replaced even when the invite is then ignored for null extras or for
            // being busy.
            FinLog.d(TAG, "---------------NOTIFY_MESSAGE_CONFERENCE");
            if (extras == null)
                return;
            
            // An invite ignored here leaves no state behind.
            boolean b_busying = Util.isBusying(RCSAppContext.getInstance().getContext());
            if(b_busying) {
                Trace.T("cancel meeting  invite for busy");
                return;
            }
            
            
            long fromId = extras.getLong("from");
            long toUserIdCreateConfId = extras.getLong("to");
            long indexCreateConfUserId = extras.getLong("index");
            String phoneNo = extras.getString("MOBILE_PHONE");
            long conferenceId = extras.getLong("KEY");

            FinLog.d(TAG,
                    "receive conf invite..." + "from : " + fromId + "..." + "toUserId : " + toUserIdCreateConfId + "..." + "indexCreateConfUserId : "
                            + indexCreateConfUserId + "..." + "mobileNo : " + phoneNo + "..." + "keyConfId : " + conferenceId);
            
            boolean b = Util.isTalking(RCSAppContext.getInstance().getContext());
            // A new conference state in WAITING_RECV gets no timer, because refreshTimer starts
            // one only for CALLING.
            updateConferenceState(conferenceId, MeetingState.MEETING_STATE.MS_WAITING_RECV);
            setConferenceCaller(conferenceId, false);
            setConferenceUUID(conferenceId, ConferenceBroker.KEYUUID);
            setConferenceCallNumber(conferenceId, phoneNo);
            // The extras are filled with call fields only when Util.isTalking reports no talking
            // call.
            if (!b)
            {
                fillCallBundle(extras);
            }
        }
        else if ("NOTIFY_ATTENDEE_APPEND".equals(actionName))
        {
            // Forwards the result only.
            FinLog.d(TAG, "---------------NOTIFY_ATTENDEE_APPEND");
            /** 向会议增加成员响应 **/
            if (errorCode == 1048579)
            {
                RCSAppContext.getInstance().getBroadcast()
                        .sendBroadcast("NOTIFY_UI_ATTENDEE_APPEND", 1048579, extras);
            }
            else if (errorCode == 1048580)
            {
                RCSAppContext.getInstance().getBroadcast()
                        .sendBroadcast("NOTIFY_UI_ATTENDEE_APPEND", 1048580, extras);
            }
        }
        else if ("NOTIFY_CONF_SHOW".equals(actionName))
        {
            FinLog.d(TAG, "---------------NOTIFY_CONF_SHOW");
            if (errorCode == 1048579)
            {
                // Members are stored only when conf_info is present; the UI gets the extras either
                // way.
                ConfInfoEntity confInfo = (ConfInfoEntity)extras.getSerializable("conf_info");
                ArrayList<ConfUserInfoEntity> confUserInfoList = (ArrayList<ConfUserInfoEntity>)extras.getSerializable("conf_user_list");
                if (null != confInfo)
                {
                    setConferenceMembers(confInfo.mConfId, confUserInfoList);
                }
                RCSAppContext.getInstance().getBroadcast().sendBroadcast("NOTIFY_UI_CONF_SHOW", 1048579, extras);
            }
            else if (errorCode == 1048580)
            {
                RCSAppContext.getInstance().getBroadcast().sendBroadcast("NOTIFY_UI_CONF_SHOW", 1048580, extras);
            }
        }
        else if ("NOTIFY_CONF_CLOSE_AND_DELETE".equals(actionName))
        {
            // Forwards the result only; the state was already removed by finishConf.
            FinLog.d(TAG, "---------------NOTIFY_CONF_CLOSE_AND_DELETE");
            if (errorCode == 1048579)
            {
                FinLog.d(TAG, "---------------NOTIFY_CONF_CLOSE_AND_DELETE_SUCCEED");
                RCSAppContext.getInstance().getBroadcast()
                        .sendBroadcast("NOTIFY_UI_CONF_CLOSE_AND_DELETE", 1048579, extras);
            }
            else if (errorCode == 1048580)
            {
                FinLog.d(TAG, "---------------NOTIFY_CONF_CLOSE_AND_DELETE_FAILED");
                RCSAppContext.getInstance().getBroadcast()
                        .sendBroadcast("NOTIFY_UI_CONF_CLOSE_AND_DELETE", 1048580, extras);
            }
        }
        else if ("NOTIFY_CONF_CLOSE_AND_NOT_DELETE".equals(actionName))
        {
            // Forwards the result only; hangUp or holdConference already updated the state.
            FinLog.d(TAG, "---------------NOTIFY_CONF_CLOSE_AND_NOT_DELETE");
            if (errorCode == 1048579)
            {
                FinLog.d(TAG, "---------------NOTIFY_CONF_CLOSE_AND_NOT_DELETE-SUCCEED");
                RCSAppContext.getInstance().getBroadcast()
                        .sendBroadcast("NOTIFY_UI_CONF_CLOSE_AND_NOT_DELETE", 1048579, extras);
            }
            else if (errorCode == 1048580)
            {
                FinLog.d(TAG, "---------------NOTIFY_CONF_CLOSE_AND_NOT_DELETE_FAILED");
                RCSAppContext.getInstance().getBroadcast()
                        .sendBroadcast("NOTIFY_UI_CONF_CLOSE_AND_NOT_DELETE", 1048580, extras);
            }
        }
        else if ("NOTIFY_CONF_DELETE_NOTIFY".equals(actionName))
        {
            // Forwards only; no local state is touched.
            FinLog.d(TAG, "---------------NOTIFY_CONF_DELETE_NOTIFY");
            RCSAppContext.getInstance().getBroadcast()
                    .sendBroadcast("NOTIFY_UI_CONF_DELETE_NOTIFY", 1048579, extras);
        }
        else if ("NOTIFY_CONF_ATTENDEE_ADD_OR_DELETE_NOTIFY".equals(actionName))
        {
            // Merges the changed attendees into the talking conference before the UI is told.
            FinLog.d(TAG, "---------------NOTIFY_CONF_DELETE_NOTIFY");
            final ArrayList<ConfUserInfoEntity> talkingMembers = (ArrayList<ConfUserInfoEntity>)extras.getSerializable("list");
            updateTalkingMembers(talkingMembers);
            RCSAppContext.getInstance().getBroadcast()
                    .sendBroadcast("NOTIFY_UI_CONF_ATTENDEE_ADD_OR_DELETE_NOTIFY",
                            1048579, extras);
        }
        else if("NOTIFY_CONF_BYE".equals(actionName)) {
            // The remote bye is matched by UUID; the log is written before the state is removed,
            // so members and the caller flag are still there.
            String key = extras.getString("KEY");
            MeetingState state = findStateByUuid(conferenceStates, key);
            if(state != null) {
                insertConferenceLog(Long.toString(state.getConfId()));
                removeConfById(state.getConfId());
            }
            RCSAppContext.getInstance().getBroadcast().sendBroadcast("NOTIFY_UI_CONF_BYE", 1048579, extras);
        }
        else if("NOTIFY_VOIP_BYE".equals(actionName)) {
            // Same order as the conference bye: log with the elapsed time first, then remove the
            // state and release the sequence.
            String key = extras.getString("KEY");
            MeetingState state = findStateByUuid(voipStates, key);
            if(state != null) {
                insertVOIPLog(state.getNumber(), (int)getVoipElapseTime(state.getNumber()), 0);
                removeVoipByNumber(state.getNumber());
            }
            RCSAppContext.getInstance().getBroadcast().sendBroadcast("NOTIFY_UI_VOIP_BYE", 1048579, extras);
        }
        else if("NOTIFY_CONFERENCE_TIMEOUT".equals(actionName)) {
            // Playback is stopped first; then the matching hang-up path runs, which also tells the
            // UI.
            RCSAppContext.getInstance().getRtmManager().stopPlay();
            boolean isVoip = extras.getBoolean("is_voip");
            if(isVoip) {
                Trace.T("voip timeout");
                String number = extras.getString("phone_number");
                hangUpByNotificationVOIP(number);
            } else {
                Trace.T("conference timeout");
                long confId = extras.getLong("conf_id");
                hangUpByNotification(confId);
            }
        }
    }

    /**
     * Changes the received extras in place, copying "index" into "user_id" and setting fixed call
     * fields; nothing is broadcast here.
     */
    private void fillCallBundle(Bundle bundle)
    {
        Trace.T(bundle == null ? "" : bundle.toString());
        bundle.putLong("user_id", bundle.getLong("index"));
        bundle.putString("address", "");
        bundle.putInt("type", 4);
        bundle.putLong("IS_AUDIO", 4);
        bundle.putBoolean("IS_MULTIPLAYER", false);
    }

    /**
     * Does nothing here, so the conference receiver stays registered.
     */
    @Override
    public void onUnRegisterReceiver()
    {

    }

    /**
     * The flag comes from TBaseManager and blocks double registration.
     */
    @Override
    public void onRegisterReceiver()
    {
        if (isRegisterReceiver())
        {
            return;
        }

        setRegisterReceiver(true);
        registerConfReceiver();
    }

    /**
     * Each action onReceive handles must be listed here. NOTIFY_CONFERENCE_TIMEOUT is included so
     * the timeouts raised by MeetingState come back to this manager.
     */
    private void registerConfReceiver()
    {
        broadcastReceiver = RCSAppContext.getInstance().getBroadcast().getReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("NOTIFY_CREATE_CONF");
        filter.addAction("NOTIFY_CONF_CLOSE_AND_DELETE");
        
        filter.addAction("NOTIFY_ATTENDEE_APPEND");
        filter.addAction("NOTIFY_CONF_SHOW");
        filter.addAction("NOTIFY_ENTER_CONF");
        
        filter.addAction("NOTIFY_CONF_CLOSE_AND_NOT_DELETE");
        filter.addAction("NOTIFY_CONF_200");
        filter.addAction("NOTIFY_CONF_ATTENDEE_ADD_OR_DELETE_NOTIFY");
        filter.addAction("NOTIFY_CONF_DELETE_NOTIFY");
        filter.addAction("NOTIFY_MESSAGE_CONFERENCE");
        filter.addAction("NOTIFY_VOIP_200");
        filter.addAction("NOTIFY_VOIP_BYE");
        filter.addAction("NOTIFY_CONF_BYE");
        
        filter.addAction("NOTIFY_CONFERENCE_TIMEOUT");

        RCSAppContext.getInstance().getBroadcast().registerReceiver(broadcastReceiver, filter);
    }
}
