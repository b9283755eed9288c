/*
 * Holds one ad material: its id, picture, picture link and report id, taken from headers 1 to 4 of
 * a parsed message. AdTaskInfo builds one of these for each body of a task message.
 */
package com.dalnetix.cinclient.service.adsense;

import com.dalnetix.cintransaction.cinmessage.CinMessage;

public class AdMaterialInfo
{
    public static final byte PIC_ID = 0x01;
    public static final byte PIC_ADDR = 0x02;
    public static final byte PIC_URL = 0X03;
    public static final byte PIC_TGWID = 0X04;

    long materialId;
    String pic;
    String picUrl;
    String reportId;

    public AdMaterialInfo()
    {

    }

    public AdMaterialInfo(CinMessage msg)
    {
        parseFromMsg(msg);
    }

    public void parseFromMsg(CinMessage msg)
    {
        // All four headers are read without checking that they are present, so the message is
        // expected to carry each of them. The no-argument constructor leaves every field unset.
        materialId = msg.getHeader(PIC_ID).getInt64();
        pic = msg.getHeader(PIC_ADDR).getString();
        picUrl = msg.getHeader(PIC_URL).getString();
        reportId = msg.getHeader(PIC_TGWID).getString();
    }

    public String getPic()
    {
        return pic;
    }

    public void setPic(String pic)
    {
        this.pic = pic;
    }

    public String getPicurl()
    {
        return picUrl;
    }

    public void setPicurl(String picUrl)
    {
        this.picUrl = picUrl;
    }

    public long getId()
    {
        return materialId;
    }

    public String getReportId()
    {
        return reportId;
    }
}
