/*
 * Builds an OkHttp client and a Retrofit service on each construction, and hands out the resulting
 * HttpInterface through getApi. An application interceptor adds device and authorization headers
 * to every request. The client keeps a 10 MiB disk cache in the device cache directory, and
 * CacheControlInterceptor rewrites cache headers at the network level. The retrofit and api fields
 * are static, so a new instance replaces what every earlier instance returns from getApi.
 */
package com.app.dream11.core.service;

import com.app.dream11.core.device.DeviceInfo2;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiProviderImpl implements ApiProvider {

    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes of disk cache.
     */
    private static final long CACHE_SIZE = 10L * 1024 * 1024;
    public static Retrofit retrofit;
    public static ApiProvider instance;
    private static HttpInterface api;

    private ApiProviderImpl() {
    }


    public ApiProviderImpl(final DeviceInfo2 deviceInfo) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Three 60 second timeouts on the HTTP client
        builder.connectTimeout(60L, TimeUnit.SECONDS);
        builder.readTimeout(60L, TimeUnit.SECONDS);
        builder.writeTimeout(60L, TimeUnit.SECONDS);
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {


                // A new builder is made on each request, so a token saved to preferences is picked
                // up on the next call.
                HeaderMapBuilder builder = new HeaderMapBuilder(deviceInfo);
                Request request = chain.request();
                Request.Builder requestBuilder = request.newBuilder();
                for (Map.Entry<String, String> entry : builder.getHeaders().entrySet()) {
                    // header() replaces any header of the same name that the call already set, so
                    // these values win. Each value must be non-null, since trim is called on it.
                    requestBuilder.header(entry.getKey(), entry.getValue().trim());
                }
                // Rebuilding with the original method and body leaves everything but the headers
                // unchanged.
                request = requestBuilder.method(request.method(), request.body()).build();

                return chain.proceed(request);
            }
        });
        builder.cache(new Cache(deviceInfo.getCacheDir2(), CACHE_SIZE));
        // A network interceptor sits between the cache and the wire, so the headers it rewrites
        // are the ones the cache sees.
        builder.addNetworkInterceptor(new CacheControlInterceptor());

        // Retrofit setup with a Gson converter. The base URL must parse and end in "/" (a bare
        // host does), otherwise construction throws. A system property points it at another server.
        Gson gson = new Gson();
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("api.base.url", "https://api.fantasy.example"))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(builder.build())
                .build();
        // Retrofit generates the implementation from the annotations on HttpInterface.
        api = retrofit.create(HttpInterface.class);

    }

    @Override
    public final HttpInterface getApi() {
        return api;
    }
}
