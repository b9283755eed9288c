/*
 * Exposes a single ApiService proxy built by RequestManager. The nested holder class creates the
 * one Api instance the first time getService is called.
 */
package com.talmetec.home.api;

import com.talmetec.common.net.RequestManager;

public class Api {

    ApiService apiService;

    private Api() {
        apiService = RequestManager.getInstance().createApiService(ApiService.class);
    }

    public static ApiService getService() {
        return ApiHolder.INSTANCE.apiService;
    }

    public ApiService getApiService() {
        return apiService;
    }

    private static class ApiHolder {
        private static final Api INSTANCE = new Api();
    }

}
