/*
 * Runs the app's one-to-one and multi-party audio/video calls by reacting to signalling events
 * that arrive as broadcast actions in onReceive, and by methods the call screen calls directly.
 * Calls are held as AvSession objects in mAvSessions, with mCurrentAvSession marking the one that
 * UI, media and timeout decisions target. An outgoing call runs startCall, then createSession,
 * then the server's NOTIFY_AV_CREATE_SESSION reply, which sends the invite. An incoming call runs
 * NOTIFY_AV_SESSION_INVITED or NOTIFY_WAITED_SESSION, then createSession, and startTalking once
 * answered. The flags mCalling, mReceivingInvite and mCallType are shared by every handler and
 * decide busy replies and call-log types. finishCall writes the call log, releases the session
 * and, once no session is left, releasResource drops the phone-state and headset receivers.
 */
package com.obvalin.teatalk.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.dalnetix.cinclientsocial.brokers.RtmBroker;
import com.dalnetix.cinclientsocial.entity.RtmUserInfo;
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

import java.util.ArrayList;
import java.util.List;

/**
 * Each instance registers itself for the signalling actions in its constructor and unregisters on
 * logout, so a new instance is needed to receive events again after a logout.
 */
public class RtmManager extends TBaseManager implements DataBroadcast.DataBroadcasterListener {

    public static final String TAG = "RtmManager";

    /**
     * Assigned by createSession, swapSession, mergeSession and removeAvSession. When the last
     * session finishes it is removed from the list but this field still points at it, with state
     * -1, so getCurrentState then returns -1 rather than hitting the null check.
     */
    private AvSession mCurrentAvSession;
    /**
     * createSession inserts at index 0, so the newest session is first. Incoming invites get a
     * busy reply when the current session is busy and two sessions already exist.
     */
    private ArrayList<AvSession> mAvSessions = new ArrayList<AvSession>();
    private RtmSoundManager mSoundManager;
    /**
     * Set by startCall and cleared by stopPlay; NOTIFY_AV_INVITEE_BUSY reads it to decide whether
     * to stop the sound manager.
     */
    private boolean mRingtonePlaying = false;
    /**
     * True from startCall until hangUp, a failed create, the first NOTIFY_AV_USER_ENTER on the
     * current session, or releasResource. While true, a second startCall is ignored and
     * isCurAvSessionBusy and isBusying report busy.
     */
    private boolean mCalling = false;
    /**
     * Set when an invite is accepted for ringing or answered with a waiting busy reply. Cleared by
     * answer, refuse, hangUp, releasResource and a NOTIFY_AV_DELETE_SESSION for an unknown key.
     */
    private boolean mReceivingInvite = false;
    // 0 audio, 1 video, 2 multi-party audio, 3 multi-party video
    private int mCallType;

    /**
     * Tracks only the toggles made through mute(); releasResource resets it to false.
     */
    private boolean mMuted;

    private BroadcastReceiver mReceiver;

    /**
     * May be null; every use checks for null first, and restoreSession falls back to a null layout
     * list without it.
     */
    private AVChatListener mAVChatListener;
    private CallLogDao mCallLogDao;

    private Context mContext;

    private PhoneStateReceiver mPhoneStateReceiver;
    private HeadsetPlugReceiver mHeadsetPlugReceiver;

    /**
     * Cleared on the first NOTIFY_AV_USER_QUIT of a one-to-one call while still calling, and set
     * back to true by every stopPlay.
     */
    private boolean mFirstQuitPending = true;

    /**
     * Passing null detaches the screen, after which switch dialogs are not shown.
     */
    public void setAVChatListener(AVChatListener list) {
        Trace.T(list == null ? "null" : list.getClass().toString());
        mAVChatListener = list;
    }

    /**
     * Supplies video layouts to restoreSession when a held session is rebuilt, and shows the
     * dialogs for a peer's audio/video switch request and a refused switch.
     */
    public interface AVChatListener {
        public List<LinearLayout> getLayoutList();

        public void showSwitchAVDialog(int avType, long userId);

        public void showSwitchAVFailedDialog();
    }

    public AvSession getCurrentAvSession() {
        return mCurrentAvSession;
    }

    /**
     * mAvSessions is only assigned at its declaration, so the null branch guards a state the shown
     * code does not create.
     */
    public int getAvSessionCount() {
        if (mAvSessions == null) {
            Trace.T("0");
            return 0;
        }
        Trace.T(Long.toString(mAvSessions.size()));
        return mAvSessions.size();
    }

    /**
     * Bounds-checked only from above: an index at or past the size returns null, while a negative
     * index passes the check and makes get throw.
     */
    public String getAvSessionKeyByIndex(int index) {
        if (mAvSessions != null && mAvSessions.size() > index) {
            Trace.T(mAvSessions.get(index).GetSessionKey() + " " + index);
            return mAvSessions.get(index).GetSessionKey();
        }
        Trace.T("null " + index);
        return null;
    }

    /**
     * Removes the last session whose key matches. When the list held two or more sessions
     * beforehand, the new index 0 becomes current and the UI is told whether the visible call
     * changed. Example: list [B, A] with A current; removing A leaves [B], current becomes B, and
     * the flag is true because the keys differ.
     */
    public void removeAvSession(String key) {
        Trace.T(key);
        AvSession s = null;
        for (AvSession session : mAvSessions) {
            if (TextUtils.equals(session.GetSessionKey(), key)) {
                s = session;
            }
        }
        // Read before the removal, because after removing the only session the list is empty and
        // get(0) would throw.
        boolean swap = mAvSessions.size() > 1;
        mAvSessions.remove(s);
        if (swap) {
            String curKey = mCurrentAvSession.GetSessionKey();
            mCurrentAvSession = mAvSessions.get(0);
            String newKey = mCurrentAvSession.GetSessionKey();
            // The flag is reused as the swap result: true only when both keys are non-empty and
            // differ, so a session still waiting for its server key never counts as a swap.
            swap = !TextUtils.isEmpty(curKey) && !TextUtils.isEmpty(newKey) && !curKey.equals(newKey);
            Bundle b = new Bundle();
            b.putBoolean("call_av_swap_session", swap);
            RCSAppContext.getInstance().getBroadcast().sendBroadcast("NOTIFY_AV_HIDE_MULTI_CALLS", 1048577, b);
        }
    }

    /**
     * TextUtils.equals treats two nulls as equal, so a null key finds an outgoing session created
     * by startCall whose server key has not arrived yet.
     */
    public AvSession getAvSessionByKey(String key) {
        for (AvSession session : mAvSessions) {
            if (TextUtils.equals(session.GetSessionKey(), key)) {
                Trace.T(session);
                return session;
            }
        }
        Trace.T(key + " null");
        return null;
    }

    /**
     * Returns the first session whose key differs from the given one; a null key returns index 0,
     * and an empty list returns null.
     */
    public AvSession getAvSessionExKey(String key) {
        if (key == null && mAvSessions.size() > 0) {
            Trace.T(mAvSessions.get(0));
            return mAvSessions.get(0);
        }
        for (AvSession session : mAvSessions) {
            if (!session.GetSessionKey().equals(key)) {
                Trace.T(session.toString());
                return session;
            }
        }
        return null;
    }

    /**
     * The receiver is registered before the sound manager and DAO exist, while the given context
     * is kept for building AvSession objects and for content-resolver lookups in insertCallLog.
     */
    public RtmManager(Context context) {
        Trace.T("RtmManager:" + toString());
        mContext = context;
        onRegisterReceiver();
        mSoundManager = RtmSoundManager.getInstance(RCSAppContext.getInstance().getContext());
        mCallLogDao = new CallLogDao(RCSAppContext.getInstance().getContext());
    }

