/*
 * Lists selectable contact times; each entry pairs a display text with an id string, so the text
 * can be shown while the id marks the choice.
 */
package com.talmetec.model.json.response;

import java.util.List;

/**
 * Reply of getDSAvailableContactTimeInfo (JsonCtmService).
 */
public class GetDSAvailableContactTimeInfoResponse extends BaseResponse {
    private List<AvailableListBean> availableList;

    public List<AvailableListBean> getAvailableList() {
        return availableList;
    }

    /**
     * One selectable time; both values are strings, and either is null until set.
     */
    public static class AvailableListBean {
        private String availableContactTime;
        private String availableContactTime_ID;

        public String getAvailableContactTime() {
            return availableContactTime;
        }

        public String getAvailableContactTime_ID() {
            return availableContactTime_ID;
        }
    }
}
