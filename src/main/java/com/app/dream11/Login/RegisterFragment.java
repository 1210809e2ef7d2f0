/*
 * Shows the email registration form with Facebook and Google sign-up options, and turns a valid
 * submission into a register2 call on its LoginManager. Each field's watcher clears that field's
 * error on edit, and submit validates the name, email and password in order, stopping at the first
 * failure. Facebook outcomes arrive through the SocialLoginHelper callback wired in onCreateView.
 * Google results come back as a GoogleSignInResult posted on the EventBus, which the fragment
 * receives only between onStart and onStop. Email and Google successes both end in
 * CommonUtils.navigateAfterLogin, with the new-user flag passed as a string.
 */
package com.app.dream11.Login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.dream11.Dream11.Analytics;
import com.app.dream11.Dream11.BaseFragment;
import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.Dream11.SessionManager;
import com.app.dream11.Model.AuthResponse;
import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.NewEvents;
import com.app.dream11.R;
import com.app.dream11.UI.CustomEditTextView;
import com.app.dream11.UI.CustomTextView;
import com.app.dream11.UI.LoadingDialog;
import com.app.dream11.Utils.CommonUtils;
import com.app.dream11.Verification.VerificationActivity;
import com.app.dream11.core.app.ResponseCallback;
import com.app.dream11.core.ui.FragmentNavigator;
import com.appsee.Appsee;
import com.facebook.AccessToken;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;

