/*
 * Binds one team row's views into a MyTeamsAdapter.RecyclerViewHolder: the constructor fills six
 * fields from the row view, and unbind clears them once.
 */
package com.app.dream11.MyTeams;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.dream11.R;
import com.app.dream11.UI.CustomTextView;

public class MyTeamsAdapter$RecyclerViewHolder_ViewBinding<T extends MyTeamsAdapter.RecyclerViewHolder> implements Unbinder {
  protected T target;

  public MyTeamsAdapter$RecyclerViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the row layout lacks the id or holds another
    // view type.
    target.teamName = Utils.findRequiredViewAsType(source, R.id.teamName, "field 'teamName'", CustomTextView.class);
    target.captainName = Utils.findRequiredViewAsType(source, R.id.captainName, "field 'captainName'", CustomTextView.class);
    target.vicecaptainName = Utils.findRequiredViewAsType(source, R.id.vicecaptainName, "field 'vicecaptainName'", CustomTextView.class);
    target.preview = Utils.findRequiredViewAsType(source, R.id.preview, "field 'preview'", CustomTextView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", CustomTextView.class);
    target.data = Utils.findRequiredViewAsType(source, R.id.data, "field 'data'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, since target is nulled at the end of the first call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.teamName = null;
    target.captainName = null;
    target.vicecaptainName = null;
    target.preview = null;
    target.edit = null;
    target.data = null;
    this.target = null;
  }
}
