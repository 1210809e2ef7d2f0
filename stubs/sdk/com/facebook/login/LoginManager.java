// Stand-in for the Facebook SDK's LoginManager (outside service; not served here).
// Login signs in the account the stand-in is given (setStandInAccount, called by a test or the start
// command). logInWithReadPermissions starts the login "activity" for result like the real SDK: the
// started intent carries that account, and when the result comes back through the activity's
// CallbackManager.onActivityResult, the registered callback gets onSuccess with the account's token,
// or onCancel when no account was given or the result was cancelled.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.internal.CallbackManagerImpl;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;

public class LoginManager {
    /** Request code of the login activity result, as in the real SDK. */
    public static final int LOGIN_REQUEST_CODE = 64206;
    public static final String ACTION_LOGIN = "com.facebook.stub.LOGIN";
    public static final String EXTRA_TOKEN = "access_token";
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_PERMISSIONS = "permissions";

    private static LoginManager instance;
    private static String accountToken;
    private static JSONObject accountProfile;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    /**
     * The Facebook account the next login signs in; a null token clears it (logins then cancel).
     * Its Graph "me" profile answers id, name and email.
     */
    public static synchronized void setStandInAccount(String userId, String name, String email, String token) {
        if (token == null) {
            accountToken = null;
            accountProfile = null;
            return;
        }
        try {
            accountProfile = new JSONObject().put("id", userId).put("name", name).put("email", email);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        accountToken = token;
    }

    /** The Graph profile of the given account for this token, or null for an unknown token. */
    public static synchronized JSONObject standInProfile(String token) {
        if (token == null || !token.equals(accountToken)) {
            return null;
        }
        return accountProfile;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(LOGIN_REQUEST_CODE, new CallbackManagerImpl.Callback() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                String token = data == null ? null : data.getStringExtra(EXTRA_TOKEN);
                if (resultCode != Activity.RESULT_OK || token == null) {
                    callback.onCancel();
                    return;
                }
                AccessToken accessToken = new AccessToken(token, data.getStringExtra(EXTRA_USER_ID));
                AccessToken.setCurrentAccessToken(accessToken);
                callback.onSuccess(new LoginResult(accessToken));
            }
        });
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent(ACTION_LOGIN);
        intent.putStringArrayListExtra(EXTRA_PERMISSIONS, new ArrayList<>(permissions));
        synchronized (LoginManager.class) {
            if (accountToken != null) {
                intent.putExtra(EXTRA_TOKEN, accountToken);
                intent.putExtra(EXTRA_USER_ID, accountProfile.optString("id"));
            }
        }
        activity.startActivityForResult(intent, LOGIN_REQUEST_CODE);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
