package com.ralnetix.ygapp.http.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * ApiService marks cacheable calls with a "cache" header holding seconds (e.g. "cache:300").
 * The header is not sent to the server; its value becomes the response's Cache-Control max-age.
 */
public class RequestInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String cache = request.header("cache");
        if (cache == null) {
            return chain.proceed(request);
        }
        // The header is stripped before sending so the server never receives it. Its value is
        // passed on unchecked, so it must be a plain number of seconds.
        Response response = chain.proceed(request.newBuilder().removeHeader("cache").build());
        // Replaces any Cache-Control sent by the server with max-age set to the header's seconds.
        return response.newBuilder()
                .header("Cache-Control", "max-age=" + cache)
                .build();
    }
}
