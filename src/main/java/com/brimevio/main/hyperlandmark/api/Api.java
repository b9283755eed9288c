/*
 * Holds a single ApiService built by RequestManager; the nested holder class creates the instance
 * on first access, so getService returns the same service on every call.
 */
package com.brimevio.main.hyperlandmark.api;

import com.talmetec.common.net.RequestManager;

public class Api {
    ApiService apiService = RequestManager.getInstance().createApiService(ApiService.class);

    private static class ApiHolder {
        private final static Api INSTANCE = new Api();
    }

    public static ApiService getService() {
        return ApiHolder.INSTANCE.apiService;
    }

    public ApiService getApiService() {
        return apiService;
    }

    private Api() {
    }

}
