/*
 * Sets up the app's HTTP access to the CRM portal: one OkHttpClient adds appName and language
 * headers, 60-second timeouts, RetrofitUrlManager URL switching, full body logging and a
 * network-status check, and three of the four Retrofit services share it. The fourth,
 * portalNewService, uses the common module's client and converter instead. The constructor also
 * registers named server domains with RetrofitUrlManager, so every service and domain exists once
 * getInstance has first run. changeBuddyTalkUrl depends on that order and builds the instance
 * before it overwrites the buddy-talk domain. All services use the synchronous RxJava adapter, so
 * the subscribing thread is the one that runs the call.
 */
package com.talmetec.net;

import com.talmetec.common.net.ConverterFactory;
import com.talmetec.common.net.HostFactory;
import com.talmetec.common.net.host.BaseHost;
import com.talmetec.common.net.interceptor.NetworkStatusInterceptor;
import com.talmetec.ui.CTMApplication;
import com.talmetec.utils.LogUtil;

import java.util.concurrent.TimeUnit;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

/**
 * Holds the Retrofit services and registers the crm_api server domains with
 * RetrofitUrlManager. All of this is built once, on the first getInstance call.
 */
public class RequestManager {

    public static final String BUILD_FLAVOR_PRO = "production";
    public static final String BAIDU_AR_URL_1 = "https://aip.baidubce.com/";
    /**
     * Static fields initialise in the order written, so base has to stay above
     * CTM_WEBVIEW_BASE_URL and the MEMBER_ URLs, which read its portal URL while the class loads.
     */
    public static final BaseHost base = HostFactory.createHostImpl();

    /**
     * The CRM's web pages (cmsWeb-1.0/...) that screens open in a WebView, on the portal host.
     */
    public static final String CTM_WEBVIEW_BASE_URL = base.getPortalUrl();
    /**
     * Each ends with lang= and no value, so the caller appends the language code.
     */
    public static final String MEMBER_REGISTER = CTM_WEBVIEW_BASE_URL + "cmsWeb-1.0/member/register?lang=";
    public static final String MEMBER_RESEND_PWD = CTM_WEBVIEW_BASE_URL + "cmsWeb-1.0/member/resendPassword?lang=";
    public static final String MEMBER_RESET_PWD = CTM_WEBVIEW_BASE_URL + "cmsWeb-1.0/member/resetPassword?lang=";

    /**
     * Set by the first getInstance call; nothing in this class resets it.
     */
    private static RequestManager manager;

    /**
     * Appended to the portal URL to form the crm-oa, crm-portal, crm-config and crm-cluster
     * domains in the constructor; the OA path also seeds the buddy-talk domain.
     */
    public final String CRM_OA_URL_PATH = "crm_api/crm-oa-server/";
    public final String CRM_PORTAL_URL_PATH = "crm_api/crm-portal-server/";
    public final String CRM_CONFIG_URL_PATH = "crm_api/crm-conf-server/";
    public final String CRM_CLUSTER_URL_PATH = "crm_api/crm-cluster-server/";

    /**
     * All three are in seconds and go only into the shared client, not into portalNewService's
     * client.
     */
    private static final int CONNECT_TIMEOUT = 60;
    private static final int READ_TIMEOUT = 60;
    private static final int WRITE_TIMEOUT = 60;

    private Interceptor headerInterceptor;

    private final JsonCtmService jsonCtmService;
    private final JsonCtmService portalNewService;
    private final CtmService ctmService;
    private final TestService testService;

