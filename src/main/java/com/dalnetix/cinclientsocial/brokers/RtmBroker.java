/*
 * Builds method-28 requests for real-time media sessions and turns their replies into RtmListener
 * callbacks. Each static builder picks an event number with getRequest: 1 create, 2 invite, 3
 * quit, 4 info, 5 and 6 switch negotiation, 7 enter, 8 show apply, 9 keep or restore, 10 switch
 * device, 11 video quality, 12 package count, 13 busy and 80 media receive. Every builder except
 * createSession puts the session id into header 18 as bytes. The reply handlers switch on the
 * event and read the session id back from the original request's header 18 as a hex string. Where
 * a builder encoded a choice in header 10, the handlers recover it as a boolean; events 13 and 80
 * fall to the default case and produce no callback.
 */
package com.dalnetix.cinclientsocial.brokers;

import com.dalnetix.cinclientsocial.entity.RtmUserInfo;
import com.dalnetix.cinclientsocial.entity.VideoQuality;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.dalnetix.cintransaction.cinmessage.CinResponse;
import com.dalnetix.cinclient.CinHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * _listener must implement RtmListener, because both reply handlers cast it on every call.
 */
public class RtmBroker extends BaseBroker {

    /**
     * 创建Session
     *
     * @param type type
     * @param mode mode
     * @return CinRequest包
     */
    public static CinRequest createSession(int type, boolean mode) {

        // Header 19 is 2 when mode is true and 1 when it is false; the int overload below sends
        // its value unchanged, so passing 1 or 2 there matches false or true here.
        CinRequest request = getRequest((byte) 28, 1L);

        addHeader(request, (byte) 10, type);

        addHeader(request, (byte) 19,
                mode ? 2L : 1L);
        return request;

    }

    /**
     * Same request as the boolean overload, except that mode is copied into header 19 as given,
     * with no mapping.
     */
    public static CinRequest createSession(int type, int mode) {

        CinRequest request = getRequest((byte) 28, 1L);

        addHeader(request, (byte) 10, type);

        addHeader(request, (byte) 19, mode);
        return request;
    }

    /**
     * 邀请
     *
     * @param sessionId
     * @param sessionNum
     * @param toNum
     * @param devcount
     * @param callerlist
     * @return CinRequest包
     */
    public static CinRequest invite(String sessionId, long sessionNum,
                                    String toNum, String devcount, List<Long> callerlist) {
        // Header 18 holds the session id as bytes from CinHelper.toByteArray; the reply handlers
        // read it back from this request with getHexString and pass that string to every callback.
        CinRequest invReq = getRequest((byte) 28, 2L);

        addHeader(invReq, (byte) 1, sessionNum);
        addHeader(invReq, (byte) 11, toNum);
        addHeader(invReq, (byte) 23, devcount);

        addHeader(invReq, (byte) 18,
                CinHelper.toByteArray(sessionId));

        // Each caller id becomes its own header 22, so the header repeats once per entry; an empty
        // list adds none, and a null list throws in the loop.
        for (Long l : callerlist) {
            addHeader(invReq, (byte) 22, l);
        }
        return invReq;
    }

    /**
     * 邀请
     *
     * @param sessionId   sessionId
     * @param sessionNum  sessionNum
     * @param toNum       toNum
     * @param devcount    devcount
     * @param caller      caller
     * @param receiveName receiveName
     * @return CinRequest包
     */
    public static CinRequest invite(String sessionId, long sessionNum,
                                    String toNum, String devcount, String caller, Long receiveName) {
        // Single-receiver form: caller goes in header 2 as text and receiveName as one header 22,
        // where the list form repeats header 22.
        CinRequest invReq = getRequest((byte) 28, 2L);

        addHeader(invReq, (byte) 1, sessionNum);
        addHeader(invReq, (byte) 11, toNum);
        addHeader(invReq, (byte) 23, devcount);

        addHeader(invReq, (byte) 18,
                CinHelper.toByteArray(sessionId));
        addHeader(invReq, (byte) 2, caller);
        addHeader(invReq, (byte) 22, receiveName);

        return invReq;
    }

