/*
 * Holds the details of a forwarded message (sender id, name, phone, the ICBC field, message type,
 * message id, forwarding target and text) and serializes them into a CinMessage of type 120
 * through toCinMessage. Values come from the full constructor or from the setters. The header type
 * codes, message type constants and forwarding target constants are the values written into or
 * offered for that message.
 */
package com.dalnetix.cinclient.service.contact;

import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;

public class LogBodyInfo
{
    // body信息
    private long userID;
    private String userName = null;
    private String userPhone = null;
    private String userICBC = null;
    private long messageType;
    private byte[] messageID = null;
    private long forwardingTarget;
    private String messageBody = null;    
    

    // Header信息    
    public static final byte Header_Type_UserID = 1;// long
    public static final byte Header_Type_UserName = 2;// string
    public static final byte Header_Type_UserPhone = 3;// string
    public static final byte Header_Type_UserICBC = 4;// string
    public static final byte Header_Type_BodySize = 6;// long
    public static final byte Header_Type_MessageType = 5;// long
    public static final byte Header_Type_MessageID = 7;//  byte[]
    public static final byte Header_Type_ForwardingChannel = 8;//long
    public static final byte Header_Type_Forwarding_Target = 9;// long

    // 信息类型    
    
    public static final long MessageType_Text = 1;
    public static final long MessageType_ImageText = 2;
    public static final long MessageType_Image = 3;
    
    // 默认转发渠道
    public static final long DefaultForwardingChannel = 1;
    public static final long DefaultBodySize = 0;   
    
    // 转发方向
    public static final long Forwarding_Target_Friend = 1;    
    public static final long Forwarding_Target_FriendCircle = 2;    
    public static final long Forwarding_Target_SinaWeibo = 3;    
    public static final long Forwarding_Target_Others = 4;   
        
    /**
     * With this constructor the long fields are 0 and the others null until they are set;
     * toCinMessage replaces a null message id or a null body with empty content.
     */
    public LogBodyInfo(){};
    
    public LogBodyInfo(
    		long userID,
    		String userName,
    		String userPhone,
    		String userICBC,
    		long messageType,
    		byte[] messageID,
    		long forwardingTarget,
    		String messageBody)
    {
    	this.userID = userID;    	
    	this.userName = userName;
    	this.userPhone = userPhone;
    	this.userICBC = userICBC;
    	this.messageType = messageType;
    	// The array is stored by reference, so later changes to the caller's array show up in the
    	// serialized message.
    	this.messageID = messageID;
    	this.forwardingTarget = forwardingTarget;
    	this.messageBody = messageBody;    	    	
    }
    
    /**
     * Every header is added each time, in a fixed order, even when a string field is null. The
     * body-size header is always DefaultBodySize (0) and the forwarding-channel header is always
     * DefaultForwardingChannel (1), whatever the fields hold.
     */
    public CinMessage toCinMessage()
    {
    	CinMessage msg = new CinMessage((byte) 120);
		msg.addHeader(new CinHeader(Header_Type_UserID,userID));
		msg.addHeader(new CinHeader(Header_Type_UserName,userName));
		msg.addHeader(new CinHeader(Header_Type_UserPhone,userPhone));
		msg.addHeader(new CinHeader(Header_Type_UserICBC,userICBC));
		msg.addHeader(new CinHeader(Header_Type_MessageType,messageType));
		msg.addHeader(new CinHeader(Header_Type_BodySize,DefaultBodySize));
		msg.addHeader(new CinHeader(Header_Type_ForwardingChannel,DefaultForwardingChannel));
		msg.addHeader(new CinHeader(Header_Type_Forwarding_Target,forwardingTarget));
		// A null message id becomes an empty-string header rather than being omitted, so the
		// message-id header is always present.
		if(messageID != null)
			msg.addHeader(new CinHeader(Header_Type_MessageID,messageID));
		else
			msg.addHeader(new CinHeader(Header_Type_MessageID,""));
		
		// The body text is encoded with the platform default charset, and a null body is sent as a
		// zero-length body, so a body is always added.
		if(messageBody != null)
			msg.addBody(messageBody.getBytes());
		else
			msg.addBody("".getBytes());
		
    	return msg;
    }
    
    
	public long getUserID() {
		return userID;
	}

	public void setUserID(long userID) {
		this.userID = userID;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserPhone() {
		return userPhone;
	}

	public void setUserPthone(String userPhone) {
		this.userPhone = userPhone;
	}

	public String getUserICBC() {
		return userICBC;
	}

	public void setUserICBC(String userICBC) {
		this.userICBC = userICBC;
	}

	public long getMessageType() {
		return messageType;
	}

	public void setMessageType(long messageType) {
		this.messageType = messageType;
	}

	public byte[] getMessageID() {
		return messageID;
	}

	public void setMessageID(byte[] messageID) {
		this.messageID = messageID;
	}

	public long getForwardingTarget() {
		return forwardingTarget;
	}

	public void setForwardingTarget(long forwardingTarget) {
		this.forwardingTarget = forwardingTarget;
	}

	public String getMessageBody() {
		return messageBody;
	}

	public void setMessageBody(String messageBody) {
		this.messageBody = messageBody;
	}
}
