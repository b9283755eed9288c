package com.obvalin.teatalk.manager.social;

import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalkavsdk.Contacts;
import com.obvalin.teatalkavsdk.SocialCircles;

import java.util.ArrayList;
import java.util.List;

class UnreadCardRequest extends Contacts.TakeCardRequest {
    
    protected UnreadCardRequest() {
        super(0, 0);
    }
    
    ArrayList ids;
    SocialContentManager owner;
    List      comments;
    SocialCircles.GetUnreadSocialResult callback;
    
    @Override
    public void onCardResult(boolean success, long userId, boolean iscontact) {
        if (!success) {
            Trace.F("error social friend id not found " + userId);
            return;
        }
        
        // userId is boxed to Long, so this removes that id, not an index. A failed lookup keeps
        // its id, so comments are delivered only after every id has succeeded.
        ids.remove(userId);
        Trace.F(ids.size() + " " + userId);
        
        if (ids.isEmpty()) {
            ArrayList list = new ArrayList();
            
            if (!list.isEmpty()) {
                Trace.F("error rematch contact not found " + list.get(0) + " " + list.size());
                owner.deliverUnreadResult(callback, null);
                return;
            } else {
                owner.deliverUnreadResult(callback, comments);
            }
        }
    }
}