    /**
     * 挂断
     *
     * @param sessionId
     * @param iscancel  true 是退出会话 false是会话断开
     * @return CinRequest包
     */
    public static CinRequest quitSession(String sessionId, boolean iscancel) {
        CinRequest quit = getRequest((byte) 28, 3L);
        addHeader(quit, (byte) 18,
                CinHelper.toByteArray(sessionId));
        // Header 10 is 1 to quit the session and 0 for a disconnect; the event-3 callbacks do not
        // report which one was sent.
        if (iscancel) {
            addHeader(quit, (byte) 10,
                    1L);
        } else {
            addHeader(quit, (byte) 10,
                    0L);
        }
        return quit;
    }

    /**
     * 获取Session信息
     *
     * @param sessionId
     * @return CinRequest包
     */
    public static CinRequest getSessionInfo(String sessionId) {
        CinRequest request = getRequest((byte) 28, 4L);

        addHeader(request, (byte) 18,
                CinHelper.toByteArray(sessionId));
        return request;
    }

    /**
     * 切换协商
     *
     * @param sessionId 会话id
     * @param mode      true视频 false语音
     * @return CinRequest包
     */
    public static CinRequest switchNegotiate(String sessionId, boolean mode) {
        CinRequest request = getRequest((byte) 28, 5L);
        addHeader(request, (byte) 18,
                CinHelper.toByteArray(sessionId));
        // Video is 1 and voice is 2; both reply handlers compare header 10 with 1, so isVideo in
        // the callback is true exactly when video was requested.
        addHeader(request, (byte) 10,
                mode ? 1L : 2L);
        return request;
    }

    /**
     * 切换协商的回复
     *
     * @param sessionId   会话id
     * @param chooseVideo 选择的类型  true视频 false语音
     * @param currVideo   当前的类型  true视频 false语音
     * @return CinRequest包
     */
    public static CinRequest switchNegotiationResp(String sessionId,
                                                   boolean chooseVideo, boolean currVideo) {
        CinRequest request = getRequest((byte) 28, 6L);
        addHeader(request, (byte) 18,
                CinHelper.toByteArray(sessionId));
        // Header 10 holds the chosen type and header 19 the current one, both 1 for video and 2
        // for voice; the callback's isVideo flag comes from header 10 only.
        addHeader(request, (byte) 10,
                chooseVideo ? 1L : 2L);
        addHeader(request, (byte) 19,
                currVideo ? 1L : 2L);
        return request;
    }

    /**
     * 进入会话
     *
     * @param sessionId 会话id
     * @return CinRequest包
     */
    public static CinRequest enterSession(String sessionId) {
        CinRequest request = getRequest((byte) 28, 7L);

        addHeader(request, (byte) 18,
                CinHelper.toByteArray(sessionId));
        return request;
    }

    /**
     * 接受上座申请
     *
     * @param sessionId 会话id
     * @param v         true接受申请  false拒绝申请
     * @return CinRequest包
     */
    public static CinRequest onShowApply(String sessionId, boolean v) {
        CinRequest request = getRequest((byte) 28, 8L);
        addHeader(request, (byte) 18,
                CinHelper.toByteArray(sessionId));
        // 1 accepts and 2 rejects; the callback's isAccept flag is true only for 1.
        addHeader(request, (byte) 10, v ? 1L : 2L);

        return request;
    }

    /**
     * 保持会话
     *
     * @param sessionId
     * @return CinRequest包
     */
    public static CinRequest keepSession(String sessionId) {

        // keepSession and restoreSession share event 9 and differ only in header 10 (1 keep, 2
        // restore). That is how onKeepOrReturnResult's isKeep flag is recovered: true after
        // keepSession, false after restoreSession.
        CinRequest request = getRequest((byte) 28, 9L);
        addHeader(request, (byte) 18,
                CinHelper.toByteArray(sessionId));
        addHeader(request, (byte) 10, 1L);
        return request;
    }

