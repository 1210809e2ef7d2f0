/*
 * Runs league jobs on real activities with HostDreamApplication against the server StandInTestBase
 * provides: browsing, joining by row or invite code, creating and sharing a private league,
 * leaderboards, team switches and a join resumed after payment. Before each test logInAndPickRound
 * resets static app state, rebuilds the API client and stores sport configs, a fresh access token
 * and round 501. Replies come on server threads, so every step is awaited with waitFor, which
 * polls the main looper and on timeout reports the latest dialog and lastActivity's texts. Results
 * are checked in the server state, read under its lock.
 */
package com.app.dream11.LeagueListing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.app.dream11.Login.AccountTestSupport;
import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.Model.MatchCentreBean;
import com.app.dream11.NewHome.HomeActivity;
import com.app.dream11.NewHome.HomeActivityTest;
import com.app.dream11.OnBoarding.OnBoardingSession;
import com.app.dream11.R;
import com.app.dream11.StandInTestBase;
import com.app.dream11.core.device.HostDreamApplication;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * League jobs through the real screens: the Application from the manifest, the league activities
 * as the app opens them (from home's rounds, or round 501 of seed/league.json) and the stand-in
 * server on loopback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostDreamApplication.class, qualifiers = "w480dp-h1400dp")
public class LeagueJobsTest extends StandInTestBase {
    /**
     * Set by the helpers that open screens and by the add-cash test; read only for waitFor's
     * timeout report, and not reset between tests.
     */
    static Activity lastActivity;
    /**
     * The seed user's JSON from the server state, read again after server-side changes such as the
     * rename.
     */
    JsonObject user;

    @Before
    public void setUp() {
        user = logInAndPickRound();
    }

    /** The launch's part (Branch session, sport configs, site) and a logged-in user on round 501. */
    static JsonObject logInAndPickRound() {
        // each test starts with clicks enabled, as a new process does
        try {
            // enableClicks works by reflection; its checked exception becomes an AssertionError so
            // the static helper needs no throws clause.
            AccountTestSupport.enableClicks();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // and with a new session and round header
        OnBoardingSession.getInstance().clear();
        // A value left by an earlier screen would otherwise carry into this test's round header.
        com.app.dream11.UI.TimerHeaderView.titleTeamName = null;
        // the app's API client is built once per process, possibly by an earlier test class before
        // any stand-in ran: build it again, as the app's start does, now that the server runs
        new com.app.dream11.core.service.ApiProviderImpl(DreamApplication.getAppComponent());
        // the launch screen starts the Branch session
        io.branch.referral.Branch.getAutoInstance(RuntimeEnvironment.getApplication());
        // and the sport configs (the games list of the server)
        com.app.dream11.Model.GameConfig[] configs = DreamApplication.getGson().fromJson(
                server.state.list("sports"), com.app.dream11.Model.GameConfig[].class);
        DreamApplication.getServiceLocator().repository.storeConfigs(java.util.Arrays.asList(configs), false);
        DreamApplication.getPreferences().putString(com.app.dream11.core.storage.Keys.siteIdKey, "1");
        JsonObject user = server.state.userByEmail("asha@example.com");
        // Only a newly issued access token and the user id are written; userId is read as a double
        // and cast to int.
        DreamApplication.getPreferences().putString("access_token", server.state.newAccessToken(user));
        DreamApplication.getPreferences().putInt("user_id", (int) user.get("userId").getAsDouble());
        // openLeagues builds LeagueActivity with a plain intent, so this session round, 501 on
        // tour 41, is the one it opens.
        MatchCentreBean round = new MatchCentreBean();
        round.setRoundId(501);
        round.setTourId(41);
        OnBoardingSession.getInstance().matchCentreBean = round;
        return user;
    }

    /** Runs the main looper until the condition holds; replies come from the server's threads. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // Up to 1500 rounds of idle, check, 20 ms sleep: about 30 s plus looper time. Checking
        // after the idle lets replies posted from server threads be handled first.
        for (int i = 0; i < 1500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        // Names the latest dialog and lastActivity's visible texts, each bracketed, to show where
        // the flow stopped.
        StringBuilder seen = new StringBuilder("timed out; dialog=" + ShadowDialog.getLatestDialog() + " texts=");
        for (Activity a : new Activity[]{lastActivity}) {
            if (a != null) {
                for (TextView t : shownTexts(a.getWindow().getDecorView())) {
                    seen.append('[').append(t.getText()).append(']');
                }
            }
        }
        throw new AssertionError(seen.toString());
    }

    static List<TextView> shownTexts(View view) {
        List<TextView> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<TextView> out) {
        // A view that is INVISIBLE or GONE hides its whole subtree; EditTexts and Buttons are
        // TextViews, so they are collected, empty ones included.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * First visible TextView in view order whose text equals the string exactly, else null;
     * spacing counts, so "Team  1" only matches with two spaces.
     */
    static TextView shown(Activity activity, String text) {
        for (TextView view : shownTexts(activity.getWindow().getDecorView())) {
            if (view.getText().toString().equals(text)) {
                return view;
            }
        }
        return null;
    }

    /**
     * Reads under the state's lock, since server threads add members while the test polls; true
     * only when one row has both ids.
     */
    static boolean isMember(int leagueId, int userId) {
        synchronized (server.state) {
            for (JsonElement e : server.state.list("leagueMembers")) {
                JsonObject member = e.getAsJsonObject();
                if (member.get("LeagueId").getAsInt() == leagueId && member.get("UserId").getAsInt() == userId) {
                    return true;
                }
            }
        }
        return false;
    }

    static LeagueActivity openLeagues() throws Exception {
        final LeagueActivity activity = Robolectric.buildActivity(LeagueActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LeagueActivity.class)).setup().get();
        lastActivity = activity;
        // Needing a row's "10 teams" besides the header means the list has bound its rows, not
        // just its section title.
        waitFor(() -> shown(activity, "PRACTICE LEAGUES") != null && shown(activity, "10 teams") != null);
        return activity;
    }

