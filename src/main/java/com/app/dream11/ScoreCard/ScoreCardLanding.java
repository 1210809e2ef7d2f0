/*
 * Hosts the fantasy cricket scorecard as four tabs (Batting, Bowling, Fielding, Total) backed by
 * one shared list of ScoreCard players. onCreate fetches the scorecard once. On success it builds
 * a ScoreCardPagerAdapter over that list, opens the Total tab and links the tab strip to the
 * pager. The static refresh, called from the tab fragments, fetches again, rewrites the same list
 * in place and asks the pager to rebuild its pages. Views and data are held in static fields owned
 * by the instance stored in context, and onDestroy clears them only for that owner.
 */
package com.app.dream11.ScoreCard;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.app.dream11.Dream11.BaseActivity;
import com.app.dream11.LeagueListing.LeagueListingManager;
import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.ScoreCard;
import com.app.dream11.Model.ScoreCardResponse;
import com.app.dream11.R;
import com.app.dream11.UI.CustomTabLayout;
import com.app.dream11.UI.CustomTextView;
import com.app.dream11.Utils.CommonUtils;
import com.app.dream11.core.app.ResponseCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ScoreCardLanding extends BaseActivity {

    static View rootView;
    static CustomTextView timeView;
    static Context context;
    static LeagueListingManager apiRequest;
    public static ViewPager viewPager;
    static ArrayList<ScoreCard> players = new ArrayList<>();
    static ScoreCardResponse response;
    static ProgressBar progressBar;
    ArrayList<String> tabTitles;
    boolean scrolling = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = getLayoutInflater().inflate(R.layout.scorecard_landing, null);
        setChildsContent(rootView);
        context = this;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        tabTitles = new ArrayList<>();
        setToolbarTitle("Fantasy Scorecard");
        // Tab order matters: a page's index becomes its fragment's location, which picks the
        // column set, so index 0 shows batting and index 3 shows totals.
        tabTitles.add("Batting");
        tabTitles.add("Bowling");
        tabTitles.add("Fielding");
        tabTitles.add("Total");
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);

        apiRequest=new LeagueListingManager();
        timeView = (CustomTextView) rootView.findViewById(R.id.time);
        apiRequest.fetchCricketScoreCard(new ResponseCallback() {
            @Override
            public void onSuccess(Object object) {
                ScoreCardResponse object1 = (ScoreCardResponse) object;
                if(isFinishing())return;
                // timeView was bound before the fetch started, so the timestamp can be written
                // before any pager view is set up.
                updateTimestamp();
                response = object1;
                viewPager = (ViewPager) rootView.findViewById(R.id.contents_viewpager);
                final CustomTabLayout title_strip = (CustomTabLayout) rootView.findViewById(R.id.title_strip);
                title_strip.setTabGravity(TabLayout.GRAVITY_FILL);
                title_strip.setVisibility(View.VISIBLE);
                // players now refers to the response's list, and the pager adapter and refresh
                // both work on this same object.
                players = response.getPlayers();
                ScoreCardPagerAdapter adapter = new ScoreCardPagerAdapter(tabTitles, getSupportFragmentManager(), players);
                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    int selectedPosition = 0;
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        this.selectedPosition = position;
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        if (state == ViewPager.SCROLL_STATE_IDLE) {
                            // scrolling records whether the pager is mid-swipe and becomes false
                            // only once the pager settles in SCROLL_STATE_IDLE.
                            scrolling = false;
                        } else {
                            scrolling = true;
                        }
                    }
                });
                viewPager.setAdapter(adapter);
                try {
                    // Index 3 is the Total tab, so the screen opens on net scores rather than
                    // batting.
                    viewPager.setCurrentItem(3);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The tab strip is linked after the adapter is set, which lets it take its tab
                // labels from getPageTitle.
                title_strip.setupWithViewPager(viewPager);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError(Object object) {
                ErrorModel errorModel = (ErrorModel) object;
                if(isFinishing())return;
                progressBar.setVisibility(View.GONE);
                CommonUtils.showErrorSnackbar(
                        ScoreCardLanding.this,
                        rootView.findViewById(R.id.mainRel), "",
                        errorModel.getError().getMsgText());
            }
        });

    }

    public static void updateTimestamp()
    {
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm aa");
        String currentDateandTime = sdf.format(new Date());
        timeView.setText("Updated at : " + currentDateandTime);
    }

    public static void refresh()
    {
        // Uses the static context, so a live instance is needed; the toast shows before the
        // request is sent.
        Toast.makeText(context,"Refreshing...",Toast.LENGTH_SHORT).show();
        apiRequest.fetchCricketScoreCard(new ResponseCallback() {
            @Override
            public void onError(Object object) {
                if (progressBar == null) return;
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Object object) {
                ScoreCardResponse object1 = (ScoreCardResponse) object;
                // A null timeView means the owning instance has been destroyed, so the result is
                // dropped.
                if (timeView == null) return;
                // Clearing and refilling in place keeps the list held by the pager adapter
                // current; a null player list leaves it empty.
                players.clear();
                updateTimestamp();
                if (object1.getPlayers() != null) {
                    players.addAll(object1.getPlayers());
                }
                try {
                    // The pager adapter reports every page as changed, so this call makes the
                    // pager rebuild the tabs; any exception thrown here is ignored.
                    viewPager.getAdapter().notifyDataSetChanged();
                }
                catch (Exception e){}
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (context == null) {
            context = this;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the instance recorded in context clears the shared fields, which leaves a newer
        // instance's views untouched.
        if (context == this) {
            rootView = null;
            timeView = null;
            context = null;
            viewPager = null;
            progressBar = null;
        }
    }
}
