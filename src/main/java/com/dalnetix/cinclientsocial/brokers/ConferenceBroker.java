/*
 * Builds conference requests through static factory methods and turns the server's replies into
 * calls on a ConferenceBrokerListener. Each factory passes a method byte and one of the EVENT_
 * constants to getRequest, then adds numbered headers. Create, close-and-delete, append, show,
 * lock, mute and kick use method byte 80. Enter, voice call, ACK and close-without-delete use
 * method byte 81. The two overridden handlers switch on the event that getEvent reports for the
 * finished transaction and call the matching listener method. Enter and close-without-delete each
 * share one event between a conference mode and a voice mode, told apart by header 10 being 0 or
 * 1.
 */
package com.dalnetix.cinclientsocial.brokers;

import com.dalnetix.cinclientsocial.entity.ConfInfoEntity;
import com.dalnetix.cinclientsocial.entity.ConfUserInfoEntity;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.dalnetix.cintransaction.cinmessage.CinResponse;
import com.dalnetix.cinclient.CinHelper;

import java.util.ArrayList;

public class ConferenceBroker extends BaseBroker {

    /**
     * Callbacks the two response handlers deliver to; _listener is cast to this interface in every
     * branch, so the object it holds must implement it or the cast throws ClassCastException.
     */
    public interface ConferenceBrokerListener extends BaseBrokerListener {
        void onCreateConfOk(CinTransaction trans, long confId, String confObj);

        void onCreateConfFailed(CinTransaction trans);

        void onConfCloseAndDeleteOk(CinTransaction trans);

        void onConfCloseAndDeleteFailed(CinTransaction trans, String errorMsg);

        void onAttendeeAppendOk(CinTransaction trans);

        void onAttendeeAppendFailed(CinTransaction trans, String errorMsg);

        void onConfShowOk(CinTransaction trans, ConfInfoEntity confInfo, ArrayList<ConfUserInfoEntity> listAttendee);

        void onConfShowFailed(CinTransaction trans, String errorMsg);

        void onEnterConfOk(CinTransaction trans, long confId, long respCallerId, String respConfObj);

        void onEnterConfFailed(CinTransaction trans, long confId, long reqCallerId);

        void onConfLockOk(CinTransaction trans);

        void onConfLockFailed(CinTransaction trans, String errorMsg);

        void onAttendeeMuteOk(CinTransaction trans);

        void onAttendeeMuteFailed(CinTransaction trans, String errorMsg);

        void onAttendeeKickOk(CinTransaction trans);

        void onAttendeeKickFailed(CinTransaction trans, String errorMsg);

        void onConfCloseAndNotDeleteOk(CinTransaction trans, long confId, long callerId);

        void onConfCloseAndNotDeleteFailed(CinTransaction trans, long confId, long callerId);

        /**
         * Reached for the voice mode of EVENT_ENTER_CONF, where respCallerId is read from response
         * header 2 as a string rather than as the long that onEnterConfOk receives.
         */
        void onVoipCallOk(CinTransaction trans, long confId, String respCallerId, String respConfObj);

        void onVoipCallOkFailed(CinTransaction trans, long confId, String reqCallerId);

        void onVoipByeOk(CinTransaction trans, String respCallerId);

        void onVoipByeFailed(CinTransaction trans, String reqCallerId);
    }

    /**
     * Event codes passed to getRequest and read back through getEvent to pick a handler branch;
     * EVENT_ACK_OK has no case in either handler, so an ACK's reply produces no listener call.
     */
    public static final byte EVENT_CREATE_CONF = 1;
    public static final byte EVENT_CONF_CLOSE_AND_DELETE = 2;
    public static final byte EVENT_ATTENDEE_APPEND = 3;
    public static final byte EVENT_CONF_SHOW = 4;
    public static final byte EVENT_CONF_LOCK = 5;
    public static final byte EVENT_ATTENDEE_MUTE = 6;
    public static final byte EVENT_ATTENDEE_KICK = 7;
    public static final byte EVENT_ENTER_CONF = 16;
    public static final byte EVENT_ACK_OK = 19;
    public static final byte EVENT_CONF_CLOSE_AND_NOT_DELETE = 20;

