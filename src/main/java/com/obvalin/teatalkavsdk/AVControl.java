/*
 * Runs audio and video calls as a state machine. The public methods and the broadcasts handled in
 * onDataBroadcast become named events for on_event, and the tables built with add_state and
 * add_event name, for each state and event, a target state and a handler method. Handlers send
 * RtmBroker requests through the AIDL manager, keep one AVTalk per session key in talks, drive
 * each talk's AVChannel, and report to the UI by broadcast. The table chosen when SDKProfile
 * reports mobile-number mode adds states that wait for IDNumberPair to map user ids to phone
 * numbers. initialize() must run before inst() returns an instance.
 */
package com.obvalin.teatalkavsdk;

import static com.obvalin.enterprise.addin.log.Trace.T;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import com.dalnetix.cinclientsocial.brokers.RtmBroker;
import com.dalnetix.cinclientsocial.entity.RtmUserInfo;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.android.api.broadcast.DataBroadcast;
import com.obvalin.teatalk.application.RCSAppContext;
import com.obvalin.teatalk.utils.AudioSupport;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * add_state, add_event, on_event and on_event_sync come from STMachine. Every handler named in the
 * tables must be declared directly in this class, because getDeclaredMethod does not search
 * superclasses.
 */
public class AVControl extends STMachine {
    /**
     * Session type codes stored in CreateSessionParam.type and AVTalk.sessionType. create() only
     * produces Solo or Multi, while an incoming invite takes its type from the bundle's
     * call_av_type. These fields are public and not final, so they can be reassigned at run time.
     */
    public static int SessionType_Solo = 1;
    public static int SessionType_Multi = 2;
    /**
     * AVTalk.isSingle() counts this as a one-to-one call. That check decides between the single
     * and multi failure and quit events in onDataBroadcast.
     */
    public static int SessionType_Solo_8 = 3;

    /**
     * Carries a create request through the create states. On both create paths, by the time
     * create_session runs, userIds is filled and phoneNumbers has been set to null.
     */
    private static class CreateSessionParam {

        public List<String> phoneNumbers;

        public List<Long> userIds;
        public int mediaType;
        /**
         * Holds either an AVDelegate or an AVDelegateExt, depending on which create overload was
         * called. It is copied onto the talk when the session is created.
         */
        public Object delegate;
        public int type;
    }

    /**
     * The constructor is private, so the only instance is the one initialize() makes. The mode
     * check runs once and decides which transition table is built; a later change of SDKProfile
     * mode does not rebuild it.
     */
    private AVControl() {
        m_user_enters = new ArrayList<Bundle>();
        if (SDKProfile.isMobileNumberOnly()) {
            initStateMachineMobile();
        } else {
            initStateMachineDefault();
        }
    }

    private static AVControl instance = null;

    /**
     * Returns null until initialize() has run; no instance is created lazily here.
     */
    public static AVControl inst() {
        return instance;
    }

    /**
     * Creates the singleton and registers its broadcast receiver, so that onDataBroadcast starts
     * getting the actions listed in addFilterActions.
     */
    protected static void initialize() {
        T();
        instance = new AVControl();
        instance.registerBroadcastReceiver();
    }

    /**
     * How long an incoming invite may wait in a waiting-accept state before E_TIMEOUT_ACCEPT: 1 *
     * 60 * 1000 = 60000 ms. on_into_waiting_accept passes it to AVTalk.startTimeout.
     */
    final private int callTimeOut = 1 * 60 * 1000;

    // state
    final private String stateIdle = "IDLE";

    /**
     * State names are the keys of the transition tables. stateTalking and stateWaitingAccept are
     * also written into AVTalk.state, so that get_talking and get_waiting_accept can pick a talk
     * by them.
     */
    final private String stateSessCreateFetchId = "SESS_CREATE_FETCH_ID";
    final private String stateSessionCreating = "SESSION_CREATING";
    final private String stateSessionCreated = "SESSION_CREATED";
    final private String stateInviteSending = "INVITE_SENDING";
    final private String stateInviting = "INVITING";
    final private String stateWaitingAccept = "WAITING_ACCEPT";
    final private String stateFetchIdForWaitingAccept = "FETCH_ID_FOR_WAITING_ACCEPT";
    final private String stateAccepting = "ACCEPTING";
    final private String stateTalking = "TALKING";
    final private String stateTalkingPause = "TALKING_PAUSE";
    final private String stateSessionCreatingOneTalking = "SESSION_CREATING_1_TALKING";
    final private String stateSessionCreatedOneTalking = "SESSION_CREATED_1_TALKING";
    final private String stateInvitingOneTalking = "INVITING_1_TALKING";
    /**
     * This state and the paused variant below hold a second, incoming call while another call is
     * talking or paused. Their accept, refuse and timeout transitions lead back to TALKING or
     * TALKING_PAUSE instead of IDLE.
     */
    final private String stateWaitingAcceptOneTalking = "WAITING_ACCEPT_1_TALKING";
    final private String stateAcceptingOneTalking = "ACCEPTING_1_TALKING";
    final private String stateTalkingOneHolding = "TALKING_1_HOLDING";
    final private String stateWaitingAcceptOneTalkingPaused = "WAITING_ACCEPT_1_TALKING_PAUSED";

    // event
    final private String eventCreate = "E_CREATE";
    /**
     * Event names raised through on_event. Each one has a handler only in the states whose table
     * lists it.
     */
    final private String eventCreateSuc = "E_CREATE_SUC";
    final private String eventCreateFailed = "E_CREATE_FAILED";
    final private String eventInvite = "E_INVITE";
    final private String eventInvite180 = "E_INVITE_180";
    /**
     * Raised in TALKING-type states for every member that enters. It is also replayed for queued
     * or synthesized enter bundles once their number is known.
     */
    final private String eventUserEnter = "E_USER_ENTER";
    final private String eventFetchIdForUserEnter = "E_FETCH_ID_FOR_USER_ENTER";

    // event
    final private String eventRecvInvite = "E_RECV_INVITE";
    /**
     * Raised in place of E_RECV_INVITE in mobile mode when the inviter's id has no known phone
     * number yet.
     */
    final private String eventRecvInviteWaitForId = "E_RECV_INVITE_WAIT_FOR_ID";

    final private String eventRecvInviteAccept = "E_RECV_INVITE_ACCEPT";
    final private String eventRecvInviteRefuse = "E_RECV_INVITE_REFUSE";
    final private String eventRecvInviteSuccess = "E_RECV_INVITE_SUCCESS";
    final private String eventRecvInviteFailed = "E_RECV_INVITE_FAILED";
    final private String eventSelfClose = "E_SELF_CLOSE";
    final private String eventCloseByOther = "E_CLOSE_BY_OTHER";

    final private String eventInviteSendSuc = "E_INVITE_SEND_SUC";
    /**
     * After a failed invite send, onDataBroadcast picks one of these three: a one-to-one call, a
     * multi call with nobody left in invitedIds and joinedIds, or a multi call with someone left.
     */
    final private String eventInviteSendFailedSingle = "E_INVITE_SEND_FAILED_SINGLE";
    final private String eventInviteSendFailedMultiEmpty = "E_INVITE_SEND_FAILED_MULTI_EMPTY";
    final private String eventInviteSendFailedMultiNotEmpty = "E_INVITE_SEND_FAILED_MULTI_NOT_EMPTY";
    /**
     * The quit variants are chosen by the same test as the send-failure variants, after the
     * quitter has been removed from both lists.
     */
    final private String eventInviteQuitSingle = "E_INVITE_QUIT_SINGLE";
    final private String eventInviteQuitMultiNotEmpty = "E_INVITE_QUIT_MULTI_NOT_EMPTY";
    final private String eventInviteQuitMultiEmpty = "E_INVITE_QUIT_MULTI_EMPTY";
    final private String eventCreateSessByNumber = "E_CREATE_SESS_BY_NUMBER";
    /**
     * E_ID_FETCHED is raised on every successful NOTIFY_SDK_ID_FETCHED. E_ID_FETCH_COMPLETE and
     * E_INVITING_ID_FETCH_COMPLETE are raised by the handlers only once the mapping they need is
     * present.
     */
    final private String eventIdFetched = "E_ID_FETCHED";

    final private String eventIdFetchComplete = "E_ID_FETCH_COMPLETE";
    final private String eventIdFetchFailed = "E_ID_FETCH_FAILED";
    /**
     * Raised by on_user_enter_id_fetched for an invite that arrived during a call and had to wait
     * for the inviter's number.
     */
    final private String eventInvitingIdFetchComplete = "E_INVITING_ID_FETCH_COMPLETE";
    final private String eventStopRemoteVideo = "E_STOP_REMOTE_VIDEO";
    final private String eventSwitchCamera = "E_SWITCH_CAMERA";
    final private String eventSwitchAddress = "E_SWITCH_ADDRESS";
    /**
     * Raised by onTalkTimeout when a talk's accept timer fires.
     */
    final private String eventTimeoutAccept = "E_TIMEOUT_ACCEPT";
    final private String eventPause = "E_PAUSE";
    final private String eventRestore = "E_RESTORE";

    /**
     * Set by create_session and create_session_by_number, then read by
     * on_create_session_id_fetched and on_create_session_suc. It is reset to null on success or
     * when the user closes while the session is still being prepared.
     */
    private CreateSessionParam pendingSessionParam; // create session相关临时变量
    /**
     * Holds one incoming invite's bundle while IDNumberPair looks up the inviter.
     * on_receive_invite_fetch_id fills it; it is cleared when the number arrives or the lookup
     * fails.
     */
    private Bundle inviteBundle; // 收到invite时ID没有对应的号码临时变量

    /**
     * Packs the two arguments of stop_recv_remote_video into the single Object that on_event
     * carries to on_stop_remote_video_send.
     */
    static class StopRecvRemoteVideoParam {
        public String key;
        public long id;
    }

    // AV Talk
    private static class AVTalk {
        /**
         * Called on the main looper when a talk's accept timer runs out. Each talk made by
         * obtainTalk gets timeoutDelegate, which raises E_TIMEOUT_ACCEPT for the session key.
         */
        public interface AVTalkTimeoutDelegate {
            public void onTimeout(String sessionKey);
        }

        public String sessionKey;
        public String remoteAddress;
        /**
         * True for talks built by on_create_session_suc and false for talks built from a received
         * invite.
         */
        public boolean outgoing;
        public boolean multiParty;
        public int mediaKind;
        public int sessionType;
        public Object delegate;
        /**
         * on_pause sets this flag and on_restore clears it. get_paused finds the talk to restore
         * by this flag, not by state.
         */
        public boolean paused;
        /**
         * Starts as an empty string. Handlers set it to TALKING or WAITING_ACCEPT, and the lookups
         * below compare against those two names.
         */
        public String state = new String();
        /**
         * The ids requested at creation. on_create_session_suc replaces this list with the
         * request's userIds list object, and on_invite_to sends invites to exactly these ids.
         */
        public List<Long> inviteIds = new ArrayList<Long>();

        public List<Long> pendingInviteIds = new ArrayList<Long>(); // 当前正发起中
        /**
         * Ids whose invite send was acknowledged. Together with joinedIds it decides whether a
         * multi call still has anyone in it.
         */
        public List<Long> invitedIds = new ArrayList<Long>();
        /**
         * Ids that have entered the call. For an incoming call the inviter is added first, and
         * on_answer_invite starts media with element 0.
         */
        public List<Long> joinedIds = new ArrayList<Long>();
        /**
         * Built when the session key is known, either on creation or on receiving an invite. Init
         * and Start run only in startTalk.
         */
        public AVChannel channel;

        public boolean isSingle() {
            return sessionType == SessionType_Solo
                    || sessionType == SessionType_Solo_8;
        }

        /**
         * Each talk has its own Runnable, so removeCallbacks in startTimeout and cancelTimeout
         * only touches this talk's pending timeout.
         */
        private Runnable timeoutTask = new Runnable() {
            @Override
            public void run() {
                if (timeoutDelegate != null) {
                    timeoutDelegate.onTimeout(sessionKey);
                }
            }
        };

        public AVTalkTimeoutDelegate timeoutDelegate;

        /**
         * Re-arming replaces any earlier pending timeout instead of adding a second one. Example:
         * startTimeout(60000, h) at t = 0 s and again at t = 10 s fires once, at t = 70 s.
         */
        public void startTimeout(int delay, Handler timeoutHandler) {
            T((long) delay);
            timeoutHandler.removeCallbacks(timeoutTask);
            timeoutHandler.postDelayed(timeoutTask, delay);
        }

        /**
         * Called from removeTalk and startTalk. After that, a talk that was answered or removed
         * can no longer raise E_TIMEOUT_ACCEPT.
         */
        public void cancelTimeout(Handler timeoutHandler) {
            T();
            timeoutHandler.removeCallbacks(timeoutTask);
        }
    }

    /**
     * Main-looper handler used only to defer E_INVITE out of on_create_session_suc.
     */
    private Handler callbackHandler = new Handler(Looper.getMainLooper());

