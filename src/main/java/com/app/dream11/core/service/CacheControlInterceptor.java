package com.app.dream11.core.service;

import b.ab;
import b.t;

import java.io.IOException;

// Sets a long cache lifetime on the outgoing request and on the response
public final class CacheControlInterceptor implements t {

  @Override
  public final ab a(t.a_2 chain) throws IOException {
    // 3600000 seconds is about 41.7 days, far longer than the 60000 seconds some endpoints ask
    // for.
    ab.a_2 responseBuilder = chain.a(chain.a().a().a("Cache-Control", "public, max-age=3600000").a()).b();
    responseBuilder.f.c("Cache-Control", "public, max-age=3600000");
    return responseBuilder.a();
  }
}