    /**
     * Dispatches on the action string, and most branches return as soon as they finish. The bundle
     * must not be null, because the trace line calls bundle.toString() before any branch.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onReceive(String action, int type, Bundle bundle) {
        Trace.T(action + " type:" + Integer.toHexString(type) + " " + bundle.toString() + " this: " + toString());
        // Shared by the branches below; each branch fills only the variables it needs from its own
        // bundle keys.
        String key = null;
        long user_id = 0;
        AvSession session = null;
        if ("NOTIFY_AV_CREATE_SESSION".equals(action)) {

            // This is the case the log line calls operation succeeded, and the server key for a
            // call begun by startCall arrives here; 1048580 below is the failed counterpart.
            if (type == 1048579) {
                key = bundle.getString("KEY");
                String address = bundle.getString("address");

                // Stops the timeout startCall armed, so it can be restarted fresh after Init
                // without a second timer running.
                if (mCurrentAvSession != null) {
                    mCurrentAvSession.stopTimeout();
                }

                FinLog.e(TAG, "RtmManager >> onReceive > NOTIFY_AV_CREATE_SESSION : TYPE_OPERATION_SUCCEED -> sessionKey = " + key);
                // If the pending session was released while waiting for the key, for example by a
                // phone-state hang-up, the server session is quit at once instead of inviting
                // anyone.
                if (mCurrentAvSession != null && !mCurrentAvSession.isReleased()) {

                    // Writing the server key into the pending session makes later lookups by key,
                    // such as NOTIFY_AV_INVITE_USER, find it.
                    mCurrentAvSession.m_sessionKey = key;
                    mCurrentAvSession.m_address = address;
                    mCurrentAvSession.Init();
                    mCurrentAvSession.startTimeout();

                    // startCall sets mToPhonenum only for type 3, so that case invites the single
                    // first invitee along with the number, and every other type invites the whole
                    // inviting list.
                    CinRequest request = mCurrentAvSession.mToPhonenum != null ?
                            RtmBroker.invite(
                                    key,
                                    RCSAppContext.getInstance().mAccount.userId,
                                    RCSAppContext.getInstance().mAccount.mobileNum,
                                    RCSAppContext.getInstance().mAccount.name,
                                    mCurrentAvSession.mToPhonenum,
                                    mCurrentAvSession.mInvitingList.get(0)) :
                            RtmBroker.invite(
                                    key,
                                    RCSAppContext.getInstance().mAccount.userId,
                                    RCSAppContext.getInstance().mAccount.mobileNum,
                                    RCSAppContext.getInstance().mAccount.name,
                                    mCurrentAvSession.mInvitingList);
                    RCSAppContext.getInstance().getAidlManager().sendCinMessage(request);
                    RCSAppContext.getInstance().getBroadcast().sendBroadcast("NOTIFY_AV_UI_SESSION_CREATED", 1048577, bundle);
                    return;
                } else {
                    hangUp(key, false);
                    return;
                }
            } else if (type == 1048580) {
                // mCalling is cleared first because finishCall with a null key falls back to
                // mCurrentAvSession, logs the call and, with no sessions left, calls
                // releasResource.
                mCalling = false;
                finishCall(null);
                RCSAppContext.getInstance().getBroadcast().sendBroadcast("NOTIFY_AV_UI_SESSION_CREATE_FAILED", 1048577);
                FinLog.e(TAG, "RtmManager >> onReceive > NOTIFY_AV_CREATE_SESSION : TYPE_OPERATION_FAILED -> sessionKey = null");
                return;
            }

        } else if ("NOTIFY_AV_INVITE_USER".equals(action)) {
            // Server confirmation or failure for the invitees of a session; an unknown key on
            // either outcome falls through to the end of onReceive.
            key = bundle.getString("KEY");
            session = getAvSessionByKey(key);
            if (type == 1048579) {
                if (session != null) {
                    // The ids are primitive longs, so mInvitingList.remove(id) cannot take the
                    // remove(int) index overload and removes the boxed Long by value.
                    ArrayList<Long> userIdList = (ArrayList<Long>) bundle.getSerializable("INVITED_IDS");
                    if (userIdList != null) {
                        String name = null;
                        StringBuilder builder = new StringBuilder();
                        for (long id : userIdList) {
                            if (builder.length() > 0) {
                                builder.append(',');
                            }
                            session.mInvitingList.remove(id);
                            TContact contact = RCSAppContext.getInstance().getContactManager().getContactByUserId(id);
                            if (contact == null || TextUtils.isEmpty(contact.getDisplayName())) {
                                name = "unknown";
                            } else {
                                name = contact.getDisplayName();
                            }
                            builder.append(name);
                        }
                        // With nobody left pending, the invite timeout has nothing to wait for.
                        if (session.mInvitingList.size() == 0) {
                            session.stopTimeout();
                        }

                        // No one pending and no one joined means the call has nobody in it, so it
                        // is quit on the server and finished locally; only the visible call gets
                        // the UI hang-up.
                        if (session.mInvitingList.size() == 0 && session.mAddedList.size() == 0) {
                            if (session == mCurrentAvSession) {
                                RCSAppContext.getInstance().getBroadcast().sendBroadcast("NOTIFY_AV_UI_HANG_UP", 1048577);
                            }
                            hangUpAndRelease(key);
                        } else {

                            // Invitees still pending are moved into the member list before the
                            // clear, so upgradeToMultiParty sees them in its size check.
                            if (session.mInvitingList.size() != 0) {
                                session.mMemberList.addAll(session.mInvitingList);
                            }

                            session.mInvitingList.clear();

                            upgradeToMultiParty(session);
                        }
                    } else {
                        // Without an id list, every pending invitee is treated as a member and the
                        // UI is asked to refresh the session info.
                        session.mMemberList.addAll(session.mInvitingList);
                        session.mInvitingList.clear();

                        upgradeToMultiParty(session);
                        RCSAppContext.getInstance().getBroadcast().sendBroadcast("NOTIFY_AV_UI_GET_SESSION_INFO", 1048577);
                    }
                    return;
                }

            } else if (type == 1048580) {

                // On failure the timeout is stopped; if anyone has already joined, only the
                // pending invitees are dropped and the call goes on.
                if (session != null) {
                    session.stopTimeout();
                    if (session.mAddedList.size() > 0) {
                        String name = null;
                        StringBuilder builder = new StringBuilder();
                        for (long id : session.mInvitingList) {
                            if (builder.length() > 0) {
                                builder.append(',');
                            }
                            TContact contact = RCSAppContext.getInstance().getContactManager().getContactByUserId(id);
                            if (contact == null || TextUtils.isEmpty(contact.getDisplayName())) {
                                name = "unknown";
                            } else {
                                name = contact.getDisplayName();
                            }
                            builder.append(name);
                        }
                        session.mInvitingList.clear();
                        return;
                    }

                    if (session.getSessionStatus() == 1) {

                        if (session.mInvitingList != null && session.mInvitingList.size() > 0) {
                            FinLog.d(TAG, "----------------notonlineTYPE_OPERATION_FAILED");
                            TContact contact = RCSAppContext.getInstance().getContactManager().getContactByUserId(session.mInvitingList.get(0));
                            boolean isActive = contact != null && contact.isActiveUser();
                        }

                    } else {
                        if (session != null) {
                            session.getSessionStatus();
                        }
                    }
                }

                // Reached for a failed invite with no joined member, and also when the key matched
                // no session; finishCall then does nothing because the key is unknown.
                if (session == mCurrentAvSession) {
                    RCSAppContext.getInstance().getBroadcast().sendBroadcast("NOTIFY_AV_UI_HANG_UP", 1048577);
                }

                finishCall(key);
                return;
            }
        } else if ("NOTIFY_AV_SESSION_INVITED".equals(action)) {

            // IS_AUDIO is sent as a long and narrowed to int. Values 1 and 3 give audio call
            // types, anything else video, and the multiplayer flag picks the multi-party form.
            // Example: IS_AUDIO 2 with IS_MULTIPLAYER true gives type1 3.
            int isAudio = (int) bundle.getLong("IS_AUDIO");
            boolean isMultiPlayer = bundle.getBoolean("IS_MULTIPLAYER");
            key = bundle.getString("KEY");
            String address = bundle.getString("address");
            user_id = bundle.getLong("user_id");

            int type1 = 0;
            if (isAudio == 1 || isAudio == 3) {
                if (isMultiPlayer) {
                    type1 = 2;
                } else {
                    type1 = 0;
                }
            } else {
                if (isMultiPlayer) {
                    type1 = 3;
                } else {
                    type1 = 1;
                }
            }


            // When Util.isBusying reports the device busy, the invite is answered with busy code 0
            // and quit at once. During a phone call this goes through hangUp, which also clears
            // both call flags.
            if (Util.isBusying(RCSAppContext.getInstance().getContext())) {
                Trace.T("cancel av request for busying");
                RCSAppContext.getInstance().getAidlManager().sendCinMessage(
                        RtmBroker.sendBusy(key,
                                RCSAppContext.getInstance().mAccount.userId,
                                user_id, 0));

                if (RCSAppContext.getInstance().isInPhoneCall()) {
                    hangUp(key, false);
                } else {
                    RCSAppContext.getInstance().getAidlManager().sendCinMessage(
                            RtmBroker.quitSession(key, true));
                }

                // No local session has this key, so insertCallLog takes its no-session path and
                // maps type1 to the missed-call values, logging the single inviter.
                List<Long> list = new ArrayList<Long>();
                list.add(user_id);
                insertCallLog(list, 0, key, type1, 0);
                return;
            }

            // While the other manager reports a call in progress, the invite gets busy code 1 and
            // mReceivingInvite is set, but no session is created.
            if (RCSAppContext.getInstance().getRtmManagerEUT() != null && RCSAppContext.getInstance().getRtmManagerEUT().IsTalking()) {
                Trace.T("cancel av request for meeting on");
                ArrayList<Long> list = new ArrayList<Long>();
                list.add(user_id);
                bundle.putSerializable("id_list", list);
                bundle.putBoolean("is_caller", false);
                bundle.putInt("call_av_type", type1);
                bundle.putString("KEY", key);
                bundle.putString("call_av_remote_address", address);

                RCSAppContext.getInstance().getAidlManager().sendCinMessage(
                        RtmBroker.sendBusy(key,
                                RCSAppContext.getInstance().mAccount.userId,
                                user_id, 1));
                mReceivingInvite = true;
                return;
            }

            // Already in a call: a third call is quit with the busy flag once two sessions exist;
            // otherwise busy code 1 is sent and the invite is marked as received without creating
            // a session.
            if (isCurAvSessionBusy()) {
                if (getAvSessionCount() >= 2) {
                    hangUp(key, true);
                    return;
                }

                ArrayList<Long> list = new ArrayList<Long>();
                list.add(user_id);
                bundle.putSerializable("id_list", list);
                bundle.putBoolean("is_caller", false);
                bundle.putInt("call_av_type", type1);
                bundle.putString("KEY", key);
                bundle.putString("call_av_remote_address", address);

                RCSAppContext.getInstance().getAidlManager().sendCinMessage(
                        RtmBroker.sendBusy(key,
                                RCSAppContext.getInstance().mAccount.userId,
                                user_id, 1));
                mReceivingInvite = true;
                return;
            }
            // Code 2 goes to the inviter on the idle path. The call type is recorded before
            // createSession so the call log and speaker choice use it.
            RCSAppContext.getInstance().getAidlManager().sendCinMessage(
                    RtmBroker.sendBusy(key,
                            RCSAppContext.getInstance().mAccount.userId,
                            user_id, 2));
            mCallType = type1;
            mReceivingInvite = true;

            // The multiplayer flag selects channel type 2, and isCaller is false, so finishCall
            // later logs the inviter rather than mDefaultList.
            createSession(address, key, isAudio, isMultiPlayer ? 2 : 1, false);
            // Only the IS_AUDIO value 3 carries a codec in VERSION, and it is stored on the
            // session for media setup.
            if (isAudio == 3) {
                long audioCodec = bundle.getLong("VERSION");
                mCurrentAvSession.pstnAudioCodec = audioCodec;
            }
            // finishCall uses this id as the call-log contact for a received call.
            mCurrentAvSession.inviterUserId = user_id;
            startPlay(false);
            mCurrentAvSession.startTimeout();

            // Registered now so a native call arriving while this invite rings ends the invite
            // through mPhoneStateListener.
            registerPhoneStateReceiver();

            return;
        } else if ("NOTIFY_AV_USER_ENTER".equals(action)) {
            session = getAvSessionByKey(bundle.getString("KEY"));
            if (session != null) {
                session.isRefuse = false;
                long u_id = bundle.getLong("user_id");
                // A NOTIFY_AV_USER_ENTER carrying this account's own id finishes the local session
                // and hangs up the visible call instead of adding a member.
                if (u_id == RCSAppContext.getInstance().mAccount.userId) {
                    if (session == mCurrentAvSession) {
                        RCSAppContext.getInstance().getBroadcast().sendBroadcast("NOTIFY_AV_UI_HANG_UP", 1048577);
                    }
                    finishCall(session.GetSessionKey());
                } else {

                    long pstnAudioCodec = bundle.getLong("VERSION");

                    // Only the visible session starts media; for others the joiner is just
                    // recorded so the media can be rebuilt on restore.
                    if (session == mCurrentAvSession) {


                        mCalling = false;
                        // State 3 is the value setConnected writes, so the connecting step runs
                        // only for the first joiner.
                        if (session.mState.getState() != 3) {
                            setConnectingState(session.GetSessionKey());
                        }

                        int status = session.getSessionStatus();

                        // On hold the joiner is recorded in mAddedList without media;
                        // restoreSession re-adds everyone in that list.
                        if (session.mIsKeep) {
                            if (!session.mAddedList.contains(u_id)) {
                                session.mAddedList.add(u_id);
                            }

                        } else {

                            // The first joiner is added and then Start runs the media; later
                            // joiners are added to an already started session with the true flag.
                            // A phone-number call takes the codec from this event.
                            if (mCurrentAvSession.mState.getState() != 3) {
                                session.AddMember(u_id, false);
                                if (mCurrentAvSession.mToPhonenum != null) {
                                    mCurrentAvSession.pstnAudioCodec = pstnAudioCodec;
                                }
                                mCurrentAvSession.Start();
                            } else {
                                session.AddMember(u_id, true);
                            }
                            // Only call type 1 looks up the joiner's window; getWindowByUserId
                            // must return a window for that id or the layoutId access throws.
                            if (mCallType == 1) {
                                int layoutId = session.getWindowByUserId(u_id).layoutId;
                                showWindow(layoutId);
                            }

                        }

                        // setConnected writes state 3 and starts the talk timer whose value
                        // finishCall logs as duration.
                        if (mCurrentAvSession.mState.getState() != 3) {
                            setConnected(session.GetSessionKey());
                        }


                        RCSAppContext.getInstance().getBroadcast().sendBroadcast("NOTIFY_AV_UI_USER_ENTER", 1048577);


                    } else {

                        if (!session.mAddedList.contains(u_id)) {
                            session.mAddedList.add(u_id);
                        }
                    }


                    // Once every member has joined, the invite timeout is no longer needed. An
                    // empty member list also passes, since containsAll of an empty list is true.
                    if (session.mAddedList.containsAll(session.mMemberList)) {
                        session.stopTimeout();
                    }
                }
            }
        } else if ("NOTIFY_AV_USER_QUIT".equals(action)) {

            FinLog.i("CinClientRtmEventImpl", "NOTIFY_AV_USER_QUIT");

            key = bundle.getString("KEY");
            bundle.getLong("content");
            user_id = bundle.getLong("user_id");
            session = getAvSessionByKey(key);

            if (session != null) {
                // Clearing the missed flag here keeps insertCallLog from writing a missed-call
                // entry for this session.
                session.isMissedCalls(false);
                if (user_id == RCSAppContext.getInstance().mAccount.userId) {// quit by this user
                    RCSAppContext.getInstance().getBroadcast().sendBroadcast("NOTIFY_AV_UI_HANG_UP", 1048577);
                    finishCall(key);
                    return;
                }

                // Status 1 is the value upgradeToMultiParty moves away from, so this branch covers
                // a call that has not become multi-party. While still calling, a quit only stops
                // the timeout; otherwise the call is finished.
                if (session.getSessionStatus() == 1) {

                    if (mCalling) {
                        if (mFirstQuitPending) {

                            mFirstQuitPending = false;
                        }
                        session.stopTimeout();
                    } else {
                        if (session == mCurrentAvSession) {
                            RCSAppContext.getInstance().getBroadcast().sendBroadcast("NOTIFY_AV_UI_HANG_UP", 1048577, bundle);
                        }
                        finishCall(key);
                    }
                } else {
                    FinLog.d(TAG, "--------userId------------my--------" + RCSAppContext.getInstance().mAccount.userId);
                    FinLog.d(TAG, "--------userId------------userId--------" + user_id);

                    // In a multi-party call the member is removed; the call ends only when nobody
                    // is left in either the member or the joined list.
                    session.RemoveMember(user_id);
                    Trace.T(session);
                    if (session.mMemberList.size() == 0 && session.mAddedList.size() == 0) {
                        if (session == mCurrentAvSession) {
                            RCSAppContext.getInstance().getBroadcast().sendBroadcast("NOTIFY_AV_UI_HANG_UP", 1048577);
                        }
                        hangUpAndRelease(key);
                    } else {
                        RCSAppContext.getInstance().getBroadcast().sendBroadcast("NOTIFY_AV_UI_GET_SESSION_INFO", 1048577);
                        if (session.mAddedList.containsAll(session.mMemberList)) {
                            session.stopTimeout();
                        }
                    }
                }
            }
        } else if ("NOTIFY_AV_DELETE_SESSION".equals(action)) {
            FinLog.i("CinClientRtmEventImpl", "NOTIFY_AV_DELETE_SESSION");
            key = bundle.getString("KEY");
            session = getAvSessionByKey(key);

            // The UI hang-up is sent even for an unknown key so a ringing screen closes, and the
            // invite flag is cleared.
            if (session == null) {
                RCSAppContext.getInstance().getBroadcast().sendBroadcast("NOTIFY_AV_UI_HANG_UP", 1048577, bundle);
                mReceivingInvite = false;
                return;
            }


            // Only the visible incoming session is torn down here. The UI broadcast is delayed 600
            // ms through a Handler built on the calling thread, so that thread must have a Looper.
            if (session == mCurrentAvSession && !session.isCaller) {
                FinLog.i("CinClientRtmEventImpl", "session == mCurrentAvSession---true");

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        RCSAppContext.getInstance().getBroadcast().sendBroadcast("NOTIFY_AV_UI_HANG_UP", 1048578, bundle);
                    }
                }, 600);

                hangUpAndRelease(key);

            }

        } else if ("NOTIFY_AV_AUDIO_VIDEO_SWITCH".equals(action)) {

            key = bundle.getString("KEY");
            session = getAvSessionByKey(key);
            if (session != null) {
                boolean is_switch_to_audio = bundle.getBoolean("IS_SWITCH_TO_AUDIO");
                // A held session declines any switch request at once without asking the user.
                if (session.mIsKeep) {
                    RCSAppContext.getInstance().getAidlManager().sendCinMessage(
                            RtmBroker.switchNegotiationResp(key,
                                    false, is_switch_to_audio));
                    return;
                }

                user_id = bundle.getLong("user_id");
                // 5: switch to audio, 4: switch to video
                int chat_audio_type = (is_switch_to_audio) ? 5 : 4;

                // A request for the mode the call is already in is agreed to automatically.
                // Example: the peer asks for audio (5) while mCallType is 0, so the agreement is
                // sent and DowngradeSession runs. Any other combination, including the multi-party
                // types 2 and 3, goes to the listener's dialog.
                if (chat_audio_type == 5 && mCallType == 0) {
                    switchAudioVideo(true, chat_audio_type);
                } else if (chat_audio_type == 4 && mCallType == 1) {
                    switchAudioVideo(true, chat_audio_type);
                } else {
                    mSoundManager.playDefaultMessageSound();
                    if (mAVChatListener != null) {
                        mAVChatListener.showSwitchAVDialog(chat_audio_type, user_id);
                    }
                }
            }
            return;
        } else if ("NOTIFY_AV_AUDIO_VIDEO_SWITCH_RESULT".equals(action)) {

            session = getAvSessionByKey(bundle.getString("KEY"));

            // IS_AGREE reports whether the peer accepted a switch this side asked for.
            boolean targetFound = bundle.getBoolean("IS_AGREE");
            if (targetFound) {
                if (session != null) {
                    if (session.mIsHoldOn) {
                        return;
                    }
                    boolean is_switch_to_audio = bundle.getBoolean("IS_SWITCH_TO_AUDIO");
                    // Only one-to-one types change: audio to video sets type 1 and notifies, video
                    // to audio downgrades the media first and then sets type 0.
                    if (!is_switch_to_audio && mCallType == 0) {
                        mCallType = 1;
                        RCSAppContext.getInstance().getBroadcast().sendBroadcast("NOTIFY_AV_UI_SWITCH_TO_VIDEO", 1048577);
                        sendCallTypeNotification(mCallType);
                    } else if (is_switch_to_audio && mCallType == 1) {
                        switchToAudio();

                        mCallType = 0;
                        RCSAppContext.getInstance().getBroadcast().sendBroadcast("NOTIFY_AV_UI_SWITCH_TO_AUDIO", 1048577);
                        sendCallTypeNotification(mCallType);
                    }
                }

                // Sent even when the session is unknown, so a waiting dialog always closes on
                // agreement.
                RCSAppContext.getInstance().getBroadcast().sendBroadcast("NOTIFY_AV_UI_HIDE_SWITCH_DIALOG", 1048577, bundle);

            } else {
                if (session != null && session == mCurrentAvSession) {
                    if (mAVChatListener != null) {
                        mAVChatListener.showSwitchAVFailedDialog();
                    }
                }
            }

            return;

        } else if ("NOTIFY_AV_GET_SESSION_INFO".equals(action)) {
            key = bundle.getString("KEY");
            // In this action INVITED_IDS carries RtmUserInfo entries, not the Long ids that
            // NOTIFY_AV_INVITE_USER sends under the same key.
            ArrayList<RtmUserInfo> list = (ArrayList<RtmUserInfo>) bundle.getSerializable("INVITED_IDS");
            session = getAvSessionByKey(key);
            if (session != null) {
                long myId = RCSAppContext.getInstance().mAccount.userId;

                if (list != null) {
                    for (RtmUserInfo user : list) {

                        // Every listed user becomes a member. Those already in the session, other
                        // than this account, get media unless the session is on hold, in which
                        // case they are only recorded.
                        if (!session.mMemberList.contains(user.userId)) {
                            session.mMemberList.add(user.userId);
                        }
                        if (!session.mAddedList.contains(user.userId) && user.isInSession && user.userId != myId) {
                            if (!session.mIsKeep) {
                                session.AddMember(user.userId, true);

                            } else {
                                session.mAddedList.add(user.userId);
                            }
                        }

                    }
                }

                // myId is a primitive long, so these removes box it and remove by value, keeping
                // this account out of both lists whatever the server sent.
                session.mMemberList.remove(myId);
                session.mAddedList.remove(myId);
            }

            // The UI refresh is broadcast even when the key matched no local session.
            RCSAppContext.getInstance().getBroadcast().sendBroadcast("NOTIFY_AV_UI_GET_SESSION_INFO", 1048577);
            return;
        } else if ("NOTIFY_AV_All_INVITE_USER".equals(action)) {

            key = bundle.getString("KEY");
            ArrayList<Long> userIdList = (ArrayList<Long>) bundle.getSerializable("INVITED_IDS");
            session = getAvSessionByKey(key);
            if (session != null) {
                // INVITED_IDS is not checked for null here, so for a known session the bundle must
                // carry it.
                for (long id : userIdList) {
                    if (!session.mMemberList.contains(id)) {
                        session.mMemberList.add(id);
                    }
                }
            }


            // Only the visible session is upgraded in place; other sessions gain members without a
            // type change.
            if (session != null && session == mCurrentAvSession) {

                upgradeToMultiParty(session);
            }
            return;
        } else if ("NOTIFY_AV_KEEP_RESTORE_SESSION".equals(action)) {
            key = bundle.getString("KEY");
            user_id = bundle.getLong("user_id");

            boolean is_keep_session = bundle.getBoolean("IS_KEEP_SESSION");

            // A user id of 0 or this account's own id counts as this side's own hold or restore,
            // and the flag is added to the bundle for the UI.
            boolean is_by_self = (user_id == 0 || user_id == RCSAppContext.getInstance().mAccount.userId);

            bundle.putBoolean("IS_BY_SELF", is_by_self);

            if (is_keep_session) {
                keepSession(key, user_id, is_by_self);
            } else {
                session = getAvSessionByKey(key);
                // A restore is skipped for a session whose mIsHoldOn is set, and the UI then gets
                // only the call-hold broadcast below.
                if (session != null && !session.mIsHoldOn) {
                    FinLog.d(TAG, "-----------------------holdOn restore");
                    restoreSession(key, user_id, is_by_self);


                    RCSAppContext.getInstance().getBroadcast().sendBroadcast("NOTIFY_AV_UI_RESTORE_FROM_HOLD", 1048579, bundle);
                }
            }

            // Sent for both hold and restore, carrying IS_BY_SELF.
            RCSAppContext.getInstance().getBroadcast().sendBroadcast("NOTIFY_AV_UI_CALL_HOLD", 1048579, bundle);
            return;
        } else if ("NOTIFY_AV_SESSION_STATUS_CHANGED".equals(action)) {
            FinLog.d(TAG, "RTM -> " + TAG + " Session Status Changed");
            return;
        } else if ("NOTIFY_AV_SESSION_MEMBER_CHANGED".equals(action)) {
            FinLog.d(TAG, "RTM -> " + TAG + " Member Changed");
            return;
        } else if ("NOTIFY_AV_SESSION_INVITED_RESPONSE".equals(action)) {
            FinLog.d(TAG, "RTM -> " + TAG + " Invited Response");
            return;
        } else if ("NOTIFY_NETWORK_CHANGED".equals(action)) {
            // A network_state of -1 starts a 15 second bad-network timeout on every session, and
            // any other value stops them.
            byte state = bundle.getByte("network_state");

            if (state != -1) {
                for (AvSession avSession : mAvSessions) {
                    if (avSession != null) {
                        avSession.stopNetworkBadTimeout();
                    }
                }
            } else {
                for (AvSession avSession : mAvSessions) {
                    if (avSession != null) {
                        avSession.startNetworkBadTimeout(15000);
                    }
                }
            }
            return;
        } else if ("NOTIFY_PRE_LOG_OUT".equals(action) || "NOTIFY_LOG_OUT".equals(action)) {
            // The UI is told first, then every session is quit and released, and the receiver is
            // removed, so no further actions arrive until onRegisterReceiver runs again.
            RCSAppContext.getInstance().getBroadcast().sendBroadcast("NOTIFY_AV_UI_HANG_UP", 1048578);
            // iterate over a copy, hangUpAndRelease removes the session from the list
            for (AvSession aSession : new ArrayList<AvSession>(mAvSessions)) {
                hangUpAndRelease(aSession.GetSessionKey());
            }

            onUnRegisterReceiver();
        } else if ("NOTIFY_WAITED_SESSION".equals(action)) {
            // Channel type 1 gives audio call types and any other value video, with status 2
            // picking the multi-party form. Example: type 2 with status 2 gives type_2 3.
            long channel_type = bundle.getLong("type");
            long media_type = bundle.getLong("status");
            key = bundle.getString("KEY");
            String token = bundle.getString("token");
            user_id = bundle.getLong("from");


            int type_2 = 0;
            if (channel_type == 1) {
                if (media_type == 2) {
                    type_2 = 2;
                } else {
                    type_2 = 0;
                }
            } else {
                if (media_type == 2) {
                    type_2 = 3;
                } else {
                    type_2 = 1;
                }
            }

            // Unlike the invite branch, this busy test uses this manager's own flags plus the
            // phone-call check, the same conditions as isBusying.
            if (mReceivingInvite || mCalling || RCSAppContext.getInstance().isInPhoneCall()) {
                RCSAppContext.getInstance().getAidlManager().sendCinMessage(
                        RtmBroker.sendBusy(key,
                                RCSAppContext.getInstance().mAccount.userId,
                                user_id, 0));

                if (RCSAppContext.getInstance().isInPhoneCall()) {
                    hangUp(key, false);
                } else {
                    RCSAppContext.getInstance().getAidlManager().sendCinMessage(
                            RtmBroker.quitSession(key, true));
                }

                List<Long> list = new ArrayList<Long>();
                list.add(user_id);
                insertCallLog(list, 0, key, type_2, 0);
                return;
            }
            if (isCurAvSessionBusy()) {
                if (getAvSessionCount() >= 2) {
                    hangUp(key, true);
                    return;
                }

                ArrayList<Long> list = new ArrayList<Long>();
                list.add(user_id);
                bundle.putSerializable("id_list", list);
                bundle.putBoolean("is_caller", false);
                bundle.putInt("call_av_type", type_2);
                bundle.putString("KEY", key);
                bundle.putString("call_av_remote_address", token);

                RCSAppContext.getInstance().getAidlManager().sendCinMessage(
                        RtmBroker.sendBusy(key,
                                RCSAppContext.getInstance().mAccount.userId,
                                user_id, 1));
                mReceivingInvite = true;
                return;
            }
            RCSAppContext.getInstance().getAidlManager().sendCinMessage(
                    RtmBroker.sendBusy(key,
                            RCSAppContext.getInstance().mAccount.userId,
                            user_id, 2));
            mCallType = type_2;
            mReceivingInvite = true;

            // The token stands in the address slot of the new session, and channel type 1 maps to
            // session type 1 while any other value maps to type 2.
            if (channel_type == 1) {
                createSession(token, key, 1, (media_type == 2) ? 2 : 1, false);
            } else {
                createSession(token, key, 2, (media_type == 2) ? 2 : 1, false);
            }

            // As with a normal invite, the sender becomes the call-log contact and the invite
            // timeout starts.
            mCurrentAvSession.inviterUserId = user_id;
            startPlay(false);
            mCurrentAvSession.startTimeout();

            registerPhoneStateReceiver();
            return;
        } else if ("NOTIFY_AV_INVITEE_BUSY".equals(action)) {
            key = bundle.getString("KEY");
            int media_type = bundle.getInt("status");
            session = getAvSessionByKey(key);
            // Handled only for the visible session while this side is still calling out.
            if (session != null && session == mCurrentAvSession) {

                if (mCalling) {
                    RCSAppContext.getInstance().getBroadcast().sendBroadcast("NOTIFY_AV_UI_INVITEE_RECEIVED_INVITE", 1048577, bundle);
                    if (mRingtonePlaying) {
                        stopPlay();
                        FinLog.d(TAG, "NOTIFY_AV_INVITEE_BUSY--------NOTIFY_AV_INVITEE_BUSY---------");
                    }

                    // Playback restarts only for the type 1048579 and only when nothing is already
                    // playing; a non-2 status on a one-to-one call returns before that.
                    if (media_type == 2) {
                        if (type == 1048579 && !mSoundManager.isPlaying()) {
                            startPlay(true);
                        }
                    } else {

                        int chat_state = session.getSessionStatus();
                        if (chat_state == 1) {
                            return;
                        }
                        if (type == 1048579 && !mSoundManager.isPlaying()) {
                            startPlay(true);
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends a switch negotiation whose flag is false for video; the answer comes back as
     * NOTIFY_AV_AUDIO_VIDEO_SWITCH_RESULT.
     */
    public void switchToVideoRequst(String key) {
        Trace.T(key);
        RCSAppContext.getInstance().getAidlManager().sendCinMessage(RtmBroker.switchNegotiate(key, false));
    }

