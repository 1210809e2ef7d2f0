/*
 * Handles the Facebook login outcome. On success it shows LoginHelper's spinner and sends a Graph
 * "me" request for id, name and email, and ProfileRequestCallback turns the reply into the backend
 * social login and later dismisses that same static dialog. On cancel or error it dismisses the
 * shared dialog itself and reports failure.
 */
package com.app.dream11.Dream11;

import android.content.Context;
import android.os.Bundle;

import com.app.dream11.Login.LoginManager;
import com.app.dream11.Utils.CommonUtils;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;

public final class FacebookLoginCallback implements FacebookCallback<LoginResult> {
    final Context context;
    final LoginManager loginManager;
    final LoginHelper.LoginResultCallback callback;
    final LoginHelper loginHelper;


    public FacebookLoginCallback(LoginHelper loginHelper,
                                 Context context,
                                 LoginManager loginManager,
                                 LoginHelper.LoginResultCallback callback) {
        this.loginHelper = loginHelper;
        this.context = context;
        this.loginManager = loginManager;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(LoginResult facebookLoginResult) {
        // The spinner goes up before the async Graph request and stays up until the profile
        // callback's backend reply arrives.
        LoginHelper.showProgress(context);
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,name,email");
        GraphRequest request = GraphRequest.newMeRequest(facebookLoginResult.getAccessToken(),
                new ProfileRequestCallback(loginManager, facebookLoginResult, callback));
        // Parameters are set before executeAsync() so the field list goes with the request.
        request.setParameters(parameters);
        request.executeAsync();
    }

    @Override
    public final void onCancel() {
        CommonUtils.dismissProgress(LoginHelper.progressDialog);
        // Cancel and error both pass an empty message, so callers get no text to show.
        callback.onFailure("");
    }

    @Override
    public final void onError(FacebookException error) {
        CommonUtils.dismissProgress(LoginHelper.progressDialog);
        callback.onFailure("");
    }
}
