/*
 * Robolectric tests of the my-teams list that the league screen shows when asked for its my-teams
 * fragment. Before each test a user is logged in and a round is opened through TeamTestSupport.
 * The first test adds a saved team to the server's userTeams list, shows the fragment through an
 * EventBus event, and lays the list out at a fixed size so its rows are bound. It then checks that
 * team's row, the preview panel, the edit intent and the add-team intent, and removes the team at
 * the end. The second test calls MyTeamsManager.countPlayersByType on a model parsed with the
 * app's Gson, without any screen.
 */
package com.app.dream11.MyTeams;

import static com.app.dream11.NewHome.HomeActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.app.dream11.LeagueListing.LeagueActivity;
import com.app.dream11.Model.MyTeamModel;
import com.app.dream11.LeagueListing.NameValuePair;
import com.app.dream11.R;
import com.app.dream11.StandInTestBase;
import com.app.dream11.TeamSelection.TeamSelectionLanding;
import com.app.dream11.TeamSelection.TeamTestSupport;
import com.app.dream11.TeamSelection.TeamPreivew.PreviewPitchView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import de.greenrobot.event.EventBus;

import com.app.dream11.core.device.HostDreamApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import apistandin.State;

/**
 * My teams from the league screen's "my teams" tap: each saved team with its captain,
 * vice-captain and per-type counts, its preview, edit, and creating another team.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostDreamApplication.class)
public class MyTeamsJobTest extends StandInTestBase {

    /**
     * Runs before each test, so both tests start with the logged-in user and the opened round in
     * place.
     */
    @Before
    public void openRound() {
        TeamTestSupport.logIn("asha@example.com");
        TeamTestSupport.openRound("10", 401, 22);
    }

    @Test
    public void myTeamsShowCaptainsCountsPreviewAndEdit() throws Exception {
        // the user's next team in the round, after any the seed gives the user
        int teamId = TeamTestSupport.teamCount(401) + 1;
        // A userTeams record in the shape the server state holds, owned by user 1001 in round 401.
        JsonObject team = new JsonObject();
        team.addProperty("userId", 1001);
        team.addProperty("roundId", 401);
        team.addProperty("teamId", teamId);
        JsonArray ids = new JsonArray();
        // The legal team's player ids are stored as strings; the captain is taken from index 2 and
        // the vice-captain from index 5 of this array.
        for (int id : TeamTestSupport.legalTeam("10", 21, 22)) {
            ids.add(String.valueOf(id));
        }
        team.add("players", ids);
        team.addProperty("captainId", ids.get(2).getAsString());
        team.addProperty("vcId", ids.get(5).getAsString());
        // The team is added before the activity starts, so the fragment's fetch already includes
        // it.
        server.state.list("userTeams").add(team);

        // The event's name is the fragment enum's name, and the same name is the tag the fragment
        // is looked up by below.
        final LeagueActivity league = Robolectric.buildActivity(LeagueActivity.class).setup().get();
        EventBus.getDefault().post(new NameValuePair<Object>(LeagueActivity.LeagueActivityEvent.MyTeamFragment.name(), ""));
        // Idling the main looper runs the fragment transaction that the event started.
        shadowOf(Looper.getMainLooper()).idle();
        final MyTeamFragment myTeams = (MyTeamFragment) league.getSupportFragmentManager()
                .findFragmentByTag(LeagueActivity.LeagueActivityEvent.MyTeamFragment.name());
        // The adapter is set only once the reply arrives from another thread, so the main looper
        // is polled until it exists.
        waitFor(() -> myTeams.recyclerView.getAdapter() != null);
        RecyclerView list = myTeams.recyclerView;
        // An exact 480 by 4000 measure and layout makes the RecyclerView bind and place its rows;
        // the tall height keeps the last row on screen, so looking it up does not return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        // The count equals teamId because teamId was taken as the seeded team count plus one; with
        // two seeded teams, teamId is 3 and the list holds 3 rows.
        assertEquals(teamId, list.getAdapter().getItemCount());
        // The added team is the last row, at position teamId - 1 (position 2 when teamId is 3).
        MyTeamsAdapter.RecyclerViewHolder row = (MyTeamsAdapter.RecyclerViewHolder) list.findViewHolderForAdapterPosition(teamId - 1);
        assertEquals("Team " + teamId, row.teamName.getText().toString());
        assertEquals(480, row.itemView.getWidth());
        // The captain and vice-captain names come from the server's teamPlayers entry whose
        // PlayerId matches the stored id.
        assertEquals(State.text(server.state.find("teamPlayers", "PlayerId", ids.get(2).getAsString()), "SquadPlayerName"), row.captainName.getText().toString());
        assertEquals(State.text(server.state.find("teamPlayers", "PlayerId", ids.get(5).getAsString()), "SquadPlayerName"), row.vicecaptainName.getText().toString());
        JsonObject sport = server.state.find("sports", "wlsId", "10");
        JsonArray types = sport.getAsJsonObject("configJson").getAsJsonArray("playerType");
        ViewGroup counts = row.data;
        // The row shows one count view for each player type configured for the sport.
        assertEquals(types.size(), counts.getChildCount());
        int total = 0;
        for (int i = 0; i < counts.getChildCount(); i++) {
            total += Integer.parseInt(((android.widget.TextView) counts.getChildAt(i).findViewById(R.id.playerCount)).getText().toString());
        }
        // Summing every type's count must give all 11 players of the legal team.
        assertEquals(11, total);

        // Tapping preview opens the sliding panel with this team's name and a pitch that holds one
        // view per player.
        row.preview.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, myTeams.slidingPanel.getVisibility());
        assertEquals("Team " + teamId, myTeams.teamNo.getText().toString());
        PreviewPitchView pitch = (PreviewPitchView) myTeams.placeHolderPreview.getChildAt(0);
        assertEquals(11, pitch.getChildCount());

        // Edit starts team selection for this same team id, marked as coming from my teams.
        myTeams.edit.performClick();
        Intent edit = shadowOf(league).getNextStartedActivity();
        assertEquals(TeamSelectionLanding.class.getName(), edit.getComponent().getClassName());
        assertEquals(teamId, edit.getIntExtra("teamId", 0));
        assertEquals("myteam", edit.getStringExtra("callFrom"));

        // The pending main-thread work is run before tapping add team, so the next started intent
        // is the new one.
        shadowOf(Looper.getMainLooper()).idle();
        myTeams.rootView.findViewById(R.id.addTeam).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent create = shadowOf(league).getNextStartedActivity();
        // Adding a team asks for the id after the user's last one: teamId 3 leads to 4.
        assertEquals(teamId + 1, create.getIntExtra("teamId", 0));
        // The team is removed from the server state so it does not affect other tests.
        server.state.list("userTeams").remove(team);
    }

    @Test
    public void typeCountsFollowTheConfiguredOrderAndSkipTypesTheTeamLacks() {
        // The first and last configured player types are used, so the expected order can be read
        // from the configuration.
        JsonObject sport = server.state.find("sports", "wlsId", "10");
        JsonArray types = sport.getAsJsonObject("configJson").getAsJsonArray("playerType");
        String first = State.text(types.get(0).getAsJsonObject(), "gamePlayerTypeId");
        String last = State.text(types.get(types.size() - 1).getAsJsonObject(), "gamePlayerTypeId");
        JsonObject team = new JsonObject();
        team.addProperty("teamId", 1);
        JsonArray players = new JsonArray();
        // Players come in the order last, first, last, so the order of appearance differs from the
        // configured order.
        for (String typeId : new String[]{last, first, last}) {
            JsonObject player = new JsonObject();
            // The type id is stored as a number, as the model's field expects, and not as the
            // configuration's text.
            player.addProperty("SquadPlayerTypeId", Integer.parseInt(typeId));
            players.add(player);
        }
        team.add("userTeam", players);
        // The app's own Gson is used so the model is mapped the same way as when the app parses
        // it.
        MyTeamModel model = com.app.dream11.Dream11.DreamApplication.getGson().fromJson(team, MyTeamModel.class);
        java.util.LinkedHashMap<String, Integer> counts = MyTeamsManager.countPlayersByType(model);
        // The keys follow the configured order (first, then last) and hold only the types that
        // have players; the counts are 1 and 2 for the three players.
        assertEquals(java.util.Arrays.asList(State.text(types.get(0).getAsJsonObject(), "gamePlayerType"),
                State.text(types.get(types.size() - 1).getAsJsonObject(), "gamePlayerType")), new java.util.ArrayList<>(counts.keySet()));
        assertEquals(java.util.Arrays.asList(1, 2), new java.util.ArrayList<>(counts.values()));
    }
}
