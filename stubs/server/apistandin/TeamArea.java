package apistandin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Team endpoints: a round's players, the player card, saving a team, my teams, the guru link, the
 * fantasy score card of both sports, the quick check (states, birth date and state) and the
 * favourite teams. Collections (seed/team.json): teamSquads (squads per sport, with jersey colour
 * and SquadType), teamPlayers (type, credits, season points, the round's score breakdown, card
 * details). Saved teams go into userTeams ({userId, roundId, teamId, players, captainId, vcId,
 * positions}), the states and their ban flag are account's "states", and the favourite teams are
 * the user's "preferredTeams".
 */
final class TeamArea implements Area {
    static final String RETRY_MSG_CODE = StartArea.RETRY_MSG_CODE;

    @Override
    public void register(final StandInServer server) {
        final State state = server.state;
        server.route("/roundplayers/v1", request -> {
            JsonObject body = request.json();
            int siteId = siteId(body);
            JsonObject sport = sport(state, siteId);
            int roundId = (int) State.number(body, "roundId");
            List<JsonObject> squads = squadsOfRound(state, roundId, siteId);
            JsonObject players = new JsonObject();
            for (JsonElement t : sport.getAsJsonObject("configJson").getAsJsonArray("playerType")) {
                players.add(State.text(t.getAsJsonObject(), "gamePlayerType"), new JsonArray());
            }
            for (JsonObject squad : squads) {
                for (JsonObject player : playersOf(state, squad)) {
                    JsonObject type = type(sport, State.text(player, "SquadPlayerTypeId"));
                    if (type != null) {
                        players.getAsJsonArray(State.text(type, "gamePlayerType")).add(bean(state, sport, player));
                    }
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("Players", players);
            reply.add("Squads", squadRows(squads));
            JsonArray userTeam = new JsonArray();
            JsonObject user = request.user();
            if (user != null) {
                JsonObject team = savedTeam(state, user, roundId, (int) State.number(body, "teamId"));
                if (team != null) {
                    if (!team.has("players")) {
                        pickTeam(state, sport, squads, team);
                    }
                    userTeam = teamPlayers(state, sport, team);
                }
            }
            reply.add("UserTeam", userTeam);
            reply.add("roundInfo", roundInfo(state, roundId, (int) State.number(body, "tourId"), squads));
            return Reply.ok(reply);
        });
        server.route("/playerInfo", request -> {
            JsonObject player = state.find("teamPlayers", "PlayerId", request.string("playerId"));
            if (player == null) {
                return Reply.error(404, "TS404", "No such player");
            }
            JsonObject squad = state.find("teamSquads", "SquadId", State.text(player, "SquadId"));
            JsonObject details = player.getAsJsonObject("details").deepCopy();
            details.addProperty("SquadPlayerName", State.text(player, "SquadPlayerName"));
            details.addProperty("FullName", State.text(player, "SquadPlayerName"));
            details.addProperty("SquadName", State.text(squad, "SquadName"));
            details.addProperty("SquadShortName", State.text(squad, "SquadShortName"));
            JsonArray tour = player.getAsJsonArray("tourPerformance").deepCopy();
            double selected = 0;
            for (JsonElement row : tour) {
                selected += State.number(row.getAsJsonObject(), "SelPercentage");
            }
            JsonObject reply = new JsonObject();
            reply.add("Details", details);
            reply.add("TourPerformance", tour);
            reply.addProperty("PlyrPerc", tour.size() == 0 ? "0" : String.valueOf(Math.round(selected / tour.size())));
            return Reply.ok(reply);
        });
        server.route("/saveteam", request -> {
            JsonObject user = request.user();
            if (user == null) {
                return Reply.error(401, RETRY_MSG_CODE, "Access token expired");
            }
            JsonObject body = request.json();
            JsonObject sport = sport(state, siteId(body));
            String problem = checkTeam(state, sport, body);
            if (problem != null) {
                return Reply.error(400, "TS400", problem);
            }
            int roundId = (int) State.number(body, "roundId");
            int teamId = (int) State.number(body, "teamId");
            JsonObject team = savedTeam(state, user, roundId, teamId);
            if (team == null) {
                team = new JsonObject();
                team.addProperty("userId", (int) State.number(user, "userId"));
                team.addProperty("roundId", roundId);
                team.addProperty("teamId", teamId > 0 ? teamId : teamCount(state, user, roundId) + 1);
                state.list("userTeams").add(team);
            }
            team.add("players", body.getAsJsonArray("players").deepCopy());
            team.add("positions", body.getAsJsonArray("positions").deepCopy());
            team.addProperty("captainId", State.text(body, "captainId"));
            team.addProperty("vcId", State.text(body, "vcId"));
            return Reply.ok(errorModel("", "Team " + State.text(team, "teamId") + " saved"));
        });
        server.route("/myteams", request -> {
            JsonObject body = request.json();
            int siteId = siteId(body);
            JsonObject sport = sport(state, siteId);
            int roundId = (int) State.number(body, "roundId");
            List<JsonObject> squads = squadsOfRound(state, roundId, siteId);
            List<JsonObject> teams = new ArrayList<>();
            JsonObject user = request.user();
            if (user != null) {
                for (JsonElement e : state.list("userTeams")) {
                    JsonObject team = e.getAsJsonObject();
                    if (State.number(team, "userId") == State.number(user, "userId") && (int) State.number(team, "roundId") == roundId) {
                        teams.add(team);
                    }
                }
            }
            teams.sort((a, b) -> Double.compare(State.number(a, "teamId"), State.number(b, "teamId")));
            JsonArray userTeams = new JsonArray();
            for (JsonObject team : teams) {
                if (!team.has("players")) {
                    pickTeam(state, sport, squads, team);
                }
                JsonObject row = new JsonObject();
                row.addProperty("teamId", (int) State.number(team, "teamId"));
                row.add("userTeam", teamPlayers(state, sport, team));
                userTeams.add(row);
            }
            JsonObject reply = new JsonObject();
            reply.add("userTeams", userTeams);
            reply.add("roundInfo", roundInfo(state, roundId, (int) State.number(body, "tourId"), squads));
            reply.add("squads", squadRows(squads));
            return Reply.ok(reply);
        });
        server.route("/guru", request -> {
            JsonObject reply = new JsonObject();
            reply.addProperty("BlogLink", server.url() + "/guru/tips/" + request.param("siteId") + "/"
                    + request.param("tourId") + "/" + request.param("roundId"));
            return Reply.ok(reply);
        });
        server.route("/fantasyscorecard", request -> {
            JsonObject body = request.json();
            int siteId = siteId(body);
            int roundId = (int) State.number(body, "roundId");
            List<JsonObject> squads = squadsOfRound(state, roundId, siteId);
            JsonArray rows = new JsonArray();
            for (JsonObject squad : squads) {
                for (JsonObject player : playersOf(state, squad)) {
                    rows.add(scoreRow(player, siteId, roundId));
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("players", rows);
            reply.add("roundInfo", roundInfo(state, roundId, (int) State.number(body, "tourId"), squads));
            return Reply.ok(reply);
        });
        server.route("/getstates", request -> {
            JsonArray states = new JsonArray();
            JsonArray banned = new JsonArray();
            for (JsonElement e : state.list("states")) {
                JsonObject row = new JsonObject();
                row.addProperty("id", (int) State.number(e.getAsJsonObject(), "id"));
                row.addProperty("name", State.text(e.getAsJsonObject(), "name"));
                states.add(row);
                if (State.bool(e.getAsJsonObject(), "banned")) {
                    banned.add(row.deepCopy());
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("states", states);
            reply.add("banned", banned);
            return Reply.ok(reply);
        });
        server.route("/updatestatedob", request -> {
            JsonObject user = request.user();
            if (user == null) {
                return Reply.error(401, RETRY_MSG_CODE, "Access token expired");
            }
            JsonObject row = state.find("states", "id", request.string("stateId"));
            if (row == null) {
                return Reply.error(400, "QC001", "Please select your state");
            }
            if (State.bool(row, "banned")) {
                return Reply.error(400, "QC002", "Residents of " + State.text(row, "name") + " cannot join cash leagues");
            }
            Calendar born = parseDob(request.string("dob"));
            if (born == null) {
                return Reply.error(400, "QC003", "Please enter your date of birth");
            }
            Calendar adult = Calendar.getInstance();
            adult.add(Calendar.YEAR, -18);
            if (born.after(adult)) {
                return Reply.error(400, "QC004", "You must be 18 or older to join cash leagues");
            }
            user.addProperty("dateOfBirth", request.string("dob"));
            user.addProperty("state", State.text(row, "name"));
            JsonObject reply = new JsonObject();
            reply.addProperty("MsgCode", "");
            reply.addProperty("MsgText", "Your details are saved");
            return Reply.ok(reply);
        });
        server.route("/getuserpreferences", request -> {
            JsonObject user = request.user();
            if (user == null) {
                return Reply.error(401, RETRY_MSG_CODE, "Access token expired");
            }
            JsonArray offered = new JsonArray();
            for (JsonElement e : state.list("teamSquads")) {
                JsonObject squad = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("SquadId", (int) State.number(squad, "SquadId"));
                row.addProperty("SquadShortName", State.text(squad, "SquadShortName"));
                row.addProperty("SquadType", (int) State.number(squad, "SquadType"));
                row.addProperty("TeamFlagUrl", "");
                offered.add(row);
            }
            JsonArray selected = new JsonArray();
            for (String id : State.text(user, "preferredTeams").split(",")) {
                if (!id.trim().isEmpty()) {
                    JsonObject row = new JsonObject();
                    row.addProperty("SquadId", Integer.parseInt(id.trim()));
                    selected.add(row);
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("user_preference", offered);
            reply.add("user_selected", selected);
            return Reply.ok(reply);
        });
        server.route("/saveuserteampreference/v1", request -> {
            JsonObject user = request.user();
            if (user == null) {
                return Reply.error(401, RETRY_MSG_CODE, "Access token expired");
            }
            StringBuilder ids = new StringBuilder();
            for (String id : request.string("selectedPreference").split(",")) {
                if (id.trim().isEmpty()) {
                    continue;
                }
                if (state.find("teamSquads", "SquadId", id.trim()) == null) {
                    return Reply.error(400, "UP001", "No such team: " + id.trim());
                }
                ids.append(ids.length() == 0 ? "" : ",").append(id.trim());
            }
            user.addProperty("preferredTeams", ids.toString());
            return Reply.ok(errorModel("", "Your favourite teams are saved"));
        });
    }

    static int siteId(JsonObject body) {
        int siteId = (int) State.number(body, "siteId");
        return siteId == 0 ? 1 : siteId;
    }

    static JsonObject sport(State state, int siteId) {
        JsonObject sport = state.find("sports", "wlsId", siteId);
        return sport != null ? sport : state.list("sports").get(0).getAsJsonObject();
    }

    static JsonObject type(JsonObject sport, String typeId) {
        for (JsonElement t : sport.getAsJsonObject("configJson").getAsJsonArray("playerType")) {
            if (State.text(t.getAsJsonObject(), "gamePlayerTypeId").equals(typeId)) {
                return t.getAsJsonObject();
            }
        }
        return null;
    }

    /** The squads of the round's matches; a round the seed does not know plays the sport's first two squads. */
    static List<JsonObject> squadsOfRound(State state, int roundId, int siteId) {
        List<JsonObject> squads = new ArrayList<>();
        JsonObject round = state.find("rounds", "roundId", roundId);
        if (round != null && round.has("matches")) {
            for (JsonElement match : round.getAsJsonArray("matches")) {
                for (JsonElement s : match.getAsJsonObject().getAsJsonArray("squads")) {
                    JsonObject squad = state.find("teamSquads", "SquadId", State.text(s.getAsJsonObject(), "squadId"));
                    if (squad != null && !squads.contains(squad)) {
                        squads.add(squad);
                    }
                }
            }
        }
        if (squads.isEmpty()) {
            for (JsonElement e : state.list("teamSquads")) {
                if ((int) State.number(e.getAsJsonObject(), "siteId") == siteId && squads.size() < 2) {
                    squads.add(e.getAsJsonObject());
                }
            }
        }
        return squads;
    }

    static List<JsonObject> playersOf(State state, JsonObject squad) {
        List<JsonObject> players = new ArrayList<>();
        for (JsonElement e : state.list("teamPlayers")) {
            if (State.number(e.getAsJsonObject(), "SquadId") == State.number(squad, "SquadId")) {
                players.add(e.getAsJsonObject());
            }
        }
        return players;
    }

    static JsonArray squadRows(List<JsonObject> squads) {
        JsonArray rows = new JsonArray();
        for (JsonObject squad : squads) {
            JsonObject row = new JsonObject();
            for (String key : new String[]{"SquadId", "SquadName", "SquadShortName", "SquadJersey"}) {
                row.add(key, squad.get(key));
            }
            rows.add(row);
        }
        return rows;
    }

    /** A player as the app's PlayersBean; UserPlayerPoints is the round's score. */
    static JsonObject bean(State state, JsonObject sport, JsonObject player) {
        JsonObject squad = state.find("teamSquads", "SquadId", State.text(player, "SquadId"));
        JsonObject type = type(sport, State.text(player, "SquadPlayerTypeId"));
        JsonObject bean = new JsonObject();
        for (String key : new String[]{"PlayerId", "SquadPlayerName", "SquadId", "SquadPlayerTypeId", "PlayerPrice", "TotalPoints"}) {
            bean.add(key, player.get(key));
        }
        bean.addProperty("SquadName", State.text(squad, "SquadName"));
        bean.addProperty("SquadShortName", State.text(squad, "SquadShortName"));
        bean.addProperty("SquadPlayerTypeName", type == null ? "" : State.text(type, "gamePlayerType"));
        bean.addProperty("UserPlayerPoints", total(player.getAsJsonObject("score")));
        bean.addProperty("IsCaptain", 0);
        bean.addProperty("IsViceCaptain", 0);
        return bean;
    }

    static JsonArray teamPlayers(State state, JsonObject sport, JsonObject team) {
        JsonArray players = new JsonArray();
        for (JsonElement id : team.getAsJsonArray("players")) {
            JsonObject player = state.find("teamPlayers", "PlayerId", id.getAsString());
            if (player != null) {
                JsonObject bean = bean(state, sport, player);
                bean.addProperty("IsCaptain", id.getAsString().equals(State.text(team, "captainId")) ? 1 : 0);
                bean.addProperty("IsViceCaptain", id.getAsString().equals(State.text(team, "vcId")) ? 1 : 0);
                players.add(bean);
            }
        }
        return players;
    }

    static JsonObject savedTeam(State state, JsonObject user, int roundId, int teamId) {
        for (JsonElement e : state.list("userTeams")) {
            JsonObject team = e.getAsJsonObject();
            if (State.number(team, "userId") == State.number(user, "userId") && (int) State.number(team, "roundId") == roundId
                    && (int) State.number(team, "teamId") == teamId) {
                return team;
            }
        }
        return null;
    }

    static int teamCount(State state, JsonObject user, int roundId) {
        int count = 0;
        for (JsonElement e : state.list("userTeams")) {
            JsonObject team = e.getAsJsonObject();
            if (State.number(team, "userId") == State.number(user, "userId") && (int) State.number(team, "roundId") == roundId) {
                count++;
            }
        }
        return count;
    }

    /** Null when the team keeps the sport's rules, else the first rule it breaks. */
    static String checkTeam(State state, JsonObject sport, JsonObject body) {
        JsonArray ids = body.has("players") ? body.getAsJsonArray("players") : new JsonArray();
        int maxPlayers = (int) State.number(sport, "maxPlayers");
        if (ids.size() != maxPlayers) {
            return "Pick " + maxPlayers + " players";
        }
        double credits = 0;
        Map<String, Integer> perSquad = new HashMap<>();
        Map<String, Integer> perType = new HashMap<>();
        List<String> seen = new ArrayList<>();
        for (JsonElement id : ids) {
            JsonObject player = state.find("teamPlayers", "PlayerId", id.getAsString());
            if (player == null || seen.contains(id.getAsString())) {
                return "Unknown or repeated player " + id.getAsString();
            }
            seen.add(id.getAsString());
            credits += State.number(player, "PlayerPrice");
            perSquad.merge(State.text(player, "SquadId"), 1, Integer::sum);
            perType.merge(State.text(player, "SquadPlayerTypeId"), 1, Integer::sum);
        }
        if (credits > State.number(sport, "maxCredits")) {
            return "Your team costs more than " + (int) State.number(sport, "maxCredits") + " credits";
        }
        for (int count : perSquad.values()) {
            if (count > State.number(sport, "maxPlayersPerTeam")) {
                return "Max " + (int) State.number(sport, "maxPlayersPerTeam") + " players from a team";
            }
        }
        for (JsonElement t : sport.getAsJsonObject("configJson").getAsJsonArray("playerType")) {
            JsonObject type = t.getAsJsonObject();
            int count = perType.getOrDefault(State.text(type, "gamePlayerTypeId"), 0);
            if (count < State.number(type, "minPlayers") || count > State.number(type, "maxPlayers")) {
                return "Pick " + (int) State.number(type, "minPlayers") + "-" + (int) State.number(type, "maxPlayers") + " " + State.text(type, "gamePlayerFullType");
            }
        }
        String captain = State.text(body, "captainId");
        String vice = State.text(body, "vcId");
        if (!seen.contains(captain) || !seen.contains(vice) || captain.equals(vice)) {
            return "Choose a captain and a different vice captain from your team";
        }
        return null;
    }

    /**
     * A team seeded without players (a team id only) gets the round's first legal team: each type's
     * minimum from the cheapest players, then the cheapest others, within the credits and the
     * per-squad limit; the first two are captain and vice captain.
     */
    static void pickTeam(State state, JsonObject sport, List<JsonObject> squads, JsonObject team) {
        List<JsonObject> pool = new ArrayList<>();
        for (JsonObject squad : squads) {
            pool.addAll(playersOf(state, squad));
        }
        pool.sort((a, b) -> Double.compare(State.number(a, "PlayerPrice"), State.number(b, "PlayerPrice")));
        List<JsonObject> picked = new ArrayList<>();
        Map<String, Integer> perSquad = new HashMap<>();
        Map<String, Integer> perType = new HashMap<>();
        for (int pass = 0; pass < 2; pass++) {
            for (JsonObject player : pool) {
                JsonObject type = type(sport, State.text(player, "SquadPlayerTypeId"));
                String typeId = State.text(player, "SquadPlayerTypeId");
                int limit = type == null ? 0 : (int) State.number(type, pass == 0 ? "minPlayers" : "maxPlayers");
                if (picked.size() < State.number(sport, "maxPlayers") && !picked.contains(player)
                        && perType.getOrDefault(typeId, 0) < limit
                        && perSquad.getOrDefault(State.text(player, "SquadId"), 0) < State.number(sport, "maxPlayersPerTeam")) {
                    picked.add(player);
                    perType.merge(typeId, 1, Integer::sum);
                    perSquad.merge(State.text(player, "SquadId"), 1, Integer::sum);
                }
            }
        }
        JsonArray ids = new JsonArray();
        for (JsonObject player : picked) {
            ids.add(State.text(player, "PlayerId"));
        }
        team.add("players", ids);
        team.addProperty("captainId", ids.size() > 0 ? ids.get(0).getAsString() : "");
        team.addProperty("vcId", ids.size() > 1 ? ids.get(1).getAsString() : "");
    }

    static double total(JsonObject score) {
        double total = 0;
        if (score != null) {
            for (Map.Entry<String, JsonElement> e : score.entrySet()) {
                total += e.getValue().getAsDouble();
            }
        }
        return total;
    }

    /** The score card row of a player: the seed's points as the app reads them, and their total. */
    static JsonObject scoreRow(JsonObject player, int siteId, int roundId) {
        JsonObject score = player.getAsJsonObject("score");
        JsonObject row = new JsonObject();
        row.addProperty("PlayerId", State.text(player, "PlayerId"));
        row.addProperty("SquadPlayerName", State.text(player, "SquadPlayerName"));
        row.addProperty("SquadPlayerTypeId", State.text(player, "SquadPlayerTypeId"));
        row.addProperty("SquadId", State.text(player, "SquadId"));
        row.addProperty("RoundId", String.valueOf(roundId));
        for (Map.Entry<String, JsonElement> e : score.entrySet()) {
            if (siteId == 1 && (e.getKey().equals("ScoredFiftyPoints") || e.getKey().equals("ScoredHundredPoints"))) {
                row.addProperty(e.getKey(), e.getValue().getAsInt());
            } else {
                row.addProperty(e.getKey(), String.valueOf(e.getValue().getAsInt()));
            }
        }
        row.addProperty("TotalPoint", String.valueOf((int) total(score)));
        return row;
    }

    static JsonObject roundInfo(State state, int roundId, int tourId, List<JsonObject> squads) {
        JsonObject info = new JsonObject();
        info.addProperty("roundId", roundId);
        info.addProperty("tourId", tourId);
        long start = System.currentTimeMillis() + 2 * 3600000L;
        String status = "";
        JsonObject round = state.find("rounds", "roundId", roundId);
        JsonObject leagueRound = state.find("leagueRounds", "roundId", roundId);
        if (round != null) {
            start = System.currentTimeMillis() + (long) State.number(round, "startOffsetMinutes") * 60000L;
            status = start > System.currentTimeMillis() ? "" : State.text(round, "roundStatus");
        } else if (leagueRound != null) {
            start = (long) State.number(leagueRound, "roundStartTime");
            status = State.text(leagueRound, "matchStatus");
        }
        JsonObject tour = state.find("tours", "tourId", tourId);
        info.addProperty("tourName", tour != null ? State.text(tour, "tourName") : leagueRound != null ? State.text(leagueRound, "tourName") : "");
        info.addProperty("matchStatus", status);
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        iso.setTimeZone(TimeZone.getTimeZone("GMT"));
        info.addProperty("roundStartTime", iso.format(new Date(start)));
        JsonArray matchInfo = new JsonArray();
        for (int i = 0; i + 1 < squads.size(); i += 2) {
            JsonObject match = new JsonObject();
            match.addProperty("teamName1", State.text(squads.get(i), "SquadName"));
            match.addProperty("teamName2", State.text(squads.get(i + 1), "SquadName"));
            match.addProperty("teamName1FlagUrl", "");
            match.addProperty("teamName2FlagUrl", "");
            match.addProperty("teamName1JerseyUrl", "");
            match.addProperty("teamName2JerseyUrl", "");
            matchInfo.add(match);
        }
        info.add("matchInfo", matchInfo);
        return info;
    }

    /** A birth date as the app sends it ("2000-3-5"), or null. */
    static Calendar parseDob(String dob) {
        String[] parts = dob.split("-");
        if (parts.length != 3) {
            return null;
        }
        try {
            Calendar born = Calendar.getInstance();
            born.clear();
            born.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
            return born;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The app's ErrorModel JSON: {"error":{"MsgCode":..,"MsgText":..}}. */
    static JsonObject errorModel(String code, String text) {
        JsonObject error = new JsonObject();
        error.addProperty("MsgCode", code);
        error.addProperty("MsgText", text);
        JsonObject body = new JsonObject();
        body.add("error", error);
        return body;
    }
}