    public void switchToAudioRequst(String key) {
        Trace.T(key);
        RCSAppContext.getInstance().getAidlManager().sendCinMessage(RtmBroker.switchNegotiate(key, true));
    }

    /**
     * Own hold terminates the media and writes state 4. A peer's hold only records the member; in
     * a one-to-one call it also writes state 4 and takes audio focus.
     */
    public void keepSession(String key, long id, boolean is_mine) {
        Trace.T(key + " " + id + " " + is_mine);
        AvSession session = getAvSessionByKey(key);
        if (session != null) {
            if (is_mine) {
                session.mIsKeep = true;
                session.mState.setState(4);
                session.Terminate();
            } else {

                session.addHoldOnMember(id);
                if (session.getSessionStatus() == 1) {

                    session.mState.setState(4);
                    mSoundManager.requireAudioFocus();
                }
            }
        }
    }

    /**
     * Own restore first puts every other active session on hold, so only one session runs media.
     * It then rebuilds this one from a snapshot of mAddedList taken before Init and writes state
     * 3. A peer's restore only removes the held member and returns a one-to-one call to state 3.
     */
    public void restoreSession(String key, long id, boolean is_mine) {
        Trace.T(key + " " + id + " " + is_mine);
        AvSession currentSession = getAvSessionByKey(key);
        if (currentSession != null) {
            mSoundManager.abandonAudioFocus();
            currentSession.mIsKeep = false;

            if (is_mine) {
                for (AvSession session : mAvSessions) {
                    if (session != currentSession && session.IsSessionActive()) {
                        session.mIsKeep = true;
                        session.mState.setState(4);
                        session.Terminate();
                    }
                }

                ArrayList<Long> list = new ArrayList<Long>();
                for (Long ids : currentSession.mAddedList) {
                    list.add(ids);
                }
                if (mAVChatListener != null) {
                    currentSession.setVideoLayoutList(mAVChatListener.getLayoutList());
                } else {
                    currentSession.setVideoLayoutList(null);
                }

                currentSession.Init();
                for (Long userId : list) {
                    // userId is a boxed Long compared with a primitive long, so it is unboxed and
                    // compared by value rather than by reference.
                    if (userId != RCSAppContext.getInstance().mAccount.userId) {
                        currentSession.AddMember(userId, false);
                    }
                }
                // The speaker is set to match the current handsfree state, so restoring keeps the
                // route the user had.
                if (AudioSupport.isHandsfree()) {
                    AudioSupport.speakOnTrue();
                } else {
                    AudioSupport.speakOnFalse();
                }
                currentSession.Start();
                currentSession.mState.setState(3);

            } else {
                currentSession.removeHoldOnMember(id);
                mSoundManager.stopPlay();
                if (currentSession.getSessionStatus() == 1) {
                    currentSession.mState.setState(3);
                }
            }
        }
    }