    public static final byte TYPE_CONVOKING = 1;
    /**
     * Values meant for header 19 of confLock and attendeeMute; both pairs use 1 and 2, not 1 and
     * 0.
     */
    public static final byte LOCK_STATUS_LOCK = 1;
    public static final byte LOCK_STATUS_UNLOCK = 2;
    public static final byte MUTE_STATUS_MUTE = 1;
    public static final byte MUTE_STATUS_NOT_MUTE = 2;
    public static String KEYUUID = "";

    /**
     * Header 1 carries the creator and each attendee adds its own header 22 in list order, so two
     * attendees give three headers; an empty list sends only the creator, and a null list throws
     * NullPointerException in the for-each.
     */
    public static CinRequest createConf(long creator, ArrayList<Long> attendees) {
        CinRequest request = getRequest((byte) 80, EVENT_CREATE_CONF);
        addHeader(request, (byte) 1, creator);
        for (Long attendee : attendees) {
            addHeader(request, (byte) 22, attendee);
        }
        return request;
    }

    /**
     * Header 1 holds the conference id and header 18 the caller id, the same pair attendeeAppend,
     * confShow and confLock send; mute and kick put the caller id in header 2 instead.
     */
    public static CinRequest confCloseAndDelete(long confId, long callId) {
        CinRequest request = getRequest((byte) 80, EVENT_CONF_CLOSE_AND_DELETE);
        addHeader(request, (byte) 1, confId);
        addHeader(request, (byte) 18, callId);
        return request;
    }

    /**
     * Same layout as confCloseAndDelete plus one header 22 per attendee, the header createConf
     * also uses for its attendee list.
     */
    public static CinRequest attendeeAppend(long confId, long callId, ArrayList<Long> attendees) {
        CinRequest request = getRequest((byte) 80, EVENT_ATTENDEE_APPEND);
        addHeader(request, (byte) 1, confId);
        addHeader(request, (byte) 18, callId);
        for (Long attendee : attendees) {
            addHeader(request, (byte) 22, attendee);
        }
        return request;
    }

    /**
     * @param type 需要获取关联表的内容选择
     */
    public static CinRequest confShow(long confId, long callId, int type) {
        // type is sent in header 10 as an int; the bodies of the reply are unpacked by the
        // EVENT_CONF_SHOW branch of onResponseOk.
        CinRequest request = getRequest((byte) 80, EVENT_CONF_SHOW);
        addHeader(request, (byte) 1, confId);
        addHeader(request, (byte) 18, callId);
        addHeader(request, (byte) 10, type);
        return request;
    }

