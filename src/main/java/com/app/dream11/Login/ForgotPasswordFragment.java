/*
 * Drives the forgot-password screen. It checks the typed email, sends a reset request through
 * LoginManager, and changes the layout to match the server's plain-text reply. A reply that
 * mentions Facebook or Google hides the email card and shows only that provider's login button.
 * Any other reply is parsed as JSON, and its MsgText is shown as a success message. The Google
 * sign-in result comes back as an EventBus event, so the fragment registers in onStart and
 * unregisters in onDestroy. resetViews is the shared step that hides the social elements before
 * each new state is shown.
 */
package com.app.dream11.Login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import okhttp3.ResponseBody;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.dream11.Dream11.BaseFragment;
import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.ForgotPasswordRequest;
import com.app.dream11.NewHome.HomeActivity;
import com.app.dream11.OnBoarding.OnBoardingActivity;
import com.app.dream11.R;
import com.app.dream11.UI.CustomEditTextView;
import com.app.dream11.UI.LoadingDialog;
import com.app.dream11.Utils.CommonUtils;
import com.app.dream11.Verification.VerificationActivity;
import com.app.dream11.core.app.ResponseCallback;
import com.facebook.AccessToken;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPasswordFragment extends BaseFragment {
    @BindView(R.id.button_reset_pwd)
    Button resetPwdButton;
    @BindView(R.id.input_forgot_pwd_email)
    CustomEditTextView forgotPwdEmail;
    @BindView(R.id.section_forgot_pwd_email)
    TextInputLayout sectionEmail;
    @BindView(R.id.fbLogin)
    View fbLogin;
    @BindView(R.id.googleLogin)
    View googleLogin;
    @BindView(R.id.resend_pwd_anyway)
    TextView resendPwdAnyway;
    @BindView(R.id.forgot_pwd_card)
    CardView forgotPwdCardView;
    @BindView(R.id.forgot_pwd_social_view)
    View fogotPwdSocialView;
    @BindView(R.id.social_hint_view)
    TextView socialHintView;
    @BindView(R.id.success_msg_view)
    TextView successView;
    View rootView;
    /**
     * Built once in onCreateView and reused by every sendResetRequest call, so its handlers work
     * on the views bound at that time.
     */
    private ResponseCallback<ResponseBody, ErrorModel> resetCallback;
    LoadingDialog loader;
    private LoginManager authManager;
    private SocialLoginHelper socialLoginManager;
    /**
     * Captured in onCreateView so the Facebook cancel handler can build its intents from it.
     */
    private Context appContext;
    /**
     * Created in onCreateView and disconnected in onDestroy; onGoogleLogin needs it to build the
     * sign-in intent.
     */
    private GoogleApiClient googleApiClient;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.forgot_password_layout, container, false);
        ButterKnife.bind(this, rootView);
        setToolbarTitle(getString(R.string.forgot_pass_title));
        loader = new LoadingDialog(getContext());
        authManager = new LoginManager();
        resetCallback = new ResponseCallback<ResponseBody, ErrorModel>() {
            @Override
            public void onError(ErrorModel errorModel) {
                loader.dismiss();
                // Shows the server's message under the email field; the text watcher below clears
                // it on the next edit.
                sectionEmail.setError((errorModel).getError().getMsgText());
            }

            @Override
            public void onSuccess(ResponseBody response) {
                // Starts empty so that a failed body read falls through both provider checks to
                // the JSON branch, where parsing the empty string throws and is caught.
                String responseText = "";
                try {
                    // string() consumes the body, so the text is kept in responseText for every
                    // check that follows.
                    responseText = response.string();
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                }
                // Accounts created through a social provider are pointed back to that provider
                if (responseText.toLowerCase().contains("facebook")) {
                    resetViews();
                    // The provider name fills the placeholder in forgot_pwd_social_detail, and
                    // only the matching login button is made visible.
                    String msgText = String.format(getString(R.string.forgot_pwd_social_detail), "Facebook");
                    socialHintView.setText(msgText);
                    forgotPwdCardView.setVisibility(View.GONE);
                    googleLogin.setVisibility(View.GONE);
                    fogotPwdSocialView.setVisibility(View.VISIBLE);
                    fbLogin.setVisibility(View.VISIBLE);
                } else if ((responseText).toLowerCase().contains("google")) {
                    resetViews();
                    String msgText = String.format(getString(R.string.forgot_pwd_social_detail), "Google");
                    socialHintView.setText(msgText);
                    forgotPwdCardView.setVisibility(View.GONE);
                    fbLogin.setVisibility(View.GONE);
                    fogotPwdSocialView.setVisibility(View.VISIBLE);
                    googleLogin.setVisibility(View.VISIBLE);
                } else {
                    // Any other reply is treated as JSON, and its MsgText is shown with the email
                    // card visible, so the user can retry or resend.
                    resetViews();
                    try {
                        JSONObject jsonObject = new JSONObject(responseText);
                        // JSONObject.get throws JSONException when MsgText is absent, so such a
                        // reply ends in the catch below with the success text left blank by
                        // resetViews.
                        if (jsonObject.get("MsgText") != null) {
                            successView.setVisibility(View.VISIBLE);
                            forgotPwdCardView.setVisibility(View.VISIBLE);
                            String msgText = jsonObject.get("MsgText").toString();
                            successView.setText(msgText);

                        }
                    } catch (JSONException exc) {
                        exc.printStackTrace();
                    }

                }
                // The loader is dismissed only after the views are updated, on every path through
                // onSuccess.
                loader.dismiss();
            }
        };
        appContext = getContext();

        // Editing the email clears any error left by local validation or by the server.
        this.forgotPwdEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                ForgotPasswordFragment.this.sectionEmail.setError((CharSequence) null);
                ForgotPasswordFragment.this.sectionEmail.setErrorEnabled(false);
            }
        });
        // Start with the social hints hidden and no success text.
        resetViews();
        socialLoginManager = new SocialLoginHelper();
        googleApiClient = CommonUtils.getGoogleApiClient(getActivity());
        // Hands the Facebook handlers to SocialLoginHelper here; onFbLogin later starts the flow
        // on the same helper.
        socialLoginManager.loginWithFacebook(getContext(), authManager, new SocialLoginHelper.FacebookLoginCallback() {
            @Override
            public void onSuccess(AccessToken accessToken) {

            }

            @Override
            public void onError(String error) {
                // The error goes to section_auth_email_register, looked up in the root view, not
                // to the bound sectionEmail field.
                View sectionEmail = rootView.findViewById(R.id.section_auth_email_register);
                showErrorMessage(sectionEmail, "", error);
            }

            @Override
            public void onCancel(String error) {
                // Guards the navigation below, which relies on getContext() and getActivity().
                if (!isDetachedFromActivity()) {
                    // Opens onboarding when DreamApplication reports it is still required, and
                    // otherwise opens the home screen.
                    if (DreamApplication.isOnboardingRequired()) {
                        Intent intent = new Intent(appContext, OnBoardingActivity.class);
                        getContext().startActivity(intent);
                    } else {
                        Intent intent = new Intent(appContext, HomeActivity.class);
                        getContext().startActivity(intent);
                    }
                    Intent returnIntent = new Intent();
                    // Returns result code 1111 to the caller of this activity and then closes it;
                    // the view updates after finish() still run on this fragment.
                    getActivity().setResult(1111, returnIntent);
                    getActivity().finish();
                    resetViews();
                    successView.setVisibility(View.VISIBLE);
                    forgotPwdCardView.setVisibility(View.VISIBLE);
                    successView.setText(R.string.reset_pass_succ_mess);
                }
            }
        });

        return rootView;
    }

    @Override
    public void onStart() {
        // EventBus rejects registering the same subscriber twice, and nothing unregisters until
        // onDestroy, so a repeat onStart must skip register.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        setCurrentFragment(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // All three teardown calls share one try, so an exception from one skips the calls after
        // it, and the exception is only logged.
        try {
            EventBus.getDefault().unregister(this);
            googleApiClient.stopAutoManage(getActivity());
            googleApiClient.disconnect();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @OnClick(R.id.button_reset_pwd)
    public void onResetClick() {

        // false marks an ordinary request; the resend link passes true.
        sendResetRequest(false);

    }

    @OnClick(R.id.resend_pwd_anyway)
    public void onResendPwdAnywayClick() {
        // Hides the email card and clears old errors before resending, so the next reply decides
        // what reappears.
        forgotPwdCardView.setVisibility(View.GONE);
        resetViews();
        sectionEmail.setErrorEnabled(false);
        sectionEmail.setError(null);
        sendResetRequest(true);
    }

    @OnClick(R.id.fbLogin)
    public void onFbLogin() {
        // Uses REGISTER mode; the outcome arrives through the handlers registered in onCreateView.
        socialLoginManager.beginFacebookLogin(getActivity(), SocialLoginHelper.LoginMode.REGISTER);
    }

    @OnClick(R.id.googleLogin)
    public void onGoogleLogin() {
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
        // Started from the host activity; onEvent below handles the GoogleSignInResult that is
        // later posted on EventBus.
        getActivity().startActivityForResult(signInIntent, VerificationActivity.GOOGLE_SIGN_IN_REQUEST_CODE);
    }

    /**
     * EventBus calls this, by its onEvent name, for each posted GoogleSignInResult while the
     * fragment is registered, from onStart to onDestroy.
     */
    public void onEvent(GoogleSignInResult googleSignInResult) {
        socialLoginManager.handleGoogleSignIn(authManager, googleSignInResult, new SocialLoginHelper.GoogleLoginCallback() {
            @Override
            public void onSuccess(String userName) {
                // A successful Google sign-in shows the generic reset success message with the
                // email card visible.
                resetViews();
                successView.setVisibility(View.VISIBLE);
                forgotPwdCardView.setVisibility(View.VISIBLE);

                successView.setText(R.string.reset_pass_succ_mess);
            }

            @Override
            public void onFailure(String message) {
                View sectionEmail = rootView.findViewById(R.id.section_auth_email_register);
                showErrorMessage(sectionEmail, "", message);
            }
        });
    }


    /**
     * An empty or malformed address sets an inline error and sends nothing. A valid address shows
     * the loader, which resetCallback dismisses on either outcome. isAnyWay goes unchanged into
     * ForgotPasswordRequest together with the current sport id.
     */
    private void sendResetRequest(boolean isAnyWay) {
        String sb = this.forgotPwdEmail.getText().toString();
        if (!sb.isEmpty() && CommonUtils.isValidEmail(sb)) {
            loader.show();
            ForgotPasswordRequest request = new ForgotPasswordRequest(DreamApplication.getSportId(), sb, isAnyWay);
            this.authManager.forgotPassword(request, this.resetCallback);
        } else {
            this.sectionEmail.setError("Invalid email address");
        }
    }

    /**
     * Hides both social buttons and their container and blanks the success text, but leaves the
     * visibility of the email card and successView unchanged. Callers run it first and then show
     * the state they need.
     */
    final void resetViews() {
        fbLogin.setVisibility(View.GONE);
        googleLogin.setVisibility(View.GONE);
        fogotPwdSocialView.setVisibility(View.GONE);
        successView.setText("");
    }
}
