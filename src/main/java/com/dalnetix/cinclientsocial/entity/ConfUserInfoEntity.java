/*
 * Holds one conference participant (info type, user id, conference user id and attendee status)
 * and fills it from a CinMessage in one of two ways. parseFromMsg takes the status as sent in
 * header 0x23. parseUserOperationFromMsg instead reads an add or delete operation from header 0x24
 * and turns it into an attendee status. Both methods handle headers 0x2, 0x21 and 0x22 the same
 * way.
 */
package com.dalnetix.cinclientsocial.entity;

import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;

import java.io.Serializable;

public class ConfUserInfoEntity implements Serializable{
    private static final long serialVersionUID = 1L;
    public static final byte HEADER_USERID = 0x21;
    public static final byte HEADER_CONF_USER_ID = 0x22;
    public static final byte HEADER_ATTENDEE_STATUS = 0x23;
    public static final byte HEADER_USERINFO_TYPE = 0x2;
    public static final byte HEADER_ATTENDEE_OPER_STATUS = 0x24;
    public static final int STATUS_ATTENDEE_NOT_ATTENDEE = 0x04;
    public static final int STATUS_ATTENDEE_MUTEATTENDEE = 0x03;
    public static final int STATUS_ATTENDEE_ATTENDEE = 0x02;
    public static final int STATUS_ATTENDEE_MANAGER = 0x01;
    /**
     * The defaults are type 0x2 and status STATUS_ATTENDEE_MANAGER (1), and they stay when the
     * matching header is missing.
     */
    public int mType = 0x2;
    public long mUserId = 0;
    public long mConfUserId = 0;
    public int mStatus = 0x01;

    /**
     * These operation codes are separate from the status codes above, even though DELETE has the
     * same value 2 as STATUS_ATTENDEE_ATTENDEE.
     */
    public static final int STATUS_ATTENDEE_DELETE = 0x2;
    public static final int STATUS_ATTENDEE_ADD = 0x1;

    public ConfUserInfoEntity()
    {

    }

    public void parseUserOperationFromMsg(CinMessage msg) {
        for (CinHeader header : msg.getHeaders())
        {
            // Header codes are bytes, so the byte constants work directly as case labels.
            byte code = header.getType();
            switch (code) {

                case HEADER_USERINFO_TYPE:
                    this.mType = (int)header.getInt64();
                    break;
                case HEADER_USERID:
                    this.mUserId = header.getInt64();
                    break;
                case HEADER_CONF_USER_ID:
                    this.mConfUserId = header.getInt64();
                    break;
                case HEADER_ATTENDEE_OPER_STATUS:
                    // map the add/delete operation to the resulting attendee status
                    int status = (int)header.getInt64();
                    // Example: operation 1 sets status 2 and operation 2 sets status 4; any other
                    // value leaves mStatus as it was, such as the default 1.
                    switch(status)
                    {
                        case STATUS_ATTENDEE_ADD:
                            this.mStatus = STATUS_ATTENDEE_ATTENDEE;
                            break;
                        case STATUS_ATTENDEE_DELETE:
                            this.mStatus = STATUS_ATTENDEE_NOT_ATTENDEE;
                            break;
                    }
                    break;
            }
        }
    }

    public void parseFromMsg(CinMessage msg)
    {
        for (CinHeader header : msg.getHeaders())
        {
            byte code = header.getType();
            switch (code) {

                case HEADER_USERINFO_TYPE:
                    this.mType = (int)header.getInt64();
                    break;
                case HEADER_USERID:
                    this.mUserId = header.getInt64();
                    break;
                case HEADER_CONF_USER_ID:
                    this.mConfUserId = header.getInt64();
                    break;
                case HEADER_ATTENDEE_STATUS:
                    // The header value is stored as is, without being checked against the status
                    // codes 1 to 4.
                    this.mStatus = (int)header.getInt64();
                    break;
            }
        }
    }
}
