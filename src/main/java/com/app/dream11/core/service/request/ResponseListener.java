/*
 * Callback that receives either a success value of type T or an error of type U.
 */
package com.app.dream11.core.service.request;

public interface ResponseListener<T, U> {
  void onError(U error);

  void onSuccess(T response);
}
