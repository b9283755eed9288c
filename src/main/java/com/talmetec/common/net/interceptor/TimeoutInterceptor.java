/*
 * Reads the annotation through the Retrofit Invocation tag on each request; OkHttp lets a chain's
 * timeouts change only in an application interceptor, so this must be added with addInterceptor,
 * not as a network interceptor.
 */
package com.talmetec.common.net.interceptor;

import com.talmetec.common.net.SpecificTimeout;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Response;
import retrofit2.Invocation;

/**
 * Applies a service method's {@link SpecificTimeout} (connect, read and write) in place of the
 * client's default timeouts for that call.
 */
public class TimeoutInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Null for requests not made through a Retrofit service method, which then keep the
        // client's timeouts.
        Invocation invocation = chain.request().tag(Invocation.class);
        if (invocation != null) {
            SpecificTimeout timeout = invocation.method().getAnnotation(SpecificTimeout.class);
            if (timeout != null) {
                int duration = timeout.duration();
                TimeUnit unit = timeout.unit();
                // One duration covers all three phases; for example duration 60 with unit SECONDS
                // gives 60 s to connect, 60 s per read and 60 s per write.
                return chain.withConnectTimeout(duration, unit)
                        .withReadTimeout(duration, unit)
                        .withWriteTimeout(duration, unit)
                        .proceed(chain.request());
            }
        }
        return chain.proceed(chain.request());
    }
}
