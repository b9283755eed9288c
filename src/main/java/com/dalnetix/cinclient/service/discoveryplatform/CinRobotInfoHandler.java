/*
 * Requests one robot's full profile by id and known version, and delivers the parsed CinRobotInfo
 * to an Event4RobotInfo listener. It uses the CinClient that initialize stores statically for all
 * instances. Results arrive through the transaction callbacks, and timeouts and non-success
 * responses share the failure path.
 */
package com.dalnetix.cinclient.service.discoveryplatform;

import com.dalnetix.cinclient.CinClient;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.CinTransactionEvent;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinMessageReader;
import com.dalnetix.cintransaction.cinmessage.CinRequest;

public class CinRobotInfoHandler implements CinTransactionEvent {
    static private CinClient _client;
    private Event4RobotInfo event;
    long robotId;
    public static void initialize(CinClient client){
        _client = client;
    }
    public void setEvent(Event4RobotInfo event)
    {
        this.event = event;
    }
 
    public CinRobotInfoHandler()
    {
    }
    
    /**
     * Sends method 52 with the robot id in header 2, header 13 set to 1 and the caller's version
     * in header 21.
     */
    public void takeRobotInfo(long robotId, long version)
    {
        this.robotId = robotId;
        CinRequest request = new CinRequest((byte) 52);
        request.addHeader(new CinHeader((byte) 2, robotId));
        request.addHeader(new CinHeader((byte) 13, (byte) 1));
        request.addHeader(new CinHeader((byte) 21, version));
        _client.createTransaction(request, this).sendRequest();
    }


    @Override
    public void onResponseReceived(CinTransaction transaction) {
        if (transaction.response().isResponseCode((byte) -128)) {
            {
                
                    // Stays null when the success response has no body, so takeRobotInfoOk can
                    // receive null; only a present body is parsed as a nested message into a
                    // CinRobotInfo.
                    CinRobotInfo robotInfo = null;
                    
                    if(transaction.response().getBody() != null)
                    {
                        CinMessage  message = CinMessageReader.parse(transaction.response().getBody().getValue());
                        robotInfo = new CinRobotInfo(message);
                    }
                    if(this.event != null)
                    {
                        this.event.takeRobotInfoOk(robotInfo);
                    }
            }
        }
        else {
            onSendFailed(transaction);
        }
    }

    @Override
    public void onSendFailed(CinTransaction transaction) {
        // Reached on send failure, on timeout and on any response code other than -128.
        this.event.takeRobotInfoFailed();

    }

    @Override
    public void onTimeout(CinTransaction transaction) {
        this.onSendFailed(transaction);
    }

}
