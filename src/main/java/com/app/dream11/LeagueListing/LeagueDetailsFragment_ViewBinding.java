/*
 * Binds the league details screen by finding its views in source, writing 33 of them into the
 * fragment's fields, and attaching debounced click listeners to six views. Those listeners forward
 * to the fragment's join, add-team, rejoin and invite handlers, and the rejoin and invite handlers
 * each serve two views. unbind undoes this in the same shape: it nulls the fields, detaches the
 * listeners and drops the target, and a second call throws.
 */
package com.app.dream11.LeagueListing;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.dream11.R;
import com.app.dream11.UI.CustomButton;
import com.app.dream11.UI.CustomTextView;
import com.app.dream11.UI.DreamRecyclerView;
import com.app.dream11.UI.GradientProgressBar;
import com.app.dream11.UI.SlidingPanel;

/**
 * T is bounded by the fragment type so the binding can assign its view fields and call its
 * handlers without casts.
 */
public class LeagueDetailsFragment_ViewBinding<T extends LeagueDetailsFragment> implements Unbinder {
  protected T target;

  /**
   * Six clickable views are kept so unbind can detach their listeners. reJoinRel, reJoin and
   * invite have no fragment field, so these are their only references.
   */
  private View viewJoin;

  private View viewAddTeam;

  private View viewCreateTeam;

  private View viewReJoinRel;

  private View viewReJoin;

  private View viewInvite;

