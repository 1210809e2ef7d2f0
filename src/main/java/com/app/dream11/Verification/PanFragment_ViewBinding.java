package com.app.dream11.Verification;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.dream11.R;

public class PanFragment_ViewBinding<T extends PanFragment> implements Unbinder {
  protected T target;

  public PanFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.pan_name = Utils.findRequiredViewAsType(source, R.id.pan_name, "field 'pan_name'", TextInputLayout.class);
    target.pan_no = Utils.findRequiredViewAsType(source, R.id.pan_no, "field 'pan_no'", TextInputLayout.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.pan_name = null;
    target.pan_no = null;
    target.icon = null;
    this.target = null;
  }
}
