/*
 * Plain holder for a terms-and-conditions reply carrying a version id, Chinese and English
 * content, and its own message and status strings. Unlike the other responses it does not extend
 * BaseResponse and has no Gson annotations.
 */
package com.talmetec.model.json.response;

public class GetNewTermAndConditionResponse {

    private String versionId;
    private String contentZH;
    private String message;
    private String contentEN;
    private String status;

    public String getVersionId() {
        return versionId;
    }

    public void setVersionId(String versionId) {
        this.versionId = versionId;
    }

    public String getContentZH() {
        return contentZH;
    }

    public void setContentZH(String contentZH) {
        this.contentZH = contentZH;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getContentEN() {
        return contentEN;
    }

    public void setContentEN(String contentEN) {
        this.contentEN = contentEN;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "GetNewTermAndConditionResponse{" +
                "versionId='" + versionId + '\'' +
                ", contentZH='" + contentZH + '\'' +
                ", message='" + message + '\'' +
                ", contentEN='" + contentEN + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
