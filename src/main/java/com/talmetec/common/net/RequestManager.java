/*
 * Eagerly built singleton that owns one shared OkHttpClient and turns it into Retrofit service
 * proxies. The constructor derives a URL for each backend service from base.getPortalUrl(). It
 * then builds the client with timeouts and interceptors, wrapped by RetrofitUrlManager. Finally it
 * registers each PATH_ key against its URL, so a request naming that key in its Domain-Name header
 * goes to that service. createApiService gives every proxy the portal URL as base and the same
 * client, so all proxies share one interceptor chain and one domain table.
 */
package com.talmetec.common.net;

import com.talmetec.common.net.host.BaseHost;
import com.talmetec.common.net.interceptor.BuddyHeaderInterceptor;
import com.talmetec.common.net.interceptor.NetworkStatusInterceptor;
import com.talmetec.common.net.interceptor.TimeoutInterceptor;
import com.talmetec.common.utils.LogUtil;

import java.util.concurrent.TimeUnit;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

/**
 * 全局网络请求管理类
 */
public class RequestManager {
    public static final String BUILD_FLAVOR_PRO = "production";

    /**
     * BUILD_FLAVOR_PRO is "production", so each of these comparisons is true: connect is 30 s, and
     * read and write are 45 s. The 60 s branches apply only if that constant changes.
     */
    private static final int CONNECT_TIMEOUT = "production".equals(BUILD_FLAVOR_PRO) ? 30 : 60;
    private static final int READ_TIMEOUT = "production".equals(BUILD_FLAVOR_PRO) ? 45 : 60;
    private static final int WRITE_TIMEOUT = "production".equals(BUILD_FLAVOR_PRO) ? 45 : 60;

    /**
     * Prefix for a Retrofit header entry naming a registered key, e.g. DomainName + PATH_OA, which
     * RetrofitUrlManager maps to CRM_OA_URL_PATH.
     */
    public static final String DomainName = "Domain-Name:";

    /**
     * Declared above manager, so static initialisation sets it first. The constructor reads it,
     * and moving manager above this line would leave it null there.
     */
    public static final BaseHost base = HostFactory.createHostImpl();

    /**
     * These strings are only lookup keys for RetrofitUrlManager and need not match the URL
     * segments they map to; e.g. PATH_CONFIG maps to .../crm_api/crm-conf-server.
     */
    public static final String PATH_DATA_COLLECT = "data-collect";
    public static final String PATH_CTM = "CTM";
    public static final String PATH_CONFIG = "new_crm-config";
    public static final String PATH_CMS = "new_crm-cms";
    // crm_portal_server
    public static final String PATH_PORTAL = "new_crm-portal";
    // crm_cluster_server
    public static final String PATH_CLUSTER = "new_crm-cluster";
    // crm_oa_server
    public static final String PATH_OA = "new_crm-oa";
    public static final String PATH_BASE = "new_crm-base";
    public static final String PATH_BILL = "new_crm-bill";
    public static final String PATH_PNR = "new_crm-prn";

    public static final String PATH_AP = "crm-ap-server";
    public static final String PATH_LCS = "crm-lcs-server";
    /**
     * Not assigned in this class. putDataCollectDomain registers whatever it holds at call time,
     * so it must be set before that call.
     */
    public String CRM_DATA_COLLECT_URL_PATH;
    private final String CRM_OA_URL_PATH;
    private final String CRM_CLUSTER_URL_PATH;
    private final String CRM_PORTAL_URL_PATH;
    private final String CRM_CONFIG_URL_PATH;
    private final String CRM_CMS_URL_PATH;
    private final String CRM_BASE_URL_PATH;
    private final String CRM_BILL_URL_PATH;
    private final String CRM_PNR_URL_PATH;
    private final String CRM_AP_URL_PATH;
    private final String CRM_LCS_URL_PATH;

    private final OkHttpClient mClient;

    private static final RequestManager manager = new RequestManager();

