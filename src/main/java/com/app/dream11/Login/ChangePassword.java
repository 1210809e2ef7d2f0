/*
 * Change-password form that checks three password fields on the device before any network call.
 * onCreate finds the inputs and their TextInputLayout wrappers and wires the button to onSubmit,
 * which shows at most one error per attempt. Only input that passes every check goes to
 * LoginManager.changePassword, with the loading dialog up until either callback dismisses it. A
 * success toasts the server text and closes the screen, and a server error is shown on the
 * old-password field.
 */
package com.app.dream11.Login;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.MenuItem;
import android.view.View;

import com.app.dream11.Dream11.BaseActivity;
import com.app.dream11.Model.ChangePasswordRequest;
import com.app.dream11.Model.ErrorModel;
import com.app.dream11.R;
import com.app.dream11.UI.CustomEditTextView;
import com.app.dream11.UI.LoadingDialog;
import com.app.dream11.UI.ToastHelper;
import com.app.dream11.core.app.ResponseCallback;

import org.json.JSONObject;

import okhttp3.ResponseBody;

/**
 * Change-password screen opened from the profile's "change" row: the current password and the new
 * one typed twice. The server's MsgText is shown and the screen closes on success.
 */
public class ChangePassword extends BaseActivity {

    /**
     * The input views and wrappers are assigned in onCreate, and onSubmit runs only from the
     * button listener set up there, so it never sees them unset.
     */
    CustomEditTextView oldPassword;
    CustomEditTextView newPassword;
    CustomEditTextView confirmPassword;
    TextInputLayout sectionOldPassword;
    TextInputLayout sectionNewPassword;
    TextInputLayout sectionConfirmPassword;
    LoadingDialog loader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View content = getLayoutInflater().inflate(R.layout.activity_change_password, null);
        setChildsContent(content);
        setupToolbar();
        setToolbarTitle(getString(R.string.change_password));
        oldPassword = (CustomEditTextView) content.findViewById(R.id.input_old_password);
        newPassword = (CustomEditTextView) content.findViewById(R.id.input_new_password);
        confirmPassword = (CustomEditTextView) content.findViewById(R.id.input_confirm_password);
        sectionOldPassword = (TextInputLayout) content.findViewById(R.id.section_old_password);
        sectionNewPassword = (TextInputLayout) content.findViewById(R.id.section_new_password);
        sectionConfirmPassword = (TextInputLayout) content.findViewById(R.id.section_confirm_password);
        loader = new LoadingDialog(this);
        content.findViewById(R.id.button_change_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmit();
            }
        });
    }

    final void onSubmit() {
        String oldValue = oldPassword.getText().toString();
        String newValue = newPassword.getText().toString();
        // All three errors are cleared first, so a message from an earlier attempt does not stay
        // on a field that now passes.
        sectionOldPassword.setError(null);
        sectionNewPassword.setError(null);
        sectionConfirmPassword.setError(null);
        // Same rules as registration: non-empty, and not letters only.
        if (oldValue.isEmpty()) {
            // The checks run in order and stop at the first failure, so an empty old password with
            // a letters-only new one shows only the old-field error.
            sectionOldPassword.setError("Password should not be empty");
        } else if (newValue.isEmpty()) {
            sectionNewPassword.setError("Password should not be empty");
        } else if (newValue.matches("^[A-Za-z]+$")) {
            // The regex spans the whole string, so "secret" is rejected here while "secret1" or
            // "secret!" passes; an empty value never reaches this branch.
            sectionNewPassword.setError(getString(R.string.passError));
        } else if (!newValue.equals(confirmPassword.getText().toString())) {
            sectionConfirmPassword.setError(getString(R.string.password_mismatch));
        } else {
            loader.show();
            new LoginManager().changePassword(new ChangePasswordRequest(oldValue, newValue),
                    new ResponseCallback<ResponseBody, ErrorModel>() {
                        @Override
                        public void onSuccess(ResponseBody response) {
                            loader.dismiss();
                            // Starts as "" so an unreadable or non-JSON body still gives a toast
                            // and closes the screen; optString also yields "" when MsgText is
                            // absent.
                            String message = "";
                            try {
                                message = new JSONObject(response.string()).optString("MsgText");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            ToastHelper.showToast(ChangePassword.this, message);
                            finish();
                        }

                        @Override
                        public void onError(ErrorModel errorModel) {
                            loader.dismiss();
                            // Every server error lands on the old-password field, whichever value
                            // caused it, and the screen stays open for another try.
                            sectionOldPassword.setError(errorModel.getError().getMsgText());
                        }
                    });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // True is returned for every item, not only home, so all menu selections count as handled.
        return true;
    }
}