    @Override
    public void onResponseOk(CinTransaction trans, CinResponse cinResp) {
        long confId;
        long callId;
        String str = "";
        // Events with no case here, such as EVENT_ACK_OK, leave the switch without any callback.
        switch (getEvent(trans)) {
            case EVENT_CREATE_CONF:
                // The new conference id is read from response header 18 directly, so that header
                // has to be present; the conference object string from header 11 falls back to str
                // when the header is missing.
                confId = cinResp.getHeader((byte) 18).getInt64();
                String confObj = cinResp.getHeader((byte) 11) != null ? cinResp.getHeader((byte) 11).getString() : str;
                ((ConferenceBrokerListener) _listener).onCreateConfOk(trans, confId, confObj);
                break;
            case EVENT_CONF_CLOSE_AND_DELETE:
                ((ConferenceBrokerListener) _listener).onConfCloseAndDeleteOk(trans);
                break;
            case EVENT_ATTENDEE_APPEND:
                ((ConferenceBrokerListener) _listener).onAttendeeAppendOk(trans);
                break;
            case EVENT_CONF_SHOW:
                ConfInfoEntity confInfo = new ConfInfoEntity();
                ArrayList<ConfUserInfoEntity> listAttendee = new ArrayList<ConfUserInfoEntity>();
                // With no body in the reply the listener still gets onConfShowOk, carrying a fresh
                // ConfInfoEntity and an empty attendee list.
                if (cinResp.getBody() != null) {
                    ArrayList<CinBody> bodys = cinResp.getBodys();
                    int i = 0;
                    // the first body holds the conference info, the following ones the attendees
                    for (CinBody body : bodys) {
                        if (i == 0) {
                            confInfo.parseFromMsg(CinHelper.parseMsgFromBody(body));
                        } else {
                            // Each later body is itself a message whose own bodies hold one
                            // attendee each, so with bodies [info, A, B] where A has two
                            // sub-bodies and B one, listAttendee ends with three entries in that
                            // order.
                            CinMessage msgUserInfos = CinHelper.parseMsgFromBody(body);
                            ArrayList<CinBody> subBodys = msgUserInfos.getBodys();
                            for (CinBody subBody : subBodys) {
                                CinMessage msgUserInfo = CinHelper.parseMsgFromBody(subBody);
                                ConfUserInfoEntity userInfo = new ConfUserInfoEntity();
                                userInfo.parseFromMsg(msgUserInfo);
                                listAttendee.add(userInfo);
                            }
                        }
                        i++;
                    }
                }
                ((ConferenceBrokerListener) _listener).onConfShowOk(trans, confInfo, listAttendee);
                break;
            case EVENT_ENTER_CONF:
                // The mode comes from response header 10: a value of 1 takes the voice-call path,
                // while any other value or a missing header takes the conference path; onRespNotOk
                // reads header 10 from the request instead.
                CinHeader header = cinResp.getHeader((byte) 10);
                if (header != null && header.getInt64() == 1) {
                    confId = cinResp.getHeader((byte) 1).getInt64();
                    // Headers 1 and 2 are read without a null check in both branches; header 2 is
                    // read as a string here and as a 64-bit number in the conference branch.
                    String strName = cinResp.getHeader((byte) 2).getString();
                    // The header with type -1 is optional, and str is passed when it is absent.
                    String respConfObj = cinResp.getHeader((byte) -1) != null ? cinResp.getHeader((byte) -1).getString() : str;
                    ((ConferenceBrokerListener) _listener).onVoipCallOk(trans, confId, strName, respConfObj);
                } else {
                    confId = cinResp.getHeader((byte) 1).getInt64();
                    callId = cinResp.getHeader((byte) 2).getInt64();
                    String strName = cinResp.getHeader((byte) -1) != null ? cinResp.getHeader((byte) -1).getString() : str;
                    ((ConferenceBrokerListener) _listener).onEnterConfOk(trans, confId, callId, strName);
                }
                break;
            case EVENT_CONF_LOCK:
                ((ConferenceBrokerListener) _listener).onConfLockOk(trans);
                break;
            case EVENT_ATTENDEE_MUTE:
                ((ConferenceBrokerListener) _listener).onAttendeeMuteOk(trans);
                break;
            case EVENT_ATTENDEE_KICK:
                ((ConferenceBrokerListener) _listener).onAttendeeKickOk(trans);
                break;
            case EVENT_CONF_CLOSE_AND_NOT_DELETE:
                // Unlike EVENT_ENTER_CONF, the mode for this event is taken from the request's
                // header 10, which voipClose sets to 1 and confCloseAndNotDelete to 0.
                header = trans.request().getHeader((byte) 10);
                if (header != null && header.getInt64() == 1) {
                    // Voice mode reports the caller string that voipClose put in request header 2,
                    // not anything from the response.
                    callId = getLong(trans.request(), (byte) 1);
                    ((ConferenceBrokerListener) _listener).onVoipByeOk(trans, getString(trans.request(), (byte) 2));
                } else {
                    // Conference mode instead reads both ids from response headers 1 and 2, each
                    // of which has to be present.
                    callId = cinResp.getHeader((byte) 1).getInt64();
                    long callId1 = cinResp.getHeader((byte) 2).getInt64();
                    ((ConferenceBrokerListener) _listener).onConfCloseAndNotDeleteOk(trans, callId, callId1);
                }
                break;
        }
    }