    /** Presses Join in the confirmation dialog that is on show. */
    static void confirmJoin() throws Exception {
        // The latest dialog must be showing and hold the Join button; an older dialog left open
        // does not count.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.action_join_league_join) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.action_join_league_join).performClick();
    }

    @Test
    public void browseTheLeaguesOfARound() throws Exception {
        LeagueActivity activity = openLeagues();
        assertNotNull(shown(activity, "Play for free"));
        assertNotNull(shown(activity, "Join"));
        assertNotNull(shown(activity, "10 teams"));
        assertNotNull(shown(activity, "10 spots left"));
    }

    @Test
    public void joinAPracticeLeagueFromItsRow() throws Exception {
        final LeagueActivity activity = openLeagues();
        // The first visible "Join" in view order is the practice row's button; success shows in
        // the server's members and in the row turning to Invite.
        shown(activity, "Join").performClick();
        confirmJoin();
        int userId = (int) user.get("userId").getAsDouble();
        waitFor(() -> isMember(7002, userId) && shown(activity, "Invite") != null);
    }

    @Test
    public void joinALeagueByATypedInviteCode() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InviteActivity.class);
        intent.putExtra("callFrom", InviteActivity.InviteSource.HOME_SCREEN.name());
        final InviteActivity activity = Robolectric.buildActivity(InviteActivity.class, intent).setup().get();
        EditText code = (EditText) activity.findViewById(R.id.invite_code_txt);
        // Typing the code leads to the same confirmation as a row; once joined the invite screen
        // finishes itself.
        code.setText("CUP7006");
        activity.findViewById(R.id.action_league_info_join).performClick();
        confirmJoin();
        waitFor(() -> isMember(7006, (int) user.get("userId").getAsDouble()) && activity.isFinishing());
    }

    /** A private league (after the round header shows) of home's round 401, made on the confirmed join, and its invite. */
    @Test
    public void createAPrivateLeagueAndShareItsCode() throws Exception {
        final LeagueActivity activity = openRoundFromHome("10", 0);
        waitFor(() -> shown(activity, "North United  VS  South City") != null);
        activity.findViewById(R.id.private_league).performClick();
        waitFor(() -> activity.findViewById(R.id.size) != null);
        ((EditText) activity.findViewById(R.id.size)).setText("4");
        // Counted before Create to prove below that the first tap only asked for a team and made
        // no league.
        int leagues = server.state.list("leagues").size();
        activity.findViewById(R.id.create).performClick();
        // the user has two teams: the pick of one comes first; the check made no league
        waitFor(() -> shown(activity, "Team 2") != null);
        assertEquals(leagues, server.state.list("leagues").size());
        // The tap goes to the row holding the label, since the row takes the pick.
        rowOf(shown(activity, "Team 2")).performClick();
        activity.findViewById(R.id.join).performClick();
        confirmJoin();
        waitFor(() -> activity.findViewById(R.id.invCode) != null
                && ((TextView) activity.findViewById(R.id.invCode)).getText().length() > 0);
        // The code on screen is looked up on the server, which must hold a private league of size
        // 4 on round 401 with the user as member.
        String code = ((TextView) activity.findViewById(R.id.invCode)).getText().toString();
        JsonObject league = server.state.find("leagues", "InviteCode", code);
        assertNotNull(code, league);
        assertEquals("private", league.get("LeagueType").getAsString());
        assertEquals(4, league.get("LeagueSize").getAsInt());
        assertEquals(401, league.get("RoundId").getAsInt());
        assertTrue(isMember(league.get("LeagueId").getAsInt(), (int) user.get("userId").getAsDouble()));

        activity.findViewById(R.id.invite_code).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The share opens a chooser whose EXTRA_INTENT is the send intent; its text must carry the
        // code.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(code));
    }

    @Test
    public void joinedLeaguesLeadToDetailsLeaderboardAndWinnersBreakup() throws Exception {
        final LeagueActivity activity = openLeagues();
        activity.findViewById(R.id.indicator_leagues_joined).performClick();
        waitFor(() -> shown(activity, "JOINED LEAGUES") != null && shown(activity, "₹90") != null);
        // the joined paid league 7007: 3 winners, the user's own team first on its leaderboard
        TextView prize = shown(activity, "₹90");
        // Climbs from the prize label to the card with id mainRel; a label outside such a card
        // ends in an exception, not a loop.
        View card = prize;
        while (card.getId() != R.id.mainRel) {
            card = (View) card.getParent();
        }
        card.performClick();
        waitFor(() -> shown(activity, "2 Teams") != null);
        // The user's own entry reads as the team name plus " (T1)".
        final String myTeam = user.get("teamName").getAsString() + " (T1)";
        waitFor(() -> shown(activity, myTeam) != null);
        assertNotNull(shown(activity, "THIRD11 (T1)"));
        // a member of a multi-entry league with spots left may switch or add a team
        assertNotNull(shown(activity, "Switch Team"));
        assertNotNull(shown(activity, "JOIN WITH ANOTHER TEAM"));
        shown(activity, "3 Winners").performClick();
        // The winners dialog's list gets its adapter later, hence the wait; its 3 rows match the
        // league's 3 winners.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.recycler_views) != null
                && ((android.support.v7.widget.RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recycler_views)).getAdapter() != null);
        android.support.v7.widget.RecyclerView breakup = (android.support.v7.widget.RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recycler_views);
        assertEquals(3, breakup.getAdapter().getItemCount());
    }

    /** Home's live round 303: the user's rank, points and team per joined league, the leaderboard's pages and its PDF. */
    @Test
    public void myLeaguesAfterLockAndTheTeamPdf() throws Exception {
        // Site 1, tab 1 opens live round 303; "#12" and "310.5" are the rank and points shown for
        // the joined league.
        final LeagueActivity activity = openRoundFromHome("1", 1);
        waitFor(() -> shown(activity, "#12") != null && shown(activity, "310.5") != null && shown(activity, "Team  1") != null);
        assertNotNull(shown(activity, "Mumbai Mavericks  VS  Chennai Chargers"));
        activity.findViewById(R.id.main).performClick();
        waitFor(() -> shown(activity, "RIVAL11 (T1)") != null);
        // the next page (league 5001 has 22 members, 20 a page) adds to the members shown
        android.support.v7.widget.RecyclerView board = (android.support.v7.widget.RecyclerView) activity.findViewById(R.id.rvLeaderBoard);
        // Each poll scrolls to the current last row so the list asks for the next page; 22 members
        // at 20 a page leave 2 for the second, among them FAN19.
        waitFor(() -> {
            board.scrollToPosition(board.getAdapter().getItemCount() - 1);
            return shown(activity, "FAN19 (T1)") != null;
        });
        assertNull(shown(activity, activity.getString(R.string.empty_league_message)));
        board.scrollToPosition(0);
        waitFor(() -> shown(activity, "RIVAL11 (T1)") != null);
        activity.findViewById(R.id.imgPdf).performClick();
        // The PDF icon ends in a toast, read through Robolectric's latest toast text.
        waitFor(() -> "Download started".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void changeTheTeamNameFromTheLeaderboard() throws Exception {
        final LeagueActivity activity = openLeagues();
        activity.findViewById(R.id.indicator_leagues_joined).performClick();
        // The escape is the same currency sign as the literal in the test above.
        waitFor(() -> shown(activity, "\u20b990") != null);
        View card = shown(activity, "\u20b990");
        while (card.getId() != R.id.mainRel) {
            card = (View) card.getParent();
        }
        card.performClick();
        waitFor(() -> shown(activity, "Change team name") != null);
        shown(activity, "Change team name").performClick();
        // The rename screen is built from the recorded intent, so it gets what the leaderboard
        // passed.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.app.dream11.Dream11.SaveTeamName.class.getName(), next.getComponent().getClassName());
        final Activity rename = Robolectric.buildActivity(com.app.dream11.Dream11.SaveTeamName.class, next).setup().get();
        ((EditText) rename.findViewById(R.id.team_name_input)).setText("ASHA XI");
        rename.findViewById(R.id.action_save_team_name).performClick();
        waitFor(rename::isFinishing);
        // user is the server's own object, so its changed teamName shows the server stored the new
        // name; the app also keeps it under team_name.
        assertEquals("ASHA XI", user.get("teamName").getAsString());
        assertEquals("ASHA XI", DreamApplication.getPreferences().getString("team_name"));
    }

    /** The row of a list (the child of its RecyclerView) that holds the view. */
    static View rowOf(View view) {
        // Climbs until the parent is a RecyclerView; a view in no list fails with an exception at
        // the top of the tree.
        while (!(view.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * Home of the sport ("1" cricket: 301 open, 303 live, 304 finished; "10" football: 401 open,
     * the user has two teams, 402 live): taps the first round of the tab (0 fixtures, 1 live,
     * 2 results) and opens the leagues screen that the tap starts.
     */
    static LeagueActivity openRoundFromHome(String siteId, final int tab) throws Exception {
        // Written before openHome builds the screen, since the site id picks the sport whose home
        // opens.
        DreamApplication.getPreferences().putString(com.app.dream11.core.storage.Keys.siteIdKey, siteId);
        final HomeActivity home = HomeActivityTest.openHome();
        ((android.support.v4.view.ViewPager) home.findViewById(R.id.contents_viewpager)).setCurrentItem(tab);
        // A one-element array lets the lambda hand back the list it found, as captured locals must
        // be effectively final.
        final android.support.v7.widget.RecyclerView[] rounds = new android.support.v7.widget.RecyclerView[1];
        // the fixtures list starts with a header
        final int first = tab == 0 ? 1 : 0;
        // Waits for the tab's page, its list and the bound row of the first round; first is 1 on
        // fixtures (tab 0), whose list starts with a header, else 0.
        waitFor(() -> HomeActivityTest.page(home, tab) != null
                && (rounds[0] = (android.support.v7.widget.RecyclerView) HomeActivityTest.page(home, tab).findViewById(R.id.listView)) != null
                && rounds[0].findViewHolderForAdapterPosition(first) != null);
        rounds[0].findViewHolderForAdapterPosition(first).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(LeagueActivity.class.getName(), started.getComponent().getClassName());
        // The row tap recorded a LeagueActivity start on home; building from that intent opens the
        // leagues as the app would.
        lastActivity = Robolectric.buildActivity(LeagueActivity.class, started).setup().get();
        return (LeagueActivity) lastActivity;
    }

    /** The balance icon of the leagues screen; this (free) build offers the paid app there. */
    @Test
    public void theBalanceIconOffersThePaidApp() throws Exception {
        final LeagueActivity activity = openLeagues();
        // Calls the handler directly with the item from the shadow's options menu, without a
        // click.
        activity.onOptionsItemSelected(shadowOf(activity).getOptionsMenu().findItem(R.id.menu_league_balance));
        assertTrue(ShadowDialog.getLatestDialog() instanceof com.app.dream11.Promotions.PromotionDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Too little balance leads to add cash (cash leagues are reached by code in this free build); paying resumes the join. */
    @Test
    public void aJoinShortOfBalanceResumesAfterAddCash() throws Exception {
        Intent invite = new Intent(RuntimeEnvironment.getApplication(), InviteActivity.class);
        invite.putExtra("callFrom", InviteActivity.InviteSource.HOME_SCREEN.name());
        final InviteActivity activity = Robolectric.buildActivity(InviteActivity.class, invite).setup().get();
        lastActivity = activity;
        ((EditText) activity.findViewById(R.id.invite_code_txt)).setText("CUP7009");
        activity.findViewById(R.id.action_league_info_join).performClick();
        // The league costs more than the balance holds, so the refill form appears instead of the
        // confirmation.
        waitFor(() -> activity.findViewById(R.id.input_refill_amount) != null);
        ((EditText) activity.findViewById(R.id.input_refill_amount)).setText("400");
        activity.findViewById(R.id.action_refill_add_cash).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        final com.app.dream11.Payment.PaymentActivity payment = Robolectric.buildActivity(
                com.app.dream11.Payment.PaymentActivity.class, intent).setup().get();
        waitFor(() -> payment.findViewById(R.id.prefPayment) != null && payment.findViewById(R.id.prefPayment).isShown());
        payment.findViewById(R.id.prefPayment).performClick();
        waitFor(() -> payment.findViewById(R.id.webView) != null
                && shadowOf((android.webkit.WebView) payment.findViewById(R.id.webView)).getLastLoadedUrl() != null);
        android.webkit.WebView web = (android.webkit.WebView) payment.findViewById(R.id.webView);
        // The latest payment is marked paid under the server's lock before MoneyTestSupport.browse
        // fetches the gateway page.
        synchronized (server.state) {
            com.google.gson.JsonArray payments = server.state.list("payments");
            payments.get(payments.size() - 1).getAsJsonObject().addProperty("status", "paid");
        }
        JsonObject gateway = com.app.dream11.MoneyTestSupport.browse(shadowOf(web).getLastLoadedUrl(), null);
        // Handing the gateway's redirect to the WebViewClient acts as the page navigating back,
        // after which the paused join asks for confirmation again.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, gateway.get("redirect").getAsString());
        confirmJoin();
        waitFor(() -> isMember(7009, (int) user.get("userId").getAsDouble()));
    }

    /** On home's finished round 304, tapping another member's row shows that member's team. */
    @Test
    public void anotherMembersTeamFromTheLeaderboard() throws Exception {
        // Site 1, tab 2 opens the finished round 304.
        final LeagueActivity activity = openRoundFromHome("1", 2);
        waitFor(() -> shown(activity, "#1") != null);
        activity.findViewById(R.id.main).performClick();
        waitFor(() -> shown(activity, "RIVAL11 (T1)") != null);
        // Tapping another member's row opens the team panel, whose teamNo shows that member's
        // team.
        rowOf(shown(activity, "RIVAL11 (T1)")).performClick();
        waitFor(() -> activity.findViewById(R.id.panel_menu).isShown()
                && "RIVAL11".equals(((TextView) activity.findViewById(R.id.teamNo)).getText().toString()));
    }

    /** With several teams the user picks the one to join with (a first join, not a rejoin). */
    @Test
    public void pickTheTeamToJoinWith() throws Exception {
        final LeagueActivity activity = openRoundFromHome("10", 0);
        waitFor(() -> shown(activity, "10 spots left") != null);
        // Join inside the row with spots left opens the team picker, as this football user has two
        // teams.
        rowOf(shown(activity, "10 spots left")).findViewById(R.id.action_row_league_info_join).performClick();
        waitFor(() -> shown(activity, "Team 2") != null);
        assertNotNull(shown(activity, "CHOOSE A TEAM TO JOIN THIS LEAGUE WITH"));
        rowOf(shown(activity, "Team 2")).performClick();
        activity.findViewById(R.id.join).performClick();
        confirmJoin();
        waitFor(() -> {
            // A member row of league 7201 with TeamId 2 shows the join used the picked team.
            JsonObject member = server.state.find("leagueMembers", "LeagueId", 7201);
            return member != null && member.get("TeamId").getAsInt() == 2;
        });
    }

    /** The team entered in a joined league is switched for another. */
    @Test
    public void switchTheTeamOfAJoinedLeague() throws Exception {
        final JsonObject entry = new JsonObject();
        // Added under the server's lock with the next free LeagueRlnId; the entry itself is kept
        // so the last wait reads the TeamId the server writes into it.
        synchronized (server.state) {
            entry.addProperty("LeagueId", 7202);
            entry.addProperty("LeagueRlnId", server.state.nextId("leagueMembers", "LeagueRlnId"));
            entry.addProperty("UserId", (int) user.get("userId").getAsDouble());
            entry.addProperty("TeamId", 1);
            entry.addProperty("TeamName", user.get("teamName").getAsString());
            entry.addProperty("Rank", 2);
            entry.addProperty("RankFlag", 1);
            entry.addProperty("CurrentPoints", 0.0);
            server.state.list("leagueMembers").add(entry);
        }
        final LeagueActivity activity = openRoundFromHome("10", 0);
        waitFor(() -> shown(activity, "North United  VS  South City") != null);
        activity.findViewById(R.id.indicator_leagues_joined).performClick();
        waitFor(() -> shown(activity, "JOINED LEAGUES") != null && shown(activity, "\u20b9100") != null);
        View card = shown(activity, "\u20b9100");
        while (card.getId() != R.id.mainRel) {
            card = (View) card.getParent();
        }
        card.performClick();
        waitFor(() -> shown(activity, "Switch Team") != null);
        shown(activity, "Switch Team").performClick();
        waitFor(() -> shown(activity, "Team 2") != null);
        // the joined team 1 comes ticked: untick it, then tick team 2 (each tap takes effect when the list binds again)
        waitFor(() -> {
            View team1 = rowOf(shown(activity, "Team 1"));
            View team2 = rowOf(shown(activity, "Team 2"));
            // Each pass makes at most one tap: untick team 1 while it is ticked, else tick team 2
            // if it is not.
            if (((com.app.dream11.Model.MyTeamModel) team1.getTag()).isSelected()) {
                team1.performClick();
            } else if (!((com.app.dream11.Model.MyTeamModel) team2.getTag()).isSelected()) {
                team2.performClick();
            }
            // Runs the main looper 100 ms forward so the list rebinds before the check reads the
            // tags.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return !((com.app.dream11.Model.MyTeamModel) rowOf(shown(activity, "Team 1")).getTag()).isSelected()
                    && ((com.app.dream11.Model.MyTeamModel) rowOf(shown(activity, "Team 2")).getTag()).isSelected();
        });
        // reJoin sends the switch; the wait ends once the server sets the entry's TeamId to 2.
        activity.findViewById(R.id.reJoin).performClick();
        waitFor(() -> entry.get("TeamId").getAsInt() == 2);
    }

    /** After the lock, with no league joined, the open rounds are offered; one with teams opens its leagues. */
    @Test
    public void afterTheLockWithoutLeaguesTheOpenRoundsAreOffered() throws Exception {
        // Site 10, tab 1 opens live round 402, where the user has joined no league.
        final LeagueActivity activity = openRoundFromHome("10", 1);
        waitFor(() -> shown(activity, "NOR") != null);
        assertNotNull(shown(activity, "NO LEAGUES JOINED FOR North United  VS  South City"));
        rowOf(shown(activity, "NOR")).performClick();
        Intent round = shadowOf(activity).getNextStartedActivity();
        assertEquals(LeagueActivity.class.getName(), round.getComponent().getClassName());
        // The open round's tap both starts another LeagueActivity and puts round 401 on the
        // session.
        assertEquals(401, OnBoardingSession.getInstance().matchCentreBean.getRoundId());
    }

    @Test
    public void anUnknownInviteCodeIsRefused() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InviteActivity.class);
        // The launchData carries an invite code the server does not know, with round 501.
        intent.putExtra("launchData", "{\"invCode\":\"NOPE1\",\"roundID\":501}");
        final InviteActivity activity = Robolectric.buildActivity(InviteActivity.class, intent).setup().get();
        // Join turns clickable again after the failed lookup; the screen stays open with the code
        // filled in.
        waitFor(() -> activity.findViewById(R.id.action_league_info_join).isClickable());
        assertTrue(!activity.isFinishing());
        assertEquals("NOPE1", ((EditText) activity.findViewById(R.id.invite_code_txt)).getText().toString());
    }
}
