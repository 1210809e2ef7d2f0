/*
 * Handles the Facebook Graph "me" reply during registration. It builds a SocialRequest from the
 * email, the stored mobile number, the referral code, the app store constant, the Facebook access
 * token and the session source name. It then sends this to the backend fbLogin call wrapped in
 * RetryCallback. An anonymous ResponseCallback receives the backend result, closes the shared
 * progress dialog and reports to the FacebookLoginCallback.
 */
package com.app.dream11.Login;

import com.app.dream11.Dream11.AppConstants;
import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.Dream11.SessionManager;
import com.app.dream11.Model.AuthResponse;
import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.SocialRequest;
import com.app.dream11.core.app.ResponseCallback;
import com.app.dream11.core.service.RetryCallback;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;

import org.json.JSONObject;

final class FacebookEmailCallback implements GraphRequest.GraphJSONObjectCallback {
    final SocialLoginHelper socialLoginHelper;
    final LoginManager loginManager;
    final LoginResult loginResult;
    final SocialLoginHelper.FacebookLoginCallback callback;

    FacebookEmailCallback(SocialLoginHelper socialLoginHelper, LoginManager loginManager, LoginResult loginResult, SocialLoginHelper.FacebookLoginCallback facebookLoginCallback) {
        this.socialLoginHelper = socialLoginHelper;
        this.loginManager = loginManager;
        this.loginResult = loginResult;
        this.callback = facebookLoginCallback;
    }

    @Override
    public final void onCompleted(JSONObject object, GraphResponse response) {
        // Only when response.getError() is null does the backend call run. Otherwise its
        // message goes to onError.
        if (response.getError() == null) {

            String str = "email";
            // optString returns an empty string when the Graph reply has no email field, so the
            // request is still sent, with an empty email, rather than failing.
            String email = object.optString(str);
            SocialRequest request = new SocialRequest();
            str = "mobile";
            String currentMobileNumber = DreamApplication.getPreferences().getString(str);
            request.setEmail(email);
            request.setRefInviteCode(this.loginManager.getReferralCode());
            request.setMobileNumber(currentMobileNumber);
            request.setUtm_appstore(AppConstants.APP_STORE);
            request.setAccess_token(this.loginResult.getAccessToken().getToken());
            request.setRegSource(SessionManager.getSourceName());

            ResponseCallback responseCallback = new ResponseCallback() {
                @Override
                public void onSuccess(Object obj) {
                    AuthResponse response = (AuthResponse) obj;
                    SocialLoginHelper.progressDialog.dismiss();
                    // On success the new-user flag goes out as "true" or "false" through onCancel,
                    // not onSuccess; in this interface onSuccess carries only a Facebook token.
                    callback.onCancel("" + response.getNewUser());
                }

                @Override
                public void onError(Object obj) {
                    SocialLoginHelper.progressDialog.dismiss();
                    ErrorModel errorModel = (ErrorModel) obj;
                    // Assumes the failure object is an ErrorModel with a non-null Error; only its
                    // message text reaches the caller.
                    callback.onError(errorModel.getError().getMsgText());
                }
            };

            AuthManager authManager = this.loginManager.appComponent;
            FacebookLoginResultCallback loginManagerCallback = new FacebookLoginResultCallback(this.loginManager, responseCallback);
            // The chain is FacebookAuthCallback (saves the session), then FacebookLoginResultCallback, then
            // responseCallback, so the dialog closes after the session is stored.
            authManager.serviceFactory.getApi().fbLogin(request)
                    .enqueue(new RetryCallback(new FacebookAuthCallback(authManager, loginManagerCallback)));
            // Returning here keeps the Graph error report below from running after the backend
            // request has been sent.
            return;
        }
        this.callback.onError(response.getError().getErrorMessage());
    }
}