    @Override
    public void onRespNotOk(byte code, CinTransaction trans) {
        // The ids passed to the enter and close failure callbacks come from the request that was
        // sent; code is not read by any branch.
        long callId = 0;
        long callId1 = 0;
        switch (getEvent(trans)) {
            // Create, enter and close-without-delete failures carry no error text, while the other
            // events pass getErrMsg(trans).
            case EVENT_CREATE_CONF:
                ((ConferenceBrokerListener) _listener).onCreateConfFailed(trans);
                break;
            case EVENT_CONF_CLOSE_AND_DELETE:
                ((ConferenceBrokerListener) _listener).onConfCloseAndDeleteFailed(trans, getErrMsg(trans));
                break;
            case EVENT_ATTENDEE_APPEND:
                ((ConferenceBrokerListener) _listener).onAttendeeAppendFailed(trans, getErrMsg(trans));
                break;
            case EVENT_CONF_SHOW:
                ((ConferenceBrokerListener) _listener).onConfShowFailed(trans, getErrMsg(trans));
                break;
            case EVENT_ENTER_CONF:
                // The mode is read from request header 10, as written by enterConf (0) or voipCall
                // (1).
                CinHeader header = trans.request().getHeader((byte) 10);
                if (header != null && header.getInt64() == 1) {
                    // In voice mode request header 2 holds voipCall's phone string, so it is read
                    // with getString; the conference branch reads the same header as a long.
                    callId = getLong(trans.request(), (byte) 1);
                    String strName = getString(trans.request(), (byte) 2);
                    ((ConferenceBrokerListener) _listener).onVoipCallOkFailed(trans, callId, strName);
                } else {
                    callId = getLong(trans.request(), (byte) 1);
                    callId1 = getLong(trans.request(), (byte) 2);
                    ((ConferenceBrokerListener) _listener).onEnterConfFailed(trans, callId, callId1);
                }
                break;
            case EVENT_CONF_LOCK:
                ((ConferenceBrokerListener) _listener).onConfLockFailed(trans, getErrMsg(trans));
                break;
            case EVENT_ATTENDEE_MUTE:
                ((ConferenceBrokerListener) _listener).onAttendeeMuteFailed(trans, getErrMsg(trans));
                break;
            case EVENT_ATTENDEE_KICK:
                ((ConferenceBrokerListener) _listener).onAttendeeKickFailed(trans, getErrMsg(trans));
                break;
            case EVENT_CONF_CLOSE_AND_NOT_DELETE:
                // Same request-side mode split as for EVENT_ENTER_CONF, with voipClose writing 1
                // and confCloseAndNotDelete writing 0.
                header = trans.request().getHeader((byte) 10);
                if (header != null && header.getInt64() == 1) {
                    callId = getLong(trans.request(), (byte) 1);
                    String strName = getString(trans.request(), (byte) 2);
                    ((ConferenceBrokerListener) _listener).onVoipByeFailed(trans, strName);
                } else {
                    callId = getLong(trans.request(), (byte) 1);
                    callId1 = getLong(trans.request(), (byte) 2);
                    ((ConferenceBrokerListener) _listener).onConfCloseAndNotDeleteFailed(trans, callId, callId1);
                }
                break;
        }
    }

    /**
     * @param status 取值： LOCK_STATUS_LOCK：会议锁定。 LOCK_STATUS_UNLOCK：会议解锁。
     */
    public static CinRequest confLock(long confId, long callId, int status) {
        // status goes into header 19 unchecked; any int is sent as given.
        CinRequest request = getRequest((byte) 80, EVENT_CONF_LOCK);
        addHeader(request, (byte) 1, confId);
        addHeader(request, (byte) 18, callId);
        addHeader(request, (byte) 19, status);
        return request;
    }


    /**
     * Here the caller id moves to header 2, header 18 carries confMute as a long, and mute, meant
     * to be one of the MUTE_STATUS_ values, goes in header 19.
     */
    public static CinRequest attendeeMute(long confId, long callId, long confMute, int mute) {
        CinRequest request = getRequest((byte) 80, EVENT_ATTENDEE_MUTE);
        addHeader(request, (byte) 1, confId);
        addHeader(request, (byte) 2, callId);
        addHeader(request, (byte) 18, confMute);
        addHeader(request, (byte) 19, mute);
        return request;
    }

    /**
     * Kick uses the mute layout, with the caller in header 2 and attendeeId in header 18, but
     * sends no header 19.
     */
    public static CinRequest attendeeKick(long confId, long callId, long attendeeId) {
        CinRequest request = getRequest((byte) 80, EVENT_ATTENDEE_KICK);
        addHeader(request, (byte) 1, confId);
        addHeader(request, (byte) 2, callId);
        addHeader(request, (byte) 18, attendeeId);
        return request;
    }

