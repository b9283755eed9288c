/*
 * Holds one portal notice as received and turns it into a stored BuddyNotice through
 * castBuddyNotice. That method copies the id, title and dates, picks summary or text as the body
 * by message type, turns relative image and link paths into full URLs through the two private
 * helpers and RequestManager.base, and sets the read flag. The service number comes from the
 * AppConfig passed in, so the caller must supply a non-null config.
 */
package com.talmetec.home.model.response;

import com.talmetec.common.db.model.AppConfig;
import com.talmetec.common.db.model.BuddyNotice;
import com.talmetec.common.net.RequestManager;
import com.zenmeno.commonlib.utils.CodeUtils;

import java.util.Calendar;

public class PortalNoticeBean {
    private final String RICH_TEXT = "RICH_TEXT";
    private final String LINK = "LINK";
    private final String TARGET_SERVICE = "TARGET_SERVICE";

    private String msgId;
    private String msgType;
    private String subMsgType;
    private String title;
    private String text;
    private String summary;
    private String sendStatus;
    private Long endDate;
    private Long publishTimeStamp;
    private String imgUrl;
    private String linkAddress;
    private Object appRoute;
    private String messageType;
    private String linkType;
    /**
     * castBuddyNotice takes the stored notice type from msgType, not from this field.
     */
    private String noticeType;

    /**
     * msgType must be non-null before this call, since equals is called on the field itself.
     */
    public BuddyNotice castBuddyNotice(AppConfig config) {
        BuddyNotice notice = new BuddyNotice();
        notice.setNoticeLocalId(msgId);
        notice.setServiceNum(config.getServiceNo());
        notice.setStartDate(publishTimeStamp);
        // With no end date the notice gets one calendar year from the moment of conversion, not
        // from publishTimeStamp: converted at time T, it ends at T plus one year in the default
        // time zone.
        if (CodeUtils.isEmpty(endDate)) {
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.add(Calendar.YEAR, 1);
            notice.setEndDate(endCalendar.getTimeInMillis());
        } else {
            notice.setEndDate(endDate);
        }
        notice.setNoticeTitle(title);
        // Only two cases show summary: any privateMessage, or a broadcastMessage whose messageType
        // is exactly LINK or TARGET_SERVICE; a broadcastMessage of type RICH_TEXT, or one with a
        // null messageType, falls through to text.
        boolean isSpecialMessage = msgType.equals("privateMessage");
        boolean isBroadcastedLink = msgType.equals("broadcastMessage") && ("LINK".equals(messageType) || "TARGET_SERVICE".equals(messageType));
        if (isSpecialMessage || isBroadcastedLink) {
            notice.setNoticeContent(summary);
        } else {
            notice.setNoticeContent(text);
        }
        // Empty or missing paths become null rather than a bare base URL.
        notice.setUnbrokenImagePath(CodeUtils.isNotEmpty(imgUrl) ? getUnbrokenImgUrl(imgUrl) : null);
        notice.setUnbrokenLink(CodeUtils.isNotEmpty(linkAddress) ? getUnbrokenLink(linkAddress) : null);
        notice.setNoticeType(msgType);
        // specialMessage notices are always stored unread whatever sendStatus says; every other
        // type counts as read only when sendStatus equals READ exactly, and a null sendStatus
        // gives unread.
        if (notice.getNoticeType().equals("specialMessage")) {
            notice.setIsRead(false);
        } else {
            notice.setIsRead("READ".equals(sendStatus));
        }
        return notice;
    }

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public String getLinkAddress() {
        return linkAddress;
    }

    public void setLinkAddress(String linkAddress) {
        this.linkAddress = linkAddress;
    }

    public String getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(String noticeType) {
        this.noticeType = noticeType;
    }

    private String getUnbrokenImgUrl(String url) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            StringBuilder builder = new StringBuilder();
            builder.append(RequestManager.base.getPortalFileUrl());
            builder.append(url);
            return builder.toString();
        }
        return url;
    }

    /**
     * Same rule as getUnbrokenImgUrl but prefixes the portal link path, so images and links can
     * live under different bases.
     */
    private String getUnbrokenLink(String url) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            StringBuilder builder = new StringBuilder();
            builder.append(RequestManager.base.getPortalLinkPath());
            builder.append(url);
            return builder.toString();
        }
        return url;
    }


    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getSubMsgType() {
        return subMsgType;
    }

    public void setSubMsgType(String subMsgType) {
        this.subMsgType = subMsgType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }


    public Long getEndDate() {
        return endDate;
    }

    public void setEndDate(Long endDate) {
        this.endDate = endDate;
    }

    public Long getPublishTimeStamp() {
        return publishTimeStamp;
    }

    public void setPublishTimeStamp(Long publishTimeStamp) {
        this.publishTimeStamp = publishTimeStamp;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public Object getAppRoute() {
        return appRoute;
    }

    public void setAppRoute(Object appRoute) {
        this.appRoute = appRoute;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(String sendStatus) {
        this.sendStatus = sendStatus;
    }

}
