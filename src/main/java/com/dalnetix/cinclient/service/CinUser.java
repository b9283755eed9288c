/*
 * Holds one user's session state and builds the CIN requests for logon, keep-alive, logoff,
 * offline and public-account message fetches, send receipts, settings and the push token. Every
 * request is sent through the shared static client with this object as its transaction callback,
 * so all responses, send failures and timeouts return to the three overrides. Those overrides
 * dispatch on the request method and on the first byte of the type header 13, then call the
 * client's event or the logon listener. Logon takes two round trips: logon stores the key and
 * listener and sends the challenge (type 1). Its OK response stores the challenge and sends the
 * credential request (type 9), whose OK response fills expiry, sequence, credential and user
 * settings before reporting success. initialize must run before any request, because every send
 * goes through the static _client.
 */
package com.dalnetix.cinclient.service;

import android.os.RemoteException;

import com.dalnetix.cinclient.CinClient;
import com.dalnetix.cinclientsocial.CinDebugTracer;
import com.dalnetix.cinclientsocial.CinTracer;
import com.dalnetix.cinclient.handler.CinClientBigPublicMessageHandler;
import com.dalnetix.cinclient.service.entity.TokenInfo;
import com.dalnetix.cinclient.service.entity.UserSetting;
import com.dalnetix.cinclient.service.event.Event4KeepAlive;
import com.dalnetix.cinclient.tools.encryption.BusinessUtiles;
import com.dalnetix.cinclient.tools.encryption.CryptUtil;
import com.dalnetix.cinclient.util.CinLogonEvent;
import com.dalnetix.cinclient.util.LogonFailedType;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.CinTransactionEvent;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinMessageReader;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.dalnetix.util.IdUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Implements CinTransactionEvent so that each transaction created here with this as the callback
 * reports back to onResponseReceived, onSendFailed or onTimeout.
 */
