package com.talmetec.model.json;

import com.talmetec.common.model.common.CommonElements;

import java.util.List;

public class BatchCommitPromotionHitRate extends BaseRequest {
    private List<Promotion> list;

    public BatchCommitPromotionHitRate(CommonElements commonElements) {
        super(commonElements);
    }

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
