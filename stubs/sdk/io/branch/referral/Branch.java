// Stand-in for the Branch SDK's Branch (deep links and referrals; outside service, not served here).
// initSession answers, on the main thread, with the data of the Uri it is given: its query
// parameters are the referring params, plus "+clicked_branch_link" (the Uri carries parameters) and
// "+is_first_session" (first init since install). The first session's params are kept as the
// install's first referring params. Links are built by BranchUniversalObject.
package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class Branch {
    private static final String PREFS = "branch_stub";
    private static final String KEY_INSTALL_PARAMS = "install_params";

    private static Branch instance;

    private final Context context;
    private String identity;

    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    public interface BranchLinkCreateListener {
        void onLinkCreate(String url, BranchError error);
    }

    public interface BranchLinkShareListener {
        void onShareLinkDialogLaunched();

        void onShareLinkDialogDismissed();

        void onLinkShareResponse(String sharedLink, String sharedChannel, BranchError error);

        void onChannelSelected(String channelName);
    }

    private Branch(Context context) {
        this.context = context;
    }

    public static synchronized Branch getAutoInstance(Context context) {
        if (instance == null) {
            instance = new Branch(context.getApplicationContext());
        }
        return instance;
    }

    /** The instance made by getAutoInstance, or null before that. */
    public static synchronized Branch getInstance() {
        return instance;
    }

    public boolean initSession(final BranchReferralInitListener callback, Uri data, Activity activity) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        boolean firstSession = !prefs.contains(KEY_INSTALL_PARAMS);
        final JSONObject params = new JSONObject();
        try {
            boolean clicked = false;
            if (data != null && data.isHierarchical()) {
                for (String name : data.getQueryParameterNames()) {
                    params.put(name, data.getQueryParameter(name));
                    clicked = true;
                }
            }
            params.put("+clicked_branch_link", clicked);
            params.put("+is_first_session", firstSession);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        if (firstSession) {
            prefs.edit().putString(KEY_INSTALL_PARAMS, params.toString()).apply();
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onInitFinished(params, null);
                }
            });
        }
        return true;
    }

    /** The referring params of the install's first session; empty before any session. */
    public JSONObject getFirstReferringParams() {
        String json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_INSTALL_PARAMS, "{}");
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public void setIdentity(String userIdentity) {
        identity = userIdentity;
    }

    public void logout() {
        identity = null;
    }
}
