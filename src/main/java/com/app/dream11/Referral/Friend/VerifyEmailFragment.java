/*
 * Runs a referral screen where the user verifies an email in one of three ways: Facebook or Google
 * sign-in, registering with email and password, or sending a verification link to another address.
 * Each path stores an email status in device preferences and then calls showStep, which hides
 * every section, records currentStep and shows the sections for that step. Server state is fetched
 * again on every resume and on each ReferralFriendEmptyHolder event, and the shared fetchCallback
 * picks the step from the returned flags. onStart registers the fragment on the EventBus and adds
 * fetchCallback to VerificationManager; onStop removes both. When srcFragment is
 * "inviteCodeFragment", reaching a success step replaces this screen with WelcomeFragment.
 */
package com.app.dream11.Referral.Friend;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.dream11.Dream11.Analytics;
import com.app.dream11.Dream11.BaseFragment;
import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.Dream11.ResponseCallback;
import com.app.dream11.Login.AuthManager;
import com.app.dream11.Login.UpdateAlternateEmailCallback;
import com.app.dream11.Login.LoginManager;
import com.app.dream11.Login.LoginSelectionActivity;
import com.app.dream11.Login.SocialLoginHelper;
import com.app.dream11.Model.AlternateEmailRequest;
import com.app.dream11.Model.AuthResponse;
import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.FetchVerificationResponse;
import com.app.dream11.Model.GoogleSignInResponse;
import com.app.dream11.Model.NewEvents;
import com.app.dream11.Model.VerifySocialRequest;
import com.app.dream11.NewHome.HomeActivity;
import com.app.dream11.OnBoarding.OnBoardingActivity;
import com.app.dream11.R;
import com.app.dream11.Referral.ReferralRepository;
import com.app.dream11.UI.CustomEditTextView;
import com.app.dream11.UI.CustomTextView;
import com.app.dream11.UI.LoadingDialog;
import com.app.dream11.Utils.CommonUtils;
import com.app.dream11.Utils.VerificationManager;
import com.app.dream11.Verification.VerificationActivity;
import com.app.dream11.Verification.VerificationService;
import com.app.dream11.core.device.DeviceInfo;
import com.app.dream11.core.service.RetryCallback;
import com.app.dream11.core.ui.FragmentNavigator;
import com.facebook.AccessToken;
import com.freshdesk.hotline.Hotline;
import com.freshdesk.hotline.HotlineUser;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.GoogleApiClient;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * ButterKnife injects the bound views and onCreateView creates progressDialog, so showStep,
 * hideAllSections and every callback that touches the dialog depend on onCreateView having run
 * first.
 */
public class VerifyEmailFragment extends BaseFragment {

    /**
     * Shown only in the REGISTER step.
     */
    @BindView(R.id.registerSection)
    LinearLayout registerSection;
    /**
     * Shown only in the VERIFY_EMAIL step, which displays the stored email_id.
     */
    @BindView(R.id.verifyLayout)
    RelativeLayout verifyLayout;
    /**
     * Shown in both EMAIL_SUCCESS and EMAIL_SUCCESS_PLAY.
     */
    @BindView(R.id.emailSuccess)
    LinearLayout emailSuccess;
    /**
     * Shown only in the RESEND_EMAIL step.
     */
    @BindView(R.id.resendEmail)
    LinearLayout resendEmail;

    @BindView(R.id.section_resend_email)
    TextInputLayout sectionResendEmail;
    /**
     * Shown in the SOCIAL_LOGIN, REGISTER and RESEND_EMAIL steps, so social sign-in stays
     * available next to the email forms.
     */
    @BindView(R.id.social_login)
    LinearLayout socialLoginUI;

    @BindView(R.id.tvRegisterEmail)
    CustomTextView tvRegisterEmail;

    @BindView(R.id.tvVerifyHeader)
    TextView tvVerifyHeader;

    @BindView(R.id.tvBonusMessage)
    TextView tvBonusMessage;

    @BindView(R.id.tvLoginLink)
    TextView tvLoginLink;

    @BindView(R.id.tvEmailVerifiedMessage2)
    TextView tvEmailVerifiedMessage2;

    @BindView(R.id.tvBonusMessageOnVerification)
    TextView tvBonusMessageOnVerification;

    @BindView(R.id.tvVerifyEmail)
    TextView tvVerifyEmail;

