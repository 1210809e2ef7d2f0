/*
 * Connects ForgotPasswordFragment's annotated fields and click handlers to the inflated layout,
 * and undoes that in unbind. The constructor looks up each view by id and casts it to the field
 * type. For the four clickable views it also keeps a private reference and attaches a debouncing
 * listener that forwards to the fragment's method. unbind clears the fragment's fields and
 * detaches those listeners. It can run only once, because a second call finds target null and
 * throws.
 */
package com.app.dream11.Login;

import android.support.annotation.CallSuper;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.dream11.R;
import com.app.dream11.UI.CustomEditTextView;

public class ForgotPasswordFragment_ViewBinding<T extends ForgotPasswordFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind, and used to detect bindings that are already cleared.
   */
  protected T target;

  /**
   * The click-bound views are kept here so that unbind can remove their listeners after the
   * fragment's fields are nulled.
   */
  private View viewResetPwd;

  private View viewFbLogin;

  private View viewGoogleLogin;

  private View viewResendPwdAnyway;

  /**
   * ButterKnife.bind(this, rootView) in the fragment creates this object with the fragment and its
   * root view.
   */
  public ForgotPasswordFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.sectionEmail = Utils.findRequiredViewAsType(source, R.id.section_forgot_pwd_email, "field 'sectionEmail'", TextInputLayout.class);
    target.forgotPwdEmail = Utils.findRequiredViewAsType(source, R.id.input_forgot_pwd_email, "field 'forgotPwdEmail'", CustomEditTextView.class);
    // The description string goes into the exception ButterKnife throws when the id is missing
    // from the layout, naming both the field and the handler that need it.
    view = Utils.findRequiredView(source, R.id.button_reset_pwd, "field 'resetPwdButton' and method 'onResetClick'");
    target.resetPwdButton = Utils.castView(view, R.id.button_reset_pwd, "field 'resetPwdButton'", Button.class);
    viewResetPwd = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // quick double tap sends a single reset request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fbLogin, "field 'fbLogin' and method 'onFbLogin'");
    target.fbLogin = view;
    viewFbLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFbLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.googleLogin, "field 'googleLogin' and method 'onGoogleLogin'");
    target.googleLogin = view;
    viewGoogleLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoogleLogin();
      }
    });
    target.forgotPwdCardView = Utils.findRequiredViewAsType(source, R.id.forgot_pwd_card, "field 'forgotPwdCardView'", CardView.class);
    // Needs no cast, because the field is declared as a plain View.
    target.fogotPwdSocialView = Utils.findRequiredView(source, R.id.forgot_pwd_social_view, "field 'fogotPwdSocialView'");
    target.socialHintView = Utils.findRequiredViewAsType(source, R.id.social_hint_view, "field 'socialHintView'", TextView.class);
    target.successView = Utils.findRequiredViewAsType(source, R.id.success_msg_view, "field 'successView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.resend_pwd_anyway, "field 'resendPwdAnyway' and method 'onResendPwdAnywayClick'");
    target.resendPwdAnyway = Utils.castView(view, R.id.resend_pwd_anyway, "field 'resendPwdAnyway'", TextView.class);
    viewResendPwdAnyway = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResendPwdAnywayClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise work on a cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sectionEmail = null;
    target.forgotPwdEmail = null;
    target.resetPwdButton = null;
    target.fbLogin = null;
    target.googleLogin = null;
    target.forgotPwdCardView = null;
    target.fogotPwdSocialView = null;
    target.socialHintView = null;
    target.successView = null;
    target.resendPwdAnyway = null;

    // Removing the listeners stops a later click from calling into a fragment whose fields are now
    // null.
    viewResetPwd.setOnClickListener(null);
    viewResetPwd = null;
    viewFbLogin.setOnClickListener(null);
    viewFbLogin = null;
    viewGoogleLogin.setOnClickListener(null);
    viewGoogleLogin = null;
    viewResendPwdAnyway.setOnClickListener(null);
    viewResendPwdAnyway = null;

    this.target = null;
  }
}