    /**
     * Uses mCurrentAvSession without a null check, so it must only be called while a session
     * exists.
     */
    public void sendPackageCount(long count) {
        if (RCSAppContext.getInstance().mAccount != null) {
            RCSAppContext.getInstance().getAidlManager().sendCinMessage(
                    RtmBroker.sentPackageCount(mCurrentAvSession.GetSessionKey(),
                            RCSAppContext.getInstance().mAccount.userId,
                            count));
        }
    }

    /**
     * The loss value is bucketed by integer division by 25, and a result of 0 is raised to 1.
     * Example: 60 gives 2, 10 gives 0 and then 1, 100 gives 4.
     */
    public void notifyNetworkstate(int downLoss) {
        int down = 0;

        down = downLoss / 25;

        if (down == 0) {
            down = 1;
        }

        Bundle b = new Bundle();
        b.putInt("AUDIO_VIDEO_NET_CHANGED", down);
        RCSAppContext.getInstance().getBroadcast().sendBroadcast("NOTIFY_AV_UI_NETWORK_CHANGED", 1048579, b);
        return;
    }

    /**
     * Requires a current session; DowngradeSession changes only the media, and callers update
     * mCallType themselves.
     */
    public void switchToAudio() {
        Trace.T();
        getCurrentAvSession().DowngradeSession();// switch to audio
    }

