/*
 * Wires a player row holder to its layout: the constructor looks up eight required views by id,
 * casting each to the type of its holder field, and unbind nulls them all so the holder stops
 * referencing the row's views.
 */
package com.app.dream11.TeamSelection.CaptainSelection;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.dream11.R;
import com.app.dream11.UI.CustomTextView;
import com.app.dream11.UI.PlayerInfoView;

public class CaptainSelectionAdapter$ViewHolder_ViewBinding<T extends CaptainSelectionAdapter.ViewHolder>
    implements Unbinder {
  protected T target;

  public CaptainSelectionAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent from the row layout, so a layout that drops
    // one of these ids fails as soon as the holder is built rather than later at bind time.
    target.playerName = Utils.findRequiredViewAsType(source, R.id.name, "field 'playerName'", CustomTextView.class);
    target.captain = Utils.findRequiredViewAsType(source, R.id.cRel, "field 'captain'", RelativeLayout.class);
    target.viceCaptain = Utils.findRequiredViewAsType(source, R.id.vcRel, "field 'viceCaptain'", RelativeLayout.class);
    target.selected = Utils.findRequiredViewAsType(source, R.id.selectionType, "field 'selected'", ImageView.class);
    target.captainTxt = Utils.findRequiredViewAsType(source, R.id.captain, "field 'captainTxt'", CustomTextView.class);
    target.viceCaptainTxt = Utils.findRequiredViewAsType(source, R.id.vc, "field 'viceCaptainTxt'", CustomTextView.class);
    target.team = Utils.findRequiredViewAsType(source, R.id.team, "field 'team'", CustomTextView.class);
    target.playerInfoView = Utils.findRequiredViewAsType(source, R.id.playerInfoView, "field 'playerInfoView'", PlayerInfoView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Clearing target before nulling the fields makes any later unbind throw instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerName = null;
    target.captain = null;
    target.viceCaptain = null;
    target.selected = null;
    target.captainTxt = null;
    target.viceCaptainTxt = null;
    target.team = null;
    target.playerInfoView = null;
  }
}
