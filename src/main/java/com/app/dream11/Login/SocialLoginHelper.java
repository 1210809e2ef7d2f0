/*
 * Drives Facebook and Google sign-in and turns their results into backend sessions.
 * beginFacebookLogin records the mode and starts the Facebook flow. The callback registered by
 * loginWithFacebook then either returns the Facebook token directly in LOGIN mode or, in REGISTER
 * mode, fetches the email through the Graph API and registers through FacebookEmailCallback.
 * handleGoogleSignIn sends the Google id token to the backend. Both backend paths use the static
 * progressDialog, which only loginWithFacebook creates, so that method must run before
 * handleGoogleSignIn.
 */
package com.app.dream11.Login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.app.dream11.Dream11.AppConstants;
import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.Dream11.SessionManager;
import com.app.dream11.Model.AuthResponse;
import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.GoogleRequest;
import com.app.dream11.UI.LoadingDialog;
import com.app.dream11.core.app.ResponseCallback;
import com.app.dream11.core.service.RetryCallback;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;

import java.util.Arrays;

public final class SocialLoginHelper {
  /**
   * Replaced by each new SocialLoginHelper; Facebook SDK results reach the registered callback
   * only when they are passed to this manager's onActivityResult.
   */
  public static CallbackManager callbackManager;
  /**
   * Static, so FacebookEmailCallback can dismiss it when the backend answers.
   */
  static LoadingDialog progressDialog;
  /**
   * Set by beginFacebookLogin to a LoginMode value; any other value leaves a Facebook success
   * without a reply to the callback.
   */
  public int loginType;

  public SocialLoginHelper() {
    callbackManager = CallbackManager.Factory.create();
  }

  public final void loginWithFacebook(Context context, final LoginManager loginManager,
      final FacebookLoginCallback callback) {
    progressDialog = new LoadingDialog(context);
    com.facebook.login.LoginManager.getInstance()
        .registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
          @Override public final void onSuccess(LoginResult loginResult) {
            // The dialog is shown in both modes; in LOGIN mode it is dismissed at once because no
            // backend call follows.
            progressDialog.show();
            if (loginType == LoginMode.LOGIN) {
              progressDialog.dismiss();
              callback.onSuccess(loginResult.getAccessToken());
            } else if (loginType == LoginMode.REGISTER) {
              // Registration needs the email, so the dialog stays open until FacebookEmailCallback
              // receives the backend answer.
              fetchEmailForFacebookUser(loginManager, loginResult, callback);
            }
          }

          @Override public final void onCancel() {
            progressDialog.dismiss();
            callback.onError("Request cancelled");
          }

          @Override public final void onError(FacebookException error) {
            progressDialog.dismiss();
            callback.onError("Error,Please try again later");
          }
        });
  }

  private void fetchEmailForFacebookUser(final LoginManager loginManager,
      final LoginResult loginResult, final FacebookLoginCallback callback) {

    Bundle parameters = new Bundle();
    // Only id, name and email are requested, and FacebookEmailCallback reads just the email.
    parameters.putString("fields", "id,name,email");
    GraphRequest request =
        GraphRequest.newMeRequest(loginResult.getAccessToken(),
            new FacebookEmailCallback(this, loginManager, loginResult, callback));
    request.setParameters(parameters);
    // executeAsync returns at once, and the reply is delivered later to FacebookEmailCallback.
    request.executeAsync();
  }

  public final void beginFacebookLogin(Activity activity, int loginMode) {
    // Must be stored before login starts, because the registered callback reads it when Facebook
    // returns.
    loginType = loginMode;
    // Drop any existing Facebook session before starting a new login
    if (AccessToken.getCurrentAccessToken() != null) {
      com.facebook.login.LoginManager.getInstance().logOut();
    }
    // Only the email permission is requested, and the REGISTER-mode Graph request depends on it.
    com.facebook.login.LoginManager.getInstance()
        .logInWithReadPermissions(activity, Arrays.asList("email"));
  }

  public final void handleGoogleSignIn(final LoginManager loginManager, GoogleSignInResult result,
      final GoogleLoginCallback callback) {
    // A failed Google result returns without showing the dialog or calling the callback.
    if (result.isSuccess()) {
      progressDialog.show();
      final GoogleSignInAccount account = result.getSignInAccount();
      final GoogleRequest request = new GoogleRequest();
      String currentMobileNumber = DreamApplication.getPreferences().getString("mobile");
      request.setId_token(account.getIdToken());
      request.setRefInviteCode(loginManager.getReferralCode());
      request.setMobileNumber(currentMobileNumber);
      request.setRegSource(SessionManager.getSourceName());
      request.setUtm_appstore(AppConstants.APP_STORE);

      ResponseCallback responseCallback = new ResponseCallback() {
        @Override public void onSuccess(Object obj) {
          AuthResponse response = (AuthResponse) obj;
          progressDialog.dismiss();
          callback.onSuccess("" + response.getNewUser());
        }

        @Override public void onError(Object obj) {
          progressDialog.dismiss();
          ErrorModel errorModel =(ErrorModel)obj;
          // Assumes the failure object is an ErrorModel with a non-null Error; the caller gets
          // only its message text.
          callback.onFailure(errorModel.getError().getMsgText());

        }
      };

      AuthManager authManager = loginManager.appComponent;
      // The result goes through GoogleAuthCallback (saves the session), then GoogleLoginResultCallback, then
      // responseCallback, so the dialog closes only after the session is stored.
      GoogleLoginResultCallback loginManagerCallback = new GoogleLoginResultCallback(loginManager, responseCallback);
      authManager.serviceFactory.getApi().googleLogin(request)
          .enqueue(new RetryCallback(new GoogleAuthCallback(authManager, loginManagerCallback)));
    }
  }

  /**
   * Integer constants for loginType; the protected constructor limits construction to same-package
   * code and subclasses.
   */
  public static final class LoginMode {
    public static final int LOGIN = 1;
    public static final int REGISTER = 2;
    private static final int[] types = {LOGIN, REGISTER};

    protected LoginMode() {

    }
  }

  /**
   * onSuccess gets the Facebook token in LOGIN mode. onCancel gets the new-user flag as
   * "true"/"false" after backend registration.
   */
  public interface FacebookLoginCallback {
    void onSuccess(AccessToken token);

    void onCancel(String message);

    void onError(String message);
  }

  /**
   * Receives the new-user flag as "true" or "false" on success, and the backend error text on
   * failure.
   */
  public interface GoogleLoginCallback {
    void onSuccess(String response);

    void onFailure(String response);
  }
}