    /**
     * avType 5 answers an audio request and 4 a video one; a refusal sends the response and
     * changes nothing locally. Agreeing to audio also downgrades the media, while agreeing to
     * video only records type 1. Any other avType does nothing.
     */
    public void switchAudioVideo(boolean isAgree, int avType) {
        Trace.T(" " + isAgree + " " + avType);
        String key = mCurrentAvSession.GetSessionKey();
        if (avType == 5) {
            RCSAppContext.getInstance().getAidlManager().sendCinMessage(
                    RtmBroker.switchNegotiationResp(key,
                            isAgree, true));

            if (isAgree) {
                switchToAudio();
                mCallType = 0;
            } else {
                return;
            }
        } else if (avType == 4) {
            RCSAppContext.getInstance().getAidlManager().sendCinMessage(
                    RtmBroker.switchNegotiationResp(key,
                            isAgree, false));

            if (isAgree) {
                mCallType = 1;
            } else {
                return;
            }
        }

        return;
    }

    /**
     * Actions in this filter that have no branch in onReceive reach it and end after the trace
     * line.
     */
    private void registerBroadcastReceivers() {
        Trace.T();
        mReceiver = RCSAppContext.getInstance().getBroadcast().getReceiver(this);
        final IntentFilter filter = new IntentFilter();
        filter.addAction("NOTIFY_AV_CREATE_SESSION");
        filter.addAction("NOTIFY_AV_INVITE_USER");
        filter.addAction("NOTIFY_AV_SESSION_INVITED");
        filter.addAction("NOTIFY_AV_SESSION_STATUS_CHANGED");
        filter.addAction("NOTIFY_AV_SESSION_MEMBER_CHANGED");
        filter.addAction("NOTIFY_AV_SESSION_INVITED_RESPONSE");
        filter.addAction("NOTIFY_AV_USER_ENTER");
        filter.addAction("NOTIFY_AV_USER_QUIT");
        filter.addAction("NOTIFY_AV_All_INVITE_USER");
        filter.addAction("NOTIFY_AV_DELETE_SESSION");
        filter.addAction("NOTIFY_AV_SENT_PACKAGE_COUNT");
        filter.addAction("NOTIFY_AV_SEND_PACKAGE_COUNT_RESULT");
        filter.addAction("NOTIFY_AV_AUDIO_VIDEO_SWITCH_RESULT");
        filter.addAction("NOTIFY_AV_AUDIO_VIDEO_SWITCH");
        filter.addAction("NOTIFY_AV_GET_SESSION_INFO");
        filter.addAction("NOTIFY_AV_KEEP_RESTORE_SESSION");
        filter.addAction("NOTIFY_NETWORK_CHANGED");
        filter.addAction("NOTIFY_LOG_OUT");
        filter.addAction("NOTIFY_PRE_LOG_OUT");

        filter.addAction("NOTIFY_AV_INVITEE_BUSY");
        filter.addAction("NOTIFY_AV_INVITEE_RECEIVED_INVITE");
        filter.addAction("NOTIFY_WAITED_SESSION");
        RCSAppContext.getInstance().getBroadcast().registerReceiver(mReceiver, filter);
    }

    /**
     * Every existing session's media is terminated first, so the new session is the only one
     * running. It goes to index 0 and becomes current, and the UI is told there are several calls
     * when one or more were already held.
     */
    public void createSession(String address, String key, int type, int channel_type, boolean b) {

        Trace.T(address + " " + key + " " + type + " " + channel_type + " " + b);
        for (AvSession session : mAvSessions) {
            session.Terminate();
        }
        mCurrentAvSession = new AvSession(mContext, key, type, channel_type,
                RCSAppContext.getInstance().mAccount.userId, address, false);
        mCurrentAvSession.isCaller = b;
        mCurrentAvSession.setTimeOutListener(mTimeOutListener);
        mAvSessions.add(0, mCurrentAvSession);
        if (mAvSessions.size() > 1) {
            RCSAppContext.getInstance().getBroadcast().sendBroadcast("NOTIFY_AV_SHOW_MULTI_CALLS", 1048577);
        }
    }

    /**
     * Init must run before AddMember, and Start after, for the current session.
     */
    public void startSession(long destID) {
        Trace.T(destID);
        getCurrentAvSession().Init();

        getCurrentAvSession().AddMember(destID, false);

        getCurrentAvSession().Start();

    }

    /**
     * The loudspeaker is used only for the video types 1 and 3 with no wired headset; audio types
     * or a headset route to the earpiece.
     */
    public void initSpeaker() {
        Trace.T();
        AudioSupport.initSpeaker();
        if (!AudioSupport.isWiredHeadsetOn() && mCallType != 0 && mCallType != 2) {
            AudioSupport.speakOnTrue();
        } else {
            AudioSupport.speakOnFalse();
        }
    }

    /**
     * An active session with windows is upgraded to video only if its session type is 1. An
     * inactive one is started with destId, marked connected, and the server is told this side
     * entered. A multi-party session (status 2) then asks the server for its member info.
     */
    public void startTalking(List<LinearLayout> video_windows, long destId) {

        if (mCurrentAvSession == null) {
            Trace.T("null");
            return;
        }

        Trace.T();

        // Clearing the refuse flag before starting media marks the call as taken up.
        mCurrentAvSession.isRefuse = false;

        registerPhoneStateReceiver();
        registerHeadsetStateReceiver();


        initSpeaker();
        if (getCurrentAvSession() != null) {
            if (getCurrentAvSession().IsSessionActive()) {
                if (video_windows != null && getCurrentAvSession().getSessionType() == 1) {
                    getCurrentAvSession().setVideoLayoutList(video_windows);
                    getCurrentAvSession().UpgradeSession();
                }
            } else {
                if (video_windows != null) {
                    getCurrentAvSession().setVideoLayoutList(video_windows);
                }

                startSession(destId);
                setConnected(mCurrentAvSession.GetSessionKey());

                AvSession.SessionWindow w = getCurrentAvSession().getWindowByUserId(destId);

                if (w != null) {

                    showWindow(w.layoutId);
                }

                mCurrentAvSession.isMissedCalls(false);
                CinRequest request = RtmBroker.enterSession(mCurrentAvSession.GetSessionKey());
                RCSAppContext.getInstance().getAidlManager().sendCinMessage(request);
            }
            if (getCurrentAvSession().getSessionStatus() == 2) {
                RCSAppContext.getInstance().getAidlManager().sendCinMessage(
                        RtmBroker.getSessionInfo(mCurrentAvSession.GetSessionKey()));
            }
        }
    }

    /**
     * The server quit is sent first, then local cleanup. With a null key the quit is skipped, but
     * finishCall falls back to mCurrentAvSession.
     */
    public void hangUpAndRelease(String key) {
        Trace.T();
        FinLog.d(TAG, "RtmManager >> hangUpAndRelease > sessionKey = " + key);
        hangUp(key, false);
        finishCall(key);
    }

    /**
     * Clears both call flags and sends the quit, but leaves the local session alive; callers that
     * also need local cleanup use hangUpAndRelease.
     */
    public void hangUp(String key, boolean busy) {
        Trace.T(key + " " + busy);
        mReceivingInvite = false;
        mCalling = false;

        if (null != key) {
            RCSAppContext.getInstance().getAidlManager().sendCinMessage(
                    RtmBroker.quitSession(key, busy));
        }
    }

    /**
     * Quits with the busy flag set, clears the request notification, then finishes locally, which
     * logs the call.
     */
    public void refuse(String key) {
        Trace.T(key);
        mReceivingInvite = false;

        if (null != key) {
            RCSAppContext.getInstance().getAidlManager().sendCinMessage(
                    RtmBroker.quitSession(key, true));
        }

        sendRequestNotification();
        finishCall(key);
    }

    /**
     * Runs the same steps as refuse.
     */
    public void refuseNoNotification(String key) {
        Trace.T(key);
        mReceivingInvite = false;

        if (null != key) {
            RCSAppContext.getInstance().getAidlManager().sendCinMessage(
                    RtmBroker.quitSession(key, true));
        }

        sendRequestNotification();
        finishCall(key);
    }

    /**
     * Stops the ringtone and the invite timeout and clears the invite flag; no message goes to the
     * server here, and media starts through startTalking.
     */
    public void answer(String key, long id, String address) {
        Trace.T(key + " " + id + " " + address);
        mReceivingInvite = false;
        AvSession session = getAvSessionByKey(key);
        stopPlay();
        FinLog.d(TAG, "answer--------answer---------");
        if (session != null) {
            session.stopTimeout();
            ArrayList<Long> idList = new ArrayList<Long>();
            idList.add(id);
        }
    }

    public void answerAndHoldOnCurSession(String key) {
        Trace.T(key);
        mReceivingInvite = false;
        return;
    }

    /**
     * The ringtone is stopped before the UI shows connecting.
     */
    private void setConnectingState(String sessionKey) {
        Trace.T(sessionKey);
        stopPlay();
        FinLog.d(TAG, "setConnectingState--------setConnectingState---------");
        RCSAppContext.getInstance().getBroadcast().sendBroadcast("NOTIFY_AV_UI_CONNECTING", 1048577);

    }

    /**
     * Writes state 3, which IsTalking and the busy checks read, and starts the timer that
     * getTalkingTime reads in finishCall.
     */
    private void setConnected(String key) {
        Trace.T(key);

        mSoundManager.requireAudioFocus();
        AvSession session = getAvSessionByKey(key);
        if (session != null) {
            session.mState.setState(3);
            RCSAppContext.getInstance().getBroadcast().sendBroadcast("NOTIFY_AV_UI_CONNECTED", 1048577);
            session.startTime();
        }

    }

