package com.icbc.oisc.UI.mainPage.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.icbc.oisc.datastruct.messageBean.OISCMessageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A message of the message centre as its lists show it, built from a stored OISCMessageBean and
 * its attachment (the message's JSON). The display fields are read from the attachment's
 * "message" object (or from the attachment itself when it has none), under the names of their
 * getters: subTitle, summary, imageURL, tips, url, urlDescription, businessType, field9,
 * transactionType (1 income, 2 expense), transactionAmount, detailList (rows of key and value) and
 * buttonList (each with its title and the number of the function it opens). Type, tag, time, id
 * and read state come from the stored row. A row may instead be the line that separates the
 * unread messages from the read ones.
 */
public class MessageContentBean extends BaseListBean {

    public static class ButtonBean {
        public String title;
        public String functionNumber;
    }

    public static class DetailBean {
        public String key;
        public String value;
    }

    private byte[] messageID;
    private int OISCType;
    private int tag;
    private long date;
    private boolean unread;
    private String subTitle;
    private String summary;
    private String imageURL;
    private String tips;
    private String url;
    private String urlDescription;
    private String businessType;
    private String field9;
    private int transactionType;
    private String transactionAmount;
    private final List<DetailBean> detailList = new ArrayList<>();
    private final List<ButtonBean> buttonList = new ArrayList<>();

    public MessageContentBean(boolean unreadSeparator) {
        this.unreadSeparator = unreadSeparator;
    }

    public MessageContentBean(OISCMessageBean bean, JSONObject attachObj) {
        messageID = bean.getMessageId();
        OISCType = bean.getMessageType();
        tag = bean.getMessageTag();
        date = bean.getMessageTime();
        unread = bean.getReadFlag() == 0;
        if (attachObj == null) {
            summary = bean.getMessageContent();
            return;
        }
        JSONObject message = attachObj.getJSONObject("message");
        if (message == null) {
            message = attachObj;
        }
        subTitle = message.getString("subTitle");
        summary = message.containsKey("summary") ? message.getString("summary") : bean.getMessageContent();
        imageURL = message.getString("imageURL");
        tips = message.getString("tips");
        url = message.getString("url");
        urlDescription = message.getString("urlDescription");
        businessType = message.getString("businessType");
        field9 = message.getString("field9");
        transactionType = message.getIntValue("transactionType");
        transactionAmount = message.getString("transactionAmount");
        JSONArray details = message.getJSONArray("detailList");
        if (details != null) {
            for (int i = 0; i < details.size(); i++) {
                JSONObject row = details.getJSONObject(i);
                DetailBean detail = new DetailBean();
                detail.key = row.getString("key");
                detail.value = row.getString("value");
                detailList.add(detail);
            }
        }
        JSONArray buttons = message.getJSONArray("buttonList");
        if (buttons != null) {
            for (int i = 0; i < buttons.size(); i++) {
                JSONObject row = buttons.getJSONObject(i);
                ButtonBean button = new ButtonBean();
                button.title = row.getString("title");
                button.functionNumber = row.getString("functionNumber");
                buttonList.add(button);
            }
        }
    }

    public byte[] getMessageID() {
        return messageID;
    }

    /**
     * 1 balance change, 3 schedule, 4 special offer.
     */
    public int getOISCType() {
        return OISCType;
    }

    public int getTag() {
        return tag;
    }

    public long getDate() {
        return date;
    }

    public boolean isUnread() {
        return unread;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getSummary() {
        return summary;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getTips() {
        return tips;
    }

    public String getUrl() {
        return url;
    }

    public String getUrlDescription() {
        return urlDescription;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getField9() {
        return field9;
    }

    public int getTransactionType() {
        return transactionType;
    }

    public String getTransactionAmount() {
        return transactionAmount;
    }

    public List<DetailBean> getDetailList() {
        return detailList;
    }

    public List<ButtonBean> getButtonList() {
        return buttonList;
    }
}