    /**
     * 恢复会话
     *
     * @param sessionId
     * @return CinRequest包
     */
    public static CinRequest restoreSession(String sessionId) {

        CinRequest request = getRequest((byte) 28, 9L);
        addHeader(request, (byte) 18,
                CinHelper.toByteArray(sessionId));
        addHeader(request, (byte) 10, 2L);
        return request;
    }

    /**
     * 申请切换设备
     *
     * @param sessionId id
     * @return CinRequest包
     */
    public static CinRequest applySwitchDevice(String sessionId) {
        // As with event 9, apply (1) and execute (2) share event 10 and are told apart by header
        // 10; onSwitchDeviceResult gets isApply true for this call and false for
        // executeSwitchDevice.
        CinRequest request = getRequest((byte) 28, 10L);

        addHeader(request, (byte) 18,
                CinHelper.toByteArray(sessionId));
        addHeader(request, (byte) 10, 1L);
        return request;
    }

    /**
     * 执行切换设备
     *
     * @param sessionId id
     * @return CinRequest包
     */
    public static CinRequest executeSwitchDevice(String sessionId) {
        CinRequest request = getRequest((byte) 28, 10L);
        addHeader(request, (byte) 18,
                CinHelper.toByteArray(sessionId));
        addHeader(request, (byte) 10, 2L);
        return request;
    }

    /**
     * 设置码流
     *
     * @param sessionId    会话id
     * @param videoQuality videoQuality
     * @return CinRequest包
     */
    public static CinRequest settingVideoQuality(String sessionId,
                                                 List<VideoQuality> videoQuality) {
        CinRequest request = getRequest((byte) 28, 11L);
        addHeader(request, (byte) 18,
                CinHelper.toByteArray(sessionId));
        // Each quality entry is added as a separate body in list order; an empty list sends the
        // session id alone.
        for (VideoQuality v : videoQuality) {
            request.addBody(v.toBody());
        }

        return request;
    }

    /**
     * 发包频率
     *
     * @param sessionId id
     * @param num       num
     * @return CinRequest包
     */
    public static CinRequest sentPackageCount(String sessionId, long num,
                                              long sentCount) {
        // num goes to header 1 and sentCount to header 22, beside the session id in header 18.
        CinRequest request = getRequest((byte) 28, 12L);
        addHeader(request, (byte) 1, num);
        addHeader(request, (byte) 18,
                CinHelper.toByteArray(sessionId));
        addHeader(request, (byte) 22, sentCount);
        return request;
    }

    /**
     * 发送忙
     *
     * @param sessionId id
     * @param phoneNum  phoneNum
     * @param sessionNo sessionNo
     * @param reason    reason
     * @return CinRequest包
     */
    public static CinRequest sendBusy(String sessionId, long phoneNum,
                                      long sessionNo, int reason) {
        // phoneNum goes in header 1, sessionNo in header 2 and reason in header 10 as an int,
        // beside the session id.
        CinRequest request = getRequest((byte) 28, 13L);

        addHeader(request, (byte) 1, phoneNum);
        addHeader(request, (byte) 18,
                CinHelper.toByteArray(sessionId));
        addHeader(request, (byte) 2, sessionNo);
        addHeader(request, (byte) 10, reason);

        return request;
    }

    /**
     * 接收媒体
     *
     * @param sessionId  会话id
     * @param callerList callerList
     * @param phoId      phoId
     * @param isStop     true停止接收 false开始接收
     * @return CinRequest包
     */
    public static CinRequest stopRecvMedia(String sessionId,
                                           ArrayList<Long> callerList, long phoId, boolean isStop) {
        // The flag runs opposite to the other builders: isStop true sends 0 and false sends 1, so
        // header 10 is 1 only when media should be received.
        long i = isStop ? 0L
                : 1L;
        CinRequest request = getRequest((byte) 28, 80L);
        addHeader(request, (byte) 1, phoId);
        addHeader(request, (byte) 18,
                CinHelper.toByteArray(sessionId));

        addHeader(request, (byte) 10, i);

        // One header 22 per caller id, in list order; a null list throws.
        for (Long l : callerList) {
            addHeader(request, (byte) 22, l);
        }
        return request;
    }