  /**
   * Every lookup throws an IllegalStateException if the id is absent from source or the view has
   * the wrong class. The quoted field or method name appears in that message, so a layout missing
   * any of these ids fails at bind time.
   */
  public LeagueDetailsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.textWinnings = Utils.findRequiredViewAsType(source, R.id.text_league_info_winnings, "field 'textWinnings'", TextView.class);
    target.teamNo = Utils.findRequiredViewAsType(source, R.id.teamNo, "field 'teamNo'", CustomTextView.class);
    target.rvLeaderBoard = Utils.findRequiredViewAsType(source, R.id.rvLeaderBoard, "field 'rvLeaderBoard'", DreamRecyclerView.class);
    target.textSplit = Utils.findRequiredViewAsType(source, R.id.text_league_info_split, "field 'textSplit'", TextView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
    target.textFee = Utils.findRequiredViewAsType(source, R.id.text_league_info_fee, "field 'textFee'", TextView.class);
    target.progressFill = Utils.findRequiredViewAsType(source, R.id.progress_league_info_league_fill, "field 'progressFill'", GradientProgressBar.class);
    target.textSpotsLeft = Utils.findRequiredViewAsType(source, R.id.text_league_info_spots_left, "field 'textSpotsLeft'", TextView.class);
    target.textNumTeams = Utils.findRequiredViewAsType(source, R.id.text_league_info_num_teams, "field 'textNumTeams'", TextView.class);
    // These two need no particular class, so findRequiredView returns a plain View with no type
    // check.
    target.descAllowMulti = Utils.findRequiredView(source, R.id.desc_capability_allow_multiple_entries, "field 'descAllowMulti'");
    target.descNoCancel = Utils.findRequiredView(source, R.id.desc_capability_continue_without_fill, "field 'descNoCancel'");
    // Found as a plain View for the listener and viewJoin, then cast separately so the field gets
    // a Button.
    view = Utils.findRequiredView(source, R.id.action_league_info_join, "field 'actionJoin' and method 'onOptedToJoinLeague'");
    target.actionJoin = Utils.castView(view, R.id.action_league_info_join, "field 'actionJoin'", Button.class);
    viewJoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onOptedToJoinLeague(v);
      }
    });
    target.sectionPracticeLeague = Utils.findRequiredViewAsType(source, R.id.section_league_info_practice_league, "field 'sectionPracticeLeague'", ViewGroup.class);
    target.sectionWinnings = Utils.findRequiredViewAsType(source, R.id.section_league_info_winnings, "field 'sectionWinnings'", ViewGroup.class);
    target.sectionSplit = Utils.findRequiredViewAsType(source, R.id.section_league_info_split, "field 'sectionSplit'", ViewGroup.class);
    target.sectionLeagueInfoPracticeFee = Utils.findRequiredViewAsType(source, R.id.section_league_info_practice_fee, "field 'sectionLeagueInfoPracticeFee'", ViewGroup.class);
    target.sectionLeagueInfoFee = Utils.findRequiredViewAsType(source, R.id.section_league_info_fee, "field 'sectionLeagueInfoFee'", ViewGroup.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RelativeLayout.class);
    target.teamRel = Utils.findRequiredViewAsType(source, R.id.teamRel, "field 'teamRel'", RelativeLayout.class);
    // addTeam forwards to the fragment's general onClick, which receives the tapped view and can
    // branch on it.
    view = Utils.findRequiredView(source, R.id.addTeam, "field 'addTeam' and method 'onClick'");
    target.addTeam = Utils.castView(view, R.id.addTeam, "field 'addTeam'", CustomTextView.class);
    viewAddTeam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClick(v);
      }
    });
    target.reJoin_footer = Utils.findRequiredViewAsType(source, R.id.reJoin_footer, "field 'reJoin_footer'", LinearLayout.class);
    // createTeam and the invite view both call onInviteClick with no argument, so the handler
    // cannot tell from the call which one was tapped.
    view = Utils.findRequiredView(source, R.id.createTeam, "field 'createTeam' and method 'onInviteClick'");
    target.createTeam = Utils.castView(view, R.id.createTeam, "field 'createTeam'", CustomButton.class);
    viewCreateTeam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onInviteClick();
      }
    });
    target.slidingPanel = Utils.findRequiredViewAsType(source, R.id.panel_menu, "field 'slidingPanel'", SlidingPanel.class);
    target.memberLeaderBoard = Utils.findRequiredViewAsType(source, R.id.memberLeaderboard, "field 'memberLeaderBoard'", LinearLayout.class);
    // Several fields differ from their ids: progressBar is progressBar12, empty is no_txt,
    // teamJoinCountTxt is teamJoin and slidingPanel is panel_menu. Renaming a layout id therefore
    // means changing the R.id here, not the field name.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar12, "field 'progressBar'", ProgressBar.class);
    target.mainRel = Utils.findRequiredViewAsType(source, R.id.mainRel, "field 'mainRel'", RelativeLayout.class);
    target.teamJoinCountTxt = Utils.findRequiredViewAsType(source, R.id.teamJoin, "field 'teamJoinCountTxt'", CustomTextView.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", RelativeLayout.class);
    target.footer_rel = Utils.findRequiredViewAsType(source, R.id.footer_rel, "field 'footer_rel'", RelativeLayout.class);
    target.placeHolderPreview = Utils.findRequiredViewAsType(source, R.id.placeHolderPreview, "field 'placeHolderPreview'", ViewGroup.class);
    // The typed lookup expects the support library SwipeRefreshLayout, so the layout must use that
    // class or binding throws.
    target.pull_refresh = Utils.findRequiredViewAsType(source, R.id.pull_refresh, "field 'pull_refresh'", SwipeRefreshLayout.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", CustomTextView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.no_txt, "field 'empty'", CustomTextView.class);
    // reJoinRel and reJoin both route to onReJoinClick with the tapped view, so a tap on either
    // one triggers the rejoin handler.
    view = Utils.findRequiredView(source, R.id.reJoinRel, "method 'onReJoinClick'");
    viewReJoinRel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onReJoinClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reJoin, "method 'onReJoinClick'");
    viewReJoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onReJoinClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite, "method 'onInviteClick'");
    viewInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onInviteClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeat call finds target null and throws, which also guards the listener-clearing calls
    // below from hitting already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textWinnings = null;
    target.teamNo = null;
    target.rvLeaderBoard = null;
    target.textSplit = null;
    target.arrow = null;
    target.textFee = null;
    target.progressFill = null;
    target.textSpotsLeft = null;
    target.textNumTeams = null;
    target.descAllowMulti = null;
    target.descNoCancel = null;
    target.actionJoin = null;
    target.sectionPracticeLeague = null;
    target.sectionWinnings = null;
    target.sectionSplit = null;
    target.sectionLeagueInfoPracticeFee = null;
    target.sectionLeagueInfoFee = null;
    target.progress = null;
    target.teamRel = null;
    target.addTeam = null;
    target.reJoin_footer = null;
    target.createTeam = null;
    target.slidingPanel = null;
    target.memberLeaderBoard = null;
    target.progressBar = null;
    target.mainRel = null;
    target.teamJoinCountTxt = null;
    target.footer = null;
    target.footer_rel = null;
    target.placeHolderPreview = null;
    target.pull_refresh = null;
    target.share = null;
    target.empty = null;

    // Removing each listener releases the anonymous class holding the final target, so the
    // fragment is no longer reachable through these views.
    viewJoin.setOnClickListener(null);
    viewJoin = null;
    viewAddTeam.setOnClickListener(null);
    viewAddTeam = null;
    viewCreateTeam.setOnClickListener(null);
    viewCreateTeam = null;
    viewReJoinRel.setOnClickListener(null);
    viewReJoinRel = null;
    viewReJoin.setOnClickListener(null);
    viewReJoin = null;
    viewInvite.setOnClickListener(null);
    viewInvite = null;

    // Cleared last so any later unbind fails at the null check above.
    this.target = null;
  }
}
