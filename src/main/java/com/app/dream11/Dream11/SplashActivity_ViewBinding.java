package com.app.dream11.Dream11;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.app.dream11.R;

public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
  protected T target;

  public SplashActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Assigns target.logo directly, so that field must stay non-private.
    target.logo = b_2.b(source, R.id.logo, "field 'logo'", ImageView.class);
  }
}
