/*
 * Keeps the contacts picked for adding as friends in a map keyed by phone number and name joined
 * with "#". Picking the same contact twice therefore leaves a single entry.
 */
package com.obvalin.teatalk.manager;

import com.obvalin.teatalk.model.ContactItemViewModel;

import java.util.HashMap;

/**
 * 该类用于管理添加好友所选中的内容
 */
public class AddFriendsManager {
    /**
     * For example, telnum "123" and name "Ann" give the key "123#Ann", which is the string the
     * String-taking remove and get expect.
     */
    public static final String KEY_SEPARATE = "#";
    private HashMap<String, ContactItemViewModel> addingContacts = new HashMap<String, ContactItemViewModel>();

    public void putAddingContact(ContactItemViewModel contact) {
        addingContacts.put(contact.telnum + KEY_SEPARATE + contact.name, contact);
    }

    public void removeAddingContact(ContactItemViewModel contact) {
        addingContacts.remove(contact.telnum + KEY_SEPARATE + contact.name);
    }

    public void removeAddingContact(String contactKey) {
        addingContacts.remove(contactKey);
    }

    public ContactItemViewModel getAddingContact(String contactKey) {
        return addingContacts.get(contactKey);
    }

    public boolean contains(ContactItemViewModel contact) {
        return addingContacts.containsKey(contact.telnum + KEY_SEPARATE + contact.name);
    }

    public void clearAll() {
        addingContacts.clear();
    }
}
