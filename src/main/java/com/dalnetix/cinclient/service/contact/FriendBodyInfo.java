/*
 * Reads a friend record from the typed headers of a CinMessage into the user id, local name,
 * remark name, version, friend type and friend state, and exposes them through getters and
 * setters. The numeric fields start at -1, except friend state, which starts at 0, and these
 * defaults remain when a header is absent. verifyMsg is filled only through its setter.
 */
package com.dalnetix.cinclient.service.contact;

import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;

public class FriendBodyInfo
{
    long _userid = -1;
    String localname = null;
    String remarkname = null;
    long version = -1;
    String verifyMsg = null;
    long friendTypeInfo = -1;
    long friendState = 0;

    /**
     * These are the header type codes matched in parseFromMsg; code 3 is not among them, so
     * headers of that type are skipped.
     */
    public static final byte USER_ID = 1;
    public static final byte NAME = 2;
    public static final byte VERSION = 4;
    public static final byte FRIENDTYPEINFO = 5;
    public static final byte FRIENDSTATE = 6;
    public static final byte REMARKNAME = 7;

    public FriendBodyInfo() {};
    
    public FriendBodyInfo(CinMessage msg)
    {
        parseFromMsg(msg);
    }    
    
    /**
     * This method is public and can be called again on an existing object: fields whose headers
     * are absent from the new message keep their current values, and a repeated header type keeps
     * the last value.
     */
    public void parseFromMsg(CinMessage msg)
    {
        for(CinHeader h : msg.getHeaders())
        {
            switch(h.getType())
            {
            case USER_ID:
                _userid = h.getInt64();
                break;
            case NAME:
                localname = h.getString();
                break;
            case VERSION:
                version = h.getInt64();
                break;
            case FRIENDTYPEINFO:
                friendTypeInfo = h.getInt64();
                break;
            case FRIENDSTATE:
                friendState = h.getInt64();
                break;
            case REMARKNAME:
                remarkname = h.getString();
                break;
            }
        }
    }

    public long getUserId()
    {
        return _userid;
    }

    public void setUserId(long id)
    {
        this._userid = id;
    }

    public long getVersion()
    {
        return version;
    }

    public void setVersion(long version)
    {
        this.version = version;
    }

    public String getLocalname()
    {
        return localname;
    }

    public void setLocalname(String name)
    {
        this.localname = name;
    }    
    
	public String getVerifyMsg() {
		return verifyMsg;
	}

	public void setVerifyMsg(String verifyMsg) {
		this.verifyMsg = verifyMsg;
	}

	public long getFriendTypeInfo() {
		return friendTypeInfo;
	}

	public void setFriendTypeInfo(long friendTypeInfo) {
		this.friendTypeInfo = friendTypeInfo;
	}

	/**
	 * Returns the value read from the FRIENDSTATE header, or 0 if no such header was read and the
	 * setter was never called.
	 */
	public long get_friendstate() {
		return friendState;
	}

	public void set_friendstate(long friendstate) {
		this.friendState = friendstate;
	}

	public String getRemarkname() {
		return remarkname;
	}

	@Override
    public String toString()
    {
        return "FriendBodyInfo [_userid=" + _userid + ", _localname="
        + localname + ", _version=" + version + ", _verifyMsg=" + verifyMsg
        + ", _friendTypeInfo=" + friendTypeInfo + "]";
    }
}
