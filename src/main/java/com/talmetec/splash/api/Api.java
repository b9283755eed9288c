/*
 * Keeps one ApiService for the splash module: the JVM builds Api when ApiHolder is first loaded,
 * the constructor asks RequestManager for the implementation, and getService returns it.
 */
package com.talmetec.splash.api;

import com.talmetec.common.net.RequestManager;

public class Api {
    ApiService apiService;

    public static ApiService getService() {
        return Api.ApiHolder.INSTANCE.getApiService();
    }

    private Api() {
        apiService = RequestManager.getInstance().createApiService(ApiService.class);
    }


    public ApiService getApiService() {
        return apiService;
    }

    private static class ApiHolder {
        private static final Api INSTANCE = new Api();
    }
}
