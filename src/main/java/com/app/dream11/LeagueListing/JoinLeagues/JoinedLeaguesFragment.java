/*
 * Lists the joined leagues passed in through the arguments Bundle and keeps that list current from
 * EventBus events. newInstance stores a JoinedLeagues under "joinedLeagues", onCreate reads it
 * back, and onCreateView builds a LeagueInfoAdapter over its leagues. Pull-to-refresh and opening
 * a league both post the string "joined_league_refresh"; a JoinedLeagues event delivered to
 * onEvent swaps the adapter's data and stops the refresh spinner. The fragment stays registered
 * with the EventBus from onStart until onDestroy.
 */
package com.app.dream11.LeagueListing.JoinLeagues;

import android.improvised.widget.LinearLayoutManager;
import android.improvised.widget.MasterRecyclerView;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.dream11.Dream11.BaseFragment;
import com.app.dream11.LeagueListing.LeagueActivity;
import com.app.dream11.LeagueListing.LeagueJoinNavigator;
import com.app.dream11.LeagueListing.NameValuePair;
import com.app.dream11.Model.JoinedLeagues;
import com.app.dream11.Model.LeagueInfo;
import com.app.dream11.R;
import com.app.dream11.UI.CustomTextView;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

public class JoinedLeaguesFragment extends BaseFragment {
    List<LeagueInfo> leagues = new ArrayList<>();
    LeagueInfoAdapter adapter;
    @BindView(R.id.list)
    MasterRecyclerView list;
    @BindView(R.id.pull_refresh)
    SwipeRefreshLayout pull_refresh;
    @BindView(R.id.empty)
    CustomTextView empty;

    /**
     * Kept across view recreation so the adapter and its data survive; later calls only reset the
     * title.
     */
    View rootView;
    JoinedLeagues joinedLeagues;

    public static JoinedLeaguesFragment newInstance(JoinedLeagues param1) {
        JoinedLeaguesFragment fragment = new JoinedLeaguesFragment();
        Bundle args = new Bundle();
        args.putSerializable("joinedLeagues", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            joinedLeagues = (JoinedLeagues) getArguments().getSerializable("joinedLeagues");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView != null) {
            setToolbarTitle("JOINED LEAGUES");
            return rootView;
        }
        rootView = inflater.inflate(R.layout.joined_league_fragment, container, false);
        ButterKnife.bind(this, rootView);

        setToolbarTitle("JOINED LEAGUES");

        View mainView;
        // Inside LeagueActivity, messages are anchored to the activity's shared relView; elsewhere
        // they use this fragment's own mainView.
        if (getContext() instanceof LeagueActivity) {
            mainView = LeagueActivity.relView;
        } else {
            mainView = rootView.findViewById(R.id.mainView);
        }

        // The data already comes from the arguments, so this layout's progress bar is hidden from
        // the start.
        rootView.findViewById(R.id.progressBar9).setVisibility(View.GONE);
        // Opening a league asks for a refresh of this list, opening home posts LEAGUE_INFO, and a
        // failed join does nothing.
        LeagueJoinNavigator navigator = new LeagueJoinNavigator() {
            @Override
            public void openLeague(String id) {
                EventBus.getDefault().post("joined_league_refresh");
            }

            @Override
            public void onJoinFailed() {
            }

            @Override
            public void openHome() {
                EventBus.getDefault().post(new NameValuePair<>(LeagueActivity.LeagueActivityEvent.LEAGUE_INFO.name(), ""));
            }
        };
        leagues = joinedLeagues.getLeagues();

        LinearLayoutManager mLayoutManager = new LinearLayoutManager();
        list.setLayoutManager(mLayoutManager);

        if (leagues.size() <= 0) {
            empty.setVisibility(View.VISIBLE);
            list.setVisibility(View.GONE);
        } else {
            empty.setVisibility(View.GONE);
            list.setVisibility(View.VISIBLE);
        }
        // The adapter is created even for an empty list, so onEvent always has one to update.
        adapter = new LeagueInfoAdapter(getActivity(), leagues, navigator, mainView, appComponent);
        list.setAdapter(adapter);
        pull_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                EventBus.getDefault().post("joined_league_refresh");
            }
        });
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run again after onStop while the fragment is still registered, because
        // unregistering happens only in onDestroy; this check avoids registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pull_refresh != null) {
            pull_refresh.setRefreshing(false);
            pull_refresh.destroyDrawingCache();
            pull_refresh.clearAnimation();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the posting thread for each JoinedLeagues posted. The counts are
     * taken before the swap: three shown rows and five new leagues give updateItemCount(3, 5). A
     * null list counts as 0 and shows the empty text.
     */
    public void onEvent(JoinedLeagues leagues) {
        this.leagues = leagues.getLeagues();
        LeagueInfoAdapter adapter = this.adapter;
        List<LeagueInfo> newLeagues = this.leagues;
        int oldSize = adapter.leagueInfos != null ? adapter.leagueInfos.size() : 0;
        int newSize = newLeagues != null ? newLeagues.size() : 0;
        adapter.leagueInfos = newLeagues;
        adapter.updateItemCount(oldSize, newSize);
        if (newSize <= 0) {
            empty.setVisibility(View.VISIBLE);
            list.setVisibility(View.GONE);
        } else {
            empty.setVisibility(View.GONE);
            list.setVisibility(View.VISIBLE);
        }
        // Ends a pull-to-refresh that this event answers.
        if (pull_refresh.isRefreshing())
            pull_refresh.setRefreshing(false);
    }
}
