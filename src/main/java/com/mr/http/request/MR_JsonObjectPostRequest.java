/*
 * Sends a form-encoded POST whose body merges the app-wide values in
 * MR_ApplicationController.mHttpHeader with this request's own map, and whose headers carry the
 * stored cookie plus those same common values. The JSON reply is parsed, and a JSESSIONID cookie
 * found in it is saved to the shared responseCommon. getHeaders reads that cookie back, so it is
 * sent on later requests. The result, error_msg and serviceTime fields also go into responseCommon
 * before the JSONObject reaches the listener.
 */
package com.mr.http.request;

import com.mr.http.MR_NetworkResponse;
import com.mr.http.MR_Request;
import com.mr.http.MR_Response;
import com.mr.http.error.MR_AuthFailureError;
import com.mr.http.error.MR_ParseError;
import com.mr.http.init.MR_ApplicationController;
import com.mr.http.log.JsonLogger;
import com.mr.http.toolbox.MR_CommonUtil;
import com.mr.http.toolbox.MR_HttpHeaderParser;
import com.mr.http.util.LogManager;
import com.orhanobut.logger.Logger;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MR_JsonObjectPostRequest extends MR_Request<JSONObject> {
    private Map<String, String> mMap;
    private MR_Response.Listener<JSONObject> mListener;
    public static String cookieFromResponse;
    private static Map<String, String> mHeader = new HashMap<String, String>();
    public MR_JsonObjectPostRequest(String url, MR_Response.Listener<JSONObject> listener, MR_Response.ErrorListener errorListener, Map<String, String> map) {
        // 1 = POST
        super(1, url, errorListener);
        mListener = listener;
        mMap = map;
    }

    @Override
    public Map<String, String> getHeaders() throws MR_AuthFailureError {
        // The Cookie entry is put first, so an entry named "Cookie" in the common header map would
        // replace it.
        Map<String, String> header = new HashMap<String, String>();
        header.put("Cookie", MR_ApplicationController.responseCommon.getCookieFromResponse());
        for (Map.Entry<String, String> entry : MR_ApplicationController.mHttpHeader.entrySet()) {
            header.put(entry.getKey(), entry.getValue());
        }
        return header;
    }

    /**
     * Specify the content type of the request
     */
    @Override
    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=" + getParamsEncoding();
    }

    /**
     * Merge the common HTTP header values and the request parameters into the params
     */
    @Override
    protected Map<String, String> getParams() throws MR_AuthFailureError {
        // Insertion order is kept, so common values come first in the body; per-request entries
        // with the same key replace them because they are added second.
        Map<String, String> params = new LinkedHashMap<String, String>();
        // If mMap is null, putAll throws, the exception is printed, and only the common values are
        // sent.
        try{
            params.putAll(MR_ApplicationController.mHttpHeader);
            params.putAll(mMap);
        }catch (Exception e){
            e.printStackTrace();
        }
        // Logs the params whenever their JSON text contains "null" anywhere, whether as a null
        // value or as part of a key or value.
        if(MR_CommonUtil.toJSON(params).contains("null")){
            LogManager.json(MR_CommonUtil.toJSON(params));
        }
        return params;
    }

    @Override
    protected MR_Response<JSONObject> parseNetworkResponse(MR_NetworkResponse response) {
        try {
            /**
             * get cookie
             */
            String sessionId = response.headers.get("Set-Cookie");
            // Only a Set-Cookie header containing JSESSIONID replaces the stored cookie; any other
            // response leaves the previous one in use.
            if (sessionId != null && sessionId
                    .contains("JSESSIONID")) {
                /**
                 * Keep the session cookie for later requests
                 */
                MR_ApplicationController.responseCommon.setCookieFromResponse(sessionId);
            }
            // The charset comes from the Content-Type header; an unsupported name throws
            // UnsupportedEncodingException, which becomes a parse error below.
            String jsonString = new String(response.data,
                    MR_HttpHeaderParser.parseCharset(response.headers));
            JSONObject jsonObject = new JSONObject(jsonString);
            Logger.i(JsonLogger.log(MR_JsonObjectPostRequest.this,response));
            // optString returns "" for a missing key, so a reply without these fields clears the
            // earlier values instead of keeping them.
            MR_ApplicationController.responseCommon.setReturnCode(jsonObject.optString("result"));
            MR_ApplicationController.responseCommon.setMessage(jsonObject.optString("error_msg"));
            MR_ApplicationController.responseCommon.setServiceTime(jsonObject.optString("serviceTime"));
            return MR_Response.success(jsonObject,
                    MR_HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return MR_Response.error(new MR_ParseError(e));
        } catch (JSONException je) {
            return MR_Response.error(new MR_ParseError(je));
        }
    }

    /**
     * Call the response result through the listener interface
     */
    @Override
    protected void deliverResponse(JSONObject response, String requestType) {
        // requestType is passed through to the listener unchanged.
        mListener.onResponse(response, requestType);
    }


}