    private RequestManager() {
        // 初始化各服务地址与 okhttp
        CRM_OA_URL_PATH = base.getPortalUrl() + "/crm_api/crm-oa-server";
        CRM_CLUSTER_URL_PATH = base.getPortalUrl() + "/crm_api/crm-cluster-server";
        CRM_PORTAL_URL_PATH = base.getPortalUrl() + "/crm_api/crm-portal-server";
        CRM_CONFIG_URL_PATH = base.getPortalUrl() + "/crm_api/crm-conf-server";
        CRM_CMS_URL_PATH = base.getPortalUrl() + "/crm_api/crm-cms-server";
        CRM_BASE_URL_PATH = base.getPortalUrl() + "/crm_api/crm-base-server";
        CRM_BILL_URL_PATH = base.getPortalUrl() + "/crm_api/crm-bill-server";
        CRM_PNR_URL_PATH = base.getPortalUrl() + "/crm_api/pnr-server/";
        CRM_AP_URL_PATH = base.getPortalUrl() + "/crm_api/" + PATH_AP + "/";
        CRM_LCS_URL_PATH = base.getPortalUrl() + "/crm_api/" + PATH_LCS + "/";

        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(new BuddyHeaderInterceptor());

        // RetrofitUrlManager.with adds its URL-rewriting interceptor after BuddyHeaderInterceptor.
        // The BODY-level logger, added last, therefore sees each request after the rewrite and the
        // earlier interceptors.
        mClient = RetrofitUrlManager.getInstance()
                .with(builder
                        .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                        .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                        .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS))
                .addInterceptor(new TimeoutInterceptor())
                .addInterceptor(new NetworkStatusInterceptor())
                .addInterceptor(
                        new HttpLoggingInterceptor(message -> LogUtil.i("网络请求的log",message))
                                .setLevel(HttpLoggingInterceptor.Level.BODY)
                )
                .build();

        // Advanced mode starts from the same portal URL that createApiService passes to Retrofit
        // as its base URL.
        RetrofitUrlManager.getInstance().startAdvancedModel(base.getPortalUrl());
        RetrofitUrlManager.getInstance().putDomain("" + PATH_OA, CRM_OA_URL_PATH);
        RetrofitUrlManager.getInstance().putDomain("" + PATH_CLUSTER, CRM_CLUSTER_URL_PATH);
        RetrofitUrlManager.getInstance().putDomain("" + PATH_PORTAL, CRM_PORTAL_URL_PATH);
        RetrofitUrlManager.getInstance().putDomain("" + PATH_CONFIG, CRM_CONFIG_URL_PATH);
        RetrofitUrlManager.getInstance().putDomain("" + PATH_CMS, CRM_CMS_URL_PATH);
        RetrofitUrlManager.getInstance().putDomain("" + PATH_BASE, CRM_BASE_URL_PATH);
        RetrofitUrlManager.getInstance().putDomain("" + PATH_BILL, CRM_BILL_URL_PATH);
        RetrofitUrlManager.getInstance().putDomain("" + PATH_PNR, CRM_PNR_URL_PATH);

        RetrofitUrlManager.getInstance().putDomain("" + PATH_AP, CRM_AP_URL_PATH);
        RetrofitUrlManager.getInstance().putDomain("" + PATH_LCS, CRM_LCS_URL_PATH);
    }

    public static RequestManager getInstance() {
        return manager;
    }

    public OkHttpClient getClient() {
        return mClient;
    }

    /**
     * Each call builds a new Retrofit instance; only mClient and the registered domains are
     * shared. createSynchronous makes the RxJava3 adapter run the call on the subscribing thread.
     */
    public <T> T createApiService(Class<T> clazz) {
        return new Retrofit.Builder()
                .baseUrl(base.getPortalUrl())
                .addConverterFactory(ConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
                .client(mClient)
                .build()
                .create(clazz);

    }

    public void putDataCollectDomain() {
        RetrofitUrlManager.getInstance().putDomain(PATH_DATA_COLLECT, CRM_DATA_COLLECT_URL_PATH);
    }

}