    @BindView(R.id.section_register_with_email_password)
    TextInputLayout sectionPassword;

    @BindView(R.id.section_register_with_email_email)
    TextInputLayout sectionEmail;

    @BindView(R.id.input_register_with_email_first_name)
    CustomEditTextView etFirstName;

    @BindView(R.id.input_register_with_email_email)
    CustomEditTextView etRegisterEmail;

    @BindView(R.id.input_resend_email)
    CustomEditTextView etResendEmail;

    @BindView(R.id.input_register_with_email_password)
    CustomEditTextView etPassword;

    @BindView(R.id.btnSendLink)
    Button btnSendLink;

    @BindView(R.id.fblogin)
    RelativeLayout tvFbLogin;

    @BindView(R.id.googlelogin)
    RelativeLayout tvGoogleLogin;

    /**
     * Visible only in EMAIL_SUCCESS_PLAY; EMAIL_SUCCESS hides it explicitly because
     * hideAllSections does not touch it.
     */
    @BindView(R.id.btnLetsPlay)
    Button btnLetsPlay;

    @BindView(R.id.action_register_with_email_submit)
    TextView btnEmailSubmit;

    /**
     * Shown only in the SOCIAL_LOGIN step when isInviteCodeFlow is true, in place of
     * tvVerifyHeader.
     */
    @BindView(R.id.inviteCodeLayout)
    FrameLayout inviteCodeLayout;
    @BindView(R.id.tvInviteMessage_2)
    TextView inviteMessage;

    /**
     * Used as the anchor for showErrorMessage and hideKeyboard in every handler.
     */
    View rootView;

    /**
     * Shown in onCreateView and kept up until the first status fetch returns; the network
     * callbacks and onDestroy dismiss it.
     */
    LoadingDialog progressDialog;
    GoogleApiClient googleApiClient;
    /**
     * Its loginType field records the mode passed to beginFacebookLogin, and the Facebook
     * callbacks in onCreate branch on it.
     */
    SocialLoginHelper loginManager;

    /**
     * Holds one VerificationStep constant. onFacebookClick and onGoogleClick read it to choose a
     * mode, handleBackPress reads it to decide whether to finish, and fetchCallback uses it to
     * redraw the screen.
     */
    private int currentStep = VerificationStep.SOCIAL_LOGIN;
    private String srcFragment = "";
    /**
     * Set to "login" or "verify" by onGoogleClick and read in onEvent(GoogleSignInResponse).
     * Before the first Google click it is empty, and a sign-in result then takes the
     * handleGoogleSignIn branch.
     */
    private String googleFlow = "";
    LoginManager loginService;
    VerificationService verificationService;
    /**
     * Set to "facebook", "gmail" or "email" by the path that succeeded, and sent as an analytics
     * property in launchWelcome. It stays empty if no path set it.
     */
    String loginType ="";

