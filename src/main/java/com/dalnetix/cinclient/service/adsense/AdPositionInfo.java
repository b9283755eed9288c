/*
 * Holds one ad position parsed from a message: its id and name from headers 1 and 2, and its
 * tasks, one AdTaskInfo per body. CinAdsense builds one of these for each body of the server
 * reply, which forms the position, task and material tree.
 */
package com.dalnetix.cinclient.service.adsense;

import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinMessageReader;

import java.util.LinkedList;

public class AdPositionInfo
{
    public static final byte POSITION_ID = 0x01;
    public static final byte POSITION_NAME = 0x02;

    long positionId; // POSITION_ID
    /**
     * Stored as a number, not text, because the header is read with getInt64.
     */
    long positionName; // POSITION_NAME
    LinkedList<AdTaskInfo> taskList; // body

    public AdPositionInfo()
    {
    }

    public AdPositionInfo(CinMessage msg)
    {
        parseFromMsg(msg);
    }

    public void parseFromMsg(CinMessage msg)
    {
        positionId = msg.getHeader(POSITION_ID).getInt64();
        positionName = msg.getHeader(POSITION_NAME).getInt64();

        // With no body, taskList stays null rather than empty, so callers of getTaskList must
        // allow for null.
        if (msg.getBody() != null)
        {
            taskList = new LinkedList<AdTaskInfo>();

            for (CinBody cinBody : msg.getBodys())
            {
                CinMessage taskMsg = CinMessageReader.parse(cinBody.getValue());
                taskList.add(new AdTaskInfo(taskMsg));
            }
        }
    }

    public long getPositionId()
    {
        return positionId;
    }

    public long getPositionName()
    {
        return positionName;
    }

    public LinkedList<AdTaskInfo> getTaskList()
    {
        return taskList;
    }

}