    /**
     * Both branches only take audio focus.
     */
    public void startPlay(boolean calling_play) {
        Trace.T("" + calling_play);
        if (calling_play) {
            mSoundManager.requireAudioFocus();
        } else {
            mSoundManager.requireAudioFocus();
        }
    }

    /**
     * Sends notification type 1 on the request channel.
     */
    private void sendRequestNotification() {
        Trace.T();
        Intent intent = new Intent("com.obvalin.teatalk.audiovideo.request.notification.receiver");
        intent.putExtra("notification_type", 1);
        RCSAppContext.getInstance().getContext().sendBroadcast(intent);
    }

    /**
     * Sends notification type 1 on the chatting channel.
     */
    private void sendChattingNotification() {
        Trace.T();
        Intent intent = new Intent("com.obvalin.teatalk.audiovideo.chatting.notification.receiver");
        intent.putExtra("notification_type", 1);
        RCSAppContext.getInstance().getContext().sendBroadcast(intent);
    }

    /**
     * Sends notification type 4 with the new call type on the chatting channel.
     */
    private void sendCallTypeNotification(int type) {
        Trace.T("" + type);
        Intent intent = new Intent("com.obvalin.teatalk.audiovideo.chatting.notification.receiver");
        intent.putExtra("notification_type", 4);
        intent.putExtra("call_type", type);
        RCSAppContext.getInstance().getContext().sendBroadcast(intent);
    }


    /**
     * Also resets the first-quit and ringtone flags; mSoundManager is null-checked because
     * stopPlay can run before the constructor has assigned it.
     */
    public void stopPlay() {
        Trace.T();
        FinLog.d(TAG, "----------stopPlay F--");
        mFirstQuitPending = true;
        mRingtonePlaying = false;
        if (mSoundManager != null) {
            mSoundManager.abandonAudioFocus();
            mSoundManager.stopPlay();
        }
    }

    /**
     * Returns -1 with no session, and also after the last session finishes, since finishCall
     * writes -1 into the session that stays current.
     */
    public int getCurrentState() {
        if (mCurrentAvSession == null) {
            Trace.T(-1L);
            return -1;
        }
        Trace.T(mCurrentAvSession.mState.getState());
        return mCurrentAvSession.mState.getState();
    }

    /**
     * A held session (state 4) does not count as talking.
     */
    public boolean IsTalking() {
        boolean talking = 3 == getCurrentState();
        Trace.T(Boolean.toString(talking));
        return talking;
    }

    /**
     * Counts sessions in state 3 or 4, the same states isAvSessionBusy treats as busy.
     */
    public int getTalkingOrHoldingCallCount() {
        int sessionCount = 0;
        for (AvSession session : mAvSessions) {
            if (session.mState.getState() == 4 || session.mState.getState() == 3) {
                sessionCount++;
            }
        }
        Trace.T(sessionCount);
        return sessionCount;
    }


    /**
     * Matches the busy test in the NOTIFY_WAITED_SESSION branch.
     */
    public boolean isBusying() {
        boolean isBusying;
        if (mReceivingInvite || mCalling || RCSAppContext.getInstance().isInPhoneCall()) {
            isBusying = true;
        } else {
            isBusying = false;
        }
        Trace.T(Boolean.toString(isBusying));
        return isBusying;
    }

    /**
     * Uses the same base type and log type that insertCallLog picks for an outgoing one-to-one
     * audio call, with zero duration and no user id.
     */
    public void inisertCallLogWithNoUserID(String number) {
        Trace.T(number);
        CallLogBean callLog = new CallLogBean();
        FinLog.d(TAG, "---------insert no number phone call-------------");
        callLog.base_call_type = 1;
        callLog.countryiso = "TeaTalk";
        callLog.date = System.currentTimeMillis();
        callLog.duration = 0;
        callLog.type = 12;
        callLog.number = number;
        mCallLogDao.insertCallLog(callLog);

    }

    /**
     * userList must not be empty, since the trace and the single-contact path read it. A null key
     * falls back to the current session, while during a phone call the session is dropped so the
     * no-session path decides the type. Paths for outgoing calls, missed or sessionless calls, and
     * answered calls set call_type and callLog.type.
     */
    public void insertCallLog(List<Long> userList, int duration, String skey, int type, int is_read) {
        Trace.T(userList.size() + " " + duration + " " + skey + " " + type);
        FinLog.d(TAG, "------insertCallLog");
        CallLogBean callLog = new CallLogBean();
        AvSession session = getAvSessionByKey(skey);
        if (session == null && skey == null) {
            FinLog.d(TAG, "------skey  null");
            session = mCurrentAvSession;
        }
        if (RCSAppContext.getInstance().isInPhoneCall()) {
            FinLog.d(TAG, "------RCSAppContext.getInstance--null-");
            session = null;
        }
        int call_type = 1;

        // true: log a single contact, false: log all members of a group call
        boolean group_call = true;
        // Outgoing: a session whose originalStatus is 1 logs one contact, otherwise every member.
        // transformType overrides mCallType when it is not -1. Example: originalStatus 2 and
        // mCallType 3 give group_call false, call_type 5 and log type 41.
        if (session != null && session.isCaller) {
            callLog.type = 12;
            group_call = (session != null && session.originalStatus == 1) ? true : false;
            FinLog.d(TAG, "---session.transformType----:" + session.getSessionType());
            if (session.transformType != -1) {
                switch (session.transformType) {
                    case 0:
                        call_type = 1;
                        callLog.type = 12;
                        break;
                    case 1:
                        call_type = 2;
                        callLog.type = 22;
                        break;
                    case 2:
                        if (!group_call) {
                            call_type = 4;
                            callLog.type = 42;
                        } else {
                            call_type = 1;
                        }
                        break;
                    case 3:
                        if (!group_call) {
                            call_type = 5;
                            callLog.type = 41;
                        } else {
                            call_type = 2;
                            callLog.type = 22;
                        }
                        break;
                    default:
                        call_type = 1;
                        callLog.type = 12;
                        break;
                }
            } else {
                switch (mCallType) {
                    case 0:
                        call_type = 1;
                        callLog.type = 12;
                        break;
                    case 1:
                        call_type = 2;
                        callLog.type = 22;
                        break;
                    case 2:
                        if (!group_call) {
                            call_type = 4;
                            callLog.type = 42;
                        } else {
                            call_type = 1;
                        }
                        break;
                    case 3:
                        if (!group_call) {
                            call_type = 5;
                            callLog.type = 41;
                        } else {
                            call_type = 2;
                            callLog.type = 22;
                        }
                        break;
                    default:
                        call_type = 1;
                        callLog.type = 12;
                        break;
                }
            }
        } else if (session == null || session.isMissedCalls()) {
            if (session != null && session.isMissedCalls()) {
                switch (mCallType) {
                    case 0:
                        call_type = 1;
                        callLog.type = 13;
                        break;
                    case 1:
                        call_type = 2;
                        callLog.type = 23;
                        break;
                    case 2:
                        call_type = 4;
                        callLog.type = 13;
                        break;
                    case 3:
                        call_type = 5;
                        callLog.type = 23;
                        break;
                    default:
                        call_type = 1;
                        callLog.type = 13;
                        break;
                }
            }
        } else {
            // This branch is reached only for an answered incoming session, so group_call comes
            // out true and a single contact is logged.
            group_call = (session != null && session.isMissedCalls()) ? false : true;
            if (session.transformType != -1) {
                switch (session.transformType) {
                    case 0:
                        call_type = 1;
                        callLog.type = 11;
                        break;
                    case 1:
                        call_type = 2;
                        callLog.type = 21;
                        break;
                    case 2:
                        call_type = 4;
                        callLog.type = 42;
                        break;
                    case 3:
                        call_type = 5;
                        callLog.type = 41;
                        break;
                    default:
                        call_type = 1;
                        callLog.type = 11;
                        break;
                }
            } else {
                switch (mCallType) {
                    case 0:
                        call_type = 1;
                        callLog.type = 11;
                        break;
                    case 1:
                        call_type = 2;
                        callLog.type = 21;
                        break;
                    case 2:
                        call_type = 4;
                        callLog.type = 42;
                        break;
                    case 3:
                        call_type = 5;
                        callLog.type = 41;
                        break;
                    default:
                        call_type = 1;
                        callLog.type = 11;
                        break;
                }
            }
            if (session != null && session.isMissedCalls()) {
                if (call_type == 1) {
                    callLog.type = 13;
                } else {
                    callLog.type = 23;
                }
            }
        }

        // With no session, the type argument alone decides: 0 and 2 give log type 13, 1 and 3 give
        // 23, each with its own base type.
        if (session == null) {
            FinLog.d(TAG, "no session");
            switch (type) {
                case 0:
                    callLog.type = 13;
                    call_type = 1;
                    break;
                case 1:
                    callLog.type = 23;
                    call_type = 2;
                    break;
                case 2:
                    callLog.type = 13;
                    call_type = 4;
                    break;
                case 3:
                    callLog.type = 23;
                    call_type = 5;
                    break;
                default:
                    callLog.type = 13;
                    call_type = 1;
                    break;
            }
        }

        // Logs the first user only; with no contact row the session's phone number serves as both
        // number and name.
        if (group_call) {
            TUser user = RCSContactDataDAO.getContactByUserId(this.mContext.getContentResolver(), userList.get(0));
            if (user != null) {
                callLog.number = PhoneNumberUtil.format(user.getPhoneNumber());
                callLog.name = user.getDisplayName();
                callLog.user_id = String.valueOf(user.getUserId());
            } else {
                if (session != null) {
                    callLog.number = session.mToPhonenum;
                    callLog.name = session.mToPhonenum;
                }
            }

        } else {
            // Members are joined with underscores and the trailing underscore is cut. Example: ids
            // 5 and 9 where only 5 has a contact give user_id "5_9", a name of 5's display name
            // plus "_unknown", and a number of 5's phone alone.
            StringBuilder phones = new StringBuilder();
            StringBuilder name = new StringBuilder();
            StringBuilder user_ids = new StringBuilder();
            for (Long user_id : userList) {
                user_ids.append(String.valueOf(user_id)).append('_');
                TUser contact = RCSContactDataDAO.getContactByUserId(this.mContext.getContentResolver(), user_id);

                if (contact != null) {
                    phones.append(PhoneNumberUtil.format(contact.getPhoneNumber()));
                    phones.append('_');
                }

                String displayName = null;
                if (contact != null) {
                    displayName = contact.getDisplayName();
                }

                if (!TextUtils.isEmpty(displayName)) {
                    name.append(displayName);
                } else {
                    name.append("unknown");
                }
                name.append('_');
            }
            if (phones.length() > 0) {

                callLog.number = phones.substring(0, phones.length() - 1);
            }
            if (name.length() > 0) {
                callLog.name = name.substring(0, name.length() - 1);
            }
            if (user_ids.length() > 0) {
                callLog.user_id = user_ids.substring(0, user_ids.length() - 1);
            }
        }

        FinLog.d(TAG, "---------callLog.type--------------------" + callLog.type);
        callLog.date = System.currentTimeMillis();
        callLog.duration = duration;
        callLog.base_call_type = call_type;
        callLog.countryiso = "TeaTalk";
        callLog.is_read = is_read;


        mCallLogDao.insertCallLog(callLog);
    }

