/*
 * Shows the balance passed in through the arguments and lets the user ask to withdraw a
 * whole-number amount from it. newInstance stores the balance in a Bundle, and onCreateView reads
 * it back, binds the views and installs the button listener. The listener validates the typed
 * amount, then shows a non-cancelable spinner and enqueues a withdrawal request through the
 * repository's service, wrapped first in WithdrawalCallback and then in RetryCallback. On success
 * the dialog is dismissed, the fragment is popped from the back stack and an update event is
 * posted on the default EventBus. On error the server's message is shown instead.
 */
package com.app.dream11;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.app.dream11.Dream11.BaseFragment;
import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.WithDrawUpdateModel;
import com.app.dream11.Model.WithdrawalRequest;
import com.app.dream11.Model.WithdrawalResponse;
import com.app.dream11.UI.CustomTextView;
import com.app.dream11.Utils.CommonUtils;
import com.app.dream11.account.AccountRepository;
import com.app.dream11.account.AccountService;
import com.app.dream11.account.MyAccountFragment;
import com.app.dream11.account.WithdrawalCallback;
import com.app.dream11.core.app.ResponseCallback;
import com.app.dream11.core.service.RetryCallback;

import de.greenrobot.event.EventBus;

public class WithdrawCashFragment extends BaseFragment {
    /**
     * Created anew on each submit that passes validation, and dismissed in both callback branches,
     * which reach it through this field.
     */
    ProgressDialog progressDialog;
    /**
     * Stays 0 when no arguments were set, so every positive amount then exceeds it and is
     * rejected.
     */
    float balance;
    RelativeLayout mainView;
    CustomTextView balanceView;
    private EditText amountInput;
    private Button withdrawButton;
    private AccountRepository accountRepository;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new repository is made per view creation; its service field supplies both the
        // WithdrawalCallback's service and the API that sends the request.
        this.accountRepository = new AccountRepository();
        View view = inflater.inflate(R.layout.fragment_withdraw_cash, container, false);
        if (getArguments() != null) {
            // getFloat returns 0 when the key is absent, so newInstance is the way to supply a
            // real balance.
            this.balance = getArguments().getFloat("balance");
        }
        this.withdrawButton = (Button) view.findViewById(R.id.button_withdrawl_withdraw);
        this.amountInput = (EditText) view.findViewById(R.id.et_cash_withdrawl_enter_amount);
        this.mainView = (RelativeLayout) view.findViewById(R.id.mainView);
        this.balanceView = (CustomTextView) view.findViewById(R.id.tv_cash_withdrawl_amount_value);
        // Concatenating a float uses Float.toString, so a balance of 500 is shown as the symbol
        // followed by 500.0.
        this.balanceView.setText(getString(R.string.rs_symbol) + this.balance);
        this.withdrawButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view2) {
                String amount;
                // Checked before parsing so that blank input gets its own message instead of the
                // invalid-amount one.
                if (WithdrawCashFragment.this.amountInput.getText().toString().isEmpty()) {
                    showErrorMessage(WithdrawCashFragment.this.mainView, "", WithdrawCashFragment.this.getString(R.string.withdraw_empty));
                    return;
                }
                // Integer.valueOf accepts only a whole number within int range. Anything else
                // throws NumberFormatException, which shows the invalid amount message.
                int amtEntered;
                try {
                    amtEntered = Integer.valueOf(WithdrawCashFragment.this.amountInput.getText().toString()).intValue();
                } catch (NumberFormatException e) {
                    showErrorMessage(WithdrawCashFragment.this.mainView, "", WithdrawCashFragment.this.getString(R.string.withdraw_invalid));
                    return;
                }
                // Checks run in this order: over balance, under 200, then over 200000, and the int
                // is widened to float to compare with the balance. With balance 150, entering 180
                // fails the first check and shows the invalid message, not the minimum one. With
                // balance 300000, entering 250000 passes the balance check and is rejected as
                // above the maximum.
                if (amtEntered > WithdrawCashFragment.this.balance) {
                    showErrorMessage(WithdrawCashFragment.this.mainView, "", WithdrawCashFragment.this.getString(R.string.withdraw_invalid));
                } else if (amtEntered < 200) {
                    showErrorMessage(WithdrawCashFragment.this.mainView, "", WithdrawCashFragment.this.getString(R.string.withdraw_min));
                } else if (amtEntered > 200000) {
                    showErrorMessage(WithdrawCashFragment.this.mainView, "", WithdrawCashFragment.this.getString(R.string.withdraw_max));
                } else {
                    amount = String.valueOf(amtEntered);
                    WithdrawCashFragment.this.progressDialog = new ProgressDialog(WithdrawCashFragment.this.getContext());
                    WithdrawCashFragment.this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    // Not cancelable, so the spinner stays up until one of the callbacks below
                    // dismisses it.
                    WithdrawCashFragment.this.progressDialog.setCancelable(false);
                    WithdrawCashFragment.this.progressDialog.setMessage(WithdrawCashFragment.this.getString(R.string.network_call));
                    WithdrawCashFragment.this.progressDialog.show();
                    AccountRepository accountRepository = WithdrawCashFragment.this.accountRepository;
                    ResponseCallback responseCallback = new ResponseCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            // The object is cast, so this branch expects a WithdrawalResponse; the
                            // shown text comes from three nested getters.
                            WithdrawalResponse data = (WithdrawalResponse) o;
                            CommonUtils.dismissProgress(WithdrawCashFragment.this.progressDialog);
                            WithDrawUpdateModel withDrawUpdateModel = new WithDrawUpdateModel();
                            withDrawUpdateModel.setMess(data.getMsg().getMsgText().getMsgText());
                            withDrawUpdateModel.setType(MyAccountFragment.withdrawRefreshType);
                            // Pops this fragment, then posts a WithDrawUpdateModel carrying the
                            // server text and MyAccountFragment.withdrawRefreshType to EventBus
                            // subscribers.
                            WithdrawCashFragment.this.getActivity().getSupportFragmentManager().popBackStack();
                            EventBus.getDefault().post(withDrawUpdateModel);
                            WithdrawCashFragment.this.showSuccessMessage(WithdrawCashFragment.this.mainView, "", data.getMsg().getMsgText().getMsgText());
                        }

                        @Override
                        public void onError(Object o) {
                            // The error arrives as an ErrorModel; the dialog is dismissed before
                            // its message text is shown.
                            ErrorModel error = (ErrorModel) o;
                            CommonUtils.dismissProgress(WithdrawCashFragment.this.progressDialog);
                            WithdrawCashFragment.this.showErrorMessage(WithdrawCashFragment.this.mainView, "", error.getError().getMsgText());
                        }
                    };
                    // Callbacks are layered: enqueue reports to RetryCallback, which wraps
                    // WithdrawalCallback, which in turn reports to responseCallback above.
                    WithdrawalCallback withdrawalCallback = new WithdrawalCallback(accountRepository.service, responseCallback);
                    WithdrawalRequest request = new WithdrawalRequest();
                    // The amount is sent as the decimal string of the parsed int, so input such as
                    // 0250 goes out as 250. The type is the fixed code "W".
                    request.setWithdrawlAmt(amount);
                    request.setWithdrawlType("W");
                    RetryCallback retryCallback = new RetryCallback<>(withdrawalCallback);
                    accountRepository.service.apiService.getApi().sentWithdrawalRequest(request).enqueue(retryCallback);
                }
            }
        });
        return view;
    }

    /**
     * Puts the balance under the same "balance" key that onCreateView reads, so it travels with
     * the fragment's arguments Bundle.
     */
    public static WithdrawCashFragment newInstance(float balance) {
        WithdrawCashFragment withdrawCashFragment = new WithdrawCashFragment();
        Bundle args = new Bundle();
        args.putFloat("balance", balance);
        withdrawCashFragment.setArguments(args);
        return withdrawCashFragment;
    }
}
