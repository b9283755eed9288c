/*
 * Lazily holds one ApiService built by RequestManager and hands it out through getService.
 */
package com.talmetec.common.api;

import com.talmetec.common.net.RequestManager;

/**
 * 放公用的API Service
 * 新增的API请在 {@link ApiService} 里面添加
 */
public class CommonApi {
    ApiService apiService = RequestManager.getInstance().createApiService(ApiService.class);

    public static ApiService getService() {
        return ApiHolder.INSTANCE.getApiService();
    }

    /**
     * The holder class defers creating the singleton until getService first runs, and JVM class
     * initialization makes that creation thread-safe.
     */
    private static final class ApiHolder {
        private static final CommonApi INSTANCE = new CommonApi();
    }

    private CommonApi() {

    }

    public ApiService getApiService() {
        return apiService;
    }
}
