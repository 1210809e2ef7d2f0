/*
 * Lists the user's recent transactions grouped by day, with expandable rows, withdrawal progress
 * and an email-invoice action. onCreateView shows a progress bar and enqueues the
 * recent-transactions request through the AccountService API. Its anonymous callback is wrapped in
 * RecentTransactionsCallback and RetryCallback. On success it builds a CompositeAdapter with a
 * DateHeaderItem followed by a TransactionsAdapter for each day; on error it shows the error text.
 * Each TransactionsAdapter binds rows from RecentTransaction fields and shares the fragment's
 * stepLabels, accountRepository, loadingDialog and recyclerView.
 */
package com.app.dream11.account;

import android.improvised.adapter.CompositeAdapter;
import android.improvised.adapter.ItemAdapter;
import android.improvised.widget.LinearLayoutManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.app.dream11.Dream11.BaseFragment;
import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.Model.CommonRequest;
import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.RecentTransaction;
import com.app.dream11.Model.RecentTransactionsResponse;
import com.app.dream11.Model.RecentTrasEmailInvoice;
import com.app.dream11.R;
import com.app.dream11.UI.CustomTextView;
import com.app.dream11.UI.DreamRecyclerView;
import com.app.dream11.UI.LoadingDialog;
import com.app.dream11.UI.StepView.HorizontalStepView;
import com.app.dream11.Utils.CommonUtils;
import com.app.dream11.Utils.DateUtils;
import com.app.dream11.core.app.ResponseCallback;
import com.app.dream11.core.service.RetryCallback;

import java.util.ArrayList;
import java.util.List;

public class RecentTransactionsFragment extends BaseFragment {

    private String statusText = "";


    RelativeLayout mainLayout;
    private ProgressBar progressBar;
    private CustomTextView emptyView;
    private List<RecentTransaction> transactions;
    private DreamRecyclerView recyclerView;
    private AccountRepository accountRepository;
    /**
     * Labels for the three withdrawal steps; their order matches the completed positions 0, 1 and
     * 2 that bindViewHolder sets from the withdrawal status.
     */
    List<String> stepLabels = new ArrayList<>();
    /**
     * Shown while an email-invoice request runs; set in the invoice button's listener and
     * dismissed by its callbacks.
     */
    LoadingDialog loadingDialog;

    public RecentTransactionsFragment() {
        stepLabels.add("Withdrawal\nRequested");
        stepLabels.add("Withdrawal\nProcessed");
        stepLabels.add("Amount \nCredited");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = inflater.inflate(R.layout.fragment_recent_transactions, viewGroup, false);
        setToolbarTitle("RECENT TRANSACTIONS");

        this.recyclerView = (DreamRecyclerView) inflate.findViewById(R.id.rv_recent_transactions);
        this.recyclerView.setLayoutManager(new LinearLayoutManager());
        mainLayout = (RelativeLayout) inflate.findViewById(R.id.mainView);
        progressBar = (ProgressBar) inflate.findViewById(R.id.progressBar11);


        emptyView = (CustomTextView) inflate.findViewById(R.id.empty);
        // Until the response arrives only the progress bar shows and the list stays hidden.
        progressBar.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        // Kept in a field so the invoice buttons can later reach the same AccountService.
        accountRepository = new AccountRepository();

        // Runs when the recent-transactions call completes. It hides the progress bar and chooses
        // whether the list or the empty view is shown.
        ResponseCallback responseCallback = new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                RecentTransactionsResponse recentTransactionsResponse = (RecentTransactionsResponse) response;
                progressBar.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                transactions = recentTransactionsResponse.getRecentTransactions();
                // An empty list shows the empty view and keeps the list hidden.
                if (transactions.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    final List<RecentTransaction> transactions = RecentTransactionsFragment.this.transactions;
                    final CompositeAdapter compositeAdapter = new CompositeAdapter();
                    // Group consecutive transactions by day, each group preceded by a date header
                    String date = "";
                    // A header is added each time a transaction's formatted day differs from the
                    // current group's day, followed by an adapter holding that run of consecutive
                    // same-day transactions. Grouping follows the response order, so same-day
                    // transactions that are not adjacent get separate headers. Example with days
                    // A, A, B: i=0 opens A, collects items 0 and 1, stops at item 2 and sets i to
                    // 1; i then becomes 2, which opens B and collects item 2.
                    for (int i = 0; i < transactions.size(); i++) {
                        String expDate = transactions.get(i).getTxnTime();
                        String formatLongDate = DateUtils.formatLongDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", expDate);
                        if (!date.equals(formatLongDate)) {
                            date = formatLongDate;
                            compositeAdapter.addAdapter(new DateHeaderItem(date));
                            List<RecentTransaction> list = new ArrayList<RecentTransaction>();
                            // The inner loop starts at i, so the transaction that opened the group
                            // is its first member.
                            for (int j = i; j < transactions.size(); j++) {
                                String date1 = transactions.get(j).getTxnTime();
                                String s = DateUtils.formatLongDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", date1);
                                if (!date.equals(s)) {
                                    // Setting i to j-1 makes the outer i++ land on j, the first
                                    // transaction of the next day. If the inner loop instead runs
                                    // to the end, i is not moved. The outer loop then revisits the
                                    // remaining items, finds they all match the current day, and
                                    // adds no extra header.
                                    i = j - 1;
                                    break;
                                }
                                list.add(transactions.get(j));
                            }
                            // Each day gets its own TransactionsAdapter, so expand state is kept
                            // per day.
                            compositeAdapter.addAdapter(new RecentTransactionsFragment.TransactionsAdapter(list));
                        }
                    }
                    recyclerView.setAdapter(compositeAdapter);
                }
            }

