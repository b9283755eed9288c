/*
 * Sends a list of mobile numbers to the server in one CinRequest, turns the reply into
 * UrapportBuddy objects, and reports the outcome through the subclass callbacks matchingOK or
 * matchingFailed. initialize must set the shared static client before any instance calls
 * matchingContactBook, and the numbers must already be set through the constructor or
 * setMobileNos. The transaction layer then calls onResponseReceived, onSendFailed or onTimeout. On
 * success the parsed list is stored before matchingOK runs, so getMatchingResults can be read
 * inside that callback.
 */
package com.dalnetix.cinclient.service.contact;

import com.dalnetix.cinclient.CinClient;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.CinTransactionEvent;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinMessageReader;
import com.dalnetix.cintransaction.cinmessage.CinRequest;

import java.util.LinkedList;
import java.util.List;

/**
**  matching handling, need implement by caller
 */
public abstract class ContactMatching implements CinTransactionEvent
{
    List<Long> mobileNos;
    /**
     * Every instance shares this field; it is null until initialize is called, and
     * matchingContactBook then throws a NullPointerException.
     */
    protected static CinClient _client;
    List<UrapportBuddy> matchingResults;
    
    public static void initialize(CinClient client)
    {
        _client = client;
    }
        
    public ContactMatching (List<Long> mobileNos)
    {
        this.mobileNos = mobileNos;
    }
    
    // default constructor
    public ContactMatching ()
    {
    	
    }
        
    public void matchingContactBook()
    {
        CinRequest req = new CinRequest
        ((byte) 1);
        
        req.addHeader(new CinHeader((byte) 13, (byte) 21));   
        
        // One message object is reused: each pass of the loop overwrites its type-1 header with
        // the next number and serializes it before moving on, so each body holds exactly one
        // number; three numbers give three bodies.
        CinMessage msg = new CinMessage
        ((byte) 1);        
        msg.addHeader(new CinHeader((byte) 1));

        for(long l : mobileNos)
        {
            msg.getHeader((byte) 1).setInt64(l);
            req.addBody(msg.toBytes());
        }
        
                
        CinTransaction transaction = _client.createTransaction(req, this);
        // send mobile no list
        transaction.sendRequest();
    }
    
    
    /**
     *  get matching results 
     * @return matching results
     */
    public List<UrapportBuddy> getMatchingResults()
    {
    	return matchingResults;
    }
    
    
    public void setMobileNos(List<Long> mobileNos)
    {
    	this.mobileNos = mobileNos;
    }
    
    
    @Override
    public void onResponseReceived(CinTransaction transaction)
    {
        if(transaction.response().isResponseCode
        ((byte) -128))
        {
        	
        	// Only response code -128 counts as success; a new list replaces any earlier results
        	// and holds one buddy per response body, in body order.
        	matchingResults =  new LinkedList<UrapportBuddy>();
        	
        	for(CinBody bd : transaction.response().getBodys()){
        		
        	CinMessage msg = CinMessageReader.parse(bd.getValue());
        	
        	UrapportBuddy buddy = new UrapportBuddy(msg);
        	
        	matchingResults.add(buddy);        	
        	}
        	                        
            matchingOK();
        }
        else 
        {
            // On failure matchingResults is left untouched, so it keeps the previous successful
            // result, or null if there was none.
            String info = null;    
            
            if (transaction.response().getBody() != null)
            {            	
            	info = transaction.response().getBody().getString();
            }

            matchingFailed(transaction.response().getStatusCode(), info);             
        }           
    }

    @Override
    public void onSendFailed(CinTransaction transaction)
    {             
        // send message exception, use 0 as error code
        matchingFailed((byte)0x00, null);                  
    }

    /**
     * A timeout is reported exactly like a send failure, with code 0 and null info, so subclasses
     * cannot tell the two apart.
     */
    @Override
    public void onTimeout(CinTransaction transaction)
    {
        onSendFailed(transaction);
    }
    
    
    /**
     * need subclass implement it
     */
    public abstract void matchingOK();
       

    /**
     * need implement
     * @param code
     * @param info
     */
    public abstract void matchingFailed(byte code, String info);
    
}
