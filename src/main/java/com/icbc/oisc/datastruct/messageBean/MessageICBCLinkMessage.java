/*
 * Represents an outgoing link message. It builds the link JSON payload that is sent, and records
 * the send result through the Event4Message callbacks. Setters fill the link fields, and
 * formatMsgToJsonString joins them into one string. The send layer then reports back through
 * sendOK, sendFailed or onSendMessageToBlackFriend. setClientMessage must run before the send
 * callbacks, because they copy the message id from the stored ClientMessage and not from their
 * arguments.
 */
package com.icbc.oisc.datastruct.messageBean;

import android.text.TextUtils;

import com.dalnetix.cinclient.dialog.ClientMessage;
import com.dalnetix.cinclient.dialog.Event4Message;
import com.icbc.oisc.R;
import com.icbc.oisc.imlite.core.data.SendMessageSessionBase;
import com.icbc.oisc.utils.ContextHelper;
import com.icbc.oisc.utils.FileUtils;
import com.icbc.oisc.utils.IMLog;
import com.icbc.oisc.utils.LocalStringUtils;

import java.io.File;

public class MessageICBCLinkMessage extends MessageBase implements Event4Message {
    /**
     * Set by setClientMessage and null until then; sendOK and sendFailed read the message id from
     * it.
     */
    private ClientMessage mClientMessage;
    private String type; // 表示链接消息的类型
    private String title; // 表示链接消息的标题
    private String description; // 表示链接消息的简介
    private String url; // 表示链接消息跳转的URL
    private String imageurl; // 表示链接消息的图片URL
    private String imageThumbData = ""; // 缩略图数据，非 localfile:// 时按文件路径读取并转为十六进制
    private String imageTextAttachId; // 图文模板附件ID
    private String imageTextAttachNo; // 图文模板编号
    private String sourceUser;
    private String businessType = "0";// 业务类型，默认为"0"
    private String businessData = "";// JSON格式的业务数据，不加引号直接拼入消息体
    /**
     * Written into the payload only when businessType is not one of the listed codes; a null value
     * is sent as an empty string.
     */
    private String isAllowSendToOther;

    /**
     * Sets content type 7 and stores the notification_link string as the message content. The link
     * data itself exists only in the JSON built by formatMsgToJsonString.
     */
    public MessageICBCLinkMessage(SendMessageSessionBase messageSession) {
        super(messageSession);
        setMessageContentType(7);
        setMessageContent(ContextHelper.getString(R.string.notification_link));
    }

    public String getIsAllowSendToOther() {
        return isAllowSendToOther;
    }

    public void setIsAllowSendToOther(String isAllowSendToOther) {
        this.isAllowSendToOther = isAllowSendToOther;
    }

    public String getImageThumbData() {
        return imageThumbData;
    }

    public void setImageThumbData(String imageThumbData) {
        this.imageThumbData = imageThumbData;
    }

    /**
     * Builds the payload by plain concatenation. Each null field becomes an empty string and every
     * other field goes through escapeJson before being quoted, so no key is ever left out. For
     * example, a null title and a url of abc produce "title":"" and "url":"abc".
     */
    public String formatMsgToJsonString() {
        String typeStr = "";
        if(getType() != null) {
            typeStr = escapeJson(getType());
        }
        String titleStr = "";
        if(getTitle() != null) {
            titleStr = escapeJson(getTitle());
        }
        String descriptionStr = "";
        if(getDescription() != null) {
            descriptionStr = escapeJson(getDescription());
        }
        String urlStr = "";
        if(getUrl() != null) {
            urlStr = escapeJson(getUrl());
        }
        String imageurlStr = "";
        if(getImageUrl() != null) {
            imageurlStr = escapeJson(getImageUrl());
        }
        String imageThumbData = getImageThumbData();
        if (!TextUtils.isEmpty(imageThumbData)) {
            if (!imageThumbData
                    .startsWith("localfile://")) {
                imageThumbData = LocalStringUtils.byteArray2HEXString(FileUtils
                        .getByteArrayByFile(new File(imageThumbData)));
            }
        }
        String imageTextAttachIdStr = "";
        if(getImageTextAttachId() != null) {
            imageTextAttachIdStr = escapeJson(getImageTextAttachId());
        }
        String imageTextAttachNoStr = "";
        if(getImageTextAttachNo() != null) {
            imageTextAttachNoStr = escapeJson(getImageTextAttachNo());
        }
        String sourceUserStr = "";
        if(getSourceUser() != null) {
            sourceUserStr = escapeJson(getSourceUser());
        }
        // This local hides the businessType field. With the field at its default of "0", an
        // untouched message matches none of the listed codes and takes the second layout.
        String businessType = "";
        if(getBusinessType() != null) {
            businessType = escapeJson(getBusinessType());
        }
        // This value is neither escaped nor quoted, so the caller must supply text that is already
        // valid JSON, such as an object.
        String businessData = "";
        if(getBusinessData() != null) {
            businessData = getBusinessData();
        }
        String isAllowSendToOther = "";
        if(getIsAllowSendToOther() != null) {
            isAllowSendToOther = escapeJson(getIsAllowSendToOther());
        }

        // businessType 为以下取值时，消息体附带业务类型和业务数据
        if (businessType.equals("1") || businessType.equals("2") || businessType.equals("3")|| businessType.equals("4") || businessType.equals("5")
        		|| businessType.equals("6") || businessType.equals("7") || businessType.equals("8")|| businessType.equals("9") || businessType.equals("14")
        		|| businessType.equals("15") || businessType.equals("16") || businessType.equals("17")) {
            // Layout for the listed codes: it adds businesstype, puts the raw businessdata last,
            // and leaves out isAllowSendToOther. With businessType "3" and businessData {"k":1},
            // the payload ends with "businesstype":"3","businessdata":{"k":1}}}.
            return "{"
        	        	+ "\"msgtype\":\""           + "link" + "\","
                        + "\"link\":{"
                            + "\"linktype\":\""          + typeStr + "\","
                            + "\"title\":\""             + titleStr + "\","
                            + "\"url\":\""               + urlStr + "\","
                            + "\"description\":\""       + descriptionStr + "\","
                            + "\"imagethumbdata\":\""	 + imageThumbData + "\","
                            + "\"imageurl\":\""          + imageurlStr + "\","
                            + "\"imagetextattachid\":\""    + imageTextAttachIdStr + "\","
                            + "\"imagetextattachno\":\""    + imageTextAttachNoStr + "\","
                            + "\"sourceuser\":\""    + sourceUserStr + "\","
                            + "\"businesstype\":\""    + businessType + "\","
                            + "\"businessdata\":"    + businessData
        	        + "}"
        		+ "}";
        } else {
            // Layout for any other business type, including "0" and the empty string. It has no
            // business keys, adds isAllowSendToOther, and ends with sourceuser.
            return "{"
        	        	+ "\"msgtype\":\""           + "link" + "\","
                        + "\"link\":{"
                            + "\"linktype\":\""          + typeStr + "\","
                            + "\"title\":\""             + titleStr + "\","
                            + "\"url\":\""               + urlStr + "\","
                            + "\"description\":\""       + descriptionStr + "\","
                            + "\"imageurl\":\""          + imageurlStr + "\","
                            + "\"imagethumbdata\":\""	 + imageThumbData + "\","
                            + "\"imagetextattachid\":\""    + imageTextAttachIdStr + "\","
                            + "\"imagetextattachno\":\""    + imageTextAttachNoStr + "\","
                            + "\"isAllowSendToOther\":\""    + isAllowSendToOther + "\","
                            + "\"sourceuser\":\""    + sourceUserStr + "\""
        	        + "}"
        		+ "}";
        }


    }