            @Override
            public void onError(Object response) {
                // On error the list stays hidden, because only the success path makes it visible;
                // the message comes from the ErrorModel's error text.
                ErrorModel errorModel = (ErrorModel) response;
                // The progress bar is hidden, then the message is shown.
                progressBar.setVisibility(View.GONE);
                showErrorMessage(mainLayout, "", errorModel.getError().getMsgText());
            }
        };
        // This uses the same callback chain as AccountRepository.fetchAccountBalance, but for the
        // recent-transactions call. The app-level callback sits inside RecentTransactionsCallback,
        // which sits inside RetryCallback, and the call is enqueued with an empty CommonRequest.
        AccountService accountService = accountRepository.service;
        RecentTransactionsCallback recentTransactionsCallback = new RecentTransactionsCallback(accountService, responseCallback);
        CommonRequest request = new CommonRequest();
        RetryCallback retryCallback = new RetryCallback<>(recentTransactionsCallback);
        accountService.apiService.getApi().getRecentTransactions(request).enqueue(retryCallback);
        // The view is returned right away; the list is filled later, when the callback runs.
        return inflate;
    }

    /**
     * Looks up every view of a row_recent_transactions row once, so bindViewHolder can set them
     * without searching again.
     */
    final class TransactionViewHolder extends ItemAdapter.ItemViewHolder {

        CustomTextView amountText;
        CustomTextView requestLabel;
        HorizontalStepView progressView;
        CustomTextView failedReasonText;
        CustomTextView transactionIdText;
        CustomTextView expectedDateText;
        CustomTextView teamNameText;
        CustomTextView teamNameLabel;
        ImageView downArrow;
        View lowerContainer;
        CustomTextView infoText;
        CustomTextView expectedDateLabel;
        Button emailInvoiceButton;
        View rowView;

        public TransactionViewHolder(View itemView) {
            super(itemView);
            rowView = itemView;
            amountText = (CustomTextView) itemView.findViewById(R.id.tv_recent_transactions_amount);
            requestLabel = (CustomTextView) itemView.findViewById(R.id.tv_recent_transactions_request_label);
            lowerContainer = itemView.findViewById(R.id.rl_recent_transactions_lower_container);
            progressView = (HorizontalStepView) itemView.findViewById(R.id.hsv_recent_transactions_progress);
            failedReasonText = (CustomTextView) itemView.findViewById(R.id.tv_recent_transactions_failed_reason);
            transactionIdText = (CustomTextView) itemView.findViewById(R.id.tv_recent_transactions_id_value);
            expectedDateText = (CustomTextView) itemView.findViewById(R.id.tv_recent_transactions_expected_date_value);
            teamNameText = (CustomTextView) itemView.findViewById(R.id.tv_recent_transactions_team_name_value);
            teamNameLabel = (CustomTextView) itemView.findViewById(R.id.tv_recent_transactions_team_name_label);
            downArrow = (ImageView) itemView.findViewById(R.id.iv_recent_transactions_down_arrow);
            infoText = (CustomTextView) itemView.findViewById(R.id.tv_recent_transactions_info);
            expectedDateLabel = (CustomTextView) itemView.findViewById(R.id.tv_recent_transactions_expected_date_label);
            emailInvoiceButton = (Button) itemView.findViewById(R.id.button_reccent_transactions_email_invoice);
        }
    }

    /**
     * Shows one day's transactions. selectedPosition is the index of the expanded row within this
     * adapter's list, or -1 for none. Since each day has its own adapter, each day can have one
     * expanded row at a time.
     */
    final class TransactionsAdapter extends ItemAdapter {
        int selectedPosition = -1;
        int lastPosition = 0;
        private List<RecentTransaction> transactions;

        public TransactionsAdapter(List<RecentTransaction> transactions) {
            this.transactions = transactions;
        }

        @Override
        public int getCount() {
            return transactions.size();
        }

        @Override
        public int getItemType(int position) {
            // Every row uses the same layout, and its id doubles as the item type.
            return R.layout.row_recent_transactions;
        }

        @Override
        public ItemViewHolder createViewHolder(ViewGroup viewGroup, int itemType, int width) {
            // Inflates with the fragment's activity, so this needs the fragment to be attached.
            View v = LayoutInflater.from(getActivity()).inflate(R.layout.row_recent_transactions, viewGroup, false);
            return new TransactionViewHolder(v);
        }

        @Override
        public void bindViewHolder(ItemViewHolder itemViewHolder, final int position) {
            final RecentTransaction transaction = transactions.get(position);
            TransactionViewHolder holder = (TransactionViewHolder) itemViewHolder;
            // The sign follows the transaction type, compared case-insensitively. A Debit of
            // amount X shows "- ", then the rs_symbol string, then the formatted X. A Credit shows
            // "+ " the same way, and any other type shows no sign.
            if ("Debit".equalsIgnoreCase(transaction.getActionTransType())) {
                holder.amountText.setText("- " + DreamApplication.getInstance().getString(R.string.rs_symbol) + CommonUtils.formatAmount(transaction.getAmount()));
            } else if ("Credit".equalsIgnoreCase(transaction.getActionTransType())) {
                holder.amountText.setText("+ " + DreamApplication.getInstance().getString(R.string.rs_symbol) + CommonUtils.formatAmount(transaction.getAmount()));
            } else {
                holder.amountText.setText(DreamApplication.getInstance().getString(R.string.rs_symbol) + CommonUtils.formatAmount(transaction.getAmount()));
            }

            // The listener captures this bind's position. Tapping the expanded row collapses it;
            // tapping another row expands that one and collapses the previous one in the same day.
            holder.rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (selectedPosition == position) {
                        selectedPosition = -1;
                    } else {
                        selectedPosition = position;
                    }
                    // Notifies the list's whole composite adapter, so every row rebinds and picks
                    // up the new expand state.
                    recyclerView.getAdapter().observable.notifyChanged();
                }
            });
            // Set on every bind because the failed-withdrawal branch below overrides both the text
            // and the colour.
            holder.requestLabel.setText(transaction.getActionDesc());
            holder.requestLabel.setTextColor(getResources().getColor(R.color.warm_grey));
            // Only transactions whose isInvoice equals 1 offer the email button.
            if (transaction.getIsInvoice() == 1) {
                holder.emailInvoiceButton.setVisibility(View.VISIBLE);
            } else {
                holder.emailInvoiceButton.setVisibility(View.GONE);
            }
            // Withdrawals show step progress unless the status is missing or "3". Status "3" shows
            // the label "Withdrawal Failed" in orange with the steps hidden. Other transaction
            // types hide both the steps and the failure reason.
            if ("withdraw".equals(transaction.getActionType())) {
                if (transaction.getWithdrawStatus() != null) {
                    if (transaction.getWithdrawStatus().equals("3")) {
                        holder.failedReasonText.setVisibility(View.GONE);
                        holder.progressView.setVisibility(View.GONE);
                        holder.requestLabel.setText("Withdrawal Failed");
                        holder.requestLabel.setTextColor(getResources().getColor(R.color.dream_orange));
                    } else {
                        // The step view is restyled on every bind and starts at completed position
                        // 0 with the fragment's three labels.
                        HorizontalStepView stepView = holder.progressView.setCompletedPosition(0)
                                .setLabels(stepLabels);
                        stepView.normalCircleRadius = 12;
                        HorizontalStepView styledStepView = stepView.setCompletedLineColor2(ContextCompat.getColor(getContext(), R.color.seafoam_blue))
                                .setUncompletedLineColor(ContextCompat.getColor(getContext(), R.color.warm_grey));
                        styledStepView.completedTextColor = ContextCompat.getColor(getContext(), R.color.greyish_brown);
                        styledStepView.uncompletedTextColor = ContextCompat.getColor(getContext(), R.color.warm_grey);
                        styledStepView.setCompleteIcon2(ContextCompat.getDrawable(getContext(), R.drawable.step_completed))
                                .setDefaultIcon2(ContextCompat.getDrawable(getContext(), R.drawable.step_attention))
                                .setAttentionIcon2(ContextCompat.getDrawable(getContext(), R.drawable.step_notcompleted));
                        holder.failedReasonText.setVisibility(View.GONE);
                        holder.progressView.setVisibility(View.VISIBLE);
                        // Status maps to completed position as "0" to 0, "2" to 1 and "1" to 2.
                        // For example, status "2" completes up to position 1, the second label.
                        // Any other status keeps the 0 set above.
                        if (transaction.getWithdrawStatus().equals("0")) {
                            holder.progressView.setCompletedPosition(0);
                        } else if (transaction.getWithdrawStatus().equals("2")) {
                            holder.progressView.setCompletedPosition(1);
                        } else if (transaction.getWithdrawStatus().equals("1")) {
                            holder.progressView.setCompletedPosition(2);
                        }
                        // Redraws the indicator so the new position and styling show.
                        holder.progressView.indicator.invalidate();
                    }
                } else {
                    // With no status, the step view is hidden.
                    holder.progressView.setVisibility(View.GONE);
                }
            } else {
                holder.failedReasonText.setVisibility(View.GONE);
                holder.progressView.setVisibility(View.GONE);
            }
            // The expanded row shows the lower details, hides the info hint and turns the arrow
            // 180 degrees. Collapsed rows use 360, a full turn that looks unrotated.
            if (selectedPosition == position) {
                holder.downArrow.setRotation(180);
                holder.lowerContainer.setVisibility(View.VISIBLE);
                holder.infoText.setVisibility(View.GONE);

            } else {
                holder.downArrow.setRotation(360);
                holder.lowerContainer.setVisibility(View.GONE);
                holder.infoText.setVisibility(View.VISIBLE);
            }

            holder.emailInvoiceButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog stays up until an invoice callback dismisses it, on success or on
                    // error.
                    loadingDialog = new LoadingDialog(getContext());
                    loadingDialog.show();
                    // The request names the transaction by its league id and transaction id, both
                    // captured from this bind.
                    RecentTrasEmailInvoice request = new RecentTrasEmailInvoice();
                    request.setInvLeagueId(transaction.getLeagueId());
                    request.setInvTransId(transaction.getTransactionId());
                    AccountService accountService = accountRepository.service;
                    ResponseCallback invoiceCallback = new ResponseCallback() {
                        @Override
                        public void onSuccess(Object response) {
                            loadingDialog.dismiss();
                            showSuccessMessage(mainLayout, "", "Transaction invoice has been sent to your registered email id");
                        }

                        @Override
                        public void onError(Object response) {
                            ErrorModel errorModel = (ErrorModel) response;
                            loadingDialog.dismiss();
                            showErrorMessage(mainLayout, "", errorModel.getError().getMsgText());
                        }
                    };
                    // Same chain as the list request: the app-level callback inside
                    // EmailInvoiceCallback inside RetryCallback.
                    accountService.apiService.getApi().emailInvoices(request)
                            .enqueue(new RetryCallback(new EmailInvoiceCallback(accountService, invoiceCallback)));
                }
            });
            // Withdrawals show the expected date as received. Other types show the transaction
            // time, reformatted from the same timestamp pattern used for grouping.
            if ("withdraw".equalsIgnoreCase(transaction.getActionType())) {
                holder.expectedDateLabel.setText("Expected Date:");
                holder.expectedDateText.setText(transaction.getExpDate());
            } else {
                holder.expectedDateLabel.setText("Transaction Date:");
                holder.expectedDateText.setText(DateUtils.formatDateTime("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", transaction.getTxnTime()));
            }
            // The team name comes from the stored preference team_name and is the same on every
            // row.
            holder.teamNameText.setText(DreamApplication.getPreferences().getString("team_name"));
            holder.transactionIdText.setText(transaction.getTransactionId());
        }

    }
}
