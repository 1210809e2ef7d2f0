package com.app.dream11.TeamSelection;

import static com.app.dream11.NewHome.HomeActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.Model.GameConfig;
import com.app.dream11.Model.PlayersBean;
import com.app.dream11.Model.SportPlayerType;
import com.app.dream11.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.app.dream11.StandInTestBase;
import com.app.dream11.core.device.HostDreamApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import apistandin.State;

/**
 * The rules of picking a team on the create-team screen (CreateTeamAdapter with TeamValidator),
 * the captain screen's toggles and save gate, the saved positions, and the sort orders.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostDreamApplication.class)
public class TeamRulesTest extends StandInTestBase {
    /**
     * Set fresh by openCreateTeam before each test.
     */
    CreateTeamFragment fragment;
    TeamSelectionLanding landing;
    /**
     * The seed's record for sport "1", whose configJson holds the type limits, the positions and
     * the display order.
     */
    JsonObject sport;

    @After
    @Override
    public void settle() {
        super.settle();
        // the round's other screens (home's team count) find it as before
        TeamTestSupport.forgetTeams(301);
    }

    @Before
    public void openCreateTeam() throws Exception {
        TeamTestSupport.logIn("asha@example.com");
        TeamTestSupport.openRound("1", 301, 21);
        TeamTestSupport.forgetTeams(301);
        landing = TeamJobsTest.open(3);
        fragment = TeamJobsTest.createTeam(landing);
        sport = server.state.find("sports", "wlsId", "1");
    }

    /**
     * Looks a type up in the sport's config by gamePlayerTypeId, and throws when the seed has no
     * such type.
     */
    JsonObject type(String typeId) {
        for (JsonElement t : sport.getAsJsonObject("configJson").getAsJsonArray("playerType")) {
            if (State.text(t.getAsJsonObject(), "gamePlayerTypeId").equals(typeId)) {
                return t.getAsJsonObject();
            }
        }
        throw new AssertionError(typeId);
    }

    JsonObject player(int id) {
        return server.state.find("teamPlayers", "PlayerId", id);
    }

    /** Taps the player; true when the pick was taken. */
    boolean pick(int id) {
        int before = fragment.selectedPlayers.size();
        TeamJobsTest.tap(fragment, id);
        return fragment.selectedPlayers.size() == before + 1;
    }

    /**
     * Read from the static errorModel, which holds the latest refusal, so it is meaningful only
     * right after a refused pick.
     */
    String refusal() {
        return TeamValidator.errorModel.getMessage();
    }

    /** Players of the squad, cheapest first, that the type limits still allow. */
    List<Integer> squadPicks(int squadId, int count) {
        // Sorting by ascending price keeps credits from being the reason a pick fails. Each type
        // is capped at its maxPlayers from the seed, and the list can come back shorter than
        // count. For example, if a type's max is 4 and the five cheapest players share that type,
        // the fifth is skipped.
        List<JsonObject> pool = TeamTestSupport.players(squadId);
        pool.sort((a, b) -> Double.compare(State.number(a, "PlayerPrice"), State.number(b, "PlayerPrice")));
        Map<String, Integer> perType = new HashMap<>();
        List<Integer> picks = new ArrayList<>();
        for (JsonObject p : pool) {
            String typeId = State.text(p, "SquadPlayerTypeId");
            if (picks.size() < count && perType.getOrDefault(typeId, 0) < State.number(type(typeId), "maxPlayers")) {
                picks.add((int) State.number(p, "PlayerId"));
                perType.merge(typeId, 1, Integer::sum);
            }
        }
        return picks;
    }

    @Test
    public void picksOverATypeOrSquadLimitAreRefused() throws Exception {
        List<Integer> mum = squadPicks(11, 8);
        for (int i = 0; i < 7; i++) {
            // Squad 11 takes seven picks, and the eighth from the same squad is refused with the
            // per-team limit of 7.
            assertTrue(pick(mum.get(i)));
        }
        assertFalse(pick(mum.get(7)));
        assertEquals(landing.getString(R.string.max_player_per_team, 7), refusal());

        // a type at its maximum takes no one more, from either squad
        String typeId = null;
        // Finds a type whose count among the selected players already equals its maxPlayers. If
        // more than one does, the last one found is used.
        for (int id : mum.subList(0, 7)) {
            int count = 0;
            for (PlayersBean bean : fragment.selectedPlayers) {
                count += String.valueOf(bean.getSquadPlayerTypeId()).equals(State.text(player(id), "SquadPlayerTypeId")) ? 1 : 0;
            }
            if (count == State.number(type(State.text(player(id), "SquadPlayerTypeId")), "maxPlayers")) {
                typeId = State.text(player(id), "SquadPlayerTypeId");
            }
        }
        for (JsonObject p : TeamTestSupport.players(12)) {
            if (State.text(p, "SquadPlayerTypeId").equals(typeId)) {
                assertFalse(pick((int) State.number(p, "PlayerId")));
                int max = (int) State.number(type(typeId), "maxPlayers");
                // The message says "Only" when the maximum is 1 and "Max" otherwise, followed by
                // the type's full name.
                assertEquals((max == 1 ? "Only " : "Max ") + max + " " + State.text(type(typeId), "gamePlayerFullType") + " allowed", refusal());
                break;
            }
        }
        // The refused taps changed nothing, so exactly the seven first picks remain.
        assertEquals(7, fragment.selectedPlayers.size());
    }

    @Test
    public void aFullTeamTakesNoTwelfthAndCreditsLeftFollowThePicks() throws Exception {
        List<Integer> team = TeamTestSupport.legalTeam("1", 11, 12);
        float spent = 0;
        for (int id : team) {
            assertTrue(pick(id));
            spent += State.number(player(id), "PlayerPrice");
        }
        // Remaining credits are 100 minus the summed seed prices of the eleven picks.
        assertEquals(100 - spent, fragment.selectionStats.remainingCredits, 0.001);
        // Picks the first squad-12 player not already in the team. Refusing that player shows that
        // the eleven-player cap applies regardless of type or squad.
        for (JsonObject p : TeamTestSupport.players(12)) {
            if (!team.contains((int) State.number(p, "PlayerId"))) {
                assertFalse(pick((int) State.number(p, "PlayerId")));
                assertEquals(landing.getString(R.string.max_player_perGame, "11"), refusal());
                break;
            }
        }
        // a removal refunds the player's credits
        TeamJobsTest.tap(fragment, team.get(0));
        assertEquals(10, fragment.selectedPlayers.size());
        // Removing a player refunds their price and puts the count back to 10.
        assertEquals(100 - spent + State.number(player(team.get(0)), "PlayerPrice"), fragment.selectionStats.remainingCredits, 0.001);
        assertEquals("10/11", fragment.playerCount.getText().toString());
    }

    @Test
    public void aPickBeyondTheCreditsLeftIsRefused() throws Exception {
        List<JsonObject> pool = new ArrayList<>(TeamTestSupport.players(11));
        pool.addAll(TeamTestSupport.players(12));
        // Sorting both squads by descending price makes credits run out quickly. A player is tried
        // only while their price fits what is left, and failed picks (refused for a type or squad
        // limit) leave the credits unchanged.
        pool.sort((a, b) -> Double.compare(State.number(b, "PlayerPrice"), State.number(a, "PlayerPrice")));
        float left = 100;
        for (JsonObject p : pool) {
            int id = (int) State.number(p, "PlayerId");
            float price = (float) State.number(p, "PlayerPrice");
            if (price > left) {
                assertFalse(pick(id));
                // left is a float, so the expected text uses Java's float formatting; for example,
                // 12.5 gives "Only 12.5 credits left" and 12 gives "Only 12.0 credits left".
                assertEquals("Only " + left + " credits left", refusal());
                return;
            }
            if (pick(id)) {
                left -= price;
            }
        }
        // Reached only if every player in both squads was tried without the credits ever being
        // short.
        throw new AssertionError("the seed's players never run out of credits");
    }

    static android.widget.TextView text(View row, int id) {
        return (android.widget.TextView) row.findViewById(id);
    }

    @Test
    public void captainAndViceCaptainMoveBetweenPlayersAndGateTheSaveWhichSendsThePositions() throws Exception {
        List<Integer> team = TeamTestSupport.legalTeam("1", 11, 12);
        for (int id : team) {
            pick(id);
        }
        fragment.save.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View screen = landing.getSupportFragmentManager().findFragmentByTag("4").getView();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.list);
        String a = State.text(player(team.get(0)), "SquadPlayerName");
        String b = State.text(player(team.get(1)), "SquadPlayerName");

        // Saving with no roles set is refused with the message asking for both roles.
        screen.findViewById(R.id.save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Choose your team's Captain and Vice captain", TeamTestSupport.snackbarText(landing));

        TeamJobsTest.captainRow(list, a).findViewById(R.id.cRel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, TeamJobsTest.captainRow(list, a).findViewById(R.id.selectionType).getVisibility());
        // the same player made vice-captain stops being captain
        TeamJobsTest.captainRow(list, a).findViewById(R.id.vcRel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Choose your team's Captain", TeamTestSupport.snackbarText(landing));
        // a new vice-captain takes the role from the previous holder
        TeamJobsTest.captainRow(list, b).findViewById(R.id.vcRel).performClick();
        // After b becomes vice-captain and a becomes captain again, the count over the fragment's
        // own selected players must show one of each role.
        TeamJobsTest.captainRow(list, a).findViewById(R.id.cRel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        int captains = 0;
        int vices = 0;
        for (PlayersBean bean : fragment.selectedPlayers) {
            captains += bean.isCaptain();
            vices += bean.isviceCaptain();
        }
        assertEquals(1, captains);
        assertEquals(1, vices);

        screen.findViewById(R.id.save).performClick();
        // Polls because the landing finishes only after the server accepts the save.
        waitFor(() -> landing.isFinishing());
        JsonObject saved = null;
        for (JsonElement e : server.state.list("userTeams")) {
            JsonObject row = e.getAsJsonObject();
            if (State.number(row, "userId") == 1001 && State.number(row, "roundId") == 301 && State.number(row, "teamId") == 3) {
                saved = row;
            }
        }
        assertEquals(String.valueOf(team.get(0)), State.text(saved, "captainId"));
        assertEquals(String.valueOf(team.get(1)), State.text(saved, "vcId"));
        // positions: each type in display order, its players numbered from 1 after the type's position
        List<String> positions = new ArrayList<>();
        // Builds the expected positions in the config's typeDisplayOrder. Within a type, players
        // follow their order in team, and each gets the type's gamePlayerPosition with a count
        // that starts again at 1 per type. For example, two players of one type give its position
        // text followed by 1, then by 2.
        for (JsonElement typeId : sport.getAsJsonObject("configJson").getAsJsonArray("typeDisplayOrder")) {
            int n = 0;
            for (int id : team) {
                if (State.text(player(id), "SquadPlayerTypeId").equals(typeId.getAsString())) {
                    positions.add(State.text(type(typeId.getAsString()), "gamePlayerPosition") + (++n));
                }
            }
        }
        List<String> sent = new ArrayList<>();
        for (JsonElement position : saved.getAsJsonArray("positions")) {
            sent.add(position.getAsString());
        }
        assertEquals(positions, sent);
    }

    /**
     * The validator calls below need only the type id on a player.
     */
    static PlayersBean bean(int typeId) {
        PlayersBean bean = new PlayersBean();
        bean.setSquadPlayerTypeId(typeId);
        return bean;
    }

    @Test
    public void theLastSlotsAreKeptForATypeStillShortOfItsMinimum() {
        // Uses the repository's selected config, which is the same config the create-team screen
        // uses.
        GameConfig config = DreamApplication.getServiceLocator().repository.getSelectedConfig();
        List<SportPlayerType> types = config.getPlayerTypesInOrder();
        SportPlayerType last = types.get(types.size() - 1);
        TeamValidator validator = new TeamValidator(config);
        // every other type at its minimum, then more of them, until only the last type's minimum is left open
        ArrayList<PlayersBean> squad = new ArrayList<>();
        Map<SportPlayerType, Integer> counts = new HashMap<>();
        // The first pass fills every type except the last up to its minimum, and the second pass
        // fills them up to their maximum. Both passes stop once the squad reaches maxPlayers minus
        // the last type's minimum. For example, with 11 players and a last-type minimum of 3, the
        // squad stops at 8.
        for (String bound : new String[]{"min", "max"}) {
            for (SportPlayerType type : types.subList(0, types.size() - 1)) {
                int limit = bound.equals("min") ? type.getMinPlayers() : type.getMaxPlayers();
                while (counts.getOrDefault(type, 0) < limit && squad.size() < config.getMaxPlayers() - last.getMinPlayers()) {
                    squad.add(bean(Integer.parseInt(type.getGamePlayerTypeId())));
                    counts.merge(type, 1, Integer::sum);
                }
            }
        }
        SportPlayerType open = null;
        // Takes a type other than the last that can still take another player. If several can, the
        // last one found is used.
        for (SportPlayerType type : types.subList(0, types.size() - 1)) {
            if (counts.getOrDefault(type, 0) < type.getMaxPlayers()) {
                open = type;
            }
        }
        PlayersBean another = bean(Integer.parseInt(open.getGamePlayerTypeId()));
        // One more of that type would leave fewer free slots than the last type still needs, so
        // the validator refuses it with the min_player_type message.
        assertTrue(validator.validate(squad, another).isError());
        assertEquals(DreamApplication.getInstance().getString(R.string.min_player_type,
                last.getMinPlayers() + " " + last.getGamePlayerFullType()), TeamValidator.errorModel.getMessage());
        // A player of the last type is accepted, because it fills one of the reserved slots.
        assertFalse(validator.validate(squad, bean(Integer.parseInt(last.getGamePlayerTypeId()))).isError());
        // one slot more than the last type needs: another of any type still fits
        squad.remove(squad.size() - 1);
        // With one player removed, one slot more than the last type needs is free, so the same
        // extra player now fits.
        assertFalse(validator.validate(squad, another).isError());
    }

    @Test
    public void sortOrdersReverseEachOther() {
        TeamSelectionModel model = fragment.teamHelper.repository;
        List<PlayersBean> players = new ArrayList<>();
        for (String name : new String[]{"ben", "Adam", "carl"}) {
            PlayersBean bean = new PlayersBean();
            bean.setSquadPlayerName(name);
            bean.setSquadName(name.toUpperCase());
            bean.setPlayerPrice(name.length());
            // Points come from the second letter's char code: ben 'e' 101, Adam 'd' 100, carl 'a'
            // 97. Prices are the name lengths: 3, 4 and 4.
            bean.setTotalPoints(name.charAt(1));
            players.add(bean);
        }
        model.sortPlayers(players, 5);
        // Order 5 gives Adam, ben, carl, which is name order (the squad names sort the same way).
        // Price order would put ben first.
        assertEquals(Arrays.asList("Adam", "ben", "carl"), names(players));
        model.sortPlayers(players, 6);
        assertEquals(Arrays.asList("carl", "ben", "Adam"), names(players));
        model.sortPlayers(players, 1);
        // Orders 1 and 2 follow points, ascending (97, 100, 101) and then descending. Price alone
        // could not separate Adam from carl.
        assertEquals(Arrays.asList("carl", "Adam", "ben"), names(players));
        model.sortPlayers(players, 2);
        assertEquals(Arrays.asList("ben", "Adam", "carl"), names(players));
    }

    static List<String> names(List<PlayersBean> players) {
        List<String> names = new ArrayList<>();
        for (PlayersBean bean : players) {
            names.add(bean.getSquadPlayerName());
        }
        return names;
    }
}
