/*
 * Binds LoginSelectionActivity's skip field and attaches click listeners for skip, graphic, rego
 * and login that call the activity's matching handlers. The constructor does every lookup at once
 * and fails if an id is missing from the layout. unbind detaches the listeners and clears the
 * field, and may run only once per binding.
 */
package com.app.dream11.Login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.dream11.R;
import com.app.dream11.UI.CustomTextView;

// Generated code from Butter Knife.
public class LoginSelectionActivity_ViewBinding<T extends LoginSelectionActivity> implements Unbinder {
  protected T target;

  /**
   * The clicked views are kept so that unbind can detach their listeners.
   */
  private View skipView;

  private View graphicView;

  private View registerView;

  private View loginView;

  public LoginSelectionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.skip, "field 'skip' and method 'skip'");
    target.skip = Utils.castView(view, R.id.skip, "field 'skip'", CustomTextView.class);
    skipView = view;
    // The debouncing listener ignores a click that arrives before an earlier one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.skip(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.graphic, "method 'graphic'");
    graphicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.graphic(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rego, "method 'register'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.register(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "method 'login'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.login(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.skip = null;

    skipView.setOnClickListener(null);
    skipView = null;
    graphicView.setOnClickListener(null);
    graphicView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    loginView.setOnClickListener(null);
    loginView = null;

    this.target = null;
  }
}