public class CinUser
		implements CinTransactionEvent {

    public static final byte SettingType_RingAlert = 1;
    public static final byte SettingType_VibratingAlert = 2;
    public static final byte SettingType_ReceiveBuddyJoin = 3;

    /**
     * Stores the SDK-side id that the constructor derives from the client id and channel header.
     * It is sent as header 1 in challenge and logoff, and as header 2 in offline and receipt
     * requests.
     */
    protected long _userid;
    /**
     * Raw password bytes. md5Password hashes them for the logon token and for the key update. A
     * null value makes logon fail with PasswordIsNull before any credential request is sent.
     */
    protected byte[] _password;
    protected byte[] _token;
    protected byte[] _pushDeviceToken;
    protected String _pushDeviceType;

    /**
     * Filled from user info header 16 after a successful logon and sent as header 21 in the next
     * credential request. It stays 0 until the first logon completes.
     */
    long nonce;
    long contactVersion;
    long blackContactVersion;
    private long groupMaxSize;
    /**
     * Credential lifetime in milliseconds, always written through setExpire, which multiplies by
     * 1000.
     */
    long expire;
    long logonSeq;
    long smsLeftQuota;
    byte flags;
    /**
     * Credential bytes taken from header 9 of the successful type-9 logon response.
     */
    byte[] credential;
    /**
     * Server challenge from header 18 of the type-1 response. sendLogonRequest uses it for the
     * header-8 token, and the key update in the type-9 response handler uses it too.
     */
    byte[] challenge;
    /**
     * Key supplied to logon. Its SHA hex form becomes header 23, and the raw bytes go to
     * updateKey.
     */
    private byte[] userKey;

    private final byte ringAlertType = 0x01;
    private final byte Language = 0x01;
    /**
     * Has the same value 9 as the logon credential type, but it is only matched under method 1
     * while logon uses method 7, so the two never collide.
     */
    private final byte updatePushTokenType = 0x09;
    /**
     * Logoff type. Responses, send failures and timeouts for it are intercepted before any status
     * dispatch.
     */
    private final byte logoffType = 0x05;
    /**
     * These private final bytes have constant initializers, so they are compile-time constants and
     * can serve as the switch case labels used in onResponseReceived.
     */
    private final byte offline4PackageType = 0x20;
    private final byte doNotDisturbType = 0x21;

    /**
     * CinClient对象
     */
    public static CinClient _client;
    /**
     * Channel header needed to convert the client id into the SDK id in the constructor.
     */
    public long _channelIdHeader;

    /**
     * 用户设置
     */
    UserSetting userSetting;
    /**
     * 登录事件处理对象
     */
    private CinLogonEvent logonEvent;
    /**
     * 是否已经登录
     */
    public boolean isLogon;

    /**
     * 推送的Token内容
     */
    private TokenInfo tokenInfo;


    /**
     * Uses a fresh default UserSetting, so applyUserHeaders and the do-not-disturb handler always
     * have a non-null setting object to write into.
     */
    public CinUser(long userid, byte[] password, byte[] token, long channelIdHeader) {
        this(userid, password, token, new UserSetting(), channelIdHeader);
    }

    /**
     * The id is converted here once, so getUserId returns the SDK id, not the id passed in. The
     * session starts with isLogon false.
     */
    public CinUser(long userid, byte[] password, byte[] token, UserSetting userSetting, long channelIdHeader) {
        this._channelIdHeader = channelIdHeader;
        this.userSetting = userSetting;

        this._userid = IdUtils.clientId2SDKId(userid, channelIdHeader);
        this._password = password;
        this._token = token;
        this.isLogon = false;
    }

    public byte[] getPassword() {
        return _password;
    }

    public byte[] getToken() {
        return _token;
    }

    public long getContactVersion() {
        return contactVersion;
    }

    public long getBlackContactVersion() {
        return blackContactVersion;
    }

    public void setPassword(byte[] password) {
        _password = password;
    }

    public void setToken(byte[] token) {
        _token = token;
    }

    public byte[] getCredential() {
        return credential;
    }

    public long getExpire() {
        return expire;
    }

    public void setSmsLeftQuota(long smsLeftQuota) {
        this.smsLeftQuota = smsLeftQuota;
    }

    public long getSmsLeftQuota() {
        return smsLeftQuota;
    }

    public long getGroupMaxSize() {
        return groupMaxSize;
    }

    /**
     * 设置凭证过期时间
     *
     * @param expire 过期时间，单位秒
     */
    public void setExpire(long expire) {
        // Takes seconds and stores milliseconds. Example: response header 12 of 300 gives 300 - 60
        // = 240 seconds, stored as 240000.
        this.expire = expire * 1000;
    }

    public void setCredential(byte[] credential) {
        this.credential = credential;
    }


    /**
     * 获取用户设置
     */
    public UserSetting getUserSetting() {
        return userSetting;
    }

    /**
     * 设置用户设置
     */
    public void setUserSetting(UserSetting userSetting) {
        this.userSetting = userSetting;
    }


    /**
     * 返回userid
     */
    public long getUserId() {
        return this._userid;
    }

    /**
     * 获取用户推送通知标签
     */
    public byte[] getPushDeviceToken() {
        return _pushDeviceToken;
    }

    public void setPushDeviceToken(byte[] devToken) {
        this._pushDeviceToken = devToken;
    }

    /**
     * 获取用户推送类型
     */
    public String getPushDeviceType() {
        return _pushDeviceType;
    }

    public void setPushDeviceType(String pushDeviceType) {
        this._pushDeviceType = pushDeviceType;
    }

    public TokenInfo getTokenInfo() {
        return tokenInfo;
    }

    public void setTokenInfo(TokenInfo tokenInfo) {
        this.tokenInfo = tokenInfo;
    }

    /**
     * 初始化User对象，传入CinClient对象
     *
     * @param client CinClient对象
     */
    public static void initialize(CinClient client) {
        // Sets the static client shared by every CinUser instance. A request sent before this call
        // has no client to create its transaction.
        CinUser._client = client;
    }

    /**
     * 检查消息发送状态
     */
    public void checkMessageSendState(List<byte[]> ids, Long minId) {

        // Sends a method-2 receipt query with the lower id bound in header 2, type 48, and one
        // body per message id. The OK response bodies are collected and passed to MessageSendOK. A
        // null minId throws during unboxing before anything is sent.
        CinRequest req = new CinRequest((byte) 2);
        req.addHeader(new CinHeader((byte) 2, minId.longValue()));
        req.addHeader(new CinHeader((byte) 13, (byte) 48));

        for (byte[] id : ids) {
            req.addBody(id);
        }
        CinTransaction trans = _client.createTransaction(req, this);
        trans.sendRequest();
    }

    /**
     * 群组的消息回执
     */
    public void checkGroupMessageSendState(List<byte[]> ids, Long minId) {
        // Same layout as checkMessageSendState but under method 17. The OK response goes to
        // groupMessageSendOK, and a failure goes to groupMessageSendFailed.
        CinRequest req = new CinRequest((byte) 17);
        req.addHeader(new CinHeader((byte) 2, minId.longValue()));
        req.addHeader(new CinHeader((byte) 13, (byte) 48));
        for (byte[] id : ids) {
            req.addBody(id);
        }
        CinTransaction trans = _client.createTransaction(req, this);
        trans.sendRequest();
    }

    public void challenge() {
        // First logon step: method 7, type 1, carrying the user id, the login switch from
        // CinLoginSwitch in header 27, and the fixed flag in header 26. An OK response continues
        // into sendLogonRequest.
        CinRequest req = new CinRequest((byte) 7);
        req.addHeader(new CinHeader((byte) 1, _userid));
        req.addHeader(new CinHeader((byte) 13, (byte) 1));
        req.addHeader(new CinHeader((byte) 27, CinLoginSwitch.getSwitchOpLogin1()));
        req.addHeader(new CinHeader((byte) 26, (byte) 0x01));

        IMLog.logInFile("test==login", " login1 start ...");

        CinTransaction trans = this._client.createTransaction(req, this);
        trans.sendRequest();
    }

    /**
     * 登录
     *
     * @param logonEvent 登录事件对象
     */
    public void logon(byte[] userKey, CinLogonEvent logonEvent) {
        // The listener and key must be stored before the challenge goes out, because the response
        // handlers read both.
        this.logonEvent = logonEvent;
        this.userKey = userKey;
        challenge();
        IMLog.logInFile("CinUser", "CinUser" + CinClient.code);
    }

    /**
     * 登出
     */
    public void logoff() {
        // Method 7 with type 5. onResponseReceived routes the response to logoffResponseOK before
        // reading its status, and send failures or timeouts go to logoffResponseFailed.
        CinRequest req = new CinRequest((byte) 7);
        req.addHeader(new CinHeader((byte) 1, _userid));
        req.addHeader(new CinHeader((byte) 13, logoffType));
        req.addHeader(new CinHeader((byte) 19, 0x01L));
        req.addHeader(new CinHeader((byte) 10, 0x02L));

        CinTransaction trans = _client.createTransaction(req, this);
        trans.sendRequest();
    }

    private void sendLogonRequest() {
        try {
            // Second logon step, only reached after the challenge response has set challenge. A
            // null password hash reports PasswordIsNull and sends nothing.
            byte[] md5Pwd = md5Password();
            if (md5Pwd == null) {
                logonEvent.onLogonFailed(LogonFailedType.PasswordIsNull);
                return;
            }

            CinRequest req = new CinRequest((byte) 7);
            // Header 8 proves the password by combining its MD5 hash with the server challenge.
            // Without a prior challenge response, this value would not match the current exchange.
            req.addHeader(new CinHeader((byte) 8, BusinessUtiles.getTokenSHA256(md5Pwd, challenge)));
            req.addHeader(new CinHeader((byte) 19, _token));
            // Header 20 holds a nested serialized message with the push device type and token. It
            // is built by getDeviceToken.
            req.addHeader(new CinHeader((byte) 20, getDeviceToken()));
            req.addHeader(new CinHeader((byte) 13, (byte) 9));
            req.addHeader(new CinHeader((byte) 26, (byte) 0x01));
            req.addHeader(new CinHeader((byte) 21, nonce));
            String username = CryptUtil.encryptSHAtoHex(userKey);
            req.addHeader(new CinHeader((byte) 23, username));
            // The RSA code is added as the first body and the connect message as the second, so
            // the bodies keep that order in the request.
            req.addBody(BusinessUtiles.getCodeForRSA());
            req.addHeader(new CinHeader((byte) 33, BusinessUtiles.getCodeForHMACSHA256()));

            CinMessage connectMessage = buildConnectMessage();
            CinBody body = new CinBody(connectMessage.toBytes());
            req.addBody(body);

            IMLog.logInFile("test==login", " login2 start ...");

            CinTransaction trans = this._client.createTransaction(req, this);
            trans.sendRequest();
        } catch (Exception ex) {
            ex.printStackTrace();
            logonEvent.onLogonFailed(LogonFailedType.ResponseNotOk);
        }
    }


    private byte[] getDeviceToken() {
        // Builds a method-1 request only to serialize it. Header 1 holds the lower-cased device
        // type, or null when none is set, and header 2 holds the device token.
        CinRequest req = new CinRequest((byte) 1);
        req.addHeader(new CinHeader((byte) 1, _pushDeviceType == null ? null : _pushDeviceType.toLowerCase()));
        req.addHeader(new CinHeader((byte) 2, _pushDeviceToken));

        return req.toBytes();

    }

    /**
     * 构建连接消息
     */
    private CinMessage buildConnectMessage() {
        // Connect message carried as the last body of the credential request. The client version,
        // a fixed value 0x02 in header 4, the OEM tag and the ability flags come from the shared
        // client, and the OEM tag and ability are unboxed to long.
        CinTracer tracer = CinClient.getTracer();
        if (tracer instanceof CinDebugTracer) {
            tracer.info("####connect OemTag:"+_client.getOemTag()+" ClientVersion:"+_client.getClientVersion()+" ClientAbility:"+_client.getClientAbility());
        }

        CinMessage connectMessage = new CinMessage((byte) 7);
        connectMessage.addHeader(new CinHeader((byte) 5, this._client.getClientVersion()));
        connectMessage.addHeader(new CinHeader((byte) 4, (byte) 0x02));
        connectMessage.addHeader(new CinHeader((byte) 6, this._client.getOemTag().longValue()));
        connectMessage.addHeader(new CinHeader((byte) 3, this._client.getClientAbility().longValue()));
        return connectMessage;
    }

    /**
     * Maps message kinds to the integer codes 0 through 6, which getQuality returns.
     */
    public enum MessageType {
        MESSAGE(0x00),
        IMAGE(0x01),
        VOICE(0x02),
        FILE(0x03),
        VIDEO(0x04),
        ICBCMESSAGE(0x05),
        REVOKEMESSAGE(0x06);
        private int quality;

        MessageType(int quality) {
            this.quality = quality;
        }

        public int getQuality() {
            return this.quality;
        }
    }

    /**
     * Returns the 16-byte MD5 of the password. It returns null when there is no password or MD5 is
     * unavailable, and both callers treat null as PasswordIsNull.
     */
    private byte[] md5Password() {

        if (_password == null) {
            return null;
        }

        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("MD5");

            return md.digest(_password);
        } catch (NoSuchAlgorithmException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * 保持在线
     *
     * @param event 保持在线事件对象
     */
    public void keepAlive(Event4KeepAlive event) {

        // Keep-alive is method 7, type 4. The event is stored on the transaction, so the OK path
        // can pass the server time to it and the failure path can call onKeepAliveFailed.
        CinRequest req = new CinRequest((byte) 7);
        req.addHeader(new CinHeader((byte) 13, 4L));

        CinTransaction trans = this._client.createTransaction(req, this);
        trans.setStateObject(event);//保存状态事件对象
        trans.sendRequest();
    }

    /**
     * 获取离线消息
     */
    public void getOfflineMessage() {
        CinTracer tracer = CinClient.getTracer();
        if (tracer instanceof CinDebugTracer) {
            tracer.info("####getOfflineMessage()");
        }

        // Method 2, type 1. An OK response is only traced when the debug tracer is active, and no
        // event callback follows.
        CinRequest req = new CinRequest((byte) 2);
        req.addHeader(new CinHeader((byte) 13, 1L));//取离线消息
        req.addHeader(new CinHeader((byte) 2, _userid));
        CinTransaction trans = this._client.createTransaction(req, this);
        trans.sendRequest();
    }

    /**
     * 获取离线消息
     */
    public void getOfflineMessage4Package() {
        CinTracer tracer = CinClient.getTracer();
        if (tracer instanceof CinDebugTracer) {
            tracer.info("####getOfflineMessage()");
        }

        // Method 2 with the package type 0x20. OK leads to getOffline4PackageOk, and failure leads
        // to getOffline4PackageFailed.
        CinRequest req = new CinRequest((byte) 2);
        req.addHeader(new CinHeader((byte) 13, offline4PackageType));
        req.addHeader(new CinHeader((byte) 2, _userid));
        CinTransaction trans = this._client.createTransaction(req, this);
        trans.sendRequest();
    }

    /**
     * 获取包的大公号消息
     */
    public void getBigPublicMessage4Package(long[] subscriptionNumberId, long time) {
        // Method 15, type 69, with the start time in header 21. The body is a nested method-15
        // message holding one header 1 per subscription id, so an empty array sends a body with no
        // headers.
        CinRequest req = new CinRequest((byte) 15);
        req.addHeader(new CinHeader((byte) 13, (byte) 69));//拉取大公号消息
        req.addHeader(new CinHeader((byte) 2, _userid));
        req.addHeader(new CinHeader((byte) 21, time));

        CinMessage cinMessage = new CinMessage((byte) 15);
        for (long item : subscriptionNumberId) {
            cinMessage.addHeader(new CinHeader((byte) 1, item));
        }

        req.addBody(cinMessage.toBytes());
        CinTransaction trans = this._client.createTransaction(req, this);
        trans.sendRequest();
    }

    /**
     * 回执已收到的大公号消息
     */
    public void bigPublicMessageResbonse(List<byte[]> ids) {
        // Unlike checkMessageSendState, each received id goes into a header 5 rather than a body.
        // OK leads to onBigPublicMessageResbonseOK.
        CinRequest req = new CinRequest((byte) 2);
        req.addHeader(new CinHeader((byte) 13, (byte) 70));
        req.addHeader(new CinHeader((byte) 2, _userid));

        for (byte[] id : ids) {
            req.addHeader(new CinHeader((byte) 5, id));
        }
        CinTransaction trans = this._client.createTransaction(req, this);
        trans.sendRequest();
    }

    /**
     * 设置免打扰
     *
     * @param startTime 开始时间
     * @param period    时长，大于0时才发送时间段
     */
    public void sendDoNotDisturbSetting(long startTime, long period) {
        // When period is 0 or negative, no time headers are sent. The OK handler reads them back
        // from the request, so the stored start and interval both become -1.
        CinRequest req = new CinRequest((byte) 1);
        req.addHeader(new CinHeader((byte) 13, doNotDisturbType));
        if (period > 0) {
            req.addHeader(new CinHeader((byte) 6, startTime));
            req.addHeader(new CinHeader((byte) 12, period));
        }

        CinTransaction trans = this._client.createTransaction(req, this);
        trans.sendRequest();
    }

    /**
     * 设置开关
     *
     * @param systemSetting 开关
     */
    public void setSettingSwitch(long systemSetting) {
        // Type 37 with the switch bits in header 19. The OK handler reports the value from the
        // request's own header 19, not from the response.
        CinRequest req = new CinRequest((byte) 1);
        req.addHeader(new CinHeader((byte) 13, (byte) 37));
        req.addHeader(new CinHeader((byte) 19, systemSetting));

        CinTracer tracer = CinClient.getTracer();
        if (tracer instanceof CinDebugTracer) {
            tracer.info("####setSettingSwitch:switchValue"+systemSetting);
        }

        CinTransaction trans = this._client.createTransaction(req, this);
        trans.sendRequest();
    }

    /**
     * 获取开关
     */
    public void getSettingSwitch() {
        // Type 38. The OK handler reports the response's header 19, or -1 when the server omits
        // it.
        CinRequest req = new CinRequest((byte) 1);
        req.addHeader(new CinHeader((byte) 13, (byte) 38));

        CinTracer tracer = CinClient.getTracer();
        if (tracer instanceof CinDebugTracer) {
            tracer.info("####getSettingSwitch");
        }

        CinTransaction trans = this._client.createTransaction(req, this);
        trans.sendRequest();
    }

    /**
     * 更新推送token
     */
    public void updatePushToken(TokenInfo tokenInfo) {
        // tokenInfo is stored before sending because the OK handler reports getTokenInfo, not
        // anything read from the response.
        this.setTokenInfo(tokenInfo);

        CinRequest req = new CinRequest((byte) 1);
        req.addHeader(new CinHeader((byte) 13, updatePushTokenType));
        req.addHeader(new CinHeader((byte) 20, buildPushTokenBody(tokenInfo)));

        CinTransaction trans = this._client.createTransaction(req, this);
        trans.sendRequest();
    }

    private byte[] buildPushTokenBody(TokenInfo tokenInfo) {
        // Uses the same nested layout as getDeviceToken: header 1 is the lower-cased name, or
        // null, and header 2 is the token bytes.
        CinRequest req = new CinRequest((byte) 1);
        req.addHeader(new CinHeader((byte) 1, tokenInfo.getName() == null ? null : tokenInfo.getName().toLowerCase()));
        req.addHeader(new CinHeader((byte) 2, tokenInfo.getToken()));
        return req.toBytes();
    }

    public void logoffResponseOK(CinTransaction trans) {
        // Status -128 is the success code throughout this class. Any other status on a logoff
        // response counts as failure.
        if (trans.response().getStatusCode() != -128) {
            this._client.getEvent().onLogOffFailed();
            return;
        }

        this._client.getEvent().onLogOffOK();
    }

    public void logoffResponseFailed(CinTransaction trans) {
        this._client.getEvent().onLogOffFailed();
    }

    @Override
    public void onResponseReceived(CinTransaction trans) {
        CinTracer tracer = CinClient.getTracer();
        boolean dbg = tracer instanceof CinDebugTracer;

        if (dbg) {
            tracer.info("####CinUser ResponseReceived:StatusCode", trans.response().getStatusCode());
            tracer.info("####CinUser ResponseReceived:Method", trans.request().getMethod());

        }

        try {
            // Logoff is checked before the status because logoffResponseOK applies its own status
            // test. If reading header 13 throws, the response is dropped with no callback at all.
            byte method = trans.request().getMethod();
            byte transactionType = trans.request().getHeader((byte) 13).getValue()[0];

            if (method == 7 && transactionType == logoffType) {
                logoffResponseOK(trans);
                return;
            }
        } catch (Exception ex) {
            return;
        }

        // -128 means success. -64 to -62 and -124, -127 and -123 have special logon handling, and
        // every other status goes to handleRequestFailed.
        switch (trans.response().getStatusCode()) {

            case -128:
                switch (trans.request().getMethod()) {
                    case 7:
                        if (trans.request().getHeader((byte) 13).getValue()[0] == 1) {
                            IMLog.logInFile("test==login", " login1 ok ...");

                            // The challenge must be stored before sendLogonRequest, which hashes
                            // it into header 8.
                            this.challenge = trans.response().getHeader((byte) 18).getValue();

                            sendLogonRequest();
                        } else if (trans.request().getHeader((byte) 13).getValue()[0] == 9) {
                            try {
                                //验签通过则更新key，否则清除key
                                if (trans.response().getHeader((byte) 33) != null
                                        && trans.response().getHeader((byte) 32) != null
                                        && BusinessUtiles.checkCodeTOHMACSHA256(trans.response().getHeader((byte) 33).getValue())) {
                                    byte[] autokey = md5Password();
                                    if (autokey == null) {
                                        IMLog.logInFile("test==login", "logonerror " + " PasswordIsNull");
                                        logonEvent.onLogonFailed(LogonFailedType.PasswordIsNull);
                                        return;
                                    }
                                    byte[] publicKey = trans.response().getHeader((byte) 32).getValue();
                                    // 更新key
                                    CinClient.service.updateKey(userKey, publicKey, challenge, autokey);
                                } else {
                                    CinClient.service.cleanKey();
                                }

                                // The lifetime is shortened by one minute so renewal happens
                                // early. Without header 12 the default is 240 seconds.
                                if (trans.response().containsHeader((byte) 12))
                                    setExpire(trans.response().getHeader((byte) 12).getInt64() - 60); // 减少1分钟
                                else
                                    setExpire(240); //默认 4 分钟

                                // If header 6 or 9 is missing, getHeader returns null and the call
                                // throws. The outer catch then reports ResponseNotOk.
                                this.logonSeq = trans.response().getHeader((byte) 6).getInt64();
                                this.credential = trans.response().getHeader((byte) 9).getValue();
                                try {
                                    // The body is DES-decoded using parameters from the response.
                                    // The logon fails unless the parsed message carries at least
                                    // one header.
                                    byte[] bodys = BusinessUtiles.desDecode(trans.response().getBody().getValue(), trans.response());
                                    CinMessage resultMsg = CinMessageReader.parse(bodys);
                                    if (resultMsg != null && resultMsg.getHeaders() != null && resultMsg.getHeaders().size() > 0) {
                                        applyUserHeaders(new CinBody(bodys));
                                        IMLog.logInFile("test==login", " login2 ok ...");
                                        // The server time comes from header 21, or 0 when it is
                                        // absent. The client is marked authorized before the
                                        // listener hears of success.
                                        long serverTime = (trans.response().containsHeader((byte) 21)) ? trans.response().getHeader((byte) 21).getInt64() : 0;
                                        this._client.setAuthorized();
                                        logonEvent.onLogonOK(serverTime);
                                    } else {
                                        IMLog.logInFile("test==login", "logonerror " + " -1");
                                        logonEvent.onLogonFailed(LogonFailedType.ResponseNotOk);
                                    }
                                } catch (Exception ex) {
                                    IMLog.logInFile("test==login", "logonerror " + " 0" + ex.getMessage());
                                    logonEvent.onLogonFailed(LogonFailedType.ResponseNotOk);
                                }
                            } catch (Exception e) {
                                IMLog.logInFile("test==login", "logonerror " + " 1" + e.getMessage());
                                logonEvent.onLogonFailed(LogonFailedType.ResponseNotOk);
                            }
                        } else if (trans.request().getHeader((byte) 13).getValue()[0] == 4) {
                            IMLog.logInFile("test==login", " keepAlive ok ...");
                            // The keep-alive response renews expiry with the same minus-60-seconds
                            // rule, then passes the server time to the event stored by keepAlive.
                            if (trans.response().containsHeader((byte) 12))
                                setExpire(trans.response().getHeader((byte) 12).getInt64() - 60); // 减少1分钟
                            else
                                setExpire(240); //默认 4 分钟
                            Event4KeepAlive event = (Event4KeepAlive) trans.getStateObject();
                            long serverTime = (trans.response().containsHeader((byte) 21)) ? trans.response().getHeader((byte) 21).getInt64() : 0;
                            event.onKeepAliveOK(serverTime);
                        }
                        return;
                    case 2:
                        // Method-2 results are told apart by the first byte of the request's Event
                        // value. Type 1 only traces, 48 returns the acknowledged ids, 0x20 and 70
                        // fire their OK events, and other values are ignored.
                        if (trans.request().Event.getValue()[0] == 1L) {//离线消息
                            if (dbg) {
                                tracer.info("####CinUser CinRequestMethod.Message offline Event", trans.request().Event.getValue()[0]);
                            }
                        } else if (trans.request().Event.getValue()[0] == 48) {
                            // Each response body is one acknowledged message id, copied in order
                            // into the list passed to MessageSendOK.
                            final List<CinBody> bodys = trans.response().getBodys();

                            final List<byte[]> ids = new ArrayList<>();
                            for (CinBody body : bodys
                            ) {
                                ids.add(body.getValue());
                            }
                            _client.getEvent().MessageSendOK(ids);
                        } else if (trans.request().Event.getValue()[0] == offline4PackageType) {
                            _client.getEvent().getOffline4PackageOk();
                        } else if (trans.request().Event.getValue()[0] == 70) {
                            _client.getEvent().onBigPublicMessageResbonseOK();
                        }
                        return;
                    case 15:
                        if (trans.request().Event.getValue()[0] == 69) {//大公号消息处理
                            // The response is parsed by the public-message handler. The receive
                            // time comes from header 21, or 0 when it is absent.
                            LinkedList<Object[]> linkedList = CinClientBigPublicMessageHandler.process(trans.response());
                            long receiveTimestamp = trans.response().containsHeader((byte) 21) ? trans.response().getHeader((byte) 21).getInt64() : 0;
                            this._client.getEvent().onBigPublicMessageRecivied(linkedList, receiveTimestamp);
                        }
                        return;
                    case 17:
                        if (trans.request().Event.getValue()[0] == 48) {//群消息回执
                            final List<CinBody> bodys = trans.response().getBodys();

                            final List<byte[]> ids = new ArrayList<>();
                            for (CinBody body : bodys
                            ) {
                                ids.add(body.getValue());
                            }
                            _client.getEvent().groupMessageSendOK(ids);
                        }
                        return;
                    case 1:
                        if (dbg) {
                            tracer.info("####CinUser CinRequestMethod.Service Event", trans.request().Event.getValue()[0]);
                        }
                        // Dispatches service results by type. Type values with no case here
                        // produce no callback.
                        switch (trans.request().Event.getValue()[0]) {
                            case doNotDisturbType:
                                long period = -1;
                                long startTime = -1;
                                // The DND values come from the request, since it carries what was
                                // set. When either header is missing, both stored values become
                                // -1.
                                if (trans.request().containsHeader((byte) 6) && trans.request().containsHeader((byte) 12)) {
                                    startTime = trans.request().getHeader((byte) 6).getInt64();
                                    period = trans.request().getHeader((byte) 12).getInt64();
                                }
                                this.userSetting.setDndInterval(period);
                                this.userSetting.setDndStart(startTime);
                                this._client.getEvent().setDoNotDisturbOK();
                                return;

                            case 37:
                                this._client.getEvent().onSetSwitchOK(trans.request().getHeader((byte) 19).getInt64());
                                return;
                            case 38:
                                long systemSetting = trans.response().containsHeader((byte) 19) ? trans.response().getHeader((byte) 19).getInt64() : -1;
                                this._client.getEvent().onGetSwitchOK(systemSetting);
                                return;
                            case updatePushTokenType:
                                this._client.getEvent().onUpdatePushTokenOK(this.getTokenInfo());
                                return;

                            default:
                                break;
                        }
                        return;
                    default:
                        break;
                }
                return;

            // These statuses clear the stored key, ignoring a remote failure. There is no break,
            // so execution falls through to the -124 handling below.
            case -64:
            case -63:
            case -62:
                try {
                    CinClient.service.cleanKey();
                } catch (RemoteException e) {
                    // 清除key失败时忽略，继续按登录失败处理
                }
            case -124:

                // For method 7 other than keep-alive, the logon listener gets DeviceTokenIsNull.
                // Keep-alive and the other methods go to handleRequestFailed.
                if (trans.request().getMethod() == 7 && trans.request().getHeader((byte) 13).getValue()[0] != 4) {
                    byte transactionType = trans.request().getHeader((byte) 13).getValue()[0];

                    this.logonEvent.onLogonFailed(LogonFailedType.DeviceTokenIsNull);

                } else {
                    handleRequestFailed(trans);
                }

                return;

            case -127: {
                // For method 7, header -5 equal to 0 marks a wrong password. Otherwise
                // onLogonError decides.
                if (trans.request().isMethod((byte) 7) &&
                        trans.response().containsHeader((byte) -5) &&
                        trans.response().getHeader((byte) -5).getInt64() == 0) {

                    this.logonEvent.onLogonFailed(LogonFailedType.ErrorCmpPwd);

                } else {
                    onLogonError(trans);
                }
                return;
            }

            case -123:
                if (trans.request().isMethod((byte) 7)) {
                    // For method 7, the response body string is passed to the blocked event. Other
                    // methods get their usual failure callback.
                    String sn = trans.response().getBody().getString();
                    this._client.getEvent().blocked(sn);
                } else {
                    handleRequestFailed(trans);
                }
                return;

            default:
                break;

        }

        // Statuses not handled above end here and are reported as plain request failures.
        handleRequestFailed(trans);
    }

    private void onLogonError(CinTransaction trans) {
        // Non-logon methods, the challenge (type 1) and keep-alive (type 4) get their ordinary
        // failure callbacks. Any other method-7 type, such as the type-9 credential request,
        // reports DeviceTokenIsNull.
        if (trans.request().getMethod() != 7) {
            handleRequestFailed(trans);
            return;
        }
        byte transactionType = trans.request().getHeader((byte) 13).getValue()[0];
        if (transactionType == 1 || transactionType == 4) {
            handleRequestFailed(trans);
            return;
        }

        this.logonEvent.onLogonFailed(LogonFailedType.DeviceTokenIsNull);

    }

    /**
     * Maps a failed request to the failure callback for its method and type. Combinations not
     * listed, such as a keep-alive with no stored event, produce no callback.
     */
    private void handleRequestFailed(CinTransaction trans) {
        if (trans.request().isMethod((byte) 1)) {
            byte transactionType = trans.request().Event.getValue()[0];

            if (transactionType == doNotDisturbType) {
                this._client.getEvent().setDoNotDisturbFailed();
                return;
            } else if (transactionType == 37) {
                _client.getEvent().onSetSwitchFailed();
                return;
            } else if (transactionType == 38) {
                _client.getEvent().onGetSwitchFailed();
                return;
            } else if (transactionType == updatePushTokenType) {
                _client.getEvent().onUpdatePushTokenFailed();

            }
        } else if (trans.request().isMethod((byte) 7)) {
            // A challenge failure reports ChallengeFailed, a credential failure reports
            // ResponseNotOk, and a keep-alive failure reaches its stored event with code 1.
            byte transactionType = trans.request().Event.getValue()[0];

            if (transactionType == 1) {
                IMLog.logInFile("test==login", " login1 sendfailed ...");
                this.logonEvent.onLogonFailed(LogonFailedType.ChallengeFailed);

                return;
            } else if (transactionType == 9) {
                IMLog.logInFile("test==login", " login2 sendfailed ...");
                this.logonEvent.onLogonFailed(LogonFailedType.ResponseNotOk);
                return;
            } else if (transactionType == 4) {
                if (trans.getStateObject() != null) {
                    IMLog.logInFile("test==login", " keepAlive sendfailed ...");
                    Event4KeepAlive event = (Event4KeepAlive) trans.getStateObject();
                    event.onKeepAliveFailed(1);
                }
            }

        } else if (trans.request().isMethod((byte) 2)) {
            // The Event value is checked for null before reading its first byte. Only types 0x20,
            // 48 and 70 have failure callbacks.
            if (trans.request().Event != null) {
                byte transactionType = trans.request().Event.getValue()[0];
                if (transactionType == offline4PackageType) {
                    _client.getEvent().getOffline4PackageFailed();
                    return;
                } else if (transactionType == 48) {
                    _client.getEvent().MessageSendFailed();
                    return;
                } else if (transactionType == 70) {
                    _client.getEvent().onBigPublicMessageResbonseFailed();
                    return;
                }
            }
        } else if (trans.request().isMethod((byte) 17)) {
            if (trans.request().Event != null && trans.request().Event.getValue()[0] == 48) {
                _client.getEvent().groupMessageSendFailed();
                return;
            }
        } else if (trans.request().isMethod((byte) 15)) {
            if (trans.request().Event.getValue()[0] == 69) {
                _client.getEvent().onBigPublicMessageReciviedFailed();
                return;
            }
        }

    }

    @Override
    public void onSendFailed(CinTransaction trans) {
        try {
            byte method = trans.request().getMethod();
            byte transactionType = trans.request().getHeader((byte) 13).getValue()[0];

            if (method == 7 && transactionType == logoffType) {
                logoffResponseFailed(trans);
                return;
            }
        } catch (Exception ex) {
            return;
        }

        if (trans.request().isMethod((byte) 7) && trans.request().Event.getValue()[0] == 1)
            trans.setStateObject(true);

        handleRequestFailed(trans);
    }

    @Override
    public void onTimeout(CinTransaction trans) {
        // Mirrors onSendFailed: logoff goes to its failure callback, and if header 13 cannot be
        // read the timeout is dropped silently.
        try {
            byte method = trans.request().getMethod();
            byte transactionType = trans.request().getHeader((byte) 13).getValue()[0];

            if (method == 7 && transactionType == logoffType) {
                logoffResponseFailed(trans);
                return;
            }
        } catch (Exception ex) {
            return;
        }

        if (trans.request().isMethod((byte) 7) && trans.request().Event.getValue()[0] == 1)
            trans.setStateObject(false);

        handleRequestFailed(trans);
    }

    /**
     * Re-parses the decoded logon body and copies each known header into session fields or user
     * settings. Unknown header types are skipped, and a header that repeats overwrites the earlier
     * value.
     */
    private void applyUserHeaders(CinBody body) {
        CinMessage userInfoMsg = CinMessageReader.parse(body.getValue());

        for (CinHeader userInfoHeader : userInfoMsg.getHeaders()) {
            switch (userInfoHeader.getType()) {
                case 16:
                    this.nonce = userInfoHeader.getInt64();
                    break;
                case -128:
                    this.flags = userInfoHeader.getValue()[0];
                    break;
                case 7:
                    this.groupMaxSize = userInfoHeader.getInt64();
                    break;
                case 29:
                    this.contactVersion = userInfoHeader.getInt64();
                    break;
                case 30:
                    this.blackContactVersion = userInfoHeader.getInt64();
                    break;

                case 15:
                    // Bits 32, 64, 128 and 256 hold the four toggles. Example: 160 = 128 + 32
                    // enables ring alert and buddy-join notices and disables vibration and
                    // visibility.
                    long settings = userInfoHeader.getInt64();
                    this.userSetting.setRingAlert((settings & 32) == 32);
                    this.userSetting.setVibratingAlert((settings & 64) == 64);
                    this.userSetting.setReceiveBuddyJoin((settings & 128) == 128);
                    this.userSetting.setFetionVisible((settings & 256) == 256);
                    break;
                case 17:
                    this.userSetting.setDndStart(userInfoHeader.getInt64());
                    break;
                case 18:
                    this.userSetting.setDndInterval(userInfoHeader.getInt64());
                    break;
                default:
                    break;
            }
        }
    }
}
