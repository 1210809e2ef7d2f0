/*
 * Supplies the Retrofit-built HttpInterface that callers use to reach the server.
 */
package com.app.dream11.core.service;

public interface ApiProvider {

  HttpInterface getApi();
}
