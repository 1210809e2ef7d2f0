// Stand-in for the Facebook SDK's GraphRequest (outside service; not served here).
// A "me" request answers, on the main thread, the profile of the stand-in account whose token it
// carries (only the fields asked for in the "fields" parameter), or an error for any other token.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.login.LoginManager;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                JSONObject profile = LoginManager.standInProfile(accessToken == null ? null : accessToken.getToken());
                if (profile == null) {
                    callback.onCompleted(null, new GraphResponse(new FacebookRequestError("Invalid OAuth access token.")));
                    return;
                }
                JSONObject answer = new JSONObject();
                String fields = parameters.getString("fields", "id,name");
                try {
                    for (String field : fields.split(",")) {
                        String name = field.trim();
                        if (profile.has(name)) {
                            answer.put(name, profile.get(name));
                        }
                    }
                } catch (JSONException e) {
                    callback.onCompleted(null, new GraphResponse(new FacebookRequestError(e.getMessage())));
                    return;
                }
                callback.onCompleted(answer, new GraphResponse(null));
            }
        });
    }
}