    /**
     * userId must not be empty. The video_call flag selects the multi-party call type and channel
     * type 2. Example: type 2 with video_call false sets mCallType 1, and type 1 with video_call
     * true sets 2. An audio call to this account's own id is ignored.
     */
    public void startCall(int type, boolean video_call, List<Long> userId, List<LinearLayout> video_windows, String phoneNumber) {

        Trace.T(" " + type + " " + video_call + " " + String.valueOf(userId.get(0)) + " " + phoneNumber);
        if (!video_call && userId.get(0) == RCSAppContext.getInstance().mAccount.userId) {
            return;
        }

        // mCalling makes a second outgoing call a no-op until the first one ends or connects.
        if (mCalling) {
            return;
        }
        mCalling = true;

        switch (type) {
            case 1:
            case 3:
                if (video_call) {
                    mCallType = 2;
                } else {
                    mCallType = 0;
                }
                break;
            case 2:
                if (video_call) {
                    mCallType = 3;
                } else {
                    mCallType = 1;
                }
                break;
            default:
                break;
        }


        RCSAppContext.getInstance().getBroadcast().sendBroadcast("NOTIFY_AV_UI_CONNECTING", 1048577);

        registerPhoneStateReceiver();

        registerHeadsetStateReceiver();
        initSpeaker();

        // The session starts with a null key; the server's key arrives later in
        // NOTIFY_AV_CREATE_SESSION.
        createSession(null, null, type, video_call ? 2 : 1, true);

        // Only type 2 passes video layouts up front.
        if (type == 2) {
            mCurrentAvSession.setVideoLayoutList(video_windows);
        }
        mCurrentAvSession.mInvitingList.clear();
        mCurrentAvSession.mInvitingList.addAll(userId);
        // mDefaultList keeps the original callees for the call log, while mInvitingList is
        // consumed by invite confirmations.
        mCurrentAvSession.mDefaultList.addAll(userId);
        // Only type 3 keeps the phone number, which later makes the invite go to a single target.
        if (type == 3) {
            mCurrentAvSession.mToPhonenum = phoneNumber;
        } else {
            mCurrentAvSession.mToPhonenum = null;
        }
        mCurrentAvSession.startTimeout();

        mRingtonePlaying = true;
        FinLog.d(TAG, "playRingtone-----------audio_video_connecting");


        // The reply comes back as NOTIFY_AV_CREATE_SESSION, handled at the top of onReceive.
        CinRequest request = RtmBroker.createSession(type, video_call);
        RCSAppContext.getInstance().getAidlManager().sendCinMessage(request);
    }

    public int getCurrentCallType() {
        Trace.T(mCallType);
        return mCallType;
    }

    public void setCurrentCallType(int type) {
        Trace.T(type);
        mCallType = type;
    }

    /**
     * A non-null key that matches no session does nothing. A null key falls back to the current
     * session, or does nothing if there is none. A call begun here is logged against mDefaultList,
     * a received one against the inviter.
     */
    public void finishCall(String sessionKey) {
        Trace.T(sessionKey);
        AvSession session = null;
        if (sessionKey != null) {
            session = getAvSessionByKey(sessionKey);
        }
        if (session == null) {
            if (sessionKey != null) {
                return;
            }
            session = mCurrentAvSession;
            if (session == null) {
                return;
            }
            sessionKey = session.GetSessionKey();
        }
        if (session != null) {
            int duration = (int) session.getTalkingTime();
            if (session.isCaller) {
                if (session.mDefaultList != null && session.mDefaultList.size() > 0) {
                    insertCallLog(session.mDefaultList, duration, sessionKey, mCallType, 0);
                }
            } else {
                ArrayList<Long> userList = new ArrayList<Long>();
                userList.add(session.inviterUserId);
                insertCallLog(userList, duration, sessionKey, mCallType, 0);
            }
            // Timers stop before the release, and state -1 marks the session as finished for any
            // reference still held, such as mCurrentAvSession.
            session.stopTimeout();
            session.stopTime();
            session.releaseSession();
            session.mState.setState(-1);

            removeAvSession(sessionKey);

            stopPlay();
            FinLog.d("CinClientRtmEventImpl", "stopPlay()");
            // Shared receivers and the speaker are released only when the last session is gone.
            if (mAvSessions == null || mAvSessions.size() < 1) {
                FinLog.i("CinClientRtmEventImpl", "releasResource()");
                releasResource();
            }
        }

    }

    /**
     * Also resets mCalling, mReceivingInvite and mMuted, so a later call starts from an idle
     * state.
     */
    public void releasResource() {
        Trace.T();
        unregisterPhoneStateRceiver();
        unregisterHeadsetStateRceiver();

        AudioSupport.finishSpeaker();
        sendChattingNotification();
        sendRequestNotification();

        mPhoneStateReceiver = null;
        mReceivingInvite = false;
        mCalling = false;
        mMuted = false;
    }

    /**
     * Registration is skipped while a receiver is held, so repeated calls from startCall,
     * startTalking and invites register once.
     */
    public void registerPhoneStateReceiver() {
        Trace.T();
        if (mPhoneStateReceiver == null) {
            mPhoneStateReceiver = PhoneStateReceiver.registePhoneStateReceiver(RCSAppContext.getInstance().getContext(), mPhoneStateListener);
        }
    }

    /**
     * The receiver field is nulled so the next registerPhoneStateReceiver registers again.
     */
    public void unregisterPhoneStateRceiver() {
        Trace.T();
        PhoneStateReceiver.unRegistPhoneStateReceiver(RCSAppContext.getInstance().getContext(), mPhoneStateReceiver);
        mPhoneStateReceiver = null;
    }

    public void registerHeadsetStateReceiver() {
        Trace.T();
        if (mHeadsetPlugReceiver == null) {
            mHeadsetPlugReceiver = HeadsetPlugReceiver.registeHeadsetPlugReceiver(RCSAppContext.getInstance().getContext(), mHeadsetStateListener);
        }
    }

    public void unregisterHeadsetStateRceiver() {
        Trace.T();
        HeadsetPlugReceiver.unRegistHeadsetPlugReceiver(RCSAppContext.getInstance().getContext(), mHeadsetPlugReceiver);
        mHeadsetPlugReceiver = null;
    }

    /**
     * Empty keys and unknown sessions are not busy; the current session also counts as busy while
     * this side is calling out.
     */
    public boolean isAvSessionBusy(String sessionKey) {
        if (TextUtils.isEmpty(sessionKey)) {
            Trace.T(sessionKey + " false");
            return false;
        }
        AvSession session = getAvSessionByKey(sessionKey);
        if (session != null) {
            if (session.mState.getState() == 3 || session.mState.getState() == 4) {
                Trace.T(sessionKey + " true");
                return true;
            } else if (session == mCurrentAvSession && mCalling) {
                Trace.T(sessionKey + " true");
                return true;
            } else {
                Trace.T(sessionKey + " false");
                return false;
            }
        }
        Trace.T(sessionKey + " false");
        return false;
    }

    /**
     * mCalling counts as busy even before the outgoing session has its server key.
     */
    public boolean isCurAvSessionBusy() {
        if (mCalling) {
            Trace.T("true");
            return true;
        }

        if (mCurrentAvSession != null && (mCurrentAvSession.mState.getState() == 3 || mCurrentAvSession.mState.getState() == 4)) {
            Trace.T("true");
            return true;
        }
        Trace.T("false");
        return false;
    }

    public boolean isReceiveInvite() {
        Trace.T("" + mReceivingInvite);
        return mReceivingInvite;
    }

    /**
     * getCameraNum returns -1 without a session, so the switch is skipped when there is no call.
     */
    public void switchCamera() {
        Trace.T();
        if (getCameraNum() > 1) {
            getCurrentAvSession().SwitchCamera();
        }

    }

    public void switchBigSmall(LinearLayout v) {
        showWindow(v.getId());
    }

    public boolean isConnected() {
        Trace.T(mCurrentAvSession == null ? "" + false : mCurrentAvSession.mState.isConnected() + "");
        return mCurrentAvSession == null ? false : mCurrentAvSession.mState.isConnected();
    }

    /**
     * Toggles the session's mute from this manager's own flag, which can differ from the session's
     * m_isMute that isMute reports.
     */
    public void mute() {
        if (getCurrentAvSession() == null) {
            Trace.T("null");
            return;
        }
        Trace.T();
        if (!mMuted) {
            getCurrentAvSession().SwitchMute(true);
        } else {
            getCurrentAvSession().SwitchMute(false);
        }
        mMuted = !mMuted;
    }

    public int getCameraNum() {
        if (getCurrentAvSession() == null) {
            return -1;
        }
        return getCurrentAvSession().GetCameraNum();
    }

    public boolean isMute() {
        if (getCurrentAvSession() != null) {
            return getCurrentAvSession().m_isMute;
        }
        return false;
    }

    /**
     * Only the video types 1 and 3 move their media to the background.
     */
    public void switchToBackground() {
        Trace.T();
        if ((mCallType == 1 || mCallType == 3) && getCurrentAvSession() != null) {
            getCurrentAvSession().SwitchToBackground();
        }
    }

    public void switchToReception(List<LinearLayout> list) {
        Trace.T();
        getCurrentAvSession().BringToForground(null, list);
    }

    /**
     * Returns the session's own list object, so changes by the caller change the session; the same
     * holds for the two getters below.
     */
    public List<Long> getSessionMemberList(String key) {
        AvSession session = getAvSessionByKey(key);
        if (session != null) {
            Trace.T(session.mMemberList);
            return session.mMemberList;
        }
        Trace.T("null");
        return null;
    }

    public List<Long> getSessionAddedList(String key) {
        AvSession session = getAvSessionByKey(key);
        if (session != null) {
            Trace.T(session.mAddedList);
            return session.mAddedList;
        }
        Trace.T("null");
        return null;
    }

    public List<Long> getSessionHoldOnList(String key) {
        AvSession session = getAvSessionByKey(key);
        if (session != null) {
            Trace.T(session.mHoldOnList);
            return session.mHoldOnList;
        }
        Trace.T("null");
        return null;
    }

