/*
 * News message with content type 6 built from a list of link messages, each of which becomes one
 * article. formatMsgToJsonString serializes the list into
 * {"msgtype":"news","news":{"attachid":"..","articles":[..]}}. The top-level attachid comes from
 * the last article in the list.
 */
package com.icbc.oisc.datastruct.messageBean;

import com.icbc.oisc.imlite.core.data.SendMessageSessionBase;

import java.util.ArrayList;

public class MessageICBCImageText extends MessageBase {

    private int index;
    private String jsonString;

    public MessageICBCImageText(SendMessageSessionBase ownerSession) {
        super(ownerSession);
        this.setMessageContentType(6);
    }
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }


    public String formatMsgToJsonString() {
        // the attach id of the last article goes in front of the articles
        String attachid = "";
        // Starts with the closing quote of the attachid value. The header is only known after the
        // loop, so it is prepended at the return.
        String string = "\",\"articles\":[";
        if (getImageTextListSize() > 0) {
            for (int i = 0; i < getImageTextListSize(); i++) {
                MessageICBCLinkMessage asnwers = getImageTextList().get(i);
                // Null article fields are printed as empty strings, and each value passes through
                // escapeJson before it is appended.
                String title = asnwers.getTitle()==null?"":asnwers.getTitle();
                String attachno = asnwers.getImageTextAttachNo()==null? "":asnwers.getImageTextAttachNo();
                String description = asnwers.getDescription()==null? "": asnwers.getDescription();
                String imageUrl = asnwers.getImageUrl() ==null?"":asnwers.getImageUrl();
                String isAllowSendToOther = asnwers.getIsAllowSendToOther()==null?"":asnwers.getIsAllowSendToOther();
                String url = asnwers.getUrl()==null?"":asnwers.getUrl();

                string += "{\"title\":\"";
                string += escapeJson(title);

                string += "\",\"attachno\":\"";
                string += escapeJson(attachno);

                string += "\",\"description\":\"";
                string += escapeJson(description);

                string += "\",\"picurl\":\"";
                string += escapeJson(imageUrl);

                string += "\",\"isAllowSendToOther\":\"";
                string += escapeJson(isAllowSendToOther);

                string += "\",\"url\":\"";
                string += escapeJson(url);

                string += "\"},";
                // Overwritten on each pass, so only the last article's attach id survives; with an
                // empty list it stays empty.
                attachid = asnwers.getImageTextAttachId();

            }
            // With two articles the text ends {..},{..}, and removing the last character leaves
            // room for the closing bracket.
            string = string.substring(0, string.length()-1) + "]";
        } else {
            // An empty list yields "articles":[] together with an empty attachid.
            string += "]";
        }

        string += "}}";

        // attachid is not passed through escapeJson. A null id from the last article is written as
        // the text null.
        return "{\"msgtype\":\"news\",\"news\":{" + "\"attachid\":\"" + attachid + string;
    }

    private String attachId;

    public String getAttachId() {
        return attachId;
    }

    public void setAttachId(String attachId) {
        this.attachId = attachId;
    }

    private ArrayList<MessageICBCLinkMessage> imageTextList = new ArrayList<>();

    public long getImageTextListSize() {
        return imageTextList.size();
    }

    public ArrayList<MessageICBCLinkMessage> getImageTextList() {
        return imageTextList;
    }

    public void setImageTextList(ArrayList<MessageICBCLinkMessage> imageTextList) {
        this.imageTextList = imageTextList;
    }

    public String getJsonString() {
        return jsonString;
    }

    public void setJsonString(String jsonString) {
        this.jsonString = jsonString;
    }

}
