/*
 * Adds a user as a friend with identity 8 and group "关注" only when the contact manager holds no
 * contact for that id, looking up type-3 ids as public accounts and type-1 ids as friends.
 */
package com.icbc.oisc.imlite.manager;

import com.icbc.oisc.application.IMApp;
import com.icbc.oisc.datastruct.ContactFriend;

public class SystemContactManager {

    public static void addFriendICBC(long userId, long userIdentity, String groupName) {
        ContactFriend contactFriend = null;
        // For any other type contactFriend stays null, so the friend is always added.
        if(ContactManager.getSessionTypeByUserId(userId) == 3){
            contactFriend = IMApp.getInstance().getContactManager().getContactPublicAccountByUserId(userId);
        }else if(ContactManager.getSessionTypeByUserId(userId) == 1){
            contactFriend = IMApp.getInstance().getContactManager().getContactFriendByUserId(userId);
        }
        if(contactFriend == null){
            IMApp.getInstance().getContactManager().addFriendICBC(userId, 8L, "关注");
        }
    }


}