    @Override
    public void onRespNotOk(byte ret, CinTransaction transaction) {
        int event = getEvent(transaction);
        boolean isOnTheme = false;

        // create session requests carry no session id yet
        if (event == 1) {

            ((RtmListener) _listener).onCreateSessionFailed();
        } else {
            // Every builder other than createSession sets header 18, so this lookup has a header
            // to read for all remaining events, including 13 and 80, which then hit the default
            // case.
            String sessionId = transaction.request()
                    .getHeader((byte) 18).getHexString();
            switch (event) {
                case 2: // invite
                    // Response code -123 sets the isOntheme flag for onInviteFailed; any other
                    // failure code reports false.
                    if (transaction.response()
                            .isResponseCode((byte) -123)) {
                        isOnTheme = true;
                    }
                    ((RtmListener) _listener).onInviteFailed(sessionId, isOnTheme);
                    break;
                case 3: // quit session
                    ((RtmListener) _listener).onQuitSessionResult(false,
                            sessionId);
                    break;
                case 4: // session info
                    ((RtmListener) _listener).onGetSessionInfoFailed(sessionId);

                    break;
                case 5: // switch negotiation
                    // For events 5, 6, 8, 9 and 10, the flag passed on is whether the request's
                    // header 10 was 1, which recovers the boolean the builder encoded.
                    isOnTheme = getLong(transaction.request(),
                            (byte) 10) == 1L;
                    ((RtmListener) _listener).onSwitchNeogotiationResult(false,
                            sessionId, isOnTheme);
                    break;
                case 6: // switch negotiation reply
                    isOnTheme = getLong(transaction.request(),
                            (byte) 10) == 1L;
                    ((RtmListener) _listener).onSwitchNeogtiationRespResult(false,
                            sessionId, isOnTheme);
                    break;
                case 7: // enter session
                    ((RtmListener) _listener).onEnterSessionResult(false,
                            sessionId);
                    break;
                case 8: // show apply
                    isOnTheme = getLong(transaction.request(),
                            (byte) 10) == 1L;
                    ((RtmListener) _listener).onOnShowApplyResult(false,
                            sessionId, isOnTheme);
                    break;
                case 9: // keep or restore session
                    isOnTheme = getLong(transaction.request(),
                            (byte) 10) == 1L;
                    ((RtmListener) _listener).onKeepOrReturnResult(false,
                            sessionId, isOnTheme);
                    break;

                case 10: // switch device
                    isOnTheme = getLong(transaction.request(),
                            (byte) 10) == 1L;
                    ((RtmListener) _listener).onSwitchDeviceResult(false,
                            sessionId, isOnTheme);
                    break;
                // The video-quality result carries no session id, even though one was read above.
                case 11: // video quality
                    ((RtmListener) _listener)
                            .onSettingVideoQualityResult(false);
                    break;

                case 12: // package count
                    ((RtmListener) _listener).onSentPackagecountResult(false,
                            sessionId);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onResponseOk(CinTransaction transaction, CinResponse response) {
        // The event is read straight from the original request's Event field.
        int event = (int) transaction.request().Event.getInt64();
        if (event == 1) {

            // On a successful create, the new session id and the address come from the response,
            // since the request had none; header 7 is passed on as the videoServerAddress
            // argument.
            String sessionId = response.getHeader(
                    (byte) 18).getHexString();
            String stun = response.getHeader((byte) 7).getString();
            ((RtmListener) _listener).onCreateSessionOK(sessionId, stun);

        } else {
            String sessionId = transaction.request()
                    .getHeader((byte) 18).getHexString();
            boolean isOnTheme = false;
            switch (event) {
                case 2: // invite
                    // phoList stays null when the response has no header 22, so onInviteOk can
                    // receive null rather than an empty list; otherwise it holds every header-22
                    // value in response order.
                    ArrayList<Long> phoList = null;
                    for (CinHeader cinHeader : response.getHeaders()) {
                        if (cinHeader.getType() != 22) {
                            continue;
                        }
                        if (phoList == null) {
                            phoList = new ArrayList<Long>();
                        }
                        phoList.add(cinHeader.getInt64());
                    }

                    ((RtmListener) _listener).onInviteOk(sessionId, phoList);
                    break;
                case 3: // quit session
                    ((RtmListener) _listener).onQuitSessionResult(true,
                            sessionId);
                    break;
                case 4: // session info
                    // Unlike the invite list, this list is created up front, so a reply without
                    // bodies gives an empty list; each body becomes one RtmUserInfo.
                    List<RtmUserInfo> rtmList = new ArrayList<RtmUserInfo>();
                    for (CinBody body : response.getBodys()) {
                        rtmList.add(new RtmUserInfo(body));
                    }
                    // Header 7 of the reply is passed on as the server address.
                    String videoServerAddress = response
                            .getHeader((byte) 7)
                            .getString();
                    ((RtmListener) _listener).onGetStatusOk(sessionId, rtmList,
                            videoServerAddress);

                    break;
                case 5: // switch negotiation
                    // Same header-10 recovery as in onRespNotOk, here with success true.
                    isOnTheme = getLong(transaction.request(),
                            (byte) 10) == 1L;
                    ((RtmListener) _listener).onSwitchNeogotiationResult(true,
                            sessionId, isOnTheme);
                    break;
                case 6: // switch negotiation reply
                    isOnTheme = getLong(transaction.request(),
                            (byte) 10) == 1L;
                    ((RtmListener) _listener).onSwitchNeogtiationRespResult(
                            true, sessionId, isOnTheme);
                    break;
                case 7: // enter session
                    ((RtmListener) _listener).onEnterSessionResult(true,
                            sessionId);
                    break;
                case 8: // show apply
                    isOnTheme = getLong(transaction.request(),
                            (byte) 10) == 1L;
                    ((RtmListener) _listener).onOnShowApplyResult(true,
                            sessionId, isOnTheme);
                    break;
                case 9: // keep or restore session
                    isOnTheme = getLong(transaction.request(),
                            (byte) 10) == 1L;
                    ((RtmListener) _listener).onKeepOrReturnResult(true,
                            sessionId, isOnTheme);
                    break;

                case 10: // switch device
                    isOnTheme = getLong(transaction.request(),
                            (byte) 10) == 1L;
                    ((RtmListener) _listener)
                            .onSwitchDeviceResult(true, sessionId, isOnTheme);
                    break;
                case 11: // video quality
                    ((RtmListener) _listener).onSettingVideoQualityResult(true);
                    break;
                case 12: // package count
                    ((RtmListener) _listener).onSentPackagecountResult(true,
                            sessionId);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The callback flags isVideo, isAccept, isKeep and isApply are true when the request's header
     * 10 was 1, matching the encodings in the builders above.
     */
    public interface RtmListener extends BaseBrokerListener {

        public void onSwitchNeogotiationResult(boolean isSucc,
                                               String sessionId, boolean isVideo);

        public void onCreateSessionFailed();

        /**
         * videoServerAddress receives header 7 of the create reply.
         */
        public void onCreateSessionOK(String sessionId,
                                      String videoServerAddress);

        public void onInviteFailed(String sessionId, boolean isOntheme);

        /**
         * PhoList may be null when the invite reply has no header 22.
         */
        public void onInviteOk(String sessionId, ArrayList<Long> PhoList);

        public void onQuitSessionResult(boolean succ, String sessionId);

        public void onGetSessionInfoFailed(String sessionId);

        public void onGetStatusOk(String sessionId, List<RtmUserInfo> rtmList,
                                  String videoServerAddress);

        public void onSwitchNeogtiationRespResult(boolean isSucc,
                                                  String sessionId, boolean isVideo);

        public void onEnterSessionResult(boolean isSucc, String sessionId);

        public void onOnShowApplyResult(boolean isSucc, String sessionId,
                                        boolean isAccept);

        public void onKeepOrReturnResult(boolean isSucc, String sessionId,
                                         boolean isKeep);

        public void onSwitchDeviceResult(boolean isSucc, String sessionId,
                                         boolean isApply);

        public void onSettingVideoQualityResult(boolean success);

        public void onSentPackagecountResult(boolean success, String sessionId);
    }

}
