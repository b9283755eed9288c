package com.icbc.oisc.network.entity;

import java.util.HashMap;
import java.util.Locale;

/**
 * The answer to a message-centre request: how it went (result), the server's error code and
 * message, and the answer itself: its public and private fields (keys in upper case, as
 * ICBCHttpClientUtil parses them) or, for a download, its bytes.
 */
public class OISCHttpRespEntity {

    public enum HttpRespResultType {
        /** Answered with RETCODE 0. */
        HTTP_REQUEST_OK,
        /** Answered with another RETCODE: errorCode and errorMessage hold RETCODE and RETMSG. */
        HTTP_REQUEST_OK_ERRORCODE,
        /** The server answered with an HTTP status other than 200. */
        HTTP_REQUEST_OK_NOT200,
        /** No answer: errorMessage says why. */
        HTTP_REQUEST_FAILED,
        /** The server no longer knows the session. */
        HTTP_SESSION_ERROR
    }

    private HttpRespResultType result;
    private String errorCode;
    private String errorMessage;
    private HashMap<String, HashMap<String, String>> resultHashMap;
    private byte[] resultByte;

    public OISCHttpRespEntity(HttpRespResultType result) {
        this.result = result;
    }

    public HttpRespResultType getResult() {
        return result;
    }

    public void setResult(HttpRespResultType result) {
        this.result = result;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setResultHashMap(HashMap<String, HashMap<String, String>> resultHashMap) {
        this.resultHashMap = resultHashMap;
    }

    public byte[] getResultByte() {
        return resultByte;
    }

    public void setResultByte(byte[] resultByte) {
        this.resultByte = resultByte;
    }

    /**
     * A field of the answer by name, in any case: the private fields first, then the public ones;
     * null when the answer has no such field.
     */
    public String getStringValue(String key) {
        if (resultHashMap == null || key == null) {
            return null;
        }
        String upper = key.toUpperCase(Locale.ROOT);
        HashMap<String, String> privateMap = resultHashMap.get("privateMap");
        if (privateMap != null && privateMap.containsKey(upper)) {
            return privateMap.get(upper);
        }
        HashMap<String, String> publicMap = resultHashMap.get("publicMap");
        return publicMap == null ? null : publicMap.get(upper);
    }
}
