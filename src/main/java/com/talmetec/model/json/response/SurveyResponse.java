/*
 * Nests the two survey reply types, each extending the base response. GetStatusRes adds an int id,
 * which stays 0 if never filled, and a link. UpdateStatusRes adds nothing.
 */
package com.talmetec.model.json.response;

/**
 * Reply of getSurveyStatus, updateSurveyStatus (JsonCtmService).
 */
public class SurveyResponse extends BaseResponse {
    public static class GetStatusRes extends BaseResponse {
        private int id;
        private String link;

        public String getLink() {
            return link;
        }

        public int getId() {
            return id;
        }
    }

    public static class UpdateStatusRes extends BaseResponse {
    }
}
