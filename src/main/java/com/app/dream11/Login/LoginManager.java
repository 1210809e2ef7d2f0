/*
 * Sends the account, password, profile and social-verification requests of the login flow through
 * the AuthManager obtained from the service locator. Each request method builds a body and gets
 * the API from the auth manager's service factory. It then enqueues the call asynchronously with a
 * RetryCallback, which wraps a request-specific callback that reports to the caller's
 * ResponseCallback. Referral state lives in the auth manager's session store preferences, so
 * register2 reads the invite code that setReferralCode wrote there. The constructor resolves its
 * dependencies immediately, so the service locator must be ready whenever a LoginManager is
 * created.
 */
package com.app.dream11.Login;

import okhttp3.ResponseBody;

import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.Dream11.SessionManager;
import com.app.dream11.Model.AuthResponse;
import com.app.dream11.Model.ChangePasswordRequest;
import com.app.dream11.Model.CommonRequest;
import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.ForgotPasswordRequest;
import com.app.dream11.Model.MyProfileRequest;
import com.app.dream11.Model.MyProfileResponse;
import com.app.dream11.Model.RegisterMobileRequest;
import com.app.dream11.Model.RegistrationDetails;
import com.app.dream11.Model.SocialVerModel;
import com.app.dream11.Model.UserCredentials;
import com.app.dream11.Model.VerifySocialRequest;
import com.app.dream11.OnBoarding.OnBoardingCallback;
import com.app.dream11.core.app.BaseApplication;
import com.app.dream11.core.app.CallbackRegistry;
import com.app.dream11.core.app.ResponseCallback;
import com.app.dream11.core.service.RetryCallback;

public final class LoginManager extends CallbackRegistry{
    /**
     * Its service factory supplies the API for every request here, and its session store holds the
     * referral preferences. Because the field is public, other classes can read or replace it.
     */
    public AuthManager appComponent;
    private SessionManager sessionManager;

    public LoginManager() {
        appComponent=BaseApplication.getServiceLocator().getAuthManager();
        sessionManager=BaseApplication.getServiceLocator().getSessionManager();
  }

  /**
   * The caller hears the outcome through RegisterMobileCallback, which also receives the auth
   * manager.
   */
  public void registerMobile2(RegisterMobileRequest registerMobileRequest, ResponseCallback<ResponseBody, ErrorModel> callback) {
      AuthManager authManager = appComponent;
      authManager.serviceFactory.getApi().registerMobile(registerMobileRequest)
              .enqueue(new RetryCallback(new RegisterMobileCallback(authManager, callback)));
  }

  public void verifySocialEmail2(VerifySocialRequest verifySocialRequest, ResponseCallback callback) {
      AuthManager authManager = appComponent;
      authManager.serviceFactory.getApi().verifySocialEmail(verifySocialRequest)
              .enqueue(new RetryCallback(new VerifySocialEmailCallback(authManager, callback)));
  }

    /**
     * Builds the registration body from the given fields plus the mobile number saved under
     * "mobile" in the app preferences and the registration source. It then adds the stored
     * referral invite code and the campaign details from the session store before the call is
     * enqueued.
     */
    public void register2(String name, String email, String password,ResponseCallback<AuthResponse, ErrorModel> callback) {
        String mobileNo=DreamApplication.getPreferences().getString("mobile");
        RegistrationDetails registrationDetails=new RegistrationDetails(name,email,password,mobileNo);
        registrationDetails.setRegSource( SessionManager.getSourceName());
        AuthManager authManager = appComponent;
        RegisterAuthCallback registerCallback = new RegisterAuthCallback(authManager, callback);
        RetryCallback retryCallback = new RetryCallback<>(registerCallback);
        registrationDetails.setRefInviteCode(authManager.sessionStore.getPreferences().getString("ref_invite_code"));
        registrationDetails.updateCampaignDetails(authManager.sessionStore.getPreferences());
        authManager.serviceFactory.getApi().register(registrationDetails).enqueue(retryCallback);
    }

    public void login(UserCredentials credentials, ResponseCallback<AuthResponse, ErrorModel> callback) {
        AuthManager authManager = appComponent;
        // LoginAuthCallback saves the session before the caller hears of it.
        authManager.serviceFactory.getApi().login(credentials)
                .enqueue(new RetryCallback(new LoginAuthCallback(authManager, callback)));
    }

    public void forgotPassword(ForgotPasswordRequest request, ResponseCallback<ResponseBody, ErrorModel> callback) {
        AuthManager authManager = appComponent;
        authManager.serviceFactory.getApi().forgotPwd(request)
                .enqueue(new RetryCallback(new ForgotPasswordCallback(authManager, callback)));
    }

