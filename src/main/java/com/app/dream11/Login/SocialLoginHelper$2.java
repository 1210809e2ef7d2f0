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
import com.facebook.login.f;
import com.facebook.o;

import org.json.JSONObject;

/**
 * Graph response handler for REGISTER mode. It sends the Facebook email and access token to
 * fbLogin.
 */
final class SocialLoginHelper$2 implements GraphRequest.c_2 {
    final SocialLoginHelper socialLoginHelper;
    final LoginManager loginManager;
    final f loginResult;
    final SocialLoginHelper.FacebookLoginCallback callback;

    SocialLoginHelper$2(SocialLoginHelper socialLoginHelper, LoginManager loginManager, f loginResult, SocialLoginHelper.FacebookLoginCallback facebookLoginCallback) {
        this.socialLoginHelper = socialLoginHelper;
        this.loginManager = loginManager;
        this.loginResult = loginResult;
        this.callback = facebookLoginCallback;
    }

    @Override
    public final void a(JSONObject object, o response) {
        // Only when response.b is null does the backend call run. Otherwise the value of
        // response.b.a() goes to onError.
        if (response.b == null) {

            String str = "email";
            // optString returns "" when the field is absent, so a user who withheld their email is
            // sent with an empty email.
            String email = object.optString(str);
            SocialRequest request = new SocialRequest();
            str = "mobile";
            // The mobile number comes from session preferences and is sent as stored.
            String currentMobileNumber = DreamApplication.getSessionPrefs().getString(str);
            request.setEmail(email);
            request.setRefInviteCode(this.loginManager.getRefInviteCode());
            request.setMobileNumber(currentMobileNumber);
            request.setUtm_appstore(AppConstants.utmAppStore);
            request.setAccess_token(this.loginResult.a.d);
            request.setRegSource(SessionManager.getRegSource());

            ResponseCallback responseCallback = new ResponseCallback() {
                @Override
                public void onSuccess(Object obj) {
                    AuthResponse response = (AuthResponse) obj;
                    // The static dialog shown when the Facebook result arrived is dismissed on
                    // both outcomes.
                    SocialLoginHelper.progressDialog.dismiss();
                    callback.onLoginSuccess("" + response.getNewUser());
                }

                @Override
                public void onError(Object obj) {
                    SocialLoginHelper.progressDialog.dismiss();
                    ErrorModel errorModel = (ErrorModel) obj;
                    callback.onError(errorModel.getError().getMsgText());
                }
            };

            AuthManager authManager = this.loginManager.authManager;
            LoginManager$4 loginManagerCallback = new LoginManager$4(this.loginManager, responseCallback);
            // The chain is AuthManager$2 (saves the session), then LoginManager$4, then
            // responseCallback, so the dialog closes after the session is stored.
            authManager.serviceFactory.getApi().fbLogin(request)
                    .a(new RetryCallback(new AuthManager$2(authManager, loginManagerCallback)));
            // Returning here keeps onError from also firing after a successful Graph response.
            return;
        }
        this.callback.onError(response.b.a());
    }
}
