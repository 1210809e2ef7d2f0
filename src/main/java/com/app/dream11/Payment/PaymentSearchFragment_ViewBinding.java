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

    target.listView = Utils.b(source, R.id.list, "field 'listView'", RecyclerView.class);
    target.search = Utils.b(source, R.id.search, "field 'search'", EditText.class);
    target.no_match = Utils.b(source, R.id.no_match, "field 'no_match'", CustomTextView.class);
    target.amtView = Utils.b(source, R.id.amt, "field 'amtView'", CustomTextView.class);
  }

}