    public void setClientMessage(ClientMessage msg) {
        mClientMessage = msg;
    }

    public ClientMessage getClientMessage() {
        return mClientMessage;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return imageurl;
    }

    public void setImageUrl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getBusinessData() {
        return businessData;
    }

    public void setBusinessData(String businessData) {
        this.businessData = businessData;
    }

    /**
     * Returns an empty string in place of null, so the null check in formatMsgToJsonString never
     * skips this field. The two attachment getters below follow the same rule.
     */
    public String getSourceUser() {
        return sourceUser == null ? "" : sourceUser;
    }

    public void setSourceUser(String sourceUser) {
        this.sourceUser = sourceUser;
    }

    public String getImageTextAttachId() {
        return imageTextAttachId == null ? "" : imageTextAttachId;
    }

    public void setImageTextAttachId(String imageTextAttachId) {
        this.imageTextAttachId = imageTextAttachId;
    }

    public String getImageTextAttachNo() {
        return imageTextAttachNo == null ? "" : imageTextAttachNo;
    }

    public void setImageTextAttachNo(String imageTextAttachNo) {
        this.imageTextAttachNo = imageTextAttachNo;
    }

    @Override
    public void setMobileNo() {
        return;
    }
    
    /**
     * The picture-verification, over-quota and revoke callbacks below do nothing for link
     * messages.
     */
    @Override
    public void onSendMessageFailedNeedPicVerify(
            ClientMessage clientMessage) {
    }

    @Override
    public void onSendMessageFailedOverQuota(ClientMessage clientMessage) {
    }

    @Override
    public void sendFailed() {
        IMLog.e(" tlt 发送链接消息 sendFailed");
        // The id comes from the held ClientMessage, so setClientMessage must already have run.
        // statusChanged is called only after the id and status 3 are set.
        setMessageId(mClientMessage.getMessageId());
        setMessageStatus(3);
        this.statusChanged();
    }

    @Override
    public void sendOK(ClientMessage srcMsg, long serverTime) {
        // The log shows the id of srcMsg, but the id stored next comes from the held
        // ClientMessage.
        IMLog.e(" tlt 发送链接消息 sendOK messageID:" + LocalStringUtils.byteArray2HEXString(srcMsg.getMessageId()));
        setMessageId(mClientMessage.getMessageId());
        // A server time of zero or less keeps the time already on the message.
        if (serverTime > 0)
            setMessageTime(serverTime);
        setMessageStatus(2);
        this.statusChanged();
    }

    @Override
    public void onMessageRevokeOk(ClientMessage clientMessage, long estimatedRevokeTime, int revokedMsgId) {
    }

    @Override
    public void onMessageRevokeNotAvailable(ClientMessage clientMessage) {
    }

    @Override
    public void onMessageRevokeFailed(ClientMessage clientMessage, int result) {
    }
    
    @Override
    public void onSendMessageToBlackFriend(ClientMessage sourceSrcMsg,
            long serverTime) {
        // Passes this message and the source ClientMessage to blockListMsgNotify; serverTime is
        // not used.
        super.blockListMsgNotify(this, sourceSrcMsg);
    }
}
