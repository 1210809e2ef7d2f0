/*
 * Sets PaymentWebViewFragment's web view and progress bar fields from the inflated layout by id,
 * throwing if either view is missing or of another type. unbind nulls both fields and the target,
 * and a second call throws IllegalStateException.
 */
package com.app.dream11.Payment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.dream11.R;

public class PaymentWebViewFragment_ViewBinding<T extends PaymentWebViewFragment> implements Unbinder {
  protected T target;

  public PaymentWebViewFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.web = Utils.findRequiredViewAsType(source, R.id.webView, "field 'web'", WebView.class);
    target.Pbar = Utils.findRequiredViewAsType(source, R.id.pBar, "field 'Pbar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.web = null;
    target.Pbar = null;
    this.target = null;
  }
}
