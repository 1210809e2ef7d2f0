/*
 * Drives the league screens under Robolectric to check the rules behind joining and creating
 * leagues. Before each test, setUp logs in and picks a round through LeagueJobsTest. The tests
 * then rely on that class's static helpers: openLeagues opens the list, shown finds a visible text
 * view, waitFor polls until a condition holds and isMember asks the server about membership. The
 * join tests drive InviteActivity by typing a code and tapping join. The other tests tap rows,
 * buttons and the private-league form of LeagueActivity and read the labels back, checking server
 * state through the inherited server field.
 */
package com.app.dream11.LeagueListing;

import static com.app.dream11.LeagueListing.LeagueJobsTest.confirmJoin;
import static com.app.dream11.LeagueListing.LeagueJobsTest.isMember;
import static com.app.dream11.LeagueListing.LeagueJobsTest.openLeagues;
import static com.app.dream11.LeagueListing.LeagueJobsTest.shown;
import static com.app.dream11.LeagueListing.LeagueJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.dream11.Model.LeagueInfo;
import com.app.dream11.OnBoarding.OnBoardingSession;
import com.app.dream11.R;
import com.app.dream11.StandInTestBase;
import com.app.dream11.TeamSelection.TeamSelectionLanding;
import com.app.dream11.core.device.HostDreamApplication;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Rules the league jobs rest on: the join popup codes, private-league size and fee, the row
 * labels, the details footer and the seconds since the round locked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostDreamApplication.class, qualifiers = "w480dp-h1400dp")
public class LeagueRulesTest extends StandInTestBase {
    /**
     * Logged-in user as JSON, set fresh before every test; its userId is read in the join test to
     * ask the server about membership.
     */
    JsonObject user;

    @Before
    public void setUp() {
        // Runs before each test, so every test starts logged in with a round already chosen.
        user = LeagueJobsTest.logInAndPickRound();
    }

    /** Any text view under view with this text, shown or still animating in (a snackbar). */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        // Depth-first over the children in order, stopping at the first match; the comparison uses
        // the plain string, so styled text with the same characters still matches.
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (hasText(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Opens the invite screen as if launched from home, types the code and taps join, then returns
     * at once without waiting for the server's answer, so callers poll with waitFor for the
     * outcome.
     */
    private InviteActivity joinByCode(String code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InviteActivity.class);
        intent.putExtra("callFrom", InviteActivity.InviteSource.HOME_SCREEN.name());
        InviteActivity activity = Robolectric.buildActivity(InviteActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.invite_code_txt)).setText(code);
        activity.findViewById(R.id.action_league_info_join).performClick();
        return activity;
    }

    @Test
    public void joinPopupCodesPickTheNextStep() throws Exception {
        // The JSON number is read as a double and cast, so a whole-number id such as 1001 comes
        // back unchanged.
        int userId = (int) user.get("userId").getAsDouble();
        // a full league: no popup, the join fails with the server's text
        final InviteActivity full = joinByCode("CUP7003");
        // Records this activity in LeagueJobsTest's shared static field before the wait.
        LeagueJobsTest.lastActivity = full;
        waitFor(() -> hasText(full.getWindow().getDecorView(), "This league is full"));
        // After the failed join the user is still outside league 7003 and the invite screen stays
        // open for another code.
        assertFalse(isMember(7003, userId));
        assertFalse(full.isFinishing());

        // a fee above the balance: "rechrg" opens the add-cash screen
        final InviteActivity costly = joinByCode("CUP7009");
        // The add-cash screen appears as a fragment tagged refill_screen inside the invite
        // activity, not as a new activity.
        waitFor(() -> costly.getSupportFragmentManager().findFragmentByTag("refill_screen") != null);
        assertFalse(isMember(7009, userId));

        // no team for the round yet: "crtm" opens team creation with the next team id
        final InviteActivity noTeam = joinByCode("CUP7010");
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the polled result is kept in a
        // one-element array the lambda can assign.
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(TeamSelectionLanding.class.getName(), next[0].getComponent().getClassName());
        // teamId 1 is the id the next team would get when the user has none for the round.
        assertEquals(1, next[0].getIntExtra("teamId", 0));
        assertEquals("league_join", next[0].getStringExtra("callFrom"));
    }

