/*
 * Carries a public email and converts it to and from the binary CinMessage form with method byte
 * 0x56. getMultimedia writes nine headers: sender, title, message id, sequence, time, url,
 * attachment flag, description and details. It then adds body sub-messages: the main content as
 * 0x01 if set, one 0x02 for each entry of contentMap, and a final 0x03 holding the url.
 * setMultimedia reverses this, reading headers by type and body sub-messages by their method byte,
 * and writes straight into the same fields the setters use.
 */
package com.obvalin.teatalk.model.chat;

import com.dalnetix.cinclientsocial.entity.MessageBase;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransactionsocial.cinmessage.CinMessageReader;
import com.dalnetix.cinclient.CinHelper;
import com.obvalin.enterprise.addin.log.Trace;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class MessagePublicEmail extends MessageBase {
    private  static final long serialVersionUID = 1L;
	private String name;
	private String title;
	/**
	 * LinkedHashMap keeps insertion order, so the 0x02 body sub-messages are written in the order
	 * the entries were put; setContent_m swaps in the caller's map and its iteration order.
	 */
	private Map<String, String> contentMap = new LinkedHashMap<String, String>();
	// 类似map的结构，用来存储“标题：内容”
	private boolean fujian;
	private String mailContent;
	
	private String detailsContent;
	private String description;
	
	private String url;
	
    public boolean isFujian() {
        return fujian;
    }

    public MessagePublicEmail() {
    }
    
    /**
     * 获取公众邮件的发件人
     */
    public String getName() { 
        return name;
    }

    /**
     * 设置公众邮件的发件人
     * 
     * @param name
     */
    public void setName(String name) { 
            this.name = name;
    }

    /**
     * 返回公众邮件是否带附件
     */
    public boolean hasFujian() { 
            return fujian;
    }

    /**
     * 设置公众邮件是否带附件
     * 
     * @param fujian
     */
    public void setFujian(boolean fujian) { 
            this.fujian = fujian;
    }

    /**
     * 获取公众邮件的标题
     */
    public String getTitle() { 
            return title;
    }

    /**
     * 设置公众邮件的标题
     * 
     * @param title
     */
    public void setTitle(String title) { 
            this.title = title;
    }

    /**
     * 获取公众邮件的描述
     */
    public String getDescription() {
        return description;
    }

    /**
     * 设置公众邮件的描述
     * 
     * @param description
     */
    public void setDescription(String description) { 
        this.description = description;
    }

    /**
     * 获取公众邮件的url
     */
    public String getUrl() { 
        return url;
    }

    /**
     * 设置公众邮件的url
     * 
     * @param url
     */
    public void setUrl(String url) { 
        this.url = url;
    }

    /**
     * 获取公众邮件的“标题：内容”映射
     */
    public Map<String, String> getContent_m() { 
            // Returns the live map rather than a copy, so changes a caller makes to it appear in
            // the next getMultimedia.
            return contentMap;
    }

    /**
     * 设置公众邮件的“标题：内容”映射
     * 
     * @param replyMap
     */
    public void setContent_m(Map<String, String> replyMap) {
            // getMultimedia and setMultimedia both use this map without a null check, so a null
            // map makes them fail.
            this.contentMap = replyMap;
    }

    /**
     * 获取公众邮件主要内容
     */
    public String getMail_content() { 
            return mailContent;
    }

    /**
     * 设置公众邮件主要内容
     * 
     * @param mail_content
     */
    public void setMail_content(String mail_content) {
            this.mailContent = mail_content;
    }
    
    public String getDetailsContent() {
        return detailsContent;
    }

    public void setDetailsContent(String detailsContent) {
        this.detailsContent = detailsContent;
    }

    /**********以下三个方法是重写MessageBase的子类共有的方法*************/
	@Override
	public byte[] getMultimedia() {
		Trace.T(this.url);
        CinMessage message = new CinMessage((byte) 0x56);
        message.addHeader(new CinHeader((byte) 0x01, name));// 公众邮件的发件人
        message.addHeader(new CinHeader((byte) 0x02, title));// 公众邮件的标题
        // The id goes out as bytes from CinHelper.toByteArray, and setMultimedia rebuilds it with
        // CinHelper.bytes2Hex, so these two conversions must stay paired.
        message.addHeader(new CinHeader((byte) 0x03, CinHelper.toByteArray(getMessageId())));
        message.addHeader(new CinHeader((byte) 0x04, getSequence()));
        message.addHeader(new CinHeader((byte) 0x05, getDateTime()));
        message.addHeader(new CinHeader((byte) 0x06, this.url)); // url
        // setMultimedia treats only the value 1 as true, so this must write exactly 1L for an
        // attachment.
        message.addHeader(new CinHeader((byte) 0x07, fujian ? 1L : 0L)); // 是否有附件
        message.addHeader(new CinHeader((byte) 0x08, description));
        message.addHeader(new CinHeader((byte) 0x09, detailsContent));
        // The main content is only sent when set; getBytes uses the platform default charset.
        if(mailContent != null) {
            // 公众邮件的主要内容
            CinMessage message1 = new CinMessage((byte) 0x01);
            message1.addBody(mailContent.getBytes());
            message.addBody(new CinBody(message1.toBytes()));
        }
        
        // 公众邮件的“标题：内容”
        Iterator<String> keys= contentMap.keySet().iterator();
        while(keys.hasNext()) {
            String item=keys.next();
            CinMessage message1 = new CinMessage((byte) 0x02);
            message1.addHeader(new CinHeader((byte) 0x01,item));
            message1.addBody(new CinBody(contentMap.get(item)));
            message.addBody(new CinBody(message1.toBytes()));
        }
        
        // The url goes out twice, as header 0x06 and here as body 0x03; on read the bodies are
        // handled after the headers, so the 0x03 value is the one kept.
        CinMessage message1 = new CinMessage((byte) 0x03);
        message1.addBody(new CinBody(this.url)); // url
        message.addBody(new CinBody(message1.toBytes()));
        
        return message.toBytes();
	}

	@Override
	public void setMultimedia(byte[] multimedia) {
        CinMessage message = CinMessageReader.parse(multimedia);
        
        for (CinHeader header : message.getHeaders()) {
            switch (header.getType()) {
            // Header types other than 0x01 to 0x09 are ignored.
            default:
                break;
            case 0x01:
                name = header.getString();
                break;
            case 0x02:
                title = header.getString();
                break;
            case 0x03:
                setMessageId(CinHelper.bytes2Hex(header.getValue()));
                break;
            case 0x04:
                setSequence(header.getInt64());
                break;
            case 0x05:
                setDatetime(header.getInt64());
                break;
            case 0x06:
                this.url = header.getString();
                Trace.T("1 "+this.url);
                break;
            case 0x07:
                // Any value other than 1, including 0 or 2, gives false.
                fujian = header.getInt64() == 1 ? true : false;
                break;
            case 0x08:
                description = header.getString();
                break;
            case 0x09:
                detailsContent = header.getString();
                break;
            }
        }
        
        // contentMap is not cleared first, so parsed entries are added to whatever it already
        // holds, and a repeated key keeps the last value.
        for(CinBody b : message.getBodys()) {
            CinMessage message2 = CinHelper.parseMsgFromBody(b);
            if(message2.isMethod((byte) 0x02)) {
                contentMap.put(message2.getHeader((byte) 0x01).getString(), message2.getBody().getString());
            } else if (message2.isMethod((byte) 0x03)) {
                this.url = message2.getBody().getString();
                Trace.T("2 "+this.url);
            } else {
                mailContent = message2.getBody().getString();
            }
        }
	}

    @Override
    public String getFromID() {
        // This message type returns no sender number.
        return null;
    }
	
}
