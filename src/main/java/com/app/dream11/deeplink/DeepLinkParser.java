/*
 * Turns a web link into a JSON object of push payload fields. parseUrl picks a push type from
 * exact path segments and a game id from words anywhere in the link. It reads tour name, tour id
 * and round id from the three segments after the league segment, then copies in the query
 * parameters. Each helper parses the link again with URI.create.
 */
package com.app.dream11.deeplink;

import com.app.dream11.Dream11.AppConstants;

import java.net.URI;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeepLinkParser {

    public String url = "";
    /** Push token of this device. */
    public String token = "";

    /**
     * Maps a web link to push payload fields: push type, game, tour/round path parts and query parameters.
     */
    public static JSONObject parseUrl(String str) {
        JSONObject objectRequest = new JSONObject();
        String tourName, tourID, roundID;
        try {
            URI uri = URI.create(str);
            // The leading slash makes element 0 empty: "/leagues/t20/12/34" gives ["", "leagues",
            // "t20", "12", "34"].
            String pathObjects[] = uri.getPath().split("/");
            List<String> paths = Arrays.asList(pathObjects);
            String pushType = "home";
            // The checks run in this order and the first match wins; leagues becomes leagueinvite
            // only when the query has invCode with a non-empty value, since "invCode=" or a bare
            // "invCode" does not count.
            if (containsSegment(paths, "leagues")) {
                pushType = "leagues";
                if (hasQueryKey(str, "invCode")) {
                    pushType = "leagueinvite";
                }
            } else if (containsSegment(paths, "account-balance")) {
                pushType = "accountbalance";
            } else if (containsSegment(paths, "verifyuser")) {
                pushType = "verification";
            } else if (containsSegment(paths, "invite-friends")) {
                pushType = "inviteFriends";
            }
            objectRequest.put("pushType", pushType);
            String gameID = AppConstants.CRICKET_ID;
            // Substrings are matched against the whole link, query included, and a link with none
            // of these words keeps the cricket id.
            if (str.contains("cricket") || str.contains("staging.sportsapp.example"))
                gameID = AppConstants.CRICKET_ID;
            else if (str.contains("football")) gameID = AppConstants.FOOTBALL_ID;
            else if (str.contains("kabaddi")) gameID = AppConstants.KABADDI_ID;
            objectRequest.put("gameID", gameID);
            // This is the first segment containing league, so leagues matches too; it is 0 when no
            // segment does, and the tour parts then come from segments 1 to 3.
            int index = indexOfLeague(paths);
            // A league link without tour and round parts falls back to home
            if (pushType.equalsIgnoreCase("leagues") && paths.size() <= index + 3)
                objectRequest.put("pushType", "home");
            else if (paths.size() > (index + 3)) {
                tourName = paths.get(index + 1);
                tourID = paths.get(index + 2);
                roundID = paths.get(index + 3);
                objectRequest.put("roundID", roundID);
                objectRequest.put("tourID", tourID);
                objectRequest.put("tourName", tourName);
            }
            // Runs last, so a query key such as pushType or gameID overwrites the value set above.
            putQueryParams(str, objectRequest);
        } catch (Exception e) {
            // A link that URI.create rejects, or one without a path, lands here; fields already
            // put stay and only pushType is reset to home.
            e.printStackTrace();
            try {
                objectRequest.put("pushType", "home");
            } catch (JSONException json) {
                json.printStackTrace();
            }
        }
        return objectRequest;
    }

    private static boolean containsSegment(final List<String> pathSegments, final String path) {
        if (pathSegments != null) {
            for (final String pathSegment : pathSegments) {
                if (path.equals(pathSegment)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean hasQueryKey(String str, String key) {
        try {
            URI uri = URI.create(str);
            String query = uri.getQuery();
            if (query != null) {
                String[] params = query.split("&");
                for (String p : params) {
                    String[] keyValue = p.split("=");
                    if (keyValue.length > 1 && keyValue[0].equals(key)) {
                        return true;
                    }
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    private static int indexOfLeague(List<String> paths) {
        int i = 0;
        for (; i < paths.size(); i++) {
            if (paths.get(i).contains("league")) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Pairs without a non-empty value are skipped, and a repeated key keeps its last value.
     * Returns the decoded query, or an empty string when there is none.
     */
    private static String putQueryParams(String str, JSONObject objectRequest) throws JSONException {
        URI uri = URI.create(str);
        String query = uri.getQuery();
        if (query == null) query = "";
        else {
            String[] params = query.split("&");
            for (String p : params) {
                String[] keyValue = p.split("=");
                if (keyValue.length > 1) {
                    objectRequest.put(keyValue[0], keyValue[1]);
                }
            }
        }
        return query;
    }
}
