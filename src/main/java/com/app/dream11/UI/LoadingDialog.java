/*
 * Wraps a ProgressDialog that shows the network_call message, so callers can show and dismiss it
 * without handling the exceptions these calls can throw.
 */
package com.app.dream11.UI;

import android.app.ProgressDialog;
import android.content.Context;

import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.R;

public final class LoadingDialog {

    ProgressDialog progressDialog;

    public LoadingDialog(Context context) {

        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getString(R.string.network_call));
    }

    public final void show() {
        try {
            // Any exception is caught and printed, so a failed show never reaches the caller.
            progressDialog.show();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public final void dismiss() {
        try {
            // Dismisses only while showing; errors go to DreamApplication.logException instead of
            // the printed stack trace used by show.
            if (progressDialog.isShowing())
                progressDialog.dismiss();
        } catch (Exception exception) {
            DreamApplication.logException(exception);
        }
    }


}
