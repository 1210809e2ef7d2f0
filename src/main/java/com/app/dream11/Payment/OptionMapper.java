/*
 * Turns one payment option from a PaymentResponse into a DoPaymentModel, copying its pay type and
 * pay option and building a link from three option fields. It also holds the ApiProvider that
 * PaymentService uses to reach the payment API.
 */
package com.app.dream11.Payment;

import com.app.dream11.Model.DoPaymentModel;
import com.app.dream11.Model.PaymentResponse;
import com.app.dream11.core.storage.StorageProvider;
import com.app.dream11.core.service.ApiProvider;

public final class OptionMapper {
    final ApiProvider apiService;
    private final StorageProvider cache;

    public OptionMapper(ApiProvider apiService, StorageProvider storage) {
        this.apiService = apiService;
        this.cache = storage;
    }

    public static DoPaymentModel toPaymentModel(PaymentResponse.Options o) {
        String type = o.getPayType();
        // Joins three option fields with "|", so values A, 7 and B give "A|7|B"; a null part
        // appears as the text "null".
        String link = o.getIOSPayGateway() + "|" + o.getId() + "|" + o.getGatewayValue();
        DoPaymentModel doPaymentModel = new DoPaymentModel();
        doPaymentModel.setType(type);
        doPaymentModel.setLink(link);
        doPaymentModel.setPayOption(o.getPayOption());
        return doPaymentModel;
    }
}
