package com.app.dream11.OnBoarding;

/**
 * Login-result hook of the onboarding flow, stored by LoginManager.setOnboardingFlow.
 */
public interface OnBoardingCallback {


    void onLoginSuccess();


    void onLoginFailed();
}
