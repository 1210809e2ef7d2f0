/*
 * Binds SplashActivity's logo field: the constructor looks up R.id.logo in the source view as an
 * ImageView, and unbind clears that field and the target, throwing IllegalStateException if called
 * a second time.
 */
package com.app.dream11.Dream11;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.dream11.R;

public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
  protected T target;

  public SplashActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.logo = null;
    this.target = null;
  }
}
