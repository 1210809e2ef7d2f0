package apistandin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * League endpoints: a round's leagues, league members, winners breakup, joining (first a check
 * that answers with a popup code, then the confirmed join that takes the fee), invite codes,
 * private leagues, switching teams, joined leagues, the team PDF link and the team name.
 * Collections (seed/league.json): leagueRounds, leagues (PascalCase league fields),
 * leagueMembers, userTeams ({userId, roundId, teamId}); privateLeagueQuotes holds the private
 * leagues checked and quoted but not yet confirmed.
 */
final class LeagueArea implements Area {
    static final String RETRY_MSG_CODE = "MG1003";
    static final int PAGE_SIZE = 20;

    @Override
    public void register(StandInServer server) {
        State state = server.state;
        server.route("/fetchLeagues/v1", request -> {
            int roundId = (int) State.number(request.json(), "roundId");
            JsonObject user = request.user();
            JsonArray leagues = new JsonArray();
            for (JsonElement e : state.list("leagues")) {
                JsonObject league = e.getAsJsonObject();
                if ((int) State.number(league, "RoundId") == roundId && !"private".equals(State.text(league, "LeagueType"))) {
                    leagues.add(league.deepCopy());
                }
            }
            JsonObject body = new JsonObject();
            body.add("leagues", leagues);
            body.add("joinedLeagues", joinedLeagues(state, user, roundId));
            body.add("roundInfo", roundInfo(state, roundId));
            return Reply.ok(body);
        });
        server.route("/getjoinedleagues/v1", request -> {
            JsonObject user = request.user();
            if (user == null) {
                return Reply.error(401, RETRY_MSG_CODE, "Access token expired");
            }
            int roundId = (int) State.number(request.json(), "roundId");
            JsonObject joined = joinedLeagues(state, user, roundId);
            JsonObject body = new JsonObject();
            body.add("Leagues", joined.get("Leagues"));
            body.add("MatchStatus", joined.get("MatchStatus"));
            body.add("roundInfo", roundInfo(state, roundId));
            return Reply.ok(body);
        });
        server.route("/leaguejoinedmembers/v2", request -> {
            JsonObject json = request.json();
            JsonObject league = state.find("leagues", "LeagueId", (int) State.number(json, "leagueId"));
            if (league == null) {
                return Reply.error(400, "MG090", "League not found");
            }
            JsonObject user = request.user();
            int userId = user == null ? -1 : (int) State.number(user, "userId");
            // the user's own entries first, then the others by rank
            JsonArray mine = new JsonArray();
            JsonArray others = new JsonArray();
            for (JsonObject member : members(state, (int) State.number(league, "LeagueId"))) {
                ((int) State.number(member, "UserId") == userId ? mine : others).add(member.deepCopy());
            }
            mine.addAll(others);
            int page = Math.max(1, (int) State.number(json, "pageNum"));
            JsonArray pageMembers = new JsonArray();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(mine.size(), page * PAGE_SIZE); i++) {
                pageMembers.add(mine.get(i));
            }
            int roundId = (int) State.number(league, "RoundId");
            JsonObject round = roundInfo(state, roundId);
            JsonObject rounds = new JsonObject();
            rounds.addProperty("roundId", roundId);
            rounds.addProperty("roundStartTime", String.valueOf(startMillis(round)));
            rounds.addProperty("teamCount", teamCount(state, userId, roundId));
            JsonObject tours = new JsonObject();
            tours.addProperty("tourId", (int) State.number(round, "tourId"));
            tours.addProperty("tourName", State.text(round, "tourName"));
            JsonObject body = new JsonObject();
            body.add("leagueMembers", pageMembers);
            body.addProperty("MatchStatus", State.text(round, "matchStatus"));
            body.add("league", withJoinedCount(state, league, userId));
            body.add("rounds", rounds);
            body.add("tours", tours);
            return Reply.ok(body);
        });
        server.route("/winnertemplatebreakup", request -> {
            JsonObject league = state.find("leagues", "LeagueId", (int) State.number(request.json(), "leagueId"));
            if (league == null) {
                return Reply.error(400, "MG090", "League not found");
            }
            // the prize is shared evenly between the winners
            int winners = Math.max(1, (int) State.number(league, "NoOfWinners"));
            double share = State.number(league, "PrizeAmount") / winners;
            JsonArray multiple = new JsonArray();
            for (int rank = 1; rank <= winners; rank++) {
                JsonObject line = new JsonObject();
                line.addProperty("StartRank", rank);
                line.addProperty("EndRank", rank);
                line.addProperty("Amount", String.valueOf(Math.round(share * 100) / 100.0));
                multiple.add(line);
            }
            JsonObject body = new JsonObject();
            body.add("Multiple", multiple);
            body.addProperty("CurrencySymbol", "\u20b9");
            return Reply.ok(body);
        });
        server.route("/joinleague/v1", request -> {
            JsonObject user = request.user();
            if (user == null) {
                return Reply.error(401, RETRY_MSG_CODE, "Access token expired");
            }
            JsonObject json = request.json();
            JsonObject league = state.find("leagues", "LeagueId", Integer.parseInt(State.text(json, "leagueId")));
            // a private league quoted by /createprivateleague/v1 is made by its creator's confirmed join
            JsonObject quoted = league == null ? state.find("privateLeagueQuotes", "LeagueId", Integer.parseInt(State.text(json, "leagueId"))) : null;
            if (league == null && quoted == null) {
                return Reply.error(400, "MG090", "League not found");
            }
            int insertFlg = (int) State.number(json, "insertFlg");
            int teamId = Integer.parseInt(State.text(json, "teamId"));
            JsonObject answer = join(state, user, league != null ? league : quoted, insertFlg, teamId);
            if (quoted != null && State.number(answer, "joined") == 1) {
                state.list("privateLeagueQuotes").remove(quoted);
                state.list("leagues").add(quoted);
            }
            return Reply.ok(answer);
        });
        server.route("/leagueDetails", request -> {
            JsonObject json = request.json();
            JsonObject league = state.find("leagues", "InviteCode", State.text(json, "inviteCode").trim().toUpperCase());
            if (league == null) {
                return Reply.error(400, "MG080", "Invalid invite code");
            }
            int roundId = (int) State.number(league, "RoundId");
            JsonObject round = roundInfo(state, roundId);
            JsonObject rounds = new JsonObject();
            rounds.addProperty("roundId", roundId);
            rounds.addProperty("tourId", (int) State.number(round, "tourId"));
            rounds.addProperty("tourName", State.text(round, "tourName"));
            rounds.addProperty("roundStartTime", startMillis(round));
            JsonObject tours = new JsonObject();
            tours.addProperty("tourId", (int) State.number(round, "tourId"));
            tours.addProperty("tourName", State.text(round, "tourName"));
            tours.addProperty("tourTag", "");
            JsonObject body = new JsonObject();
            body.add("league", league.deepCopy());
            body.add("rounds", rounds);
            body.add("tours", tours);
            return Reply.ok(body);
        });
        server.route("/createprivateleague/v1", request -> {
            JsonObject user = request.user();
            if (user == null) {
                return Reply.error(401, RETRY_MSG_CODE, "Access token expired");
            }
            JsonObject json = request.json();
            int size = (int) Double.parseDouble(State.text(json, "leagueSize"));
            if (size < 2 || size > 100) {
                return Reply.error(400, "MG085", "League size must be from 2 to 100");
            }
            double fee = Double.parseDouble(State.text(json, "entryFee").isEmpty() ? "0" : State.text(json, "entryFee"));
            int leagueId = Math.max(state.nextId("leagues", "LeagueId"), state.nextId("privateLeagueQuotes", "LeagueId"));
            JsonObject league = new JsonObject();
            league.addProperty("LeagueId", leagueId);
            league.addProperty("RoundId", (int) State.number(json, "roundId"));
            league.addProperty("TourId", (int) State.number(json, "tourId"));
            league.addProperty("LeagueCategory", fee > 0 ? "Paid" : "Free");
            league.addProperty("LeagueType", "private");
            league.addProperty("LeagueName", State.text(json, "leagueName"));
            league.addProperty("InviteCode", "P" + leagueId);
            league.addProperty("EntryFee", fee);
            league.addProperty("PrizeAmount", Double.parseDouble(State.text(json, "winningAmt").isEmpty() ? "0" : State.text(json, "winningAmt")));
            league.addProperty("LeagueSize", size);
            league.addProperty("CurrentSize", 0);
            league.addProperty("NoOfWinners", 1);
            league.addProperty("IsGuaranteed", 0);
            league.addProperty("MultipleEntry", Integer.parseInt(State.text(json, "isMultipleEntry")));
            league.addProperty("IsMultiple", Integer.parseInt(State.text(json, "isMultipleEntry")));
            // insertFlag "0" only checks and quotes: the league is made on the creator's confirmed join
            state.list("privateLeagueQuotes").add(league);
            JsonObject answer = join(state, user, league, 0, 1);
            answer.addProperty("LeagueId", leagueId);
            answer.addProperty("EntryFee", fee);
            answer.addProperty("InviteCode", "P" + leagueId);
            return Reply.ok(answer);
        });
        server.route("/updateleagueteam/v1", request -> {
            JsonObject user = request.user();
            if (user == null) {
                return Reply.error(401, RETRY_MSG_CODE, "Access token expired");
            }
            int userId = (int) State.number(user, "userId");
            JsonArray entries = request.json().getAsJsonArray("teamsInLeague");
            for (JsonElement e : entries) {
                JsonObject entry = e.getAsJsonObject();
                JsonObject member = state.find("leagueMembers", "LeagueRlnId", (int) State.number(entry, "rlId"));
                if (member == null || (int) State.number(member, "UserId") != userId) {
                    return Reply.error(400, "MG091", "Team entry not found");
                }
            }
            for (JsonElement e : entries) {
                JsonObject entry = e.getAsJsonObject();
                state.find("leagueMembers", "LeagueRlnId", (int) State.number(entry, "rlId"))
                        .addProperty("TeamId", (int) State.number(entry, "teamId"));
            }
            JsonObject body = new JsonObject();
            body.addProperty("msgText", "Teams switched");
            return Reply.ok(body);
        });
        server.route("/getteampdflink", request -> {
            JsonObject json = request.json();
            JsonObject body = new JsonObject();
            body.addProperty("pdfLink", server.url() + "/pdf/league-" + (int) State.number(json, "leagueId") + ".pdf");
            return Reply.ok(body);
        });
        server.route("/saveteamname", request -> {
            JsonObject user = request.user();
            if (user == null) {
                return Reply.error(401, RETRY_MSG_CODE, "Access token expired");
            }
            String teamName = State.text(request.json(), "teamName").trim();
            if (teamName.isEmpty()) {
                return Reply.error(400, "MG092", "Team name is missing");
            }
            if (!State.bool(user, "allowTeamNameChange")) {
                return Reply.error(400, "MG093", "Team name can not be changed");
            }
            user.addProperty("teamName", teamName);
            user.addProperty("allowTeamNameChange", false);
            for (JsonElement e : state.list("leagueMembers")) {
                JsonObject member = e.getAsJsonObject();
                if ((int) State.number(member, "UserId") == (int) State.number(user, "userId")) {
                    member.addProperty("TeamName", teamName);
                }
            }
            JsonObject body = new JsonObject();
            body.addProperty("MsgCode", "");
            body.addProperty("MsgText", "Team name saved");
            return Reply.ok(body);
        });
    }

    /**
     * insertFlg 0 checks the join and answers the popup to show: "crtm" (no team yet), "rechrg"
     * (balance short of the fee), "conf" (confirm). insertFlg 1 takes the fee (deposit first, then
     * winnings) and adds the member. A full league or a team already in the league is refused.
     */
    static JsonObject join(State state, JsonObject user, JsonObject league, int insertFlg, int teamId) {
        int userId = (int) State.number(user, "userId");
        int roundId = (int) State.number(league, "RoundId");
        int leagueId = (int) State.number(league, "LeagueId");
        double fee = State.number(league, "EntryFee");
        double deposit = State.number(user, "depositBalance");
        double winnings = State.number(user, "winningsBalance");
        double balance = deposit + winnings;
        int teams = teamCount(state, userId, roundId);
        StringBuilder joinedTeamIds = new StringBuilder();
        boolean teamJoined = false;
        for (JsonObject member : members(state, leagueId)) {
            if ((int) State.number(member, "UserId") == userId) {
                int id = (int) State.number(member, "TeamId");
                joinedTeamIds.append(joinedTeamIds.length() > 0 ? "," : "").append(id);
                teamJoined |= id == teamId;
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("userBalance", balance);
        answer.addProperty("validBalance", balance);
        answer.addProperty("maxCountVar", teams);
        if (joinedTeamIds.length() > 0) {
            answer.addProperty("joinedTeamIds", joinedTeamIds.toString());
        }
        answer.addProperty("rFreeEntry", fee == 0 ? 1 : 0);
        answer.addProperty("pLeagueType", State.text(league, "LeagueType"));
        answer.addProperty("pLeagueCategory", State.text(league, "LeagueCategory"));
        answer.addProperty("key", false);
        answer.addProperty("joined", 0);
        if (State.number(league, "CurrentSize") >= State.number(league, "LeagueSize")) {
            answer.add("msg", msg("MG070", "This league is full"));
            return answer;
        }
        if (teams == 0) {
            answer.addProperty("popup", "crtm");
            answer.add("msg", msg("MG071", "Create a team to join this league"));
            return answer;
        }
        // "dobst" (the quick check): a cash league needs a stored birth date and a state not banned
        JsonObject home = state.find("states", "name", State.text(user, "state"));
        if (fee > 0 && (State.text(user, "dateOfBirth").isEmpty() || home == null || State.bool(home, "banned"))) {
            answer.addProperty("popup", "dobst");
            answer.add("msg", msg("MG074", "Tell us your birth date and state to join cash leagues"));
            return answer;
        }
        if (fee > balance) {
            answer.addProperty("popup", "rechrg");
            answer.addProperty("remainingAmt", fee - balance);
            answer.add("msg", msg("MG072", "Add cash to join this league"));
            return answer;
        }
        if (insertFlg == 0 || teamId > teams) {
            answer.addProperty("popup", "conf");
            answer.add("msg", msg("MG073", "Confirm to join this league"));
            return answer;
        }
        if (teamJoined) {
            answer.add("msg", msg("MG068", "You have already joined this league with this team"));
            return answer;
        }
        double fromDeposit = Math.min(deposit, fee);
        user.addProperty("depositBalance", deposit - fromDeposit);
        user.addProperty("winningsBalance", winnings - (fee - fromDeposit));
        JsonObject member = new JsonObject();
        member.addProperty("LeagueId", leagueId);
        member.addProperty("LeagueRlnId", state.nextId("leagueMembers", "LeagueRlnId"));
        member.addProperty("UserId", userId);
        member.addProperty("TeamId", teamId);
        member.addProperty("TeamName", State.text(user, "teamName"));
        member.addProperty("Rank", 1);
        member.addProperty("RankFlag", 1);
        member.addProperty("CurrentPoints", 0.0);
        state.list("leagueMembers").add(member);
        league.addProperty("CurrentSize", (int) State.number(league, "CurrentSize") + 1);
        answer.addProperty("key", true);
        answer.addProperty("joined", 1);
        answer.addProperty("userBalance", balance - fee);
        answer.add("msg", msg("MG069", "You have joined the league"));
        return answer;
    }

    static JsonObject msg(String code, String text) {
        JsonObject msg = new JsonObject();
        msg.addProperty("msgCode", code);
        msg.addProperty("msgText", text);
        msg.addProperty("msgType", "");
        return msg;
    }

    static java.util.List<JsonObject> members(State state, int leagueId) {
        java.util.List<JsonObject> members = new java.util.ArrayList<>();
        for (JsonElement e : state.list("leagueMembers")) {
            if ((int) State.number(e.getAsJsonObject(), "LeagueId") == leagueId) {
                members.add(e.getAsJsonObject());
            }
        }
        members.sort((a, b) -> Double.compare(State.number(a, "Rank"), State.number(b, "Rank")));
        return members;
    }

    static int teamCount(State state, int userId, int roundId) {
        int count = 0;
        for (JsonElement e : state.list("userTeams")) {
            JsonObject team = e.getAsJsonObject();
            if ((int) State.number(team, "userId") == userId && (int) State.number(team, "roundId") == roundId) {
                count++;
            }
        }
        return count;
    }

    static JsonObject withJoinedCount(State state, JsonObject league, int userId) {
        JsonObject copy = league.deepCopy();
        int joined = 0;
        for (JsonObject member : members(state, (int) State.number(league, "LeagueId"))) {
            if ((int) State.number(member, "UserId") == userId) {
                joined++;
            }
        }
        copy.addProperty("JoinedCnt", joined);
        return copy;
    }

    static JsonObject joinedLeagues(State state, JsonObject user, int roundId) {
        int userId = user == null ? -1 : (int) State.number(user, "userId");
        JsonArray leagues = new JsonArray();
        for (JsonElement e : state.list("leagues")) {
            JsonObject league = e.getAsJsonObject();
            if ((int) State.number(league, "RoundId") != roundId) {
                continue;
            }
            JsonObject copy = withJoinedCount(state, league, userId);
            if (State.number(copy, "JoinedCnt") > 0) {
                // the user's rank, points and team: from the user's best member row
                for (JsonObject member : members(state, (int) State.number(league, "LeagueId"))) {
                    if ((int) State.number(member, "UserId") == userId) {
                        for (String key : new String[]{"Rank", "RankFlag", "CurrentPoints", "TeamId"}) {
                            copy.add(key, member.get(key));
                        }
                        break;
                    }
                }
                leagues.add(copy);
            }
        }
        JsonObject joined = new JsonObject();
        joined.add("Leagues", leagues);
        joined.addProperty("TeamsCreated", teamCount(state, userId, roundId));
        joined.addProperty("MatchStatus", State.text(roundInfo(state, roundId), "matchStatus"));
        return joined;
    }

    /** One round info per round: TeamArea's, for a round of home's "rounds" or of "leagueRounds". */
    static JsonObject roundInfo(State state, int roundId) {
        JsonObject homeRound = state.find("rounds", "roundId", roundId);
        JsonObject round = homeRound != null ? homeRound : state.find("leagueRounds", "roundId", roundId);
        if (round == null) {
            return new JsonObject();
        }
        int siteId = homeRound != null ? Integer.parseInt(State.text(homeRound, "wlsId")) : 1;
        return TeamArea.roundInfo(state, roundId, (int) State.number(round, "tourId"), TeamArea.squadsOfRound(state, roundId, siteId));
    }

    /** The round's start in epoch ms, as the league details' "rounds" carry it. */
    static long startMillis(JsonObject roundInfo) {
        return java.time.Instant.parse(State.text(roundInfo, "roundStartTime")).toEpochMilli();
    }
}
