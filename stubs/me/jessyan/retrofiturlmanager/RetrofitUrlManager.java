// Stand-in for RetrofitUrlManager (me.jessyan:retrofit-url-manager, not served): a request that
// carries the header "Domain-Name: KEY" is sent to the base URL registered under KEY instead of
// Retrofit's base URL; in the advanced model the path segments of that base URL are replaced too.
package me.jessyan.retrofiturlmanager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class RetrofitUrlManager {
    public static final String DOMAIN_NAME = "Domain-Name";
    public static final String DOMAIN_NAME_HEADER = DOMAIN_NAME + ": ";
    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    private final Map<String, HttpUrl> domains = new ConcurrentHashMap<>();
    private volatile int pathSize;
    private final Interceptor interceptor = chain -> chain.proceed(processRequest(chain.request()));

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addInterceptor(interceptor);
    }

    /** The base URL Retrofit was given; its path segments are the part a domain URL replaces. */
    public void startAdvancedModel(String baseUrl) {
        pathSize = HttpUrl.get(baseUrl).pathSize();
        if ("".equals(HttpUrl.get(baseUrl).pathSegments().get(pathSize - 1))) {
            pathSize -= 1;
        }
    }

    public void putDomain(String domainName, String domainUrl) {
        domains.put(domainName, HttpUrl.get(domainUrl));
    }

    public HttpUrl fetchDomain(String domainName) {
        return domains.get(domainName);
    }

    public Request processRequest(Request request) {
        String domainName = request.header(DOMAIN_NAME);
        if (domainName == null) {
            return request;
        }
        Request.Builder builder = request.newBuilder().removeHeader(DOMAIN_NAME);
        HttpUrl domain = domains.get(domainName);
        if (domain == null) {
            return builder.build();
        }
        HttpUrl url = request.url();
        List<String> segments = new ArrayList<>();
        for (String segment : domain.encodedPathSegments()) {
            if (!segment.isEmpty()) {
                segments.add(segment);
            }
        }
        List<String> requestSegments = url.encodedPathSegments();
        for (int i = Math.min(pathSize, requestSegments.size()); i < requestSegments.size(); i++) {
            segments.add(requestSegments.get(i));
        }
        HttpUrl.Builder urlBuilder = url.newBuilder()
                .scheme(domain.scheme())
                .host(domain.host())
                .port(domain.port())
                .encodedPath("/");
        for (String segment : segments) {
            urlBuilder.addEncodedPathSegment(segment);
        }
        return builder.url(urlBuilder.build()).build();
    }
}