    /**
     * Callback set for callers that identify users by String; AVDelegateExt has the same callbacks
     * with long ids. This class itself calls only on_video_capture, through camera_cap_callback;
     * the delegate object is also handed to each AVChannel.
     */
    public static interface AVDelegate {
        public boolean on_show_remote_video(String key, String id,
                SurfaceView surfaceView);

        public boolean on_start_audio(String key, String id);

        public void on_remove_remote_video(String key, String id);

        public int on_show_local_video(String key, SurfaceView surfaceView);

        public int on_start_camera(String key, Point winSize, Point videoSize);

        public boolean on_video_capture(String key, int fmt, byte[] data,
                int offset, int size);
    }

    public static interface AVDelegateExt {
        public boolean on_show_remote_video(String key, long id,
                SurfaceView surfaceView);

        public boolean on_start_audio(String key, long id);

        public void on_remove_remote_video(String key, long id);

        public int on_show_local_video(String key, SurfaceView surfaceView);

        public int on_start_camera(String key, Point winSize, Point videoSize);

        public boolean on_video_capture(String key, int fmt, byte[] data,
                int offset, int size);
    }

    /**
     * Builds a request for a caller that identifies users by phone number. When IDNumberPair
     * reports the numbers as known, they are swapped for ids and the normal E_CREATE path runs.
     * Otherwise E_CREATE_SESS_BY_NUMBER starts a lookup, and only the mobile table registers that
     * event in IDLE.
     */
    public void create(boolean multiParty, int mediaKind, List<String> numbers,
            AVDelegate delegate) {
        T(numbers.toString());

        CreateSessionParam param = new CreateSessionParam();
        param.mediaType = mediaKind;
        // multiParty picks Multi or Solo; Solo_8 is never produced here.
        param.type = multiParty ? SessionType_Multi : SessionType_Solo;
        param.phoneNumbers = numbers;
        param.delegate = delegate;

        if (IDNumberPair.inst().check_id_by_number(numbers)) {

            param.userIds = IDNumberPair.inst().get_id_by_number(
                    param.phoneNumbers);
            param.phoneNumbers = null;
            on_event(eventCreate, param);
        } else {
            on_event(eventCreateSessByNumber, param);
        }
    }

    /**
     * Path for callers that already have user ids. No lookup is needed, so E_CREATE is raised
     * directly; it is registered in IDLE in both tables.
     */
    public void create(boolean multiParty, int mediaKind, List<Long> ids,
            AVDelegateExt delegate) {
        T(ids.toString());

        CreateSessionParam param = new CreateSessionParam();
        param.mediaType = mediaKind;
        param.type = multiParty ? SessionType_Multi : SessionType_Solo;
        param.delegate = delegate;
        param.userIds = ids;
        param.phoneNumbers = null;

        on_event(eventCreate, param);
    }

    /**
     * Raises E_SELF_CLOSE for the key; the handler that runs depends on the current state. Before
     * the session exists, on_self_close_when_session_create or on_self_close_when_session_creating
     * only drops the pending request. Once the session exists, on_self_close quits it and tears
     * down the talk.
     */
    public void hangup(String key) {
        T(key);
        on_event(eventSelfClose, key);
    }

    /**
     * Stores the delegate on the talk before raising the event, because on_answer_invite hands
     * avtalk.delegate to the channel. An unknown key is logged and no event is raised.
     */
    public void accept(String key, AVDelegate delegate) {
        T(key);

        AVTalk avtalk = get_talk(key);
        if (avtalk == null) {
            T("error not exist " + key);
            return;
        }

        avtalk.delegate = delegate;

        on_event(eventRecvInviteAccept, key);
    }

    public void accept(String key, AVDelegateExt delegate) {
        T(key);

        AVTalk avtalk = get_talk(key);
        if (avtalk == null) {
            T("error not exist " + key);
            return;
        }

        avtalk.delegate = delegate;

        on_event(eventRecvInviteAccept, key);
    }

    /**
     * In WAITING_ACCEPT, refusing quits the session and removes the talk. In the one-talking
     * variants it also returns to the ongoing call's state.
     */
    public void refuse(String key) {
        T(key);
        on_event(eventRecvInviteRefuse, key);
    }

    public void switch_camera(String key) {
        T(key);
        on_event_sync(eventSwitchCamera, key);
    }

    /**
     * Returns null, not false, when the talk or its channel is missing, so that "no session" can
     * be told apart from a false answer.
     */
    public Boolean is_front_cmera(String key) {
        AVTalk avtalk = get_talk(key);
        if (avtalk == null || avtalk.channel == null) {
            T(key + " error");
            return null;
        }

        boolean result = avtalk.channel.isFrontCamera();
        T(key + " " + result);

        return result;
    }

    /**
     * Not tied to a key: on_pause acts on the first talk marked TALKING, and on_restore acts on
     * the first talk whose paused flag is set.
     */
    public void pause(boolean pause) {
        if (pause) {
            on_event(eventPause, null);
        } else {
            on_event(eventRestore, null);
        }
    }

