/*
 * Opens TeamSelectionLanding the way my teams does, then works the create-team fragment (tag "3")
 * and the captain fragment (tag "4") through real clicks. After each click it idles the main
 * looper or polls until asynchronous work lands. Every test logs in, opens round 301 of site 1 and
 * forgets the user's teams there, both before and after it runs. Each saved team therefore shows
 * up as a fresh row in the server's userTeams, or in the "team_data" preference for a guest. The
 * static helpers open, createTeam, tap, captainRow and save are shared with
 * TeamIntroAndPreviewTest and TeamRulesTest, so changing them changes those classes too.
 */
package com.app.dream11.TeamSelection;

import static com.app.dream11.NewHome.HomeActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.Dream11.WebViewerActivity;
import com.app.dream11.Model.PlayersBean;
import com.app.dream11.R;
import com.app.dream11.StandInTestBase;
import com.app.dream11.TeamSelection.CaptainSelection.CaptainSelectionFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.app.dream11.core.device.HostDreamApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.List;

import apistandin.State;

/**
 * The team jobs from the screens the app opens: create a team (my teams' "create team" opens
 * TeamSelectionLanding with a team id and callFrom), the player card, captain and vice-captain and
 * the save, and the guru link.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostDreamApplication.class)
public class TeamJobsTest extends StandInTestBase {
    @After
    @Override
    public void settle() {
        super.settle();
        // the round's other screens (home's team count) find it as before
        TeamTestSupport.forgetTeams(301);
    }

    /**
     * Forgetting the round's teams before each test means no team saved by an earlier test is
     * present when this one starts.
     */
    @Before
    public void openRound() {
        TeamTestSupport.logIn("asha@example.com");
        TeamTestSupport.openRound("1", 301, 21);
        TeamTestSupport.forgetTeams(301);
    }

    /**
     * Opens the screen with a team id and callFrom "myteam". It then polls until the create-team
     * fragment exists and has an adapter, because the player list arrives after setup. Tapping
     * before that would find no rows.
     */
    static TeamSelectionLanding open(int teamId) throws Exception {
        Intent intent = new Intent(DreamApplication.getInstance(), TeamSelectionLanding.class);
        intent.putExtra("teamId", teamId);
        intent.putExtra("callFrom", "myteam");
        final TeamSelectionLanding landing = Robolectric.buildActivity(TeamSelectionLanding.class, intent).setup().get();
        waitFor(() -> createTeam(landing) != null && createTeam(landing).adapter != null);
        return landing;
    }

    /**
     * Returns null until the landing has added the create-team fragment under tag "3".
     */
    static CreateTeamFragment createTeam(TeamSelectionLanding landing) {
        return (CreateTeamFragment) landing.getSupportFragmentManager().findFragmentByTag("3");
    }

    /** Taps the type chip of the player, then the player's row in the list. */
    static View tap(CreateTeamFragment fragment, int playerId) {
        for (int t = 0; t < fragment.playerTypes.size(); t++) {
            for (PlayersBean bean : fragment.playersByType.get(fragment.playerTypes.get(t).getGamePlayerType())) {
                if (bean.getPlayerId() == playerId) {
                    fragment.playerTypeRel.getChildAt(t).findViewById(R.id.main).performClick();
                    int position = fragment.teamPlayers.indexOf(bean);
                    RecyclerView list = fragment.listView;
                    list.scrollToPosition(position);
                    list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
                    list.layout(0, 0, 480, 4000);
                    View row = list.findViewHolderForAdapterPosition(position).itemView;
                    row.performClick();
                    shadowOf(Looper.getMainLooper()).idle();
                    return row;
                }
            }
        }
        // Reached only when no type's list holds the id.
        throw new AssertionError("no player " + playerId);
    }

    @Test
    public void createTeamCountsPicksAndGoesOnOnlyWithAFullTeam() throws Exception {
        TeamSelectionLanding landing = open(1);
        CreateTeamFragment fragment = createTeam(landing);
        assertEquals("MUM", fragment.team1Name.getText().toString());
        assertEquals("0/11", fragment.playerCount.getText().toString());

        List<Integer> team = TeamTestSupport.legalTeam("1", 11, 12);
        // Expected credits start at 100 and lose each tapped player's seed price, to be compared
        // with the screen's remaining credits.
        float credits = 100;
        for (int i = 0; i < 10; i++) {
            tap(fragment, team.get(i));
            credits -= State.number(server.state.find("teamPlayers", "PlayerId", team.get(i)), "PlayerPrice");
        }
        assertEquals("10/11", fragment.playerCount.getText().toString());
        assertEquals(credits, fragment.selectionStats.remainingCredits, 0.001);
        fragment.save.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With 10 of 11 players, save must not add the captain fragment under tag "4". It must
        // show the snackbar asking for one more pick instead.
        assertNull(landing.getSupportFragmentManager().findFragmentByTag("4"));
        assertEquals("Pick 1 more to complete your Dream11", TeamTestSupport.snackbarText(landing));

        // The eleventh pick completes the team, and only then does save open the captain screen.
        tap(fragment, team.get(10));
        assertEquals("11/11", fragment.playerCount.getText().toString());
        fragment.save.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(landing.getSupportFragmentManager().findFragmentByTag("4") instanceof CaptainSelectionFragment);
    }

    @Test
    public void playerCardShowsThePlayerAndAddsHimToTheTeam() throws Exception {
        TeamSelectionLanding landing = open(1);
        CreateTeamFragment fragment = createTeam(landing);
        int playerId = TeamTestSupport.legalTeam("1", 11, 12).get(0);
        View row = tap(fragment, playerId);
        // A second click on the same row removes the player again, which is why the selection is
        // back to 0 before the card is opened.
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, fragment.selectedPlayers.size());

        ((CreateTeamAdapter.RecyclerViewHolder) fragment.listView.getChildViewHolder(row)).playerInfoView.performClick();
        // The card's intent is captured and the activity is built from it by hand, because the
        // started activity is only recorded and not launched.
        Intent card = shadowOf(landing).getNextStartedActivity();
        assertEquals(PlayerInfoActivity.class.getName(), card.getComponent().getClassName());
        final PlayerInfoActivity info = Robolectric.buildActivity(PlayerInfoActivity.class, card).setup().get();
        // Polls until the card's content is visible, because the player details load after setup.
        waitFor(() -> info.findViewById(R.id.main_content).getVisibility() == View.VISIBLE);
        JsonObject player = server.state.find("teamPlayers", "PlayerId", playerId);
        assertEquals(State.text(player.getAsJsonObject("details"), "BattingStyle"),
                ((android.widget.TextView) info.findViewById(R.id.include_player_info_card_top_row)
                        .findViewById(R.id.tv_player_info_column_left_lower)).getText().toString());
        // The button offers "add to my team" because the player was removed above.
        android.widget.Button add = (android.widget.Button) info.findViewById(R.id.button_player_info_add_to_my_team);
        assertEquals(info.getString(R.string.add_to_my_team), add.getText().toString());

        add.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Adding closes the card, and the pick shows up in the same fragment instance that the
        // landing holds, as its only selected player.
        assertTrue(info.isFinishing());
        assertEquals(1, fragment.selectedPlayers.size());
        assertEquals(playerId, fragment.selectedPlayers.get(0).getPlayerId());
    }

    @Test
    public void guruTipsOpenInTheWebViewer() throws Exception {
        TeamSelectionLanding landing = open(1);
        // The menu item is delivered directly as a RoboMenuItem with the guru id.
        landing.onOptionsItemSelected(new RoboMenuItem(R.id.guru));
        final TeamSelectionLanding screen = landing;
        // Polls because the web viewer is started only after the tap returns.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent web = shadowOf(landing).getNextStartedActivity();
        assertEquals(WebViewerActivity.class.getName(), web.getComponent().getClassName());
        // the tips of the opened round: site 1, tour 21, round 301
        assertEquals(server.url() + "/guru/tips/1/21/301", web.getStringExtra(WebViewerActivity.URL_EXTRA));
    }

    /** The row of the named player in the captain list. */
    static View captainRow(RecyclerView list, String name) {
        // The list is laid out 8000 tall so every row of the team is bound; getChildCount only
        // covers rows that were laid out. Rows are matched on the exact text of R.id.name, and a
        // name with no row ends in an AssertionError.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View name2 = list.getChildAt(i).findViewById(R.id.name);
            if (name2 != null && name.equals(((android.widget.TextView) name2).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** Picks the team on the create team screen and saves it: the captain screen that opens. */
    static View save(TeamSelectionLanding landing, List<Integer> team) {
        CreateTeamFragment fragment = createTeam(landing);
        for (int id : team) {
            tap(fragment, id);
        }
        fragment.save.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return landing.getSupportFragmentManager().findFragmentByTag("4").getView();
    }

    @Test
    public void captainAndViceCaptainAreChosenAndTheTeamIsSaved() throws Exception {
        // Uses team id 2, so the saved row can be told apart by its teamId.
        TeamSelectionLanding landing = open(2);
        List<Integer> team = TeamTestSupport.legalTeam("1", 11, 12);
        View captainScreen = save(landing, team);
        RecyclerView list = (RecyclerView) captainScreen.findViewById(R.id.list);
        String first = State.text(server.state.find("teamPlayers", "PlayerId", team.get(0)), "SquadPlayerName");
        String second = State.text(server.state.find("teamPlayers", "PlayerId", team.get(1)), "SquadPlayerName");

        captainRow(list, first).findViewById(R.id.cRel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        captainScreen.findViewById(R.id.save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A captain alone does not pass the save gate, so the snackbar asks for the vice-captain.
        assertEquals("Choose your team's Vice captain", TeamTestSupport.snackbarText(landing));

        captainRow(list, second).findViewById(R.id.vcRel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        captainScreen.findViewById(R.id.save).performClick();
        final TeamSelectionLanding screen = landing;
        // Polls because the save goes to the server before the landing finishes.
        waitFor(() -> screen.isFinishing());
        JsonObject saved = null;
        // Scans every saved team for user 1001, round 301 and team 2. If several match, the last
        // one is kept.
        for (JsonElement e : server.state.list("userTeams")) {
            JsonObject row = e.getAsJsonObject();
            if (State.number(row, "userId") == 1001 && State.number(row, "roundId") == 301 && State.number(row, "teamId") == 2) {
                saved = row;
            }
        }
        assertNotNull(saved);
        // The captain and vice-captain ids are stored as strings, so the expected ints are
        // converted with String.valueOf.
        assertEquals(String.valueOf(team.get(0)), State.text(saved, "captainId"));
        assertEquals(String.valueOf(team.get(1)), State.text(saved, "vcId"));
        assertEquals(11, saved.getAsJsonArray("players").size());
    }

    @Test
    public void aGuestsTeamIsKeptOnTheDevice() throws Exception {
        // An empty access token makes the user a guest, so the team is expected in preferences
        // rather than on the server.
        DreamApplication.getPreferences().putString("access_token", "");
        TeamSelectionLanding landing = open(1);
        List<Integer> team = TeamTestSupport.legalTeam("1", 11, 12);
        View captainScreen = save(landing, team);
        RecyclerView list = (RecyclerView) captainScreen.findViewById(R.id.list);
        captainRow(list, State.text(server.state.find("teamPlayers", "PlayerId", team.get(2)), "SquadPlayerName")).findViewById(R.id.cRel).performClick();
        captainRow(list, State.text(server.state.find("teamPlayers", "PlayerId", team.get(3)), "SquadPlayerName")).findViewById(R.id.vcRel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        captainScreen.findViewById(R.id.save).performClick();
        // A single idle is enough here, because no server call has to be waited for.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(landing.isFinishing());
        // The stored "team_data" string is parsed back as a SaveSquadRequest to check the captain,
        // the vice-captain, the 11 players and round 301.
        com.app.dream11.Model.SaveSquadRequest kept = DreamApplication.getGson().fromJson(
                DreamApplication.getPreferences().getString("team_data"), com.app.dream11.Model.SaveSquadRequest.class);
        assertEquals(String.valueOf(team.get(2)), kept.getCaptainId());
        assertEquals(String.valueOf(team.get(3)), kept.getVcId());
        assertEquals(11, kept.getPlayers().size());
        assertEquals(301, kept.getRoundId());
    }
}
