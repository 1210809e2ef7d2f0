// Stand-in for Google Play services' Auth (Google sign-in; outside service, not served here).
// Sign-in signs in the account the stand-in is given (setStandInAccount, called by a test or the
// start command). The sign-in intent carries that account (its e-mail when the client's options ask
// for it, its id token when they ask for one); handed back as the activity result, it becomes a
// successful GoogleSignInResult. Without an account the intent carries none and the result is a
// cancelled sign-in (status 12501), as when the user backs out of the account picker.
package com.google.android.gms.auth.api;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

public final class Auth {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    public static final String EXTRA_SIGNED_IN = "signed_in";
    public static final String EXTRA_EMAIL = "email";
    public static final String EXTRA_ID_TOKEN = "id_token";
    public static final int SIGN_IN_CANCELLED = 12501;

    public static final Api<GoogleSignInOptions> GOOGLE_SIGN_IN_API = new Api<>("Auth.GOOGLE_SIGN_IN_API");

    private static String accountEmail;
    private static String accountIdToken;

    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi() {
        @Override
        public Intent getSignInIntent(GoogleApiClient client) {
            Intent intent = new Intent(ACTION_SIGN_IN);
            GoogleSignInOptions options = client.getOptions(GOOGLE_SIGN_IN_API);
            synchronized (Auth.class) {
                if (accountIdToken != null) {
                    intent.putExtra(EXTRA_SIGNED_IN, true);
                    if (options != null && options.isEmailRequested()) {
                        intent.putExtra(EXTRA_EMAIL, accountEmail);
                    }
                    if (options != null && options.isIdTokenRequested()) {
                        intent.putExtra(EXTRA_ID_TOKEN, accountIdToken);
                    }
                }
            }
            return intent;
        }

        @Override
        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            if (data == null || !data.getBooleanExtra(EXTRA_SIGNED_IN, false)) {
                return new GoogleSignInResult(null, new Status(SIGN_IN_CANCELLED, "Sign in cancelled"));
            }
            GoogleSignInAccount account = new GoogleSignInAccount(data.getStringExtra(EXTRA_EMAIL),
                    data.getStringExtra(EXTRA_ID_TOKEN));
            return new GoogleSignInResult(account, new Status(Status.SUCCESS, null));
        }
    };

    private Auth() {
    }

    /** The Google account the next sign-in signs in; a null id token clears it (sign-ins then cancel). */
    public static synchronized void setStandInAccount(String email, String idToken) {
        accountEmail = email;
        accountIdToken = idToken;
    }
}
