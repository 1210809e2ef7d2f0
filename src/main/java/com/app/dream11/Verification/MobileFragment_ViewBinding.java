package com.app.dream11.Verification;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.dream11.R;

public class MobileFragment_ViewBinding<T extends MobileFragment> implements Unbinder {
  protected T target;

  private View viewFbLogin;

  private View viewGoogleLogin;

  public MobileFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mobile_input = Utils.findRequiredViewAsType(source, R.id.mobile_input, "field 'mobile_input'", TextInputLayout.class);
    target.email_input = Utils.findRequiredViewAsType(source, R.id.email_input, "field 'email_input'", TextInputLayout.class);
    target.otp_input = Utils.findRequiredViewAsType(source, R.id.otp_input, "field 'otp_input'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.fblogin, "field 'fblogin' and method 'onFbClick'");
    target.fblogin = Utils.castView(view, R.id.fblogin, "field 'fblogin'", RelativeLayout.class);
    viewFbLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFbClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.googlelogin, "field 'googlelogin' and method 'onGoogleClick'");
    target.googlelogin = Utils.castView(view, R.id.googlelogin, "field 'googlelogin'", RelativeLayout.class);
    viewGoogleLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoogleClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mobile_input = null;
    target.email_input = null;
    target.otp_input = null;
    target.fblogin = null;
    target.googlelogin = null;
    viewFbLogin.setOnClickListener(null);
    viewFbLogin = null;
    viewGoogleLogin.setOnClickListener(null);
    viewGoogleLogin = null;
    this.target = null;
  }
}