    /**
     * Registers the Facebook callbacks once, up front, so a result from any later
     * beginFacebookLogin call is delivered here whatever mode started it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();

        if (bundle != null) {
            if (bundle.containsKey("srcFragment")) {
                srcFragment = bundle.getString("srcFragment");
            }
        }
        verificationService = new VerificationService();
        loginService = new LoginManager();
        loginManager = new SocialLoginHelper();
        // onSuccess acts only in LOGIN mode, which is the mode used from the resend step, and
        // sends the token for email verification. onCancel acts only in the other modes and
        // reports the register outcome through its message string.
        loginManager.loginWithFacebook(getContext(), loginService,
                new SocialLoginHelper.FacebookLoginCallback() {
                    @Override
                    public void onSuccess(AccessToken accessToken) {
                        if (loginManager.loginType == SocialLoginHelper.LoginMode.LOGIN) {
                            // The Facebook token goes in the first field and the third is empty;
                            // the Google path in onEvent fills the fields the other way round.
                            VerifySocialRequest verifySocialRequest = new VerifySocialRequest(
                                    accessToken.getToken(), "facebook", "");
                            loginService.verifySocialEmail2(verifySocialRequest,
                                    new com.app.dream11.core.app.ResponseCallback() {
                                        @Override
                                        public void onSuccess(Object result) {
                                            progressDialog.dismiss();
                                            loginType = "facebook";
                                            // Every verified path writes 2 and a new email
                                            // registration writes 1; fetchCallback treats 1 as
                                            // waiting for the link to be clicked.
                                            DeviceInfo.getInstance(getContext()).getStorage().getPreferences().putInt(
                                                    "email_status", 2);
                                            // A stored mobile_status of 1 chooses the success step
                                            // that shows the Let's Play button; any other value
                                            // chooses the plain success step.
                                            if (DeviceInfo.getInstance(getContext()).getStorage().getPreferences()
                                                    .getInt("mobile_status") == 1) {
                                                showStep(VerificationStep.EMAIL_SUCCESS_PLAY);
                                            } else {
                                                showStep(VerificationStep.EMAIL_SUCCESS);
                                            }
                                            // Tells other EventBus subscribers that the
                                            // verification state has changed.
                                            EventBus.getDefault().post(new ReferralFriendHelper());
                                        }

                                        @Override
                                        public void onError(Object error) {
                                            progressDialog.dismiss();
                                            ErrorModel errorModel = (ErrorModel) error;
                                            showErrorMessage(rootView, "",
                                                    errorModel.getError().getMsgText());
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onCancel(String message) {
                        if (loginManager.loginType != SocialLoginHelper.LoginMode.LOGIN) {
                            progressDialog.dismiss();
                            DeviceInfo.getInstance(getContext()).getStorage().getPreferences().putInt(
                                    "email_status", 2);
                            // A message of "false" ends the flow on HomeActivity with NonEligible
                            // set; any other message counts as a verified email.
                            if(message.equals("false"))
                            {
                                Intent intent = new Intent(getContext(), HomeActivity.class);
                                intent.putExtra("NonEligible",true);
                                startActivity(intent);
                                // The "finish" string event asks other subscribers to close before
                                // this activity finishes itself.
                                EventBus.getDefault().post("finish");
                                getActivity().finish();
                            }else {
                                loginType = "facebook";
                                if (DeviceInfo.getInstance(getContext()).getStorage().getPreferences()
                                        .getInt("mobile_status") == 1) {
                                    showStep(VerificationStep.EMAIL_SUCCESS_PLAY);
                                } else {

                                    showStep(VerificationStep.EMAIL_SUCCESS);
                                }
                                EventBus.getDefault().post(new ReferralFriendHelper());
                            }
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (loginManager.loginType == SocialLoginHelper.LoginMode.LOGIN) {
                            progressDialog.dismiss();
                            showErrorMessage(rootView, "Facebook Error", error);
                        } else {
                            progressDialog.dismiss();
                            showErrorMessage(rootView, "Facebook Error", error);
                        }
                    }
                });

        // googleApiClient is assigned in onCreateView, so this block runs only if a client is
        // already held at this point.
        if (googleApiClient != null) {
            googleApiClient.stopAutoManage(getActivity());
            googleApiClient.disconnect();
        }

        // In the invite-code flow, asks the invite-code screen to remove itself.
        if(isInviteCodeFlow())
        {
            EventBus.getDefault().post(ReferralInviteCodeFragment.REMOVE_SCREEN_ACTION);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_email_verify_layout, container, false);
        ButterKnife.bind(this, rootView);
        ((ReferralFriendActivity) getActivity()).setupToolbar();
        ((ReferralFriendActivity) getActivity()).setToolbarTitle("Verify Email");

        // A new Google client is built each time the view is created; onPause and onStop stop its
        // auto-manage and disconnect it.
        googleApiClient = CommonUtils.getGoogleApiClient(getContext());
        progressDialog = new LoadingDialog(getContext());
        // The dialog stays up until fetchCallback, triggered from onResume, dismisses it and picks
        // the first step.
        progressDialog.show();
        // The header amount is the email bonus.
        tvVerifyHeader.setText("REGISTER & GET ₹"+ new ReferralRepository().referralConfig.getEmailVerifyBonus()+" INSTANTLY");
        // The same email bonus is formatted into the verified message shown on the success
        // sections.
        String referrerBonus = new ReferralRepository().referralConfig.getEmailVerifyBonus()+"";
        tvEmailVerifiedMessage2.setText(getString(R.string.verified_message2, referrerBonus));

        // Every section stays hidden until fetchCallback calls showStep.
        hideAllSections();
        return rootView;
    }

    /**
     * From the resend step Facebook runs in LOGIN mode, which verifies the email of the current
     * account. From any other step it runs in REGISTER mode, so the onCancel callback in onCreate
     * handles the result.
     */
    @OnClick(R.id.fblogin)
    public void onFacebookClick() {
        if(currentStep != VerificationStep.RESEND_EMAIL) {
            loginManager.beginFacebookLogin(getActivity(), SocialLoginHelper.LoginMode.REGISTER);
        }else{
            loginManager.beginFacebookLogin(getActivity(), SocialLoginHelper.LoginMode.LOGIN);
        }
    }