import de.greenrobot.event.EventBus;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterFragment extends BaseFragment {
    /**
     * Inflated layout, kept so that callbacks can find the register section for error messages.
     */
    View rootView;
    @BindView(R.id.input_register_with_email_first_name) CustomEditTextView inputRegName;
    @BindView(R.id.input_register_with_email_password) CustomEditTextView inputRegPassword;
    @BindView(R.id.input_register_with_email_email) CustomEditTextView inputRegEmail;

    @BindView(R.id.section_register_with_email_first_name) TextInputLayout sectionRegName;
    @BindView(R.id.section_register_with_email_password) TextInputLayout sectionRegPassword;
    @BindView(R.id.section_register_with_email_email) TextInputLayout sectionRegEmail;
    @BindView(R.id.invite_by_friend) CustomTextView inviteByFriend;
    @BindView(R.id.term_cond_view) View termConditionView;
    @BindView(R.id.login) CustomTextView login;
    /**
     * Shown before register2 is called and dismissed by registerCallback on either outcome.
     */
    private LoadingDialog loadingDialog;
    /**
     * Created in onCreateView; disconnected in onPause and again in onDestroy.
     */
    GoogleApiClient googleApiClient;
    SocialLoginHelper socialLoginHelper;
    /**
     * Request gateway for email registration and for both social flows.
     */
    LoginManager registerRepository;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_register_with_email, container, false);
        ButterKnife.bind(this,rootView);
        setToolbarTitle("Register & Play");//flow_title
        String exitText= getContext().getResources().getString(R.string.account_exit);
        // Colours the "Log In" part of the account-exists text blue; taps on the whole view go to
        // login().
        CommonUtils.highlightText(login, exitText,"Log In",getResources().getColor(R.color.flat_blue));
        loadingDialog = new LoadingDialog(getContext());
        registerRepository=new LoginManager();
        // After any edit, each watcher clears its own field's error, so a rejected field turns
        // clean as soon as the user types.
        inputRegName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Disabling the error also removes the space TextInputLayout reserves for the
                // error text.
                sectionRegName.setError(null);
                sectionRegName.setErrorEnabled(false);

            }
        });
        inputRegEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                sectionRegEmail.setError(null);
                sectionRegEmail.setErrorEnabled(false);

            }
        });
        inputRegPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                sectionRegPassword.setError(null);
                sectionRegPassword.setErrorEnabled(false);

            }
        });
        socialLoginHelper = new SocialLoginHelper();
        googleApiClient = CommonUtils.getGoogleApiClient(getActivity());
        // The Facebook handler is set up once, at view creation; onFbClick only starts the flow,
        // and its outcomes are delivered to this callback.
        socialLoginHelper.loginWithFacebook(getContext(), registerRepository, new SocialLoginHelper.FacebookLoginCallback() {
            @Override
            public void onSuccess(AccessToken accessToken) {
            }
            @Override
            public void onCancel(String isNewUser) {
                // A cancelled Facebook flow still navigates onward, using the string the helper
                // passes back.
                CommonUtils.navigateAfterLogin(getActivity(), isNewUser);
            }

            @Override
            public void onError(String msg) {
                View parent = rootView.findViewById(R.id.section_auth_email_register);
                showErrorMessage(parent, "", msg);

            }
        });
        // The invite link is hidden in the free version and during onboarding, and shown
        // otherwise.
        if(CommonUtils.isFreeVersion()) inviteByFriend.setVisibility(View.GONE);
        else if(SessionManager.isOnboardingFlow()){
            inviteByFriend.setVisibility(View.GONE);
        }else
            inviteByFriend.setVisibility(View.VISIBLE);
        return rootView;
    }

    //region Listeners
    @OnClick(R.id.action_register_with_email_submit)
    void onActionRegisterSubmit(View view){
        // a password made of letters only is rejected
        Pattern p = Pattern.compile("^[A-Za-z]+$");
        // The pattern is anchored and needs one or more letters, so "secret" matches and is
        // rejected, while "secret1" or "12345" do not match and pass. An empty password is caught
        // earlier by the isEmpty check.
        Matcher m = p.matcher(inputRegPassword.getText().toString());

        if (inputRegName == null && inputRegEmail == null && inputRegPassword == null)
            return;

        String name = inputRegName.getText().toString().trim();
        String email = inputRegEmail.getText().toString();
        String password = inputRegPassword.getText().toString();

        // Checks run in this order: empty name, special characters in the name, email, empty
        // password, letters-only password. Only the first failure sets an error, and the other
        // fields keep their current state.
        if(name.isEmpty()) {
            sectionRegName.setError("Invalid Name");
        }else {
            if(CommonUtils.containsSpecialChars(name)) {
                sectionRegName.setError(getString(R.string.name_char_error));
            } else {
                if (!email.isEmpty() && CommonUtils.isValidEmail(email)) {
                    if(password.isEmpty()) {
                        sectionRegPassword.setError("Password should not be empty");
                    } else {
                        if(m.find()){
                            sectionRegPassword.setError(getString(R.string.passError));
                        } else {
                            // The dialog stays up until registerCallback dismisses it.
                            loadingDialog.show();
                            // Clears the invite code stored under "ref_invite_code" in the app
                            // preferences before sending.
                            DreamApplication.getPreferences().putString("ref_invite_code", "");
                            registerRepository.register2(name, email, password, registerCallback);
                        }
                    }

                } else
                    sectionRegEmail.setError("Invalid email address");

            }
        }

    }
    @OnClick(R.id.term_cond_view)
    void onTermConditionClick(View view){
        // Posts the string "termsTag" on the EventBus instead of navigating directly.
        EventBus.getDefault().post("termsTag");
    }
    @OnClick(R.id.invite_by_friend)
    void onInviteByFriendClick(View view){
        // Logs the click with the RAF onboarding flag before posting "open_invite_code" on the
        // EventBus.
        NewEvents events = new NewEvents("Raf Inv By Friend Clicked")
                .addProperty("onboardingFlag",SessionManager.isRafOnboarding());
        Analytics.trackEvent(getContext(),events);
        EventBus.getDefault().post("open_invite_code");
    }
    //endregion

    //region Lifecycle
    @Override
    public void onStart() {
        // The guard avoids a second registration, which this EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        /* Appsee Integration */
        Appsee.startScreen("Register");

        setCurrentFragment(this);
    }

  @OnClick(R.id.fblogin)
  public void onFbClick ()
 {
   // Starts the Facebook flow in register mode; the outcome arrives in the callback set in
   // onCreateView.
   socialLoginHelper.beginFacebookLogin(getActivity(), SocialLoginHelper.LoginMode.REGISTER);
 }

 @OnClick(R.id.googlelogin)
 public void onGoogleClick()
 {
     // The activity receives the sign-in result under VerificationActivity's request code; this
     // fragment handles sign-in results in onEvent(GoogleSignInResult).
     Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
     getActivity().startActivityForResult(signInIntent, VerificationActivity.GOOGLE_SIGN_IN_REQUEST_CODE);
 }

 @Override
    public void onDestroy() {
        super.onDestroy();
        // Any exception from these teardown calls is printed and swallowed, so onDestroy always
        // completes.
        try {
            EventBus.getDefault().unregister(this);
            googleApiClient.stopAutoManage(getActivity());
            googleApiClient.disconnect();
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        googleApiClient.stopAutoManage(getActivity());
        googleApiClient.disconnect();
    }
    //endregion

    public void onEvent(GoogleSignInResult googleSignInResult){
        // EventBus delivers GoogleSignInResult events here by method name while the fragment is
        // registered; the helper verifies them through registerRepository.
        socialLoginHelper.handleGoogleSignIn(registerRepository, googleSignInResult, new SocialLoginHelper.GoogleLoginCallback() {
            @Override
            public void onSuccess(String isNewUser) {
                // isAdded skips the UI work if the fragment was detached while the request ran,
                // since getActivity would then return null.
                if(isAdded()) {
                    CommonUtils.navigateAfterLogin(getActivity(), isNewUser);
                }
            }

            @Override
            public void onFailure(String message) {
                if(isAdded()) {
                    View parent = rootView.findViewById(R.id.section_auth_email_register);
                    showErrorMessage(parent, "", message);
                }
            }
        });

    }
    @OnClick(R.id.login)
    public void login(View view){
        // Replaces the content of fragment_place with a LoginFragment tagged
        // LoginSelectionActivity.loginTag.
        FragmentNavigator navigator = new FragmentNavigator(getFragmentManager(), R.id.fragment_place);
        navigator.showFragment(new LoginFragment(), LoginSelectionActivity.loginTag);
    }

  //region Network Callbacks
  private ResponseCallback<AuthResponse, ErrorModel> registerCallback = new ResponseCallback<AuthResponse, ErrorModel>() {

    @Override
    public void onError(ErrorModel error)
 {
  // On both paths the dialog is dismissed before anything else.
  loadingDialog.dismiss();
  View parent = rootView.findViewById(R.id.section_auth_email_register);
  showErrorMessage(parent, "", error.getError().getMsgText());
 }

  @Override
  public void onSuccess(AuthResponse response) {
   loadingDialog.dismiss();
   // The boolean new-user flag is passed on as "true" or "false", the string form
   // navigateAfterLogin takes.
   boolean isNewUser = response.getNewUser();
   String isNewuser = String.valueOf(isNewUser);
   CommonUtils.navigateAfterLogin(getActivity(),isNewuser);
  }
 };
 //endregion
}
