/*
 * Fetches the robot list in one of two request forms and reports the result to an Event4CinRobot
 * listener. One CinClient, stored statically by initialize, is shared by every instance and must
 * be set before any request is sent. Both forms send method 48 with robotListVersion in header 21,
 * and the versioned form adds one body per cached robot with its id and version. The callbacks
 * route to the listener by the request method and the first byte of the request's Event value: 1
 * for the plain form, 2 for the versioned form.
 */
package com.dalnetix.cinclient.service.discoveryplatform;

import com.dalnetix.cinclient.CinClient;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.CinTransactionEvent;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinRequest;

import java.util.List;

/**
 * 机器人列表类
 */
public class CinRobot implements CinTransactionEvent {
    /**
     * Static, so the last initialize call replaces the client for all instances.
     */
    static protected CinClient _client;
    protected Event4CinRobot _event;
    
    public static void initialize(CinClient client) {
        _client = client;
    }
    
    public void setEvent(Event4CinRobot event) {
        _event = event;
    }
    
    public Event4CinRobot getEvent() {
        return _event;
    }
    private long robotId;
    public long getRobotId()
    {
        return this.robotId;
    }
    public void setRobotId(long robotId)
    {
        this.robotId = robotId;
    }
    /**
     * Sent as header 21 by both request forms, so set it before calling either initialize method.
     */
    private long robotListVersion;
    public void setRobotListVersion(long version)
    {
        this.robotListVersion = version;
    }
    public long getRobotListVersion()
    {
        return this.robotListVersion;
    }
    private List<CinRobotInfo> robotInfoList;
    public List<CinRobotInfo> getRobotInfoList()
    {
        return this.robotInfoList;
    }
    public void setRobotInfoList(List<CinRobotInfo> robotList)
    {
        this.robotInfoList = robotList;
    }
    static public final byte Satus_SendOk = 0x10;
    static public final byte Satus_Successed = 0x01;
    static public final byte Satus_Failed = 0x02;
    static public final byte Satus_Timeout = 0x03;
    /**
     * Differs from initializeWithVersions only in setting header 13 to 1 and in sending no bodies.
     */
    public void initializeWithoutVersions()
    {
        CinRequest request = new CinRequest((byte) 48);
        request.addHeader(new CinHeader((byte) 13, (byte) 1));
        request.addHeader(new CinHeader((byte) 21, robotListVersion));
        
        _client.createTransaction(request, this).sendRequest();
    }
    /**
     * robotInfoList must be non-null; an empty list sends the request with no bodies.
     */
    public void initializeWithVersions(){
        CinRequest request = new CinRequest((byte) 48);
        request.addHeader(new CinHeader((byte) 13, (byte) 2));
        request.addHeader(new CinHeader((byte) 21, robotListVersion));
                
        // 每个机器人的id和版本作为一个body发送
        CinMessage bodyMessage = new CinMessage((byte) 48);
        // The same two-header message is reused: each pass writes the robot id into header 1 and
        // its version into header 2, then serializes the message as a new body. For example,
        // robots (id 5, version 3) and (id 9, version 1) yield two bodies in list order.
        bodyMessage.addHeader(new CinHeader((byte) 1));
        bodyMessage.addHeader(new CinHeader((byte) 2));
        for(CinRobotInfo info: this.robotInfoList)
        {
            bodyMessage.getHeader((byte) 1).setInt64(info.getId());
            bodyMessage.getHeader((byte) 2).setInt64(info.getVersion());
            request.addBody(bodyMessage.toBytes());
        }
        
        _client.createTransaction(request, this).sendRequest();
    }
   
   

    
    @Override
    public void onResponseReceived(CinTransaction transaction) {
        // The code treats -128 as success. A -127 on a plain-form request is reported as an
        // expired list, and every other outcome, including -127 on the versioned form, goes to
        // onSendFailed.
        if (transaction.response().isResponseCode((byte) -128)) {
            if(transaction.request().getMethod() == 48)
            {
                if(transaction.request().Event.getValue()[0] == 1)
                {
                    _event.initWithoutVersionOK();
                }
                else if(transaction.request().Event.getValue()[0] == 2)
                {
                    _event.initWithVersionOK();
                }
            }
        }
        else if(transaction.response().isResponseCode((byte) -127)
            && (transaction.request().isMethod((byte) 48))
            && (transaction.request().Event.getValue()[0] == 1))
        {
            this._event.robotListExpired();
        }
        else {
            onSendFailed(transaction);
        }
    }

    @Override
    public void onSendFailed(CinTransaction transaction) {
        if(transaction.request().getMethod() == 48)
        {
            if(transaction.request().Event.getValue()[0] == 1)
            {
                _event.initWithoutVersionFailed();
            }
            else if(transaction.request().Event.getValue()[0] == 2)
            {
                _event.initWithVersionFailed();
            }
        }
    }

    @Override
    public void onTimeout(CinTransaction transaction) {
        onSendFailed(transaction);
    }

    
}
