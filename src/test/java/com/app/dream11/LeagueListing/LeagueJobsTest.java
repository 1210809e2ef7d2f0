package com.app.dream11.LeagueListing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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

import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.Model.MatchCentreBean;
import com.app.dream11.Model.RoundInfo;
import com.app.dream11.OnBoarding.OnBoardingSession;
import com.app.dream11.R;
import com.app.dream11.core.device.HostDreamApplication;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import apistandin.StandInServer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * League jobs through the real screens: the Application from the manifest, the league activities
 * as the app opens them and the stand-in server on loopback (round 501 of seed/league.json).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostDreamApplication.class, qualifiers = "w480dp-h1400dp")
public class LeagueJobsTest {
    static StandInServer server;
    static Activity lastActivity;
    JsonObject user;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.shared();
    }

    @Before
    public void setUp() {
        user = logInAndPickRound();
    }

    /** The launch's part (Branch session, sport configs, site) and a logged-in user on round 501. */
    static JsonObject logInAndPickRound() {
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
        DreamApplication.getPreferences().putString("access_token", server.state.newAccessToken(user));
        DreamApplication.getPreferences().putInt("user_id", (int) user.get("userId").getAsDouble());
        MatchCentreBean round = new MatchCentreBean();
        round.setRoundId(501);
        round.setTourId(41);
        OnBoardingSession.getInstance().matchCentreBean = round;
        // set by the team screens once the user has a team for the round
        OnBoardingSession.getInstance().roundInfo = DreamApplication.getGson().fromJson(
                "{roundId:501,tourId:41,tourName:'T20 Cup',roundStartTime:'4102444800000',matchStatus:''}", RoundInfo.class);
        return user;
    }

    /** Lets ButterKnife's shared click debouncing re-enable itself before the next test. */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; replies come from the server's threads. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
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

    static TextView shown(Activity activity, String text) {
        for (TextView view : shownTexts(activity.getWindow().getDecorView())) {
            if (view.getText().toString().equals(text)) {
                return view;
            }
        }
        return null;
    }

    static boolean isMember(int leagueId, int userId) {
        for (JsonElement e : server.state.list("leagueMembers")) {
            JsonObject member = e.getAsJsonObject();
            if (member.get("LeagueId").getAsInt() == leagueId && member.get("UserId").getAsInt() == userId) {
                return true;
            }
        }
        return false;
    }

    static LeagueActivity openLeagues() throws Exception {
        final LeagueActivity activity = Robolectric.buildActivity(LeagueActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LeagueActivity.class)).setup().get();
        lastActivity = activity;
        waitFor(() -> shown(activity, "PRACTICE LEAGUES") != null && shown(activity, "10 teams") != null);
        return activity;
    }

    /** Presses Join in the confirmation dialog that is on show. */
    static void confirmJoin() throws Exception {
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
        code.setText("CUP7006");
        activity.findViewById(R.id.action_league_info_join).performClick();
        confirmJoin();
        waitFor(() -> isMember(7006, (int) user.get("userId").getAsDouble()) && activity.isFinishing());
    }

    @Test
    public void createAPrivateLeagueAndShareItsCode() throws Exception {
        final LeagueActivity activity = openLeagues();
        activity.findViewById(R.id.private_league).performClick();
        waitFor(() -> activity.findViewById(R.id.size) != null);
        ((EditText) activity.findViewById(R.id.size)).setText("3");
        activity.findViewById(R.id.create).performClick();
        confirmJoin();
        waitFor(() -> activity.findViewById(R.id.invCode) != null
                && ((TextView) activity.findViewById(R.id.invCode)).getText().length() > 0);
        String code = ((TextView) activity.findViewById(R.id.invCode)).getText().toString();
        JsonObject league = server.state.find("leagues", "InviteCode", code);
        assertNotNull(code, league);
        assertEquals("private", league.get("LeagueType").getAsString());
        assertEquals(3, league.get("LeagueSize").getAsInt());
        assertTrue(isMember(league.get("LeagueId").getAsInt(), (int) user.get("userId").getAsDouble()));

        activity.findViewById(R.id.invite_code).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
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
        View card = prize;
        while (card.getId() != R.id.mainRel) {
            card = (View) card.getParent();
        }
        card.performClick();
        waitFor(() -> shown(activity, "2 Teams") != null);
        final String myTeam = user.get("teamName").getAsString() + " (T1)";
        waitFor(() -> shown(activity, myTeam) != null);
        assertNotNull(shown(activity, "THIRD11 (T1)"));
        // a member of a multi-entry league with spots left may switch or add a team
        assertNotNull(shown(activity, "Switch Team"));
        assertNotNull(shown(activity, "JOIN WITH ANOTHER TEAM"));
        shown(activity, "3 Winners").performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.recycler_views) != null
                && ((android.support.v7.widget.RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recycler_views)).getAdapter() != null);
        android.support.v7.widget.RecyclerView breakup = (android.support.v7.widget.RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recycler_views);
        assertEquals(3, breakup.getAdapter().getItemCount());
    }

    /** After the round locks: joined leagues with rank and points, the leaderboard and its PDF. */
    @Test
    public void myLeaguesAfterLockAndTheTeamPdf() throws Exception {
        MatchCentreBean round = new MatchCentreBean();
        round.setRoundId(502);
        round.setTourId(41);
        OnBoardingSession.getInstance().matchCentreBean = round;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeagueActivity.class);
        intent.putExtra("StartKey", "MY_JOINED_LEAGUES");
        final LeagueActivity activity = Robolectric.buildActivity(LeagueActivity.class, intent).setup().get();
        lastActivity = activity;
        waitFor(() -> shown(activity, "#1") != null && shown(activity, "54.5") != null);
        activity.findViewById(R.id.main).performClick();
        waitFor(() -> shown(activity, "THIRD11 (T1)") != null);
        activity.findViewById(R.id.imgPdf).performClick();
        waitFor(() -> "Download started".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void changeTheTeamNameFromTheLeaderboard() throws Exception {
        final LeagueActivity activity = openLeagues();
        activity.findViewById(R.id.indicator_leagues_joined).performClick();
        waitFor(() -> shown(activity, "\u20b990") != null);
        View card = shown(activity, "\u20b990");
        while (card.getId() != R.id.mainRel) {
            card = (View) card.getParent();
        }
        card.performClick();
        waitFor(() -> shown(activity, "Change team name") != null);
        shown(activity, "Change team name").performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.app.dream11.Dream11.SaveTeamName.class.getName(), next.getComponent().getClassName());
        final Activity rename = Robolectric.buildActivity(com.app.dream11.Dream11.SaveTeamName.class, next).setup().get();
        ((EditText) rename.findViewById(R.id.team_name_input)).setText("ASHA XI");
        rename.findViewById(R.id.action_save_team_name).performClick();
        waitFor(rename::isFinishing);
        assertEquals("ASHA XI", user.get("teamName").getAsString());
        assertEquals("ASHA XI", DreamApplication.getPreferences().getString("team_name"));
    }

    @Test
    public void anUnknownInviteCodeIsRefused() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InviteActivity.class);
        intent.putExtra("launchData", "{\"invCode\":\"NOPE1\",\"roundID\":501}");
        final InviteActivity activity = Robolectric.buildActivity(InviteActivity.class, intent).setup().get();
        waitFor(() -> activity.findViewById(R.id.action_league_info_join).isClickable());
        assertTrue(!activity.isFinishing());
        assertEquals("NOPE1", ((EditText) activity.findViewById(R.id.invite_code_txt)).getText().toString());
    }
}
