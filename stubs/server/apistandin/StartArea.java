package apistandin;

import com.google.gson.JsonObject;

/**
 * Endpoints of the app's start: version info, guest token, token refresh, the user's profile,
 * the referral set-up and the sport configs.
 */
final class StartArea implements Area {
    /** Same codes as the app's AppConstants. */
    static final String SESSION_EXPIRED_CODE = "MG1001";
    static final String RETRY_MSG_CODE = "MG1003";

    @Override
    public void register(StandInServer server) {
        State state = server.state;
        server.route("/init/v1", request -> {
            JsonObject update = state.object("appUpdate").deepCopy();
            // a client older than the minimum version must update
            int clientVersion = versionNumber(request.header("version"));
            update.addProperty("forceUpdate", clientVersion < versionNumber(State.text(update, "minVersion")));
            update.remove("minVersion");
            return Reply.ok(update);
        });
        server.route("/getguesttoken", request -> {
            String deviceId = request.string("deviceId");
            if (deviceId.isEmpty()) {
                return Reply.error(400, "MG1000", "Device id is missing");
            }
            JsonObject body = new JsonObject();
            body.addProperty("guestToken", state.guestToken(deviceId));
            return Reply.ok(body);
        });
        server.route("/refreshToken", request -> {
            JsonObject user = state.userByRefreshToken(request.string("refreshToken"));
            if (user == null) {
                return Reply.error(401, SESSION_EXPIRED_CODE, "Your Session Expired");
            }
            JsonObject body = new JsonObject();
            body.addProperty("accessToken", state.newAccessToken(user));
            return Reply.ok(body);
        });
        StandInServer.Handler profile = request -> {
            JsonObject user = request.user();
            if (user == null) {
                return Reply.error(401, RETRY_MSG_CODE, "Access token expired");
            }
            return Reply.ok(profile(user));
        };
        server.route("/profilelite", profile);
        server.route("/profile/v1", profile);
        server.route("/referral/init/v2", request -> {
            if (!request.hasSession()) {
                return Reply.error(401, RETRY_MSG_CODE, "Access token expired");
            }
            JsonObject body = new JsonObject();
            body.add("costBreakup", state.object("referralBonus").deepCopy());
            return Reply.ok(body);
        });
        server.route("/games", request -> Reply.ok(state.list("sports").deepCopy()));
    }

    /** Model.MyProfileResponse of the stored user. */
    static JsonObject profile(JsonObject user) {
        JsonObject info = new JsonObject();
        info.addProperty("userId", user.get("userId").getAsInt());
        info.addProperty("emailId", State.text(user, "email"));
        for (String key : new String[]{"userFullName", "dateOfBirth", "mobileNum", "address", "city", "zipcode",
                "state", "country", "teamName", "gender", "preferredTeams", "utmRef", "shortRefCode"}) {
            info.addProperty(key, State.text(user, key));
        }
        JsonObject profileUser = new JsonObject();
        profileUser.add("UserInfo", info);
        profileUser.addProperty("VerifiedStatus", State.text(user, "verifiedStatus"));

        JsonObject balance = new JsonObject();
        double deposit = State.number(user, "depositBalance");
        double winnings = State.number(user, "winningsBalance");
        double bonus = State.number(user, "cashBonusBalance");
        balance.addProperty("Balance", deposit + winnings + bonus);
        balance.addProperty("DepositBalance", deposit);
        balance.addProperty("WinningsBalance", winnings);
        balance.addProperty("CashBonusBalance", bonus);
        balance.addProperty("UserId", user.get("userId").getAsInt());
        JsonObject accountInfo = new JsonObject();
        accountInfo.add("balanceDetails", balance);

        JsonObject verification = new JsonObject();
        verification.addProperty("isPanVerified", State.number(user, "isPanVerified"));
        verification.addProperty("isEmailVerified", State.number(user, "isEmailVerified"));
        verification.addProperty("isMobileVerified", State.number(user, "isMobileVerified"));

        JsonObject attributes = new JsonObject();
        attributes.addProperty("shouldShowOnboarding", State.bool(user, "shouldShowOnboarding"));
        attributes.addProperty("allowTeamNameChange", State.bool(user, "allowTeamNameChange"));

        JsonObject body = new JsonObject();
        body.add("user", profileUser);
        body.add("accountInfo", accountInfo);
        body.add("accountVerificationStatus", verification);
        body.add("userAttributes", attributes);
        body.addProperty("isOldReferralUser", false);
        return body;
    }

    /** "1.2.3" -> 123, as the app sends its version without dots. */
    static int versionNumber(String version) {
        String digits = version.replace(".", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
