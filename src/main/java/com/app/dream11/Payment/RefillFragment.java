/*
 * Shows an add-cash screen that is set up entirely from the arguments packed by newInstance:
 * balance, join amount, criteria, a why message, the calling source and the amount still needed.
 * The source string, matched case-insensitively against LeagueType2 names, decides the toolbar
 * title, which rows are visible, whether the input is prefilled, the analytics label and the
 * validation bounds. Three quick-add views add a step, stored in their tag, to the typed amount.
 * Add cash validates the amount, logs an analytics event, starts PaymentActivity with the amount
 * and, for every source except the cashback feed, pops the back stack. The home item logs an
 * abandon event.
 */
package com.app.dream11.Payment;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.app.dream11.Dream11.Analytics;
import com.app.dream11.Dream11.AppConstants;
import com.app.dream11.Dream11.BaseFragment;
import com.app.dream11.LeagueListing.JoinLeagueController;
import com.app.dream11.Model.LeagueJoinErrorCriteria;
import com.app.dream11.Model.NewEvents;
import com.app.dream11.R;
import com.app.dream11.UI.CustomTextView;
import com.app.dream11.Utils.CommonUtils;
import com.appsee.Appsee;

public class RefillFragment extends BaseFragment {

    private CustomTextView currentBalanceText;
    private CustomTextView joinAmountText;
    /**
     * Each quick-add view adds the amount stored in its tag. onCreateView sets that tag from the
     * prefilled amount, so the 100, 500 and 1500 in these names are not the amounts added.
     */
    private CustomTextView add100Text;
    private CustomTextView add500Text;
    private CustomTextView add1500Text;
    private EditText amountInput;
    private Button addCashButton;
    private ViewGroup rootLayout;

    private double balance;
    private double joinAmount;
    private String criteria;
    private String whyMessage;
    /**
     * Used only as the prefill for the low-balance case, rounded to two decimals.
     */
    private double remainingAmount;
    /**
     * Compared case-insensitively with LeagueType2 names. A null value matches none of them, so it
     * follows the low-balance paths.
     */
    String callSource;
    /**
     * This is the analytics label. It stays empty until onCreateView picks one from callSource.
     */
    String addCashSource="";
    CustomTextView descriptionText;
    /**
     * Each key written here must match the key read in onCreate; for example, "call" becomes
     * callSource.
     */
    public static RefillFragment newInstance(double balance, double joinAmt, String pCriteria, String whyMess, String source, double remainingAmt) {
        RefillFragment fragment = new RefillFragment();
        Bundle args = new Bundle();
        args.putDouble("balance", balance);
        args.putDouble("join_amount", joinAmt);
        args.putString("pCriteria", pCriteria);
        args.putString("WhyMess", whyMess);
        args.putString("call", source);
        args.putDouble("remainingAmt", remainingAmt);

        fragment.setArguments(args);
        return fragment;
    }

