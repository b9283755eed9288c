/*
 * Reports promotion hits in one request: the caller builds one Promotion for each event, with its
 * id and time stamp as text, and passes the whole list to setList.
 */
package com.talmetec.model.json;

import com.talmetec.common.model.common.CommonElements;

import java.util.List;

/**
 * Body of the legacy API call batchCommitPromotionHitRate (JsonCtmService); the api and module
 * names are "batchCommitPromotionHitRate".
 */
public class BatchCommitPromotionHitRate extends BaseRequest {
    private List<Promotion> list;

    /**
     * The names are set after super, so they replace the module name copied from CommonElements.
     */
    public BatchCommitPromotionHitRate(CommonElements commonElements) {
        super(commonElements);
        setApiName("batchCommitPromotionHitRate");
        setModuleName("batchCommitPromotionHitRate");
    }

    /**
     * The list reference is stored as given, and a null or empty list is accepted here.
     */
    public void setList(List<Promotion> list) {
        this.list = list;
    }

    public static class Promotion {
        private String eventId;
        private String eventTimeStamp;

        public void setEventId(String eventId) {
            this.eventId = eventId;
        }

        public void setEventTimeStamp(String eventTimeStamp) {
            this.eventTimeStamp = eventTimeStamp;
        }
    }
}
