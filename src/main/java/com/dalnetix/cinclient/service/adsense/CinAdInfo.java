/*
 * Builds an outgoing ad report message with method 1. Header 1 carries the type byte (Type_Show
 * and Type_Click are the constants defined for it), header 2 the report id and header 3 mdate. The
 * setters fill the fields and only toMessage reads them, so they must be set before it is called;
 * an unset type goes out as 0.
 */
package com.dalnetix.cinclient.service.adsense;

import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;

public class CinAdInfo
{
    long mdate;
    String reportId;
    byte type;
    
    public static final byte Type_Show = 0x01;
    public static final byte Type_Click = 0x02;
    
    public CinAdInfo()
    {
    }

    public void setTypeString(byte type)
    {
        this.type = type;
    }

    public void setMdate(long mdate)
    {
        this.mdate = mdate;
    }
    
    public long getMdate()
    {
        return mdate;
    }

    public void setReportId(String material_tgwid)
    {
        this.reportId = material_tgwid;
    }

    public CinMessage toMessage()
    {
        CinMessage msg = new CinMessage((byte) 1);
        msg.addHeader(new CinHeader((byte) 1, type));
        msg.addHeader(new CinHeader((byte) 2, reportId));
        msg.addHeader(new CinHeader((byte) 3, mdate));
        return msg;
    }
}
