/*
 * Looks up the five views of a league type header once, when the holder is built, so binding only
 * has to set their content. supportsRotation is worked out once when the class loads and is true
 * on API level 11 and above.
 */
package com.app.dream11.LeagueListing;

import android.content.Context;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.dream11.R;
import android.improvised.adapter.ItemAdapter;

/**
 * View holder for a league type header
 */

public final class LeagueTypeViewHolder extends ItemAdapter.ItemViewHolder {
  // True if current version of Android supports rotation animation
  static final boolean supportsRotation = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
  ImageView typeImage;
  ImageView toggleButton;
  TextView nameText;
  TextView descText;
  ImageView legalIcon;

  public LeagueTypeViewHolder(Context context, int type, ViewGroup parent) {
    super(context, type,parent);
    // Each cast assumes the layout uses the matching widget for that id; if it does not, a
    // ClassCastException is raised while the holder is built.
    typeImage = (ImageView) findView(R.id.image_league_type);
    toggleButton = (ImageView) findView(R.id.action_league_type_toggle_list);
    nameText = (TextView) findView(R.id.text_league_type_name);
    descText = (TextView) findView(R.id.text_league_type_desc);
    legalIcon = (ImageView) findView(R.id.image_league_type_legal);
  }
}
