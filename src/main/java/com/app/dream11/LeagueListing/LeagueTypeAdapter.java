/*
 * Binds one LeagueType to an expandable header row. createViewHolder makes a LeagueTypeViewHolder.
 * bindHeaderState fills that holder with the type's image, name, description and legal icon, and
 * turns the toggle arrow to show whether the section is open. setLeagueType swaps the bound type
 * and calls notifyPresence.
 */
package com.app.dream11.LeagueListing;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.Model.LeagueType;
import android.improvised.adapter.ExpandableAdapter;
import android.improvised.adapter.ItemAdapter;

/**
 * Header adapter showing a league type
 */

public final class LeagueTypeAdapter extends ExpandableAdapter.HeaderAdapter {

  private LeagueType leagueType;

  public LeagueTypeAdapter(LeagueType leagueType) {
    this.leagueType = leagueType;
  }

  /**
   * The layout argument is not passed on, because the view holder finds its own views by id.
   */
  @Override public ItemAdapter.ItemViewHolder createViewHolder(ViewGroup parent, int type,
      int layout) {
    final LeagueTypeViewHolder leagueTypeViewHolder = new LeagueTypeViewHolder(parent.getContext(), type, parent);
    return leagueTypeViewHolder;
  }

  @Override
  public void bindHeaderState(ItemAdapter.ItemViewHolder vh, int position, boolean expanded) {
    // The base class binds its own state first. This method then casts vh, so it must be given a
    // holder made by createViewHolder.
    super.bindHeaderState(vh, position, expanded);
    LeagueTypeViewHolder leagueTypeViewHolder = (LeagueTypeViewHolder) vh;
    if (LeagueTypeViewHolder.supportsRotation) {
      // An expanded header turns the arrow to 180 degrees and a collapsed one resets it to 0.
      // Where rotation is not supported, the arrow is left as it is.
      if (expanded) {
        leagueTypeViewHolder.toggleButton.setRotation(180);
      } else {
        leagueTypeViewHolder.toggleButton.setRotation(0);
      }
    }
    LeagueType tmpLeagueType = leagueType;
    Drawable leagueTypeImage = tmpLeagueType.getImageResource();
    // Any exception while setting the image is logged and binding goes on, so the name and
    // description are still shown.
    try {
      leagueTypeViewHolder.typeImage.setImageDrawable(leagueTypeImage);
    } catch (Exception e) {
      DreamApplication.logException(e);
    }
    String name = tmpLeagueType.getName();
    leagueTypeViewHolder.nameText.setText(name);
    String desc = tmpLeagueType.getDescription();
    leagueTypeViewHolder.descText.setText(desc);
    boolean isLegal = tmpLeagueType.isShouldShowLegal();
    // The icon is set to GONE rather than INVISIBLE, so a type without the legal flag takes up no
    // space for it.
    if (isLegal) {
      leagueTypeViewHolder.legalIcon.setVisibility(View.VISIBLE);
    } else {
      leagueTypeViewHolder.legalIcon.setVisibility(View.GONE);
    }

  }

  public void setLeagueType(LeagueType type) {
    leagueType = type;
    notifyPresence();
  }
}
