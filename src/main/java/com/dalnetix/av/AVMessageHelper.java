/*
 * Holds one process-wide instance, created lazily under a class lock, which stores a callback that
 * receives single or batched AvDbBin call records.
 */
package com.dalnetix.av;

import java.util.ArrayList;

public class AVMessageHelper {
    private static AVMessageHelper instance;

    /**
     * Public and null until setAvdbDataHelper runs, so callers must check it before notifying.
     */
    public AVDBDataHelper avdbDataHelper;

    private AVMessageHelper() {
    }

    public static AVMessageHelper getInstance(){
        if (instance == null) {
            synchronized (AVMessageHelper.class) {
                if (instance == null)
                    instance = new AVMessageHelper();
            }
        }
        return instance;
    }

    public void setAvdbDataHelper(AVDBDataHelper helper){
        this.avdbDataHelper = helper;
    }

    public interface AVDBDataHelper{
        void onAVMessageReceived(AvDbBin conversationInfo);

        void onAVMessagesReceived(ArrayList<AvDbBin> conversationInfos);
    }
}
