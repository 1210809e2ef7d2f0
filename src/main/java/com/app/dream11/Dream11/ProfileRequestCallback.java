package com.app.dream11.Dream11;

import okhttp3.ResponseBody;

import com.app.dream11.Login.LoginManager;
import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Utils.CommonUtils;
import com.app.dream11.core.app.ResponseCallback;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * After the profile request, logs in to the app backend with the login result and reports the
 * outcome through callback.
 */
final class ProfileRequestCallback implements GraphRequest.GraphJSONObjectCallback {
    final LoginManager loginManager;
    final LoginResult loginResult;
    final LoginHelper.LoginResultCallback callback;


    ProfileRequestCallback(LoginManager loginManager, LoginResult loginResult, LoginHelper.LoginResultCallback callback) {
        this.loginManager = loginManager;
        this.loginResult = loginResult;
        this.callback = callback;
    }

    @Override
    public final void onCompleted(JSONObject object, GraphResponse response) {
        // A null response error is treated as success. Otherwise its message text becomes the failure
        // message and no backend call is made.
        if (response.getError() == null) {
            // The provider name is the fixed string "facebook"; the credential is taken from
            // loginResult's access token.
            loginManager.socialLogin("facebook",
                    loginResult.getAccessToken().getToken(),
                    new ResponseCallback() {

                        @Override
                        public final void onSuccess(Object result) {
                            ResponseBody httpResponse = (ResponseBody) result;
                            // The dialog is dismissed before parsing, so it closes whatever the
                            // body holds.
                            CommonUtils.dismissProgress(LoginHelper.progressDialog);
                            try {
                                JSONObject jsonObject = new JSONObject(httpResponse.string());
                                // Only a "success" value of true counts as success. A missing or
                                // non-boolean key throws JSONException, which is then reported
                                // as a failure.
                                if (jsonObject.getBoolean("success"))
                                    callback.onSuccess();
                                else
                                    callback.onFailure("");
                            } catch (JSONException e) {
                                e.printStackTrace();
                                callback.onFailure("");
                            } catch (IOException e) {
                                e.printStackTrace();
                                callback.onFailure("");
                            }
                        }

                        @Override
                        public final void onError(Object error) {
                            CommonUtils.dismissProgress(LoginHelper.progressDialog);
                            // The error must be an ErrorModel; its message text becomes the
                            // failure message.
                            ErrorModel errorModel = (ErrorModel) error;
                            callback.onFailure(errorModel.getError().getMsgText());
                        }
                    });
        } else {
            CommonUtils.dismissProgress(LoginHelper.progressDialog);
            callback.onFailure(response.getError().getErrorMessage());
        }
    }
}
