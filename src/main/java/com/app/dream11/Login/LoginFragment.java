/*
 * Runs the email login screen and its social sign-in buttons. login checks the email format and a
 * non-empty password before sending UserCredentials through LoginManager. loginCallback then
 * closes the loader and either goes home or shows the server's error. Register replaces the screen
 * with RegisterFragment, while forgot-password is only posted as the string event "forgotPwdEvent"
 * on EventBus. Facebook and Google sign-in go through SocialLoginHelper, and the Google result
 * arrives as a GoogleSignInResult event while the fragment is registered, from onStart to
 * onDestroy.
 */
package com.app.dream11.Login;

import android.app.Activity;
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

import com.app.dream11.Dream11.BaseFragment;
import com.app.dream11.Model.AuthResponse;
import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.UserCredentials;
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

public class LoginFragment extends BaseFragment {
  @BindView(R.id.input_login_with_email_email)
  CustomEditTextView inputEmail;

  @BindView(R.id.input_login_with_email_password)
  CustomEditTextView inputPassword;

  @BindView(R.id.register)
  CustomTextView register;

  @BindView(R.id.section_login_with_email_email)
  TextInputLayout sectionEmail;

  @BindView(R.id.section_login_with_email_password)
  TextInputLayout sectionPassword;

  @BindView(R.id.forgot_pwd)
  View forgotPassword;

  private LoadingDialog loader;

  private LoginManager authManager;

  SocialLoginHelper socialLoginManager;

  /**
   * Captured in onCreateView so the login and social callbacks can navigate home with it.
   */
  Activity activity;

  View rootView;

  GoogleApiClient googleApiClient;

  /**
   * Created when the fragment is constructed, but its handlers only use loader, rootView and
   * activity, which onCreateView sets before any login can start.
   */
  private ResponseCallback<AuthResponse, ErrorModel> loginCallback = new ResponseCallback<AuthResponse, ErrorModel>() {
    @Override
    public void onError(ErrorModel errorModel) {
      loader.dismiss();
      // The server error goes to section_auth_email_register, looked up in the root view, not to
      // the field-level sectionEmail.
      showErrorMessage(rootView.findViewById(R.id.section_auth_email_register), "", errorModel.getError().getMsgText());
    }

    @Override
    public void onSuccess(AuthResponse authResponse) {
      loader.dismiss();
      CommonUtils.navigateToHome(activity);
    }

  };

  @Override
  @Nullable
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.layout_login_with_email, container, false);
    ButterKnife.bind(this, rootView);
    setToolbarTitle(getString(R.string.login));
    loader = new LoadingDialog(getContext());
    authManager = new LoginManager();
    String textValue = getContext().getResources().getString(R.string.new_account);
    // Colors the word Register inside the new_account text in flat blue.
    CommonUtils.highlightText(register, textValue, "Register", getResources().getColor(R.color.flat_blue));
    // Typing in either field clears only that field's error.
    this.inputPassword.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        LoginFragment.this.sectionPassword.setError((CharSequence)null);
        LoginFragment.this.sectionPassword.setErrorEnabled(false);
      }
    });

    this.inputEmail.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        LoginFragment.this.sectionEmail.setError((CharSequence)null);
        LoginFragment.this.sectionEmail.setErrorEnabled(false);
      }
    });
    activity = getActivity();
    socialLoginManager = new SocialLoginHelper();
    googleApiClient = CommonUtils.getGoogleApiClient(getActivity());
    socialLoginManager.loginWithFacebook(getContext(), authManager, new SocialLoginHelper.FacebookLoginCallback() {
      @Override
      public void onSuccess(AccessToken accessToken) {

      }

      @Override
      public void onError(String error) {
        View sectionEmail = rootView.findViewById(R.id.section_auth_email_register);
        showErrorMessage(sectionEmail, "", error);
      }

      @Override
      public void onCancel(String error) {
        // Cancelling Facebook login also goes to the home screen, the same as a Google success.
        CommonUtils.navigateToHome(activity);
      }
    });
    return rootView;
  }

  @OnClick(R.id.register)
  public void register(View view) {
    // Shows a new RegisterFragment in fragment_place under registerTag.
    FragmentNavigator navigator = new FragmentNavigator(getFragmentManager(), R.id.fragment_place);
    navigator.showFragment(new RegisterFragment(), LoginSelectionActivity.registerTag);
  }

  @OnClick(R.id.action_register_with_email_submit)
  public void login(View view) {
    if (this.inputEmail != null || this.inputPassword != null) {
      String email = this.inputEmail.getText().toString();
      String password = this.inputPassword.getText().toString();
      // The email is checked first. For example, an empty email with an empty password shows only
      // the email error.
      if (!email.isEmpty() && CommonUtils.isValidEmail(email)) {
        if ((password).isEmpty()) {
          this.sectionPassword.setError("Password should not be empty");
        } else {
          // loginCallback dismisses the loader on both success and error.
          loader.show();
          UserCredentials credentials = new UserCredentials(email, password);
          this.authManager.login(credentials, this.loginCallback);
        }
      } else {
        this.sectionEmail.setError("Invalid email address");
      }
    }
  }

  @OnClick(R.id.forgot_pwd)
  public void onForgotPwdClick() {
    // Posts the plain String "forgotPwdEvent" on EventBus instead of switching fragments here.
    EventBus.getDefault().post("forgotPwdEvent");
  }

  @Override
  public void onStop() {
    super.onStop();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Tags the screen as Login in Appsee each time it resumes.
    Appsee.startScreen("Login");
    setCurrentFragment(this);
  }

  @OnClick(R.id.fblogin)
  public void onFbClick() {
    // Uses REGISTER mode; the outcome arrives through the Facebook handlers registered in
    // onCreateView.
    socialLoginManager.beginFacebookLogin(getActivity(), SocialLoginHelper.LoginMode.REGISTER);
  }

  @OnClick(R.id.googlelogin)
  public void onGoogleClick() {
    Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
    // Started from the host activity; the outcome is handled by onEvent below once a
    // GoogleSignInResult is posted.
    getActivity().startActivityForResult(signInIntent, VerificationActivity.GOOGLE_SIGN_IN_REQUEST_CODE);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // All three teardown calls share one try, so an exception from one skips the calls after it,
    // and the exception is only logged.
    try {
      EventBus.getDefault().unregister(this);
      googleApiClient.stopAutoManage(getActivity());
      googleApiClient.disconnect();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * EventBus calls this, by its onEvent name, for each GoogleSignInResult posted while the
   * fragment is registered; success goes straight home.
   */
  public void onEvent(GoogleSignInResult googleSignInResult) {
    socialLoginManager.handleGoogleSignIn(authManager, googleSignInResult, new SocialLoginHelper.GoogleLoginCallback() {
      @Override
      public void onSuccess(String userName) {
        CommonUtils.navigateToHome(activity);
      }

      @Override
      public void onFailure(String message) {
        View sectionEmail = rootView.findViewById(R.id.section_auth_email_register);
        showErrorMessage(sectionEmail, "", message);
      }
    });
  }

  @Override
  public void onStart() {
    // EventBus rejects registering the same subscriber twice, so a repeat onStart before onDestroy
    // must skip register.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    super.onStart();
  }

}
