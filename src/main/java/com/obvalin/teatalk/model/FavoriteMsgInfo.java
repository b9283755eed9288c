/*
 * A saved favorite message that can be passed through an Android Parcel. The message itself
 * crosses the parcel as serialized protocol bytes. writeToParcel either reuses blob or encodes
 * message with the signed-in account's user id. On the reading side, CREATOR restores the scalar
 * fields in the same order and then calls parseBlob, which rebuilds message and clears blob. The
 * current account is read from RCSAppContext both when encoding and when decoding.
 */
package com.obvalin.teatalk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalnetix.cinclientsocial.brokers.MessageBroker;
import com.dalnetix.cinclientsocial.entity.MessageBase;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransactionsocial.cinmessage.CinMessageReader;
import com.obvalin.teatalk.application.RCSAppContext;
import com.obvalin.teatalk.core.MessageUtil;
import com.obvalin.teatalk.model.chat.MessageMultiple;
import com.obvalin.teatalk.model.chat.MessageText;

public class FavoriteMsgInfo implements Parcelable {
    public String messageId;
    public String mobile;
    public boolean isGroup;
    public long dateTime;
    public long key;
    public int status;
    public MessageBase message;
    public byte[] blob;

    /**
     * Package-private, so outside this package instances come only from FavoriteMsgFactory or
     * CREATOR.
     */
    FavoriteMsgInfo() {

    }

    public static final Parcelable.Creator<FavoriteMsgInfo> CREATOR = new Parcelable.Creator<FavoriteMsgInfo>() {
        public FavoriteMsgInfo createFromParcel(Parcel parcel) {
            return readFromParcel(parcel);
        }

        public FavoriteMsgInfo[] newArray(int size) {
            return createArray(size);
        }

        // Must read fields in exactly the order writeToParcel writes them: id, key, status, time,
        // mobile, group byte, then a length followed by bytes.
        public FavoriteMsgInfo readFromParcel(Parcel source) {
            FavoriteMsgInfo info = new FavoriteMsgInfo();
            info.messageId = source.readString();
            info.key = source.readLong();
            info.status = source.readInt();
            info.dateTime = source.readLong();
            info.mobile = source.readString();
            // Only a byte of 1 restores isGroup as true.
            info.isGroup = source.readByte() == 1 ? true : false;
            // A length of 0 means no bytes follow. This matches writeToParcel, which writes no
            // array when it has no message bytes to send.
            int length = source.readInt();
            if (length > 0) {
                info.blob = new byte[length];
                source.readByteArray(info.blob);
            }
            // Converts the received bytes back into message straight away, so a record read from a
            // parcel ends up holding message rather than blob.
            info.parseBlob();
            return info;
        }

        public FavoriteMsgInfo[] createArray(int size) {
            return new FavoriteMsgInfo[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    /**
     * Writes 0 as the length when neither blob nor an encodable message is available. The reader
     * then skips the byte array.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(messageId);
        dest.writeLong(key);
        dest.writeInt(status);
        dest.writeLong(dateTime);
        dest.writeString(mobile);
        dest.writeByte((byte) (isGroup ? 1 : 0));
        byte[] bytes = blob;
        // Re-encoding needs a signed-in account. Without one, a record holding only message goes
        // out with no message bytes.
        if (bytes == null && message != null && RCSAppContext.getInstance().mAccount != null) {
            bytes = getValueBytes(RCSAppContext.getInstance().mAccount.userId);
        }
        dest.writeInt(bytes == null ? 0 : bytes.length);
        if (bytes != null && bytes.length > 0) {
            dest.writeByteArray(bytes);
        }
    }

    /**
     * Only status 2 reports that the record needs syncing.
     */
    public boolean needSyncServer() {
        return status == 2;
    }

    public byte[] getValueBytes(long userId) {
        CinMessage cinMsg = getCinMessage(userId);
        return cinMsg == null ? null : cinMsg.toBytes();
    }

    /**
     * The session type passed to the encoder is chosen in this order: 2 for a group, 6 for message
     * type 14, 7 for type 20, 0 when the message has neither user ids nor mobiles, otherwise 1.
     * For example, a non-group text message with mobiles set gets 1. Returns null when there is no
     * message.
     */
    public CinMessage getCinMessage(long userId) {
        if (message == null) {
            return null;
        }
        return MessageUtil.entityToCinMsg(true, isGroup ? 2 : (message.getType() == 14 ? 6
                : (message.getType() == 20 ? 7
                        : (message.getUserIds() == null && message.getMobiles() == null ? 0
                                : 1))), userId, mobile, message, false);
    }

    /**
     * Uses the same mapping as getCinMessage. For non-group records it reads message without a
     * null check, so message must be set.
     */
    public int getSessionType() {
        return isGroup ? 2 : (message.getType() == 14 ? 6
                : (message.getType() == 20 ? 7
                        : (message.getUserIds() == null && message.getMobiles() == null ? 0
                                : 1)));
    }

    /**
     * Types 0 and 16 measure the content's bytes in the platform default charset. File-based types
     * report the file size of MessageMultiple. Type 8 builds the card body and measures it. Every
     * other type gives 0.
     */
    public int getSize() {
        switch (message.getType()) {
            case 0:
                return message.getContent().getBytes().length;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 17:
                return ((MessageMultiple) message).getFileSize();
            case 8:
                MessageText cardMessage = (MessageText) message;
                return MessageBroker.getCardBody(cardMessage.getUserId(), cardMessage.getName(),
                        cardMessage.getMobileNum(), cardMessage.getDepartment(),
                        cardMessage.getHeadId(), cardMessage.getUri()).getValue().length;
            case 9:
                MessageMultiple mapMessage = (MessageMultiple) message;
                break;
            case 16:
                return message.getContent().getBytes().length;
            default:
                break;
        }
        return 0;
    }

    /**
     * Decodes blob into isGroup, mobile and message using the same rules as FavoriteMsgFactory,
     * then sets blob to null. Any exception is printed and swallowed, and in that case blob keeps
     * its bytes.
     */
    void parseBlob() {
        try {
            if (blob != null) {
                CinMessage cinMsg = CinMessageReader.parse(blob);
                if (cinMsg.isMethod((byte) 17)) {
                    isGroup = true;
                } else if (cinMsg.containsHeader((byte) 11)) {
                    mobile = cinMsg.getHeader((byte) 11).getString();
                }
                if (RCSAppContext.getInstance().mAccount != null) {
                    message = MessageUtil.cinMsgToEntity(false,
                            RCSAppContext.getInstance().mAccount.userId, cinMsg);
                }
                blob = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
