// Stand-in for the eChannel analytics client (com.zenmeno.analytics, not in this tree and served
// by no registry): events (JSON strings) are queued and sent as one JSON array to the configured
// base address when a batch is full or the oldest event has waited the configured time. Without
// a base address nothing is sent.
package com.zenmeno.analytics;

import android.content.Context;

import com.zenmeno.analytics.model.AnalyticsConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class CustomAnalytics {
    private static final MediaType JSON = MediaType.get("application/json; charset=UTF-8");
    private static CustomAnalytics instance;

    private final AnalyticsConfig config;
    private final List<String> queue = new ArrayList<>();
    private final OkHttpClient client = new OkHttpClient();
    private final ScheduledExecutorService sender = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "CustomAnalytics");
        thread.setDaemon(true);
        return thread;
    });

    private CustomAnalytics(AnalyticsConfig config) {
        this.config = config;
        long minutes = Math.max(1L, config.getIntervalMinutes());
        sender.scheduleWithFixedDelay(this::flush, minutes, minutes, TimeUnit.MINUTES);
    }

    public static synchronized CustomAnalytics getInstance(Context context, AnalyticsConfig config) {
        if (instance == null) {
            instance = new CustomAnalytics(config);
        }
        return instance;
    }

    public void logEvent(String eventJson) {
        boolean full;
        synchronized (queue) {
            queue.add(eventJson);
            full = queue.size() >= config.getBatchSize();
        }
        if (full) {
            sender.execute(this::flush);
        }
    }

    private void flush() {
        List<String> batch;
        synchronized (queue) {
            if (queue.isEmpty()) {
                return;
            }
            batch = new ArrayList<>(queue);
            queue.clear();
        }
        String baseUrl = config.getBaseUrl();
        if (baseUrl == null || baseUrl.isEmpty()) {
            return;
        }
        String body = "[" + String.join(",", batch) + "]";
        Request request = new Request.Builder().url(baseUrl).post(RequestBody.create(body, JSON)).build();
        try (Response ignored = client.newCall(request).execute()) {
            // sent
        } catch (Exception e) {
            synchronized (queue) {
                queue.addAll(0, batch);
            }
        }
    }
}
