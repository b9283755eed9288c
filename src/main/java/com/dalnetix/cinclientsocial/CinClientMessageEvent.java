/*
 * Callbacks for incoming chat messages, one method per content kind: text, plain text, images,
 * voice, video, location, cards, links, files, user-defined content, image-text, emoticons,
 * notifications, forwards, free SMS and public email. Most methods start with the same run of
 * parameters (type, sessionId, msgId, a byte array, msgId2, timestamp, version), followed by
 * fields specific to that kind. CinClient stores one implementation through setMessageEvent.
 */
package com.dalnetix.cinclientsocial;

import com.dalnetix.cinclientsocial.entity.ClientImageInfo;
import com.dalnetix.cinclientsocial.entity.ImageTextEntity;
import com.dalnetix.cintransaction.cinmessage.CinMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface CinClientMessageEvent {
    /**
     * Session kind codes 1 to 5. As interface fields they are implicitly public static final
     * compile-time constants, so classes that read them copy the value in when compiled and must
     * be recompiled if a value changes.
     */
    public final static int SESSIONGROUP = 1;
    public final static int SESSIONSINGLE = 2;
    public final static int SESSIONPUBLIC = 3;
    public final static int SESSIONPUBLICEMAIL = 4;
    public final static int SESSIONORGANIZE = 5;

    /**
     * Keyed by a String sessionId, unlike typingReceived, which takes a long.
     */
    void dataDownloadReceived(String sessionId, byte[] image);

    void typingReceived(long sessionId);

    void readReplyReceived(long msgId);

    void replyReceived(long msgId, byte[] content);

    void textMessageReceived(int type, long sessionId, long msgId, byte[] sumary, long msgId2, long timestamp, long version,
                             String content);

    void PlainTextReceived(int type, long sessionId, long msgId, byte[] sumary, long msgId2, long timestamp, long version,
                           String content, long flag, String keyword, String size, String userId);

    void multiImgReceived(int type, long sessionId, long msgId, byte[] sumary, long msgId2, long timestamp, long version,
                          List<ClientImageInfo> imageInfo);

    void voiceReceived(int type, long sessionId, long msgId, byte[] sumary, long msgId2, long timestamp, long version, String content,
                       int size, int len, int pos);

    void videoReceived(int type, long sessionId, long msgId, byte[] sumary, long msgId2, long timestamp, long version, String content,
                       int size, String keyword, String userId, int len);

    void imageReceived(int type, long sessionId, long msgId, byte[] sumary, long msgId2, long timestamp, long version, ClientImageInfo info);

    void locationMessageReceived(int type, long sessionId, long msgId, byte[] sumary, long msgId2, long timestamp, long version,
                                 long latitude, long longitude, String address, int radius, String country);

    void cardMessageReceived(int type, long sessionId, long msgId, byte[] sumary, long msgId2, long timestamp, long version, long id,
                             String content, String size, String keyword, String userId, String language);

    /**
     * Does not follow the shared parameter run: it takes sender and receiver ids, a byte array
     * message id, and a byte share type.
     */
    void outLinkReceived(int type, long senderID, long revieverSessionId, byte[] messageId, long status, long sequence,
                         long sendTime, byte shareType, String shareName, long shareSize, String shareUrl, String suffix,
                         String description, String shareId, String sharedByName);

    void publicOutLinkReceived(int type, long sessionId, long msgId, byte[] sumary, long msgId2, long timestamp, long version,
                               byte body, String content, long msg, String keyword, String size, String userId);

    void fileReceived(int type, long sessionId, long msgId, byte[] sumary, long msgId2, long timestamp, long version, String name,
                      int len, String content);

    /**
     * The user-defined callbacks take a boolean type where the other content callbacks take an
     * int.
     */
    void userDefinedMessageReceived(boolean type, long sessionId, long msgId, byte[] sumary, long msgId2, long timestamp, long version,
                                    String content);

    void userDefinedFileReceived(boolean type, long sessionId, long msgId, byte[] sumary, long msgId2, long timestamp, long version,
                                 String name, int len, String keyword);

    void ImageTextReceived(int type, long sessionId, long msgId, byte[] sumary, long msgId2, long timestamp, long version,
                           ArrayList<ImageTextEntity> imgTxt);

    void emoticonReceived(int type, long sessionId, long msgId, byte[] sumary, long msgId2, long timestamp, long version, String name,
                          String content, int len, int size, int profileId, String fromUri, int count);

    /**
     * Both eut callbacks omit the leading type parameter. The meeting variant instead takes
     * sender, extra bytes, importance and device type.
     */
    void eutSystemNotificationReceived(long sessionId, long msgId, byte[] sumary, long msgId2, long timestamp, long version,
                                       String content);

    void eutMeetingNotificationReceived(long sessionId, long senderId, byte[] extra, long msgId, long isImp, long deviceType,
                                        long version, long id, String body);

    void ForwardReceived(int type, long sessionId, long msgId, byte[] sumary, long msgId2, long timestamp, long version, String name,
                         String content, long msgId_, String keyword, long timestamp_, String size, long version_, String userId,
                         String language);

    /**
     * Here the message id is a String and a long len sits in the second position.
     */
    void freeSMSMessageReceived(long sessionId, long len, String msgId, byte[] sumary, long msgId2, long timestamp, long version,
                                String name);

    /**
     * Also carries a String-to-String map and a boolean own flag.
     */
    void EMailPublicReceived(int type, long sessionId, long msgId, String content, String keyword, byte[] sumary, long timestamp,
                             long version, String size, boolean own, String name, String userId, String language,
                             Map<String, String> list);

    void textMessageReceivedWithAt(int type, long sessionId, long senderId, byte[] extra, long msgId, long isImp, long deviceType,
                                   String body, boolean dating, String from);

    /**
     * jids is a raw List, so element types are not checked at compile time.
     */
    void entNotifyReceived(byte version, List jids);

    /**
     * Receives the whole CinMessage, so the handler can inspect any field that no typed callback
     * extracts.
     */
    void unsupportMessageRecved(long content, CinMessage cinMsg);
}