    @Test
    public void privateLeagueSizeMustBeTwoToHundredAndTheFeeFollowsTheTable() throws Exception {
        final LeagueActivity activity = openLeagues();
        activity.findViewById(R.id.private_league).performClick();
        waitFor(() -> activity.findViewById(R.id.size) != null);
        // League count before the invalid attempts; it must be unchanged afterwards, proving no
        // league was created on the server.
        int leagues = server.state.list("leagues").size();
        // Both sizes are rejected, which is what the test name's accepted range of two to a
        // hundred implies for one and for a hundred and one.
        for (String size : new String[]{"1", "101"}) {
            ((EditText) activity.findViewById(R.id.size)).setText(size);
            activity.findViewById(R.id.create).performClick();
            waitFor(() -> shown(activity, "Please enter valid league size") != null);
            // Runs the pending main-thread work from this attempt before the next size is tried.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(leagues, server.state.list("leagues").size());

        // The form fragment is looked up by its tag so updateEntryFees can be called directly,
        // without typing into the winnings field.
        PrivateLeague form = (PrivateLeague) activity.getSupportFragmentManager().findFragmentByTag("private");
        TextView fee = (TextView) activity.findViewById(R.id.finalTxt);
        ((EditText) activity.findViewById(R.id.size)).setText("5");
        form.updateEntryFees("300");
        // Size 5 with winnings 300 is in the table: the formula would give 300 / 5 * 1.15 = 69,
        // yet the table gives 70.
        assertEquals("Rs.70.0", fee.getText().toString());
        // not in the table: winning / size * 1.15, 164.29 rounds to 164.5, 10.35 to 10.5, 23 stays
        ((EditText) activity.findViewById(R.id.size)).setText("7");
        form.updateEntryFees("1000");
        assertEquals("Rs.164.5", fee.getText().toString());
        ((EditText) activity.findViewById(R.id.size)).setText("10");
        form.updateEntryFees("90");
        assertEquals("Rs.10.5", fee.getText().toString());
        form.updateEntryFees("200");
        assertEquals("Rs.23.0", fee.getText().toString());
    }

    @Test
    public void rowLabelsFollowJoinedEntriesAndSpots() throws Exception {
        final LeagueActivity activity = openLeagues();
        activity.findViewById(R.id.indicator_leagues_joined).performClick();
        waitFor(() -> shown(activity, "\u20b990") != null && shown(activity, "\u20b99") != null);
        // joined, several teams allowed and spots left: "Join +"; joined and full: "Joined"
        assertEquals("Join +", labelOfRowWith(activity, "\u20b990"));
        assertEquals("Joined", labelOfRowWith(activity, "\u20b99"));
    }

    /**
     * Walks up from the prize text to the enclosing row with id mainRel and reads its join label.
     * The prize must be shown inside such a row, otherwise the walk fails before reaching it.
     */
    private static String labelOfRowWith(LeagueActivity activity, String prize) {
        View row = shown(activity, prize);
        while (row.getId() != R.id.mainRel) {
            row = (View) row.getParent();
        }
        return ((TextView) row.findViewById(R.id.action_row_league_info_join)).getText().toString();
    }

    @Test
    public void detailsOfALeagueNotJoinedOfferTheJoinButton() throws Exception {
        final LeagueActivity activity = openLeagues();
        // league 7012, joined by no test: its details offer the join button, no team switch
        View card = shown(activity, "8 teams");
        // Climbs to the row root so the click lands on the whole card rather than on the size
        // label.
        while (card.getId() != R.id.mainRel) {
            card = (View) card.getParent();
        }
        card.performClick();
        // The details screen is ready when the join button is visible; the check on Total winnings
        // is part of the same condition.
        waitFor(() -> activity.findViewById(R.id.action_league_info_join) != null
                && activity.findViewById(R.id.action_league_info_join).getVisibility() == View.VISIBLE
                && shown(activity, "Total winnings") == null);
        assertNull(shown(activity, "Switch Team"));
    }

    @Test
    public void secondsSinceRoundLockAreSentWithTheJoin() throws Exception {
        // The round is set to have started 90 seconds ago, before the list opens, so the join
        // computes its seconds from this start time.
        OnBoardingSession.getInstance().matchCentreBean.setRoundStartTime(System.currentTimeMillis() - 90_000L);
        final LeagueActivity activity = openLeagues();
        // The first row's button may read Join or Invite, so both labels are tried.
        TextView join = shown(activity, "Join");
        if (join == null) {
            join = shown(activity, "Invite");
        }
        join.performClick();
        // The row's LeagueInfo, kept as the button's tag, carries the seconds after the click.
        long seconds = ((LeagueInfo) join.getTag()).getAnaltimeSinceRoundLock();
        // A window of 90 to 119 seconds leaves slack for the time spent opening the screen; the
        // failure message is the value itself.
        assertTrue(String.valueOf(seconds), seconds >= 90 && seconds < 120);
    }
}
