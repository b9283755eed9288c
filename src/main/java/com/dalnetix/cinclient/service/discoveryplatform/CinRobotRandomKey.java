/*
 * Asks for a random key for one robot with a method 7 request and hands the returned bytes to an
 * Event4RobotRandomKey listener. It also caches the bytes in randomKey for getRandomKey(). Every
 * non-success outcome reports getRandomKeyFailed.
 */
package com.dalnetix.cinclient.service.discoveryplatform;

import com.dalnetix.cinclient.CinClient;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.CinTransactionEvent;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinRequest;

public class CinRobotRandomKey implements CinTransactionEvent {
    static private CinClient _client;
    private Event4RobotRandomKey event;
    private byte[] randomKey;
    long robotId;
    
    /**
     * Needs initialize to have stored the static client first; the key arrives later through
     * onResponseReceived.
     */
    public void getRandomKey(long robotId) {        
        this.robotId = robotId;
        
        CinRequest request = new CinRequest((byte) 7);
        request.addHeader(new CinHeader((byte) 2, this.robotId));
        request.addHeader(new CinHeader((byte) 13, (byte) 1));

        _client.createTransaction(request, this).sendRequest();
    }
    
    public static void initialize(CinClient client){
        _client = client;
    }
    
    public void setEvent(Event4RobotRandomKey event)
    {
        this.event = event;
    }
    
    public void setRandomKey(byte[] randomKey) {
        this.randomKey = randomKey;
    }
    
    public byte[] getRandomKey() {
        return this.randomKey;
    }

    @Override
    public void onResponseReceived(CinTransaction transaction) {
        if (transaction.response().isResponseCode((byte) -128)) {
            // The key is the raw value of response header 18. It is cached before the listener
            // runs, so getRandomKey already returns it inside getRandomKeyOK.
            this.randomKey = transaction.response().getHeader((byte) 18).getValue();
            this.event.getRandomKeyOK(this.randomKey);
            
        } else {
            this.event.getRandomKeyFailed();
        }
    }

    @Override
    public void onSendFailed(CinTransaction transaction) {
        this.event.getRandomKeyFailed();
    }

    @Override
    public void onTimeout(CinTransaction transaction) {
        this.event.getRandomKeyFailed();
    }

}
