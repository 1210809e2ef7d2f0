/*
 * Binds the landing fragment's five views from its inflated layout in the ButterKnife pattern. The
 * constructor looks each view up by id and casts it to the field's type, and unbind releases them
 * all.
 */
package com.app.dream11.Payment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.dream11.R;
import com.app.dream11.UI.CustomTextView;

public class PaymentLandingFragment_ViewBinding<T extends PaymentLandingFragment> implements Unbinder {
  protected T target;

  public PaymentLandingFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required; the quoted field name goes into the error ButterKnife raises when
    // the id is absent or the view has another type.
    target.prefType = Utils.findRequiredViewAsType(source, R.id.prefType, "field 'prefType'", CustomTextView.class);
    target.prefTypeIcon = Utils.findRequiredViewAsType(source, R.id.prefTypeIcon, "field 'prefTypeIcon'", CustomTextView.class);
    target.amt = Utils.findRequiredViewAsType(source, R.id.amt, "field 'amt'", CustomTextView.class);
    target.prefPayment = Utils.findRequiredViewAsType(source, R.id.prefPayment, "field 'prefPayment'", RelativeLayout.class);
    target.pBar = Utils.findRequiredViewAsType(source, R.id.progressBar3, "field 'pBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails at once, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.prefType = null;
    target.prefTypeIcon = null;
    target.amt = null;
    target.prefPayment = null;
    target.pBar = null;
    this.target = null;
  }
}
