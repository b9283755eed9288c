package com.talmetec.api;

import com.talmetec.AppConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * One call of the first-generation app's API. A request is made for one operation (its type
 * picks the name from operations()); send posts {"operation":name,"params":[...]} as JSON to
 * AppConfig.serverUrl and parses the answer into this object: "status" ("0" is success),
 * "message" and "results" (a list of records, each a map of its fields). Subclasses read more
 * of the answer in parse.
 */
public class ApiRequest {
    /** Shop list, feedback form, feedback sending (the information tab). */
    private static final String[] OPERATIONS = {"getShops", "sendFeedback", "getFeedbackStatus"};

    protected final int type;
    protected JSONObject response = new JSONObject();
    protected ArrayList results = new ArrayList();

    public ApiRequest(int type) {
        this.type = type;
    }

    protected String[] operations() {
        return OPERATIONS;
    }

    public String getOperation() {
        String[] ops = operations();
        return type >= 0 && type < ops.length ? ops[type] : String.valueOf(type);
    }

    /** Sends the request and parses the answer; returns the answer as received. */
    public String send(String... params) throws IOException, JSONException {
        JSONObject body = new JSONObject();
        body.put("operation", getOperation());
        JSONArray args = new JSONArray();
        if (params != null) {
            for (String p : params) {
                args.put(p == null ? "" : p);
            }
        }
        body.put("params", args);
        HttpURLConnection conn = (HttpURLConnection) new URL(AppConfig.serverUrl + "/" + getOperation()).openConnection();
        try {
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = conn.getOutputStream();
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            out.close();
            if (conn.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            String answer = read(conn.getInputStream());
            parse(new JSONObject(answer));
            return answer;
        } finally {
            conn.disconnect();
        }
    }

    /** Reads an answer as received; false when there is none or it is not the API's JSON. */
    public boolean parse(String answer) {
        if (answer == null) {
            return false;
        }
        try {
            parse(new JSONObject(answer));
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    /** Keeps the answer and its records. */
    public void parse(JSONObject json) throws JSONException {
        response = json;
        results = toList(json.optJSONArray("results"));
    }

    public boolean isSuccess() {
        return "0".equals(response.optString("status", ""));
    }

    public String getStatus() {
        return response.optString("status", "");
    }

    public String getMessage() {
        return response.optString("message", "");
    }

    /** A field of the answer, "" when it is missing. */
    public String getField(String name) {
        return response.optString(name, "");
    }

    public ArrayList getResults() {
        return results;
    }

    /** The whole answer, for the parts a screen reads itself. */
    public JSONObject getResponse() {
        return response;
    }

    /** The records of a JSON array, each object as a HashMap of its fields (values as text). */
    public static ArrayList toList(JSONArray array) {
        ArrayList list = new ArrayList();
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            list.add(item == null ? array.opt(i) : toMap(item));
        }
        return list;
    }

    public static HashMap toMap(JSONObject item) {
        HashMap map = new HashMap();
        Iterator keys = item.keys();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            Object value = item.opt(key);
            if (value instanceof JSONArray) {
                map.put(key, toList((JSONArray) value));
            } else if (value instanceof JSONObject) {
                map.put(key, toMap((JSONObject) value));
            } else {
                map.put(key, value == null || value == JSONObject.NULL ? "" : value.toString());
            }
        }
        return map;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = in.read(chunk)) > 0) {
            buf.write(chunk, 0, n);
        }
        in.close();
        return buf.toString("UTF-8");
    }
}
