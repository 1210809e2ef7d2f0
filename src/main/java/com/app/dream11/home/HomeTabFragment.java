/*
 * Shows a three-tab pager on the home screen. onCreateView inflates the layout, builds a
 * HomePagerAdapter on the child fragment manager and binds the tab strip to the pager, so the tab
 * titles come from getPageTitle. Every page is a MatchCentreFragment that learns from its position
 * which list to show.
 */
package com.app.dream11.home;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.dream11.Dream11.BaseFragment;
import com.app.dream11.OnBoarding.MatchCentre.MatchCentreFragment;
import com.app.dream11.R;

import java.util.ArrayList;
import java.util.List;

public class HomeTabFragment extends BaseFragment {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_home, container, false);

        // Initializing the TabLayout
        tabLayout = (TabLayout) view.findViewById(R.id.home_tab_view);
        viewPager = (ViewPager) view.findViewById(R.id.home_tab_view_pager);
        // The child fragment manager keeps the page fragments scoped to this fragment rather than
        // to the activity.
        HomePagerAdapter homePagerAdapter = new HomePagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(homePagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        return view;
    }


    final class HomePagerAdapter extends FragmentPagerAdapter {

        public HomePagerAdapter(FragmentManager fm) {
            super(fm);
            // The list belongs to the outer fragment; clearing it first means each new adapter,
            // built on every onCreateView, holds exactly three fresh pages instead of appending to
            // the old ones.
            fragments.clear();
            fragments.add(createPageFragment(0));
            fragments.add(createPageFragment(1));
            fragments.add(createPageFragment(2));
        }

        @Override
        public final Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public final int getCount() {
            return fragments.size();
        }

        private Fragment createPageFragment(int position) {
            Bundle bundle = new Bundle();
            Fragment fragment = new MatchCentreFragment();
            // Positions 0, 1 and 2 are passed as the strings "0", "1" and "2" under the type key.
            bundle.putString(MatchCentreFragment.FRAGMENT_TYPE_KEY, String.valueOf(position));
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            // Titles follow the page order: 0 is Fixtures, 1 is Live, and any other position is
            // Results.
            return position == 0 ? "Fixtures" : position == 1 ? "Live" : "Results";
        }
    }
}
