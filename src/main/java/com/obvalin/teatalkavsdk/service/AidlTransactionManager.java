/*
 * Collects callbacks waiting on one transaction id and fires them all once the avatar path for it
 * arrives; remove drops an id without calling anyone. The map has no locking of its own.
 */
package com.obvalin.teatalkavsdk.service;

import java.util.ArrayList;
import java.util.HashMap;

public class AidlTransactionManager {

    public interface AidlTransEvent {

        void onGetAvatarResult(String path);
    }

    // transactionId -> list of AidlTransEvent
    private HashMap<Long, ArrayList<AidlTransEvent>> eventsByTransId = new HashMap<Long, ArrayList<AidlTransEvent>>();

    /**
     * Returns false for the first callback under an id and true when the id already had a list.
     */
    public boolean add(long transactionId, AidlTransEvent aidlEvent) {
        if (eventsByTransId.containsKey(transactionId)) {
            eventsByTransId.get(transactionId).add(aidlEvent);
        } else {
            ArrayList<AidlTransEvent> aidlTransEvents = new ArrayList<AidlTransEvent>();
            aidlTransEvents.add(aidlEvent);
            eventsByTransId.put(transactionId, aidlTransEvents);
            return false;
        }
        return true;
    }

    public void getAvatarResult(long transactionId, String path) {
        // Removed before the loop, so each callback fires at most once and a repeated result finds
        // nothing.
        ArrayList<AidlTransEvent> aidlTransEvents = eventsByTransId.remove(transactionId);
        if (aidlTransEvents != null) {
            for (AidlTransEvent aidlTransEvent : aidlTransEvents) {
                if (aidlTransEvent != null) {
                    aidlTransEvent.onGetAvatarResult(path);
                }
            }
        }
    }

    public void remove(String transactionId) {
        // A non-numeric string makes Long.valueOf throw NumberFormatException.
        eventsByTransId.remove(Long.valueOf(transactionId));
    }
}
