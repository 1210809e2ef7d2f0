package com.app.dream11.OnBoarding;

/**
 * Callbacks for the step bar leaving and returning to view.
 */
public interface OnBoardingCallback {


    void onStepHidden();


    void onStepShown();
}
