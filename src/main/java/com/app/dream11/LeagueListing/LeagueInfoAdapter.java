/*
 * Adapts a list of leagues to rows of one layout, each bound by a LeagueChildrenViewHolder. The
 * host, navigator, empty view and event component from the constructor go to every holder. The
 * activity, selection mode and screen name go into each bind.
 */
package com.app.dream11.LeagueListing;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.improvised.adapter.ItemAdapter;

import com.app.dream11.Dream11.AppComponent;
import com.app.dream11.Model.LeagueInfo;
import com.app.dream11.R;
import com.app.dream11.core.ui.FragmentNavigator;

import java.util.List;

public final class LeagueInfoAdapter extends ItemAdapter {

  private List<LeagueInfo> leagues;
  private FragmentNavigator host;
  private LeagueJoinNavigator navigator;
  private int selectionMode;
  private View emptyView;

  private Activity activity;
  private String screenName;
	private AppComponent eventListener;
  public LeagueInfoAdapter(FragmentNavigator host, LeagueJoinNavigator navigator,
      int selectionMode, View emptyView, List<LeagueInfo> leagues,Activity activity,String screenName,AppComponent eventListener) {
    this.host = host;
    this.navigator = navigator;
    this.selectionMode = selectionMode;
    this.emptyView = emptyView;
    this.leagues = leagues;
    this.activity = activity;
    this.screenName = screenName;
		this.eventListener = eventListener;
  }

  /**
   * Every position uses the same row layout id as its item type.
   */
  @Override public final int getItemType(int position) {
    return R.layout.layout_row_league_info;
  }

  @Override
  public final ItemViewHolder createViewHolder(ViewGroup parent, int itemType, int position) {
    return new LeagueChildrenViewHolder(activity,
        parent.getContext(), itemType, parent, host, navigator, emptyView,eventListener);
  }

  @Override public final void bindViewHolder(ItemViewHolder holder, int position) {
    LeagueChildrenViewHolder viewHolder = (LeagueChildrenViewHolder) holder;
    // Each bind passes the fixed tag league along with the row's position.
    viewHolder.bindLeague(leagues.get(position),activity,
        "league", selectionMode, position,
        screenName);
  }

  @Override public final int getCount() {
    return leagues != null ? leagues.size() : 0;
  }

  /**
   * Replacing the list reports old and new sizes to updateItemCount, with null counted as 0. For
   * example, going from 5 leagues to null passes 5 and 0.
   */
  public final void setLeagues(List<LeagueInfo> leagues) {
    int oldCount = this.leagues != null ? this.leagues.size() : 0;
    int newCount = leagues != null ? leagues.size() : 0;
    this.leagues = leagues;
    updateItemCount(oldCount, newCount);
  }
}
