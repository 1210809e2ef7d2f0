/*
 * Supplies the scorecard tab pages to a ViewPager. Each ScoreCardListFragments is created lazily
 * and receives its position as location, the matching title and the shared score list as
 * arguments. Created fragments are cached by position and reused. Page titles and the page count
 * come from the titles list, and getItemPosition makes every notifyDataSetChanged rebuild the
 * pages.
 */
package com.app.dream11.ScoreCard;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.app.dream11.Model.ScoreCard;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ScoreCardPagerAdapter extends FragmentStatePagerAdapter {
    ArrayList<String> titles = new ArrayList<>();
    /**
     * A fixed-size list with four empty slots: set works, but add or remove would throw, so only
     * positions 0 to 3 can be cached.
     */
    List<Fragment> fragments = Arrays.asList(new Fragment[4]);
    ArrayList<ScoreCard> scoreCards;
    String tourId;

    /**
     * Both lists are kept as the references passed in; they are not copied.
     */
    public ScoreCardPagerAdapter(ArrayList<String> arrayList, FragmentManager fragmentManager, ArrayList<ScoreCard> scoreCards) {
        super(fragmentManager);
        this.titles = arrayList;
        this.scoreCards = scoreCards;
    }

    public final CharSequence getPageTitle(int i) {
        return this.titles.get(i).toString();
    }

    public final Fragment getItem(int i) {
        // A fragment is built only once per position. Later calls, including those after a data
        // change, return the cached instance.
        if (this.fragments.get(i) == null) {
            Fragment scoreCardListFragments = null;
            Bundle bundle;
            if (i == 0) {
                scoreCardListFragments = new ScoreCardListFragments();
                bundle = new Bundle();
                bundle.putInt("location", 0);
                bundle.putString("title", this.titles.get(0).toString());
                // Every page gets the same list; location alone decides which columns the fragment
                // shows.
                bundle.putSerializable("data", this.scoreCards);
                bundle.putString("tourId", this.tourId);
                scoreCardListFragments.setArguments(bundle);
                this.fragments.set(0, scoreCardListFragments);
                return this.fragments.get(0);
            } else if (i == 1) {
                scoreCardListFragments = new ScoreCardListFragments();
                bundle = new Bundle();
                bundle.putInt("location", 1);
                bundle.putString("title", this.titles.get(1).toString());
                bundle.putSerializable("data", this.scoreCards);
                bundle.putString("tourId", this.tourId);
                scoreCardListFragments.setArguments(bundle);
                this.fragments.set(1, scoreCardListFragments);
                return this.fragments.get(1);
            } else if (i == 2) {
                scoreCardListFragments = new ScoreCardListFragments();
                bundle = new Bundle();
                bundle.putInt("location", 2);
                bundle.putString("title", this.titles.get(2).toString());
                bundle.putSerializable("data", this.scoreCards);
                bundle.putString("tourId", this.tourId);
                scoreCardListFragments.setArguments(bundle);
                this.fragments.set(2, scoreCardListFragments);
                return this.fragments.get(2);
            } else if (i == 3) {
                scoreCardListFragments = new ScoreCardListFragments();
                bundle = new Bundle();
                bundle.putInt("location", 3);
                bundle.putString("title", this.titles.get(3).toString());
                bundle.putSerializable("data", this.scoreCards);
                bundle.putString("tourId", this.tourId);
                scoreCardListFragments.setArguments(bundle);
                this.fragments.set(3, scoreCardListFragments);
                return this.fragments.get(3);
            }
        }
        return this.fragments.get(i);
    }

    public final int getItemPosition(Object obj) {
        // -2 is PagerAdapter.POSITION_NONE. It tells the pager that each existing page is gone, so
        // notifyDataSetChanged makes the pager destroy the pages and request them again.
        return -2;
    }

    public final int getCount() {
        // The page count follows the titles list, which ScoreCardLanding fills with four entries.
        return this.titles.size();
    }
}
