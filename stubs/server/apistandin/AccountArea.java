/*
 * Serves the account routes by reading and changing user objects kept in the State's "users" list.
 * A new password or a saved profile field is written straight into that shared object, so later
 * requests see it. Registration and both social sign-ins create accounts through newUser, which
 * also makes an invite code and looks up a referrer through ReferralArea, and then answer with
 * State.authResponse. Routes that need a session refuse with 401 and the retry code when the
 * request names no user; logout instead answers whether one was signed in.
 */
package apistandin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Stand-in endpoints of the account jobs: register, log in, Facebook and Google sign-in, social
 * e-mail checks, forgotten and changed password, the full profile and its save, and logout.
 * Users live in the "users" collection of the State: a registered user can log in with that
 * password and not another.
 */
final class AccountArea implements Area {
    static final String RETRY_MSG_CODE = StartArea.RETRY_MSG_CODE;

    @Override
    public void register(StandInServer server) {
        final State state = server.state;
        server.route("/register/v4", request -> {
            String email = request.string("email").trim();
            if (email.isEmpty() || request.string("password").isEmpty()) {
                return Reply.error(400, "MG2001", "E-mail and password are required");
            }
            if (state.userByEmail(email) != null) {
                return Reply.error(400, "MG2002", "This e-mail is already registered");
            }
            JsonObject user = newUser(state, email, request.string("firstname"), request.json());
            user.addProperty("password", request.string("password"));
            user.addProperty("loginType", "email");
            return Reply.ok(state.authResponse(user, true));
        });
        server.route("/login/v1", request -> {
            JsonObject user = state.userByEmail(request.string("email").trim());
            if (user == null || !State.text(user, "password").equals(request.string("password"))) {
                return Reply.error(400, "MG2003", "Invalid e-mail or password");
            }
            return Reply.ok(state.authResponse(user, false));
        });
        // Facebook: the Graph e-mail (or, without one, the token) names the account
        server.route("/fbConnect/v4", request -> {
            String email = request.string("email").trim();
            if (email.isEmpty()) {
                email = request.string("access_token") + "@facebook.invalid";
            }
            return socialLogin(state, email, "facebook", request.json());
        });
        // Google: the e-mail is read from the id token
        server.route("/googlesignin/v4", request -> {
            String email = emailOfIdToken(request.string("id_token"));
            if (email.isEmpty()) {
                return Reply.error(400, "MG2004", "Invalid Google sign-in");
            }
            return socialLogin(state, email, "google", request.json());
        });
        StandInServer.Handler verifySocial = request -> {
            JsonObject user = request.user();
            if (user == null) {
                return Reply.error(401, RETRY_MSG_CODE, "Access token expired");
            }
            // the e-mail the token names (read as the sign-in routes read it) is the one verified
            String token = request.string("access_token");
            String email = request.string("platform").equalsIgnoreCase("google")
                    ? emailOfIdToken(request.string("id_token")) : token.isEmpty() ? "" : token + "@facebook.invalid";
            if (email.isEmpty()) {
                return Reply.error(400, "MG2005", "Social token is missing or invalid");
            }
            user.addProperty("commEmailId", email);
            user.addProperty("isEmailVerified", 1);
            JsonObject body = new JsonObject();
            body.addProperty("success", true);
            return Reply.ok(body);
        };
        server.route("/verifysocialemail", verifySocial);
        server.route("/verifysocialemail/v1", verifySocial);
        server.route("/forgotpassword/v1", request -> {
            JsonObject user = state.userByEmail(request.string("email").trim());
            if (user == null) {
                return Reply.error(400, "MG2006", "No account with this e-mail");
            }
            String loginType = State.text(user, "loginType");
            boolean force = request.json().has("force") && request.json().get("force").getAsBoolean();
            JsonObject body = new JsonObject();
            if (!force && (loginType.equals("facebook") || loginType.equals("google"))) {
                body.addProperty("MsgText", "This account signs in with " + loginType);
            } else {
                body.addProperty("MsgText", "A link to reset your password has been sent to " + State.text(user, "email"));
            }
            return Reply.ok(body);
        });
        // the full profile: what StartArea answers plus the region, the stats and the switches
        StandInServer.Handler profile = request -> {
            JsonObject user = request.user();
            if (user == null) {
                return Reply.error(401, RETRY_MSG_CODE, "Access token expired");
            }
            return Reply.ok(fullProfile(state, user));
        };
        server.route("/profile/v1", profile);
        server.route("/profilelite", profile);
        server.route("/saveuserdetails", request -> {
            JsonObject user = request.user();
            if (user == null) {
                return Reply.error(401, RETRY_MSG_CODE, "Access token expired");
            }
            JsonObject body = request.json();
            if (State.text(body, "name").isEmpty() || State.text(body, "telephoneNum").length() < 10) {
                return Reply.error(400, "MG2007", "Name and a 10 digit mobile number are required");
            }
            user.addProperty("userFullName", State.text(body, "name"));
            user.addProperty("mobileNum", State.text(body, "telephoneNum"));
            user.addProperty("address", State.text(body, "address"));
            user.addProperty("city", State.text(body, "city"));
            user.addProperty("zipcode", State.text(body, "pincode"));
            user.addProperty("gender", State.text(body, "gender"));
            user.addProperty("allowSmsNotification", "1".equals(State.text(body, "allowSmsNotification")) ? 1 : 0);
            if (!State.text(body, "dob").isEmpty()) {
                user.addProperty("dateOfBirth", State.text(body, "dob"));
            }
            JsonObject stateRow = state.find("states", "id", State.text(body, "stateid"));
            if (stateRow != null) {
                user.addProperty("state", State.text(stateRow, "name"));
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("MsgCode", "MG2000");
            reply.addProperty("MsgText", "Your profile has been updated");
            return Reply.ok(reply);
        });
        server.route("/changepassword", request -> {
            JsonObject user = request.user();
            if (user == null) {
                return Reply.error(401, RETRY_MSG_CODE, "Access token expired");
            }
            if (!State.text(user, "password").equals(request.string("oldPassword"))) {
                return Reply.error(400, "MG2008", "Current password is wrong");
            }
            if (request.string("newPassword").isEmpty()) {
                return Reply.error(400, "MG2009", "New password is required");
            }
            user.addProperty("password", request.string("newPassword"));
            JsonObject reply = new JsonObject();
            reply.addProperty("MsgText", "Your password has been changed");
            return Reply.ok(reply);
        });
        server.route("/logout", request -> {
            JsonObject user = request.user();
            if (user != null) {
                state.expireAccessTokens(user);
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("logout", user != null);
            return Reply.ok(reply);
        });
    }

    /** Signs in the owner of the e-mail, creating the account on first use. */
    static Reply socialLogin(State state, String email, String loginType, JsonObject request) {
        JsonObject user = state.userByEmail(email);
        boolean created = user == null;
        if (created) {
            user = newUser(state, email, "", request);
            user.addProperty("loginType", loginType);
            user.addProperty("isEmailVerified", 1);
        }
        return Reply.ok(state.authResponse(user, created));
    }

    /**
     * A new account. Its own invite code is made from the name and the user id; an invite code
     * (shortCode) or a referral link id (utm_ref) of the request names the friend who referred it.
     */
    static JsonObject newUser(State state, String email, String name, JsonObject request) {
        JsonObject user = new JsonObject();
        int userId = state.nextId("users", "userId");
        user.addProperty("userId", userId);
        user.addProperty("email", email);
        user.addProperty("userFullName", name);
        String prefix = (name.replaceAll("[^A-Za-z]", "") + email.replaceAll("[^A-Za-z]", "") + "USER")
                .substring(0, 4).toUpperCase();
        user.addProperty("teamName", prefix + userId);
        user.addProperty("shortRefCode", prefix + userId);
        user.addProperty("mobileNum", State.text(request, "mobileNumber"));
        user.addProperty("verifiedStatus", "0");
        // segment 1: registered, no team yet
        user.addProperty("userSegment", "1");
        user.addProperty("shouldShowOnboarding", false);
        user.addProperty("allowTeamNameChange", true);
        user.addProperty("isPanVerified", 0);
        user.addProperty("isEmailVerified", 0);
        user.addProperty("isMobileVerified", 0);
        user.addProperty("cashBonusBalance", 0);
        JsonObject referrer = ReferralArea.referrer(state, State.text(request, "shortCode"), State.text(request, "utm_ref"));
        if (referrer != null) {
            user.addProperty("referredBy", referrer.get("userId").getAsInt());
            user.addProperty("utmRef", State.text(referrer, "shortRefCode"));
        }
        state.list("users").add(user);
        return user;
    }

    /** Model.MyProfileResponse: StartArea's profile with the verification flags inside "user". */
    static JsonObject fullProfile(State state, JsonObject user) {
        JsonObject body = StartArea.profile(user);
        JsonObject profileUser = body.getAsJsonObject("user");
        profileUser.add("accountVerificationStatus", body.remove("accountVerificationStatus"));
        profileUser.add("isOldReferralUser", body.remove("isOldReferralUser"));
        JsonObject info = profileUser.getAsJsonObject("UserInfo");
        info.addProperty("userSegment", (int) State.number(user, "userSegment"));

        JsonObject stats = new JsonObject();
        stats.addProperty("TotalAmtWon", State.number(user, "totalAmtWon"));
        stats.addProperty("TotalLeaguesPlayed", (int) State.number(user, "totalLeaguesPlayed"));
        stats.addProperty("TotalLeagueWon", (int) State.number(user, "totalLeagueWon"));
        body.getAsJsonObject("accountInfo").add("totalStats", stats);

        JsonObject region = new JsonObject();
        region.add("states", state.list("states").deepCopy());
        JsonArray banned = new JsonArray();
        for (JsonElement row : state.list("states")) {
            if (State.bool(row.getAsJsonObject(), "banned")) {
                banned.add(row.deepCopy());
            }
        }
        region.add("banned", banned);
        body.add("regionInfo", region);

        body.getAsJsonObject("userAttributes").addProperty("allowSmsNotification", (int) State.number(user, "allowSmsNotification"));
        return body;
    }

    /** The "email" claim of a JWT-shaped id token, or "" when it has none. */
    static String emailOfIdToken(String idToken) {
        String[] parts = idToken.split("\\.");
        if (parts.length < 2) {
            return "";
        }
        try {
            // Only the payload segment is decoded here and the token's signature is not checked,
            // so any well-formed token whose payload names an e-mail is taken as that user.
            String payload = new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8);
            JsonElement claims = StandInServer.parse(payload);
            return claims.isJsonObject() ? State.text(claims.getAsJsonObject(), "email") : "";
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}
