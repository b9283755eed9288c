/*
 * Lists service types as segments, each pairing a description for display with a segment id; both
 * are strings, and the list itself is null until set.
 */
package com.talmetec.model.json.response;

import java.util.List;

/**
 * Reply of getEAServiceTypeList (JsonCtmService).
 */
public class GetEAServiceTypeListResponse extends BaseResponse {
    private List<ServTypeListBean> servTypeList;

    public List<ServTypeListBean> getServTypeList() {
        return servTypeList;
    }

    public static class ServTypeListBean {
        private String segmentDesc;
        private String segmentId;

        public String getSegmentDesc() {
            return segmentDesc;
        }

        public String getSegmentId() {
            return segmentId;
        }
    }
}
