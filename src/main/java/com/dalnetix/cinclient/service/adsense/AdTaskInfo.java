/*
 * Holds one ad task parsed from a message. Five numeric headers give its id, start, end, show type
 * and show time. The time strings come from every repeated header 6, and there is one
 * AdMaterialInfo per body. AdPositionInfo creates these, and each one creates its own materials,
 * so one parse of the server reply fills the whole tree. The setters only replace fields and never
 * touch a message.
 */
package com.dalnetix.cinclient.service.adsense;

import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinMessageReader;

import java.util.LinkedList;

public class AdTaskInfo
{
    public static final byte TaskId = 0x01;
    public static final byte BeginDate = 0x02;
    public static final byte EndDate = 0x03;
    public static final byte ShowType = 0x04;
    public static final byte ShowTime = 0x05;
    public static final byte TimeInterval = 0x06;

    long taskId; // TaskId
    long beginDate; // BeginDate
    long endDate; // EndDate
    long showType; // ShowType
    long showTime; // ShowTime
    LinkedList<String> timeInterval; // TimeInterval
    LinkedList<AdMaterialInfo> materialList; // body

    /**
     * The no-argument constructor leaves both lists null until their setters run.
     */
    public AdTaskInfo()
    {
    }

    public AdTaskInfo(CinMessage msg)
    {
        // header
        taskId = msg.getHeader(TaskId).getInt64();
        // Headers 1 to 5 are read without checking that they are present, so each one is expected
        // in the message.
        beginDate = msg.getHeader(BeginDate).getInt64();
        endDate = msg.getHeader(EndDate).getInt64();
        showType = msg.getHeader(ShowType).getInt64();
        showTime = msg.getHeader(ShowTime).getInt64();

        // timeInterval
        timeInterval = new LinkedList<String>();
        // Every header with code 6 is collected in order. A message with no such header leaves an
        // empty list, not null.
        for (CinHeader timeHeader : msg.getHeaders(TimeInterval))
        {
            timeInterval.add(timeHeader.getString());
        }

        // materialList
        materialList = new LinkedList<AdMaterialInfo>();
        // This list is created before the loop, unlike AdPositionInfo's taskList, which exists
        // only when the message has a body.
        for (CinBody cinBody : msg.getBodys())
        {
            CinMessage mateMsg = CinMessageReader.parse(cinBody.getValue());
            materialList.add(new AdMaterialInfo(mateMsg));
        }
    }

    public long getTaskId()
    {
        return taskId;
    }

    public void setTaskId(long taskId)
    {
        this.taskId = taskId;
    }

    public long getBeginDate()
    {
        return beginDate;
    }

    public void setBeginDate(long beginDate)
    {
        this.beginDate = beginDate;
    }

    public long getEndDate()
    {
        return endDate;
    }

    public void setEndDate(long endDate)
    {
        this.endDate = endDate;
    }

    public long getShowType()
    {
        return showType;
    }

    /**
     * Takes a byte and stores it widened into the long field.
     */
    public void setShowType(byte showType)
    {
        this.showType = showType;
    }

    public long getShowTime()
    {
        return showTime;
    }

    public void setShowTime(long showTime)
    {
        this.showTime = showTime;
    }

    public LinkedList<String> getTimeInterval()
    {
        return timeInterval;
    }

    public void setTimeInterval(LinkedList<String> timeInterval)
    {
        this.timeInterval = timeInterval;
    }

    public LinkedList<AdMaterialInfo> get_materialList()
    {
        return materialList;
    }

    public void set_materialList(LinkedList<AdMaterialInfo> materialList)
    {
        this.materialList = materialList;
    }

}
