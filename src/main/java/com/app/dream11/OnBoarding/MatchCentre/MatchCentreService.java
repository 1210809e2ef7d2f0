/*
 * Holds the API client used to request rounds and turns the rounds response text into
 * MatchCentreBean objects. parseRounds joins each entry of the response's rounds array to the
 * tours entry with the same tourId. It copies that tour's tag and name onto the round and lets
 * Gson map the merged array. findTourById performs the lookup as a linear scan over the tours.
 */
package com.app.dream11.OnBoarding.MatchCentre;

import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.Model.MatchCentreBean;
import com.app.dream11.core.service.ApiProvider;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MatchCentreService {
    public ApiProvider apiClient;

    public MatchCentreService(ApiProvider apiProvider) {
        this.apiClient = apiProvider;
    }

    /** Copies each round's tour tag and name from the matching tour and parses the rounds. */
    public final List<MatchCentreBean> parseRounds(String str) {
        List<MatchCentreBean> list = null;
        try {
            JSONArray jSONArray = new JSONObject(str).getJSONArray("tours");
            // The text is parsed once per array. If the tours or rounds key is missing,
            // getJSONArray throws JSONException and parseRounds returns null.
            JSONArray jSONArray2 = new JSONObject(str).getJSONArray("rounds");
            JSONArray jSONArray3 = new JSONArray();
            if (jSONArray2 != null && jSONArray2.length() > 0) {
                for (int i = 0; i < jSONArray2.length(); i++) {
                    try {
                        JSONObject jSONObject2 = jSONArray2.getJSONObject(i);
                        // A round that can't be read is skipped by the inner catch, so one bad
                        // entry doesn't drop the others.
                        JSONObject jSONObject = findTourById(jSONObject2.getString("tourId"), jSONArray);
                        // Rounds with no matching tour are left out. For example, rounds with
                        // tourIds 7 and 9 against tours containing only 7 yield one bean.
                        if (jSONObject != null) {
                            String string = jSONObject.getString("tourTag");
                            String string2 = jSONObject.getString("tourName");
                            jSONObject2.put("tourTag", string);
                            jSONObject2.put("tourName", string2);
                            jSONArray3.put(jSONObject2);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            // An empty merged array produces an empty list, not null.
            list = (List) DreamApplication.getGson().fromJson(jSONArray3.toString(), new TypeToken<List<MatchCentreBean>>() {
            }.getType());
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        return list;
    }

    private static JSONObject findTourById(String str, JSONArray jSONArray) {
        JSONObject jSONObject = new JSONObject();
        for (int i = 0; i < jSONArray.length(); i++) {
            try {
                // Ids are compared ignoring case, and the first match wins. A tour whose tourId
                // can't be read is skipped.
                if (str.equalsIgnoreCase(jSONArray.getJSONObject(i).getString("tourId"))) {
                    return jSONArray.getJSONObject(i);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
