/*
 * Shows the user's balance screen: it fetches the account balance through AccountRepository, then
 * fills the balance texts, a pie chart of the balance split and either the withdraw button or the
 * verification prompt. The loaded AccountBalance is kept in a field, so the refill and withdraw
 * click handlers read the latest figures when clicked. Balance loads run from onCreateView, from
 * onResume, after a payment success reported to the listener installed by the add-balance button,
 * and after a withdraw-refresh event from EventBus. Navigation goes through the host
 * MyAccountActivity's navigator, so this fragment only works inside that activity.
 */
package com.app.dream11.account;

import android.databinding.DataBindingUtil;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.app.dream11.Dream11.AppConstants;
import com.app.dream11.Dream11.BaseFragment;
import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.LeagueListing.QuickCheckListener;
import com.app.dream11.Model.AccDetail;
import com.app.dream11.Model.AccountBalance;
import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.MyAccountBalanceNotify;
import com.app.dream11.Model.WithDrawUpdateModel;
import com.app.dream11.Payment.RefillFragment;
import com.app.dream11.R;
import com.app.dream11.UI.CustomTextView;
import com.app.dream11.Utils.CommonUtils;
import com.app.dream11.Verification.VerificationActivity;
import com.app.dream11.WithdrawCashFragment;
import com.app.dream11.core.app.ResponseCallback;
import com.app.dream11.databinding.MyAccountBinding;
import com.app.dream11.topsnackbar.TopSnackbar;
import com.appsee.Appsee;

import java.util.List;

import de.greenrobot.event.EventBus;
import org.eazegraph.lib.models.PieModel;
import org.eazegraph.lib.charts.PieChart;

public class MyAccountFragment extends BaseFragment {

    /**
     * Created in onCreateView before the first load; every later call of loadAccountBalance relies
     * on it being set.
     */
    private AccountRepository accountBalanceLoader;

    /**
     * Event type that onEvent compares against, ignoring case; as a non-final static, its current
     * value is read when each event arrives.
     */
    public static  String withdrawRefreshType = "withdraw_refresh";
    private Button addBalanceButton;
    private Button verifyButton;

    private Button withdrawButton;

    /**
     * Last successful response; null until the first load succeeds, which is why the add-balance
     * handler checks it before opening the refill screen.
     */
    AccountBalance accountBalance;
    RelativeLayout mainLayout,verifyLayout;
    ProgressBar progressBar;


    private CustomTextView expireValue;
    private CustomTextView bonusExpireValue;



    private PieChart balanceChart;
    private ImageView placeholderImage;

    private CustomTextView balanceValue;private MyAccountBinding binding;
    private CustomTextView unutilizedValue;
    private CustomTextView winningsValue;
    private CustomTextView bonusValue;

    RelativeLayout recentTransactionsContainer;
    ViewGroup rootContainer;

    public static MyAccountFragment newInstance() {
        MyAccountFragment newFragment = new MyAccountFragment();
        Bundle b = new Bundle();
        newFragment.setArguments(b);
        return newFragment;
    }

   private CustomTextView verifyWarning;
    /**
     * Root view kept across view recreation, so returning to this fragment reuses the already
     * filled layout instead of inflating a new one.
     */
    View contentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // On a cached view only the toolbar title is restored; listeners, the repository and the
        // initial load are not set up again, while onResume still reloads the balance.
        if(contentView !=null)
        {
            setToolbarTitle("MY ACCOUNT");
            return contentView;
        }

        binding = (MyAccountBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_my_account, container, false);
        contentView = binding.getRoot();

        withdrawButton = ((Button) contentView.findViewById(R.id.button_my_account_withdraw));
        verifyButton = (Button) contentView.findViewById(R.id.button_my_account_verify);
        addBalanceButton =(Button) contentView.findViewById(R.id.button_my_account_add_balance);
        expireValue = (CustomTextView) contentView.findViewById(R.id.tv_my_account_expire_value);
        bonusExpireValue =(CustomTextView) contentView.findViewById(R.id.tv_my_account_bonus_expire_value);
        recentTransactionsContainer = (RelativeLayout) contentView.findViewById(R.id.rl_my_account_recent_transactions_container);
        balanceValue = (CustomTextView) contentView.findViewById(R.id.tv_my_account_balance_value);
        unutilizedValue = (CustomTextView) contentView.findViewById(R.id.tv_my_account_unutilized_value);
        winningsValue = (CustomTextView) contentView.findViewById(R.id.tv_my_account_winnings_value);
        bonusValue = (CustomTextView) contentView.findViewById(R.id.tv_my_account_bonus_value);
          mainLayout = (RelativeLayout) contentView.findViewById(R.id.maiRel);
          progressBar = (ProgressBar) contentView.findViewById(R.id.progressBar10);
          rootContainer = (ViewGroup) contentView.findViewById(R.id.rootView);
         verifyLayout = (RelativeLayout) contentView.findViewById(R.id.verRel);
         verifyWarning= (CustomTextView)contentView.findViewById(R.id.tv_my_account_verify_warning);

        addBalanceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The refill screen opens only after a balance has loaded, with the total balance
                // as its first amount; before that, a click only installs the listener below.
                if (accountBalance != null && accountBalance.getAccDetail()!=null)
                    ((MyAccountActivity) getActivity()).getNavigator().showFragment(RefillFragment.newInstance(accountBalance.getAccDetail().getTotalBal(),
                            0.0, "", "", AppConstants.LeagueType2.MYACCOUNT.name(),
                            0.0),"refill_screen");

                // Replaces the shared repository's listener on every click, so the latest
                // add-balance click decides who hears the payment result; success reloads the
                // balance and shows a message, failure only shows a message.
                DreamApplication.getServiceLocator().getLeagueListingRepository().listener = new QuickCheckListener() {
                    @Override
                    public void onSuccess(String txnId) {
                        loadAccountBalance();
                        showSuccessMessage(mainLayout, "", getString(R.string.payment_success));

                    }

                    @Override
                    public void onFailure(String message) {

                        showErrorMessage(mainLayout, "", getString(R.string.payment_failed));
                    }
                };

            }
        });


        recentTransactionsContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((MyAccountActivity) getActivity()).getNavigator().showFragment(new RecentTransactionsFragment(),"rect");
            }
        });

        balanceChart = (PieChart) contentView.findViewById(R.id.pc_my_account_chart);
        placeholderImage = (ImageView) contentView.findViewById(R.id.img);


        // The content stays hidden behind the progress bar until the first load answers, either
        // with data or with an error.
        progressBar.setVisibility(View.VISIBLE);
        mainLayout.setVisibility(View.GONE);
        accountBalanceLoader = new AccountRepository();



        // onResume also calls loadAccountBalance, so the first display of the fragment starts two
        // fetches.
        loadAccountBalance();

        // The three info icons each show a TopSnackbar inside rootContainer explaining the
        // deposit, winnings and bonus balances.
        contentView.findViewById(R.id.iv_my_account_info_one).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                TopSnackbar.show(getActivity(), v, rootContainer, "Money deposited by you that you can use to join any leagues but can't withdraw");
            }
        });

        contentView.findViewById(R.id.iv_my_account_info_two).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                TopSnackbar.show(getActivity(), v, rootContainer, "Money that you can withdraw or re-use to join any leagues");
            }
        });

        contentView.findViewById(R.id.iv_my_account_info_three).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                TopSnackbar.show(getActivity(), v, rootContainer, "Money that you can use to join any public leagues");
            }
        });

        return contentView;
    }

    /**
     * Fetches the balance and fills the screen from the callback; every refresh on this screen
     * goes through this method.
     */
    private void loadAccountBalance() {


        accountBalanceLoader.fetchAccountBalance(new ResponseCallback() {
            @Override
            public void onError(Object error) {
                // The cast expects the repository to report errors as ErrorModel; the progress bar
                // is hidden and the content shown, as on success.
                ErrorModel errorModel = (ErrorModel) error;
                progressBar.setVisibility(View.GONE);
                mainLayout.setVisibility(View.VISIBLE);
                showErrorMessage(mainLayout, "", errorModel.getError().getMsgText());
            }

            @Override
            public void onSuccess(Object result) {
                AccountBalance accDetail = (AccountBalance) result;

                // Stops before touching any view when the fragment is no longer attached, leaving
                // accountBalance unchanged.
                if (isDetachedFromActivity()){


                return;
                }

                progressBar.setVisibility(View.GONE);
                mainLayout.setVisibility(View.VISIBLE);
                accountBalance = accDetail;

                // Sums the deposit balance amount of every bonus entry, e.g. entries of 50 and 25
                // show the rs_symbol string followed by 75 formatted; with a null or empty list
                // the text keeps its previous value.
                if (accDetail.getAccDetail().getUserCBNotify() != null && accDetail.getAccDetail ().getUserCBNotify().size() > 0) {

                    List<MyAccountBalanceNotify> bonusNotify = accDetail.getAccDetail().getUserCBNotify();
                    double balance = 0;
                    for (int i = 0; i < bonusNotify.size(); i++) {

                        balance = balance + bonusNotify.get(i).getDepositBalanceAmt();

                    }
                    bonusExpireValue.setText(getString(R.string.rs_symbol) + CommonUtils.formatAmount
                            (balance));
                }

                // Same summing for the deposit entries into the expiry value, with the same
                // behaviour on a null or empty list.
                if (accDetail.getAccDetail ().getUserDepNotify() != null && accDetail.getAccDetail ().getUserDepNotify().size() > 0) {

                    List<MyAccountBalanceNotify> depositNotify = accDetail.getAccDetail ().getUserDepNotify();
                    double balance = 0;
                    for (int i = 0; i < depositNotify.size(); i++) {

                        balance = balance + depositNotify.get(i).getDepositBalanceAmt();


                    }
                    expireValue.setText(getString(R.string.rs_symbol) + CommonUtils.formatAmount
                            (balance));
                }

                balanceValue.setText(getString(R.string.rs_symbol) + CommonUtils.formatAmount
                        (accDetail.getAccDetail ().getTotalBal()));
                unutilizedValue.setText(getString(R.string.rs_symbol) +CommonUtils.formatAmount
                        (accDetail.getAccDetail ().getDepositBal()));
                winningsValue.setText(getString(R.string.rs_symbol) +CommonUtils.formatAmount
                        (accDetail.getAccDetail ().getWinningBal()));
                bonusValue.setText(getString(R.string.rs_symbol) +CommonUtils.formatAmount
                        (accDetail.getAccDetail ().getCashBonusBal()));

                // Also hands the detail to the data-binding layout.
                binding.setAccDetail(accDetail.getAccDetail ());

                AccDetail balanceDetail = accountBalance.getAccDetail ();


                float totalBalance = balanceDetail.getTotalBal();


                // A total below 1 shows the placeholder instead of the chart, which also keeps the
                // percentages below from dividing by zero; e.g. a total of 0.5 shows the
                // placeholder.
                if (totalBalance < 1) {


                    placeholderImage.setVisibility(View.VISIBLE);
                    balanceChart.setVisibility(View.GONE);


                } else {
                    placeholderImage.setVisibility(View.GONE);
                    balanceChart.setVisibility(View.VISIBLE);

                    // Remove the previous slices before adding the new ones
                    balanceChart.clearChart();

                    // Each slice is its balance as a percentage of the total, e.g. deposit 200,
                    // winnings 100 and bonus 100 out of 400 give 50, 25 and 25. These local floats
                    // shadow the text-view fields of the same names inside this block.
                    float unutilizedValue = (balanceDetail.getDepositBal() / totalBalance) * 100;
                    float winningsValue = (balanceDetail.getWinningBal() / totalBalance) * 100;
                    float bonusValue = (balanceDetail.getCashBonusBal() / totalBalance) * 100;

                    balanceChart.addPieSlice(new PieModel("U", unutilizedValue, getResources().getColor(R.color.balance_unutilized)));
                    balanceChart.addPieSlice(new PieModel("W", winningsValue, getResources().getColor(R.color.balance_winning)));
                    balanceChart.addPieSlice(new PieModel("B", bonusValue, getResources().getColor(R.color.balance_bonus)));
                    balanceChart.setUsePieRotation(false);
                    balanceChart.setInnerValueString("");
                    balanceChart.setDrawValueInPie(false);
                    balanceChart.setInnerPaddingColor(Color.WHITE);
                    balanceChart.setInnerPadding(50);
                    balanceChart.setUseCustomInnerValue(false);
                    balanceChart.startAnimation();

                    balanceChart.setLegendHeight(0);


                }


                // Only a status of exactly 1 counts as verified; any other value shows the
                // verification prompt.
                if (accountBalance.getAccDetail ().getVerifiedStatus() == 1) {


                    verifyLayout.setVisibility(View.GONE);
                    verifyWarning.setVisibility(View.GONE);
                    withdrawButton.setVisibility(View.VISIBLE);

                    // Reads accountBalance when clicked, so the withdraw screen gets the winning
                    // balance from the latest successful load.
                    withdrawButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {


                            ((MyAccountActivity) getActivity()).getNavigator().showFragment(WithdrawCashFragment.newInstance(accountBalance.getAccDetail ().getWinningBal()),"withdraw");
                        }
                    });


                } else {

                    verifyLayout.setVisibility(View.VISIBLE);
                    verifyWarning.setVisibility(View.VISIBLE);
                    // The withdraw button is hidden for unverified accounts. A later load with a
                    // verified status shows it again.
                    withdrawButton.setVisibility(View.GONE);

                    // Opens VerificationActivity with a callFrom extra naming this screen; the
                    // listener is set again on each unverified load, replacing the previous one.
                    verifyButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getContext(), VerificationActivity.class);
                            intent.putExtra("callFrom","My Account");
                            startActivity(intent);
                        }
                    });
                }

            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the fragment becomes visible, so the check avoids registering
        // twice; unregistering happens only in onDestroy, so events still arrive while the
        // fragment is stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called by EventBus for posted WithDrawUpdateModel events; a matching type asks the navigator
     * to replace the content with RecentTransactionsFragment and then reloads the balance.
     */
    public void onEvent(WithDrawUpdateModel model) {

        if (withdrawRefreshType.equalsIgnoreCase(model.getType())) {

            ((MyAccountActivity) getActivity()).getNavigator().replaceFragment(new RecentTransactionsFragment(),"rect");

            loadAccountBalance();
        }

    }
@Override
public void onResume() {
    super.onResume();
    // Reports this screen to Appsee, then refreshes the balance every time the fragment resumes.
    Appsee.startScreen("My Account");

    // Only exceptions thrown while starting the load are caught and printed; work done later in
    // the callback runs outside this try.
    try {
        loadAccountBalance();
    }catch (Exception e)
    {
        e.printStackTrace();

    }
}
}
