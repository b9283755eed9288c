/*
 * Holds a user id, mobile number and status read from the int64 headers of a CinMessage, plus a
 * type byte that only its setter changes; every field starts at -1, so a field whose header is
 * absent stays -1.
 */
package com.dalnetix.cinclient.service.contact;

import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;

public class ContactIMSerciceTypeInfo
{
    private long _userId = -1;

	private long _mobile = -1;
    
    private long _status = -1;
    
	private byte _type = -1;	
    
	/**
	 * These are the header type codes matched in parseFromMsg; note that the mobile number uses
	 * code 1 and the user id uses code 2.
	 */
	public static final byte USER_ID = 2;
	public static final byte MOBILE_NO = 1;	
    public static final byte STATUS = 3;    
    
    public ContactIMSerciceTypeInfo() {} ;
    
    public ContactIMSerciceTypeInfo(CinMessage msg)
    {
        parseFromMsg(msg);        
    }
    
    /**
     * Only the message constructor calls this; the no-arg constructor leaves all four fields at
     * -1.
     */
    private void parseFromMsg(CinMessage msg)
    {
        // Headers with other type codes are ignored, and if a type appears more than once, the
        // last header wins.
        for(CinHeader h : msg.getHeaders())
        {
            switch(h.getType())
            {
            case USER_ID:
            	_userId = h.getInt64();
            	break;
            
            case MOBILE_NO:
            	_mobile = h.getInt64();
            	break;
            
            case STATUS:
            	_status = h.getInt64();            	
            	break;
            }
        }        
    }
    
    public long getUserId()
    {
        return _userId;
    }

    public void setUserId(long id)
    {
        this._userId = id;
    }

    public long getMobileNo()
    {
        return _mobile;
    }

    public void setMobileNo(long no)
    {
        this._mobile = no;
    }

    public long getStstus()
    {
        return _status;
    }

    public void setStstus(long ststus)
    {
        this._status = ststus;
    }
    
    public byte getType()
    {
        return _type;
    }

    public void setType(byte type)
    {
        this._type = type;
    }    
    
    @Override
    public String toString()
    {
        return "ContactIMSerciceTypeInfo [_userId=" + _userId + ", _mobileNo"
        + "=" + _mobile + ", _ststus=" + _status + ", _type" + "=" + 
        _type + "]";
    }    
}
