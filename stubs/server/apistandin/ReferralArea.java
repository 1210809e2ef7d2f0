package apistandin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;

/**
 * Stand-in endpoints of the referral jobs: invite-code and referral-link checks, the advocate's
 * summary, the device check, and the referred friend's mobile OTP. A friend who signs up with my
 * code (AccountArea.newUser stores "referredBy") shows in my summary; OTPs sent to a number are
 * kept in the "otps" object of the State.
 */
final class ReferralArea implements Area {
    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    public void register(StandInServer server) {
        final State state = server.state;
        server.route("/isShortRefCodeVerified/v2", request -> advocateReply(referrer(state, request.string("shortRefCode"), "")));
        server.route("/isUTMRefCodeVerified/v2", request -> advocateReply(referrer(state, "", request.string("utmRef"))));
        server.route("/referral/summary", request -> {
            JsonObject advocate = request.user();
            if (advocate == null) {
                return Reply.error(401, StartArea.RETRY_MSG_CODE, "Access token expired");
            }
            return Reply.ok(summary(state, advocate));
        });
        server.route("/isDeviceVerified/v4", request -> {
            String deviceId = request.string("deviceId");
            String mobile = request.string("mobileNum");
            String linked = State.text(state.object("deviceMobiles"), deviceId);
            if (!linked.isEmpty() && !linked.equals(mobile)) {
                return Reply.error(400, "MG3001", "This device is already registered with another account");
            }
            JsonObject body = new JsonObject();
            if (!linked.isEmpty()) {
                body.addProperty("mobile_number", linked);
            }
            body.addProperty("allow_referral", true);
            return Reply.ok(body);
        });
        server.route("/registerMobile/v2", request -> {
            String mobile = request.string("mobileNum").trim();
            if (mobile.length() != 10 || !mobile.matches("[0-9]+")) {
                return Reply.error(400, "MG3002", "Enter a valid mobile number");
            }
            state.object("otps").addProperty(mobile, String.format("%06d", RANDOM.nextInt(1000000)));
            JsonObject body = new JsonObject();
            body.addProperty("successfull", true);
            return Reply.ok(body);
        });
        server.route("/verifyMobile/v4", request -> {
            String mobile = request.string("mobileNum").trim();
            String otp = State.text(state.object("otps"), mobile);
            if (otp.isEmpty() || !otp.equals(request.string("otp").trim())) {
                return Reply.error(400, "MG3003", "Invalid OTP");
            }
            state.object("otps").remove(mobile);
            state.object("deviceMobiles").addProperty(request.string("deviceId"), mobile);
            JsonObject user = request.user();
            if (user != null) {
                user.addProperty("mobileNum", mobile);
                user.addProperty("isMobileVerified", 1);
            }
            JsonObject body = new JsonObject();
            body.addProperty("successfull", true);
            return Reply.ok(body);
        });
        server.route("/updateAlternateEmailId/v2", request -> {
            String email = request.string("AltEmailId").trim();
            if (!email.contains("@")) {
                return Reply.error(400, "MG3004", "Invalid email address");
            }
            JsonObject user = request.user();
            if (user != null) {
                user.addProperty("commEmailId", email);
            }
            JsonObject body = new JsonObject();
            body.addProperty("successfull", true);
            return Reply.ok(body);
        });
    }

    /**
     * The advocate named by an invite code (a user's shortRefCode) or by the id of a referral link,
     * which the app derives from the user id as id * 2 + 4.
     */
    static JsonObject referrer(State state, String shortCode, String utmRef) {
        if (!shortCode.trim().isEmpty()) {
            return state.find("users", "shortRefCode", shortCode.trim());
        }
        if (utmRef.trim().matches("[0-9]+")) {
            int refId = Integer.parseInt(utmRef.trim());
            if (refId > 4 && refId % 2 == 0) {
                return state.user((refId - 4) / 2);
            }
        }
        return null;
    }

    static Reply advocateReply(JsonObject advocate) {
        if (advocate == null) {
            return Reply.error(400, "MG3000", "Invalid Referral Code");
        }
        JsonObject body = new JsonObject();
        body.addProperty("id", advocate.get("userId").getAsInt());
        body.addProperty("UserFullName", State.text(advocate, "userFullName"));
        body.addProperty("TeamName", State.text(advocate, "teamName"));
        body.addProperty("ShortRefCode", State.text(advocate, "shortRefCode"));
        return Reply.ok(body);
    }

    /**
     * Model.ReferralSummaryResponse. Each friend who joined with my code is worth the three bonuses
     * (registration, mobile, e-mail); a part is earned when the friend has done that step. While
     * my own mobile or e-mail is unverified, what my friends earned me stays pending.
     */
    static JsonObject summary(State state, JsonObject advocate) {
        JsonObject bonus = state.object("referralBonus");
        double registration = State.number(bonus, "registration");
        double mobile = State.number(bonus, "mobileVerify");
        double email = State.number(bonus, "emailVerify");
        double perFriend = registration + mobile + email;
        JsonArray active = new JsonArray();
        JsonArray completed = new JsonArray();
        double earned = 0;
        int friends = 0;
        int userId = advocate.get("userId").getAsInt();
        for (JsonElement row : state.list("users")) {
            JsonObject friend = row.getAsJsonObject();
            if (!friend.has("referredBy") || friend.get("referredBy").getAsInt() != userId) {
                continue;
            }
            friends++;
            double fromFriend = registration
                    + (State.number(friend, "isMobileVerified") == 1 ? mobile : 0)
                    + (State.number(friend, "isEmailVerified") == 1 ? email : 0);
            earned += fromFriend;
            JsonObject item = new JsonObject();
            String name = State.text(friend, "userFullName");
            item.addProperty("displayName", name.isEmpty() ? State.text(friend, "teamName") : name);
            item.addProperty("imageUrl", "");
            if (fromFriend < perFriend) {
                item.addProperty("earningFromUser", String.valueOf(fromFriend));
                item.addProperty("totalRefferalAmount", String.valueOf(perFriend));
                active.add(item);
            } else {
                completed.add(item);
            }
        }
        boolean advocateVerified = State.number(advocate, "isMobileVerified") == 1
                && State.number(advocate, "isEmailVerified") == 1;
        double pending = advocateVerified ? 0 : earned;
        JsonObject user = new JsonObject();
        user.addProperty("totalJoinedRefferal", friends);
        user.addProperty("totalpending", active.size());
        user.addProperty("totalRefferalAmount", friends * perFriend);
        user.addProperty("earningByRefferal", earned - pending);
        user.addProperty("pendingByRefferal", pending);
        user.addProperty("totalToBeEarned", friends * perFriend - earned);
        JsonObject referral = new JsonObject();
        referral.add("active", active);
        referral.add("completed", completed);
        JsonObject body = new JsonObject();
        body.add("referral", referral);
        body.add("user", user);
        return body;
    }
}