    /**
     * Requires a current session and does nothing while the peer holds. The local flag flips at
     * once, and the server's NOTIFY_AV_KEEP_RESTORE_SESSION reply then runs keepSession or
     * restoreSession.
     */
    public void holdOn() {
        Trace.T();
        if (mCurrentAvSession.isPeerKeep()) {
            return;
        }

        if (mCurrentAvSession.mIsKeep) {
            RCSAppContext.getInstance().getAidlManager().sendCinMessage(RtmBroker.restoreSession(mCurrentAvSession.GetSessionKey()));
            mCurrentAvSession.mIsKeep = false;
        } else {
            RCSAppContext.getInstance().getAidlManager().sendCinMessage(RtmBroker.keepSession(mCurrentAvSession.GetSessionKey()));
            mCurrentAvSession.mIsKeep = true;
        }
    }

    public boolean isCurAvSessionHoldOn() {

        if (mCurrentAvSession != null) {
            return mCurrentAvSession.isPeerKeep() || mCurrentAvSession.mIsKeep;
        }
        return false;
    }

    /**
     * Holds the current session and restores the target on the server; the local current session
     * changes only if the target key is known.
     */
    public void swapSession(String key) {
        Trace.T(key);
        RCSAppContext.getInstance().getAidlManager().sendCinMessage(RtmBroker.keepSession(mCurrentAvSession.GetSessionKey()));
        RCSAppContext.getInstance().getAidlManager().sendCinMessage(RtmBroker.restoreSession(key));

        AvSession session = getAvSessionByKey(key);
        if (session != null) {
            mCurrentAvSession = session;
            RCSAppContext.getInstance().getBroadcast().sendBroadcast("NOTIFY_AV_SWAP_SESSION", 1048577);
        }
    }

    /**
     * Needs at least two sessions and ends whichever of the first two is not current. Its joined
     * list is captured before hangUpAndRelease removes it, then sent to the UI with the remaining
     * session as current. mAddedList must be an ArrayList for the cast.
     */
    public void mergeSession() {
        Trace.T();
        AvSession needHangUpSession;
        if (mCurrentAvSession.GetSessionKey().equals(mAvSessions.get(0).GetSessionKey())) {
            needHangUpSession = mAvSessions.get(1);
        } else {
            needHangUpSession = mAvSessions.get(0);
        }
        ArrayList<Long> userList = (ArrayList<Long>) needHangUpSession.mAddedList;


        hangUpAndRelease(needHangUpSession.GetSessionKey());

        mCurrentAvSession = mAvSessions.get(0);
        Bundle b = new Bundle();
        b.putSerializable("data_id_list", userList);
        RCSAppContext.getInstance().getBroadcast().sendBroadcast("NOTIFY_AV_MERGE_SESSION", 1048577, b);

    }


    /**
     * A non-current session with more than one member and status 1 becomes status 2, with type 2
     * or 3 chosen by session type. The current one moves from type 0 to 2 or 1 to 3 once it has
     * more than one member; an already multi-party type only refreshes the UI.
     */
    private void upgradeToMultiParty(AvSession session) {
        Trace.T(session);
        if (session != mCurrentAvSession) {
            if (session.mMemberList.size() > 1 && session.getSessionStatus() == 1) {
                session.setSessionStatus(2);
                sendCallTypeNotification(session.getSessionType() == 1 ? 2 : 3);
            }
        } else {
            switch (mCallType) {
                case 0:
                    if (session.mMemberList.size() > 1) {
                        mCallType = 2;
                        session.setSessionStatus(2);
                        RCSAppContext.getInstance().getBroadcast().sendBroadcast("NOTIFY_AV_UI_SWITCH_TO_MULTI", 1048577);
                        sendCallTypeNotification(mCallType);
                    }
                    break;
                case 1:
                    if (session.mMemberList.size() > 1) {
                        mCallType = 3;
                        session.setSessionStatus(2);
                        RCSAppContext.getInstance().getBroadcast().sendBroadcast("NOTIFY_AV_UI_SWITCH_TO_MULTI", 1048577);
                        sendCallTypeNotification(mCallType);
                    }
                    break;
                default:
                    RCSAppContext.getInstance().getBroadcast().sendBroadcast("NOTIFY_AV_UI_GET_SESSION_INFO", 1048577);
                    break;
            }
        }
    }

    /**
     * The base-class flag keeps the receiver from being registered twice.
     */
    @Override
    public void onRegisterReceiver() {
        Trace.T();
        if (!isRegisterReceiver()) {
            setRegisterReceiver(true);
            registerBroadcastReceivers();
        }
    }

    /**
     * Unregisters without checking the flag, so it runs only after a registration.
     */
    @Override
    public void onUnRegisterReceiver() {
        Trace.T();
        setRegisterReceiver(false);
        RCSAppContext.getInstance().getBroadcast().unregisterReceiver(mReceiver);
    }

    private void cancelInvitation(long user_id, boolean isForce) {
        return;
    }

    private void showWindow(int layoutId) {
        return;
    }

    /**
     * send_out true ends an unanswered outgoing call, unless a multi-party call already has
     * someone joined, in which case only the pending invites are dropped. send_out false refuses
     * the incoming invite.
     */
    private AvSession.TimeOutListener mTimeOutListener = new AvSession.TimeOutListener() {

        @Override
        public void onTimeoutListener(String sessionKey, boolean send_out) {
            long send_id = 0;
            AvSession session = getAvSessionByKey(sessionKey);

            Trace.T(sessionKey + " " + send_out);
            // Computed before any teardown because finishCall and removeAvSession may reassign
            // mCurrentAvSession.
            final boolean isCurrent = session == mCurrentAvSession;

            if (send_out) {
                if (session != null) {
                    if (session.getSessionStatus() == 2) {
                        session.mInvitingList.clear();
                        if (session.mAddedList.size() > 0) {
                            RCSAppContext.getInstance().getBroadcast().sendBroadcast("NOTIFY_AV_GET_SESSION_INFO", 1048577);
                            return;
                        }
                        hangUpAndRelease(sessionKey);
                        if (isCurrent) {
                            RCSAppContext.getInstance().getBroadcast().sendBroadcast("NOTIFY_AV_UI_TIMEOUT", 1048577);
                        }

                    } else {
                        if (session.mInvitingList.size() > 0) {
                            send_id = session.mInvitingList.get(0);
                        } else {
                            if (session.mMemberList.size() > 0) {
                                send_id = session.mMemberList.get(0);
                            }
                        }


                        cancelInvitation(send_id, true);
                        hangUpAndRelease(sessionKey);
                        if (isCurrent) {
                            RCSAppContext.getInstance().getBroadcast().sendBroadcast("NOTIFY_AV_UI_TIMEOUT", 1048577);
                        }

                    }
                }
            } else {
                refuse(sessionKey);

                if (isCurrent) {
                    RCSAppContext.getInstance().getBroadcast().sendBroadcast("NOTIFY_AV_UI_TIMEOUT", 1048577);
                }
            }
        }

    };

    /**
     * A native outgoing call or an incoming ring drops an AV call that is still being placed or
     * ringing. Going off-hook does the same and then asks the server to hold the current session;
     * going idle asks it to restore a held one.
     */
    private PhoneStateReceiver.PhoneStateListener mPhoneStateListener = new PhoneStateReceiver.PhoneStateListener() {

        @Override
        public void onOutgoingCall() {
            Trace.T();
            FinLog.d(TAG, "----------onOutgoingCall------");
            if (!mCalling && !mReceivingInvite) {
                return;
            }
            String key = null;

            if (mCurrentAvSession != null) {
                FinLog.d(TAG, "----------mCurrentAvSession---outgoingccc---");
                key = mCurrentAvSession.GetSessionKey();
            }

            RCSAppContext.getInstance().getBroadcast().sendBroadcast("NOTIFY_AV_UI_HANG_UP", 1048577);
            hangUpAndRelease(key);
        }

        @Override
        public void onIncomingRing() {
            Trace.T();
            FinLog.d(TAG, "----------onIncomingRing------");
            if (!mCalling && !mReceivingInvite) {
                return;
            }
            String key = null;
            if (mCurrentAvSession != null) {
                key = mCurrentAvSession.GetSessionKey();
            }

            RCSAppContext.getInstance().getBroadcast().sendBroadcast("NOTIFY_AV_UI_HANG_UP", 1048577);
            hangUpAndRelease(key);
        }

        @Override
        public void onIncomingOffHook() {
            Trace.T();
            FinLog.d(TAG, "----------onIncomingOffHook------");
            if (mCalling || mReceivingInvite) {
                String key = null;

                if (mCurrentAvSession != null) {
                    key = mCurrentAvSession.GetSessionKey();
                }

                RCSAppContext.getInstance().getBroadcast().sendBroadcast("NOTIFY_AV_UI_HANG_UP", 1048577);
                hangUpAndRelease(key);
            }
            if (mCurrentAvSession != null) {
                if (!mCurrentAvSession.mIsKeep) {
                    RCSAppContext.getInstance().getAidlManager().sendCinMessage(RtmBroker.keepSession(mCurrentAvSession.GetSessionKey()));
                }
            }
        }

        @Override
        public void onIncomingIdle() {
            Trace.T();
            FinLog.d(TAG, "----------onIncomingIdle------");
            if (mCurrentAvSession != null && mCurrentAvSession.mIsKeep) {
                RCSAppContext.getInstance().getAidlManager().sendCinMessage(RtmBroker.restoreSession(mCurrentAvSession.GetSessionKey()));
            }
        }

    };

    /**
     * On plug the speaker state is saved and audio moves to the earpiece. On unplug the speaker
     * comes back for video types or if it was on before the plug.
     */
    private HeadsetPlugReceiver.HeadsetStateListener mHeadsetStateListener = new HeadsetPlugReceiver.HeadsetStateListener() {

        @Override
        public void onHeadsetPlug() {
            Trace.T();
            mHeadsetPlugReceiver.setSpeakerOnBeforePlug(AudioSupport.isHandsfree());
            AudioSupport.speakOnFalse();
            RCSAppContext.getInstance().getBroadcast().sendBroadcast("NOTIFY_AV_UI_HEADSET_PULG_CHANGE", 1048577);
        }

        @Override
        public void onHeadsetUnplug() {
            Trace.T();
            if (mCallType == 1 || mCallType == 3 || mHeadsetPlugReceiver.isSpeakerOnBeforePlug()) {
                AudioSupport.speakOnTrue();
            }
            RCSAppContext.getInstance().getBroadcast().sendBroadcast("NOTIFY_AV_UI_HEADSET_PULG_CHANGE", 1048577);
        }

    };
}
