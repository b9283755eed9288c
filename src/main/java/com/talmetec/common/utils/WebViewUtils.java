/*
 * Fetches a URL with OkHttp, adding every header from the caller's map, and wraps the reply as a
 * WebResourceResponse that a WebView can be served. Any failure yields null.
 */
package com.talmetec.common.utils;

import android.webkit.WebResourceResponse;

import java.nio.charset.Charset;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class WebViewUtils {
    public static WebResourceResponse getNewResponse(String url, Map<String, String> headers) {

        Response response = null;
        try {

            OkHttpClient httpClient = new OkHttpClient();

            Request.Builder webRequest = new Request.Builder().url(url.trim());
            for (String key : headers.keySet()) {
                webRequest.addHeader(key, headers.get(key));
            }

            // execute() blocks the calling thread until the reply arrives.
            response = httpClient.newCall(webRequest.build()).execute();

            // The fallback type is computed from the body before the header lookup, so a body
            // without a content type throws and the method returns null.
            String type = response.header("Content-Type", response.body().contentType().type());

            // After this step and the semicolon removal below, "text/html; charset=UTF-8" becomes
            // "text/html".
            if(type.toLowerCase().contains("charset=utf-8"))
                type = type.replaceAll("(?i)charset=utf-8","");

            if(type.contains(";")){
                type = type.replaceAll(";","").trim();
            }


            // The encoding is the body's charset, or UTF-8 when the body names none. The open body
            // stream is handed to the WebView, so the response is not closed on success.
            WebResourceResponse webReResponse = new WebResourceResponse(
                    type, // For ex: text/html
                    response.body().contentType().charset(Charset.forName("utf-8")).name(), // you can set another encoding as default
                    response.body().byteStream());
            return webReResponse;
        } catch (Exception e) {
            if (response != null) response.close();
        }
        return null;
    }
}
