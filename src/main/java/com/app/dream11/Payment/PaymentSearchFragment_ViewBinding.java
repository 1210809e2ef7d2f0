/*
 * Connects PaymentSearchFragment's four bound view fields to the views of its inflated layout, and
 * clears them again. The constructor looks up each view by id in the given root and casts it,
 * failing with an exception if a view is missing or of another type. unbind nulls the fields and
 * the target, so a second call throws IllegalStateException.
 */
package com.app.dream11.Payment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.dream11.R;
import com.app.dream11.UI.CustomTextView;

public class PaymentSearchFragment_ViewBinding<T extends PaymentSearchFragment> implements Unbinder {
  protected T target;

  public PaymentSearchFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.list, "field 'listView'", RecyclerView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    target.no_match = Utils.findRequiredViewAsType(source, R.id.no_match, "field 'no_match'", CustomTextView.class);
    target.amtView = Utils.findRequiredViewAsType(source, R.id.amt, "field 'amtView'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.listView = null;
    target.search = null;
    target.no_match = null;
    target.amtView = null;
    this.target = null;
  }
}
