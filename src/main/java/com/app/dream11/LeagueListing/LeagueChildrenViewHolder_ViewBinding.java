/*
 * Finds the views of one league row inside the given source view and stores them in the holder's
 * fields. It also routes taps on four of those views to holder methods through debouncing click
 * listeners. The constructor does every lookup and wiring step at once. unbind reverses it by
 * nulling each holder field, detaching the four listeners and dropping the holder reference, so it
 * must come after construction and may run only once.
 */
package com.app.dream11.LeagueListing;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.dream11.R;
import com.app.dream11.UI.CustomTextView;
import com.app.dream11.UI.GradientProgressBar;

/**
 * T is bounded by the holder type so the binding can assign the holder's view fields and call its
 * handler methods directly.
 */
public class LeagueChildrenViewHolder_ViewBinding<T extends LeagueChildrenViewHolder> implements Unbinder {
  protected T target;

  /**
   * The four clickable views are kept here, apart from the holder fields, so that unbind can
   * detach their listeners. The terms view has no holder field at all, so viewTandC is its only
   * reference.
   */
  private View viewShowInfoConfirmed;

  private View viewShowInfoMultiEntry;

  private View viewJoin;

  private View viewTandC;

  /**
   * Each Utils lookup throws an IllegalStateException when the id is missing from source or, for
   * typed lookups and castView, when the view has another class. The quoted string names the field
   * or method in that error, so a layout lacking any of these ids fails here instead of leaving a
   * null field.
   */
  public LeagueChildrenViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.textWinnings = Utils.findRequiredViewAsType(source, R.id.text_league_info_winnings, "field 'textWinnings'", TextView.class);
    target.textSplit = Utils.findRequiredViewAsType(source, R.id.text_league_info_split, "field 'textSplit'", TextView.class);
    target.textFee = Utils.findRequiredViewAsType(source, R.id.text_league_info_fee, "field 'textFee'", TextView.class);
    target.progressFill = Utils.findRequiredViewAsType(source, R.id.progress_league_info_league_fill, "field 'progressFill'", GradientProgressBar.class);
    target.textSpotsLeft = Utils.findRequiredViewAsType(source, R.id.text_league_info_spots_left, "field 'textSpotsLeft'", TextView.class);
    target.textNumTeams = Utils.findRequiredViewAsType(source, R.id.text_league_info_num_teams, "field 'textNumTeams'", TextView.class);
    // Both info rows call the same handler, which receives the tapped view and so can tell the
    // confirmed row from the multi-entry row.
    view = Utils.findRequiredView(source, R.id.action_row_league_info_show_info_confirmed, "field 'actionShowInfoConfirmed' and method 'onExplanationSought'");
    target.actionShowInfoConfirmed = view;
    viewShowInfoConfirmed = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until it re-enables
    // itself with a post to the main thread, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onExplanationSought(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_row_league_info_show_info_multi_entry, "field 'actionShowInfoMultiEntry' and method 'onExplanationSought'");
    target.actionShowInfoMultiEntry = view;
    viewShowInfoMultiEntry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onExplanationSought(v);
      }
    });
    target.sectionPracticeLeague = Utils.findRequiredViewAsType(source, R.id.section_league_info_practice_league, "field 'sectionPracticeLeague'", ViewGroup.class);
    target.sectionWinnings = Utils.findRequiredViewAsType(source, R.id.section_league_info_winnings, "field 'sectionWinnings'", ViewGroup.class);
    target.sectionSplit = Utils.findRequiredViewAsType(source, R.id.section_league_info_split, "field 'sectionSplit'", ViewGroup.class);
    // Looked up as a plain View first and cast afterwards, because the holder field needs a
    // CustomTextView while the listener and viewJoin only need a View.
    view = Utils.findRequiredView(source, R.id.action_row_league_info_join, "field 'join' and method 'onOptedToJoinLeague'");
    target.join = Utils.castView(view, R.id.action_row_league_info_join, "field 'join'", CustomTextView.class);
    viewJoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onOptedToJoinLeague(v);
      }
    });
    target.cbRel = Utils.findRequiredViewAsType(source, R.id.cbRel, "field 'cbRel'", RelativeLayout.class);
    target.cbTxt = Utils.findRequiredViewAsType(source, R.id.cbTxt, "field 'cbTxt'", CustomTextView.class);
    target.cbIcon = Utils.findRequiredViewAsType(source, R.id.cbIcon, "field 'cbIcon'", ImageView.class);
    target.mainRel = Utils.findRequiredViewAsType(source, R.id.mainRel, "field 'mainRel'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tnc, "method 'openTandC'");
    viewTandC = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.openTandC(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textWinnings = null;
    target.textSplit = null;
    target.textFee = null;
    target.progressFill = null;
    target.textSpotsLeft = null;
    target.textNumTeams = null;
    target.actionShowInfoConfirmed = null;
    target.actionShowInfoMultiEntry = null;
    target.sectionPracticeLeague = null;
    target.sectionWinnings = null;
    target.sectionSplit = null;
    target.join = null;
    target.cbRel = null;
    target.cbTxt = null;
    target.cbIcon = null;
    target.mainRel = null;

    // Clearing each listener drops the anonymous listener that captured the final target, so the
    // holder is no longer reachable through these views.
    viewShowInfoConfirmed.setOnClickListener(null);
    viewShowInfoConfirmed = null;
    viewShowInfoMultiEntry.setOnClickListener(null);
    viewShowInfoMultiEntry = null;
    viewJoin.setOnClickListener(null);
    viewJoin = null;
    viewTandC.setOnClickListener(null);
    viewTandC = null;

    // Cleared last so that the null check at the top catches any later call.
    this.target = null;
  }
}
