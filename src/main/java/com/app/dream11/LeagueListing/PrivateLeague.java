/*
 * Lets the user set up a private league: they type a league size and, outside the free version, a
 * total winning amount, and the screen shows the entry fee each member must pay. updateEntryFees
 * works out that fee, first by looking it up in a fixed table parsed from feeTableJson and
 * otherwise by a formula. Both text watchers call it, and the latest results are kept in entryFee
 * and winningAmount. The create button checks those values, builds a CreatePrivateLeagueRequest
 * and hands it to JoinLeagueController, whose success callback opens ShareScreen with the new
 * league id. Navigation goes through a shared FragmentNavigator using the back-stack tags
 * "private" and "team_selected" and adding ShareScreen under "invite".
 */
package com.app.dream11.LeagueListing;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.dream11.Dream11.Analytics;
import com.app.dream11.Dream11.BaseFragment;
import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.LeagueListing.MutipalTeam.MultipleTeamFragment;
import com.app.dream11.Model.CreatePrivateLeagueRequest;
import com.app.dream11.Model.LeagueInfo;
import com.app.dream11.Model.NewEvents;
import com.app.dream11.Model.PrivateLeaguecreate;
import com.app.dream11.OnBoarding.OnBoardingSession;
import com.app.dream11.R;
import com.app.dream11.UI.CustomEditTextView;
import com.app.dream11.UI.CustomTextView;
import com.app.dream11.UI.LoadingDialog;
import com.app.dream11.Utils.CommonUtils;
import com.app.dream11.account.AccountRepository;
import com.app.dream11.core.ui.FragmentNavigator;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class PrivateLeague extends BaseFragment {
    @BindView(R.id.main)
    RelativeLayout mainRel;
    @BindView(R.id.winRel)
    TextInputLayout winRel;
    @BindView(R.id.paidTxt)
    CustomTextView paidTxt;
    @BindView(R.id.entryRel)
    CardView entryRel;
    /**
     * Number of teams passed in through newInstance; when it is above 1 the team label asks the
     * user to pick a team.
     */
    int teamCount;
    EditText sizeInput;
    CustomTextView teamText, view6Text, createButton, finalText;
    Switch multiEntrySwitch;
    CustomEditTextView leagueNameInput, priceInput;
    PrivateLeaguecreate feeTable;
    LeagueListingManager feeCalculator;
    AccountRepository accountHelper;
    FragmentNavigator navigator;
    JoinLeagueController creator;
    /**
     * Entry fee last set by updateEntryFees, as the text of a double such as "60.0". It is sent
     * unchanged in the request and checked against the minimum of 5.
     */
    String entryFee;
    String filterText;
    /**
     * Team chosen in MultipleTeamFragment; starts at 1 and is replaced by onTeamSelected.
     */
    int selectedTeam = 1;
    View rootView;
    /**
     * Fee table in JSON. Each outer key is a total winning amount, each inner key a league size,
     * and each value the entry fee per member; for example winning "100" with size "3" gives 40.
     * Keys are matched as exact strings, so "100.0" or " 100" finds nothing and the formula in
     * updateEntryFees is used instead.
     */
    private String feeTableJson = "{    \"value\": " +
            "{   \"0\": { " +
            " \"2\": 0" +
            "        }, " +
            "    \"20\": {" +
            "            \"2\": 12" +
            "        }," +
            "       \"40\": {" +
            "            \"2\": 24" +
            "        }," +
            "       \"60\": {" +
            "            \"2\": 35" +
            "        }," +
            "       \"100\": {" +
            "            \"2\": 60," +
            "            \"3\": 40" +
            "        }," +
            "        \"150\": {" +
            "            \"3\": 60" +
            "        }," +
            "        \"200\": {" +
            "            \"3\": 80" +
            "        }," +
            "        \"300\": {" +
            "            \"2\": 175," +
            "            \"3\": 115," +
            "            \"5\": 70," +
            "            \"10\": 35" +
            "        }," +
            "        \"500\": {" +
            "            \"2\": 290" +
            "        }," +
            "        \"600\": {" +
            "            \"2\": 350," +
            "            \"3\": 230," +
            "            \"5\": 140," +
            "            \"10\": 70" +
            "        }," +
            "        \"800\": {" +
            "            \"4\": 230" +
            "        }," +
            "        \"1000\": {" +
            "            \"2\": 575," +
            "            \"3\": 390," +
            "            \"5\": 230," +
            "            \"10\": 115" +
            "        }," +
            "        \"1200\": {" +
            "            \"4\": 350" +
            "        }," +
            "        \"1500\": {" +
            "            \"3\": 575" +
            "        }," +
            "        \"3000\": {" +
            "            \"2\": 1750," +
            "            \"3\": 1150," +
            "            \"5\": 700," +
            "            \"10\": 350" +
            "        }," +
            "        \"5000\": {" +
            "            \"2\": 2900," +
            "            \"3\": 1950," +
            "            \"5\": 1150," +
            "            \"10\": 575" +
            "        }," +
            "        \"10000\": {" +
            "            \"2\": 5750," +
            "            \"3\": 3850," +
            "            \"5\": 2300," +
            "            \"10\": 1150" +
            "        }" +
            "    }" +
            "}";
    /**
     * Total winning amount as typed in priceInput. It stays "0" unless the paid-version watcher
     * updates it, and it serves both as the fee-table key and as the winning amount in the
     * request.
     */
    String winningAmount = "0";

    LoadingDialog loadingDialog;

    public PrivateLeague() {
        filterText = "";
    }

    /**
     * Stores teamCount in the fragment arguments, which Android keeps when it re-creates the
     * fragment.
     */
    public static PrivateLeague newInstance(int teamCount) {
        Bundle args = new Bundle();
        PrivateLeague fragment = new PrivateLeague();
        args.putInt("teamCount", teamCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.paidprivate_league, null);
        ButterKnife.bind(this, rootView);

        // Without arguments teamCount stays 0, so the team label keeps its layout text.
        if (getArguments() != null)
            teamCount = getArguments().getInt("teamCount");
        setToolbarTitle("MAKE YOUR OWN LEAGUE");

        feeTable = DreamApplication.getGson().fromJson(feeTableJson, PrivateLeaguecreate.class);
        teamText = (CustomTextView) rootView.findViewById(R.id.team);
        sizeInput = (EditText) rootView.findViewById(R.id.size);
        createButton = (CustomTextView) rootView.findViewById(R.id.create);
        view6Text = (CustomTextView) rootView.findViewById(R.id.view6);
        multiEntrySwitch = (Switch) rootView.findViewById(R.id.multiswitch);
        priceInput = (CustomEditTextView) rootView.findViewById(R.id.price);
        finalText = (CustomTextView) rootView.findViewById(R.id.finalTxt);
        leagueNameInput = (CustomEditTextView) rootView.findViewById(R.id.leaguename);
        feeTable = DreamApplication.getGson().fromJson(feeTableJson, PrivateLeaguecreate.class);
        accountHelper = new AccountRepository();
        feeCalculator = new LeagueListingManager();
        // Uses the navigator instance held by LeagueNavigation, so the tags popped and shown here
        // belong to that navigator's stack.
        navigator = LeagueNavigation.getInstance().navigator;
        // Collects the fee table's winning-amount keys, in the map's iteration order, into array
        // for the adapter below.
        String[] array = new String[feeTable.getValue().size()];
        Set set = feeTable.getValue().entrySet();// Converting to Set so that we can traverse
        Iterator iterator = set.iterator();
        // Traversing elements
        int i = 0;
        while (iterator.hasNext()) {
            Map.Entry<String, HashMap<String, Double>> me = (Map.Entry<String, HashMap<String, Double>>) iterator.next();
            array[i] = me.getKey();
            i++;
        }

        if (teamCount > 1)
            teamText.setText("Select Team >");
        // The controller receives the activity, mainRel and the navigator here; its
        // progressDialog, navigator and privateLeagueRequest fields are assigned again on each
        // create click.
        creator = new JoinLeagueController(getActivity(), mainRel, navigator, appComponent);
        NewEvents newEvent = new NewEvents("Private League Creation Started").addProperty("plTeamCreated", true);
        Analytics.trackEvent(getContext(), newEvent);

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, array);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        teamText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection callback is stored on the shared repository before
                // MultipleTeamFragment is shown, so that fragment can report back. On selection
                // the stack is popped to the "team_selected" tag and the team index is kept in
                // selectedTeam.
                DreamApplication.getServiceLocator().getLeagueListingRepository().listenerOption = new QuickCheckListener.TeamSelectionListener() {
                    @Override
                    public void onTeamSelected(int team) {
                        navigator.popBackStackTo("team_selected");
                        selectedTeam = team;
                    }
                };
                navigator.showFragment(MultipleTeamFragment.newInstance("league_join", null), "team_selected");
            }
        });
        createButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // League size must be a whole number from 2 to 100 inclusive. For example "1" or
                // "101" leads to the size error at the bottom, while "2" passes.
                if (sizeInput.getText().toString().trim().length() > 0 &&
                        Integer.valueOf(sizeInput.getText().toString().trim()) >= 2
                        && Integer.valueOf(sizeInput.getText().toString().trim()) <= 100)

                {
                    boolean validField = true;
                    // Price checks apply only when isFreeVersion is false. An empty price is
                    // refused; when the winning amount is not zero, the computed entry fee must be
                    // at least 5 and the typed price at most 10000. A zero winning amount skips
                    // both limits.
                    if (!CommonUtils.isFreeVersion()) {
                        if (priceInput.getText().toString().trim().length() == 0) {
                            showErrorMessage(mainRel, "", getString(R.string.private_no_amt));
                            validField = false;
                        } else if (Double.parseDouble(winningAmount) != 0) {
                            if (Double.parseDouble(entryFee) < 5) {
                                showErrorMessage(mainRel, "", getString(R.string.private_min_amt));
                                validField = false;
                            } else if (Double.parseDouble(priceInput.getText().toString()) > 10000) {
                                showErrorMessage(mainRel, "", getString(R.string.private_max_amt));
                                validField = false;
                            }
                        }
                    }

                    if (validField) {
                        // The insert flag, custom breakup and winner count are always sent as "0"
                        // and the winning string as empty. Round and tour ids come from the
                        // current OnBoardingSession round.
                        CreatePrivateLeagueRequest privateRequest = new CreatePrivateLeagueRequest();
                        privateRequest.setEntryFee(entryFee);
                        privateRequest.setInsertFlag("0");
                        privateRequest.setIsMultipleEntry(multiEntrySwitch.isChecked() ? "1" : "0");
                        privateRequest.setLeagueSize(sizeInput.getText().toString());
                        privateRequest.setWinningAmt(winningAmount);
                        privateRequest.setCustomWinBreakup("0");
                        privateRequest.setWinnerCount("0");
                        privateRequest.setLeagueName(leagueNameInput.getText().toString());
                        privateRequest.setWinningStr("");
                        privateRequest.setRoundId(OnBoardingSession.getInstance().roundInfo.getRoundId());
                        privateRequest.setTourId(OnBoardingSession.getInstance().roundInfo.getTourId());
                        LeagueInfo leagueInfo = new LeagueInfo();
                        loadingDialog = new LoadingDialog(getContext());
                        // Only openLeague acts. It returns to the "private" tag, opens ShareScreen
                        // with the new league id as the invite code and the winning amount as the
                        // prize, closes the dialog and posts the "league_refresh" string on the
                        // default EventBus. openHome and onJoinFailed do nothing.
                        LeagueJoinNavigator joinNavigator = new LeagueJoinNavigator() {
                            @Override
                            public void openHome() {

                            }

                            @Override
                            public void openLeague(String id) {
                                navigator.popBackStackTo("private");
                                navigator.showFragment(ShareScreen.newInstance(id, "privateLeague", Double.parseDouble(winningAmount)), "invite");
                                loadingDialog.dismiss();
                                EventBus.getDefault().post("league_refresh");
                            }

                            @Override
                            public void onJoinFailed() {

                            }
                        };
                        // These are assigned before the join call below, so the controller holds
                        // this click's dialog, callbacks and request when it runs.
                        creator.progressDialog = loadingDialog;
                        creator.navigator = joinNavigator;
                        creator.privateLeagueRequest = privateRequest;
                        // Logged-in users join straight away; otherwise loginThenJoin is called
                        // with the same empty LeagueInfo.
                        if (DreamApplication.getServiceLocator().getAuthManager().isLoggedIn()) {
                            creator.joinPrivateLeague(leagueInfo, privateRequest);
                        } else {
                            creator.loginThenJoin(leagueInfo);
                        }

                    }
                } else {
                    showErrorMessage(mainRel, "", "Please enter valid league size");
                }

            }
        });

        // Every edit to the size recomputes the fee with the current winningAmount.
        sizeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateEntryFees(winningAmount);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Only the paid version copies the price text into winningAmount; in other builds
        // winningAmount keeps its initial "0".
        if (CommonUtils.isPaidVersion()) {
            priceInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    winningAmount = s.toString();
                    updateEntryFees(winningAmount);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }

        // The free version hides the winning-amount input and the paid and entry-fee views.
        if (CommonUtils.isFreeVersion()) {
            winRel.setVisibility(View.GONE);
            paidTxt.setVisibility(View.GONE);
            entryRel.setVisibility(View.GONE);
        }

        return rootView;
    }


    /**
     * Recomputes entryFee and shows it in finalText after the currency prefix. An exact match of
     * winning and the size text in the fee table takes priority; otherwise the formula in the else
     * branch is used.
     */
    public final void updateEntryFees(String winning) {
        String members = sizeInput.getText().toString();
        HashMap<String, Double> by = feeTable.getValue().get(winning);
        if (by != null && by.containsKey(members) && members != null) {
            // Double.toString gives the table fee as, for example, "60.0" for winning "100" and
            // size "2".
            entryFee = by.get(members).toString();
            finalText.setText(getString(R.string.Rs) + entryFee);
        } else {
            // Entry fee = winning amount / league size * 1.15, fractions under 0.1 dropped,
            // up to 0.5 rounded to the half, above rounded up
            if (winning == null || winning.equalsIgnoreCase(""))
                winning = "0";

            // An empty size becomes 0, which makes the division below give Infinity or NaN.
            if (members == null || members.equalsIgnoreCase(""))
                members = "0";
            double totalWinning = Double.parseDouble(winning);
            double size = Double.parseDouble(members);
            // For winning 250 and size 4: 250 / 4 * 1.15 = 71.875, the fraction is 0.875, so the
            // fee rounds up to 72.0. For winning 110 and size 5 the result is about 25.3, the
            // fraction is 0.3, so the fee becomes 25.5.
            double requiredFee = totalWinning / size * 1.15;
            double requiredFeeDecimal = requiredFee - Math.floor(requiredFee);
            double finalRequiredFee = 0;
            if (requiredFeeDecimal < 0.1)
                finalRequiredFee = Math.floor(requiredFee);
            else if (requiredFeeDecimal >= 0.1 && requiredFeeDecimal <= 0.5)
                finalRequiredFee = Math.floor(requiredFee) + 0.5;
            else
                finalRequiredFee = Math.ceil(requiredFee);

            // Dividing by a zero size gives Infinity for a positive winning amount and NaN for a
            // zero one; both end as a fee of 0.
            if (String.valueOf(finalRequiredFee).equalsIgnoreCase("Infinity"))
                finalRequiredFee = 0;
            if (String.valueOf(finalRequiredFee).equalsIgnoreCase("Nan"))
                finalRequiredFee = 0;

            entryFee = String.valueOf(finalRequiredFee);
            finalText.setText(getString(R.string.Rs) + entryFee);
        }
    }


    /**
     * Linked to the cancel view through the view binding; returns to the "private" back-stack tag.
     */
    @OnClick(R.id.cancel)
    public void OnCancel() {

        navigator.popBackStackTo("private");
    }

    /**
     * Reports every menu item as handled without acting on it.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return true;
    }
}