    public void changePassword(ChangePasswordRequest request, ResponseCallback<ResponseBody, ErrorModel> callback) {
        AuthManager authManager = appComponent;
        authManager.serviceFactory.getApi().changePassword(request)
                .enqueue(new RetryCallback(new ChangePasswordCallback(authManager, callback)));
    }

    /**
     * Unlike the other requests, this one takes the Dream11 ResponseCallback and fires its onStart
     * before enqueueing. SaveProfileFinishCallback then calls onFinish ahead of onSuccess or
     * onError, so the caller sees start, finish and result in that order.
     */
    public void saveMyProfile(MyProfileRequest request, com.app.dream11.Dream11.ResponseCallback callback) {
        AuthManager authManager = appComponent;
        callback.onStart();
        authManager.serviceFactory.getApi().saveMyProfile(request)
                .enqueue(new RetryCallback(new SaveProfileCallback(authManager, new SaveProfileFinishCallback(this, callback))));
    }

    /**
     * Posts an empty CommonRequest; the full profile comes back through MyProfileCallback.
     */
    public void getProfile(ResponseCallback<MyProfileResponse,ErrorModel> callback) {
        AuthManager authManager = appComponent;
        MyProfileCallback profileCallback = new MyProfileCallback(authManager, callback);
        RetryCallback retryCallback = new RetryCallback<>(profileCallback);
        authManager.serviceFactory.getApi().getMyProfile(new CommonRequest()).enqueue(retryCallback);
    }

    /**
     * Same shape as getProfile, but it calls the lite profile endpoint and uses
     * LiteProfileCallback.
     */
    public void getLiteProfile2(ResponseCallback<MyProfileResponse,ErrorModel> callback) {
        AuthManager authManager = appComponent;
        LiteProfileCallback profileCallback = new LiteProfileCallback(authManager, callback);
        RetryCallback retryCallback = new RetryCallback<>(profileCallback);
        authManager.serviceFactory.getApi().getLiteProfile(new CommonRequest()).enqueue(retryCallback);
    }

    /**
     * Every platform goes through the same fbVer verification call, with type recorded as the
     * platform name.
     */
    public void socialLogin(String type, String token, ResponseCallback callback) {
        AuthManager authManager = appComponent;
        // Adapter that casts the outcome to ErrorModel or ResponseBody before passing it on. A
        // success of any other type throws ClassCastException.
        ResponseCallback socialCallback = new ResponseCallback() {
            @Override
            public void onError(Object error) {
                ErrorModel errorModel = (ErrorModel)error;
                callback.onError(errorModel);
            }

            @Override
            public void onSuccess(Object o) {
                ResponseBody response = (ResponseBody)o;
                callback.onSuccess(response);
            }
        };
        SocialVerModel socialVerModel = new SocialVerModel();
        // Google sends an id token, other platforms an access token
        if (type.equalsIgnoreCase("google")) {
            // Matching ignores case, so "Google" or "GOOGLE" also lands here; a null type throws
            // before this branch is reached.
            socialVerModel.setId_token(token);
        } else {
            socialVerModel.setAccess_token(token);
        }
        socialVerModel.setPlatform(type);
        authManager.serviceFactory.getApi().fbVer(socialVerModel)
                .enqueue(new RetryCallback(new SocialVerificationCallback(authManager, socialCallback)));
    }

    /**
     * Returns true only when the session store's "block_referral" flag reads true.
     */
    public boolean isReferralBlocked(){
        if(appComponent.sessionStore.getPreferences().getBoolean("block_referral")) return true;
        else return false;

    }

    /**
     * Saved in the session store preferences, where register2 reads it for the next registration
     * request.
     */
    public void setReferralCode(String code){
        appComponent.sessionStore.getPreferences().putString("ref_invite_code",code);
    }

    public String getReferralCode(){
        return appComponent.sessionStore.getPreferences().getString("ref_invite_code");
    }

    /**
     * Hands the callback straight to the auth manager's guestLogin, which decides when it is
     * called.
     */
    public void setLoginListener(LoginCallback onBoardingCallback){
        appComponent.guestLogin(onBoardingCallback);
    }
    /**
     * Stores the onboarding callback on the auth manager, replacing any earlier one.
     */
    public void setOnboardingFlow(OnBoardingCallback onBoardingCallback){
        appComponent.onBoardingStore = onBoardingCallback;

    }

}
