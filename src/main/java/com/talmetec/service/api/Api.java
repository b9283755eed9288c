/*
 * Holds one service proxy, created by RequestManager from ApiService, and exposes it statically
 * through getService.
 */
package com.talmetec.service.api;

import com.talmetec.common.net.RequestManager;

public class Api {
    ApiService apiService;

    public static ApiService getService() {
        return ApiHolder.INSTANCE.apiService;
    }

    private Api() {
        apiService = RequestManager.getInstance().createApiService(ApiService.class);
    }

    public ApiService getApiService() {
        return apiService;
    }

    /**
     * JVM class initialization builds INSTANCE once, on the first getService call.
     */
    private static class ApiHolder {
        private static final Api INSTANCE = new Api();
    }
}
