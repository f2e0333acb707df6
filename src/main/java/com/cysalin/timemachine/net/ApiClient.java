/*
 * Builds a Retrofit service for the config endpoint on top of one OkHttpClient shared by all
 * instances. Each create() call makes a new ApiClient and Retrofit, but initOkHttpClient builds
 * the shared client only once, under a lock, with a logging interceptor followed by
 * HeaderInterceptor. Responses become RxJava 1 Observables through the call adapter and are parsed
 * with Gson. The base URL can be replaced through the timemachine.baseUrl system property.
 */
package com.cysalin.timemachine.net;

import android.util.Log;

import com.cysalin.lib.common.app.App;
import com.cysalin.timemachine.bean.Result;
import com.cysalin.timemachine.bean.UpdateInfo;
import com.cysalin.timemachine.support.NetworkUtils;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

public class ApiClient {
    public static final String BASE_URL = "http://api.service.example/";
    private static OkHttpClient okHttpClient;
    private static OkHttpClient offlineClient;
    private final ConfigService apiService;
    public static final int CONNECT_TIMEOUT_SECONDS = 60;

    public static final String CACHE_CONTROL_PREFIX = "Cache-Control: public, max-age=";

    /**
     * 缓存时长，离线的时候为缓存最大保留时间，单位：秒
     */
    public static final int MAX_STALE_SECONDS = 60 * 60 * 24 * 7;

    /**
     * With a week of 604800 seconds, this is "only-if-cached, max-stale=604800".
     */
    public static final String CACHE_CONTROL_OFFLINE = "only-if-cached, " + "max-stale=" + MAX_STALE_SECONDS;

    /**
     * Evaluates to "max-age=0".
     */
    public static final String CACHE_CONTROL_NO_CACHE = "max-age=" + 0;
    private io.reactivex.Observable<Result<Void>> resultObservable;

    private ApiClient() {
        initOkHttpClient();

        // The system property is read each time an instance is built, so setting it before
        // create() takes effect.
        Retrofit retrofit = new Retrofit.Builder()
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .baseUrl(System.getProperty("timemachine.baseUrl", BASE_URL))
                .build();

        apiService = retrofit.create(ConfigService.class);
    }

    public static ApiClient create() {
        return new ApiClient();
    }

    private void initOkHttpClient() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(message -> {
            try {
                Log.i("XHXDEBUG", "XHXDEBUGOKHttp1111111-----" + URLDecoder.decode(message, "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                Log.i("XHXDEBUG", "XHXDEBUGOKHttp1111111-----" + e.getMessage());
            }
        });
        // At level NONE the interceptor logs nothing, so the decoding callback above is not
        // invoked.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        // Checked once outside the lock to skip synchronizing, then again inside so two racing
        // threads build only one client.
        if (okHttpClient == null) {
            // 对 OkHttpClient 做单例处理
            synchronized (ApiClient.class) {
                if (okHttpClient == null) {
                    Cache cache = new Cache(new File(App.instance.getCacheDir(), "HttpCache"), 1024 * 1024 * 100);
                    // Interceptors run in the order added, so HeaderInterceptor adds its headers
                    // after the logging interceptor has seen the request.
                    okHttpClient = new OkHttpClient.Builder()
                            .addInterceptor(httpLoggingInterceptor)
                            .addInterceptor(new HeaderInterceptor())
                            .retryOnConnectionFailure(true)
                            .connectTimeout(15l, TimeUnit.SECONDS)
                            .build();
                }
            }
        }
    }

    /**
     * When no network is reported, the request is rewritten to FORCE_CACHE so OkHttp answers from
     * its cache or with a 504, and the response's Cache-Control then allows stale entries up to
     * MAX_STALE_SECONDS.
     */
    private Interceptor cacheInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();

            if (!NetworkUtils.isNetworkAvailable()) {
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build();
            }

            Response response = chain.proceed(request);
            if (NetworkUtils.isNetworkAvailable()) {
                String cacheControl = request.cacheControl().toString();
                return response.newBuilder()
                        .header("Cache-Control", cacheControl)
                        .addHeader("Authorization", "SharePrefenrensUtils.getUserId(SuperRecordApplication.getInstance())")
                        .removeHeader("Pragma")
                        .build();
            } else {
                return response.newBuilder()
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + MAX_STALE_SECONDS)
                        .removeHeader("Pragma")
                        .build();
            }
        }
    };

    /**
     * Nothing is sent until the returned Observable is subscribed.
     */
    public Observable<Result<UpdateInfo>> requestUpdateInfo(String sign, String requestTime) {
        return apiService.fetchConfig(sign, requestTime);
    }


}
