/*
 * Holds shared login state. Constructing an instance replaces the static Facebook CallbackManager,
 * and showProgress replaces the static spinner that the login and sign-in callbacks dismiss.
 */
package com.app.dream11.Dream11;

import android.app.ProgressDialog;
import android.content.Context;

import com.app.dream11.R;

public final class LoginHelper {
    public static com.facebook.CallbackManager callbackManager;
    static ProgressDialog progressDialog;


    public LoginHelper() {
        callbackManager = com.facebook.CallbackManager.Factory.create();
    }

    public static void showProgress(Context activity) {
        // Each call overwrites the field, so only the most recently shown dialog can still be
        // dismissed through it.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(activity.getString(R.string.network_call));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public interface SignInCallback {
        void onFailure(String errorMessage);

        void onSuccess();
    }

    public interface LoginResultCallback {
        void onSuccess();

        void onFailure(String errorMessage);
    }
}
