/*
 * Represents a contact returned by the server, filled from the typed headers of a CinMessage, and
 * builds the smaller messages sent back to the server. parseFromMsg maps header codes to fields.
 * getMsg4Add writes the user id, local name and highlight flag, and getMsg4Get writes the user id
 * and contact-list version, using codes that parseFromMsg also reads (1, -127, -126, -124).
 * ContactMatching creates one instance per response body.
 */
package com.dalnetix.cinclient.service.contact;

import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;

public class UrapportBuddy
{
	/**
	 * The long fields default to -1, except visitingCardVersion, which defaults to 0. carrierType
	 * and urapportUser are boxed and stay null when their header is absent, while gender,
	 * highLighted and sourceType fall back to Java's 0 or false.
	 */
	long _userid = -1;
	long _mobileNum = -1;
	String _name;        //用户姓名
	byte sourceType;     //用户来源信息
	String mood;         //用户签到心情
	String _localName;
	boolean highLighted; //是否常用联系人
	Byte carrierType;    //运营商
	Boolean urapportUser; //是否urapport用户
	String portraitSequence;
	String province;
	String city;
	int gender; //性别
	long contactInListVersion = -1;    //联系人列表中本人信息版本号
	long portraitVersion = -1;
	long birthday = -1;
	long visitingCardVersion = 0;

	public UrapportBuddy(){};
	
	public UrapportBuddy(CinMessage msg)
	{
	    parseFromMsg(msg);
	}
	
	public void parseFromMsg(CinMessage msg)
	{
	    // Unknown header types are ignored and a repeated type keeps its last value; the user id
	    // can come from code 1 or 64, and the mobile number from code 2 or 65.
	    for(CinHeader h : msg.getHeaders())
	    {
	        switch(h.getType())
	        {
	        case 1:
	        case 64:
	        	_userid = h.getInt64();
	        	break;
	        case 2:
	        case 65:
	        {
	        	_mobileNum = h.getInt64();
	        	break;
	        }
	        case 66:
	        		_name = h.getString();
	        	break;
	        case 67:
	        		mood = h.getString();
	        	break;
	        case -124:        
	        		contactInListVersion = h.getInt64();   
	        	break;
	        case -127:  
	        		 _localName = h.getString();
	        	break;
	        case -128:
	        {
	        	// The single-byte fields read only the first byte of the header value, which must
	        	// be non-empty or the array access throws.
	        	carrierType = h.getValue()[0];
	        	break;
	        }
	        case -123:
	        {
	        	sourceType = h.getValue()[0];
	        	break;
	        }	        	
	        case -126:
	        {
	        	// This is true only when that byte is exactly 1; any other value, such as 2, gives
	        	// false.
	        	highLighted = h.getValue()[0] == 1;
	        	break;
	        }
	        case -2:
	        {
	        	
	        	urapportUser = h.getValue()[0] == 1;
	        	break;
	        }
	        case 76:
	        	portraitSequence = h.getString();
	        	break; 
	        case 82:
	        	visitingCardVersion = h.getInt64();
	        	break;	
	        case (byte)0x4B: // birthday
	        	birthday = h.getInt64();
	            break;	
	        case 68: // gender
	        	// The byte is sign-extended to int, so a value byte above 0x7F gives a negative
	        	// gender; for example, 0xFF gives -1.
	        	gender = h.getValue()[0];
	            break;	            
	        case 69: // province name
	        	province = h.getString();		        		            
	            break;	
	        case 70: // city
	        	city = h.getString();		        		            
	            break;	
	        case 71: // PORTRAIT_VERSION	        	
	        	portraitVersion = h.getInt64();
	            break;					                          	                        	            	        	            	        
	        }
	    }	    
	}
	
	//for server send request utrapport buddy to server 
	public CinMessage getMsg4Add()
	{
	    // Only three fields are sent; none of the other fields are written into this message.
	    CinMessage msg = new CinMessage((byte) 1);
	    
	    msg.addHeader(new CinHeader((byte) 1, _userid));

	    msg.addHeader(new CinHeader((byte) -127, _localName));

	    // The flag is written as a long header holding 1 or 0, not as a single byte.
	    msg.addHeader(new CinHeader((byte) -126, highLighted ? 1L : 0L));

	    return msg;
	}
	
	//for getting versions
	public CinMessage getMsg4Get()
	{
	    CinMessage msg = new CinMessage((byte) 1);
	    
	    msg.addHeader(new CinHeader((byte) 1, _userid));

	    msg.addHeader(new CinHeader((byte) -124, contactInListVersion));

	    return msg;
	}	

	public long getUserId()
	{
	    return _userid;
	}

	public void setUserId(long id)
	{
	    this._userid = id;
	}

	public long getMobileNum()
	{
	    return _mobileNum;
	}

	public void setMobileNum(long id)
	{
	    this._mobileNum = id;
	}

	public String getName()
	{
	    return _name;
	}

	public void setName(String name)
	{
	    this._name = name;
	}

	public String getMood()
	{
	    return mood;
	}

	public void setMood(String mood)
	{
	    this.mood = mood;
	}

	/**
	 * Returns the primitive flag boxed, so unlike isUrapportUser it is never null.
	 */
	public Boolean isHighLighted()
	{
	    return highLighted;
	}

	public void setHighLighted(boolean highLighted)
	{
	    this.highLighted = highLighted;
	}

	public String getLocalName()
	{
	    return _localName;
	}

	public void setLocalName(String localName)
	{
	    this._localName = localName;
	}

	public Byte getCarrierType()
	{
	    return carrierType;
	}

	public void setCarrierType(byte carrierType)
	{
	    this.carrierType = carrierType;
	}

	public long getContactInListVersion()
	{
	    return contactInListVersion;
	}

	public void setContactInListVersion(long contactInListVersion)
	{
	    this.contactInListVersion = contactInListVersion;
	}

	/**
	 * This is null when no -2 header has been parsed and setUrapportUser was never called, and
	 * unboxing it into a boolean then throws.
	 */
	public Boolean isUrapportUser()
	{
	    return urapportUser;
	}

	public void setUrapportUser(boolean urapportUser)
	{
	    this.urapportUser = urapportUser;
	}

	public String getPortraitSequence()
	{
	    return portraitSequence;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public int getGender() {
		return gender;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}
		
	public long getPortraitVersion() {
		return portraitVersion;
	}

	public void setPortraitVersion(long portraitVersion) {
		this.portraitVersion = portraitVersion;
	}

	public long getBirthday() {
		return birthday;
	}

	public void setBirthday(long birthday) {
		this.birthday = birthday;
	}	

	public long getVisitingCardVersion() {
		return visitingCardVersion;
	}

	public void setVisitingCardVersion(long visitingCardVersion) {
		this.visitingCardVersion = visitingCardVersion;
	}		
}
