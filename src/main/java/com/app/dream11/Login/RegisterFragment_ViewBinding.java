/*
 * Binds RegisterFragment's annotated views and click handlers to an inflated layout, and removes
 * them again in unbind. The constructor looks up each required view by id, assigns typed fields on
 * the target and attaches a DebouncingOnClickListener that calls the matching handler. Clickable
 * views are kept in fields so unbind can detach their listeners. Create it with the fragment's
 * root view before the fields are used, and call unbind once; a second call throws.
 */
package com.app.dream11.Login;

import android.support.design.widget.TextInputLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.dream11.R;
import com.app.dream11.UI.CustomEditTextView;
import com.app.dream11.UI.CustomTextView;

public class RegisterFragment_ViewBinding<T extends RegisterFragment> implements Unbinder {
  /**
   * Null marks the binding as already released.
   */
  protected T target;

  /**
   * Clickable views are held only so their listeners can be removed in unbind.
   */
  private View viewLogin;

  private View viewTermCondition;

  private View viewInviteByFriend;

  private View viewFbLogin;

  private View viewGoogleLogin;

  private View viewSubmit;

  public RegisterFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, naming the field and method in
    // the message.
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'login'");
    // castView fails with the field name in the message if the view is not a CustomTextView.
    target.login = Utils.castView(view, R.id.login, "field 'login'", CustomTextView.class);
    viewLogin = view;
    // The debouncing listener ignores further clicks until the main thread runs its reset, so a
    // quick double tap calls login once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.login(view);
      }
    });
    target.inputRegName = Utils.findRequiredViewAsType(source, R.id.input_register_with_email_first_name, "field 'inputRegName'", CustomEditTextView.class);
    target.inputRegEmail = Utils.findRequiredViewAsType(source, R.id.input_register_with_email_email, "field 'inputRegEmail'", CustomEditTextView.class);
    target.inputRegPassword = Utils.findRequiredViewAsType(source, R.id.input_register_with_email_password, "field 'inputRegPassword'", CustomEditTextView.class);
    target.sectionRegName = Utils.findRequiredViewAsType(source, R.id.section_register_with_email_first_name, "field 'sectionRegName'", TextInputLayout.class);
    target.sectionRegEmail = Utils.findRequiredViewAsType(source, R.id.section_register_with_email_email, "field 'sectionRegEmail'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.term_cond_view, "field 'termConditionView' and method 'onTermConditionClick'");
    target.termConditionView = view;
    viewTermCondition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onTermConditionClick(view);
      }
    });
    target.sectionRegPassword = Utils.findRequiredViewAsType(source, R.id.section_register_with_email_password, "field 'sectionRegPassword'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.invite_by_friend, "field 'inviteByFriend' and method 'onInviteByFriendClick'");
    target.inviteByFriend = Utils.castView(view, R.id.invite_by_friend, "field 'inviteByFriend'", CustomTextView.class);
    viewInviteByFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onInviteByFriendClick(view);
      }
    });
    // The submit, Facebook and Google buttons have handlers but no fields, so only their View
    // references are kept.
    view = Utils.findRequiredView(source, R.id.action_register_with_email_submit, "method 'onActionRegisterSubmit'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onActionRegisterSubmit(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.fblogin, "method 'onFbClick'");
    viewFbLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onFbClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.googlelogin, "method 'onGoogleClick'");
    viewGoogleLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onGoogleClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every bound field so the fragment keeps no bound views after its view is gone.
    target.inputRegName = null;
    target.inputRegPassword = null;
    target.inputRegEmail = null;
    target.sectionRegName = null;
    target.sectionRegEmail = null;
    target.termConditionView = null;
    target.login = null;
    target.sectionRegPassword = null;
    target.inviteByFriend = null;

    // Detaching the listeners drops the anonymous classes' references to the target.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewTermCondition.setOnClickListener(null);
    viewTermCondition = null;
    viewInviteByFriend.setOnClickListener(null);
    viewInviteByFriend = null;
    viewFbLogin.setOnClickListener(null);
    viewFbLogin = null;
    viewGoogleLogin.setOnClickListener(null);
    viewGoogleLogin = null;

    this.target = null;
  }
}
