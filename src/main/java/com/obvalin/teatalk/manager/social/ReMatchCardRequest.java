/*
 * Counts down user ids as card results arrive; once every id has come back successfully, it
 * re-resolves contacts on the stored topics and hands them to the fetcher's callBack.
 */
package com.obvalin.teatalk.manager.social;

import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalkavsdk.Contacts;

import java.util.ArrayList;
import java.util.List;

class ReMatchCardRequest extends Contacts.TakeCardRequest {
    
    protected ReMatchCardRequest() {
        super(0, 0);
    }
    
    ArrayList ids;
    SocialContentManager.SocialDetailFetcher fetcher;
    List      topics;
    
    @Override
    public void onCardResult(boolean success, long userId, boolean iscontact) {
        if (!success) {
            Trace.F("error social friend id not found " + userId);
            return;
        }
        
        // userId is boxed to Long here, so this removes by value, not by index.
        ids.remove(userId);
        Trace.F(ids.size() + " " + userId);
        
        if (ids.isEmpty()) {
            fetcher.reMatchContacts(topics);
            fetcher.callBack(topics);
        }
    }
}
