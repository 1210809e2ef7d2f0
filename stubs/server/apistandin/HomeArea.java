/*
 * Answers the home-screen routes from the State's "rounds", "tours", "leagues", "leagueMembers",
 * "feedBanners" and "appRatings" lists, and hands team counting and team building to TeamArea. The
 * feed gives one card for each round in which the user holds a league membership, followed by
 * copies of the banners. Fetching a member's team can add a team to "userTeams" and fill its
 * players, so a later fetch finds it stored. The rounds route checks only for a session, so it
 * answers a team count of zero when no user is found.
 */
package apistandin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Endpoints of the home screen: the rounds of the match centre, the feed cards, the user's
 * analytics traits and the app rating. Round start times are kept as minutes from now
 * ("startOffsetMinutes") and answered as epoch milliseconds.
 */
final class HomeArea implements Area {
    static final String RETRY_MSG_CODE = "MG1003";

    @Override
    public void register(StandInServer server) {
        State state = server.state;
        server.route("/getrounds/v2", request -> {
            if (!request.hasSession()) {
                return Reply.error(401, RETRY_MSG_CODE, "Access token expired");
            }
            JsonObject body = request.json();
            String sport = body.has("siteId") ? body.get("siteId").getAsString() : "1";
            JsonArray statuses = body.has("filter") && body.getAsJsonObject("filter").has("displayStatus")
                    ? body.getAsJsonObject("filter").getAsJsonArray("displayStatus") : null;
            JsonObject user = request.user();
            JsonArray rounds = new JsonArray();
            JsonArray tours = new JsonArray();
            for (JsonElement item : state.list("rounds")) {
                JsonObject round = item.getAsJsonObject();
                if (!sport.equals(State.text(round, "wlsId"))
                        || (statuses != null && !contains(statuses, State.text(round, "displayStatus")))) {
                    continue;
                }
                JsonObject answer = new JsonObject();
                for (String key : new String[]{"roundId", "tourId", "displayStatus", "roundStatus"}) {
                    answer.add(key, round.get(key));
                }
                answer.addProperty("roundStartTime", startTime(round));
                answer.addProperty("teamCount", user == null ? 0 : teamCount(state, user, round));
                answer.add("matches", round.get("matches").deepCopy());
                rounds.add(answer);
                JsonObject tour = state.find("tours", "tourId", State.text(round, "tourId"));
                if (tour != null && !tours.contains(tour)) {
                    tours.add(tour.deepCopy());
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("tours", tours);
            reply.add("rounds", rounds);
            return Reply.ok(reply);
        });
        server.route("/feed/v5", request -> {
            JsonObject user = request.user();
            if (user == null) {
                return Reply.error(401, RETRY_MSG_CODE, "Access token expired");
            }
            JsonArray cards = new JsonArray();
            for (JsonElement item : state.list("rounds")) {
                JsonObject card = roundCard(state, user, item.getAsJsonObject());
                if (card != null) {
                    cards.add(card);
                }
            }
            for (JsonElement banner : state.list("feedBanners")) {
                cards.add(banner.deepCopy());
            }
            return Reply.ok(cards);
        });
        server.route("/getuserproperties", request -> {
            JsonObject user = request.user();
            if (user == null) {
                return Reply.error(401, RETRY_MSG_CODE, "Access token expired");
            }
            JsonObject traits = new JsonObject();
            traits.addProperty("userId", user.get("userId").getAsInt());
            traits.addProperty("email", State.text(user, "email"));
            for (String key : new String[]{"teamName", "userFullName", "userSegment", "verifiedStatus", "city", "state"}) {
                traits.addProperty(key, State.text(user, key));
            }
            return Reply.ok(traits);
        });
        server.route("/fetchmemberteam/v1", request -> {
            if (request.user() == null) {
                return Reply.error(401, RETRY_MSG_CODE, "Access token expired");
            }
            JsonObject body = request.json();
            JsonObject league = state.find("leagues", "LeagueId", State.text(body, "leagueId"));
            if (league == null) {
                return Reply.error(400, "MG090", "League not found");
            }
            int roundId = (int) State.number(league, "RoundId");
            int teamId = (int) State.number(body, "teamId");
            JsonObject member = new JsonObject();
            member.addProperty("userId", (int) State.number(body, "playerId"));
            JsonObject team = TeamArea.savedTeam(state, member, roundId, teamId);
            JsonObject round = state.find("rounds", "roundId", roundId);
            int siteId = round == null ? TeamArea.siteId(body) : Integer.parseInt(State.text(round, "wlsId"));
            JsonObject sport = TeamArea.sport(state, siteId);
            java.util.List<JsonObject> squads = TeamArea.squadsOfRound(state, roundId, siteId);
            if (team == null) {
                // a member who joined without a stored team plays the team the team area picks
                team = member;
                team.addProperty("roundId", roundId);
                team.addProperty("teamId", teamId);
                state.list("userTeams").add(team);
            }
            if (!team.has("players")) {
                TeamArea.pickTeam(state, sport, squads, team);
            }
            JsonObject row = new JsonObject();
            row.addProperty("teamId", teamId);
            row.add("userTeam", TeamArea.teamPlayers(state, sport, team));
            JsonArray userTeams = new JsonArray();
            userTeams.add(row);
            JsonObject reply = new JsonObject();
            reply.add("userTeams", userTeams);
            reply.add("roundInfo", TeamArea.roundInfo(state, roundId, (int) State.number(league, "TourId"), squads));
            reply.add("squads", TeamArea.squadRows(squads));
            return Reply.ok(reply);
        });
        server.route("/saveuserapprating", request -> {
            JsonObject user = request.user();
            if (user == null) {
                return Reply.error(401, RETRY_MSG_CODE, "Access token expired");
            }
            String rating = request.string("rating");
            if (!rating.matches("[1-5]")) {
                return Reply.error(400, "MG1000", "Please choose a rating");
            }
            JsonObject saved = new JsonObject();
            saved.addProperty("userId", user.get("userId").getAsInt());
            saved.addProperty("rating", Integer.parseInt(rating));
            saved.addProperty("comments", request.string("comments"));
            state.list("appRatings").add(saved);
            JsonObject reply = new JsonObject();
            // spelled as the app reads it
            reply.addProperty("successfull", true);
            return Reply.ok(reply);
        });
    }

    /** The "data" card of a round in which the user has joined leagues, or null. */
    static JsonObject roundCard(State state, JsonObject user, JsonObject round) {
        JsonArray leagues = new JsonArray();
        boolean completed = "Completed".equalsIgnoreCase(State.text(round, "roundStatus"));
        for (JsonElement item : state.list("leagueMembers")) {
            JsonObject member = item.getAsJsonObject();
            JsonObject league = state.find("leagues", "LeagueId", State.text(member, "LeagueId"));
            if (league == null || !State.text(member, "UserId").equals(State.text(user, "userId"))
                    || !State.text(league, "RoundId").equals(State.text(round, "roundId"))) {
                continue;
            }
            JsonObject feedLeague = league.deepCopy();
            feedLeague.addProperty("LeagueTitle", State.text(league, "LeagueName"));
            feedLeague.add("Rank", member.get("Rank"));
            feedLeague.add("RankFlag", member.get("RankFlag"));
            boolean won = completed && member.get("Rank").getAsInt() <= State.number(league, "NoOfWinners");
            feedLeague.addProperty("AmountWonINR", won ? State.number(league, "PrizeAmount") / State.number(league, "NoOfWinners") : 0);
            leagues.add(feedLeague);
        }
        if (leagues.size() == 0) {
            return null;
        }
        JsonObject card = new JsonObject();
        card.addProperty("type", "data");
        card.add("id", round.get("roundId"));
        card.add("roundId", round.get("roundId"));
        card.add("tourId", round.get("tourId"));
        card.addProperty("displayStatus", Integer.parseInt(State.text(round, "displayStatus")));
        card.addProperty("isWinnerAnnounced", completed ? 1 : 0);
        card.addProperty("roundCalcStatus", completed ? 2 : 1);
        String start = isoTime(startTime(round));
        card.addProperty("roundStartTimeZone", start);
        card.addProperty("roundStartTime", start);
        JsonObject tour = state.find("tours", "tourId", State.text(round, "tourId"));
        card.addProperty("tourShortName", tour == null ? "" : State.text(tour, "tourName"));
        card.add("matches", round.get("matches").deepCopy());
        card.add("leagues", leagues);
        card.addProperty("totalLeagueCount", leagues.size());
        card.addProperty("teamCount", teamCount(state, user, round));
        card.addProperty("moneyBackAmt", 0);
        return card;
    }

    /** The user's saved teams of the round (team's collection "userTeams"). */
    static int teamCount(State state, JsonObject user, JsonObject round) {
        return TeamArea.teamCount(state, user, (int) State.number(round, "roundId"));
    }

    static long startTime(JsonObject round) {
        // Start times are worked out again from the current clock on each call, so a round stays
        // the same number of minutes away however late it is asked for; an offset of -30 gives a
        // start half an hour before the call.
        return System.currentTimeMillis() + (long) State.number(round, "startOffsetMinutes") * 60000L;
    }

    static String isoTime(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date(millis));
    }

    private static boolean contains(JsonArray values, String value) {
        for (JsonElement element : values) {
            if (element.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }
}
