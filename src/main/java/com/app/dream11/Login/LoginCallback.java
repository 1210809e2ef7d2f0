/*
 * Reports only whether a login succeeded or failed, with no payload.
 */
package com.app.dream11.Login;

public interface LoginCallback {
  void onSuccess();

  void onFailure();
}
