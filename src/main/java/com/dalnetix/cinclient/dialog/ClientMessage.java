/*
 * Builds, sends and tracks outgoing chat requests for one peer, and also rebuilds that state from
 * received message headers. The constructors and init copy fields out of an incoming CinMessage or
 * CinRequest. The send and revoke methods build a CinRequest, most of them through one of the
 * private create*Request builders, attach bodies, and pass it to the static _client as a
 * transaction whose listener is this object. The response, failure and timeout callbacks then
 * update the message id, error code and SMS quota, and report to the Event4Message handler.
 * initialize must run before any send or callback, because _client and _user are static, shared by
 * every instance and read without null checks.
 */
package com.dalnetix.cinclient.dialog;

import android.text.TextUtils;

import com.dalnetix.cinclient.CinClient;
import com.dalnetix.cinclientsocial.CinDebugTracer;
import com.dalnetix.cinclient.CinHelper;
import com.dalnetix.cinclientsocial.CinTracer;
import com.dalnetix.cinclient.service.CinUser;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.CinTransactionEvent;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinMessageReader;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.dalnetix.util.IdUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance is both the message state and the CinTransactionEvent listener for every
 * transaction it starts. The callbacks therefore write back into the same fields, such as
 * _messageId and the error code, so one instance should stand for one logical message.
 */
public class ClientMessage implements CinTransactionEvent {
    /**
     * Values written into header 10 to tag the kind of payload. The ICBC, video and JSON sends use
     * MessageType_ICBCMessage (-1), and MessageType_Kiss, declared further down, plays the same
     * role for sendKiss.
     */
    public static final byte MessageType_Location = 1;
    public static final byte MessageType_Card = 2;
    public static final byte MessageType_Emoticon = 3;
    public static final byte MessageType_RichText = 5;
    public static final byte MessageType_ICBCMessage = -1;

    /**
     * Header keys of the nested CinMessage that buildCardBody and buildLocationBody serialise into
     * a body. They are ids inside that inner message, not headers of the outer request.
     */
    public static final byte CardBody_UserId = 1;
    public static final byte CardBody_Name = 2;
    public static final byte CardBody_MobileNum = 3;
    public static final byte LocationBody_Longitude = 1;
    public static final byte LocationBody_Latitude = 2;

    protected static final byte MULTIPLE_MESSAGE = 2;
    protected static final byte MULTIPLE_IMAGE = 3;
    protected static final byte MULTIPLE_VOICE = 4;
    protected static final byte MULTIPLE_FILE = 5;
    protected static final byte MULTIPLE_EMOTICON = 6;

    /**
     * When set, getValue is written as header 98 by each builder and by the sendICBCMessage
     * overloads. A null pushType leaves header 98 out.
     */
    public enum PushType {
        LOW("LOW"),
        NORMAL("NORMAL");

        String type;

        PushType(String type) {
            this.type = type;
        }

        String getValue() {
            return this.type;
        }
    }

    /**
     * Null by default, so no push type header is sent unless setPushType is called first.
     */
    protected PushType pushType = null;
    /**
     * These two header instances are shared. The same object is added to every request that
     * createRequest (im) or createFetionRequest (fetion) builds, rather than a new header each
     * time.
     */
    static final CinHeader imRouteHeader = new CinHeader((byte) 21, (byte) 1);
    static final CinHeader fetionRouteHeader = new CinHeader((byte) 21, (byte) 2);
    /**
     * Read and written only through getICBCMessage and setICBCMessage. The sendICBCMessage
     * parameters and the sendIMVideo local variable of the same name shadow it, so sending never
     * reads this field.
     */
    protected byte[] ICBCMessage;
    public static final byte MessageType_Kiss = 0x04;

    /**
     * Text used as the body by send, sendGroup and the sendTo variants. getMessage maps null to an
     * empty string.
     */
    protected String _message;
    /**
     * Chosen destination for createRequest and createFetionRequest, and the input to the group-id
     * test that picks method 17 over 2. The public constructors store it after SDKId2ClientId,
     * while the protected constructor stores it as given.
     */
    protected long _peerId;
    /**
     * Stored exactly as received or set. get_toId converts it through SDKId2ClientId on every
     * read.
     */
    protected long _toId;
    /**
     * Used in two places. createRequest adds it as header 11 only when it is greater than zero,
     * and createMobileRequest uses it as the destination in header 2.
     */
    protected long _mobileNum;
    /**
     * Filled from header 6 on received messages. Each create*Request builder overwrites it with
     * System.currentTimeMillis() at build time.
     */
    protected long _datetime;
    /**
     * Created lazily with CinHelper.getUUID() by the first send and then reused by later sends. It
     * is replaced by header 5 of a successful response, or by the revoked id after a successful
     * revoke.
     */
    protected byte[] _messageId;
    private long sourceId;

    /**
     * Optional. Every callback checks it for null before reporting, and most senders call
     * setMobileNo on it before the request is built.
     */
    protected Event4Message _event;
    protected Long msgIndex;
    protected boolean _isOffline;
    protected boolean managerMessage = false;
    private String errorMsg;
    protected String pushTitle;
    protected String pushContent;
    public static final String VIDEO_TYPE_VALUE = "Video";
    public static final String VIDEO_NAME = "FileName";
    public static final String VIDEO_DURATION = "Duration";
    public static final String VIDEO_SIZE = "FileSize";
    public static final String VIDEO_VERSION = "Version";
    public static final String VIDEO_TYPE = "FileType";
    private String videoName;
    private long videoDuration;
    private long videoSize;
    private long videoVersion;
    private String videoType;
    public boolean isMannagerGroupMessage = false;
    private long servicePublicId;
    private long serviceUserId;
    /**
     * When nonzero, it is added as header 11 by the builders, the revoke methods and the
     * sendICBCMessage overloads. Zero leaves it out.
     */
    protected int copyMessageType;

    public PushType getPushType() {
        return pushType;
    }

    public void setPushType(PushType pushType) {
        this.pushType = pushType;
    }

    public int getCopyMessageType() {
        return copyMessageType;
    }

    public void setCopyMessageType(int copyMessageType) {
        this.copyMessageType = copyMessageType;
    }

    public long getServicePublicId() {
        return servicePublicId;
    }

    public void setServicePublicId(long servicePublicId) {
        this.servicePublicId = servicePublicId;
    }

    public long getServiceUserId() {
        return serviceUserId;
    }

