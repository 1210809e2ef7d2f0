package com.app.dream11.core.service;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

// Sets a long cache lifetime on the outgoing request and on the response
public final class CacheControlInterceptor implements Interceptor {

  @Override
  public final Response intercept(Interceptor.Chain chain) throws IOException {
    // 3600000 seconds is about 41.7 days, far longer than the 60000 seconds some endpoints ask
    // for.
    Response.Builder responseBuilder = chain.proceed(chain.request().newBuilder().header("Cache-Control", "public, max-age=3600000").build()).newBuilder();
    responseBuilder.header("Cache-Control", "public, max-age=3600000");
    return responseBuilder.build();
  }
}
