/*
 * Binds the pager, tab layout, progress bar and balance text from an inflated layout onto
 * VerifyMobileEmailFragment's fields, throwing during construction if an id is missing or of the
 * wrong type, and nulls those fields again in unbind.
 */
package com.app.dream11.Referral.Friend;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.dream11.R;
import com.app.dream11.UI.CustomTabLayout;
import com.app.dream11.UI.CustomTextView;

public class VerifyMobileEmailFragment_ViewBinding<T extends VerifyMobileEmailFragment> implements Unbinder {
  protected T target;

  public VerifyMobileEmailFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tabLayout'", CustomTabLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvBalanceAmount = Utils.findRequiredViewAsType(source, R.id.tvBalanceAmount, "field 'tvBalanceAmount'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the binding no longer references the fragment.
    this.target = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.progressBar = null;
    target.tvBalanceAmount = null;
  }
}
