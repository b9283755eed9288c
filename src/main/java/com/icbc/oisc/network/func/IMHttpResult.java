/*
 * Carries the outcome of one IMHttpRequestManager.request call: a success flag, an error code and
 * text, and the response body as decoded text and as raw bytes. Every setter except setSourceBytes
 * returns this, so calls can be chained. The strings default to empty and the bytes to null, so a
 * failed result gives empty strings but null bytes.
 */
package com.icbc.oisc.network.func;

public class IMHttpResult {

    private Boolean isSuccess=false;
    private String mErrorStr= "";
    private String mErrorCode= "";
    private String mSourceStr= "";
    private byte[] mSourceBytes=null;

    public byte[] getSourceBytes() {
        return mSourceBytes;
    }

    public void setSourceBytes(byte[] mSourceBytes) {
        this.mSourceBytes = mSourceBytes;
    }

    public Boolean getSuccess() {
        return isSuccess;
    }

    public IMHttpResult setSuccess(Boolean success) {
        isSuccess = success;
        return this;
    }

    public String getErrorStr() {
        return mErrorStr;
    }

    public IMHttpResult setErrorStr(String mErrorStr) {
        this.mErrorStr = mErrorStr;
        return this;
    }

    public String getErrorCode() {
        return mErrorCode;
    }

    public IMHttpResult setErrorCode(String mErrorCode) {
        this.mErrorCode = mErrorCode;
        return this;
    }

    public String getSourceStr() {
        return mSourceStr;
    }

    public IMHttpResult setSourceStr(String mSourceStr) {
        this.mSourceStr = mSourceStr;
        return this;
    }

}
