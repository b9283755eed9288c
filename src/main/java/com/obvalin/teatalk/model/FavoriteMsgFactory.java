/*
 * Builds FavoriteMsgInfo records in three ways: from a stored key, time and serialized message
 * bytes, from a live message entity, or from a ClientFavoriteMsgInfo. In the two byte-based
 * builders, a message whose method is 17 is marked as a group, and otherwise the string in header
 * 11, when present, becomes the mobile.
 */
package com.obvalin.teatalk.model;

import com.dalnetix.cinclientsocial.entity.ClientFavoriteMsgInfo;
import com.dalnetix.cinclientsocial.entity.MessageBase;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransactionsocial.cinmessage.CinMessageReader;
import com.obvalin.teatalk.core.MessageUtil;

public class FavoriteMsgFactory {
    /**
     * When blob is null, only key, time, id and status are set, and message stays null.
     */
    public static FavoriteMsgInfo getInfo(String messageId, long userId, long key, long dateTime,
            byte[] blob, int status) {
        FavoriteMsgInfo msgInfo = new FavoriteMsgInfo();
        msgInfo.key = key;
        msgInfo.dateTime = dateTime;
        msgInfo.messageId = messageId;
        if (blob != null) {
            CinMessage cinMsg = CinMessageReader.parse(blob);
            if (cinMsg.isMethod((byte) 17)) {
                msgInfo.isGroup = true;
            } else if (cinMsg.containsHeader((byte) 11)) {
                msgInfo.mobile = cinMsg.getHeader((byte) 11).getString();
            }
            msgInfo.message = MessageUtil.cinMsgToEntity(false, userId, cinMsg);
        }
        msgInfo.status = status;
        return msgInfo;
    }

    /**
     * Stamps the record with the current wall-clock time rather than a stored time, and does not
     * set key.
     */
    public static FavoriteMsgInfo getInfo(boolean isGroup, String target, MessageBase msg, int status) {
        FavoriteMsgInfo msgInfo = new FavoriteMsgInfo();
        msgInfo.messageId = msg.getMessageId();
        msgInfo.dateTime = System.currentTimeMillis();
        msgInfo.message = msg;
        msgInfo.mobile = target;
        msgInfo.isGroup = isGroup;
        msgInfo.status = status;
        return msgInfo;
    }

    /**
     * Here messageId comes from the parsed entity, so it stays null when info has no message
     * bytes.
     */
    public static FavoriteMsgInfo getInfo(ClientFavoriteMsgInfo info, long userId, int status) {
        FavoriteMsgInfo msgInfo = new FavoriteMsgInfo();
        msgInfo.key = info.key;
        msgInfo.dateTime = info.dateTime;

        if (info.messageBytes != null) {
            CinMessage cinMsg = CinMessageReader.parse(info.messageBytes);
            if (cinMsg.isMethod((byte) 17)) {
                msgInfo.isGroup = true;
            } else if (cinMsg.containsHeader((byte) 11)) {
                msgInfo.mobile = cinMsg.getHeader((byte) 11).getString();
            }
            msgInfo.message = MessageUtil.cinMsgToEntity(true, userId, cinMsg);
            // The first argument to cinMsgToEntity is true here and false in the blob-based
            // builder.
            msgInfo.messageId = msgInfo.message.getMessageId();
        }
        msgInfo.status = status;
        return msgInfo;
    }
}
