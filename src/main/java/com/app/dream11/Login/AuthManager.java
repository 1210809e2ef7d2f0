package com.app.dream11.Login;

import android.content.SharedPreferences;

import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.GuestTokenRequest;
import com.app.dream11.Model.RoundRequest;
import com.app.dream11.Model.TokenRequest;
import com.app.dream11.OnBoarding.OnBoardingCallback;
import com.app.dream11.Utils.CommonUtils;
import com.app.dream11.core.app.ResponseCallback;
import com.app.dream11.core.storage.Keys;
import com.app.dream11.core.storage.Prefs;
import com.app.dream11.core.storage.StorageProvider;
import com.app.dream11.core.service.ApiProvider;
import com.app.dream11.core.service.HttpInterface;
import com.app.dream11.core.service.RetryCallback;

import io.branch.referral.Branch;

/**
 * Callback classes in this package read sessionStore and serviceFactory through the AuthManager
 * instance they are given.
 */
public final class AuthManager {
  public final ApiProvider serviceFactory;
  public final StorageProvider sessionStore;
  public OnBoardingCallback onBoardingStore;
  /**
   * Caps guest-token attempts at 3 for the life of this instance. After the third attempt,
   * refreshSession with no access token goes straight to onFailure.
   */
  private final int maxRetries = 3;
  private int retryCount;

  public AuthManager(ApiProvider apiProvider, StorageProvider storage) {
    serviceFactory = apiProvider;
    sessionStore = storage;
  }

  // Refreshes the access token, or falls back to fetching a guest token when none is stored
  public final void refreshSession(final LoginCallback callback, final boolean retry) {
    if (sessionStore.getPreferences().getString("access_token").length() > 0) {
      String refreshToken = sessionStore.getPreferences().getString("refresh_token");
      TokenRequest request = new TokenRequest();
      request.setRefreshToken(refreshToken);
      // UpdateTokenCallback writes the new access token to preferences before calling back.
      serviceFactory.getApi().updateToken(request)
          .enqueue(new RetryCallback(new UpdateTokenCallback(this, callback)));
    } else {
      // A guest login runs only when the caller passes retry as true.
      if (retry && retryCount < maxRetries) {
        retryCount++;
        guestLogin(callback);
      } else {
        ErrorModel errorModel = new ErrorModel("Error", "Invalid Request");
        callback.onFailure();
      }
    }
  }

  public final void guestLogin(final LoginCallback callback) {
    HttpInterface api = serviceFactory.getApi();
    GuestTokenRequest request = new GuestTokenRequest();
    request.setImei(DreamApplication.getAppComponent().getTelephonyDeviceId());
    // GuestTokenCallback stores the guest token under temp_token, not access_token, so isLoggedIn
    // stays false after a guest login.
    api.getGuestToken(request)
        .enqueue(new RetryCallback(new GuestTokenCallback(this, callback)));
  }

  public final boolean isLoggedIn() {
    return !CommonUtils.isEmpty(sessionStore.getPreferences().getString("access_token"));
  }

  // Server logout; LogoutCallback clears the local session whatever the answer.
  public final void logout(ResponseCallback callback) {
    serviceFactory.getApi().logout(new RoundRequest())
        .enqueue(new RetryCallback(new LogoutCallback(this, callback)));
  }

  public final void logout() {
    Branch.getInstance().logout();
    Prefs pref = sessionStore.getPreferences();
    // Read the migration flag before clearing, because clear() removes every key in these
    // preferences.
    boolean value = sessionStore.getPreferences().getBoolean(Keys.migrateCheckKey);
    SharedPreferences.Editor editor = pref.prefs.edit();
    editor.clear();
    // commit() writes synchronously, so the clear is on disk before the flag is put back.
    editor.commit();
    // The migration flag survives logout except in the free version
    if (!CommonUtils.isFreeVersion()) {
      pref.putBoolean(Keys.migrateCheckKey, value);
    }
  }
}