    public void setServiceUserId(long serviceUserId) {
        this.serviceUserId = serviceUserId;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public long getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(long videoDuration) {
        this.videoDuration = videoDuration;
    }

    public long getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(long videoSize) {
        this.videoSize = videoSize;
    }

    public long getVideoVersion() {
        return videoVersion;
    }

    public void setVideoVersion(long videoVersion) {
        this.videoVersion = videoVersion;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public boolean isManagerMessage() {
        return managerMessage;
    }

    public void setManagerMessage(boolean managerMessage) {
        this.managerMessage = managerMessage;
    }

    public boolean isMannagerGroupMessage() {
        return isMannagerGroupMessage;
    }

    public void setMannagerGroupMessage(boolean mannagerGroupMessage) {
        this.isMannagerGroupMessage = mannagerGroupMessage;
    }

    public static final byte EVENT_MANAGER_GROUP_MESSAGE = 24;
    public static final byte EVENT_REVOKEMESSAGE = 42;

    /**
     * Static state shared by all instances and set only by initialize. Any send before initialize
     * throws NullPointerException at createTransaction, and a success response with header 12
     * throws at _user.
     */
    protected static CinClient _client;
    protected static CinUser _user;

    /**
     * Stores peerId without the SDKId2ClientId conversion that the public constructors apply.
     */
    protected ClientMessage(long peerId) {
        _peerId = peerId;
    }

    /**
     * Copies only the headers that are present; absent ones keep Java defaults (0 or null).
     * Example: a message without header 5 leaves _messageId null, so the first send on this object
     * generates a fresh UUID. The peer id from header 1 is converted to client form, but header 2
     * is stored raw in _toId.
     */
    public ClientMessage(CinMessage message) {
        if (message.getBody() != null) {
            _message = message.getBody().getString();
        }
        if (message.containsHeader((byte) 6)) {
            this._datetime = message.getHeader((byte) 6)
                                    .getInt64();
        }

        if (message.containsHeader((byte) 5)) {
            this._messageId = message.getHeader((byte) 5)
                                     .getValue();
        }

        if (message.containsHeader((byte) 1)) {
            _peerId = message.getHeader((byte) 1)
                             .getInt64();
            _peerId = IdUtils.SDKId2ClientId(_peerId);
        }

        if (message.containsHeader((byte) 2)) {
            this._toId = message.getHeader((byte) 2).getInt64();
        }
        if (message.containsHeader((byte) 96)) {
            this.servicePublicId = message.getHeader(
                            (byte) 96)
                                          .getInt64();
        }
        if (message.containsHeader((byte) 97)) {
            this.serviceUserId = message.getHeader(
                            (byte) 97)
                                        .getInt64();
        }
        if (message.containsHeader((byte) 64)) {
            setPushContent(message.getHeader((byte) 64)
                                  .getString());
        }
    }

    /**
     * Performs the same extraction as the CinMessage constructor, for a received CinRequest, so a
     * change to one should be mirrored in the other.
     */
    public ClientMessage(CinRequest message) {
        if (message.getBody() != null) {
            _message = message.getBody().getString();
        }
        if (message.containsHeader((byte) 6)) {
            this._datetime = message.getHeader((byte) 6)
                                    .getInt64();
        }

        if (message.containsHeader((byte) 5)) {
            this._messageId = message.getHeader((byte) 5)
                                     .getValue();
        }

        if (message.containsHeader((byte) 1)) {
            _peerId = message.getHeader((byte) 1)
                             .getInt64();
            _peerId = IdUtils.SDKId2ClientId(_peerId);
        }

        if (message.containsHeader((byte) 2)) {
            this._toId = message.getHeader((byte) 2).getInt64();
        }
        if (message.containsHeader((byte) 96)) {
            this.servicePublicId = message.getHeader(
                            (byte) 96)
                                          .getInt64();
        }
        if (message.containsHeader((byte) 97)) {
            this.serviceUserId = message.getHeader(
                            (byte) 97)
                                        .getInt64();
        }
        if (message.containsHeader((byte) 64)) {
            setPushContent(message.getHeader((byte) 64)
                                  .getString());
        }
    }

    /**
     * Sets the static client and user for every instance, including ones created earlier, because
     * the fields are static.
     */
    public static void initialize(CinClient client, CinUser user) {
        _client = client;
        _user = user;
    }

    /**
     * Uses id as the peer through the protected constructor, so no SDK-to-client conversion
     * happens here.
     */
    public static ClientMessage createClientMessage(long id, String content,
                    Event4Message _event4Message) {
        ClientMessage message = new ClientMessage(id);
        message.setMessage(content);
        message.setEvent(_event4Message);
        return message;
    }

    /**
     * Fills only gaps for body, time and id: each is taken only while still null or 0, so values
     * from a constructor win. Service ids and push content are overwritten whenever present. Peer
     * and to-id are not read at all.
     */
    public void init(CinRequest notify) {
        if (notify.getBody() != null && _message == null) {
            _message = notify.getBody().getString();
        }
        if (notify.containsHeader((byte) 6)
            && _datetime == 0) {
            this._datetime = notify.getHeader((byte) 6)
                                   .getInt64();
        }
        if (notify.containsHeader((byte) 5)
            && _messageId == null) {
            this._messageId = notify
                            .getHeader((byte) 5)
                            .getValue();
        }
        if (notify.containsHeader((byte) 96)) {
            this.servicePublicId = notify.getHeader(
                            (byte) 96)
                                         .getInt64();
        }
        if (notify.containsHeader((byte) 97)) {
            this.serviceUserId = notify.getHeader(
                            (byte) 97)
                                       .getInt64();
        }
        if (notify.containsHeader((byte) 64)) {
            setPushContent(notify.getHeader((byte) 64)
                                 .getString());
        }
    }

    public void setMessage(String msg) {
        _message = msg;
    }

    public void setEvent(Event4Message _eventHandler) {
        this._event = _eventHandler;
    }

    /**
     * Callers never get null: an unset message comes back as an empty string.
     */
    public String getMessage() {
        if (_message != null) {
            return _message;
        }
        return "";
    }

    /**
     * Revokes a private message. The target id is not a header of the request; it travels inside a
     * nested CinMessage in the second body, which onResponseReceived parses on success.
     */
    public void revokeMessage(long toId, byte[] runningMessageId) {
        CinRequest req = new CinRequest((byte) 2);
        req.addHeader(new CinHeader((byte) 13,
                        EVENT_REVOKEMESSAGE));
        req.addHeader(new CinHeader((byte) 2, toId));
        // The revoke request gets its own fresh UUID instead of _messageId. The object's id only
        // changes to the revoked id when the success response is handled.
        req.addHeader(new CinHeader((byte) 5,
                        CinHelper.getUUID()));
        // The text body must stay first. The success handler reads the body at index 1 to recover
        // the revoked id, so adding a body before the nested message would break that lookup.
        req.addBody(new CinBody("您的好友给您发送了一条新消息，当前版本无法查看，可更新到新版客户端"));
        // An inner message with method 1 whose header 18 carries the id of the message being
        // revoked.
        CinMessage message = new CinMessage(
                        (byte) 1);
        message.addHeader(new CinHeader((byte) 18,
                        runningMessageId));
        req.addBody(message.toBytes());
        if (copyMessageType != 0)
            req.addHeader(new CinHeader((byte) 11,
                            copyMessageType));
        CinTransaction _transaction = _client.createTransaction(req, this);
        _transaction.sendRequest();
    }

    /**
     * Group revoke puts the target id directly in request header 18. On success the handler takes
     * the new id from response header -5 instead of parsing a body.
     */
    public void revokeGroupMessage(long toId, byte[] runningMessageId) {
        CinRequest req = new CinRequest((byte) 17);
        req.addHeader(new CinHeader((byte) 13,
                        EVENT_REVOKEMESSAGE));
        req.addHeader(new CinHeader((byte) 2, toId));
        req.addHeader(new CinHeader((byte) 18,
                        runningMessageId));
        req.addHeader(new CinHeader((byte) 5,
                        CinHelper.getUUID()));
        req.addBody(new CinBody("您的好友给您发送了一条新消息，当前版本无法查看，可更新到新版客户端"));
        if (copyMessageType != 0)
            req.addHeader(new CinHeader((byte) 11,
                            copyMessageType));
        CinTransaction _transaction = _client.createTransaction(req, this);
        _transaction.sendRequest();
    }

    // 超过两分钟
    public void revokeMessage4notTwoTime(long toId, byte[] runningMessageId) {
        // Builds the same request as revokeMessage plus header 38 = 1. The presence of header 38
        // makes onResponseReceived and onSendFailed report RevokeMessageNottowTime (2) instead of
        // RevokeMessage (1).
        CinRequest req = new CinRequest((byte) 2);
        req.addHeader(new CinHeader((byte) 13,
                        EVENT_REVOKEMESSAGE));
        req.addHeader(new CinHeader((byte) 2, toId));
        req.addHeader(new CinHeader((byte) 5,
                        CinHelper.getUUID()));
        req.addHeader(new CinHeader((byte) 38, 1L));
        req.addBody(new CinBody("您的好友给您发送了一条新消息，当前版本无法查看，可更新到新版客户端"));
        CinMessage message = new CinMessage(
                        (byte) 1);
        message.addHeader(new CinHeader((byte) 18,
                        runningMessageId));
        req.addBody(message.toBytes());
        if (copyMessageType != 0)
            req.addHeader(new CinHeader((byte) 11,
                            copyMessageType));
        CinTransaction _transaction = _client.createTransaction(req, this);
        _transaction.sendRequest();
    }

    public void revokeGroupMessage4notTwoTime(long toId,
                    byte[] runningMessageId) {
        // Group form of revokeMessage4notTwoTime. It matches revokeGroupMessage except for header
        // 38 = 1, which selects the RevokeMessageNottowTime callbacks.
        CinRequest req = new CinRequest((byte) 17);
        req.addHeader(new CinHeader((byte) 13,
                        EVENT_REVOKEMESSAGE));
        req.addHeader(new CinHeader((byte) 2, toId));
        req.addHeader(new CinHeader((byte) 18,
                        runningMessageId));
        req.addHeader(new CinHeader((byte) 5,
                        CinHelper.getUUID()));
        req.addHeader(new CinHeader((byte) 38, 1L));
        req.addBody(new CinBody("您的好友给您发送了一条新消息，当前版本无法查看，可更新到新版客户端"));
        if (copyMessageType != 0)
            req.addHeader(new CinHeader((byte) 11,
                            copyMessageType));
        CinTransaction _transaction = _client.createTransaction(req, this);
        _transaction.sendRequest();
    }

    /**
     * The conversion is applied on each read, because set_toId and the constructors store the raw
     * value.
     */
    public long get_toId() {
        return IdUtils.SDKId2ClientId(_toId);
    }

    public void set_toId(long _toId) {
        this._toId = _toId;
    }

    /**
     * 发送ICBC 消息
     * 
     * @param toid
     * @param showMessage
     */
    public void sendICBCMessage(long toid, String showMessage,
                    byte[] ICBCMessage, String pushTitle) {
        // The destination header is toid, but the method (17 or 2) depends on whether _peerId is a
        // group id, not on toid. Unlike the three-argument overload, this one puts the pushTitle
        // argument in header -5 and does not call setNeedToResend.
        if (_event != null) {
            _event.setMobileNo();
        }
        CinRequest notify;
        if (CinHelper.isGroupId(_peerId)) {
            notify = new CinRequest((byte) 17);
        } else {
            notify = new CinRequest((byte) 2);
        }
        notify.addHeader(new CinHeader((byte) 2, toid));
        notify.addHeader(new CinHeader((byte) 10,
                        MessageType_ICBCMessage));
        notify.addHeader(new CinHeader((byte) -5, pushTitle));
        // Lazily assigns a UUID, so repeated sends on one object reuse the same message id.
        if (_messageId == null) {
            _messageId = CinHelper.getUUID();
        }
        notify.addHeader(new CinHeader((byte) 5,
                        _messageId));
        // Adds two bodies in order: the display text first, then the raw payload bytes.
        notify.addBody(new CinBody(showMessage));
        notify.addBody(new CinBody(ICBCMessage));
        // Header 9 = 1 is added only when _client.managerInfoFilter accepts the destination id in
        // header 2. Every builder repeats this step.
        if (notify.containsHeader((byte) 2)
            && _client.managerInfoFilter(
                            notify.getHeader((byte) 2)
                                  .getInt64())) {
            notify.addHeader(new CinHeader((byte) 9,
                            1L));
        }
        // Both service ids must be nonzero; if either is 0, neither header 96 nor 97 is written.
        if (getServicePublicId() != 0 && getServiceUserId() != 0) {
            notify.addHeader(new CinHeader((byte) 96,
                            getServicePublicId()));
            notify.addHeader(new CinHeader((byte) 97,
                            getServiceUserId()));
        }
        if (copyMessageType != 0)
            notify.addHeader(new CinHeader((byte) 11,
                            copyMessageType));
        if (getPushType() != null)
            notify.addHeader(new CinHeader((byte) 98,
                            getPushType().getValue()));
        // Hex-dumps the payload only when the tracer is a CinDebugTracer and the payload is
        // non-null, so other tracers never receive it.
        CinTracer tracer = CinClient.getTracer();
        if (tracer instanceof CinDebugTracer && ICBCMessage != null) {
            tracer.info("####sendICBCMessage ICBCMessage length:"
                            + ICBCMessage.length + " body:" + new CinBody(
                            ICBCMessage).toHexString());
        }
        CinTransaction _transaction = _client.createTransaction(notify, this);
        _transaction.sendRequest();
    }

    /**
     * Compared with the four-argument overload, it reads the pushTitle field into header 57 only
     * when that field is non-empty, and marks the transaction for resend with setNeedToResend(1).
     */
    public void sendICBCMessage(long toid, String showMessage,
                    byte[] ICBCMessage) {
        if (_event != null) {
            _event.setMobileNo();
        }
        CinRequest notify;
        if (CinHelper.isGroupId(_peerId)) {
            notify = new CinRequest((byte) 17);
        } else {
            notify = new CinRequest((byte) 2);
        }
        notify.addHeader(new CinHeader((byte) 2, toid));
        notify.addHeader(new CinHeader((byte) 10,
                        MessageType_ICBCMessage));
        if (_messageId == null) {
            _messageId = CinHelper.getUUID();
        }
        notify.addHeader(new CinHeader((byte) 5,
                        _messageId));
        notify.addBody(new CinBody(showMessage));
        notify.addBody(new CinBody(ICBCMessage));
        if (notify.containsHeader((byte) 2)
            && _client.managerInfoFilter(
                            notify.getHeader((byte) 2)
                                  .getInt64())) {
            notify.addHeader(new CinHeader((byte) 9,
                            1L));
        }
        if (getServicePublicId() != 0 && getServiceUserId() != 0) {
            notify.addHeader(new CinHeader((byte) 96,
                            getServicePublicId()));
            notify.addHeader(new CinHeader((byte) 97,
                            getServiceUserId()));
        }
        if (copyMessageType != 0)
            notify.addHeader(new CinHeader((byte) 11,
                            copyMessageType));
        if (!TextUtils.isEmpty(pushTitle)) {
            notify.addHeader(new CinHeader((byte) 57, pushTitle));
        }
        if (getPushType() != null)
            notify.addHeader(new CinHeader((byte) 98,
                            getPushType().getValue()));
        CinTracer tracer = CinClient.getTracer();
        if (tracer instanceof CinDebugTracer && ICBCMessage != null) {
            tracer.info("####sendICBCMessage ICBCMessage length:"
                            + ICBCMessage.length + " body:" + new CinBody(
                            ICBCMessage).toHexString());
        }
        CinTransaction _transaction = _client.createTransaction(notify, this);
        _transaction.setNeedToResend(1);
        _transaction.sendRequest();
    }

    /**
     * Same as the three-argument sendICBCMessage, with extra header 40 = 1 added to the request.
     */
    public void sendICBCMessageWithOutNotify(long toid, String showMessage,
                    byte[] ICBCMessage) {
        if (_event != null) {
            _event.setMobileNo();
        }
        CinRequest notify;
        if (CinHelper.isGroupId(_peerId)) {
            notify = new CinRequest((byte) 17);
        } else {
            notify = new CinRequest((byte) 2);
        }
        notify.addHeader(new CinHeader((byte) 2, toid));
        notify.addHeader(new CinHeader((byte) 10,
                        MessageType_ICBCMessage));
        notify.addHeader(new CinHeader((byte) 40, 1L));
        if (_messageId == null) {
            _messageId = CinHelper.getUUID();
        }
        notify.addHeader(new CinHeader((byte) 5,
                        _messageId));
        notify.addBody(new CinBody(showMessage));
        notify.addBody(new CinBody(ICBCMessage));
        if (notify.containsHeader((byte) 2)
            && _client.managerInfoFilter(
                            notify.getHeader((byte) 2)
                                  .getInt64())) {
            notify.addHeader(new CinHeader((byte) 9,
                            1L));
        }
        if (getServicePublicId() != 0 && getServiceUserId() != 0) {
            notify.addHeader(new CinHeader((byte) 96,
                            getServicePublicId()));
            notify.addHeader(new CinHeader((byte) 97,
                            getServiceUserId()));
        }
        if (copyMessageType != 0)
            notify.addHeader(new CinHeader((byte) 11,
                            copyMessageType));
        if (!TextUtils.isEmpty(pushTitle)) {
            notify.addHeader(new CinHeader((byte) 57, pushTitle));
        }
        if (getPushType() != null)
            notify.addHeader(new CinHeader((byte) 98,
                            getPushType().getValue()));
        CinTracer tracer = CinClient.getTracer();
        if (tracer instanceof CinDebugTracer && ICBCMessage != null) {
            tracer.info("####sendICBCMessage ICBCMessage length:"
                            + ICBCMessage.length + " body:" + new CinBody(
                            ICBCMessage).toHexString());
        }
        CinTransaction _transaction = _client.createTransaction(notify, this);
        _transaction.setNeedToResend(1);
        _transaction.sendRequest();
    }

    /**
     * 发送超声视频
     * 
     * @param videoName
     * @param videoDuration
     * @param videoSize
     * @param videoType
     * @param videoVersion
     */
    public void sendIMVideo(String videoName, long videoDuration,
                    long videoSize, String videoType, long videoVersion) {
        // Sends a video description as JSON. It uses _peerId as the destination instead of a toid
        // argument, sets the fixed Chinese notice text as the first body and the UTF-8 JSON as the
        // second, and marks the transaction for resend. It adds no copy-type, push-title or
        // push-type header.
        if (_event != null) {
            _event.setMobileNo();
        }
        CinRequest notify;
        if (CinHelper.isGroupId(_peerId)) {
            notify = new CinRequest((byte) 17);
        } else {
            notify = new CinRequest((byte) 2);
        }
        notify.addHeader(new CinHeader((byte) 2, _peerId));
        notify.addHeader(new CinHeader((byte) 10,
                        MessageType_ICBCMessage));
        if (_messageId == null) {
            _messageId = CinHelper.getUUID();
        }
        notify.addHeader(new CinHeader((byte) 5,
                        _messageId));
        // Example: size 2048, duration 15, name "a.mp4", type "mp4", version 1 become
        // {"VideoKey":{"FileSize":2048,"Duration":15,"FileName":"a.mp4","FileType":"mp4","Version":1},"msgtype":"VideoType"}.
        // JSONObject does not fix the key order.
        JSONObject json = new JSONObject();
        try {
            json.put(VIDEO_SIZE, videoSize);
            json.put(VIDEO_DURATION, videoDuration);
            json.put(VIDEO_NAME, videoName);
            json.put(VIDEO_TYPE, videoType);
            json.put(VIDEO_VERSION, videoVersion);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject ICBCMessage = new JSONObject();
        try {
            ICBCMessage.put("VideoKey", json);
            ICBCMessage.put("msgtype", "VideoType");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        notify.addBody(new CinBody("您有一条新的视频消息"));
        // 将JSON的String 转成 字节
        try {
            // If UTF-8 encoding throws, the exception is printed and the request is sent with only
            // the text body.
            notify.addBody(ICBCMessage.toString().getBytes("UTF-8"));
            
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (notify.containsHeader((byte) 2)
            && _client.managerInfoFilter(
                            notify.getHeader((byte) 2)
                                  .getInt64())) {
            notify.addHeader(new CinHeader((byte) 9,
                            1L));
        }
        if (getServicePublicId() != 0 && getServiceUserId() != 0) {
            notify.addHeader(new CinHeader((byte) 96,
                            getServicePublicId()));
            notify.addHeader(new CinHeader((byte) 97,
                            getServiceUserId()));
        }
        CinTransaction _transaction = _client.createTransaction(notify, this);
        _transaction.setNeedToResend(1);
        _transaction.sendRequest();
    }

    /**
     * 发送超声视频群消息
     * 
     * @param memeberList
     * @param videoName
     * @param videoDuration
     * @param videoSize
     * @param videoType
     * @param videoVersion
     */
    public void sendIMVideo(ArrayList<Long> memeberList, String videoName,
                    long videoDuration, long videoSize, String videoType,
                    long videoVersion) {
        // Group form of sendIMVideo. It adds a header 22 for each member id and does not call
        // setNeedToResend; a null or empty member list adds no member headers.
        if (_event != null) {
            _event.setMobileNo();
        }
        CinRequest notify;
        if (CinHelper.isGroupId(_peerId)) {
            notify = new CinRequest((byte) 17);
        } else {
            notify = new CinRequest((byte) 2);
        }
        notify.addHeader(new CinHeader((byte) 2, _peerId));
        notify.addHeader(new CinHeader((byte) 10,
                        MessageType_ICBCMessage));
        if (_messageId == null) {
            _messageId = CinHelper.getUUID();
        }
        notify.addHeader(new CinHeader((byte) 5,
                        _messageId));
        JSONObject json = new JSONObject();
        try {
            json.put(VIDEO_SIZE, videoSize);
            json.put(VIDEO_DURATION, videoDuration);
            json.put(VIDEO_NAME, videoName);
            json.put(VIDEO_TYPE, videoType);
            json.put(VIDEO_VERSION, videoVersion);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject ICBCMessage = new JSONObject();
        try {
            ICBCMessage.put("VideoKey", json);
            ICBCMessage.put("msgtype", "VideoType");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        notify.addBody(new CinBody("您有一条新的视频消息"));
        // 将JSON的String 转成 字节
        try {
            notify.addBody(ICBCMessage.toString().getBytes("UTF-8"));
            
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // 设置群成员
        if (memeberList != null && memeberList.size() > 0) {
            for (Long iterable_element : memeberList) {
                notify.addHeader(new CinHeader((byte) 22,
                                iterable_element.longValue()));
            }
        }
        if (notify.containsHeader((byte) 2)
            && _client.managerInfoFilter(
                            notify.getHeader((byte) 2)
                                  .getInt64())) {
            notify.addHeader(new CinHeader((byte) 9,
                            1L));
        }
        if (getServicePublicId() != 0 && getServiceUserId() != 0) {
            notify.addHeader(new CinHeader((byte) 96,
                            getServicePublicId()));
            notify.addHeader(new CinHeader((byte) 97,
                            getServiceUserId()));
        }
        CinTransaction _transaction = _client.createTransaction(notify, this);
        _transaction.sendRequest();
    }

    /**
     * The only sends that both go through createRequest and mark the transaction for resend are
     * send() and send(ArrayList). sendGroup and the typed senders leave the resend flag unset.
     */
    public void send() {
        if (_event != null) {
            _event.setMobileNo();
        }
        CinRequest notify = createRequest();
        notify.addBody(new CinBody(_message));
        CinTransaction _transaction = _client.createTransaction(notify, this);
        _transaction.setNeedToResend(1);
        _transaction.sendRequest();
    }

    /**
     * The member list must be non-null, because the for-each loop throws NullPointerException on
     * null. Header 13 = 2 is added after createRequest's headers, and member ids go into header 22
     * exactly as given, without client-to-SDK conversion.
     */
    public void sendGroup(ArrayList<Long> memeberList) {
        if (_event != null) {
            _event.setMobileNo();
        }
        CinRequest notify =  createRequest();
        notify.addHeader(new CinHeader((byte) 13,
                        2L));
        for (Long iterable_element : memeberList) {
            notify.addHeader(new CinHeader((byte) 22,
                            iterable_element.longValue()));
        }
        notify.addBody(new CinBody(_message));
        CinTransaction _transaction = _client.createTransaction(notify, this);
        _transaction.sendRequest();
    }

    /**
     * Unlike sendGroup, a null or empty member list is tolerated and simply adds no header 22, and
     * the transaction is marked for resend.
     */
    public void send(ArrayList<Long> memeberList) {
        if (_event != null) {
            _event.setMobileNo();
        }
        CinRequest notify = createRequest();
        notify.addBody(new CinBody(_message));
        if (memeberList != null && memeberList.size() > 0) {
            for (Long iterable_element : memeberList) {
                notify.addHeader(new CinHeader((byte) 22,
                                iterable_element.longValue()));
            }
        }
        CinTransaction _transaction = _client.createTransaction(notify, this);
        _transaction.setNeedToResend(1);
        _transaction.sendRequest();
    }

    /**
     * Sends to an explicit recipient list through createRequestFor, which converts ordinary user
     * ids to SDK form, and sends without the resend flag.
     */
    public void sendTo(long[] ids) {
        CinRequest notify = createRequestFor(ids);
        notify.addBody(new CinBody(_message));
        CinTransaction _transaction = _client.createTransaction(notify, this);
        _transaction.sendRequest();

    }

    /**
     * Same message text routed through createFetionRequest, which always uses method 2 even for a
     * group peer.
     */
    public void sendToFetion() {
        CinRequest notify = createFetionRequest();
        notify.addBody(new CinBody(_message));
        CinTransaction _transaction = _client.createTransaction(notify, this);
        _transaction.sendRequest();
    }

    /**
     * Addressed to _mobileNum rather than _peerId. Sending with an unset _mobileNum of 0 puts 0 in
     * header 2.
     */
    public void sendToMobile() {
        CinRequest notify = createMobileRequest();
        notify.addBody(new CinBody(_message));
        CinTransaction _transaction = _client.createTransaction(notify, this);
        _transaction.sendRequest();
    }

    /**
     * Location sends carry two bodies: the readable location text first, then the nested
     * coordinate message from buildLocationBody. The four variants differ only in which builder
     * makes the request.
     */
    public void sendLocation(long longitude, long latitude, String _location) {
        CinRequest notify = createRequest();
        notify.addHeader(new CinHeader((byte) 10,
                        MessageType_Location));
        notify.addBody(new CinBody(_location));
        notify.addBody(buildLocationBody(longitude, latitude));
        CinTransaction _transaction = _client.createTransaction(notify, this);
        _transaction.sendRequest();
    }

    public void sendLocationTo(long[] ids, long longitude, long latitude,
                    String _location) {
        CinRequest notify = createRequestFor(ids);
        notify.addHeader(new CinHeader((byte) 10,
                        MessageType_Location));
        notify.addBody(new CinBody(_location));
        notify.addBody(buildLocationBody(longitude, latitude));
        CinTransaction _transaction = _client.createTransaction(notify, this);
        _transaction.sendRequest();
    }

    public void sendLocationToFetion(long longitude, long latitude,
                    String _location) {
        CinRequest notify = createFetionRequest();
        notify.addHeader(new CinHeader((byte) 10,
                        MessageType_Location));
        notify.addBody(new CinBody(_location));
        notify.addBody(buildLocationBody(longitude, latitude));
        CinTransaction _transaction = _client.createTransaction(notify, this);
        _transaction.sendRequest();
    }

    public void sendLocationToMobile(long longitude, long latitude,
                    String _location) {
        CinRequest notify = createMobileRequest();
        notify.addHeader(new CinHeader((byte) 10,
                        MessageType_Location));
        notify.addBody(new CinBody(_location));
        notify.addBody(buildLocationBody(longitude, latitude));
        CinTransaction _transaction = _client.createTransaction(notify, this);
        _transaction.sendRequest();
    }

    /**
     * Each coordinate is stored as a fixed offset minus the value. Example: longitude 1000 and
     * latitude 500 become headers 179999000 and 89999500. A receiver must subtract again to
     * recover the input.
     */
    private CinBody buildLocationBody(long longitude, long latitude) {
        CinMessage msg = new CinMessage((byte) 2);
        msg.addHeader(new CinHeader(LocationBody_Longitude,
                        180000000L - longitude));
        msg.addHeader(new CinHeader(LocationBody_Latitude,
                        90000000L - latitude));

        return new CinBody(msg.toBytes());
    }

    /**
     * The first body is the readable card text: name "Ann" and mobileNum "123" give "Ann 123".
     * Null arguments appear as "null" in that text.
     */
    public void sendCard(long userId, String mobileNum, String name) {
        CinRequest notify = createRequest();
        notify.addHeader(new CinHeader((byte) 10,
                        MessageType_Card));
        notify.addBody(new CinBody(name + " " + mobileNum));
        notify.addBody(buildCardBody(userId, mobileNum, name));
        CinTransaction _transaction = _client.createTransaction(notify, this);
        _transaction.sendRequest();
    }

    public void sendCardTo(long[] ids, long userId, String mobileNum,
                    String name) {
        CinRequest notify = createRequestFor(ids);
        notify.addHeader(new CinHeader((byte) 10,
                        MessageType_Card));
        notify.addBody(new CinBody(name + " " + mobileNum));
        notify.addBody(buildCardBody(userId, mobileNum, name));
        CinTransaction _transaction = _client.createTransaction(notify, this);
        _transaction.sendRequest();
    }

    public void sendCardToFetion(long userId, String mobileNum, String name) {
        CinRequest notify = createFetionRequest();
        notify.addHeader(new CinHeader((byte) 10,
                        MessageType_Card));
        notify.addBody(new CinBody(name + " " + mobileNum));
        notify.addBody(buildCardBody(userId, mobileNum, name));
        CinTransaction _transaction = _client.createTransaction(notify, this);
        _transaction.sendRequest();
    }

    public void sendCardToMobile(long userId, String mobileNum, String name) {
        CinRequest notify = createMobileRequest();
        notify.addHeader(new CinHeader((byte) 10,
                        MessageType_Card));
        notify.addBody(new CinBody(name + " " + mobileNum));
        notify.addBody(buildCardBody(userId, mobileNum, name));
        CinTransaction _transaction = _client.createTransaction(notify, this);
        _transaction.sendRequest();
    }

    /**
     * Writes the user id, then the mobile number, then the name, keyed by the CardBody_* constants
     * inside an inner message with method 2.
     */
    private CinBody buildCardBody(long userId, String mobileNum, String name) {
        CinMessage msg = new CinMessage((byte) 2);
        msg.addHeader(new CinHeader(CardBody_UserId, userId));
        msg.addHeader(new CinHeader(
                        CardBody_MobileNum,
                        mobileNum));
        msg.addHeader(new CinHeader(CardBody_Name, name));

        return new CinBody(msg.toBytes());
    }

    /**
     * A kiss message has a single body, the rich text, tagged with MessageType_Kiss in header 10.
     */
    public void sendKiss(String richMsg) {
        CinRequest notify = createRequest();
        notify.addHeader(new CinHeader((byte) 10,
                        MessageType_Kiss));
        notify.addBody(new CinBody(richMsg));
        CinTransaction _transaction = _client.createTransaction(notify, this);
        _transaction.sendRequest();
    }

    public void sendKissTo(long[] ids, String richMsg) {
        CinRequest notify = createRequestFor(ids);
        notify.addHeader(new CinHeader((byte) 10,
                        MessageType_Kiss));
        notify.addBody(new CinBody(richMsg));
        CinTransaction _transaction = _client.createTransaction(notify, this);
        _transaction.sendRequest();
    }

    public void sendKissToFetion(String richMsg) {
        CinRequest notify = createFetionRequest();
        notify.addHeader(new CinHeader((byte) 10,
                        MessageType_Kiss));
        notify.addBody(new CinBody(richMsg));
        CinTransaction _transaction = _client.createTransaction(notify, this);
        _transaction.sendRequest();
    }

    public void sendKissToMobile(String richMsg) {
        CinRequest notify = createMobileRequest();
        notify.addHeader(new CinHeader((byte) 10,
                        MessageType_Kiss));
        notify.addBody(new CinBody(richMsg));
        CinTransaction _transaction = _client.createTransaction(notify, this);
        _transaction.sendRequest();
    }

    /**
     * Emoticon sends have no body at all. The emoticon id goes in header 7 and the type in header
     * 10.
     */
    public void sendEmoticon(byte[] emoticonId) {
        CinRequest notify = createRequest();
        notify.addHeader(new CinHeader((byte) 10,
                        MessageType_Emoticon));
        notify.addHeader(new CinHeader(
                        (byte) 7, emoticonId));
        CinTransaction _transaction = _client.createTransaction(notify, this);
        _transaction.sendRequest();
    }

    public void sendEmoticonToFetion(byte[] emoticonId) {
        CinRequest notify = createFetionRequest();
        notify.addHeader(new CinHeader((byte) 10,
                        MessageType_Emoticon));
        notify.addHeader(new CinHeader(
                        (byte) 7, emoticonId));
        CinTransaction _transaction = _client.createTransaction(notify, this);
        _transaction.sendRequest();
    }

    public void sendEmoticonTo(byte[] emoticonId, long[] ids) {
        CinRequest notify = createRequestFor(ids);
        notify.addHeader(new CinHeader((byte) 10,
                        MessageType_Emoticon));
        notify.addHeader(new CinHeader(
                        (byte) 7, emoticonId));
        CinTransaction _transaction = _client.createTransaction(notify, this);
        _transaction.sendRequest();
    }

    public void sendEmoticonToMobile(byte[] emoticonId) {
        CinRequest notify = createMobileRequest();
        notify.addHeader(new CinHeader((byte) 10,
                        MessageType_Emoticon));
        notify.addHeader(new CinHeader(
                        (byte) 7, emoticonId));
        CinTransaction _transaction = _client.createTransaction(notify, this);
        _transaction.sendRequest();
    }

    /**
     * Shared builder for the plain send paths. It picks method 17 for a group peer and 2
     * otherwise, addresses _peerId, adds the im route, stamps _datetime, and reuses or creates
     * _messageId. Optional headers follow only when their fields are set.
     */
    private CinRequest createRequest() {
        if (_event != null) {
            _event.setMobileNo();
        }
        CinRequest notify;
        if (CinHelper.isGroupId(_peerId)) {
            notify = new CinRequest((byte) 17);
        } else {
            notify = new CinRequest((byte) 2);
        }
        notify.addHeader(new CinHeader((byte) 2, _peerId));
        notify.addHeader(imRouteHeader);
        if (_mobileNum > 0) {
            notify.addHeader(new CinHeader((byte) 11,
                            _mobileNum));
        }
        _datetime = System.currentTimeMillis();
        if (_messageId == null) {
            _messageId = CinHelper.getUUID();
        }
        notify.addHeader(new CinHeader((byte) 5,
                        _messageId));
        if (notify.containsHeader((byte) 2)
            && _client.managerInfoFilter(
                            notify.getHeader((byte) 2)
                                  .getInt64())) {
            notify.addHeader(new CinHeader((byte) 9,
                            1L));
        }
        if (getServicePublicId() != 0 && getServiceUserId() != 0) {
            notify.addHeader(new CinHeader((byte) 96,
                            getServicePublicId()));
            notify.addHeader(new CinHeader((byte) 97,
                            getServiceUserId()));
        }
        // Header 11 can be added twice: here from copyMessageType, and above from _mobileNum when
        // it is positive.
        if (copyMessageType != 0)
            notify.addHeader(new CinHeader((byte) 11,
                            copyMessageType));
        if (getPushType() != null)
            notify.addHeader(new CinHeader((byte) 98,
                            getPushType().getValue()));
        // A manager group message adds header 18 = 1 and header 13 = EVENT_MANAGER_GROUP_MESSAGE
        // (24) to the request.
        if (isMannagerGroupMessage) {
            notify.addHeader(new CinHeader((byte) 18,
                            1L));
            notify.addHeader(new CinHeader((byte) 13,
                            EVENT_MANAGER_GROUP_MESSAGE));
        }
        return notify;
    }

    /**
     * Always uses method 2 with the client's to-self header and header 13 = 2. Each recipient
     * becomes its own header 22, in array order.
     */
    private CinRequest createRequestFor(long[] ids) {
        CinRequest notify = new CinRequest(
                        (byte) 2);
        notify.addHeader(_client.getToSelfHeader());
        notify.addHeader(new CinHeader((byte) 13,
                        (byte) 2));
        for (long l : ids) {
            // Public and group ids are kept as they are. Any other id is converted with
            // clientId2SDKId using the current user's _channelIdHeader, so the array passed in
            // must hold client-form ids.
            if (!CinHelper.isPublicId(l) && !CinHelper.isGroupId(l)) {
                l = IdUtils.clientId2SDKId(
                                l,
                                CinClient._instance.getUser()._channelIdHeader);
            }
            notify.addHeader(new CinHeader((byte) 22, l));
        }
        _datetime = System.currentTimeMillis();
        if (_messageId == null) {
            _messageId = CinHelper.getUUID();
        }
        notify.addHeader(new CinHeader((byte) 5,
                        _messageId));
        if (notify.containsHeader((byte) 2)
            && _client.managerInfoFilter(
                            notify.getHeader((byte) 2)
                                  .getInt64())) {
            notify.addHeader(new CinHeader((byte) 9,
                            1L));
        }
        if (getServicePublicId() != 0 && getServiceUserId() != 0) {
            notify.addHeader(new CinHeader((byte) 96,
                            getServicePublicId()));
            notify.addHeader(new CinHeader((byte) 97,
                            getServiceUserId()));
        }
        if (copyMessageType != 0)
            notify.addHeader(new CinHeader((byte) 11,
                            copyMessageType));
        if (getPushType() != null)
            notify.addHeader(new CinHeader((byte) 98,
                            getPushType().getValue()));
        return notify;
    }

    /**
     * Always uses method 2 and the shared fetion route header, even when _peerId is a group id.
     * Unlike createRequest, it does not call setMobileNo and never adds the _mobileNum or
     * manager-group headers.
     */
    private CinRequest createFetionRequest() {
        CinRequest notify = new CinRequest(
                        (byte) 2);
        notify.addHeader(fetionRouteHeader);
        notify.addHeader(new CinHeader((byte) 2, _peerId));
        _datetime = System.currentTimeMillis();
        if (_messageId == null) {
            _messageId = CinHelper.getUUID();
        }
        notify.addHeader(new CinHeader((byte) 5,
                        _messageId));
        if (notify.containsHeader((byte) 2)
            && _client.managerInfoFilter(
                            notify.getHeader((byte) 2)
                                  .getInt64())) {
            notify.addHeader(new CinHeader((byte) 9,
                            1L));
        }
        if (getServicePublicId() != 0 && getServiceUserId() != 0) {
            notify.addHeader(new CinHeader((byte) 96,
                            getServicePublicId()));
            notify.addHeader(new CinHeader((byte) 97,
                            getServiceUserId()));
        }
        if (copyMessageType != 0)
            notify.addHeader(new CinHeader((byte) 11,
                            copyMessageType));
        if (getPushType() != null)
            notify.addHeader(new CinHeader((byte) 98,
                            getPushType().getValue()));
        return notify;
    }

    /**
     * setMobileNo is called on the event before _mobileNum is read into header 2.
     */
    private CinRequest createMobileRequest() {
        if (_event != null) {
            _event.setMobileNo();
        }
        CinRequest notify = new CinRequest((byte) 2);
        notify.addHeader(new CinHeader((byte) 2,
                        _mobileNum));
        _datetime = System.currentTimeMillis();
        if (_messageId == null) {
            _messageId = CinHelper.getUUID();
        }
        notify.addHeader(new CinHeader((byte) 5,
                        _messageId));
        if (notify.containsHeader((byte) 2)
            && _client.managerInfoFilter(
                            notify.getHeader((byte) 2)
                                  .getInt64())) {
            notify.addHeader(new CinHeader((byte) 9,
                            1L));
        }
        if (getServicePublicId() != 0 && getServiceUserId() != 0) {
            notify.addHeader(new CinHeader((byte) 96,
                            getServicePublicId()));
            notify.addHeader(new CinHeader((byte) 97,
                            getServiceUserId()));
        }
        if (copyMessageType != 0)
            notify.addHeader(new CinHeader((byte) 11,
                            copyMessageType));
        if (getPushType() != null)
            notify.addHeader(new CinHeader((byte) 98,
                            getPushType().getValue()));
        return notify;
    }

    public long getDateTime() {
        return _datetime;
    }

    public byte[] getMessageId() {
        return _messageId;
    }

    /**
     * Null is ignored, and so is any length other than 16 or 32. Example: a 20-byte array leaves
     * the current id unchanged without any error.
     */
    public void setMessageId(byte[] _messageId) {
        if (_messageId == null) {
            return;
        }
        if ((_messageId.length == 16) || (_messageId.length == 32)) {
            this._messageId = _messageId;
        }
    }

    public boolean isOffline() {
        return _isOffline;
    }

    public void setIsOffline(boolean offline) {
        this._isOffline = offline;
    }

    public Long getMsgIndex() {
        return msgIndex;
    }

    public void setMsgIndex(Long msgIndex) {
        this.msgIndex = msgIndex;
    }

    /**
     * Handles a server response for any transaction this object started. Code -128 counts as
     * success. Codes -122 and -127 map to dedicated callbacks, and any other code is passed to
     * onSendFailed.
     */
    @Override
    public void onResponseReceived(CinTransaction _transaction) {

        // On success the error state is cleared first, so a retry that succeeds after a failure
        // reports code 0 and a null message.
        if (_transaction.response().isResponseCode((byte) -128)) {
            setErrorCode(0);
            setErrorMsg(null);
            // The id echoed by the server in header 5 replaces the local one; a later revoke
            // branch may overwrite it again.
            if (_transaction.response().containsHeader((byte) 5)) {
                this._messageId = _transaction.response()
                                              .getHeader((byte) 5)
                                              .getValue();
            }
            // Header 12 updates the user's remaining SMS quota and notifies the client event with
            // the new value. This happens even when _event is null.
            if (_transaction.response()
                            .containsHeader((byte) 12)) {
                _user.setSmsLeftQuota(_transaction.response()
                                                  .getHeader((byte) 12)
                                                  .getInt64());
                _client.getEvent()
                       .onSMSQuotaChanged(_user.getSmsLeftQuota());
            }
            // Without an event handler, the date and revoke handling below is skipped; only the id
            // and quota updates above take effect.
            if (_event != null) {
                // -1 means the response carried no header 6 time.
                long datetime = -1;
                if (_transaction.response()
                                .containsHeader((byte) 6)) {
                    datetime = _transaction.response()
                                           .getHeader((byte) 6)
                                           .getInt64();
                }
                // Revoke responses are recognised by the first byte of the request's Event header
                // equalling EVENT_REVOKEMESSAGE (42).
                if ((_transaction.request().Event != null)
                    && _transaction.request().Event.getValue()[0] == EVENT_REVOKEMESSAGE) {
                    byte requestType = _transaction.request()
                                                   .getMethod();
                    switch (requestType) {
                        // For a private revoke, body 1 is the nested message built by
                        // revokeMessage. Its header 18 becomes _messageId, so the callback
                        // receives the id of the revoked message.
                        case 2:
                            if ((_transaction.request().getBodys() != null)
                                && _transaction.request().getBodys().size() > 1) {
                                CinBody body = _transaction.request()
                                                           .getBodys()
                                                           .get(1);
                                CinMessage content = CinMessageReader.parse(body.getValue());
                                if (content.containsHeader(
                                                (byte) 18)) {
                                    this._messageId = content.getHeader(
                                                    (byte) 18)
                                                             .getValue();
                                }
                            }
                            break;
                        // For a group revoke, the id comes from response header -5 when present;
                        // otherwise _messageId keeps the server-echoed id set above.
                        case 17:
                            if (_transaction.response()
                                            .containsHeader((byte) -5)) {
                                this._messageId = _transaction.response()
                                                              .getHeader((byte) -5)
                                                              .getValue();
                            }
                            break;
                    }
                    // Header 38 on the request marks the 4notTwoTime variants and selects the kind
                    // that is reported.
                    if (_transaction.request()
                                    .containsHeader((byte) 38)) {
                        this._event.onMessageRevokeOk(this,
                                        datetime,
                                        RevokeMessageNottowTime);
                    } else
                        this._event.onMessageRevokeOk(this,
                                        datetime,
                                        RevokeMessage);
                } else {
                    this._event.sendOK(this, datetime);
                }
            }
        } else {
            // Failures are silent when no event handler is attached; the error code is not updated
            // on this path.
            if (_event == null) {
                return;
            }
            if (_transaction.response()
                            .isResponseCode((byte) -122)) {
                _event.onSendMessageFailedNeedPicVerify(this);
            } else if (_transaction.response()
                                   .isResponseCode((byte) -127)) {
                // -127 has two meanings. For a revoke it means the revoke is not available. For a
                // normal send it means over quota.
                if (_transaction.request().Event != null && _transaction.request().Event.getValue()[0] == EVENT_REVOKEMESSAGE) {
                    _event.onMessageRevokeNotAvailable(this);
                } else {
                    _event.onSendMessageFailedOverQuota(this);
                    // After the over-quota callback, header 19 equal to 1 also triggers
                    // onSendMessageToBlackFriend with the header 6 time, or -1 when that header is
                    // absent.
                    if (_transaction.response()
                                    .containsHeader((byte) 19)) {
                        long datetime = -1;
                        if (_transaction.response()
                                        .containsHeader((byte) 6)) {
                            datetime = _transaction.response()
                                                   .getHeader((byte) 6)
                                                   .getInt64();
                        }
                        if (_transaction.response()
                                        .getHeader((byte) 19)
                                        .getInt64() == 1L) {
                            _event.onSendMessageToBlackFriend(this, datetime);
                        }
                    }
                }
            } else {
                // Any other response code takes the same path as a transport failure.
                if (_event != null) {
                    onSendFailed(_transaction);
                }
            }
        }
    }

    /**
     * Records the error, then reports it. With a response, the code is the response's method and
     * the message is fixed text. Without one, both come from the transaction. Revoke requests get
     * onMessageRevokeFailed with the kind chosen by header 38 and never reach sendFailed.
     */
    @Override
    public void onSendFailed(CinTransaction _transaction) {
        if (_transaction.response() != null) {
            setErrorCode(_transaction.response().getMethod());
            setErrorMsg("server端返回错误信息");
        } else {
            // 请求超时
            setErrorCode(_transaction.getErrorCode());
            setErrorMsg(_transaction.getErrorMsg());
        }
        if (_event != null) {
            if ((_transaction.request().Event != null)
                && _transaction.request().Event.getValue()[0] == EVENT_REVOKEMESSAGE) {
                if (_transaction.request()
                                .containsHeader((byte) 38)) {
                    _event.onMessageRevokeFailed(this,
                                    RevokeMessageNottowTime);
                } else {
                    _event.onMessageRevokeFailed(this,
                                    RevokeMessage);
                }
                return;
            }
            _event.sendFailed();
        }

    }

    /**
     * A timeout is reported exactly like a failure. With no response, the error code and message
     * come from the transaction.
     */
    @Override
    public void onTimeout(CinTransaction _transaction) {
        onSendFailed(_transaction);
    }

    /**
     * Boxes the primitive peer id, so the result is never null.
     */
    public Long getPeerId() {
        return _peerId;
    }

    /**
     * Same effect as setEvent; both replace the handler that the callbacks report to.
     */
    public void setInterface(Event4Message event) {
        _event = event;
    }

    public void setMoblieNum(long mobile) {
        _mobileNum = mobile;
    }

    public long getSourceId() {
        return sourceId;
    }

    /**
     * Converts on write, so getSourceId returns the client-form id. This is the reverse of _toId,
     * which is converted on read.
     */
    public void setSourceId(long sourceId) {
        this.sourceId = IdUtils.SDKId2ClientId(sourceId);
    }

    /**
     * Kinds passed to onMessageRevokeOk and onMessageRevokeFailed: 1 for plain revokes, 2 for the
     * variants that add header 38.
     */
    public static final int RevokeMessage = 1;
    public static final int RevokeMessageNottowTime = 2;

    /**
     * 0 after a success. Otherwise it holds the failed response's method or the transaction's own
     * error code, set in onSendFailed.
     */
    private int errorCode = 0;

    public int getErrorCode() {
        return errorCode;
    }

    protected void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    protected void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getPushTitle() {
        return pushTitle;
    }

    public void setPushTitle(String pushTitle) {
        this.pushTitle = pushTitle;
    }

    public String getPushContent() {
        return pushContent;
    }

    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }

    public byte[] getICBCMessage() {
        return ICBCMessage;
    }

    public void setICBCMessage(byte[] iCBCMessage) {
        ICBCMessage = iCBCMessage;
    }

}
