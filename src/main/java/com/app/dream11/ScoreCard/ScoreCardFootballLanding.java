/*
 * Displays a fantasy football scorecard as a list that is refreshed by swiping down. onCreate
 * starts one fetch through LeagueListingManager. Its success either builds the list adapter over
 * the returned players or shows the 'no' placeholder, and later swipe refreshes refill that same
 * players list in place. Views, the adapter, the data and the current instance are held in static
 * fields so that updateTimestamp can be static, and onDestroy clears several of them only when
 * this instance is the one recorded in context.
 */
package com.app.dream11.ScoreCard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import com.app.dream11.Dream11.BaseActivity;
import com.app.dream11.LeagueListing.LeagueListingManager;
import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.FootballScoreCard;
import com.app.dream11.Model.ScoreCardFootballResponse;
import com.app.dream11.R;
import com.app.dream11.UI.CustomTextView;
import com.app.dream11.Utils.CommonUtils;
import com.app.dream11.core.app.ResponseCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;

public class ScoreCardFootballLanding extends BaseActivity {

    /**
     * Static fields are shared by every instance of this screen; context records which instance
     * currently owns them.
     */
    static LeagueListingManager apiRequest;
    RecyclerView recyclerView;
    static FootballScoreCardAdapter adapter;
    static ArrayList<FootballScoreCard> players = new ArrayList<>();
    static ProgressBar progressBar;
    static CustomTextView timeView;
    View rootView;
    Timer timer = new Timer();
    SwipeRefreshLayout swipeRefreshLayout;
    static Context context;
    static String tourId;
    static String round;
    static ScoreCardFootballResponse response;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = getLayoutInflater().inflate(R.layout.score_card_football, null);
        setChildsContent(rootView);
        setupToolbar();
        Intent intent = getIntent();
        if(intent!=null)
        {
            tourId = intent.getStringExtra("tour");
            round = intent.getStringExtra("round");
        }
        context = this;
        setToolbarTitle("Fantasy Scorecard");
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);
        recyclerView = (RecyclerView)rootView.findViewById(R.id.recycler_views);

        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {

                // apiRequest is assigned further down in onCreate, but this listener reads it only
                // when the user swipes, and by then it is set.
                apiRequest.fetchFootBallScoreCard(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        ScoreCardFootballResponse object1 = (ScoreCardFootballResponse) object;
                        // Callbacks can arrive after the user has left, and isFinishing keeps them
                        // from touching the views of a closing screen.
                        if(isFinishing())return;
                        updateTimestamp();
                        response = object1;
                        progressBar.setVisibility(View.GONE);
                        swipeRefreshLayout.setRefreshing(false);
                        // A refresh repopulates the list only when the first load created an
                        // adapter, that is, when it returned at least one player. Otherwise only
                        // the timestamp and the spinners change.
                        if(adapter!=null && response.getPlayers()!=null) {
                            // players is the same list the adapter was built with, so clearing and
                            // refilling it in place and then calling notifyDataSetChanged updates
                            // the rows without a new adapter.
                            players.clear();
                            players.addAll(response.getPlayers());
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Object object) {
                        // The error callback receives an ErrorModel, and its message text is shown
                        // in a snackbar anchored to the mainRel view.
                        ErrorModel errorModel = (ErrorModel) object;
                        if(isFinishing())return;
                        progressBar.setVisibility(View.GONE);
                        swipeRefreshLayout.setRefreshing(false);
                        CommonUtils.showErrorSnackbar(ScoreCardFootballLanding.this, rootView.findViewById(R.id.mainRel), "", errorModel.getError().getMsgText());
                    }
                });


            }
        });
        timeView = (CustomTextView) rootView.findViewById(R.id.time);
        apiRequest=new LeagueListingManager();
        apiRequest.fetchFootBallScoreCard(new ResponseCallback() {
            @Override
            public void onSuccess(Object object) {
                ScoreCardFootballResponse object1 = (ScoreCardFootballResponse) object;
                if(isFinishing())return;
                response = object1;
                progressBar.setVisibility(View.GONE);
                updateTimestamp();
                // A missing or empty player list leaves the recycler without a layout manager or
                // adapter and shows the 'no' text instead.
                if(response.getPlayers()!=null && response.getPlayers().size()>0){
                    LinearLayoutManager llm = new LinearLayoutManager(ScoreCardFootballLanding.this);
                    recyclerView.setLayoutManager(llm);
                    // The response's own list becomes the backing list for the adapter and for
                    // later refreshes.
                    players = response.getPlayers();
                    adapter = new FootballScoreCardAdapter(ScoreCardFootballLanding.this, players);
                    recyclerView.setAdapter(adapter);
                    CustomTextView no = (CustomTextView)rootView.findViewById(R.id.no);
                    no.setVisibility(View.GONE);
                }
                else {
                    CustomTextView no = (CustomTextView)rootView.findViewById(R.id.no);
                    no.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onError(Object object) {
                ErrorModel errorModel = (ErrorModel) object;
                if(isFinishing())return;
                progressBar.setVisibility(View.GONE);
                CommonUtils.showErrorSnackbar(ScoreCardFootballLanding.this,
                        rootView.findViewById(R.id.mainRel), "",
                        errorModel.getError().getMsgText());
            }
        });

    }

    public static void updateTimestamp()
    {
        // 'hh:mm aa' gives a 12-hour time with an AM/PM marker, so in an English locale a fetch at
        // 15:07 shows 'Updated at : 03:07 PM'.
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm aa");
        String currentDateandTime = sdf.format(new Date());
        // timeView is static and is nulled in onDestroy, so this must run only while an instance's
        // views exist.
        timeView.setText("Updated at : "+currentDateandTime);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Takes back ownership of the static state if an earlier instance's onDestroy has already
        // cleared it.
        if (context == null) {
            context = this;
        }
    }


    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
        // Only the owning instance clears the shared fields, so destroying an older instance after
        // a newer one has started leaves the newer one's views in place.
        if (context == this) {
            context = null;
            adapter = null;
            progressBar = null;
            timeView = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        // Every menu item is reported as handled; only the home arrow has an effect, which is to
        // close the screen.
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
