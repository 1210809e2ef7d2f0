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

    target.listView = Utils.b(source, R.id.list, "field 'listView'", RecyclerView.class);
    target.viewAll = Utils.b(source, R.id.viewAll, "field 'viewAll'", CustomTextView.class);
  }
}
