/*
 * Card request subclass that turns a card notification into a TContact for its callback field. It
 * uses the self contact when the id matches, otherwise the contact manager's entry, and calls
 * onFailed(0) when the request failed or no contact is found.
 */
package com.obvalin.teatalkavsdk;

import com.obvalin.teatalk.application.RCSAppContext;
import com.obvalin.teatalk.model.sync.TContact;

class DetailCardRequest extends Contacts.TakeCardRequest{


    Contacts.GetCardResult callback;

    @Override
    public void onCardResult(boolean succ, long userID,
                             boolean isOnline) {
        if(!succ)
        {
            callback.onFailed(0);
            return ;
        }

        TContact contact = null;

        if(RCSAppContext.getInstance().getSelfContact() != null && RCSAppContext.getInstance().getSelfContact().getUserId() == userID){
            contact = RCSAppContext.getInstance().getSelfContact();
        }else if(RCSAppContext.getInstance().getContactManager() != null){
            contact = RCSAppContext.getInstance().getContactManager().getContactByUserId(userID);
        }

        if(contact != null)
        {
            callback.onCard(contact);
        }
        else
        {
            callback.onFailed(0);
        }
    }

    /**
     * Fixes user id and version at 0, so request() asks for card 0 and the receiver accepts only
     * notifications carrying user id 0.
     */
    protected DetailCardRequest() {
        super(0, 0);
    }
}
