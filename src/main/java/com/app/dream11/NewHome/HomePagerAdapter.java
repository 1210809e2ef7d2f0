package com.app.dream11.NewHome;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.app.dream11.Model.MatchCentreBean;
import com.app.dream11.OnBoarding.MatchCentre.MatchCentreFragment;
import com.app.dream11.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Home tabs Fixtures, Live and Results, one MatchCentreFragment each, given the rounds of its tab
 * ("data"), the tab index as its mode ("location") and the title. Display status 0 to 2 are
 * fixtures; status 3 rounds are results once their round status is the completed text, live
 * before that.
 */
public class HomePagerAdapter extends FragmentStatePagerAdapter {
    /**
     * All loaded rounds. HomeActivity replaces the list and sets dataChanged before notifying, so
     * the pages are built again from the new list.
     */
    public ArrayList matches;
    public boolean dataChanged;
    private final Context context;
    private final ArrayList<String> titles;

    public HomePagerAdapter(Context context, ArrayList<String> titles, FragmentManager fragmentManager,
                            List<MatchCentreBean> matches, String emptyText) {
        super(fragmentManager);
        this.context = context;
        this.titles = titles;
        this.matches = new ArrayList<>(matches);
    }

    @Override
    public Fragment getItem(int position) {
        MatchCentreFragment fragment = new MatchCentreFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", roundsOfTab(position));
        bundle.putInt("location", position);
        bundle.putString("title", titles.get(position));
        fragment.setArguments(bundle);
        return fragment;
    }

    ArrayList<MatchCentreBean> roundsOfTab(int position) {
        ArrayList<MatchCentreBean> rounds = new ArrayList<>();
        String completed = context.getString(R.string.matchCompleted);
        for (Object item : matches) {
            MatchCentreBean round = (MatchCentreBean) item;
            int tab;
            if (!"3".equals(round.getDisplayStatus())) {
                tab = 0;
            } else if (completed.equalsIgnoreCase(round.getRoundStatus())) {
                tab = 2;
            } else {
                tab = 1;
            }
            if (tab == position) {
                rounds.add(round);
            }
        }
        return rounds;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        return dataChanged ? POSITION_NONE : POSITION_UNCHANGED;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        dataChanged = false;
    }
}
