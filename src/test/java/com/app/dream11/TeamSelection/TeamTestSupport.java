package com.app.dream11.TeamSelection;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.Model.AuthResponse;
import com.app.dream11.Model.GameConfig;
import com.app.dream11.Model.MatchCentreBean;
import com.app.dream11.OnBoarding.OnBoardingSession;
import com.app.dream11.core.storage.Keys;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import apistandin.StandInServer;
import apistandin.State;

/**
 * For the team, score card, quick check and favourite-team tests: one stand-in server for the JVM
 * (started before the first Application is built), and the state the app's own earlier screens
 * leave before these jobs: a login answer stored, a sport's configs stored and a round opened.
 */
public final class TeamTestSupport {
    static StandInServer server;

    private TeamTestSupport() {
    }

    /** Call from @BeforeClass: the run's one stand-in server, started before the first Application. */
    public static synchronized StandInServer server() throws IOException {
        server = StandInServer.shared();
        return server;
    }

    /** What a login answer leaves (Prefs.saveAuthResponse), for a seed user. */
    public static void logIn(String email) {
        JsonObject auth = server.state.authResponse(server.state.userByEmail(email), false);
        DreamApplication.getPreferences().saveAuthResponse(DreamApplication.getGson().fromJson(auth, AuthResponse.class));
    }

    /** What home does on opening a round: the sport picked, the games stored, the round in the session. */
    public static void openRound(String wlsId, int roundId, int tourId) {
        DreamApplication.getPreferences().putString(Keys.siteIdKey, wlsId);
        List<GameConfig> games = DreamApplication.getGson().fromJson(server.state.list("sports"),
                new TypeToken<List<GameConfig>>() {
                }.getType());
        DreamApplication.getServiceLocator().repository.storeConfigs(games, true);
        MatchCentreBean round = new MatchCentreBean();
        round.setRoundId(roundId);
        round.setTourId(tourId);
        OnBoardingSession.getInstance().matchCentreBean = round;
    }

    /** How many teams the seed user has saved in a round. */
    public static int teamCount(int roundId) {
        int count = 0;
        for (JsonElement e : server.state.list("userTeams")) {
            if (State.number(e.getAsJsonObject(), "userId") == 1001 && State.number(e.getAsJsonObject(), "roundId") == roundId) {
                count++;
            }
        }
        return count;
    }

    /** Drops the seed user's saved teams of a round, so the round's team screens start empty. */
    public static void forgetTeams(int roundId) {
        java.util.Iterator<JsonElement> rows = server.state.list("userTeams").iterator();
        while (rows.hasNext()) {
            JsonObject row = rows.next().getAsJsonObject();
            if (State.number(row, "userId") == 1001 && State.number(row, "roundId") == roundId) {
                rows.remove();
            }
        }
    }

    /** The seed players of a squad, as stored by the stand-in. */
    public static List<JsonObject> players(int squadId) {
        List<JsonObject> players = new ArrayList<>();
        for (JsonElement e : server.state.list("teamPlayers")) {
            if (State.number(e.getAsJsonObject(), "SquadId") == squadId) {
                players.add(e.getAsJsonObject());
            }
        }
        return players;
    }

    /**
     * A legal team of two squads of a sport: each type's minimum from the cheapest players, then the
     * cheapest others up to each type's maximum, at most the per-squad limit from a squad.
     */
    public static List<Integer> legalTeam(String wlsId, int squad1, int squad2) {
        List<JsonObject> pool = new ArrayList<>(players(squad1));
        pool.addAll(players(squad2));
        pool.sort((a, b) -> Double.compare(State.number(a, "PlayerPrice"), State.number(b, "PlayerPrice")));
        JsonObject sport = server.state.find("sports", "wlsId", wlsId);
        List<Integer> team = new ArrayList<>();
        int[] perSquad = new int[2];
        for (String limit : new String[]{"minPlayers", "maxPlayers"}) {
            for (JsonElement t : sport.getAsJsonObject("configJson").getAsJsonArray("playerType")) {
                String typeId = State.text(t.getAsJsonObject(), "gamePlayerTypeId");
                int count = 0;
                for (JsonObject p : pool) {
                    if (State.text(p, "SquadPlayerTypeId").equals(typeId) && team.contains((int) State.number(p, "PlayerId"))) {
                        count++;
                    }
                }
                for (JsonObject p : pool) {
                    int squad = State.number(p, "SquadId") == squad1 ? 0 : 1;
                    if (team.size() < State.number(sport, "maxPlayers") && count < State.number(t.getAsJsonObject(), limit)
                            && State.text(p, "SquadPlayerTypeId").equals(typeId) && !team.contains((int) State.number(p, "PlayerId"))
                            && perSquad[squad] < State.number(sport, "maxPlayersPerTeam")) {
                        team.add((int) State.number(p, "PlayerId"));
                        perSquad[squad]++;
                        count++;
                    }
                }
            }
        }
        return team;
    }

    /** The text of the snackbar shown on the activity's screen, or null. */
    public static String snackbarText(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        View bar = activity.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
        return bar == null ? null : ((TextView) bar).getText().toString();
    }
}