    /**
     * enterConf and voipCall share method 81 and EVENT_ENTER_CONF, so header 10 set to 0 here is
     * what routes the reply to onEnterConfOk or onEnterConfFailed; header 2 carries callId as a
     * number and header 18 the phone string.
     */
    public static CinRequest enterConf(long confId, long callId, String phone, String name) {
        CinRequest request = getRequest((byte) 81, EVENT_ENTER_CONF);
        addHeader(request, (byte) 1, confId);
        addHeader(request, (byte) 2, callId);
        addHeader(request, (byte) 18, phone);
        //用户名
        addHeader(request, (byte) 7, name);
        //标识会议模式
        addHeader(request, (byte) 10, 0L);
        return request;
    }

    /**
     * VOIP 语音呼叫
     */
    public static CinRequest voipCall(long confId, String ownPhone, String pwd, String name) {
        // Voice version of enterConf: header 2 holds the phone as text, header 18 holds pwd, and
        // header 10 set to 1 selects onVoipCallOk or onVoipCallOkFailed.
        CinRequest request = getRequest((byte) 81, EVENT_ENTER_CONF);
        addHeader(request, (byte) 1, confId);
        //自己的电话号码
        addHeader(request, (byte) 2, ownPhone);
        //密码
        addHeader(request, (byte) 18, pwd);
        //用户名
        addHeader(request, (byte) 7, name);
        //标识会议模式
        addHeader(request, (byte) 10, 1L);
        return request;
    }

    /**
     * 发送 ACK 消息
     */
    public static CinRequest ACKOk(long confId, long callId, String strReport) {
        // ACK requests use EVENT_ACK_OK, which neither handler switches on, so their replies reach
        // no listener method.
        CinRequest request = getRequest((byte) 81, EVENT_ACK_OK);
        addHeader(request, (byte) 1, confId);
        addHeader(request, (byte) 2, callId);
        addHeader(request, (byte) 18, strReport);
        addHeader(request, (byte) 10, 0L);
        return request;
    }

    /**
     * 语音 ACK 发送消息
     */
    public static CinRequest VoipACKOk(long confId, String ownPhone, String strReport) {
        // Same fields as ACKOk, but with a phone string in header 2 and header 10 set to 1; header
        // 10 is added before header 18 here, the reverse of ACKOk.
        CinRequest request = getRequest((byte) 81, EVENT_ACK_OK);
        addHeader(request, (byte) 1, confId);
        addHeader(request, (byte) 2, ownPhone);
        addHeader(request, (byte) 10, 1L);
        addHeader(request, (byte) 18, strReport);
        return request;
    }

    /**
     * 会议关闭不删除会议
     */
    public static CinRequest confCloseAndNotDelete(long confId, long ownUserId, String sessionCode) {
        // Header 10 set to 0 routes the reply to onConfCloseAndNotDeleteOk or
        // onConfCloseAndNotDeleteFailed, whereas voipClose sends 1 for the bye callbacks.
        CinRequest request = getRequest((byte) 81, EVENT_CONF_CLOSE_AND_NOT_DELETE);
        addHeader(request, (byte) 1, confId);
        addHeader(request, (byte) 2, ownUserId);
        addHeader(request, (byte) 18, sessionCode);
        //标识模式
        addHeader(request, (byte) 10, 0L);
        return request;
    }

    /**
     * 语音会议关闭不删除
     */
    public static CinRequest voipClose(long confId, String ownUserId, String sessionCode) {
        // ownUserId is a String here, so request header 2 holds text, which the voice-mode
        // branches read back with getString for onVoipByeOk or onVoipByeFailed.
        CinRequest request = getRequest((byte) 81, EVENT_CONF_CLOSE_AND_NOT_DELETE);
        addHeader(request, (byte) 1, confId);
        addHeader(request, (byte) 2, ownUserId);
        addHeader(request, (byte) 18, sessionCode);
        //标识模式
        addHeader(request, (byte) 10, 1L);
        return request;
    }


}
