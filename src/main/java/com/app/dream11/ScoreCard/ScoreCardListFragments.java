/*
 * Renders one scorecard tab as a table built in code: a row of header cells, then one row per
 * player, with the columns chosen by the location argument (0 batting, 1 bowling, 2 fielding, 3
 * total). onCreate reads the arguments and onAttach captures the host ScoreCardLanding.
 * onCreateView then sizes the text from the screen height before buildHeader adds the header and,
 * when there is data, calls buildRows with the header count. Swiping down on a non-empty table
 * asks the host to reload the scorecard.
 */
package com.app.dream11.ScoreCard;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.app.dream11.Model.ScoreCard;
import com.app.dream11.R;
import com.app.dream11.UI.CustomTextView;

import java.util.ArrayList;

public class ScoreCardListFragments extends Fragment {
    View rootView;
    TableLayout table;
    TableRow headerRow;
    /**
     * Set by the pager adapter to 0 through 3; it decides both the header labels and which
     * ScoreCard values fill each column.
     */
    int location;
    String title;
    ArrayList<ScoreCard> scoreCards;
    /**
     * Text size in pixels, shared by header and body cells and derived from the display height.
     */
    int textSize;
    String tourId;
    SwipeRefreshLayout swipeRefreshLayout;
    ScoreCardLanding activity;
    NestedScrollView scrollView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        location = getArguments().getInt("location");
        title = getArguments().getString("title");
        tourId = getArguments().getString("tourId");
        // scoreCards may be null or empty, and both cases later hide the refresh layout and show
        // the 'no' text.
        scoreCards = (ArrayList<ScoreCard>) getArguments().getSerializable("data");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires this fragment to be hosted by ScoreCardLanding; any other host
        // activity throws a ClassCastException here.
        activity = (ScoreCardLanding) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.score_card_list, container, false);
        table = (TableLayout)rootView.findViewById(R.id.table);
        scrollView = (NestedScrollView)rootView.findViewById(R.id.scrollView);
        // w holds the display height, and dividing it by 48 gives a 1920-pixel-high screen a text
        // size of 40 pixels.
        int w = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        textSize = w/48;
        headerRow = new TableRow(getContext());
        swipeRefreshLayout = (SwipeRefreshLayout)rootView.findViewById(R.id.swipeRefreshLayout);
        // Pull-to-refresh is offered only when there is data; an empty tab hides the whole refresh
        // layout.
        if (scoreCards != null && scoreCards.size() > 0){
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public final void onRefresh() {
                    // refresh is static on ScoreCardLanding. It fetches again, rewrites the shared
                    // players list and makes the pager rebuild the tabs.
                    activity.refresh();
                }
            });
        }
        else
        {
            swipeRefreshLayout.setVisibility(View.GONE);
        }
        buildHeader();
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int y = scrollView.getTop();
            }
        });
        return rootView;
    }

    private void buildHeader() {
        // A location outside 0 to 3 leaves headers null, so the loop below depends on the pager
        // passing only those four values.
        String[] headers = null;
        switch (location){
            case 0:
                headers = new String[]{"Players", "Runs", "4's", "6's","S/R","50/100","Duck"};
                break;
            case 1:
                headers = new String[]{"Players","Wkts", "M", "E/R","Bonus"};
                break;
            case 2:
                headers = new String[]{"Players","Catch","Run Out","Starting XI"};
                break;
            case 3:
                headers = new String[]{"Players","Net score"};
                break;
        }
        TableRow.LayoutParams lp1 = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT,1f);
        headerRow.setLayoutParams(lp1);
        // Each header cell gets a layout weight of 1, so the columns share the spare row width
        // equally.
        for(int i = 0; i < headers.length; i++){
            CustomTextView tv = new CustomTextView(getContext());
            tv.setText(headers[i].toString());
            tv.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT,1f));
            tv.setPadding(5, 20, 5, 20);
            tv.setTextColor(getResources().getColor(R.color.white));
            tv.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tv.setBackgroundResource(R.drawable.table_header);
            headerRow.addView(tv);
        }
        table.addView(headerRow, new TableLayout.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT,1f));
        if(scoreCards != null && scoreCards.size() > 0){
            // Body rows get exactly as many cells as there are header labels, which keeps the
            // columns aligned.
            buildRows(headers.length);
            CustomTextView no = (CustomTextView)rootView.findViewById(R.id.no);
            no.setVisibility(View.GONE);
        }
        else {
            CustomTextView no = (CustomTextView)rootView.findViewById(R.id.no);
            no.setVisibility(View.VISIBLE);
        }
    }

    private void buildRows(int length) {
        // Each player becomes one row, and the switch on location fills its cell k. A cell with no
        // matching branch stays an empty string.
        for(int i = 0; i < scoreCards.size(); i++) {
            TableRow row = new TableRow(getContext());
            for(int k = 0; k < length; k++) {
                CustomTextView tv = new CustomTextView(getContext());
                String content = "";
                switch (location){
                    case 0:
                        if(k == 0)
                            content = getPlayerShortName(scoreCards.get(i));
                        else if(k == 1)
                            content = scoreCards.get(i).getRunsScoredPoints();
                        else if(k == 2)
                            content = scoreCards.get(i).getFourHitPoints();
                        else if(k == 3)
                            content = scoreCards.get(i).getSixHitsPoints();
                        else if(k == 4)
                            content = scoreCards.get(i).getStrikeRatePoint();
                        else if(k == 5){
                            // The 50/100 column shows the sum of the two point values, so 4 and 0
                            // display as '4'.
                            int fifty = scoreCards.get(i).getScoredFiftyPoints();
                            int multi = scoreCards.get(i).getScoredHundredPoints();
                            int sum = multi + fifty;
                            content = String.valueOf(sum);
                        }
                        else if(k == 6)
                            content = scoreCards.get(i).getNegativePoint();
                        break;
                    case 1:
                        if(k == 0)
                            content = getPlayerShortName(scoreCards.get(i));
                        else if(k == 1)
                            content = scoreCards.get(i).getWicketPoints();
                        else if(k == 2)
                            content = scoreCards.get(i).getMaidenOverPoints();
                        else if(k == 3)
                            content = scoreCards.get(i).getEconomyRatePoints();
                        else if(k == 4)
                            content = scoreCards.get(i).getBonusPoint();
                        break;
                    case 2:
                        if(k == 0)
                            content = getPlayerShortName(scoreCards.get(i));
                        else if(k == 1)
                            content = scoreCards.get(i).getCatchPoints();
                        else if(k == 2)
                            content = scoreCards.get(i).getRunOutPoints();
                        else if(k == 3)
                            content = scoreCards.get(i).getPlaying11Points();
                        break;
                    // The Total tab shows the full squad name, while the other tabs shorten it.
                    case 3:
                        if(k == 0)
                            content = scoreCards.get(i).getSquadPlayerName();
                        else if(k == 1)
                            content = scoreCards.get(i).getTotalPoint();
                        break;
                }
                tv.setText(content);
                tv.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT,1f));
                // Body cells use light grey text on the table_row background, unlike the white
                // text on table_header above.
                tv.setTextColor(getResources().getColor(R.color.light_gry));
                tv.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                tv.setPadding(5,10,5,10);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                tv.setBackgroundResource(R.drawable.table_row);
                row.addView(tv);
            }
            table.addView(row, new TableLayout.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT,1f));
        }
    }

    /**
     * Keeps the first letter of the first word and the whole last word, so 'Ann Marie Smith'
     * becomes 'A. Smith'. A name with no space is returned unchanged.
     */
    private static String getPlayerShortName(ScoreCard scoreCard) {
        String fullName = scoreCard.getSquadPlayerName();
        String[] expName;
        expName = fullName.split(" ");

        if (expName.length > 1)
            return  expName[0].charAt(0) + ". " + expName[expName.length - 1];
        else
            return  scoreCard.getSquadPlayerName();


    }
}
