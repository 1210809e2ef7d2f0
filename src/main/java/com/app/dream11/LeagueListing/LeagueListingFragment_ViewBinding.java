/*
 * Connects the fragment's fields and click handlers to the views of its inflated layout, and later
 * releases them. The constructor looks up each required view by id, stores it in the fragment and
 * wires four clickable views to fragment methods through debouncing listeners. unbind undoes this
 * and must be called at most once, because a second call finds target cleared and throws.
 */
package com.app.dream11.LeagueListing;

import android.improvised.widget.MasterRecyclerView;
import android.support.annotation.CallSuper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.dream11.R;
import com.app.dream11.UI.CustomTextView;
import com.app.dream11.UI.LeaguesJoinedIndicatorView;
import com.app.dream11.UI.MyTeamIndicatorView;

public class LeagueListingFragment_ViewBinding<T extends LeagueListingFragment> implements Unbinder {
  protected T target;

  /**
   * The four clicked views are kept so that unbind can remove their listeners.
   */
  private View myTeamsView;

  private View joinedLeaguesView;

  private View privateLeagueView;

  private View inviteLeagueView;

  /**
   * A required lookup fails with the quoted field or method name when the id is missing or the
   * view has the wrong type, so the layout ids and field types must match these calls.
   */
  public LeagueListingFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.pBar = Utils.findRequiredViewAsType(source, R.id.pBar, "field 'pBar'", ProgressBar.class);
    target.listLeagues = Utils.findRequiredViewAsType(source, R.id.list_leagues, "field 'listLeagues'", MasterRecyclerView.class);
    // This view is both a field and a click target, so it is looked up once and then cast to its
    // field type.
    view = Utils.findRequiredView(source, R.id.indicator_leagues_joined, "field 'indicatorLeaguesJoined' and method 'onJoinedLeagueClick'");
    target.indicatorLeaguesJoined = Utils.castView(view, R.id.indicator_leagues_joined, "field 'indicatorLeaguesJoined'", LeaguesJoinedIndicatorView.class);
    joinedLeaguesView = view;
    // The debouncing listener drops taps that come in quick succession, so a fast double tap calls
    // the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        ((LeagueListingFragment)target).onJoinedLeagueClick();

      }
    });
    target.mainRel = Utils.findRequiredViewAsType(source, R.id.mainRel, "field 'mainRel'", RelativeLayout.class);
    target.footerRel = Utils.findRequiredViewAsType(source, R.id.section_league_listing_footer, "field 'footerRel'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.action_league_listing_my_teams, "field 'myTeamCount' and method 'onMyTeamClick'");
    target.myTeamCount = Utils.castView(view, R.id.action_league_listing_my_teams, "field 'myTeamCount'", MyTeamIndicatorView.class);
    myTeamsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        ((LeagueListingFragment)target).onMyTeamClick();

      }
    });
    target.onBoarding_step = Utils.findRequiredViewAsType(source, R.id.onboarding_step, "field 'onBoarding_step'", CustomTextView.class);
    target.invite_header = Utils.findRequiredViewAsType(source, R.id.invite_header, "field 'invite_header'", LinearLayout.class);
    target.pull_refresh = Utils.findRequiredViewAsType(source, R.id.pull_refresh, "field 'pull_refresh'", SwipeRefreshLayout.class);
    target.cbRel = Utils.findRequiredViewAsType(source, R.id.cbRel, "field 'cbRel'", RelativeLayout.class);
    target.cbTxt = Utils.findRequiredViewAsType(source, R.id.cbTxt, "field 'cbTxt'", CustomTextView.class);
    // private_league and invite_league are only click targets and have no field in the fragment.
    view = Utils.findRequiredView(source, R.id.private_league, "method 'onPrivateLeagueClick'");
    privateLeagueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        ((LeagueListingFragment)target).onPrivateLeagueClick();

      }
    });
    view = Utils.findRequiredView(source, R.id.invite_league, "method 'onInvleagueClick'");
    inviteLeagueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        ((LeagueListingFragment)target).onInvleagueClick();

      }
    });
  }

  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The bound fields are nulled so the fragment no longer holds views, then the listeners on the
    // kept views are removed.
    target.pBar = null;
    target.listLeagues = null;
    target.indicatorLeaguesJoined = null;
    target.mainRel = null;
    target.footerRel = null;
    target.myTeamCount = null;
    target.onBoarding_step = null;
    target.invite_header = null;
    target.pull_refresh = null;
    target.cbRel = null;
    target.cbTxt = null;

    joinedLeaguesView.setOnClickListener(null);
    joinedLeaguesView = null;
    myTeamsView.setOnClickListener(null);
    myTeamsView = null;
    privateLeagueView.setOnClickListener(null);
    privateLeagueView = null;
    inviteLeagueView.setOnClickListener(null);
    inviteLeagueView = null;

    this.target = null;
  }
}
