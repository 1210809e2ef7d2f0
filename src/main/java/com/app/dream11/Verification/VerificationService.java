/*
 * Makes the verification network calls through the DocumentUploader's API client. Each caller's
 * callback is wrapped in a listener that casts the raw result to its model type before relaying
 * it. The fetch, device, IFSC and bank requests are enqueued inside a RetryCallback around a
 * request-specific callback, while uploads go through the uploader's own uploadFile. Only the
 * details fetch drives the whole ResponseCallback lifecycle (onStart, onFinish, then onSuccess or
 * onError), stores an email flag in preferences and posts its response on EventBus.
 */
package com.app.dream11.Verification;

import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.Dream11.ResponseCallback;
import com.app.dream11.Model.BankRequest;
import com.app.dream11.Model.CommonRequest;
import com.app.dream11.Model.DeviceVerifiedRequest;
import com.app.dream11.Model.DeviceVerifiedResponse;
import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.FetchVerificationResponse;
import com.app.dream11.Model.IFSCRequest;
import com.app.dream11.core.app.BaseApplication;
import com.app.dream11.core.service.RetryCallback;

import de.greenrobot.event.EventBus;

public final class VerificationService {
    /**
     * Taken from the service locator when the service is constructed, so the locator must be ready
     * before new VerificationService() runs.
     */
    DocumentUploader apiService =
            BaseApplication.getServiceLocator().getDocumentUploader();

    public final void fetchVerificationDetails2(final ResponseCallback callback) {
        // Runs synchronously before the request is sent, so callers can show progress at once.
        callback.onStart();
        DocumentUploader uploader = apiService;
        com.app.dream11.core.app.ResponseCallback listener = new com.app.dream11.core.app.ResponseCallback() {
            @Override
            public final void onError(Object error) {
                ErrorModel errorModel = (ErrorModel) error;
                callback.onFinish();
                callback.onError(errorModel);
            }

            @Override
            public final void onSuccess(Object data) {
                FetchVerificationResponse response = (FetchVerificationResponse) data;
                // Any value other than "0" stores email_status 2 in preferences.
                if(!(response.getIsCommEmailVerified().equals("0") )) {
                    DreamApplication.getPreferences()
                            .putInt("email_status", 2);
                }
                // onFinish comes before onSuccess so the caller hides progress before handling
                // data; the EventBus post follows both, so bus subscribers see the response after
                // the direct callback.
                callback.onFinish();
                callback.onSuccess(response);
                EventBus.getDefault().post(response);
            }
        };
        CommonRequest request = new CommonRequest();
        uploader.apiClient.getApi().fetchVerificationDetails(request)
                .enqueue(new RetryCallback(new FetchVerificationCallback(uploader, listener)));
    }

    public final void fetchVerificationDetailsIfValid(int entryIndex,
                                                      ResponseCallback callback) {

        // Only a positive index triggers the fetch; zero or below gives the callback, if one is
        // passed, a new empty ErrorModel with no onStart or onFinish.
        if (entryIndex > 0)
            fetchVerificationDetails2(callback);
        else if (callback != null) {
            callback.onError(new ErrorModel());
        }
    }

    public final void checkDeviceVerified(DeviceVerifiedRequest request,
                                          final com.app.dream11.core.app.ResponseCallback<DeviceVerifiedResponse, ErrorModel> callback) {
        DocumentUploader uploader = apiService;
        // Unlike the details fetch, this makes no onStart or onFinish calls; the typed callback
        // gets only the cast response or error.
        com.app.dream11.core.app.ResponseCallback listener = new com.app.dream11.core.app.ResponseCallback() {
            @Override
            public final void onError(Object error) {
                ErrorModel errorModel = (ErrorModel) error;
                callback.onError(errorModel);
            }

            @Override
            public final void onSuccess(Object data) {
                DeviceVerifiedResponse response = (DeviceVerifiedResponse) data;
                callback.onSuccess(response);
            }
        };
        uploader.apiClient.getApi().checkIsDeviceVerified(request)
                .enqueue(new RetryCallback(new DeviceVerifiedCallback(uploader, listener)));
    }

    /**
     * Looks up the bank and branch of an IFSC code; a bank in a banned state comes back as an
     * error with code "BannedStateErrorCode" and the state as its text.
     */
    public final void getIFSCDetails(IFSCRequest request, com.app.dream11.core.app.ResponseCallback callback) {
        DocumentUploader uploader = apiService;
        uploader.apiClient.getApi().getIFSCDetails(request)
                .enqueue(new RetryCallback(new IfscCallback(uploader, callback)));
    }

    public final void uploadFile(String filePath, String type, com.app.dream11.core.app.ResponseCallback callback) {
        // UploadCallback casts the success payload to String, so the caller receives the raw JSON
        // text.
        apiService.uploadFile(filePath, type, new UploadCallback(this, callback));
    }

    public final void saveBank(BankRequest request, com.app.dream11.core.app.ResponseCallback callback) {
        DocumentUploader uploader = apiService;
        // The caller's callback goes straight to the relay callback with no cast here.
        uploader.apiClient.getApi().saveBank(request)
                .enqueue(new RetryCallback(new ApiResponseRelayCallback(uploader, callback)));
    }
}