    /**
     * The sign-in intent is started on the activity. This fragment handles the result as a
     * GoogleSignInResponse in onEvent, where googleFlow chooses between verify and login.
     */
    @OnClick(R.id.googlelogin)
    public void onGoogleClick() {
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
        // The same split as onFacebookClick: the resend step verifies and every other step signs
        // in.
        if(currentStep != VerificationStep.RESEND_EMAIL) {
            googleFlow = "login";
        }else{
            googleFlow = "verify";
        }
        getActivity().startActivityForResult(signInIntent, VerificationActivity.GOOGLE_SIGN_IN_REQUEST_CODE);
    }

    @OnClick(R.id.action_register_with_email_submit)
    public void onRegisterWithEmailSubmitClick() {
        CommonUtils.hideKeyboard(getContext(), rootView);
        String email = etRegisterEmail.getText().toString();
        String pass = etPassword.getText().toString();
        // The email must be non-empty and pass CommonUtils.isValidEmail, and the password must be
        // non-empty; the first name is sent without any check.
        if (!email.isEmpty() && CommonUtils.isValidEmail(email)) {
            if (pass.isEmpty()) {
                sectionPassword.setError("Password should not be empty");
            } else {
                progressDialog.show();
                // The fields are read again at call time, so the values sent are the ones on
                // screen when Submit is tapped.
                loginService.register2(etFirstName.getText().toString(),
                        etRegisterEmail.getText().toString(), etPassword.getText().toString(),
                        new com.app.dream11.core.app.ResponseCallback() {
                            @Override
                            public void onError(Object error) {
                                ErrorModel errorModel = (ErrorModel) error;
                                progressDialog.dismiss();
                                showErrorMessage(rootView, "", errorModel.getError().getMsgText());
                            }

                            @Override
                            public void onSuccess(Object result) {
                                AuthResponse response = (AuthResponse) result;
                                progressDialog.dismiss();
                                // Stored email_id feeds the VERIFY_EMAIL label, the RESEND_EMAIL
                                // prefill and the chat user profile.
                                DeviceInfo.getInstance(getContext()).getStorage().getPreferences().putString(
                                        "email_id",
                                        etRegisterEmail.getText().toString());
                                // An existing account gets status 2 and is sent home as
                                // NonEligible. A new user gets status 1 and sees the
                                // check-your-email step.
                                if (!response.getNewUser()) {
                                    DeviceInfo.getInstance(getContext()).getStorage().getPreferences().putInt(
                                            "email_status", 2);
                                    EventBus.getDefault().post(new ReferralFriendHelper());
                                    Intent intent = new Intent(getContext(), HomeActivity.class);
                                    intent.putExtra("NonEligible",true);
                                    startActivity(intent);
                                    EventBus.getDefault().post("finish");
                                    getActivity().finish();

                                } else {
                                    DeviceInfo.getInstance(getContext()).getStorage().getPreferences().putInt(
                                            "email_status", 1);
                                    showStep(VerificationStep.VERIFY_EMAIL);
                                    // loginType is set after showStep here, which is fine because
                                    // VERIFY_EMAIL does not call launchWelcome.
                                    if(isInviteCodeFlow())
                                    {
                                        loginType="email";
                                    }
                                }
                            }
                        });
            }
        } else {
            sectionEmail.setError("Invalid email address");
        }
    }

    @OnClick(R.id.tvBonusMessage)
    public void onBonusMessageClick() {
        finishWithBonus();
    }

    /**
     * If an onBoardingStore is present, reports success or failure to it based on whether the user
     * is now logged in; otherwise opens onboarding. In both cases the invite-code screen is told
     * to go and the activity finishes.
     */
    private void finishWithBonus() {
        if (DreamApplication.getServiceLocator().getAuthManager().onBoardingStore != null) {
            progressDialog.show();
            // "finish" is posted before the store is notified, so other screens receive it first.
            EventBus.getDefault().post("finish");
            if (loginService.appComponent.isLoggedIn()) {
                DreamApplication.getServiceLocator().getAuthManager().onBoardingStore.onLoginSuccess();
            } else {
                DreamApplication.getServiceLocator().getAuthManager().onBoardingStore.onLoginFailed();
            }
        } else {
            launchOnBoarding();
        }
        EventBus.getDefault().post(ReferralInviteCodeFragment.REMOVE_SCREEN_ACTION);
        getActivity().finish();
    }

