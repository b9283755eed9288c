/*
 * Sends form-encoded POST requests through one OkHttpClient held by a lazily created singleton.
 * doPost checks its arguments, then post adds the headers and non-null params and enqueues the
 * call on OkHttp's own thread. Both outcomes go through a Handler before the HttpCallback runs, so
 * results arrive on the thread that first created the singleton.
 */
package com.example.sdklibrary.net;

import android.os.Handler;

import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpUtils {

    private OkHttpClient okHttpClient;
    private static OkHttpUtils okHttpUtils;
    /**
     * Handler() binds to the Looper of the thread that constructs the singleton. The first
     * getInstance call must therefore come from a thread with a Looper, such as the main thread,
     * or construction throws.
     */
    private Handler handler = new Handler();

    private OkHttpUtils() {
        okHttpClient = new OkHttpClient.Builder().build();
    }

    /**
     * Each value becomes text through String.valueOf, and entries with a null value are skipped
     * instead of being sent empty. For example, {amount=100, note=null} yields only amount=100.
     */
    private void addFormData(Map<String, Object> params, FormBody.Builder formBuilder) {
        if (params != null && params.size() > 0) {

            for (String key : params.keySet()) {
                Object value = params.get(key);
                if (value != null) {
                    formBuilder.add(key, String.valueOf(value));
                }
            }
        }
    }

    private void addHeadData(Map<String, String> headers, Request.Builder builder) {
        if (headers != null && headers.size() > 0) {
            for (String key : headers.keySet()) {
                builder.addHeader(key, headers.get(key));
            }
        }
    }

    public static OkHttpUtils getInstance() {
        if (okHttpUtils == null) {
            synchronized (OkHttpUtils.class) {
                if (okHttpUtils == null) {
                    okHttpUtils = new OkHttpUtils();
                }
            }
        }
        return okHttpUtils;
    }

    private void post(String url, Map<String, String> headers, Map<String, Object> params, final HttpCallback httpCallback) {
        FormBody.Builder formBuilder = new FormBody.Builder();
        //创建一个请求对象
        Request.Builder builder = new Request.Builder().url(url);
        builder.addHeader("Content-Type", "application/x-www-form-urlencoded");
        //判断是否有请求头  有则添加
        addHeadData(headers, builder);
        //判断是否有参数  有则添加
        addFormData(params, formBuilder);

        //构建请求
        Request request = builder.post(formBuilder.build()).build();
        //new call
        Call call = okHttpClient.newCall(request);
        //请求加入调度

        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                Logger.e(e, "网络请求失败");
                call.cancel();
                // onFailure runs on an OkHttp worker thread; posting to the handler moves the -1
                // status and null body to the handler's thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        //没有响应：状态码-1，结果为空
                        httpCallback.result(-1, null);
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // string() reads the whole body into memory and closes it on the worker thread, so
                // the Runnable only carries the finished text.
                final String string = response.body().string();
                if (string != null) {
                    Logger.json(string);
                }
                Logger.json(string);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        //发送请求结果及状态码
                        httpCallback.result(response.code(), string);
                    }
                });
            }
        });
    }


    /**
     * A null url or null params throws at once. An empty params map is allowed and sends an empty
     * form body, and headers may be null.
     */
    public void doPost(String url, Map<String, String> headers, Map<String, Object> params, HttpCallback httpCallback) {
        if (url == null) {
            throw new RuntimeException("request URL not null");
        }
        if (params == null) {
            throw new RuntimeException("request parmas not null");
        }

        post(url, headers, params, httpCallback);

    }


}
