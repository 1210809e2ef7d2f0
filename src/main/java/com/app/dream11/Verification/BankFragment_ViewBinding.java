package com.app.dream11.Verification;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.dream11.R;
import com.app.dream11.UI.CustomTextView;

public class BankFragment_ViewBinding<T extends BankFragment> implements Unbinder {
  protected T target;

  public BankFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.bank_name = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'bank_name'", TextInputLayout.class);
    target.bank_no = Utils.findRequiredViewAsType(source, R.id.bank_no, "field 'bank_no'", TextInputLayout.class);
    target.re_bank_no = Utils.findRequiredViewAsType(source, R.id.re_bank_no, "field 're_bank_no'", TextInputLayout.class);
    target.bank_ifsc = Utils.findRequiredViewAsType(source, R.id.bank_ifsc, "field 'bank_ifsc'", TextInputLayout.class);
    target.bank_branch = Utils.findRequiredViewAsType(source, R.id.bank_branch, "field 'bank_branch'", TextInputLayout.class);
    target.txt2 = Utils.findRequiredViewAsType(source, R.id.txt2, "field 'txt2'", CustomTextView.class);
    target.imageView21 = Utils.findRequiredViewAsType(source, R.id.imageView21, "field 'imageView21'", ImageView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    target.customTextView3 = Utils.findRequiredViewAsType(source, R.id.textView8, "field 'customTextView3'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.bank_name = null;
    target.bank_no = null;
    target.re_bank_no = null;
    target.bank_ifsc = null;
    target.bank_branch = null;
    target.txt2 = null;
    target.imageView21 = null;
    target.rootView = null;
    target.customTextView3 = null;
    this.target = null;
  }
}