    @OnClick(R.id.tvBonusMessageOnVerification)
    public void onBonusMessageVerifyClick() {
        finishWithBonus();
    }

    @OnClick(R.id.tvResendEmail)
    public void onResendEmailClick() {
        // Shows the resend form prefilled with the stored email_id and switches the social buttons
        // to LOGIN/verify mode.
        showStep(VerificationStep.RESEND_EMAIL);
    }

    @OnClick(R.id.tvRegisterEmail)
    public void onRegisterWithEmailClick() {
        showStep(VerificationStep.REGISTER);
    }

    @OnClick(R.id.btnSendLink)
    public void onSendLinkClick() {
        CommonUtils.hideKeyboard(getContext(), rootView);
        String email = etResendEmail.getText().toString();
        if (!email.isEmpty() && CommonUtils.isValidEmail(email)) {
            // The button stays disabled while the request runs and is re-enabled on both outcomes,
            // so one tap sends one request.
            btnSendLink.setEnabled(false);
            AlternateEmailRequest alternateEmailRequest = new AlternateEmailRequest(email);
            com.app.dream11.core.app.ResponseCallback callback =
                    new com.app.dream11.core.app.ResponseCallback() {
                        @Override
                        public void onError(Object error) {
                            ErrorModel errorModel = (ErrorModel) error;
                            btnSendLink.setEnabled(true);
                            showErrorMessage(rootView, "", errorModel.getError().getMsgText());
                        }

                        @Override
                        public void onSuccess(Object result) {
                            btnSendLink.setEnabled(true);
                            // The new address replaces email_id, so the VERIFY_EMAIL step that
                            // follows shows the address the link was sent to.
                            DeviceInfo.getInstance(getContext()).getStorage().getPreferences().putString(
                                    "email_id",
                                    etResendEmail.getText().toString());
                            showStep(VerificationStep.VERIFY_EMAIL);
                        }
                    };
            AuthManager authManager = loginService.appComponent;
            // The response goes through RetryCallback and UpdateAlternateEmailCallback before it
            // reaches callback.
            authManager.serviceFactory.getApi().updateAlternateEmail(alternateEmailRequest)
                    .enqueue(new RetryCallback(new UpdateAlternateEmailCallback(authManager, callback)));
        } else {
            sectionResendEmail.setError("Invalid email address");
        }

    }

    /**
     * Fills the Hotline user from stored preferences (email, user id as a string, team name)
     * before opening the conversation list.
     */
    @OnClick(R.id.tvChatWithUs)
    public void onChatWithUsClick() {
        HotlineUser hotlineUser = Hotline.getInstance(getContext()).getUser();
        hotlineUser.setEmail(DreamApplication.getPreferences().getString("email_id"));
        hotlineUser.setExternalId(String.valueOf(DreamApplication.getPreferences().getInt("user_id")));
        Hotline.getInstance(getContext()).updateUser(hotlineUser);
        Map<String, String> userProperties = new HashMap<String, String>();
        userProperties.put("Nation", "INDIA");
        userProperties.put("teamname", DreamApplication.getPreferences().getString("team_name"));
        userProperties.put("from", "Contact Us");
        Hotline.getInstance(getContext()).updateUserProperties(userProperties);
        Hotline.showConversations(getContext());
    }

