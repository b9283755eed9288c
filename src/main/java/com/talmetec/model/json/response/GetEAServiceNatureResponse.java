/*
 * Holds a list of service nature entries with a message and a status. Each entry pairs a
 * description with natureId and segmentId strings. Getters return exactly what the setters stored,
 * with no defaults, so anything never set reads as null.
 */
package com.talmetec.model.json.response;

import java.util.List;

@SuppressWarnings("unused")
public class GetEAServiceNatureResponse {

    private String message;
    private String status;
    private List<ServNatureListBean> servNatureList;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<ServNatureListBean> getServNatureList() {
        return servNatureList;
    }

    public void setServNatureList(List<ServNatureListBean> servNatureList) {
        this.servNatureList = servNatureList;
    }

    /**
     * A plain holder with no equals or hashCode override, so two entries with the same ids still
     * count as distinct in a Set or as Map keys. Matching by id must compare the getNatureId
     * values.
     */
    public static class ServNatureListBean {

        private String natureDesc;
        private String natureId;
        private String segmentId;

        public String getNatureDesc() {
            return natureDesc;
        }

        public void setNatureDesc(String natureDesc) {
            this.natureDesc = natureDesc;
        }

        public String getNatureId() {
            return natureId;
        }

        public void setNatureId(String natureId) {
            this.natureId = natureId;
        }

        public String getSegmentId() {
            return segmentId;
        }

        public void setSegmentId(String segmentId) {
            this.segmentId = segmentId;
        }
    }
}
