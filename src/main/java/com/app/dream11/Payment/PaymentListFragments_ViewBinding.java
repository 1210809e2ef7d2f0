/*
 * Binds the payment list fragment's RecyclerView and View All text from its layout by id, and
 * clears both on unbind.
 */
package com.app.dream11.Payment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.dream11.R;
import com.app.dream11.UI.CustomTextView;

public class PaymentListFragments_ViewBinding<T extends PaymentListFragments> implements Unbinder {
  protected T target;

  public PaymentListFragments_ViewBinding(T target, View source) {
    this.target = target;

    // Required lookups: a missing id or a wrong view type fails here, with the quoted field name
    // in the message.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list, "field 'listView'", RecyclerView.class);
    target.viewAll = Utils.findRequiredViewAsType(source, R.id.viewAll, "field 'viewAll'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.listView = null;
    target.viewAll = null;
    this.target = null;
  }
}
