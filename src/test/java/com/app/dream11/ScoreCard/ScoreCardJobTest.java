/*
 * Opens the score card screens from the league screen's Score menu item. Each test logs in and
 * opens a round through TeamTestSupport before building the landing activity from the intent that
 * menu item starts. Expected cells come from the same player records that TeamTestSupport.players
 * returns, so the tests check how the screens lay out points rather than fixed numbers. The
 * cricket landing exposes its ViewPager through a static field, and the tests poll it until its
 * adapter is set.
 */
package com.app.dream11.ScoreCard;

import static com.app.dream11.NewHome.HomeActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.app.dream11.LeagueListing.LeagueActivity;
import com.app.dream11.R;
import com.app.dream11.StandInTestBase;
import com.app.dream11.TeamSelection.TeamTestSupport;
import com.google.gson.JsonObject;

import com.app.dream11.core.device.HostDreamApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import apistandin.State;

/**
 * The fantasy score card from the league screen's menu: cricket in Batting, Bowling, Fielding and
 * Total tabs, football as a list, each with the time of the last update.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostDreamApplication.class)
public class ScoreCardJobTest extends StandInTestBase {

    @Before
    public void logIn() {
        TeamTestSupport.logIn("asha@example.com");
    }

    /** The score card screen the league screen's "Score" menu item starts. */
    static Intent fromLeagueMenu() {
        // A fresh league screen gets the menu item directly through RoboMenuItem. Which activity
        // it starts depends on the round that was opened.
        LeagueActivity league = Robolectric.buildActivity(LeagueActivity.class).setup().get();
        league.onOptionsItemSelected(new RoboMenuItem(R.id.score));
        return shadowOf(league).getNextStartedActivity();
    }

    /**
     * Sums every entry of the player's "score" object as an int; for example, 4, -2 and 8 give 10.
     */
    static int total(JsonObject player) {
        int total = 0;
        for (Map.Entry<String, com.google.gson.JsonElement> e : player.getAsJsonObject("score").entrySet()) {
            total += e.getValue().getAsInt();
        }
        return total;
    }

    /**
     * Reads each child of the row as a TextView, in order.
     */
    static List<String> cells(TableRow row) {
        List<String> cells = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) {
            cells.add(((TextView) row.getChildAt(i)).getText().toString());
        }
        return cells;
    }

    @Test
    public void cricketScoreCardShowsFourTabsOfPointsAndTheTotals() throws Exception {
        TeamTestSupport.openRound("1", 304, 21);
        Intent intent = fromLeagueMenu();
        assertEquals(ScoreCardLanding.class.getName(), intent.getComponent().getClassName());
        final ScoreCardLanding landing = Robolectric.buildActivity(ScoreCardLanding.class, intent).setup().get();
        waitFor(() -> ScoreCardLanding.viewPager != null && ScoreCardLanding.viewPager.getAdapter() != null);
        ViewPager pager = ScoreCardLanding.viewPager;
        // Cricket has four tabs, from Batting to Total, and opens on Total at index 3.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("Batting", pager.getAdapter().getPageTitle(0));
        assertEquals("Total", pager.getAdapter().getPageTitle(3));
        assertEquals(3, pager.getCurrentItem());
        assertTrue(((TextView) landing.findViewById(R.id.time)).getText().toString().startsWith("Updated at : "));

        ScoreCardListFragments total = (ScoreCardListFragments) ((ScoreCardPagerAdapter) pager.getAdapter()).getItem(3);
        // Idling the main looper lets the Total page finish building its view before the table is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        TableLayout table = (TableLayout) total.getView().findViewById(R.id.table);
        List<JsonObject> players = new ArrayList<>(TeamTestSupport.players(12));
        players.addAll(TeamTestSupport.players(14));
        // One header row, then one row for each player in both lists read here.
        assertEquals(1 + players.size(), table.getChildCount());
        assertEquals(java.util.Arrays.asList("Players", "Net score"), cells((TableRow) table.getChildAt(0)));
        // The first data row holds the first player's name and summed score.
        assertEquals(java.util.Arrays.asList(State.text(players.get(0), "SquadPlayerName"), String.valueOf(total(players.get(0)))),
                cells((TableRow) table.getChildAt(1)));
    }

    @Test
    public void footballScoreCardListsThePlayersWithTheirPoints() throws Exception {
        TeamTestSupport.openRound("10", 401, 22);
        Intent intent = fromLeagueMenu();
        assertEquals(ScoreCardFootballLanding.class.getName(), intent.getComponent().getClassName());
        final ScoreCardFootballLanding landing = Robolectric.buildActivity(ScoreCardFootballLanding.class, intent).setup().get();
        final RecyclerView list = (RecyclerView) landing.findViewById(R.id.recycler_views);
        waitFor(() -> list.getAdapter() != null);
        // The list is measured and laid out at an exact size so that it binds view holders;
        // without a layout, findViewHolderForAdapterPosition finds none.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        List<JsonObject> players = new ArrayList<>(TeamTestSupport.players(21));
        players.addAll(TeamTestSupport.players(22));
        // Football lists one row for each player across both lists.
        assertEquals(players.size(), list.getAdapter().getItemCount());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(State.text(players.get(0), "SquadPlayerName"), ((TextView) first.findViewById(R.id.name)).getText().toString());
        assertEquals(String.valueOf(total(players.get(0))), ((TextView) first.findViewById(R.id.points)).getText().toString());
        assertTrue(((TextView) landing.findViewById(R.id.time)).getText().toString().startsWith("Updated at : "));
    }

    @Test
    public void eachTabShowsItsOwnColumnsWithShortNames() throws Exception {
        TeamTestSupport.openRound("1", 304, 21);
        Robolectric.buildActivity(ScoreCardLanding.class, fromLeagueMenu()).setup().get();
        waitFor(() -> ScoreCardLanding.viewPager != null && ScoreCardLanding.viewPager.getAdapter() != null);
        ScoreCardPagerAdapter adapter = (ScoreCardPagerAdapter) ScoreCardLanding.viewPager.getAdapter();
        JsonObject player = TeamTestSupport.players(12).get(0);
        JsonObject score = player.getAsJsonObject("score");
        String[] name = State.text(player, "SquadPlayerName").split(" ");
        // A short name keeps the first word's initial and the last word, dropping any middle
        // words; for example, "A B C" gives "A. C".
        String shortName = name[0].charAt(0) + ". " + name[name.length - 1];
        List<List<String>> expected = java.util.Arrays.asList(
                java.util.Arrays.asList("Players", "Runs", "4's", "6's", "S/R", "50/100", "Duck"),
                java.util.Arrays.asList(shortName, State.text(score, "RunsScoredPoints"), State.text(score, "FourHitPoints"),
                        State.text(score, "SixHitsPoints"), State.text(score, "StrikeRatePoint"),
                        String.valueOf((int) (State.number(score, "ScoredFiftyPoints") + State.number(score, "ScoredHundredPoints"))),
                        State.text(score, "NegativePoint")),
                java.util.Arrays.asList("Players", "Wkts", "M", "E/R", "Bonus"),
                java.util.Arrays.asList(shortName, State.text(score, "WicketPoints"), State.text(score, "MaidenOverPoints"),
                        State.text(score, "EconomyRatePoints"), State.text(score, "BonusPoint")),
                java.util.Arrays.asList("Players", "Catch", "Run Out", "Starting XI"),
                java.util.Arrays.asList(shortName, State.text(score, "CatchPoints"), State.text(score, "RunOutPoints"),
                        State.text(score, "Playing11Points")));
        // Tabs 0 to 2 are checked, with the header at index tab*2 and the first row at tab*2+1.
        // Total is checked in the cricket test above.
        for (int tab = 0; tab < 3; tab++) {
            ScoreCardListFragments fragment = (ScoreCardListFragments) adapter.getItem(tab);
            // Selecting the tab and idling the looper gives the page a view before its table is
            // read.
            ScoreCardLanding.viewPager.setCurrentItem(tab);
            shadowOf(Looper.getMainLooper()).idle();
            TableLayout table = (TableLayout) fragment.getView().findViewById(R.id.table);
            assertEquals(expected.get(tab * 2), cells((TableRow) table.getChildAt(0)));
            assertEquals(expected.get(tab * 2 + 1), cells((TableRow) table.getChildAt(1)));
        }
    }
}
