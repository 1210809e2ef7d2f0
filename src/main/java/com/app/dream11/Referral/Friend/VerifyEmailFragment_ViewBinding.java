/*
 * Binds the views VerifyEmailFragment needs from an inflated layout onto the fragment's fields,
 * and routes clicks on eleven views to the fragment's handler methods. Nine of those clickable
 * views also get a fragment field, while the resend and chat views are bound only for their
 * clicks. The constructor does every lookup at once, so a missing or mistyped view fails during
 * binding rather than later when it is used. Each clickable view is also kept in a private field
 * here so that unbind can detach its listener. unbind then nulls every fragment field and every
 * kept view, and it may run only once per binding.
 */
package com.app.dream11.Referral.Friend;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.dream11.R;
import com.app.dream11.UI.CustomEditTextView;
import com.app.dream11.UI.CustomTextView;

public class VerifyEmailFragment_ViewBinding<T extends VerifyEmailFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  protected T target;

  /**
   * Clickable views are held here separately from the fragment's fields because unbind nulls the
   * fragment fields first and still needs these references to remove the click listeners.
   */
  private View viewFbLogin;

  private View viewGoogleLogin;

  private View viewRegisterEmail;

  private View viewEmailSubmit;

  private View viewBonusMessage;

  private View viewBonusMessageOnVerification;

  private View viewLetsPlay;

  private View viewSendLink;

  private View viewLoginLink;

  /**
   * The resend and chat views have no fragment field, so this field and the next are the binding's
   * only references to them.
   */
  private View viewResendEmail;

  private View viewChatWithUs;

  /**
   * Each lookup throws if the id is absent from source, and the quoted text names the field or
   * method so the failure points at the binding that broke; castView also throws if the view found
   * is not of the stated class.
   */
  public VerifyEmailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for every clickable view: it holds the untyped lookup result, which is then cast into
    // the fragment field, stored in its own private field and given a listener.
    View view;
    target.tvVerifyHeader = Utils.findRequiredViewAsType(source, R.id.tvVerifyHeader, "field 'tvVerifyHeader'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fblogin, "field 'tvFbLogin' and method 'onFacebookClick'");
    target.tvFbLogin = Utils.castView(view, R.id.fblogin, "field 'tvFbLogin'", RelativeLayout.class);
    viewFbLogin = view;
    // DebouncingOnClickListener drops further clicks that arrive before it re-enables itself on a
    // later main-thread pass, so a quick double tap calls onFacebookClick once; every listener
    // below behaves the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onFacebookClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.googlelogin, "field 'tvGoogleLogin' and method 'onGoogleClick'");
    target.tvGoogleLogin = Utils.castView(view, R.id.googlelogin, "field 'tvGoogleLogin'", RelativeLayout.class);
    viewGoogleLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onGoogleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRegisterEmail, "field 'tvRegisterEmail' and method 'onRegisterWithEmailClick'");
    target.tvRegisterEmail = Utils.castView(view, R.id.tvRegisterEmail, "field 'tvRegisterEmail'", CustomTextView.class);
    viewRegisterEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onRegisterWithEmailClick();
      }
    });
    // The three registration inputs only receive a field and no listener, so unbind needs no
    // separate view reference for them.
    target.etFirstName = Utils.findRequiredViewAsType(source, R.id.input_register_with_email_first_name, "field 'etFirstName'", CustomEditTextView.class);
    target.etRegisterEmail = Utils.findRequiredViewAsType(source, R.id.input_register_with_email_email, "field 'etRegisterEmail'", CustomEditTextView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.input_register_with_email_password, "field 'etPassword'", CustomEditTextView.class);
    view = Utils.findRequiredView(source, R.id.action_register_with_email_submit, "field 'btnEmailSubmit' and method 'onRegisterWithEmailSubmitClick'");
    target.btnEmailSubmit = Utils.castView(view, R.id.action_register_with_email_submit, "field 'btnEmailSubmit'", TextView.class);
    viewEmailSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onRegisterWithEmailSubmitClick();
      }
    });
    target.sectionEmail = Utils.findRequiredViewAsType(source, R.id.section_register_with_email_email, "field 'sectionEmail'", TextInputLayout.class);
    target.sectionPassword = Utils.findRequiredViewAsType(source, R.id.section_register_with_email_password, "field 'sectionPassword'", TextInputLayout.class);
    // The resend-email layout and input are separate from the registration email pair above,
    // giving the fragment two distinct email entries.
    target.sectionResendEmail = Utils.findRequiredViewAsType(source, R.id.section_resend_email, "field 'sectionResendEmail'", TextInputLayout.class);
    target.etResendEmail = Utils.findRequiredViewAsType(source, R.id.input_resend_email, "field 'etResendEmail'", CustomEditTextView.class);
    view = Utils.findRequiredView(source, R.id.tvBonusMessage, "field 'tvBonusMessage' and method 'onBonusMessageClick'");
    target.tvBonusMessage = Utils.castView(view, R.id.tvBonusMessage, "field 'tvBonusMessage'", TextView.class);
    viewBonusMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onBonusMessageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBonusMessageOnVerification, "field 'tvBonusMessageOnVerification' and method 'onBonusMessageVerifyClick'");
    target.tvBonusMessageOnVerification = Utils.castView(view, R.id.tvBonusMessageOnVerification, "field 'tvBonusMessageOnVerification'", TextView.class);
    viewBonusMessageOnVerification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onBonusMessageVerifyClick();
      }
    });
    // These containers are only stored on the fragment; nothing in this binding changes their
    // visibility.
    target.registerSection = Utils.findRequiredViewAsType(source, R.id.registerSection, "field 'registerSection'", LinearLayout.class);
    target.socialLoginUI = Utils.findRequiredViewAsType(source, R.id.social_login, "field 'socialLoginUI'", LinearLayout.class);
    target.resendEmail = Utils.findRequiredViewAsType(source, R.id.resendEmail, "field 'resendEmail'", LinearLayout.class);
    target.verifyLayout = Utils.findRequiredViewAsType(source, R.id.verifyLayout, "field 'verifyLayout'", RelativeLayout.class);
    target.emailSuccess = Utils.findRequiredViewAsType(source, R.id.emailSuccess, "field 'emailSuccess'", LinearLayout.class);
    target.tvVerifyEmail = Utils.findRequiredViewAsType(source, R.id.tvVerifyEmail, "field 'tvVerifyEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnLetsPlay, "field 'btnLetsPlay' and method 'onLetsPlayClick'");
    target.btnLetsPlay = Utils.castView(view, R.id.btnLetsPlay, "field 'btnLetsPlay'", Button.class);
    viewLetsPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onLetsPlayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSendLink, "field 'btnSendLink' and method 'onSendLinkClick'");
    target.btnSendLink = Utils.castView(view, R.id.btnSendLink, "field 'btnSendLink'", Button.class);
    viewSendLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onSendLinkClick();
      }
    });
    target.inviteCodeLayout = Utils.findRequiredViewAsType(source, R.id.inviteCodeLayout, "field 'inviteCodeLayout'", FrameLayout.class);
    target.inviteMessage = Utils.findRequiredViewAsType(source, R.id.tvInviteMessage_2, "field 'inviteMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvLoginLink, "field 'tvLoginLink' and method 'onLoginClick'");
    target.tvLoginLink = Utils.castView(view, R.id.tvLoginLink, "field 'tvLoginLink'", TextView.class);
    viewLoginLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onLoginClick();
      }
    });
    target.tvEmailVerifiedMessage2 = Utils.findRequiredViewAsType(source, R.id.tvEmailVerifiedMessage2, "field 'tvEmailVerifiedMessage2'", TextView.class);
    // Bound only for its click method, so the fragment holds no reference to this view and it is
    // reachable only through viewResendEmail.
    view = Utils.findRequiredView(source, R.id.tvResendEmail, "method 'onResendEmailClick'");
    viewResendEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onResendEmailClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChatWithUs, "method 'onChatWithUsClick'");
    viewChatWithUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onChatWithUsClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Copy to a local before clearing this.target so the fragment's fields can still be nulled
    // below; a second call finds null and throws.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Nulling the fragment's fields lets the view hierarchy be collected while the fragment
    // instance itself lives on.
    target.tvVerifyHeader = null;
    target.tvFbLogin = null;
    target.tvGoogleLogin = null;
    target.tvRegisterEmail = null;
    target.etFirstName = null;
    target.etRegisterEmail = null;
    target.etPassword = null;
    target.btnEmailSubmit = null;
    target.sectionEmail = null;
    target.sectionPassword = null;
    target.sectionResendEmail = null;
    target.etResendEmail = null;
    target.tvBonusMessage = null;
    target.tvBonusMessageOnVerification = null;
    target.registerSection = null;
    target.socialLoginUI = null;
    target.resendEmail = null;
    target.verifyLayout = null;
    target.emailSuccess = null;
    target.tvVerifyEmail = null;
    target.btnLetsPlay = null;
    target.btnSendLink = null;
    target.inviteCodeLayout = null;
    target.inviteMessage = null;
    target.tvLoginLink = null;
    target.tvEmailVerifiedMessage2 = null;
    // Each anonymous listener captures target, so any listener left attached would keep the
    // fragment reachable from its view; every kept view is detached and then dropped.
    viewFbLogin.setOnClickListener(null);
    viewFbLogin = null;
    viewGoogleLogin.setOnClickListener(null);
    viewGoogleLogin = null;
    viewRegisterEmail.setOnClickListener(null);
    viewRegisterEmail = null;
    viewEmailSubmit.setOnClickListener(null);
    viewEmailSubmit = null;
    viewBonusMessage.setOnClickListener(null);
    viewBonusMessage = null;
    viewBonusMessageOnVerification.setOnClickListener(null);
    viewBonusMessageOnVerification = null;
    viewLetsPlay.setOnClickListener(null);
    viewLetsPlay = null;
    viewSendLink.setOnClickListener(null);
    viewSendLink = null;
    viewLoginLink.setOnClickListener(null);
    viewLoginLink = null;
    viewResendEmail.setOnClickListener(null);
    viewResendEmail = null;
    viewChatWithUs.setOnClickListener(null);
    viewChatWithUs = null;
  }
}
