/*
 * Sends a blocking form POST with OkHttp and wraps the outcome in an IMHttpResult. Callers
 * configure the manager through chainable setters: IMHttpCommonParameter supplies the URL and
 * User-Agent, and mParas supplies the form fields. request() then builds a fresh client with
 * 60-second timeouts, executes the call on the current thread and decodes the body as UTF-8. The
 * call sends a synchronous POST and returns a result object whether it succeeds or fails.
 */
package com.icbc.oisc.network.func;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class IMHttpRequestManager {

    /**
     * Must be set before request(), which reads the URL and User-Agent from it without a null
     * check.
     */
    private IMHttpCommonParameter mIMHttpCommonParameter;
    private Boolean mIsCheckSSLCer = true;
    private Boolean mIsAsync = false;
    /**
     * Each entry becomes one form field. A null map or an empty one produces an empty form body.
     */
    private HashMap<String, String> mParas = new HashMap<>();
    private IMHttpCommonParameter.IMHttpRequestType mIMHttpRequestType = IMHttpCommonParameter.IMHttpRequestType.Post_MIMSEncypt;

    public IMHttpCommonParameter getIMHttpCommonParameter() {
        return mIMHttpCommonParameter;
    }

    public IMHttpRequestManager setIMHttpCommonParameter(IMHttpCommonParameter mIMHttpCommonParameter) {
        this.mIMHttpCommonParameter = mIMHttpCommonParameter;
        return this;
    }

    public IMHttpCommonParameter.IMHttpRequestType getIMHttpRequestType() {
        return mIMHttpRequestType;
    }

    public IMHttpRequestManager setIMHttpRequestType(IMHttpCommonParameter.IMHttpRequestType mIMHttpRequestType) {
        this.mIMHttpRequestType = mIMHttpRequestType;
        return this;
    }

    public Boolean getIsAsync() {
        return mIsAsync;
    }

    public IMHttpRequestManager setIsAsync(Boolean mIsAsync) {
        this.mIsAsync = mIsAsync;
        return this;
    }

    public HashMap<String, String> getParas() {
        return mParas;
    }

    public IMHttpRequestManager setParas(HashMap<String, String> mParas) {
        this.mParas = mParas;
        return this;
    }

    /**
     * Turns a value into text and returns an empty string for null or when toString throws. A null
     * map value therefore becomes an empty field instead of aborting the request.
     */
    private String getStr(Object o){
        if(o!=null) {
            try {
                return o.toString();
            } catch (Exception e) {
                return "";
            }
        }else {
            return "";
        }
    }

    public IMHttpResult request() {
        // Starts as success, and each path below sets the flag again.
        IMHttpResult result = new IMHttpResult().setSuccess(true);

        String url = this.mIMHttpCommonParameter.getUrl();
        // A new client is built on every call, so connections are not reused between calls to
        // request().
        OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
                //设置超时
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();


        //postform
        FormBody.Builder postformat = new FormBody.Builder();

        HashMap<String, String> attrs = this.mParas;
        if (attrs != null && attrs.size() > 0) {
            // Fields follow HashMap iteration order, not the order in which they were put.
            for (String key : attrs.keySet()) {
                postformat.add(key, getStr(attrs.get(key)));
            }
        }
        FormBody formBody = postformat.build();

        final Request request = new Request.Builder()
                .url(url)
                .header("User-Agent", this.mIMHttpCommonParameter.getUserAgent())
                .header("Accept-Encoding", "")
                .post(formBody)
                .build();

        Call mcall = mOkHttpClient.newCall(request);

        try {
            // execute blocks the calling thread until a response arrives or a 60-second timeout
            // expires.
            Response r = mcall.execute();
            if (r.isSuccessful()) {
                String sourceStr="";
                // A failure while reading or decoding the body is swallowed. The result stays
                // marked successful with an empty source string, and with null bytes if bytes()
                // itself threw.
                try {
                    byte[] bytes = r.body().bytes();
                    sourceStr = Inputstr2Str_Reader(bytes, "");
                    result.setSourceBytes(bytes);
                } catch (Exception e) {

                }
                result.setSuccess(true).setSourceStr(sourceStr);
            } else {
                // The second setErrorCode overwrites the first. For example, a 404 with reason
                // "Not Found" leaves "Not Found" as the error code, and mErrorStr is untouched.
                result.setSuccess(false).setErrorCode(r.code() + "").setErrorCode(r.message() + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            result.setSuccess(false).setErrorCode("").setErrorCode("");
        }
        return result;
    }


    /**
     * 读取HTTP RESPONSE流中的文本内容
     *
     * @param bs      响应体字节
     * @param charBet 未使用，固定按utf-8解码
     * @return 解码后的文本，失败时返回空串
     */
    public static String Inputstr2Str_Reader(byte[] bs, String charBet) {
        // A null array also throws inside the try, so it returns an empty string as well.
        try {
            return new String(bs, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // 创建SSLSocketFactory
    private static SSLSocketFactory createSSLSocketFactory() {

        // Stays null if the context cannot be created or initialised, and that exception is
        // swallowed.
        SSLSocketFactory ssfFactory = null;

        try {
            SSLContext sc = SSLContext.getInstance("SSL");
            sc.init(null, new X509TrustManager[]{new TrustAllManager()}, null);
            ssfFactory = sc.getSocketFactory();
        } catch (Exception e) {
        }

        return ssfFactory;
    }

    // 用于满足SSL请求
    private static class TrustAllHostnameVerifier implements HostnameVerifier {
        /**
         * Returns true for every host name and session.
         */
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return true;
        }
    }

    /**
     * Both check methods return without throwing, so every certificate chain passes, and
     * getAcceptedIssuers reports no issuers.
     */
    private static class TrustAllManager implements
            X509TrustManager {

        @Override
        public void checkClientTrusted(
                java.security.cert.X509Certificate[] chain, String authType)
                throws java.security.cert.CertificateException {
        }

        @Override
        public void checkServerTrusted(
                java.security.cert.X509Certificate[] chain, String authType)
                throws java.security.cert.CertificateException {
        }

        public java.security.cert.X509Certificate[] getAcceptedIssuers() {
            return new java.security.cert.X509Certificate[0];
        }
    }
}