    private RequestManager() {

        // 统一添加公共请求头（appName、language）
        headerInterceptor = chain -> {
            // Runs for each request, so appName and language are read from the app's common
            // elements every time and a language switch applies to the next request; language "E"
            // sends en-US, any other value zh-TW.
            Request original = chain.request();
            Request request = original.newBuilder()
                    .addHeader("appName", CTMApplication.getAppContext().getCommonElements().getAppName())
                    .addHeader("language", CTMApplication.getAppContext().getCommonElements().getLang().equals("E") ? "en-US" : "zh-TW")
                    .build();
            return chain.proceed(request);
        };

        // The header interceptor is added first, so the logging interceptor added later prints
        // requests that already carry appName and language.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(headerInterceptor);
        OkHttpClient client = RetrofitUrlManager.getInstance()
                .with(builder.readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                        .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                        .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS))
                .addInterceptor(new HttpLoggingInterceptor(message -> LogUtil.i("网络请求log", message))
                        .setLevel(HttpLoggingInterceptor.Level.BODY))
                .addInterceptor(new NetworkStatusInterceptor())
                .build();

        // Plain Gson JSON service on the shared client.
        jsonCtmService = new Retrofit.Builder()
                .baseUrl(base.getPortalUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous()) //同步
                .client(client)
                .build()
                .create(JsonCtmService.class);

        // Same JsonCtmService interface, but built on the common module's converter and client, so
        // the header interceptor, timeouts and logging set up above are not part of it.
        portalNewService = new Retrofit.Builder()
                .baseUrl(base.getPortalUrl())
                .addConverterFactory(ConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous()) //同步
                .client(com.talmetec.common.net.RequestManager.getInstance().getClient())
                .build()
                .create(JsonCtmService.class);

        // The SOAP service: WsdlNode requests are written by WsdlConverter, envelopes read by Simple
        // XML. Same client as jsonCtmService.
        ctmService = new Retrofit.Builder()
                .baseUrl(base.getPortalUrl())
                .addConverterFactory(new WsdlConverter())
                .addConverterFactory(SimpleXmlConverterFactory.createNonStrict())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous()) //同步
                .client(client)
                .build()
                .create(CtmService.class);

        // Replies handed to the caller as the raw body text. Same client as jsonCtmService.
        testService = new Retrofit.Builder()
                .baseUrl(base.getPortalUrl())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous()) //同步
                .client(client)
                .build()
                .create(TestService.class);

        // Each domain is the portal URL plus a server path; RetrofitUrlManager moves a request to
        // the domain it names, so these have to be registered before such requests run, which
        // holds once getInstance has been called.
        RetrofitUrlManager.getInstance().putDomain("crm-oa", base.getPortalUrl() + CRM_OA_URL_PATH);
        RetrofitUrlManager.getInstance().putDomain("crm-portal", base.getPortalUrl() + CRM_PORTAL_URL_PATH);
        RetrofitUrlManager.getInstance().putDomain("crm-config", base.getPortalUrl() + CRM_CONFIG_URL_PATH);
        RetrofitUrlManager.getInstance().putDomain("crm-cluster", base.getPortalUrl() + CRM_CLUSTER_URL_PATH);
        RetrofitUrlManager.getInstance().putDomain("crm-base", base.getPortalUrl() + "crm_api/crm-base-server/");
        // The contact form (submitTalkToUsByCTM) goes to the OA server until the contact page
        // names its own address (changeBuddyTalkUrl).
        RetrofitUrlManager.getInstance().putDomain("buddy-talk", base.getPortalUrl() + CRM_OA_URL_PATH);
    }

    /**
     * The address the contact page's content gives for the contact form; an empty one keeps the
     * current address.
     */
    public static void changeBuddyTalkUrl(String url) {
        // Null, empty or blank input keeps the current buddy-talk domain; otherwise the trimmed
        // address replaces it.
        if (url != null && !url.trim().isEmpty()) {
            // Builds the singleton first; otherwise a later first getInstance would run the
            // constructor and reset buddy-talk to the OA default, losing this address.
            getInstance();
            RetrofitUrlManager.getInstance().putDomain("buddy-talk", url.trim());
        }
    }

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static RequestManager getInstance() {
        if (manager == null) {
            manager = new RequestManager();
        }
        return manager;
    }

    public JsonCtmService getJsonCtmService() {
        return jsonCtmService;
    }

    public JsonCtmService getPortalNewService() {
        return portalNewService;
    }

    public CtmService getCtmService() {
        return ctmService;
    }

    public TestService getTestService() {
        return testService;
    }
}
