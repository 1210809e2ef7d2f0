/*
 * Starts the account-balance fetch. The caller's callback is wrapped in AccountBalanceCallback and
 * then in RetryCallback, and the balance call is enqueued with an empty CommonRequest. The result
 * therefore arrives later through the callback rather than as a return value.
 */
package com.app.dream11.account;

import com.app.dream11.core.app.BaseApplication;
import com.app.dream11.Model.AccountBalance;
import com.app.dream11.Model.CommonRequest;
import com.app.dream11.Model.ErrorModel;
import com.app.dream11.core.app.ResponseCallback;
import com.app.dream11.core.service.RetryCallback;

public final class AccountRepository {

    public AccountService service;

    public AccountRepository() {
        // The service is read from the application's service locator once, when the repository is
        // constructed.
        service = BaseApplication.getServiceLocator().getAccountService();
    }

    public void fetchAccountBalance(final ResponseCallback<AccountBalance, ErrorModel> callback) {
        AccountBalanceCallback responseCallback = new AccountBalanceCallback(service, callback);
        CommonRequest request = new CommonRequest();
        RetryCallback retryCallback = new RetryCallback<>(responseCallback);
        service.apiService.getApi().getBalanceDetails(request).enqueue(retryCallback);
    }

}
