/*
 * Points a LeagueActivity's timer_header field at the TimerHeaderView with id timer_header inside
 * the source view, and clears it again on unbind.
 */
package com.app.dream11.LeagueListing;

import android.view.View;

import butterknife.Unbinder;

import com.app.dream11.R;
import com.app.dream11.UI.TimerHeaderView;

import butterknife.internal.Utils;

public class LeagueActivity_ViewBinding<T extends LeagueActivity> implements Unbinder {
  protected T target;

  public LeagueActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.timer_header = Utils.findRequiredViewAsType(source, R.id.timer_header, "field 'timer_header'", TimerHeaderView.class);
  }

  public void unbind() {
    T target = this.target;
    // Unbinding works once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.timer_header = null;

    this.target = null;
  }
}
