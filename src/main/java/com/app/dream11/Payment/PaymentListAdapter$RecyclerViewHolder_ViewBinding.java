package com.app.dream11.Payment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.dream11.R;
import com.app.dream11.UI.CustomTextView;

public class PaymentListAdapter$RecyclerViewHolder_ViewBinding<T extends PaymentListAdapter.RecyclerViewHolder> implements Unbinder {
  protected T target;

  public PaymentListAdapter$RecyclerViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.b(source, R.id.title, "field 'title'", CustomTextView.class);
    target.arrow = Utils.b(source, R.id.arrow, "field 'arrow'", CustomTextView.class);
    target.icon = Utils.b(source, R.id.icon, "field 'icon'", ImageView.class);
  }
}