    View rootView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments the numeric fields stay 0 and callSource stays null, so the screen
        // takes the low-balance branch with a prefill of "0.0".
        if (getArguments() != null) {
            balance = getArguments().getDouble("balance", 0);
            joinAmount = getArguments().getDouble("join_amount", 0);
            criteria = getArguments().getString("pCriteria", "");
            whyMessage = getArguments().getString("WhyMess", "");
            remainingAmount = getArguments().getDouble("remainingAmt", 0);
            callSource = getArguments().getString("call");
        }
    }
    /**
     * Add cash applies the minimum only to the account sources; LEAGUE and PRIVATE_LEAGUE require
     * at least 1, and the maximum applies to every source.
     */
    int maxAmount=25000;
    int minAmount=12;
    private int tooltipColor;
    private int tooltipWidth;
    private int tooltipPadding;
    private int tipSmallDimen;
    private int tipRegularDimen;
    private int tipRadius;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_refill, container, false);
        rootLayout = (ViewGroup) rootView.findViewById(R.id.root);
        currentBalanceText = (CustomTextView) rootView.findViewById(R.id.display_refill_current_balance);
        joinAmountText = (CustomTextView) rootView.findViewById(R.id.display_refill_join_amount);
        amountInput = (EditText) rootView.findViewById(R.id.input_refill_amount);
        addCashButton = (Button) rootView.findViewById(R.id.action_refill_add_cash);
        add100Text = (CustomTextView) rootView.findViewById(R.id.action_refill_add_100);
        add500Text = (CustomTextView) rootView.findViewById(R.id.action_refill_add_500);
        add1500Text = (CustomTextView) rootView.findViewById(R.id.action_refill_add_1500);
        amountInput.setFilters(new InputFilter[]{new AmountInputFilter()});

        descriptionText =(CustomTextView)rootView.findViewById(R.id.desc);
        // A single shared listener serves all four views and dispatches on the view id.
        addCashButton.setOnClickListener(clickListener);
        add100Text.setOnClickListener(clickListener);
        add500Text.setOnClickListener(clickListener);
        add1500Text.setOnClickListener(clickListener);


        tooltipColor = ContextCompat.getColor(getContext(), R.color.tooltip);

        Resources res = getResources();
        tooltipWidth = res.getDimensionPixelOffset(R.dimen.tooltip_width);
        tooltipColor = ContextCompat.getColor(getContext(), R.color.tooltip);
        tooltipPadding = res.getDimensionPixelOffset(R.dimen.tooltip_padding);
        tipSmallDimen = res.getDimensionPixelSize(R.dimen.tip_dimen_small);
        tipRegularDimen = res.getDimensionPixelSize(R.dimen.tip_dimen_regular);
        tipRadius = res.getDimensionPixelOffset(R.dimen.tip_radius);

        // The account sources hide the league rows and leave the input empty. Any other value,
        // including null, gets the low-balance title and a prefilled amount.
        if (AppConstants.LeagueType2.MYACCOUNT.name().equalsIgnoreCase(callSource) || AppConstants.LeagueType2.BALANCE_DIALOG.name().equalsIgnoreCase(callSource) || AppConstants.LeagueType2.CASHBACK_FEED.name().equalsIgnoreCase(callSource)) {
            rootView.findViewById(R.id.leagueSep).setVisibility(View.GONE);
            rootView.findViewById(R.id.leagueRel).setVisibility(View.GONE);
            setToolbarTitle(getString(R.string.refill_add_cash));
            if(AppConstants.LeagueType2.CASHBACK_FEED.name().equalsIgnoreCase(callSource)){
                addCashSource="Cashback Feed Card";
            }else{
                addCashSource="account balance page";
            }
        } else {
           // Rounds to two decimals: 37.456 becomes 3745.6, which rounds to 3746 and gives 37.46.
           // A whole amount such as 30 is written as "30.0".
           double remainingAmt = (Math.round(remainingAmount * 100.0) / 100.0);
            amountInput.setText(String.valueOf(remainingAmt));
            setToolbarTitle(getString(R.string.refill_low_balance));
            addCashSource="low balance pop-up";
        }
        // The criteria check below runs after this one and can show these views again. For
        // example, LEAGUE together with IsFamilyIssue ends up visible.
        if (AppConstants.LeagueType2.LEAGUE.name().equalsIgnoreCase(callSource) || AppConstants.LeagueType2.MYACCOUNT.name().equalsIgnoreCase(callSource) || AppConstants.LeagueType2.BALANCE_DIALOG.name().equalsIgnoreCase(callSource) || AppConstants.LeagueType2.CASHBACK_FEED.name().equalsIgnoreCase(callSource)) {
            rootView.findViewById(R.id.txt_private).setVisibility(View.GONE);
            rootView.findViewById(R.id.why).setVisibility(View.GONE);
        }
        if(LeagueJoinErrorCriteria.Criteria.IsFamilyIssue.name().equalsIgnoreCase(criteria) || LeagueJoinErrorCriteria.Criteria.CASHBONUSREJECT.name().equalsIgnoreCase(criteria)){
            rootView.findViewById(R.id.txt_private).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.why).setVisibility(View.VISIBLE);

        }

        // BALANCE_DIALOG shares the account title but takes the other description here.
        if (AppConstants.LeagueType2.MYACCOUNT.name().equalsIgnoreCase(callSource) || AppConstants.LeagueType2.CASHBACK_FEED.name().equalsIgnoreCase(callSource)) {
            descriptionText.setText(getString(R.string.refill_add_cash_desc));
        } else {
            descriptionText.setText(getString(R.string.desc_refill_add_cash));
        }

        currentBalanceText.setText(CommonUtils.formatAmount(balance));
        joinAmountText.setText(CommonUtils.formatAmount(joinAmount));
        // This places the cursor at the end, so typing continues after the prefill.
        amountInput.setSelection(amountInput.getText().length());
        // The buttons' steps depend on this value. For example, a prefill of 30.0 lies in (25, 50]
        // and gives steps 50, 100 and 250. An empty field (the account sources) counts as 0.
        double n=!amountInput.getText().toString().equalsIgnoreCase("")? Double.parseDouble(amountInput.getText().toString()): 0;

        // Quick-add amounts scale with the amount already entered
        if(n<=10){
            // Every tier offers 1, 2 and 5 times a base (10, 25, 50, 100, 250, 500), and each
            // label must agree with its tag. The tiers are picked only once per view creation, so
            // they do not change as the user types.
            add100Text.setText("+ \u20B910");
            add100Text.setTag(10);
            add500Text.setText("+ \u20B920");
            add500Text.setTag(20);
            add1500Text.setText("+ \u20B950");
            add1500Text.setTag(50);
        }else if(n>10 && n<=25){
            add100Text.setText("+ \u20B925");
            add100Text.setTag(25);
            add500Text.setText("+ \u20B950");
            add500Text.setTag(50);
            add1500Text.setText("+ \u20B9125");
            add1500Text.setTag(125);
        }else if(n>25 && n<=50){
            add100Text.setText("+ \u20B950");
            add100Text.setTag(50);
            add500Text.setText("+ \u20B9100");
            add500Text.setTag(100);
            add1500Text.setText("+ \u20B9250");
            add1500Text.setTag(250);
        }else if(n>50 && n<=100){
            add100Text.setText("+ \u20B9100");
            add100Text.setTag(100);
            add500Text.setText("+ \u20B9200");
            add500Text.setTag(200);
            add1500Text.setText("+ \u20B9500");
            add1500Text.setTag(500);
        }else if(n>100 && n<=250){
            add100Text.setText("+ \u20B9250");
            add100Text.setTag(250);
            add500Text.setText("+ \u20B9500");
            add500Text.setTag(500);
            add1500Text.setText("+ \u20B91250");
            add1500Text.setTag(1250);
        }else {
            add100Text.setText("+ \u20B9500");
            add100Text.setTag(500);
            add500Text.setText("+ \u20B91000");
            add500Text.setTag(1000);
            add1500Text.setText("+ \u20B92500");
            add1500Text.setTag(2500);
        }

        final TextView tooltipTextView = (TextView) rootView.findViewById(R.id.why);
        tooltipTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Priority order: the given why message, then the private-league text, then the
                // family-issue text. In any other case, such as CASHBONUSREJECT with no message,
                // the tooltip text stays empty.
                String whyMessageTxt = "";
                if(!whyMessage.isEmpty()){
                    whyMessageTxt = whyMessage;
                }else{
                    if(AppConstants.LeagueType2.PRIVATE_LEAGUE.name().equalsIgnoreCase(callSource)){
                        whyMessageTxt = getString(R.string.private_tooltip);
                    }else{
                        if(LeagueJoinErrorCriteria.Criteria.IsFamilyIssue.name().equalsIgnoreCase(criteria)){
                            whyMessageTxt = getString (R.string.IsFamilyIssue_tooltip);
                        }
                    }
                }
                // The view is inflated without a parent, so its layout params are set explicitly
                // next.
                CustomTextView tv = (CustomTextView) getLayoutInflater(getArguments())
                        .inflate(R.layout.refill_tooltip_textview, null);
                tv.setText(whyMessageTxt);
                tv.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                int color = tooltipColor;
                // The tooltip is anchored to the tapped view, attached under rootLayout, and can
                // be dismissed.
                com.popup.tooltip.Tooltip.Builder tooltipBuilder = new com.popup.tooltip.Tooltip.Builder(getContext())
                        .anchor(view)
                        .animation(new com.popup.tooltip.TooltipAnimation(1, 500));
                tooltipBuilder.cancelable = true;
                tooltipBuilder.contentView = tv;
                tooltipBuilder.style = new com.popup.tooltip.Tooltip.Style(color);
                tooltipBuilder.parent = rootLayout;
                tooltipBuilder.build();
            }
        });

        return rootView;
    }

    /**
     * A field initializer runs at construction, so this listener already exists when onCreateView
     * assigns it.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            double enteredValue;
            switch (view.getId()) {
                case R.id.action_refill_add_100:
                case R.id.action_refill_add_500:
                case R.id.action_refill_add_1500:

                    // An empty field or a lone "." counts as 0, so parseDouble never sees them.
                    // For example, "30.0" plus a tag of 50 gives "80.0".
                    enteredValue = !amountInput.getText().toString().equalsIgnoreCase("") && !amountInput.getText().toString().equals(".")? Double.parseDouble(amountInput.getText().toString()): 0;
                    // Each tag holds an integer, so it is turned into text and parsed.
                    enteredValue = enteredValue + Double.parseDouble(view.getTag().toString());
                    amountInput.setText(String.valueOf(enteredValue));
                    amountInput.setSelection(amountInput.getText().length());
                    break;

                case R.id.action_refill_add_cash:
                    String enteredAmount = amountInput.getText().toString();
                    double amount;
                    // A lone "." becomes "0" and then fails the minimum check for the source:
                    // below 12 for the account sources, below 1 for the league sources.
                    if(enteredAmount.equalsIgnoreCase("."))
                        enteredAmount="0";

                    boolean isValid = false;
                    // Text made only of spaces counts as empty, and the error shown depends on the
                    // source.
                    if (!enteredAmount.trim().isEmpty()) {
                        // Validation uses the amount rounded to two decimals, so 11.996 becomes
                        // 12.0 and passes the minimum of 12.
                        amount = Math.round(Double.parseDouble(enteredAmount) * 100.0) / 100.0;
                        // The source-specific minimum is checked first, then the maximum. A source
                        // in neither list meets only the maximum check.
                        if ((AppConstants.LeagueType2.MYACCOUNT.name().equalsIgnoreCase(callSource)|| AppConstants.LeagueType2.CASHBACK_FEED.name().equalsIgnoreCase(callSource)||AppConstants.LeagueType2.BALANCE_DIALOG.name().equalsIgnoreCase(callSource)) && (amount < minAmount)) {
                            showErrorMessage(rootLayout, "", getString(R.string.refill_min_amt));
                        } else if ((AppConstants.LeagueType2.LEAGUE.name().equalsIgnoreCase(callSource)|| AppConstants.LeagueType2.PRIVATE_LEAGUE.name().equalsIgnoreCase(callSource))&& (amount < 1)) {
                            showErrorMessage(rootLayout, "", getString(R.string.refill_valid_amt));
                        } else if (amount > maxAmount) {
                            showErrorMessage(rootLayout, "", getString(R.string.refill_max_amt));
                        } else {
                            isValid = true;
                        }
                    } else {

                        if (AppConstants.LeagueType2.MYACCOUNT.name().equalsIgnoreCase(callSource)||AppConstants.LeagueType2.CASHBACK_FEED.name().equalsIgnoreCase(callSource)||AppConstants.LeagueType2.BALANCE_DIALOG.name().equalsIgnoreCase(callSource) ) {
                            showErrorMessage(rootLayout, "", getString(R.string.refill_min_amt));
                        } else {
                            showErrorMessage(rootLayout, "", getString(R.string.refill_valid_amt));
                        }
                    }

                    if (isValid) {
                        // The event and the intent both carry the unrounded text value. For
                        // "12.004", they report 12.004 even though validation used 12.0.
                        NewEvents newEvents = new NewEvents("Cash Add Initiated")
                                .addProperty("addCashSource",addCashSource)
                                .addProperty("addCashAmount",Double.valueOf(enteredAmount))
                                .addProperty("addCashAbandon",false);
                        Analytics.trackEvent(getContext(),newEvents);

                        Intent paymentIntent = new Intent(getContext(), PaymentActivity.class);
                        paymentIntent.putExtra(JoinLeagueController.joiningAmountKey, Double.parseDouble(enteredAmount));
                        getActivity().startActivity(paymentIntent);
                        // For the cashback feed the screen stays in place; for every other source
                        // the top back-stack entry is popped once the payment screen starts.
                        if( !AppConstants.LeagueType2.CASHBACK_FEED.name().equalsIgnoreCase(callSource)) {
                            getActivity().getSupportFragmentManager().popBackStack();
                        }
                    }
                    break;
            }
        }
    };
    /**
     * Returns true for every item, so each selection counts as handled. The home case only logs an
     * abandon event with the current amount, read the same way as the quick-add amount, and does
     * no navigation itself.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                NewEvents newEvents = new NewEvents("Cash Add Initiated")
                        .addProperty("addCashSource",addCashSource)
                        .addProperty("addCashAmount",!amountInput.getText().toString().equalsIgnoreCase("") && !amountInput.getText().toString().equals(".")? Double.valueOf(amountInput.getText().toString()): 0)
                        .addProperty("addCashAbandon",true);
                Analytics.trackEvent(getContext(),newEvents);


                break;
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tags the screen for Appsee on every resume, including a return from the payment screen.
        Appsee.startScreen("Add Cash");
    }
}
