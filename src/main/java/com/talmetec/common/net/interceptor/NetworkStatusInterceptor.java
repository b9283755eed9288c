package com.talmetec.common.net.interceptor;

import com.blankj.utilcode.util.NetworkUtils;
import com.talmetec.common.net.NoNetException;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Fails a call at once with {@link NoNetException} (its message asks the user to check the
 * network) when the device has no connection.
 */
public class NetworkStatusInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        if (!NetworkUtils.isConnected()) {
            throw new NoNetException();
        }
        return chain.proceed(chain.request());
    }
}
