/*
 * Holds one process-wide list of message beans so screens can pass data through a shared object.
 * addDataList appends and keeps duplicates, getDataList returns the live list itself, and
 * cleanData empties it for all holders.
 */
package com.icbc.oisc.UI;

import com.icbc.oisc.UI.mainPage.bean.MessageContentBean;

import java.util.LinkedList;

public class TransferDataManager {

    private static volatile TransferDataManager instance;
    private LinkedList<MessageContentBean> messageList;

    private TransferDataManager() {
        messageList =new LinkedList<>();
    }

    public static TransferDataManager getInstance() {
        // Double-checked locking with a volatile field creates the instance once, even with
        // concurrent first calls.
        if (instance == null) {
            synchronized (TransferDataManager.class) {
                if (instance == null) {
                    instance = new TransferDataManager();
                }
            }
        }
        return instance;
    }

    public void addDataList(LinkedList<MessageContentBean> list) {
        messageList.addAll(list);
    }

    public LinkedList<MessageContentBean> getDataList() {
        // Callers get the same list object, so later additions or cleanData change what they see.
        return messageList;
    }

    public void cleanData() {
        messageList.clear();
    }
}
