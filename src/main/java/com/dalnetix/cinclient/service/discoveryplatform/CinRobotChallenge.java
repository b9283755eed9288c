/*
 * Subscribes to or unsubscribes from a robot by id, each with one request through the statically
 * shared CinClient, and reports the outcome to an Event4RobotChallenge listener. Subscribe uses
 * method 49 and unsubscribe method 50. The callbacks tell them apart by the request's method, so
 * one instance can serve both.
 */
package com.dalnetix.cinclient.service.discoveryplatform;

import com.dalnetix.cinclient.CinClient;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.CinTransactionEvent;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinRequest;

public class CinRobotChallenge implements CinTransactionEvent {
    static private CinClient _client;
    private Event4RobotChallenge event;
    long robotId;
    /**
     * Must run before any request, since both request methods use this static client.
     */
    public static void initialize(CinClient client){
        _client = client;
    }
    public void setEvent(Event4RobotChallenge event)
    {
        this.event = event;
    }
 
    public CinRobotChallenge()
    {
    }
    
    /**
     * Sends the robot id in header 2 and sets header 13 to 1; the result arrives later through the
     * callbacks, not as a return value.
     */
    public void subscribeRobot(long robotId)
    {
        this.robotId = robotId;
        CinRequest request = new CinRequest((byte) 49);
        request.addHeader(new CinHeader((byte) 2, robotId));
        request.addHeader(new CinHeader((byte) 13, (byte) 1));
        _client.createTransaction(request, this).sendRequest();
    }

    public void unSubscribeRobot(long robotId)
    {
        this.robotId = robotId;
        CinRequest request = new CinRequest((byte) 50);
        request.addHeader(new CinHeader((byte) 2, robotId));
        request.addHeader(new CinHeader((byte) 13, (byte) 1));
        _client.createTransaction(request, this).sendRequest();
    }
    @Override
    public void onResponseReceived(CinTransaction transaction) {
        // Only response code -128 counts as success; any other code goes to onSendFailed, so a
        // rejected subscribe calls subFailed.
        if (transaction.response().isResponseCode((byte) -128)) {
            byte nMethodType = transaction.request().getMethod();
            switch(nMethodType)
            {
            case 49:
                this.event.subOK();
                break;
                
            case 50:
                this.event.unSubOK();
                break;
                
            }
        }
        else {
            this.onSendFailed(transaction);
        }
    }

    @Override
    public void onSendFailed(CinTransaction transaction) {
        // A method other than 49 or 50 matches no case and notifies nothing.
        byte nMethodType = transaction.request().getMethod();
        
        switch(nMethodType)
        {
            case 49:
                this.event.subFailed();
                break;
                
            case 50:
                this.event.unSubFailed();
                break;
        }

    }

    @Override
    public void onTimeout(CinTransaction transaction) {
        this.onSendFailed(transaction);
    }

}
