/*
 * Lists the leagues a user has joined, one row per LeagueInfo. Each row is a
 * LeagueChildrenViewHolder filled by bindLeague with the "joinedLeagues" tag. The navigator is
 * read from the LeagueNavigation singleton at construction and shared with every holder and with
 * the JoinLeagueController created here.
 */
package com.app.dream11.LeagueListing.JoinLeagues;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import android.improvised.adapter.ItemAdapter;
import com.app.dream11.Dream11.AppComponent;
import com.app.dream11.LeagueListing.JoinLeagueController;
import com.app.dream11.LeagueListing.LeagueChildrenViewHolder;
import com.app.dream11.LeagueListing.LeagueJoinNavigator;
import com.app.dream11.LeagueListing.LeagueNavigation;
import com.app.dream11.Model.LeagueInfo;
import com.app.dream11.R;
import com.app.dream11.core.ui.FragmentNavigator;

import java.util.List;

public final class LeagueInfoAdapter extends ItemAdapter {
    AppComponent session;
    JoinLeagueController childHelper;
    LeagueJoinNavigator listener;
    List<LeagueInfo> leagueInfos;
    private Activity activity;
    FragmentNavigator settings;
    View rootView;

    public LeagueInfoAdapter(Activity activity, List<LeagueInfo> leagueInfos, LeagueJoinNavigator listener, View rootView, AppComponent session) {
        this.leagueInfos = leagueInfos;
        this.activity = activity;
        this.rootView = rootView;
        this.listener = listener;
        // Read from the LeagueNavigation singleton, so its navigator must be set
        // before this adapter is built.
        this.settings = LeagueNavigation.getInstance().navigator;
        this.session = session;
        // childHelper is built once per adapter, from the same activity, root view, navigator and
        // session that each holder receives.
        childHelper = new JoinLeagueController(activity, rootView, settings, session);
    }

    //Type Of View that we want to display
    @Override
    public int getItemType(int i) {
        // Every position returns the same layout id, so all rows share one view type and arrive in
        // createViewHolder with that id as itemView.
        return R.layout.layout_row_league_info;
    }

    //Attach layout to view
    @Override
    public ItemViewHolder createViewHolder(ViewGroup parent, int itemView, int viewType) {
        return new LeagueChildrenViewHolder(activity, parent.getContext(), itemView, parent, settings, listener, rootView, session);

    }

    //Set values to the items
    @Override
    public void bindViewHolder(ItemViewHolder holder, int position) {
        ((LeagueChildrenViewHolder) holder).bindLeague(leagueInfos.get(position), activity, "joinedLeagues", 1, position, "");
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no row is bound and bindViewHolder never indexes a null
        // list.
        return leagueInfos != null ? leagueInfos.size() : 0;
    }


}
