/*
 * Binds LoginFragment's fields and click handlers to its layout and releases them in unbind. The
 * register and forgot_pwd views are stored on fields and also receive clicks. The submit, Facebook
 * and Google views only get listeners, so the fragment never holds them. Each listener is
 * debounced and forwards to the matching fragment method, passing the clicked view to register and
 * login.
 */
package com.app.dream11.Login;

import android.support.annotation.CallSuper;
import android.support.design.widget.TextInputLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.dream11.R;
import com.app.dream11.UI.CustomEditTextView;
import com.app.dream11.UI.CustomTextView;

public class LoginFragment_ViewBinding<T extends LoginFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind, and used to detect bindings that are already cleared.
   */
  protected T target;

  private View viewRegister;

  private View viewForgotPassword;

  private View viewLogin;

  private View viewFbLogin;

  private View viewGoogleLogin;

  public LoginFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string goes into ButterKnife's exception if the id is missing, naming both
    // the field and the method that need it.
    view = Utils.findRequiredView(source, R.id.register, "field 'register' and method 'register'");
    target.register = Utils.castView(view, R.id.register, "field 'register'", CustomTextView.class);
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register(p0);
      }
    });
    target.inputEmail = Utils.findRequiredViewAsType(source, R.id.input_login_with_email_email, "field 'inputEmail'", CustomEditTextView.class);
    target.inputPassword = Utils.findRequiredViewAsType(source, R.id.input_login_with_email_password, "field 'inputPassword'", CustomEditTextView.class);
    target.sectionEmail = Utils.findRequiredViewAsType(source, R.id.section_login_with_email_email, "field 'sectionEmail'", TextInputLayout.class);
    target.sectionPassword = Utils.findRequiredViewAsType(source, R.id.section_login_with_email_password, "field 'sectionPassword'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.forgot_pwd, "field 'forgotPassword' and method 'onForgotPwdClick'");
    target.forgotPassword = view;
    viewForgotPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotPwdClick();
      }
    });
    // Only a method is bound to action_register_with_email_submit, so the description names login
    // alone.
    view = Utils.findRequiredView(source, R.id.action_register_with_email_submit, "method 'login'");
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fblogin, "method 'onFbClick'");
    viewFbLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFbClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.googlelogin, "method 'onGoogleClick'");
    viewGoogleLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoogleClick();
      }
    });
  }

  /**
   * Throws on a second call. Otherwise it nulls the six fragment fields and then removes all five
   * listeners, so a late click cannot reach the cleared fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.register = null;
    target.inputEmail = null;
    target.inputPassword = null;
    target.sectionEmail = null;
    target.sectionPassword = null;
    target.forgotPassword = null;

    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewForgotPassword.setOnClickListener(null);
    viewForgotPassword = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewFbLogin.setOnClickListener(null);
    viewFbLogin = null;
    viewGoogleLogin.setOnClickListener(null);
    viewGoogleLogin = null;

    this.target = null;
  }
}
