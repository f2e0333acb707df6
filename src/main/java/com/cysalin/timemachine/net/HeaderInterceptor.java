/*
 * Adds an Authorization and a Channel header to every request passing through the client, then
 * hands the request on down the chain.
 */
package com.cysalin.timemachine.net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        // addHeader appends, so a header of the same name already on the request is kept next to
        // the new one.
        Request request = original.newBuilder()
                .addHeader("Authorization", "SharePrefenrensUtils.getUserId(TimeMachineApplication.getInstance())")
                .addHeader("Channel", "222")
                .build();
        return chain.proceed(request);
    }
}
