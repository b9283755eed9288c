/*
 * Holds a text message's title, date, description and URL and packs them into a binary message of
 * type 31. The first three go into headers 1, 2 and 3 and the URL goes into the body;
 * setMultimedia unpacks them by the same tags. The message id comes from a separately set
 * publicMessageId.
 */
package com.obvalin.teatalk.model.chat;

import com.dalnetix.cinclientsocial.entity.MessageBase;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransactionsocial.cinmessage.CinMessageReader;

/**
 * 纯文本消息
 */

public class MessagePlainText extends MessageBase {

    private static final long serialVersionUID = 1L;

    private String            publicMessageId;

    private String            title;
    private long              date;
    private String            description;
    private String            url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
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

    /**
     * Overrides the base id, so getMessageId returns the value given to setPublicMessageId, or
     * null before that call.
     */
    @Override
    public String getMessageId() {
        return publicMessageId;
    }

    public void setPublicMessageId(String publicMessageId) {
        this.publicMessageId = publicMessageId;
    }

    @Override
    public byte[] getMultimedia() {
    	CinMessage msg = new CinMessage((byte) 31);
        msg.addHeader(new CinHeader((byte) 1, title));
        msg.addHeader(new CinHeader((byte) 2, date));
        msg.addHeader(new CinHeader((byte) 3, description));
        msg.addBody(new CinBody(url));
        return msg.toBytes();
    }

    @Override
    public void setMultimedia(byte[] mulinfo) {
        // Header tags other than 1 to 3 are ignored, and any of the three that is missing keeps
        // its current value.
        CinMessage msg = CinMessageReader.parse(mulinfo);
        for (CinHeader header : msg.getHeaders()) {
            switch (header.getType()) {
                case 1:
                    title = header.getString();
                    break;
                case 2:
                    date = header.getInt64();
                    break;
                case 3:
                    description = header.getString();
                    break;
                default:
                    break;
            }
        }
        // The URL is read from the body rather than a header, matching where getMultimedia puts
        // it.
        url = msg.getBody().getString();
    }

	@Override
	public String getFromID() {
		// Returns null here, while MessageMultiple maps the sender through IDNumberPair.
		return null;
	}

}