    /**
     * Unlike finishWithBonus, this always reports login success to onBoardingStore, does not check
     * isLoggedIn and does not post REMOVE_SCREEN_ACTION.
     */
    @OnClick(R.id.btnLetsPlay)
    public void onLetsPlayClick() {
        EventBus.getDefault().post("finish");
        if (DreamApplication.getServiceLocator().getAuthManager().onBoardingStore != null) {
            progressDialog.show();
            DreamApplication.getServiceLocator().getAuthManager().onBoardingStore.onLoginSuccess();
        } else {
            launchOnBoarding();
        }
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        // Dismissing here keeps the dialog window from outliving the fragment; the null check
        // covers a fragment destroyed before onCreateView ran.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * In the verify branch, nothing happens unless both the sign-in result and its account are
     * non-null; no error is shown in that case.
     */
    public void onEvent(GoogleSignInResponse googleSignInResponse) {
        if ("verify".equals(googleFlow))
        {
            if (googleSignInResponse.getGoogleSignInResult() != null && googleSignInResponse.getGoogleSignInResult().getSignInAccount() != null) {
                // The Google ID token goes in the third field, with the first field empty.
                VerifySocialRequest verifySocialRequest = new VerifySocialRequest("", "google", googleSignInResponse.getGoogleSignInResult().getSignInAccount().getIdToken());
                loginService.verifySocialEmail2(verifySocialRequest,
                        new com.app.dream11.core.app.ResponseCallback() {
                            @Override
                            public void onSuccess(Object result) {
                                DeviceInfo.getInstance(getContext()).getStorage().getPreferences().putInt(
                                        "email_status", 2);
                                loginType = "gmail";
                                if (DeviceInfo.getInstance(getContext()).getStorage().getPreferences()
                                        .getInt("mobile_status") == 1) {
                                    showStep(VerificationStep.EMAIL_SUCCESS_PLAY);
                                } else {
                                    showStep(VerificationStep.EMAIL_SUCCESS);
                                }
                                EventBus.getDefault().post(new ReferralFriendHelper());
                            }

                            @Override
                            public void onError(Object error) {
                                ErrorModel errorModel = (ErrorModel) error;
                                showErrorMessage(rootView, "", errorModel.getError().getMsgText());

                            }
                        });
            }
        }else{
        // In the login branch, a message of "false" sends the user home as NonEligible; any other
        // message is treated as a verified email, as in the Facebook register path.
        loginManager.handleGoogleSignIn(loginService, googleSignInResponse.getGoogleSignInResult(),
                new SocialLoginHelper.GoogleLoginCallback() {
                    @Override
                    public void onSuccess(String message) {
                        if(message.equals("false"))
                        {
                            Intent intent = new Intent(getContext(), HomeActivity.class);
                            intent.putExtra("NonEligible",true);
                            startActivity(intent);
                            EventBus.getDefault().post("finish");
                            getActivity().finish();
                        }else{
                        loginType = "gmail";
                        DeviceInfo.getInstance(getContext()).getStorage().getPreferences().putInt(
                                "email_status", 2);
                        if (DeviceInfo.getInstance(getContext()).getStorage().getPreferences()
                                .getInt("mobile_status") == 1) {
                            showStep(VerificationStep.EMAIL_SUCCESS_PLAY);
                        } else {
                            showStep(VerificationStep.EMAIL_SUCCESS);
                        }
                        EventBus.getDefault().post(new ReferralFriendHelper());
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        showErrorMessage(rootView, "", errorMessage);
                    }
                });
        }
    }

    /**
     * Shows the dialog and fetches server state again; fetchCallback dismisses the dialog and
     * redraws.
     */
    public void onEvent(ReferralFriendEmptyHolder holder) {
        progressDialog.show();
        fetchVerificationStatus();
    }

    @Override
    public void onStart() {
        // The isRegistered check avoids registering twice if onStart runs again before onStop has
        // unregistered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        VerificationManager.getInstance().addListener(fetchCallback);
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Any exception is printed and ignored; because the calls share one try block, a failure
        // skips the calls after it.
        try
        {
            VerificationManager.getInstance().removeListener(fetchCallback);
            EventBus.getDefault().unregister(this);
            googleApiClient.stopAutoManage(getActivity());
            googleApiClient.disconnect();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        // Every resume fetches server state, so the step matches whatever changed while the screen
        // was away.
        fetchVerificationStatus();
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs on every pause; onStop repeats these calls inside its try block.
        googleApiClient.stopAutoManage(getActivity());
        googleApiClient.disconnect();
    }

    /**
     * For example, showStep(RESEND_EMAIL) hides all sections, sets currentStep to 4, shows
     * socialLoginUI and resendEmail, and prefills etResendEmail with email_id. In the invite-code
     * flow, both success steps then call launchWelcome, which replaces this fragment.
     */
    protected final void showStep(int step) {
        hideAllSections();

        // Set before the switch so that a later showStep(currentStep) in fetchCallback redraws the
        // same step.
        currentStep = step;

        switch (currentStep) {
            case VerificationStep.SOCIAL_LOGIN:
                socialLoginUI.setVisibility(View.VISIBLE);
                tvVerifyHeader.setVisibility(View.VISIBLE);
                tvRegisterEmail.setVisibility(View.VISIBLE);
                if(isInviteCodeFlow())
                {
                    tvVerifyHeader.setVisibility(View.GONE);
                    inviteCodeLayout.setVisibility(View.VISIBLE);
                    // Sum of the three bonus amounts; e.g. emailVerify 50, mobileVerify 25 and
                    // registration 25 give "Now register to get ₹100".
                    int totalRegistration = new ReferralRepository().getTotalVerificationBonus();
                    inviteMessage.setText("Now register to get ₹"+totalRegistration);
                }
                break;

            case VerificationStep.REGISTER:
                socialLoginUI.setVisibility(View.VISIBLE);
                registerSection.setVisibility(View.VISIBLE);
                break;

            case VerificationStep.VERIFY_EMAIL:
                tvVerifyEmail.setText(
                        DeviceInfo.getInstance(getContext()).getStorage().getPreferences().getString("email_id"));
                verifyLayout.setVisibility(View.VISIBLE);
                break;

            case VerificationStep.RESEND_EMAIL:
                socialLoginUI.setVisibility(View.VISIBLE);
                resendEmail.setVisibility(View.VISIBLE);
                etResendEmail.setText(
                        DeviceInfo.getInstance(getContext()).getStorage().getPreferences().getString("email_id"));
                break;

            case VerificationStep.EMAIL_SUCCESS:
                btnLetsPlay.setVisibility(View.GONE);
                emailSuccess.setVisibility(View.VISIBLE);
                if(isInviteCodeFlow())
                {
                    launchWelcome();
                }
                break;

            case VerificationStep.EMAIL_SUCCESS_PLAY:
                btnLetsPlay.setVisibility(View.VISIBLE);
                emailSuccess.setVisibility(View.VISIBLE);
                if(isInviteCodeFlow())
                {
                    launchWelcome();
                }
                break;
            default:
                break;
        }
        // These two are hidden after every step, and hideAllSections does not include them.
        tvBonusMessage.setVisibility(View.GONE);
        tvLoginLink.setVisibility(View.GONE);
    }

    @OnClick(R.id.tvLoginLink)
    public void onLoginClick() {
        Intent intent = new Intent(getContext(), LoginSelectionActivity.class);
        intent.putExtra(LoginSelectionActivity.destKey, LoginSelectionActivity.loginDestKey);
        startActivity(intent);
        EventBus.getDefault().post(ReferralInviteCodeFragment.REMOVE_SCREEN_ACTION);
        getActivity().finish();
    }

    /**
     * btnLetsPlay and the bonus and login links are not reset here; showStep handles them itself.
     */
    private void hideAllSections() {
        emailSuccess.setVisibility(View.GONE);
        registerSection.setVisibility(View.GONE);
        verifyLayout.setVisibility(View.GONE);
        resendEmail.setVisibility(View.GONE);
        socialLoginUI.setVisibility(View.GONE);
        tvVerifyHeader.setVisibility(View.GONE);
        tvRegisterEmail.setVisibility(View.GONE);
        inviteCodeLayout.setVisibility(View.GONE);
    }

    /**
     * On the verify and success steps, back ends the flow through finishWithBonus and counts as
     * consumed; on other steps BaseFragment decides.
     */
    @Override
    public final boolean handleBackPress() {
        boolean isConsumed = true;
        if ((currentStep == VerificationStep.VERIFY_EMAIL)
                || (currentStep == VerificationStep.EMAIL_SUCCESS)
                || (currentStep == VerificationStep.EMAIL_SUCCESS_PLAY)) {
            finishWithBonus();
        } else {
            isConsumed = super.handleBackPress();
        }
        return isConsumed;
    }

    private void launchOnBoarding() {
        // Skipped when the fragment is no longer attached, so no activity is started from a
        // detached fragment.
        if (!isDetachedFromActivity()) {
            Intent intent = new Intent(getActivity(), OnBoardingActivity.class);
            intent.putExtra("isOnBoarding", true);
            startActivity(intent);
        }
    }

    /**
     * Logs the onboarding launch with the loginType, then pops every back-stack entry one at a
     * time before WelcomeFragment replaces the navigator's container.
     */
    private void launchWelcome() {
        if (!isDetachedFromActivity()) {
            NewEvents events = new NewEvents("Raf Onboarding Launch").addProperty("rafOnbSource", "ShortCode")
                    .addProperty("loginType",loginType);
            Analytics.trackEvent(getContext(),events);

            ReferralFriendActivity activity = (ReferralFriendActivity) getActivity();
            FragmentNavigator navigator = activity.getNavigator();
            WelcomeFragment quickReferralFragment = new WelcomeFragment();
            // Clear the back stack before showing the welcome screen
            while (navigator.fragmentManager.getBackStackEntryCount() > 0) {
                navigator.fragmentManager.popBackStackImmediate();
            }
            navigator.replaceFragmentAnimated(navigator.containerId, quickReferralFragment,
                    "WelcomeFragment");
        }
    }

    public final boolean isInviteCodeFlow()
    {
        // The comparison ignores case and returns false for a null srcFragment, so a missing
        // argument means the normal flow.
        if(srcFragment != null && srcFragment.equalsIgnoreCase("inviteCodeFragment"))
            return true;
        return  false;
    }

    /**
     * Plain int constants stand in for steps; values() returns a clone, so callers cannot change
     * stepIds, which lists the same six numbers.
     */
    static final class VerificationStep {
        public static final int SOCIAL_LOGIN = 1;
        public static final int REGISTER = 2;
        public static final int VERIFY_EMAIL = 3;
        public static final int RESEND_EMAIL = 4;
        public static final int EMAIL_SUCCESS = 5;
        public static final int EMAIL_SUCCESS_PLAY = 6;
        private static final int[] stepIds = {0x00000001, 0x00000002, 0x00000003, 0x00000004,
                0x00000005, 0x00000006};

        public static int[] values() {
            return stepIds.clone();
        }

        protected VerificationStep() {
        }
    }

    /**
     * One instance is shared as a VerificationManager listener and as the callback of every
     * fetchVerificationStatus call; only onSuccess and onError act.
     */
    ResponseCallback fetchCallback = new ResponseCallback() {
        @Override
        public void onStart() {

        }

        @Override
        public void onProgress(int progress) {

        }

        @Override
        public void onSuccess(final Object object) {
            // The result is handled on the UI thread because the views and dialog are touched
            // there; it is skipped once the fragment has detached.
            if (!isDetachedFromActivity()) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        FetchVerificationResponse response = (FetchVerificationResponse) object;
                        // The flags are strings, with "0" meaning not verified. Mobile "1" and
                        // email "1" give EMAIL_SUCCESS_PLAY; mobile "0" and email "1" give
                        // EMAIL_SUCCESS; email "0" falls to the stored email_status.
                        if (!response.getIsMobileVerified().equals("0") && !response
                                .getIsCommEmailVerified().equals("0")) {
                            DeviceInfo.getInstance(getContext()).getStorage().getPreferences().putInt(
                                    "email_status", 2);
                            showStep(VerificationStep.EMAIL_SUCCESS_PLAY);
                        } else if (!response.getIsCommEmailVerified().equals("0")) {
                            DeviceInfo.getInstance(getContext()).getStorage().getPreferences().putInt(
                                    "email_status", 2);
                            showStep(VerificationStep.EMAIL_SUCCESS);
                        } else {
                            if (DeviceInfo.getInstance(getContext()).getStorage().getPreferences()
                                    .getInt("email_status") == 1) {
                                // With status 1 the user is waiting for the link, but an open
                                // resend form is left as it is so the text being edited is kept.
                                if (currentStep != VerificationStep.RESEND_EMAIL) {
                                    showStep(VerificationStep.VERIFY_EMAIL);
                                }
                            } else {
                                // Redraws the current step, which is SOCIAL_LOGIN on first load,
                                // so the screen is not left blank.
                                showStep(currentStep);
                            }
                        }
                    }
                });
            }
        }

        @Override
        public void onError(ErrorModel error) {
            // On failure the dialog is dismissed and the current step is redrawn, so the sections
            // hidden in onCreateView become visible again.
            if (isAdded()) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        showStep(currentStep);
                    }
                });
            }
        }

        @Override
        public void onFinish() {

        }
    };

    private void fetchVerificationStatus() {
        // The stored user_id is sent to the service, and the result reaches fetchCallback.
        int userId = DeviceInfo.getInstance(getActivity()).getStorage().getPreferences().getInt(
                "user_id");
        verificationService.fetchVerificationDetailsIfValid(userId, fetchCallback);
    }
}
