package com.app.dream11.core.service;

import b.ab;
import b.s;
import b.t;
import b.w;
import b.z;

import com.app.dream11.core.device.DeviceInfo2;

import e.m;
import e.m$1;
import e.o;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public final class ApiProviderImpl implements ApiProvider {

    public static m retrofit;
    public static ApiProvider instance;
    private static HttpInterface api;

    private ApiProviderImpl() {
    }


    /**
     * Builds the shared client and replaces the static fields, so the last instance built decides
     * what getApi returns.
     */
    public ApiProviderImpl(final DeviceInfo2 deviceInfo) {
        w.a_2 builder = new w.a_2();
        // Three 60 second timeouts on the HTTP client
        TimeUnit connectUnit = TimeUnit.SECONDS;
        // Each block checks the rules the timeout must meet: not negative, within int range once
        // in millis, and not zero when positive. 60 s gives 60000 ms, far below 2147483647, so the
        // int cast is exact.
        if (60L < 0L) {
            throw new IllegalArgumentException("timeout < 0");
        }
        if (connectUnit == null) {
            throw new NullPointerException("unit == null");
        }
        long connectMillis = connectUnit.toMillis(60L);
        if (connectMillis > 2147483647L) {
            throw new IllegalArgumentException("Timeout too large.");
        }
        if (connectMillis == 0L && 60L > 0L) {
            throw new IllegalArgumentException("Timeout too small.");
        }
        builder.w_2 = (int) connectMillis;
        TimeUnit readUnit = TimeUnit.SECONDS;
        if (60L < 0L) {
            throw new IllegalArgumentException("timeout < 0");
        }
        if (readUnit == null) {
            throw new NullPointerException("unit == null");
        }
        long readMillis = readUnit.toMillis(60L);
        if (readMillis > 2147483647L) {
            throw new IllegalArgumentException("Timeout too large.");
        }
        if (readMillis == 0L && 60L > 0L) {
            throw new IllegalArgumentException("Timeout too small.");
        }
        builder.x = (int) readMillis;
        TimeUnit writeUnit = TimeUnit.SECONDS;
        if (60L < 0L) {
            throw new IllegalArgumentException("timeout < 0");
        }
        if (writeUnit == null) {
            throw new NullPointerException("unit == null");
        }
        long writeMillis = writeUnit.toMillis(60L);
        if (writeMillis > 2147483647L) {
            throw new IllegalArgumentException("Timeout too large.");
        }
        if (writeMillis == 0L && 60L > 0L) {
            throw new IllegalArgumentException("Timeout too small.");
        }
        builder.y = (int) writeMillis;
        // Headers are rebuilt on every request, so a token stored after login is used on the next
        // call without rebuilding the client.
        builder.e.add(new t() {
            @Override
            public ab a(t.a_2 chain) throws IOException {


                HeaderMapBuilder builder = new HeaderMapBuilder(deviceInfo);
                z request = chain.a();
                z.a_2 requestBuilder = request.a();
                for (Map.Entry<String, String> entry : builder.getHeaders().entrySet()) {
                    // Values are trimmed because device fields may carry stray whitespace.
                    requestBuilder.a(entry.getKey(), entry.getValue().trim());
                }
                request = requestBuilder.a(request.b_4, request.d).a();

                return chain.a(request);
            }
        });
        // Responses are stored in the device cache directory, which the Cache-Control values above
        // and in CacheControlInterceptor rely on.
        builder.i = new b.c_2(deviceInfo.getCacheDirectory());
        builder.j = null;
        builder.f.add(new CacheControlInterceptor());
        new b.b.a_2();

        // Retrofit setup with a Gson converter
        m.a_2 retrofitBuilder = new m.a_2();
        // The base URL must parse, and its last path segment must be empty, meaning it ends in
        // "/". Otherwise construction throws.
        o.a("https://api.fantasy.example", "baseUrl == null");
        s baseUrl = s.e("https://api.fantasy.example");
        if (baseUrl == null) {
            throw new IllegalArgumentException(new StringBuilder("Illegal URL: ").append("https://api.fantasy.example")
                    .toString());
        }
        o.a(baseUrl, "baseUrl == null");
        List<String> pathSegments = baseUrl.d;
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        }
        retrofitBuilder.c = baseUrl;
        com.google.a.f gson = new com.google.a.f();
        // Request and response models go through this converter, so their field names must match
        // the JSON the server sends.
        e.a.a.a_2 converterFactory = new e.a.a.a_2(gson);
        retrofitBuilder.d.add(o.a(converterFactory, "factory == null"));
        retrofitBuilder.b = o.a((b.e_2.a_2) o.a(new w(builder, (byte) 0), "client == null"), "factory == null");
        if (retrofitBuilder.c == null) {
            throw new IllegalStateException("Base URL required.");
        }
        b.e_2.a_2 callFactory = retrofitBuilder.b;
        if (callFactory == null) {
            callFactory = new w();
        }
        Executor callbackExecutor = retrofitBuilder.f;
        if (callbackExecutor == null) {
            callbackExecutor = retrofitBuilder.a.b();
        }
        List adapterFactories = new ArrayList<>(retrofitBuilder.e_3);
        adapterFactories.add(retrofitBuilder.a.a(callbackExecutor));
        ArrayList converterFactories = new ArrayList<>(retrofitBuilder.d);
        m retrofitInstance = new m(callFactory, retrofitBuilder.c, converterFactories, adapterFactories, callbackExecutor, retrofitBuilder.g);
        retrofit = retrofitInstance;
        o.a(HttpInterface.class);
        if (retrofitInstance.d) {
            retrofitInstance.a(HttpInterface.class);
        }
        // Every HttpInterface call made by the app goes through this proxy.
        api = (HttpInterface) Proxy.newProxyInstance(HttpInterface.class.getClassLoader(),
                new Class[]{HttpInterface.class}, new m$1(retrofitInstance, HttpInterface.class));

    }

    @Override
    public final HttpInterface getApi() {
        return api;
    }
}
