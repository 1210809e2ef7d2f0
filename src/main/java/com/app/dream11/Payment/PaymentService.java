/*
 * Requests a payment URL. requestPaymentUrl fills a PaymentUrlRequest with the amount, type and
 * details and enqueues the doPayment call on the API held by the OptionMapper from the service
 * locator. The reply body is parsed as JSON, and its ReturnUrl value goes to onReturnUrl along
 * with the caller's returnKey; failures arrive as an ErrorModel through onError. Because the call
 * is enqueued, requestPaymentUrl returns before either callback runs.
 */
package com.app.dream11.Payment;

import android.content.Context;

import okhttp3.ResponseBody;

import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.PaymentUrlRequest;
import com.app.dream11.core.app.BaseApplication;
import com.app.dream11.core.app.ResponseCallback;
import com.app.dream11.core.service.RetryCallback;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public final class PaymentService {

    OptionMapper paymentService;
    private Context context;

    public PaymentService(Context context) {
        this.context = context;
        paymentService = BaseApplication.getServiceLocator().getOptionMapper();
    }

    public final void requestPaymentUrl(final String pAmt, final String pType, final String pDet, final String returnKey, final PaymentCallback callback) {
        OptionMapper mapper = paymentService;
        ResponseCallback responseCallback = new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                ResponseBody response = (ResponseBody) o;
                try {

                    // Reading the body can throw IOException, and parsing it can throw
                    // JSONException.
                    JSONObject jobj = new JSONObject(response.string());
                    // JSONObject.get throws when ReturnUrl is absent, and String.valueOf turns a
                    // non-string value into its text.
                    callback.onReturnUrl(returnKey, String.valueOf(jobj.get("ReturnUrl")));

                } catch (JSONException e) {
                    // On a read or parse failure only a stack trace is printed, and the
                    // PaymentCallback is not called at all.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Object errorModel) {
                ErrorModel error = (ErrorModel) errorModel;
                callback.onError(error);
            }
        };
        // returnKey is not sent in the request; it is only handed back to the callback.
        PaymentUrlRequest request = new PaymentUrlRequest();
        request.setPayAmt(pAmt);
        request.setPayType(pType);
        request.setPayDet(pDet);
        // The raw response reaches responseCallback through RetryCallback and then PaymentUrlResponseCallback.
        mapper.apiService.getApi().doPayment(request).enqueue(new RetryCallback(new PaymentUrlResponseCallback(mapper, responseCallback)));
    }
}
