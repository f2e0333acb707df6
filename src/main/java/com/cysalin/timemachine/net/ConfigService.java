/*
 * Declares the Retrofit GET to v2/index/config, relative to the base URL, sending sign and
 * requestTime as query parameters.
 */
package com.cysalin.timemachine.net;

import com.cysalin.timemachine.bean.Result;
import com.cysalin.timemachine.bean.UpdateInfo;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface ConfigService {
    @GET("v2/index/config")
    Observable<Result<UpdateInfo>> fetchConfig(@Query("sign") String sign, @Query("requestTime") String requestTime);
}
