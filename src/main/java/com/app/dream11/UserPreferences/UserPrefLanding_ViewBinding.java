package com.app.dream11.UserPreferences;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.dream11.R;

/**
 * Binds UserPrefLanding's list, content, progress bar and root views by id; each is required.
 */
public class UserPrefLanding_ViewBinding<T extends UserPrefLanding> implements Unbinder {
  protected T target;

  public UserPrefLanding_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.maLayout = Utils.findRequiredViewAsType(source, R.id.ma_layout, "field 'maLayout'", RelativeLayout.class);
    target.pBar = Utils.findRequiredViewAsType(source, R.id.pBar, "field 'pBar'", ProgressBar.class);
    target.rootRel = Utils.findRequiredViewAsType(source, R.id.rel_content, "field 'rootRel'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.mRecyclerView = null;
    target.maLayout = null;
    target.pBar = null;
    target.rootRel = null;
    this.target = null;
  }
}