    /**
     * Builds the transition table for mobile-number mode. Each add_event names the event, the
     * target state and a handler found by reflection with one Object parameter. For TALKING and
     * the waiting-accept states, add_state's second argument is a method taking a String. Compared
     * with the default table, this one adds SESS_CREATE_FETCH_ID, FETCH_ID_FOR_WAITING_ACCEPT and
     * id-fetch events that loop a state back to itself until a lookup finishes.
     */
    private void initStateMachineMobile() {

        T();

        // getDeclaredMethod throws NoSuchMethodException if a handler is renamed or its parameter
        // type is changed. The catch only prints the exception, and every registration after the
        // failing one is skipped, leaving the table partly built.
        try {
            state s;

            // 初始状态
            s = add_state(stateIdle, null, null);
            // From IDLE, an outgoing call starts with E_CREATE (ids) or E_CREATE_SESS_BY_NUMBER
            // (numbers). An incoming invite goes to WAITING_ACCEPT directly, or through
            // FETCH_ID_FOR_WAITING_ACCEPT when the inviter's number is unknown.
            s.add_event(eventCreate, stateSessionCreating, getClass()
                    .getDeclaredMethod("create_session", Object.class));
            s.add_event(eventCreateSessByNumber, stateSessCreateFetchId,
                    getClass().getDeclaredMethod("create_session_by_number",
                            Object.class));
            s.add_event(eventRecvInvite, stateWaitingAccept, getClass()
                    .getDeclaredMethod("on_receive_invite", Object.class));
            s.add_event(eventRecvInviteWaitForId, stateFetchIdForWaitingAccept,
                    getClass().getDeclaredMethod("on_receive_invite_fetch_id",
                            Object.class));

            s = add_state(stateSessCreateFetchId, null, null);
            // E_ID_FETCHED loops back to this state. on_create_session_id_fetched raises
            // E_ID_FETCH_COMPLETE only once every number maps to an id, and that moves on to
            // SESSION_CREATING and create_session.
            s.add_event(eventIdFetched, stateSessCreateFetchId, getClass()
                    .getDeclaredMethod("on_create_session_id_fetched",
                            Object.class));
            s.add_event(eventIdFetchComplete, stateSessionCreating, getClass()
                    .getDeclaredMethod("create_session", Object.class));
            s.add_event(eventIdFetchFailed, stateIdle, getClass()
                    .getDeclaredMethod("on_create_session_failed",
                            Object.class));
            // No server session exists yet in this state, so closing only discards
            // pendingSessionParam.
            s.add_event(eventSelfClose, stateIdle, getClass()
                    .getDeclaredMethod("on_self_close_when_session_create",
                            Object.class));

            // 会场创建中状态
            s = add_state(stateSessionCreating, null, null);
            s.add_event(eventCreateSuc, stateSessionCreated, getClass()
                    .getDeclaredMethod("on_create_session_suc", Object.class));
            s.add_event(eventCreateFailed, stateIdle, getClass()
                    .getDeclaredMethod("on_create_session_failed",
                            Object.class));
            // While an outgoing call is being set up, both forms of incoming invite are answered
            // busy and dropped by on_receive_invite_in_busy, and the state does not change. The
            // busy states below repeat this pattern.
            s.add_event(eventRecvInvite, stateSessionCreating, getClass()
                    .getDeclaredMethod("on_receive_invite_in_busy",
                            Object.class));
            s.add_event(eventRecvInviteWaitForId, stateSessionCreating, getClass()
                    .getDeclaredMethod("on_receive_invite_in_busy",
                            Object.class));
            s.add_event(eventSelfClose, stateIdle, getClass().getDeclaredMethod(
                            "on_self_close_when_session_creating",
                            Object.class));

            // 会场已创建状态
            s = add_state(stateSessionCreated, null, null);
            // E_INVITE comes from on_create_session_suc, which posts it to callbackHandler once
            // the session key exists.
            s.add_event(eventInvite, stateInviteSending, getClass()
                    .getDeclaredMethod("on_invite_to", Object.class));
            s.add_event(eventCloseByOther, stateIdle, getClass()
                    .getDeclaredMethod("on_close_by_other", Object.class));
            s.add_event(eventSelfClose, stateIdle, getClass()
                    .getDeclaredMethod("on_self_close", Object.class));

            s.add_event(eventRecvInvite, stateSessionCreated, getClass()
                    .getDeclaredMethod("on_receive_invite_in_busy",
                            Object.class));
            s.add_event(eventRecvInviteWaitForId, stateSessionCreated, getClass()
                    .getDeclaredMethod("on_receive_invite_in_busy",
                            Object.class));

            // 会场邀请发送状态
            s = add_state(stateInviteSending, null, null);
            // The send result picks the next state. Success waits in INVITING; a failed one-to-one
            // or empty multi call ends in IDLE; a multi call that still has members carries on in
            // TALKING.
            s.add_event(eventInviteSendSuc, stateInviting, getClass()
                    .getDeclaredMethod("on_invite_suc", Object.class));
            s.add_event(eventInviteSendFailedSingle, stateIdle, getClass()
                    .getDeclaredMethod("on_invite_failed_single",
                            Object.class));
            s.add_event(eventInviteSendFailedMultiEmpty, stateIdle, getClass()
                    .getDeclaredMethod("on_invite_failed_multi_empty",
                            Object.class));
            s.add_event(eventInviteSendFailedMultiNotEmpty, stateTalking,
                    getClass().getDeclaredMethod(
                            "on_invite_failed_multi_not_empty", Object.class));
            s.add_event(eventInviteQuitMultiNotEmpty, stateInviteSending,
                    getClass().getDeclaredMethod(
                            "on_other_quit_multi_not_empty", Object.class));
            s.add_event(eventInviteQuitMultiEmpty, stateInviteSending, getClass()
                    .getDeclaredMethod("on_other_quit_multi_empty",
                            Object.class));
            s.add_event(eventCloseByOther, stateIdle, getClass()
                    .getDeclaredMethod("on_close_by_other", Object.class));
            s.add_event(eventSelfClose, stateIdle, getClass()
                    .getDeclaredMethod("on_self_close", Object.class));

            s.add_event(eventRecvInvite, stateInviteSending, getClass()
                    .getDeclaredMethod("on_receive_invite_in_busy",
                            Object.class));
            s.add_event(eventRecvInviteWaitForId, stateInviteSending, getClass()
                    .getDeclaredMethod("on_receive_invite_in_busy",
                            Object.class));

            // 呼叫中状态
            s = add_state(stateInviting, null, null);
            // E_INVITE_180 keeps INVITING and only relays busy or ringing to the UI. The first
            // E_USER_ENTER starts media through on_answered_in_inviting and moves to TALKING.
            s.add_event(eventInvite180, stateInviting, getClass()
                    .getDeclaredMethod("on_180", Object.class));
            s.add_event(eventUserEnter, stateTalking,
                    getClass().getDeclaredMethod("on_answered_in_inviting",
                            Object.class));
            // Mobile only: a joining user whose number is unknown is queued in m_user_enters, and
            // each E_ID_FETCHED retries the queue. Both events keep the current state.
            s.add_event(eventFetchIdForUserEnter, stateInviting, getClass()
                    .getDeclaredMethod("on_user_enter_fetch_id", Object.class));
            s.add_event(eventIdFetched, stateInviting,
                    getClass().getDeclaredMethod("on_user_enter_id_fetched",
                            Object.class));

            // In a one-to-one call, the callee quitting while still being invited counts as a
            // refusal. on_quit_and_finish_by_refuse broadcasts NOTIFY_AV_UI_OTHER_REFUSE rather
            // than the hang-up broadcast.
            s.add_event(eventInviteQuitSingle, stateIdle, getClass()
                    .getDeclaredMethod("on_quit_and_finish_by_refuse",
                            Object.class));
            s.add_event(eventInviteQuitMultiNotEmpty, stateInviting, getClass()
                    .getDeclaredMethod("on_quit_and_not_finish", Object.class));
            s.add_event(eventInviteQuitMultiEmpty, stateInviting,
                    getClass().getDeclaredMethod("on_quit_and_finish",
                            Object.class));

            s.add_event(eventCloseByOther, stateIdle,
                    getClass().getDeclaredMethod("on_close_by_other",
                            Object.class));
            s.add_event(eventSelfClose, stateIdle,
                    getClass().getDeclaredMethod("on_self_close", Object.class));

            // 被invite在busy时的处理
            s.add_event(eventRecvInvite, stateInviting,
                    getClass().getDeclaredMethod("on_receive_invite_in_busy",
                            Object.class));
            s.add_event(eventRecvInviteWaitForId, stateInviting, getClass()
                    .getDeclaredMethod("on_receive_invite_in_busy",
                            Object.class));

            // 收到invite获取id中

            s = add_state(stateFetchIdForWaitingAccept, null, null);
            // on_waiting_accept_id_fetched raises E_ID_FETCH_COMPLETE once the inviter's number is
            // known. That event runs on_receive_invite and enters WAITING_ACCEPT; a failed lookup
            // quits the invited session and returns to IDLE.
            s.add_event(eventIdFetched, stateFetchIdForWaitingAccept, getClass()
                    .getDeclaredMethod("on_waiting_accept_id_fetched",
                            Object.class));
            s.add_event(eventIdFetchComplete, stateWaitingAccept, getClass()
                    .getDeclaredMethod("on_receive_invite", Object.class));
            s.add_event(eventIdFetchFailed, stateIdle, getClass()
                    .getDeclaredMethod("on_recv_invite_fetch_id_failed",
                            Object.class));

            // 被invite在busy时的处理
            s.add_event(eventRecvInvite, stateFetchIdForWaitingAccept,
                    getClass().getDeclaredMethod("on_receive_invite_in_busy",
                            Object.class));
            s.add_event(eventRecvInviteWaitForId,
                    stateFetchIdForWaitingAccept, getClass()
                            .getDeclaredMethod(
                                    "on_receive_invite_in_busy", Object.class));
            s.add_event(eventSelfClose, stateIdle,
                    getClass().getDeclaredMethod("on_self_close", Object.class));
            s.add_event(eventCloseByOther, stateIdle,
                    getClass().getDeclaredMethod("on_close_by_other",
                            Object.class));

            // 等待接受invite状态
            s = add_state(stateWaitingAccept, getClass().getDeclaredMethod(
                    "on_into_waiting_accept", String.class), null);
            // Entering WAITING_ACCEPT runs on_into_waiting_accept, which arms the 60000 ms timer.
            // Accepting moves to ACCEPTING while the enter request is outstanding; a refusal or
            // the timer ends in IDLE.
            s.add_event(eventRecvInviteAccept, stateAccepting, getClass()
                    .getDeclaredMethod("on_answer_invite", Object.class));
            s.add_event(eventRecvInviteRefuse, stateIdle, getClass()
                    .getDeclaredMethod("on_refuse_invite", Object.class));
            s.add_event(eventSelfClose, stateIdle,
                    getClass().getDeclaredMethod("on_self_close", Object.class));

            // 被invite在busy时的处理
            s.add_event(eventRecvInvite, stateWaitingAccept,
                    getClass().getDeclaredMethod("on_receive_invite_in_busy",
                            Object.class));
            s.add_event(eventRecvInviteWaitForId, stateWaitingAccept, getClass()
                    .getDeclaredMethod("on_receive_invite_in_busy",
                            Object.class));

            // for time out
            s.add_event(eventTimeoutAccept, stateIdle, getClass()
                    .getDeclaredMethod("on_refuse_invite_by_timeout",
                            Object.class));
            s.add_event(eventCloseByOther, stateIdle,
                    getClass().getDeclaredMethod("on_close_by_other",
                            Object.class));

            // 正在接受invite中状态
            s = add_state(stateAccepting, null, null);
            // NOTIFY_SDK_ENTER_SESSION_RESULT decides between TALKING and IDLE. A failure reuses
            // on_refuse_invite to quit the session and remove the talk.
            s.add_event(eventRecvInviteFailed, stateIdle, getClass()
                    .getDeclaredMethod("on_refuse_invite", Object.class));
            s.add_event(eventRecvInviteSuccess, stateTalking, getClass()
                    .getDeclaredMethod("on_recv_invite_success", Object.class));
            s.add_event(eventSelfClose, stateIdle,
                    getClass().getDeclaredMethod("on_self_close", Object.class));

            // 被invite在busy时的处理
            s.add_event(eventRecvInvite, stateAccepting, getClass()
                    .getDeclaredMethod("on_receive_invite_in_busy",
                            Object.class));
            s.add_event(eventRecvInviteWaitForId, stateAccepting, getClass()
                    .getDeclaredMethod("on_receive_invite_in_busy",
                            Object.class));
            s.add_event(eventCloseByOther, stateIdle,
                    getClass().getDeclaredMethod("on_close_by_other",
                            Object.class));

            // 通话中状态
            s = add_state(stateTalking, getClass().getDeclaredMethod("on_into_talking", String.class), null);
            // Entering TALKING runs on_into_talking. It requests session info, whose reply reports
            // members already present in the call.
            s.add_event(eventSelfClose, stateIdle,
                    getClass().getDeclaredMethod("on_self_close", Object.class));
            s.add_event(eventCloseByOther, stateIdle,
                    getClass().getDeclaredMethod("on_close_by_other",
                            Object.class));
            s.add_event(eventInvite180, stateTalking,
                    getClass().getDeclaredMethod("on_180", Object.class));
            s.add_event(eventUserEnter, stateTalking,
                    getClass().getDeclaredMethod("on_user_enter_when_talking",
                            Object.class));
            s.add_event(eventFetchIdForUserEnter, stateTalking, getClass()
                    .getDeclaredMethod("on_user_enter_fetch_id", Object.class));
            s.add_event(eventIdFetched, stateTalking,
                    getClass().getDeclaredMethod("on_user_enter_id_fetched",
                            Object.class));
            // A one-to-one quit, or a multi quit that leaves nobody invited or joined, ends the
            // call. A multi quit with others left stays in TALKING and only notifies the UI.
            s.add_event(eventInviteQuitSingle, stateIdle,
                    getClass().getDeclaredMethod("on_quit_and_finish",
                            Object.class));
            s.add_event(eventInviteQuitMultiNotEmpty, stateTalking,
                    getClass().getDeclaredMethod("on_quit_and_not_finish",
                            Object.class));
            s.add_event(eventInviteQuitMultiEmpty, stateIdle, getClass()
                    .getDeclaredMethod("on_quit_and_finish", Object.class));

            // 被invite在busy时的处理
            s.add_event(eventRecvInvite, stateWaitingAcceptOneTalking,
                    getClass().getDeclaredMethod(
                            "on_receive_invite_in_busy_user_judge",
                            Object.class));
            // A second invite during a call is not rejected automatically.
            // on_receive_invite_in_busy_user_judge records it and moves to
            // WAITING_ACCEPT_1_TALKING so the user can decide. E_INVITING_ID_FETCH_COMPLETE takes
            // the same route once an unknown inviter's number has been found.
            s.add_event(eventInvitingIdFetchComplete,
                    stateWaitingAcceptOneTalking, getClass()
                            .getDeclaredMethod(
                                    "on_receive_invite_in_busy_user_judge",
                                    Object.class));
            // An unknown inviter is looked up without leaving TALKING. on_user_enter_id_fetched
            // later raises E_INVITING_ID_FETCH_COMPLETE for the stored bundle.
            s.add_event(eventRecvInviteWaitForId, stateTalking, getClass()
                    .getDeclaredMethod("on_receive_invite_fetch_id",
                            Object.class));

            // stop remote video

            s.add_event(eventStopRemoteVideo, stateTalking, getClass()
                    .getDeclaredMethod("on_stop_remote_video_send",
                            Object.class));
            s.add_event(eventSwitchCamera, stateTalking, getClass()
                    .getDeclaredMethod("on_switch_camera_talking",
                            Object.class));
            s.add_event(eventSwitchAddress, stateTalking,
                    getClass().getDeclaredMethod("on_switch_address",
                            Object.class));

            // pause

            s.add_event(eventPause, stateTalkingPause, getClass()
                    .getDeclaredMethod("on_pause", Object.class));

            // 通话中暂停状态
            s = add_state(stateTalkingPause, null, null);
            // TALKING_PAUSE repeats TALKING's transitions, with paused targets. Only E_RESTORE
            // leads back to TALKING, E_PAUSE has no entry here, and this state has no entry
            // handler.
            s.add_event(eventSelfClose, stateIdle,
                    getClass().getDeclaredMethod("on_self_close", Object.class));
            s.add_event(eventCloseByOther, stateIdle,
                    getClass().getDeclaredMethod("on_close_by_other",
                            Object.class));
            s.add_event(eventInvite180, stateTalkingPause,
                    getClass().getDeclaredMethod("on_180", Object.class));
            s.add_event(eventUserEnter, stateTalkingPause,
                    getClass().getDeclaredMethod("on_user_enter_when_talking",
                            Object.class));
            s.add_event(eventFetchIdForUserEnter, stateTalkingPause, getClass()
                    .getDeclaredMethod("on_user_enter_fetch_id", Object.class));
            s.add_event(eventIdFetched, stateTalkingPause,
                    getClass().getDeclaredMethod("on_user_enter_id_fetched",
                            Object.class));
            s.add_event(eventInviteQuitSingle, stateIdle,
                    getClass().getDeclaredMethod("on_quit_and_finish",
                            Object.class));
            s.add_event(eventInviteQuitMultiNotEmpty, stateTalkingPause,
                    getClass().getDeclaredMethod("on_quit_and_not_finish",
                            Object.class));
            s.add_event(eventInviteQuitMultiEmpty, stateIdle, getClass()
                    .getDeclaredMethod("on_quit_and_finish", Object.class));

            // 被invite在busy时的处理
            s.add_event(eventRecvInvite, stateWaitingAcceptOneTalkingPaused,
                    getClass().getDeclaredMethod(
                            "on_receive_invite_in_busy_user_judge",
                            Object.class));
            s.add_event(eventInvitingIdFetchComplete,
                    stateWaitingAcceptOneTalkingPaused, getClass()
                            .getDeclaredMethod(
                                    "on_receive_invite_in_busy_user_judge",
                                    Object.class));
            s.add_event(eventRecvInviteWaitForId, stateTalkingPause, getClass()
                    .getDeclaredMethod("on_receive_invite_fetch_id",
                            Object.class));

            // stop remote video

            s.add_event(eventStopRemoteVideo, stateTalkingPause, getClass()
                    .getDeclaredMethod("on_stop_remote_video_send",
                            Object.class));
            s.add_event(eventSwitchCamera, stateTalkingPause, getClass()
                    .getDeclaredMethod("on_switch_camera_talking",
                            Object.class));
            s.add_event(eventSwitchAddress, stateTalkingPause,
                    getClass().getDeclaredMethod("on_switch_address",
                            Object.class));
            s.add_event(eventRestore, stateTalking,
                    getClass().getDeclaredMethod("on_restore", Object.class));
            // 等待接受invite状态
            s = add_state(stateWaitingAcceptOneTalking, getClass().getDeclaredMethod("on_into_waiting_accept", String.class), null);
            // While a second invite waits, ending the current call by either side, or by a quit
            // that ends it, moves to plain WAITING_ACCEPT, so the pending invite is kept.
            s.add_event(eventSelfClose, stateWaitingAccept,
                    getClass().getDeclaredMethod("on_self_close", Object.class));
            s.add_event(eventCloseByOther, stateWaitingAccept, getClass()
                    .getDeclaredMethod("on_close_by_other", Object.class));
            s.add_event(eventInvite180, stateWaitingAcceptOneTalking,
                    getClass().getDeclaredMethod("on_180", Object.class));
            s.add_event(eventUserEnter, stateWaitingAcceptOneTalking,
                    getClass().getDeclaredMethod("on_user_enter_when_talking",
                            Object.class));
            s.add_event(eventFetchIdForUserEnter,
                    stateWaitingAcceptOneTalking, getClass()
                            .getDeclaredMethod("on_user_enter_fetch_id",
                                    Object.class));
            s.add_event(eventIdFetched, stateWaitingAcceptOneTalking, getClass()
                    .getDeclaredMethod("on_user_enter_id_fetched",
                            Object.class));
            s.add_event(eventInviteQuitSingle, stateWaitingAccept, getClass()
                    .getDeclaredMethod("on_quit_and_finish", Object.class));
            s.add_event(eventInviteQuitMultiNotEmpty,
                    stateWaitingAcceptOneTalking, getClass().getDeclaredMethod(
                            "on_quit_and_not_finish", Object.class));
            s.add_event(eventInviteQuitMultiEmpty, stateWaitingAccept, getClass()
                    .getDeclaredMethod("on_quit_and_finish", Object.class));

            // 被invite在busy时的处理
            s.add_event(eventRecvInviteWaitForId, stateWaitingAcceptOneTalking, getClass().getDeclaredMethod("on_receive_invite_in_busy",Object.class));
            s.add_event(eventRecvInvite, stateWaitingAcceptOneTalking, getClass().getDeclaredMethod("on_receive_invite_in_busy", Object.class));

            // Accepting here skips ACCEPTING and goes straight to TALKING. Refusing or timing out
            // also returns to TALKING, because the other call is still active.
            s.add_event(eventRecvInviteAccept, stateTalking, getClass().getDeclaredMethod("on_answer_invite",Object.class));
            s.add_event(eventRecvInviteRefuse, stateTalking, getClass().getDeclaredMethod("on_refuse_invite", Object.class));

            // for time out
            s.add_event(eventTimeoutAccept, stateTalking, getClass().getDeclaredMethod("on_refuse_invite_by_timeout", Object.class));

            // stop remote video
            s.add_event(eventStopRemoteVideo, stateWaitingAcceptOneTalking,getClass().getDeclaredMethod("on_stop_remote_video_send", Object.class));
            s.add_event(eventSwitchCamera, stateWaitingAcceptOneTalking, getClass().getDeclaredMethod("on_switch_camera_talking", Object.class));
            s.add_event(eventSwitchAddress, stateWaitingAcceptOneTalking,getClass().getDeclaredMethod("on_switch_address", Object.class));

            // pause
            s.add_event(eventPause, stateWaitingAcceptOneTalkingPaused, getClass().getDeclaredMethod("on_pause", Object.class));

            // 等待接受invite状态
            s = add_state(stateWaitingAcceptOneTalkingPaused, getClass().getDeclaredMethod("on_into_waiting_accept", String.class), null);
            // Same transitions as WAITING_ACCEPT_1_TALKING, for an invite received while the
            // ongoing call is paused.
            s.add_event(eventSelfClose, stateWaitingAccept, getClass().getDeclaredMethod("on_self_close", Object.class));
            s.add_event(eventCloseByOther, stateWaitingAccept, getClass().getDeclaredMethod("on_close_by_other", Object.class));
            s.add_event(eventInvite180, stateWaitingAcceptOneTalkingPaused, getClass().getDeclaredMethod("on_180", Object.class));
            s.add_event(eventUserEnter, stateWaitingAcceptOneTalkingPaused, getClass().getDeclaredMethod("on_user_enter_when_talking",Object.class));
            s.add_event(eventFetchIdForUserEnter, stateWaitingAcceptOneTalkingPaused, getClass().getDeclaredMethod("on_user_enter_fetch_id",Object.class));
            s.add_event(eventIdFetched, stateWaitingAcceptOneTalkingPaused, getClass().getDeclaredMethod("on_user_enter_id_fetched", Object.class));
            s.add_event(eventInviteQuitSingle, stateWaitingAccept, getClass().getDeclaredMethod("on_quit_and_finish", Object.class));
            s.add_event(eventInviteQuitMultiNotEmpty,stateWaitingAcceptOneTalkingPaused, getClass().getDeclaredMethod("on_quit_and_not_finish", Object.class));
            s.add_event(eventInviteQuitMultiEmpty, stateWaitingAccept, getClass().getDeclaredMethod("on_quit_and_finish", Object.class));

            // 被invite在busy时的处理
            s.add_event(eventRecvInviteWaitForId, stateWaitingAcceptOneTalkingPaused, getClass().getDeclaredMethod("on_receive_invite_in_busy", Object.class));
            s.add_event(eventRecvInvite, stateWaitingAcceptOneTalkingPaused, getClass().getDeclaredMethod("on_receive_invite_in_busy", Object.class));

            // Accept, refuse and timeout from the paused variant return to TALKING_PAUSE, so the
            // earlier call stays paused until E_RESTORE.
            s.add_event(eventRecvInviteAccept, stateTalkingPause, getClass().getDeclaredMethod("on_answer_invite", Object.class));
            s.add_event(eventRecvInviteRefuse, stateTalkingPause, getClass().getDeclaredMethod("on_refuse_invite", Object.class));

            // for time out
            s.add_event(eventTimeoutAccept, stateTalkingPause, getClass().getDeclaredMethod("on_refuse_invite_by_timeout", Object.class));

            // stop remote video
            s.add_event(eventStopRemoteVideo, stateWaitingAcceptOneTalkingPaused, getClass().getDeclaredMethod("on_stop_remote_video_send", Object.class));

            s.add_event(eventSwitchCamera, stateWaitingAcceptOneTalkingPaused, getClass().getDeclaredMethod("on_switch_camera_talking", Object.class));
            s.add_event(eventSwitchAddress, stateWaitingAcceptOneTalkingPaused, getClass().getDeclaredMethod("on_switch_address", Object.class));
            // Restoring while an invite is pending returns to WAITING_ACCEPT_1_TALKING and keeps
            // the invite.
            s.add_event(eventRestore, stateWaitingAcceptOneTalking,getClass().getDeclaredMethod("on_restore", Object.class));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the same graph as the mobile table, minus the id-lookup states and events, because
     * user ids are used as they arrive. Invites go straight to WAITING_ACCEPT.
     * E_CREATE_SESS_BY_NUMBER, E_ID_FETCHED, E_ID_FETCH_COMPLETE, E_ID_FETCH_FAILED,
     * E_RECV_INVITE_WAIT_FOR_ID, E_FETCH_ID_FOR_USER_ENTER and E_INVITING_ID_FETCH_COMPLETE are
     * registered in no state.
     */
    private void initStateMachineDefault() {
        T();
        try {
            state s;

            // 初始状态
            s = add_state(stateIdle, null, null);
            s.add_event(eventCreate, stateSessionCreating, getClass()
                    .getDeclaredMethod("create_session", Object.class));
            s.add_event(eventRecvInvite, stateWaitingAccept, getClass()
                    .getDeclaredMethod("on_receive_invite", Object.class));

            // 会场创建中状态
            s = add_state(stateSessionCreating, null, null);
            s.add_event(eventCreateSuc, stateSessionCreated, getClass()
                    .getDeclaredMethod("on_create_session_suc", Object.class));
            s.add_event(eventCreateFailed, stateIdle, getClass()
                    .getDeclaredMethod("on_create_session_failed",
                            Object.class));
            s.add_event(eventRecvInvite, stateSessionCreating, getClass()
                    .getDeclaredMethod("on_receive_invite_in_busy",
                            Object.class));

            s.add_event(eventSelfClose, stateIdle, getClass().getDeclaredMethod(
                    "on_self_close_when_session_creating", Object.class));

            // 会场已创建状态
            s = add_state(stateSessionCreated, null, null);
            s.add_event(eventInvite, stateInviteSending, getClass()
                    .getDeclaredMethod("on_invite_to", Object.class));
            s.add_event(eventCloseByOther, stateIdle, getClass()
                    .getDeclaredMethod("on_close_by_other", Object.class));
            s.add_event(eventSelfClose, stateIdle, getClass()
                    .getDeclaredMethod("on_self_close", Object.class));

            s.add_event(eventRecvInvite, stateSessionCreated, getClass()
                    .getDeclaredMethod("on_receive_invite_in_busy",
                            Object.class));

            // 会场邀请发送中
            s = add_state(stateInviteSending, null, null);
            s.add_event(eventInviteSendSuc, stateInviting, getClass()
                    .getDeclaredMethod("on_invite_suc", Object.class));
            s.add_event(eventInviteSendFailedSingle, stateIdle, getClass()
                    .getDeclaredMethod("on_invite_failed_single",
                            Object.class));
            s.add_event(eventInviteSendFailedMultiEmpty, stateIdle, getClass()
                    .getDeclaredMethod("on_invite_failed_multi_empty",
                            Object.class));
            s.add_event(eventInviteSendFailedMultiNotEmpty, stateTalking,
                    getClass().getDeclaredMethod(
                            "on_invite_failed_multi_not_empty", Object.class));
            s.add_event(eventInviteQuitMultiNotEmpty, stateInviteSending,
                    getClass().getDeclaredMethod(
                            "on_other_quit_multi_not_empty", Object.class));
            s.add_event(eventInviteQuitMultiEmpty, stateInviteSending, getClass()
                    .getDeclaredMethod("on_other_quit_multi_empty",
                            Object.class));
            s.add_event(eventCloseByOther, stateIdle, getClass()
                    .getDeclaredMethod("on_close_by_other", Object.class));
            s.add_event(eventSelfClose, stateIdle, getClass()
                    .getDeclaredMethod("on_self_close", Object.class));

            s.add_event(eventRecvInvite, stateInviteSending, getClass()
                    .getDeclaredMethod("on_receive_invite_in_busy",
                            Object.class));

            // 呼叫中状态
            s = add_state(stateInviting, null, null);
            s.add_event(eventInvite180, stateInviting, getClass()
                    .getDeclaredMethod("on_180", Object.class));
            s.add_event(eventUserEnter, stateTalking,
                    getClass().getDeclaredMethod("on_answered_in_inviting",
                            Object.class));

            s.add_event(eventInviteQuitSingle, stateIdle, getClass()
                    .getDeclaredMethod("on_quit_and_finish_by_refuse",
                            Object.class));
            s.add_event(eventInviteQuitMultiNotEmpty, stateInviting, getClass()
                    .getDeclaredMethod("on_quit_and_not_finish", Object.class));
            s.add_event(eventInviteQuitMultiEmpty, stateInviting,
                    getClass().getDeclaredMethod("on_quit_and_finish",
                            Object.class));

            s.add_event(eventCloseByOther, stateIdle,
                    getClass().getDeclaredMethod("on_close_by_other",
                            Object.class));
            s.add_event(eventSelfClose, stateIdle, getClass()
                    .getDeclaredMethod("on_self_close", Object.class));

            s.add_event(eventRecvInvite, stateInviting, getClass()
                    .getDeclaredMethod("on_receive_invite_in_busy",
                            Object.class));

            // 等待接受invite状态
            s = add_state(stateWaitingAccept, getClass().getDeclaredMethod("on_into_waiting_accept",String.class), null);
            s.add_event(eventRecvInviteAccept, stateAccepting, getClass()
                    .getDeclaredMethod("on_answer_invite", Object.class));
            s.add_event(eventRecvInviteRefuse, stateIdle, getClass()
                    .getDeclaredMethod("on_refuse_invite", Object.class));
            s.add_event(eventSelfClose, stateIdle,
                    getClass().getDeclaredMethod("on_self_close", Object.class));

            // 被invite在busy时的处理
            s.add_event(eventRecvInvite, stateWaitingAccept, getClass()
                    .getDeclaredMethod("on_receive_invite_in_busy",
                            Object.class));

            // for time out
            s.add_event(eventTimeoutAccept, stateIdle, getClass()
                    .getDeclaredMethod("on_refuse_invite_by_timeout",
                            Object.class));
            s.add_event(eventCloseByOther, stateIdle,
                    getClass().getDeclaredMethod("on_close_by_other",
                            Object.class));

            // 正在接受invite中状态
            s = add_state(stateAccepting, null, null);
            s.add_event(eventRecvInviteFailed, stateIdle, getClass()
                    .getDeclaredMethod("on_refuse_invite", Object.class));
            s.add_event(eventRecvInviteSuccess, stateTalking, getClass()
                    .getDeclaredMethod("on_recv_invite_success", Object.class));
            s.add_event(eventSelfClose, stateIdle,
                    getClass().getDeclaredMethod("on_self_close", Object.class));

            // 被invite在busy时的处理
            s.add_event(eventRecvInvite, stateAccepting, getClass()
                    .getDeclaredMethod("on_receive_invite_in_busy",
                            Object.class));
            s.add_event(eventCloseByOther, stateIdle,
                    getClass().getDeclaredMethod("on_close_by_other",
                            Object.class));

            // 通话中状态
            s = add_state(stateTalking, getClass().getDeclaredMethod("on_into_talking", String.class), null);
            s.add_event(eventSelfClose, stateIdle,
                    getClass().getDeclaredMethod("on_self_close", Object.class));
            s.add_event(eventCloseByOther, stateIdle,
                    getClass().getDeclaredMethod("on_close_by_other",
                            Object.class));
            s.add_event(eventInvite180, stateTalking,
                    getClass().getDeclaredMethod("on_180", Object.class));
            s.add_event(eventUserEnter, stateTalking,
                    getClass().getDeclaredMethod("on_user_enter_when_talking",
                            Object.class));
            s.add_event(eventInviteQuitSingle, stateIdle,
                    getClass().getDeclaredMethod("on_quit_and_finish",
                            Object.class));
            s.add_event(eventInviteQuitMultiNotEmpty, stateTalking,
                    getClass().getDeclaredMethod("on_quit_and_not_finish",
                            Object.class));
            s.add_event(eventInviteQuitMultiEmpty, stateIdle, getClass()
                    .getDeclaredMethod("on_quit_and_finish", Object.class));

            // 被invite在busy时的处理
            s.add_event(eventRecvInvite, stateWaitingAcceptOneTalking,
                    getClass().getDeclaredMethod(
                            "on_receive_invite_in_busy_user_judge",
                            Object.class));

            // stop remote video

            s.add_event(eventStopRemoteVideo, stateTalking, getClass()
                    .getDeclaredMethod("on_stop_remote_video_send",
                            Object.class));
            s.add_event(eventSwitchCamera, stateTalking, getClass()
                    .getDeclaredMethod("on_switch_camera_talking",
                            Object.class));
            s.add_event(eventSwitchAddress, stateTalking,
                    getClass().getDeclaredMethod("on_switch_address",
                            Object.class));

            // pause

            s.add_event(eventPause, stateTalkingPause, getClass()
                    .getDeclaredMethod("on_pause", Object.class));

            // 通话中暂停状态
            s = add_state(stateTalkingPause, null, null);
            s.add_event(eventSelfClose, stateIdle,
                    getClass().getDeclaredMethod("on_self_close", Object.class));
            s.add_event(eventCloseByOther, stateIdle,
                    getClass().getDeclaredMethod("on_close_by_other",
                            Object.class));
            s.add_event(eventInvite180, stateTalkingPause,
                    getClass().getDeclaredMethod("on_180", Object.class));
            s.add_event(eventUserEnter, stateTalkingPause,
                    getClass().getDeclaredMethod("on_user_enter_when_talking",
                            Object.class));

            s.add_event(eventInviteQuitSingle, stateIdle,
                    getClass().getDeclaredMethod("on_quit_and_finish",
                            Object.class));
            s.add_event(eventInviteQuitMultiNotEmpty, stateTalkingPause,
                    getClass().getDeclaredMethod("on_quit_and_not_finish",
                            Object.class));
            s.add_event(eventInviteQuitMultiEmpty, stateIdle, getClass()
                    .getDeclaredMethod("on_quit_and_finish", Object.class));

            // 被invite在busy时的处理
            s.add_event(eventRecvInvite, stateWaitingAcceptOneTalkingPaused,
                    getClass().getDeclaredMethod(
                            "on_receive_invite_in_busy_user_judge",
                            Object.class));

            // stop remote video

            s.add_event(eventStopRemoteVideo, stateTalkingPause, getClass()
                    .getDeclaredMethod("on_stop_remote_video_send",
                            Object.class));
            s.add_event(eventSwitchCamera, stateTalkingPause, getClass()
                    .getDeclaredMethod("on_switch_camera_talking",
                            Object.class));
            s.add_event(eventSwitchAddress, stateTalkingPause,
                    getClass().getDeclaredMethod("on_switch_address",
                            Object.class));
            s.add_event(eventRestore, stateTalking,
                    getClass().getDeclaredMethod("on_restore", Object.class));

            // 等待接受invite状态
            s = add_state(stateWaitingAcceptOneTalking, getClass().getDeclaredMethod("on_into_waiting_accept",String.class), null);
            s.add_event(eventSelfClose, stateWaitingAccept,getClass().getDeclaredMethod("on_self_close", Object.class));
            s.add_event(eventCloseByOther, stateWaitingAccept, getClass().getDeclaredMethod("on_close_by_other",Object.class));
            s.add_event(eventInvite180, stateWaitingAcceptOneTalking, getClass().getDeclaredMethod("on_180", Object.class));
            s.add_event(eventUserEnter, stateWaitingAcceptOneTalking, getClass().getDeclaredMethod("on_user_enter_when_talking", Object.class));
            s.add_event(eventInviteQuitSingle, stateWaitingAccept,getClass().getDeclaredMethod("on_quit_and_finish", Object.class));
            s.add_event(eventInviteQuitMultiNotEmpty,stateWaitingAcceptOneTalking, getClass().getDeclaredMethod("on_quit_and_not_finish", Object.class));
            s.add_event(eventInviteQuitMultiEmpty, stateWaitingAccept,getClass().getDeclaredMethod("on_quit_and_finish", Object.class));

            // 被invite在busy时的处理
            s.add_event(eventRecvInvite, stateWaitingAcceptOneTalking, getClass().getDeclaredMethod("on_receive_invite_in_busy", Object.class));

            s.add_event(eventRecvInviteAccept, stateTalking, getClass().getDeclaredMethod("on_answer_invite", Object.class));
            s.add_event(eventRecvInviteRefuse, stateTalking, getClass().getDeclaredMethod("on_refuse_invite",Object.class));

            // for time out
            s.add_event(eventTimeoutAccept, stateTalking, getClass().getDeclaredMethod("on_refuse_invite_by_timeout", Object.class));

            // stop remote video
            s.add_event(eventStopRemoteVideo, stateWaitingAcceptOneTalking,getClass().getDeclaredMethod("on_stop_remote_video_send", Object.class));
            s.add_event(eventSwitchCamera, stateWaitingAcceptOneTalking, getClass().getDeclaredMethod("on_switch_camera_talking", Object.class));
            s.add_event(eventSwitchAddress, stateWaitingAcceptOneTalking, getClass().getDeclaredMethod("on_switch_address", Object.class));

            // pause

            s.add_event(eventPause, stateWaitingAcceptOneTalkingPaused, getClass().getDeclaredMethod("on_pause", Object.class));

            // 等待接受invite状态
            s = add_state(stateWaitingAcceptOneTalkingPaused, getClass().getDeclaredMethod("on_into_waiting_accept", String.class), null);
            s.add_event(eventSelfClose, stateWaitingAccept, getClass().getDeclaredMethod("on_self_close", Object.class));
            s.add_event(eventCloseByOther, stateWaitingAccept, getClass().getDeclaredMethod("on_close_by_other",Object.class));
            s.add_event(eventInvite180, stateWaitingAcceptOneTalkingPaused,getClass().getDeclaredMethod("on_180", Object.class));
            s.add_event(eventUserEnter, stateWaitingAcceptOneTalkingPaused,getClass().getDeclaredMethod("on_user_enter_when_talking", Object.class));
            s.add_event(eventInviteQuitSingle, stateWaitingAccept, getClass().getDeclaredMethod("on_quit_and_finish", Object.class));
            s.add_event(eventInviteQuitMultiNotEmpty,stateWaitingAcceptOneTalkingPaused, getClass().getDeclaredMethod("on_quit_and_not_finish", Object.class));
            s.add_event(eventInviteQuitMultiEmpty, stateWaitingAccept, getClass().getDeclaredMethod("on_quit_and_finish",Object.class));

            // 被invite在busy时的处理
            s.add_event(eventRecvInvite, stateWaitingAcceptOneTalkingPaused, getClass().getDeclaredMethod("on_receive_invite_in_busy",Object.class));

            s.add_event(eventRecvInviteAccept, stateTalkingPause,getClass().getDeclaredMethod("on_answer_invite", Object.class));
            s.add_event(eventRecvInviteRefuse, stateTalkingPause, getClass().getDeclaredMethod("on_refuse_invite", Object.class));

            // for time out
            s.add_event(eventTimeoutAccept, stateTalkingPause, getClass().getDeclaredMethod("on_refuse_invite_by_timeout", Object.class));

            // stop remote video
            s.add_event(eventStopRemoteVideo, stateWaitingAcceptOneTalkingPaused,getClass().getDeclaredMethod("on_stop_remote_video_send",Object.class));

            s.add_event(eventSwitchCamera, stateWaitingAcceptOneTalkingPaused,getClass().getDeclaredMethod("on_switch_camera_talking", Object.class));
            s.add_event(eventSwitchAddress, stateWaitingAcceptOneTalkingPaused,getClass().getDeclaredMethod("on_switch_address",Object.class));
            s.add_event(eventRestore, stateWaitingAcceptOneTalking,getClass().getDeclaredMethod("on_restore", Object.class));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Non-null after the first registration, which turns later registerBroadcastReceiver calls
     * into no-ops.
     */
    private BroadcastReceiver broadcastReceiver = null;

    private void registerBroadcastReceiver() {

        if (broadcastReceiver != null) {
            return;
        }
        T();
        // The app's broadcast helper wraps a listener in a receiver. Each matching action is
        // routed to onDataBroadcast with its result code and bundle.
        broadcastReceiver = RCSAppContext
                .getInstance()
                .getBroadcast()
                .getReceiver(new DataBroadcast.DataBroadcasterListener() {
                    @Override
                    public void onReceive(String action, int result,
                            Bundle bundle) {
                        onDataBroadcast(action, result, bundle);
                    }
                });

        IntentFilter intentFilter = new IntentFilter();
        addFilterActions(intentFilter);

        RCSAppContext.getInstance().getBroadcast()
                .registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * The action names registered here decide which broadcasts onDataBroadcast ever sees; an
     * action it compares against but missing from this filter would never arrive.
     */
    private void addFilterActions(IntentFilter intentFilter) {
        intentFilter.addAction("NOTIFY_AV_CREATE_SESSION");
        intentFilter.addAction("NOTIFY_AV_INVITE_USER");
        intentFilter.addAction("NOTIFY_AV_USER_ENTER");
        intentFilter.addAction("NOTIFY_AV_USER_QUIT");
        intentFilter.addAction("NOTIFY_AV_INVITEE_BUSY");
        intentFilter.addAction("NOTIFY_AV_DELETE_SESSION");
        intentFilter.addAction("NOTIFY_AV_SESSION_INVITED");
        intentFilter.addAction("NOTIFY_SDK_ID_FETCHED");
        intentFilter.addAction("NOTIFY_AV_GET_SESSION_INFO");
        intentFilter.addAction("NOTIFY_NETWORK_CHANGED");
        intentFilter.addAction("NOTIFY_LOG_OUT");
        intentFilter.addAction("NOTIFY_PRE_LOG_OUT");
        intentFilter.addAction("NOTIFY_SDK_ENTER_SESSION_RESULT");
    }

    // a result of 0x100003 means success
    private void onDataBroadcast(String action, int result, Bundle info) {

        // Turns each action into a state-machine event. The variant is chosen from the result
        // code, the talk's type and member lists, or, in mobile mode, from whether the sender's
        // number is known. Most events carry the received bundle, but the id-fetch events carry
        // null, so their handlers read IDNumberPair again instead of a payload.
        T(action + " " + result + " " + info.toString());

        // On success, the server bundle with KEY and address becomes the E_CREATE_SUC data.
        // Failure carries no data, because no session key exists.
        if (action.equals("NOTIFY_AV_CREATE_SESSION")) {
            if (result == 0x100003) {
                on_event(eventCreateSuc, info);
            } else {
                on_event(eventCreateFailed, null);
            }
        } else if (action.equals(("NOTIFY_AV_INVITE_USER"))) {
            // On failure, isSingle is tested first, then whether invitedIds and joinedIds are both
            // empty. Example: a multi call with joinedIds [7] and invitedIds [] gets
            // E_INVITE_SEND_FAILED_MULTI_NOT_EMPTY and stays in the call.
            String key = info.getString("KEY");
            AVTalk avtalk = get_talk(key);
            if (result == 0x100003) {
                on_event(eventInviteSendSuc, info);
            } else {
                if (avtalk.isSingle()) {
                    on_event(eventInviteSendFailedSingle, info);
                } else {
                    if (avtalk.invitedIds.isEmpty() && avtalk.joinedIds.isEmpty()) {
                        on_event(eventInviteSendFailedMultiEmpty, info);
                    } else {
                        on_event(eventInviteSendFailedMultiNotEmpty, info);
                    }
                }
            }
        } else if (action.equals(("NOTIFY_AV_USER_ENTER"))) {

            long id = info.getLong("user_id");

            // In mobile mode, a user whose number is not yet known is routed to the fetch event
            // instead, and is queued until IDNumberPair has the number.
            if (!SDKProfile.isMobileNumberOnly()) {
                on_event(eventUserEnter, info);
            } else {
                String number = IDNumberPair.inst().get_number_by_id(id);
                if (number != null) {
                    on_event(eventUserEnter, info);
                } else {
                    on_event(eventFetchIdForUserEnter, info);
                }
            }
        } else if (action.equals(("NOTIFY_AV_USER_QUIT"))) {
            String key = info.getString("KEY");
            AVTalk avtalk = get_talk(key);
            if (avtalk == null) {
                return;
            }
            // The quitter is removed from both lists before the emptiness check, so the check
            // counts only those still present. id is a long, so remove resolves to
            // List.remove(Object) with a boxed Long and removes by value, not by index. Example: a
            // multi call with joinedIds [5, 9] and invitedIds [] in which 9 quits leaves [5] and
            // gets E_INVITE_QUIT_MULTI_NOT_EMPTY.
            long id = info.getLong("user_id");
            avtalk.invitedIds.remove(id);
            avtalk.joinedIds.remove(id);
            if (avtalk.isSingle()) {
                on_event(eventInviteQuitSingle, info);
            } else {
                if (avtalk.invitedIds.isEmpty() && avtalk.joinedIds.isEmpty()) {
                    on_event(eventInviteQuitMultiEmpty, info);
                } else {
                    on_event(eventInviteQuitMultiNotEmpty, info);
                }
            }
        } else if (action.equals(("NOTIFY_AV_INVITEE_BUSY"))) {
            // The bundle's status field is read by on_180 to tell busy from ringing.
            on_event(eventInvite180, info);
        } else if (action.equals(("NOTIFY_AV_DELETE_SESSION"))) {
            on_event(eventCloseByOther, info);
        } else if (action.equals(("NOTIFY_AV_SESSION_INVITED"))) {

            // In mobile mode a known number is added to the bundle under KEY_MOBILE_PHONE, so
            // on_receive_invite's UI broadcast carries it. An unknown number starts a lookup first
            // through E_RECV_INVITE_WAIT_FOR_ID.
            long id = -1;
            String number;

            id = info.getLong("user_id");

            if (!SDKProfile.isMobileNumberOnly()) {
                on_event(eventRecvInvite, info);
            } else if ((number = IDNumberPair.inst().get_number_by_id(id)) != null) {

                info.putString(KEY_MOBILE_PHONE, number);
                on_event(eventRecvInvite, info);

            } else {
                on_event(eventRecvInviteWaitForId, info);
            }

        } else if (action.equals(("NOTIFY_SDK_ID_FETCHED"))) {
            // Only the outcome is passed on. Whichever handler the current state registers for
            // E_ID_FETCHED reads the fetched data back from IDNumberPair.
            if (result == 0x100003) {
                on_event(eventIdFetched, null);
            } else {
                on_event(eventIdFetchFailed, null);
            }
        } else if (action.equals(("NOTIFY_SDK_ENTER_SESSION_RESULT"))) {
            if (result == 0x100003) {
                on_event(eventRecvInviteSuccess, info);
            } else {
                on_event(eventRecvInviteFailed, info);
            }
        } else if ("NOTIFY_AV_GET_SESSION_INFO".equals(action)) {
            // Reply to the request sent by on_into_talking. Each listed user who is not the local
            // account and not already in joinedIds is replayed as a new enter bundle carrying only
            // user_id and KEY, so the enter handlers add them to the channel.
            String sess_key = info.getString("KEY");
            String address = info.getString("address");
            final ArrayList<RtmUserInfo> users = (ArrayList<RtmUserInfo>) info.getSerializable("INVITED_IDS");

            AVTalk avtalk = get_talk(sess_key);
            if (avtalk != null && users != null) {
                for (RtmUserInfo user : users) {
                    if (user.userId != RCSAppContext.getInstance().mAccount.userId
                            && !avtalk.joinedIds.contains(user.userId)) {
                        Bundle bundle = new Bundle();
                        bundle.putLong("user_id", user.userId);
                        bundle.putString("KEY", avtalk.sessionKey);
                        if (!SDKProfile.isMobileNumberOnly()) {
                            on_event(eventUserEnter, bundle);
                        } else {
                            String number = IDNumberPair.inst()
                                    .get_number_by_id(user.userId);
                            if (number != null) {
                                on_event(eventUserEnter, bundle);
                            } else {
                                on_event(eventFetchIdForUserEnter, bundle);
                            }
                        }
                    }
                }

                // A non-empty address is passed on as E_SWITCH_ADDRESS, and on_switch_address
                // compares it with the stored address.
                if (address != null && address.length() > 0) {
                    on_event(eventSwitchAddress, address);
                }
            }
        } else if ("NOTIFY_PRE_LOG_OUT".equals(action)
                || "NOTIFY_LOG_OUT".equals(action)) {

            // Each talk that has a key is hung up, which turns logout into E_SELF_CLOSE for each
            // session.
            for (AVTalk avtalk : talks) {
                if (avtalk.sessionKey != null) {
                    hangup(avtalk.sessionKey);
                }
            }

        }
    }

    /**
     * Same loop as the logout broadcast branch, for a logoff signalled from inside the SDK.
     */
    protected void onSDKLogoff() {
        T();
        for (AVTalk avtalk : talks) {
            if (avtalk.sessionKey != null) {
                hangup(avtalk.sessionKey);
            }
        }
    }

    /**
     * Wraps key and id in a StopRecvRemoteVideoParam, because on_event carries only a single data
     * object.
     */
    protected void stop_recv_remote_video(String key, long id) {
        T(key + " " + id);

        StopRecvRemoteVideoParam param = new StopRecvRemoteVideoParam();
        param.key = key;
        param.id = id;
        on_event(eventStopRemoteVideo, param);
    }

    /**
     * Linear search of talks by session key that returns the first match or null. Handlers that
     * use the result without a null check require the key to belong to a live talk.
     */
    public AVTalk get_talk(String key) {
        Iterator<AVTalk> it = talks.iterator();
        while (it.hasNext()) {
            AVTalk avtalk = it.next();
            if (avtalk.sessionKey.equals(key)) {
                return avtalk;
            }
        }

        T(key + " null");
        return null;
    }

    /**
     * Finds the first talk whose own state field is TALKING, which is not the same as the
     * machine's current state. on_switch_address, on_pause and on_into_talking act on this one
     * talk only, chosen by list order.
     */
    private AVTalk get_talking() {
        Iterator<AVTalk> it = talks.iterator();
        while (it.hasNext()) {
            AVTalk avtalk = it.next();
            if (avtalk.state != null && avtalk.state.equals(stateTalking)) {
                T(" " + avtalk.sessionKey);
                return avtalk;
            }
        }

        T(" null");
        return null;
    }

    /**
     * Finds the talk to restore by its paused flag, because on_pause leaves the talk's state field
     * at TALKING.
     */
    private AVTalk get_paused() {
        Iterator<AVTalk> it = talks.iterator();
        while (it.hasNext()) {
            AVTalk avtalk = it.next();
            if (avtalk.paused) {
                T(" " + avtalk.sessionKey);
                return avtalk;
            }
        }

        T(" null");
        return null;
    }

    /**
     * Returns the first talk marked WAITING_ACCEPT; on_into_waiting_accept uses it to arm that
     * talk's timer. on_receive_invite and on_receive_invite_in_busy_user_judge set the mark in
     * their handlers.
     */
    private AVTalk get_waiting_accept() {
        Iterator<AVTalk> it = talks.iterator();
        while (it.hasNext()) {
            AVTalk avtalk = it.next();
            if (avtalk.state != null && avtalk.state.equals(stateWaitingAccept)) {
                T(" " + avtalk.sessionKey);
                return avtalk;
            }
        }

        T(" null");
        return null;
    }

    /**
     * All live sessions in creation order. Entries are added only by obtainTalk and removed only
     * by removeTalk.
     */
    private ArrayList<AVTalk> talks = new ArrayList<AVTalk>();

    // returns the existing talk for the key, or creates and registers a new one
    private AVTalk obtainTalk(String key, boolean outgoing, boolean multi,
            int mediaKind, int sessionType) {
        // An existing entry is returned unchanged, so the direction, type and media arguments
        // apply only to a newly created talk. Each new talk gets the shared timeoutDelegate, so
        // its timer reaches onTalkTimeout.
        T(key + " " + outgoing);

        Iterator<AVTalk> it = talks.iterator();
        while (it.hasNext()) {
            AVTalk existing = it.next();
            if (existing.sessionKey.equals(key)) {
                return existing;
            }
        }

        AVTalk avtalk = new AVTalk();
        avtalk.sessionKey = key;
        avtalk.outgoing = outgoing;
        avtalk.multiParty = multi;
        avtalk.mediaKind = mediaKind;
        avtalk.sessionType = sessionType;
        avtalk.timeoutDelegate = timeoutDelegate;
        avtalk.paused = false;

        talks.add(avtalk);

        return avtalk;
    }

    /**
     * Cancels the talk's timer before dropping it, so a removed talk cannot later raise
     * E_TIMEOUT_ACCEPT. Returning right after talks.remove keeps the iterator from being used on
     * the changed list; an unknown key changes nothing.
     */
    private void removeTalk(String key) {
        T(key);

        Iterator<AVTalk> it = talks.iterator();
        while (it.hasNext()) {
            AVTalk avtalk = it.next();
            if (avtalk.sessionKey.equals(key)) {
                avtalk.cancelTimeout(timeoutHandler);
                talks.remove(avtalk);
                return;
            }
        }
    }

    /**
     * Bound to the main looper, so timeout callbacks, and the E_TIMEOUT_ACCEPT they raise, run on
     * the main thread.
     */
    private Handler timeoutHandler = new Handler(Looper.getMainLooper());

    private AVTalk.AVTalkTimeoutDelegate timeoutDelegate = new AVTalk.AVTalkTimeoutDelegate() {
        @Override
        public void onTimeout(String sessionKey) {
            onTalkTimeout(sessionKey);
        }
    };

    /**
     * Only the waiting-accept states register E_TIMEOUT_ACCEPT. There, on_refuse_invite_by_timeout
     * quits the session, removes the talk and broadcasts NOTIFY_AV_UI_HANG_UP.
     */
    private void onTalkTimeout(String sessionKey) {
        T(sessionKey);
        on_event(eventTimeoutAccept, sessionKey);
    }

    /**
     * Reached from IDLE, or after the id lookup, with the same request object. The create request
     * carries only type and media. The ids stay in pendingSessionParam until
     * NOTIFY_AV_CREATE_SESSION returns a key and on_create_session_suc sends the invite.
     */
    protected void create_session(Object oPram) {
        CreateSessionParam pram = (CreateSessionParam) oPram;
        pendingSessionParam = pram;
        T(pram.userIds);

        CinRequest req = RtmBroker.createSession(pram.type, pram.mediaType);
        RCSAppContext.getInstance().getAidlManager().sendCinMessage(req);
    }

    /**
     * Stores the request and starts the lookup. The answer arrives as NOTIFY_SDK_ID_FETCHED and is
     * handled in SESS_CREATE_FETCH_ID.
     */
    protected void create_session_by_number(Object oPram) {
        T();

        CreateSessionParam pram = (CreateSessionParam) oPram;
        pendingSessionParam = pram;
        IDNumberPair.inst().fetch_id_by_number(pram.phoneNumbers);
    }

    /**
     * Runs on each E_ID_FETCHED. A null id list means not every number is resolved yet, and the
     * state waits for the next fetch. Once the list is complete, the numbers are replaced by ids
     * and E_ID_FETCH_COMPLETE hands the same object to create_session.
     */
    protected void on_create_session_id_fetched(Object data) {

        List<Long> ids = IDNumberPair.inst().get_id_by_number(
                pendingSessionParam.phoneNumbers);
        if (ids == null) {
            T("not finish");
            return;
        }

        pendingSessionParam.userIds = ids;
        pendingSessionParam.phoneNumbers = null;
        on_event(eventIdFetchComplete, pendingSessionParam);
    }

    /**
     * No server session exists yet, so dropping the pending request is enough. A later lookup
     * result meets IDLE, which has no E_ID_FETCHED entry.
     */
    protected void on_self_close_when_session_create(Object oPram) {
        T();
        pendingSessionParam = null;
    }

    /**
     * Any finished fetch triggers this check. If the result was for another id, the handler
     * returns and keeps waiting. Once the inviter's number is known, it is added under
     * KEY_MOBILE_PHONE and the bundle is replayed as E_ID_FETCH_COMPLETE into on_receive_invite.
     */
    protected void on_waiting_accept_id_fetched(Object data) {

        if (inviteBundle == null) {
            T("m_inviting_bundle null");
            return;
        }

        long id = inviteBundle.getLong("user_id");
        String number = IDNumberPair.inst().get_number_by_id(id);
        if (number == null) {
            T("m_inviting_bundle id not exist");
            return;
        }

        inviteBundle.putString(KEY_MOBILE_PHONE, number);
        on_event(eventIdFetchComplete, inviteBundle);
        // The event received the bundle object itself, so clearing the field afterwards does not
        // take its data away.
        inviteBundle = null;
    }

    /**
     * Declines the held invite by quitting its session. No talk was created for it yet, so nothing
     * else is removed.
     */
    protected void on_recv_invite_fetch_id_failed(Object data) {

        T();

        if (inviteBundle == null) {
            T("m_inviting_bundle null");
            return;
        }

        String key = inviteBundle.getString("KEY");

        CinRequest req = RtmBroker.quitSession(key, true);
        RCSAppContext.getInstance().getAidlManager().sendCinMessage(req);
        inviteBundle = null;
    }

    /**
     * Creates the outgoing talk with the returned KEY and address, gives it the requested ids and
     * delegate, and builds its AVChannel for the local user. The channel is started later, by
     * startTalk, when someone enters.
     */
    protected void on_create_session_suc(Object oPram) {

        T();

        Bundle bundle = (Bundle) oPram;
        final String key = bundle.getString("KEY");
        String address = bundle.getString("address");

        AVTalk avtalk = obtainTalk(key, true, false, pendingSessionParam.mediaType, pendingSessionParam.type);
        avtalk.remoteAddress = address;
        avtalk.inviteIds = pendingSessionParam.userIds;
        avtalk.delegate = pendingSessionParam.delegate;
        avtalk.channel = new AVChannel(
                RCSAppContext.getInstance().getContext(), key,
                pendingSessionParam.mediaType, address,
                RCSAppContext.getInstance().mAccount.userId, avtalk.delegate);

        // Cleared before E_INVITE runs; on_invite_to reads the ids from the talk, not from this
        // field.
        pendingSessionParam = null;

        // Posted rather than raised here, so E_INVITE is handled in a later main-looper message,
        // after this E_CREATE_SUC handler has returned. E_INVITE is registered only for
        // SESSION_CREATED, the target of this transition.
        this.callbackHandler.post(new Runnable() {
            @Override
            public void run() {
                on_event(eventInvite, key);
            }
        });

        // The server bundle is forwarded as is, so the UI receives the new KEY and address.
        RCSAppContext
                .getInstance()
                .getBroadcast()
                .sendBroadcast("NOTIFY_AV_UI_SESSION_CREATED",
                        1048577, bundle);

    }

    /**
     * Only the pending request is dropped. A NOTIFY_AV_CREATE_SESSION that arrives later meets
     * IDLE, which has no E_CREATE_SUC or E_CREATE_FAILED entry.
     */
    protected void on_self_close_when_session_creating(Object oPram) {
        T();
        pendingSessionParam = null;
    }

    /**
     * No talk exists yet on this path, so the UI broadcast is the only effect.
     */
    protected void on_create_session_failed(Object oPram) {
        T();
        RCSAppContext.getInstance().getBroadcast()
                .sendBroadcast("NOTIFY_AV_UI_SESSION_CREATE_FAILED", 1048577);
    }

    /**
     * Copies inviteIds into pendingInviteIds before sending, so on_invite_suc can move exactly
     * this batch into invitedIds once the send is acknowledged. The request also carries the local
     * account's id, number and name.
     */
    protected void on_invite_to(Object oPram) {
        final String key = (String) oPram;

        AVTalk avtalk = get_talk(key);

        avtalk.pendingInviteIds.clear();
        avtalk.pendingInviteIds.addAll(avtalk.inviteIds);

        T(avtalk.inviteIds);

        CinRequest req = RtmBroker.invite(key, RCSAppContext.getInstance().mAccount.userId,
                RCSAppContext.getInstance().mAccount.mobileNum, RCSAppContext.getInstance().mAccount.name,
                avtalk.inviteIds);

        RCSAppContext.getInstance().getAidlManager().sendCinMessage(req);
    }

    /**
     * Adds a member to a channel that is already running. A repeated enter for an id already in
     * joinedIds is ignored, and so is an enter for the local account. The id is recorded after
     * AddMember, and that record is what the duplicate check finds next time.
     */
    protected void on_user_enter_when_talking(Object oPram) {
        Bundle bundle = (Bundle) oPram;
        String key = bundle.getString("KEY");
        long id = bundle.getLong("user_id");

        AVTalk avtalk = get_talk(key);

        if (avtalk.joinedIds != null && avtalk.joinedIds.contains(id)) {
            T("cancel re-enter");
            return;
        }

        T(id);

        if (id == RCSAppContext.getInstance().mAccount.userId) {
            T("self error");
            return;
        }

        addMember(avtalk, id, true);

        avtalk.joinedIds.add(id);
    }

    /**
     * Handles the first member to enter an outgoing call. It marks the talk TALKING so that
     * get_talking finds it, then starts media with that user as the first member.
     */
    protected void on_answered_in_inviting(Object oPram) {
        Bundle bundle = (Bundle) oPram;
        String key = bundle.getString("KEY");
        long id = bundle.getLong("user_id");

        AVTalk avtalk = get_talk(key);
        avtalk.state = stateTalking;

        T(id);

        if (id == RCSAppContext.getInstance().mAccount.userId) {
            T("self error");
            return;
        }

        startTalk(avtalk, id);

        avtalk.joinedIds.add(id);
    }

    /**
     * Queues the enter bundle and asks for the number. on_user_enter_id_fetched replays the entry
     * later.
     */
    protected void on_user_enter_fetch_id(Object oPram) {
        Bundle bundle = (Bundle) oPram;
        long id = bundle.getLong("user_id");
        T(id);

        m_user_enters.add(bundle);
        IDNumberPair.inst().requestNumberById(id);
    }

    /**
     * Replays each queued enter whose number is now known and drops it from the queue. Entries
     * still unknown wait for the next E_ID_FETCHED.
     */
    protected void on_user_enter_id_fetched(Object oPram) {

        T();

        for (int i = 0; i < m_user_enters.size(); i++) {
            Bundle bundle = m_user_enters.get(i);
            long id = bundle
                    .getLong("user_id");
            String number = IDNumberPair.inst().get_number_by_id(id);
            if (number != null) {
                on_event(eventUserEnter, bundle);
                m_user_enters.remove(i);
                // Stepping back after the remove keeps the next element from being skipped.
                // Example: with queue [A, B] and A resolved, A is removed at i = 0, the list
                // becomes [B], and i goes to -1; the loop's ++ brings it back to 0, which tests B.
                --i;
            }
        }

        // The same fetch may also answer an invite held during a call. That invite is replayed as
        // E_INVITING_ID_FETCH_COMPLETE, so the talking state offers it to the user.
        if (inviteBundle != null) {
            long id = inviteBundle.getLong("user_id");
            String number = IDNumberPair.inst().get_number_by_id(id);
            if (number != null) {
                inviteBundle.putString(KEY_MOBILE_PHONE, number);
                on_event(eventInvitingIdFetchComplete, inviteBundle);
                inviteBundle = null;
            }
        }
    }

    /**
     * Sends the enter request, then starts local media at once, without waiting for
     * NOTIFY_SDK_ENTER_SESSION_RESULT. The inviter, put into joinedIds by the receive handler,
     * becomes the first member. The delegate supplied by accept() is handed to the channel, which
     * was built without one, and startTalk cancels the accept timer.
     */
    protected void on_answer_invite(Object data) {
        T();
        String key = (String) data;

        CinRequest req = RtmBroker.enterSession(key);
        RCSAppContext.getInstance().getAidlManager().sendCinMessage(req);

        AVTalk avtalk = get_talk(key);
        avtalk.state = stateTalking;
        avtalk.channel.set_delegate(avtalk.delegate);
        startTalk(avtalk, avtalk.joinedIds.get(0));
    }

    /**
     * Quits the session with true, the same flag as the timeout path, and removes the talk, which
     * cancels its timer. Unlike the timeout path, no UI broadcast is sent.
     */
    protected void on_refuse_invite(Object data) {
        String key = (String) data;
        T(key);

        CinRequest req = RtmBroker.quitSession(key, true);
        RCSAppContext.getInstance().getAidlManager().sendCinMessage(req);

        removeTalk(key);
    }

    /**
     * Same as refusing, plus NOTIFY_AV_UI_HANG_UP with the key, so the UI learns that the invite
     * ended.
     */
    protected void on_refuse_invite_by_timeout(Object data) {
        String key = (String) data;
        T(key);

        CinRequest req = RtmBroker.quitSession(key, true);
        RCSAppContext.getInstance().getAidlManager().sendCinMessage(req);

        removeTalk(key);

        Bundle bundle = new Bundle();
        bundle.putString("KEY", key);

        RCSAppContext
                .getInstance()
                .getBroadcast()
                .sendBroadcast("NOTIFY_AV_UI_HANG_UP",
                        1048577, bundle);
    }

    /**
     * Quits with false, where the refuse and busy paths pass true, then tears the talk down
     * through finishTalk.
     */
    protected void on_self_close(Object data) {
        String key = (String) data;
        T(key);

        AVTalk avtalk = get_talk(key);

        CinRequest req = RtmBroker.quitSession(key, false);

        RCSAppContext.getInstance().getAidlManager().sendCinMessage(req);

        finishTalk(avtalk);
    }

    /**
     * The session was ended remotely, so no quit request is sent; only the local teardown and the
     * hang-up broadcast happen.
     */
    protected void on_close_by_other(Object data) {
        Bundle bundle = (Bundle) data;
        String key = bundle.getString("KEY");
        T(key);

        AVTalk avtalk = get_talk(key);
        finishTalk(avtalk);
    }

    /**
     * Registered with INVITE_SENDING as its target, so the talk is torn down while the machine
     * state itself does not change.
     */
    protected void on_other_quit_multi_empty(Object data) {
        Bundle bundle = (Bundle) data;
        String key = bundle.getString("KEY");
        T(key);

        AVTalk avtalk = get_talk(key);
        finishTalk(avtalk);
    }

    // invite multi state

    protected void on_invite_suc(Object data) {
        Bundle bundle = (Bundle) data;
        String key = bundle.getString("KEY");
        T(key);

        AVTalk avtalk = get_talk(key);

        List<Long> ids = (ArrayList<Long>) bundle.getSerializable("INVITED_IDS");
        avtalk.invitedIds.addAll(avtalk.pendingInviteIds);

        avtalk.pendingInviteIds.clear();
    }

    /**
     * Pending ids are dropped and the whole call ends, because a one-to-one call has nobody else
     * to carry on with.
     */
    protected void on_invite_failed_single(Object data) {
        Bundle bundle = (Bundle) data;
        String key = bundle.getString("KEY");
        T(key);
        AVTalk avtalk = get_talk(key);

        avtalk.pendingInviteIds.clear();
        finishTalk(avtalk);
    }

    protected void on_invite_failed_multi_empty(Object data) {
        Bundle bundle = (Bundle) data;
        String key = bundle.getString("KEY");
        T(key);

        AVTalk avtalk = get_talk(key);

        avtalk.pendingInviteIds.clear();
        finishTalk(avtalk);
    }

    /**
     * Only the unsent batch is dropped; the talk stays, since invitedIds or joinedIds still hold
     * members.
     */
    protected void on_invite_failed_multi_not_empty(Object data) {
        Bundle bundle = (Bundle) data;
        String key = bundle.getString("KEY");
        T(key);

        AVTalk avtalk = get_talk(key);

        avtalk.pendingInviteIds.clear();
    }

    protected void on_other_quit_multi_not_empty(Object data) {
        Bundle bundle = (Bundle) data;
        String key = bundle.getString("KEY");
        T(key);
    }

    /**
     * Relays the invitee's status to the UI: 1 becomes NOTIFY_SDKAV_BUSY, 2 becomes
     * NOTIFY_SDKAV_RINGING, and any other value sends nothing. Every table keeps the current state
     * for this event.
     */
    protected void on_180(Object data) {
        Bundle bundle = (Bundle) data;
        String key = bundle.getString("KEY");
        T(key);
        int status = bundle.getInt("status");
        AVTalk avtalk = get_talk(key);
        switch (status) {
            case 1:
                RCSAppContext
                    .getInstance()
                    .getBroadcast()
                    .sendBroadcast(
                            "NOTIFY_SDKAV_BUSY",
                            1048577, bundle);
                break;
            case 2:
                RCSAppContext
                    .getInstance()
                    .getBroadcast()
                    .sendBroadcast(
                            "NOTIFY_SDKAV_RINGING",
                            1048577, bundle);
                break;
        }
    }

    /**
     * Shared by the quit events that end a call; finishTalk terminates the channel, removes the
     * talk and broadcasts the hang-up.
     */
    protected void on_quit_and_finish(Object data) {
        Bundle bundle = (Bundle) data;
        String key = bundle.getString("KEY");
        T(key);

        AVTalk avtalk = get_talk(key);
        finishTalk(avtalk);
    }

    /**
     * Removes the talk and tells the UI that the other side refused. finishTalk is not used, so
     * this path neither terminates the channel nor sends NOTIFY_AV_UI_HANG_UP.
     */
    protected void on_quit_and_finish_by_refuse(Object data) {
        Bundle bundle = (Bundle) data;
        String key = bundle.getString("KEY");
        T(key);

        AVTalk avtalk = get_talk(key);

        removeTalk(avtalk.sessionKey);

        RCSAppContext
                .getInstance()
                .getBroadcast()
                .sendBroadcast(
                        "NOTIFY_AV_UI_OTHER_REFUSE",
                        1048577, bundle);
    }

    // accepting
    protected void on_recv_invite_success(Object data) {
        // Only logs: on_answer_invite already started media, and the move to TALKING comes from
        // the table.
        Bundle bundle = (Bundle) data;
        String key = bundle.getString("KEY");
        T(key);
    }

    // talking

    protected void on_quit_and_not_finish(Object data) {
        // Adds the quitter's number to the bundle for the UI, which may be null when IDNumberPair
        // has none. Because id is a long, joinedIds.remove removes by value.
        Bundle bundle = (Bundle) data;
        String key = bundle.getString("KEY");
        T(key);

        long nResult = bundle.getLong("content");

        long id = bundle.getLong("user_id");

        bundle.putString(KEY_MOBILE_PHONE,
                IDNumberPair.inst().get_number_by_id(id));

        AVTalk avtalk = get_talk(key);
        avtalk.joinedIds.remove(id);

        RCSAppContext
                .getInstance()
                .getBroadcast()
                .sendBroadcast("NOTIFY_AV_UI_USER_QUIT",
                        1048577, bundle);

    }

    // waiting accept
    protected void on_receive_invite(Object data) {

        // Creates the incoming talk marked WAITING_ACCEPT, with the inviter as its first joined
        // id. The channel gets no delegate until accept() supplies one. A sendBusy request with
        // status 2 is sent for the local and inviter ids, and the UI receives the original bundle
        // as NOTIFY_SDKAV_RECV_INVITE.
        Bundle bundle = (Bundle) data;

        // IS_AUDIO is read as a long and narrowed to int for the media kind.
        int media = (int) bundle.getLong("IS_AUDIO");

        int type = bundle.getInt("call_av_type");

        boolean multi = bundle.getBoolean("IS_MULTIPLAYER");
        String key = bundle.getString("KEY");
        String address = bundle.getString("address");
        long id = bundle.getLong("user_id");

        T(key + " " + id);

        AVTalk avtalk = obtainTalk(key, false, false, media, type);

        avtalk.state = stateWaitingAccept;
        avtalk.remoteAddress = address;
        avtalk.joinedIds.add(id);
        avtalk.channel = new AVChannel(RCSAppContext.getInstance()
                .getContext(), key, media, address,
                RCSAppContext.getInstance().mAccount.userId, null);

        CinRequest req = RtmBroker.sendBusy(key,
                        RCSAppContext.getInstance().mAccount.userId, id,
                2);

        RCSAppContext.getInstance().getAidlManager()
                .sendCinMessage(req);

        RCSAppContext
                .getInstance()
                .getBroadcast()
                .sendBroadcast("NOTIFY_SDKAV_RECV_INVITE",
                        1048577, bundle);

    }

    protected void on_receive_invite_fetch_id(Object data) {

        // Only one such invite is held: a second one that arrives before the lookup ends replaces
        // the first in inviteBundle.
        inviteBundle = (Bundle) data;

        long id = inviteBundle.getLong("user_id");
        T(id);

        IDNumberPair.inst().requestNumberById(id);
    }

    /**
     * Applies to the first TALKING talk only, and a null or empty address is ignored. The channel
     * is told only when the stored address is empty or differs ignoring case. Example: stored
     * "abc" and incoming "ABC" return early; incoming "abd" updates both the talk and the channel.
     */
    protected void on_switch_address(Object data) {
        String address = (String) data;

        if (address == null || address.isEmpty()) {
            T("empty");
            return;
        }

        AVTalk avtalk = get_talking();
        if (avtalk == null) {
            T("error");
            return;
        }

        if (avtalk.remoteAddress == null || avtalk.remoteAddress.isEmpty()
                || !avtalk.remoteAddress.equalsIgnoreCase(address)) {
            T("addr changed " + avtalk.remoteAddress + "-->" + address);
        } else {
            T("addr equal " + avtalk.remoteAddress + "-->" + address);
            return;
        }

        avtalk.remoteAddress = address;
        avtalk.channel.changedRemoteAddr(address);
    }

    // remote busy for invite
    protected void on_receive_invite_in_busy(Object data) {

        // Rejects an invite that arrives while another call is being set up or answered: it sends
        // busy status 0, quits the invited session and removes any talk for that key. If a talk
        // with this key already exists and its state is non-null and anything but IDLE, the invite
        // is taken as a repeat and ignored.
        Bundle bundle = (Bundle) data;

        long media = bundle.getLong("IS_AUDIO");

        boolean multi = bundle.getBoolean("IS_MULTIPLAYER");
        String key = bundle.getString("KEY");
        String address = bundle.getString("address");
        long id = bundle.getLong("user_id");

        T(key + " " + id);

        AVTalk avtalk = get_talk(key);
        if (avtalk != null && avtalk.state != null
                && !avtalk.state.equals(stateIdle)) {
            T("error server repeat invite " + key + " " + id);
            return;
        }

        // remote busy
        CinRequest req = RtmBroker.sendBusy(key,
                RCSAppContext.getInstance().mAccount.userId, id,
                0);

        RCSAppContext.getInstance().getAidlManager()
                .sendCinMessage(req);

        req = RtmBroker.quitSession(key, true);
        RCSAppContext.getInstance().getAidlManager().sendCinMessage(req);

        removeTalk(key);
    }

    // remote busy for user judge
    protected void on_receive_invite_in_busy_user_judge(Object data) {

        // Works like on_receive_invite, but for an invite during a call. The talk is kept for the
        // user to decide, busy status 1 is sent instead of 2, and the UI gets
        // NOTIFY_SDKAV_RECV_INVITE_IN_TALKING. Marking it WAITING_ACCEPT lets get_waiting_accept
        // find it, while the ongoing talk keeps its own TALKING mark.
        Bundle bundle = (Bundle) data;

        int media = (int) bundle.getLong("IS_AUDIO");

        boolean multi = bundle.getBoolean("IS_MULTIPLAYER");

        int type = bundle.getInt("call_av_type");

        String key = bundle.getString("KEY");
        String address = bundle.getString("address");
        long id = bundle.getLong("user_id");

        T(key + " " + id);

        AVTalk avtalk = obtainTalk(key, false, false, media, type);

        avtalk.state = stateWaitingAccept;
        avtalk.remoteAddress = address;
        avtalk.joinedIds.add(id);
        avtalk.channel = new AVChannel(RCSAppContext.getInstance()
                .getContext(), key, media, address,
                RCSAppContext.getInstance().mAccount.userId, null);

        CinRequest req = RtmBroker.sendBusy(key,
                RCSAppContext.getInstance().mAccount.userId, id,
                1);

        RCSAppContext.getInstance().getAidlManager()
                .sendCinMessage(req);

        RCSAppContext
                .getInstance()
                .getBroadcast()
                .sendBroadcast(
                        "NOTIFY_SDKAV_RECV_INVITE_IN_TALKING",
                        1048577, bundle);

    }

    // talking

    protected void on_stop_remote_video_send(Object oPram) {
        // Sends stopRecvMedia for the given key with a one-element id list and the local account
        // id, built straight from the StopRecvRemoteVideoParam.
        StopRecvRemoteVideoParam param = (StopRecvRemoteVideoParam) oPram;

        AVTalk avtalk = get_talk(param.key);
        if (avtalk == null) {
            T("not found");
        }

        ArrayList<Long> ids = new ArrayList<Long>();
        T(param.id);
        ids.add(param.id);

        CinRequest req = RtmBroker.stopRecvMedia(param.key, ids, RCSAppContext.getInstance().mAccount.userId,
                    true);

        RCSAppContext.getInstance().getAidlManager().sendCinMessage(req);
    }

    /**
     * Missing talks or channels are logged and skipped, so the event is harmless for an unknown
     * key.
     */
    protected void on_switch_camera_talking(Object oPram) {
        String key = (String) oPram;

        AVTalk avtalk = get_talk(key);
        if (avtalk == null || avtalk.channel == null) {
            T("error");
            return;
        }

        T();
        avtalk.channel.SwitchCamera();
    }

    // paused

    protected void on_pause(Object oPram) {

        // Marks the first TALKING talk as paused and sends keepSession. The talk's state field
        // stays TALKING, so get_talking still returns it while it is paused.
        AVTalk avtalk = get_talking();
        if (avtalk == null) {
            return;
        }

        T(avtalk.sessionKey);
        avtalk.paused = true;

        CinRequest req = RtmBroker.keepSession(avtalk.sessionKey);
        RCSAppContext.getInstance().getAidlManager().sendCinMessage(req);

        AVChannel channel = avtalk.channel;
    }

    protected void on_restore(Object oPram) {

        // Finds the talk by its paused flag, clears the flag and sends restoreSession; nothing
        // happens when no talk is paused.
        AVTalk avtalk = get_paused();
        if (avtalk == null) {
            return;
        }

        T(avtalk.sessionKey);
        avtalk.paused = false;

        CinRequest req = RtmBroker.restoreSession(avtalk.sessionKey);
        RCSAppContext.getInstance().getAidlManager().sendCinMessage(req);

        AVChannel channel = avtalk.channel;
    }

    protected void on_into_talking(String oParam) {
        // Requests session info for the first TALKING talk. The reply, NOTIFY_AV_GET_SESSION_INFO,
        // replays members missing from joinedIds and may switch the remote address.
        T();
        AVTalk talking = get_talking();
        if (talking != null) {
            CinRequest req = RtmBroker.getSessionInfo(talking.sessionKey);
            RCSAppContext.getInstance().getAidlManager()
                    .sendCinMessage(req);
        }
    }

    protected void on_into_waiting_accept(String oParam) {
        // Arms the 60000 ms accept timer on the talk marked WAITING_ACCEPT. This requires the
        // receive handler to have marked one; when the timer fires, onTalkTimeout raises
        // E_TIMEOUT_ACCEPT for that key.
        T();

        AVTalk talk = get_waiting_accept();
        talk.startTimeout(callTimeOut, timeoutHandler);
    }

    private void finishTalk(AVTalk avtalk) {
        // Common teardown. It terminates the channel if one was built, removes the talk (which
        // cancels its timer), and broadcasts NOTIFY_AV_UI_HANG_UP with the key. The key is read
        // from the removed object, which stays usable after removal.
        T(avtalk.sessionKey);

        if (avtalk.channel != null) {
            avtalk.channel.Terminate();
        }

        removeTalk(avtalk.sessionKey);

        Bundle bundle = new Bundle();
        bundle.putString("KEY", avtalk.sessionKey);

        RCSAppContext
                .getInstance()
                .getBroadcast()
                .sendBroadcast("NOTIFY_AV_UI_HANG_UP",
                        1048577, bundle);
    }

    /**
     * Set by startTalk to the talk whose media started last, and read by camera_cap_callback.
     * Ending a talk does not clear them.
     */
    private String currentSessionKey;
    private Object currentDelegate;

    /**
     * Order matters. The accept timer is cancelled first, so an answered call cannot time out.
     * Then the audio route is chosen from the channel's media kind and the frame target is
     * recorded. Only after that is the channel initialised, given its first member and started.
     */
    private void startTalk(AVTalk avtalk, long id) {
        T();

        avtalk.cancelTimeout(timeoutHandler);

        setupAudioRoute(avtalk);

        currentSessionKey = avtalk.sessionKey;
        currentDelegate = avtalk.delegate;

        avtalk.channel.Init();
        avtalk.channel.AddMember(id, false);
        avtalk.channel.Start();

    }

    /**
     * Adds one member to a channel already started by startTalk; the flag is passed through to
     * AddMember unchanged.
     */
    private void addMember(AVTalk avtalk, long id, boolean b) {
        T();

        avtalk.channel.AddMember(id, b);
    }

    /**
     * The loudspeaker is turned on only for video calls without a wired headset. Example: a video
     * call with no headset turns the speaker on, while a video call with a headset, or any
     * audio-only call, turns it off.
     */
    private void setupAudioRoute(AVTalk avtalk) {
        AudioSupport.initSpeaker();
        boolean b = avtalk.channel.isVideo();

        if (!AudioSupport.isWiredHeadsetOn() && b) {
            T("true");
            AudioSupport.speakOnTrue();
        } else {
            T("false");
            AudioSupport.speakOnFalse();
        }
    }

    /**
     * Forwards each captured frame, tagged ImageFormat.NV21, to the delegate of the talk started
     * last, through whichever of the two delegate interfaces it implements. With no delegate set,
     * it returns true.
     */
    public boolean camera_cap_callback(byte[] data, int offset, int size) {

        if (currentDelegate != null && currentDelegate instanceof AVDelegate) {
            AVDelegate delegate = (AVDelegate) currentDelegate;
            return delegate.on_video_capture(currentSessionKey,
                    ImageFormat.NV21, data, offset, size);
        } else if (currentDelegate != null
                && currentDelegate instanceof AVDelegateExt) {
            AVDelegateExt delegate = (AVDelegateExt) currentDelegate;
            return delegate.on_video_capture(currentSessionKey,
                    ImageFormat.NV21, data, offset, size);
        }

        return true;
    }

    /**
     * Fixed answers to camera option queries; no talk or state affects them.
     */
    public boolean external_camera_preview() {
        return false;
    }

    public boolean is_camera_auto_focus() {
        return true;
    }

    /**
     * Queue of user-enter bundles waiting for a number lookup in mobile mode.
     * on_user_enter_fetch_id fills it and on_user_enter_id_fetched drains it.
     */
    protected ArrayList<Bundle> m_user_enters;

    /**
     * Bundle key under which a resolved phone number is added to invite and quit bundles before
     * they are broadcast to the UI.
     */
    static final private String KEY_MOBILE_PHONE = "MOBILE_PHONE";

}
