/*
 * Turns a backend sign-in reply into a SignInCallback result, always dismissing LoginHelper's
 * shared spinner first. Success requires the body's JSON to have "success" set to true. A false
 * flag or an unreadable body gives failure with an empty message, and an error reply passes the
 * server's message text.
 */
package com.app.dream11.Dream11;

import okhttp3.ResponseBody;

import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Utils.CommonUtils;
import com.app.dream11.core.app.ResponseCallback;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public final class SignInResponseCallback implements ResponseCallback {
    final LoginHelper.SignInCallback callback;

    public SignInResponseCallback(LoginHelper.SignInCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object result) {
        // The result is cast to an okhttp ResponseBody, whose string() reads the whole body and
        // can be consumed only once.
        ResponseBody httpResponse = (ResponseBody) result;
        CommonUtils.dismissProgress(LoginHelper.progressDialog);
        try {
            JSONObject jsonObject = new JSONObject(httpResponse.string());
            // A missing or non-boolean "success" key throws, and is then reported as a
            // failure.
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
        ErrorModel errorModel = (ErrorModel) error;
        // The error object is cast to ErrorModel, and its message text is shown to the caller.
        callback.onFailure(errorModel.getError().getMsgText());
    }
}
