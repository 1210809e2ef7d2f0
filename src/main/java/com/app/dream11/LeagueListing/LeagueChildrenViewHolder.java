/*
 * Fills one league row from a LeagueInfo and handles taps on it. bindLeague sets the join label,
 * the free or paid sections, fee, fill progress, spots text, confirmed and multi-entry badges and
 * a cashback strip. It also tags the row, card and join button with the LeagueInfo so click
 * handlers read it back from the tapped view. A card tap stores the league, team-created flag and
 * position in the OnBoardingSession singleton, hands the navigators to LeagueNavigation and calls
 * openHome. A join tap acts on the button's current label: details, share screen, or a join
 * through JoinLeagueController. Taps rely on hostActivity, position and teamCount, which only
 * bindLeague sets.
 */
package com.app.dream11.LeagueListing;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.dream11.Dream11.AppComponent;
import com.app.dream11.Dream11.Analytics;
import com.app.dream11.Dream11.AppLogger;
import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.Dream11.SessionManager;
import com.app.dream11.Model.GameConfig;
import com.app.dream11.Model.LeagueInfo;
import com.app.dream11.Model.NewEvents;
import com.app.dream11.OnBoarding.OnBoardingSession;
import com.app.dream11.R;
import com.app.dream11.UI.CustomTextView;
import com.app.dream11.UI.GradientProgressBar;
import com.app.dream11.UI.LoadingDialog;
import com.app.dream11.Utils.CommonUtils;
import com.app.dream11.Utils.DateUtils;
import com.app.dream11.core.ui.FragmentNavigator;
import com.appsee.Appsee;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import android.improvised.adapter.ItemAdapter;

/**
 * View holder for a single league row.
 */

public class LeagueChildrenViewHolder extends ItemAdapter.ItemViewHolder {
    @BindView(R.id.mainRel)
    RelativeLayout mainRel;
    @BindView(R.id.progress_league_info_league_fill)
    GradientProgressBar progressFill;
    @BindView(R.id.text_league_info_winnings)
    TextView textWinnings;
    @BindView(R.id.text_league_info_spots_left)
    TextView textSpotsLeft;
    @BindView(R.id.text_league_info_split)
    TextView textSplit;
    @BindView(R.id.text_league_info_fee)
    TextView textFee;
    @BindView(R.id.section_league_info_practice_league)
    ViewGroup sectionPracticeLeague;
    @BindView(R.id.section_league_info_winnings)
    ViewGroup sectionWinnings;
    @BindView(R.id.section_league_info_split)
    ViewGroup sectionSplit;
    @BindView(R.id.text_league_info_num_teams)
    TextView textNumTeams;
    @BindView(R.id.cbTxt)
    CustomTextView cbTxt;
    @BindView(R.id.cbIcon)
    ImageView cbIcon;
    @BindView(R.id.cbRel)
    RelativeLayout cbRel;

    /**
     * hostActivity is set only in bindLeague, so this tap needs a bound row.
     */
    @OnClick(R.id.tnc)
    void openTandC(View view) {
        CommonUtils.openCashbackFaq(hostActivity);
    }
    @BindView(R.id.action_row_league_info_join)
    CustomTextView join;

    @BindView(R.id.action_row_league_info_show_info_confirmed)
    View actionShowInfoConfirmed;
    @BindView(R.id.action_row_league_info_show_info_multi_entry)
    View actionShowInfoMultiEntry;

    /**
     * These fields belong to this row. The constructor and bind set them, so the navigator,
     * callback, handler and activity given to this row apply to it.
     */
    Activity hostActivity;
    private LeagueInfo leagueInfo;
    /**
     * Set in bindLeague: true for any nonzero teamCount, false for zero.
     */
    boolean teamCreated;
    FragmentNavigator fragmentSwitcher;
    JoinLeagueController leagueActionHandler;
    View parentView;
    private LoadingDialog joinDialog;
    private LeagueJoinNavigator joinCallback;
    /**
     * "joinedLeagues", in any case, turns on the cashback strip; the value is also sent as
     * leagueJoinSource in join analytics.
     */
    String joinSource;
    /**
     * One-based: bindLeague stores the given position plus one, so the first row reports 1.
     */
    int position;
    int teamCount;
    AppComponent appCallback;
    GameConfig gameConfig;

    public LeagueChildrenViewHolder(Activity hostActivity,
                                    Context context, int viewType, ViewGroup container,
                                    FragmentNavigator fragmentSwitcher, LeagueJoinNavigator joinCallback, View parentView,
                                    AppComponent appCallback) {
        super(context, viewType, container);
        // Views are bound to itemView first, so every @BindView field exists before bindLeague
        // runs.
        ButterKnife.bind(this, this.itemView);
        this.fragmentSwitcher = fragmentSwitcher;
        this.joinCallback = joinCallback;
        this.parentView = parentView;
        this.appCallback = appCallback;
        // This uses the hostActivity argument; the hostActivity field is set only in bindLeague.
        this.leagueActionHandler = new JoinLeagueController(hostActivity,
                this.parentView, fragmentSwitcher,appCallback);
        // The selected config is read once here, and its max-teams limit decides the "Join +" or
        // "Invite" label in each later bind.
        gameConfig=DreamApplication.getServiceLocator().repository.getSelectedConfig();
    }

    public final void bindLeague(LeagueInfo leagueInfo, Activity hostActivity,
                                 String joinSource, int teamCount,int position,String roundStatus) {
        this.hostActivity = hostActivity;
        this.position = position + 1;
        this.teamCount = teamCount;

        this.joinSource = joinSource;

        // The same LeagueInfo is tagged on item, card and join button; the card listener and
        // onOptedToJoinLeague read it from the tapped view.
        itemView.setTag(leagueInfo);
        join.setTag(leagueInfo);
        mainRel.setTag(leagueInfo);
        if (this.teamCount == 0) {
            this.teamCreated = false;
        } else {
            this.teamCreated = true;
        }
        // Example: joined, multipleEntry 1, 30 of 50 filled, joinedCnt 2 with a limit of 6 gives
        // "Join +", and joinedCnt 6 gives "Invite". A joined league with room but no multi-entry
        // gives "Invite", a full one "Joined", and a league not joined gives "Join".
        // onOptedToJoinLeague compares these exact strings, so changing one changes what a tap
        // does.
        if (leagueInfo.isUserJoined()) {
            if (leagueInfo.getMultipleEntry() == 1 && (leagueInfo.getCurrentSize() < leagueInfo.getLeagueSize())) {
                if(leagueInfo.getJoinedCnt()>=gameConfig.getMaxTeamsAllowed()){
                    join.setText("Invite");
                }else{
                    join.setText("Join +");
                }

            } else if(leagueInfo.getCurrentSize() < leagueInfo.getLeagueSize()){
                join.setText("Invite");
            }else{
                join.setText("Joined");
            }
        } else {
            join.setText("Join");
        }
        this.leagueInfo = leagueInfo;
        // A category that is neither FREE nor PAID leaves all three sections as they were.
        if (leagueInfo.getLeagueCategory().equalsIgnoreCase(LeagueInfo.LeagueCategory.FREE.toString())) {

            sectionWinnings.setVisibility(View.GONE);
            sectionSplit.setVisibility(View.GONE);
            sectionPracticeLeague.setVisibility(View.VISIBLE);

        } else if (leagueInfo.getLeagueCategory().equalsIgnoreCase(LeagueInfo.LeagueCategory.PAID.toString())) {
            sectionWinnings.setVisibility(View.VISIBLE);
            sectionSplit.setVisibility(View.VISIBLE);
            sectionPracticeLeague.setVisibility(View.GONE);

            double prizeamt = this.leagueInfo.getPrizeAmount();
            textWinnings.setText(
                    DreamApplication.getInstance().getString(R.string.rs_symbol)
                            + CommonUtils.formatAmount(prizeamt));

            int winnerCount = this.leagueInfo.getNoOfWinners();
            // Exactly one winner uses the singular string; any other count, 0 included, uses the
            // plural, e.g. 3 gives "3 " plus the winners text.
            if (winnerCount== 1) {
                textSplit.setText(String.valueOf(winnerCount) + " " + DreamApplication.getInstance().getString(R.string.winner));
            } else {
                textSplit.setText(String.valueOf(winnerCount) + " " + DreamApplication.getInstance().getString(R.string.winners));
            }
        }
        double entryFee = leagueInfo.getEntryFee();
        textFee.setText(DreamApplication.getInstance().getString(R.string.rs_symbol) + CommonUtils.formatAmount(entryFee));
        int leagueSize = leagueInfo.getLeagueSize();
        int currentSize = leagueInfo.getCurrentSize();
        // Max is the league size and progress the filled count, e.g. 37 of 100 shows 37% fill.
        progressFill.setMax(leagueSize);
        progressFill.setProgress(currentSize);
        setTemplateText(textNumTeams, R.string.template_row_league_info_spots_total,"num_spots_total",String.valueOf(leagueSize));
        // Example: size 10 with 10 filled shows "League full", 9 filled uses the one-spot template
        // with 1, and 7 filled uses the plural template with 3.
        if (leagueSize - currentSize <= 1) {
            if ((leagueSize - currentSize) == 0) {
                textSpotsLeft.setText("League full");
            } else {
                setTemplateText(textSpotsLeft,R.string.template_row_league_info_spot_left,"num_spots_left",String.valueOf(leagueSize - currentSize));
            }
        } else {
            setTemplateText(textSpotsLeft,R.string.template_row_league_info_spots_left,"num_spots_left",String.valueOf(leagueSize - currentSize));
        }

        // Each flag counts as set when greater than zero.
        boolean isConfirmed = leagueInfo.getIsGuaranteed() > 0;
        boolean isMultiEntry = leagueInfo.getMultipleEntry() > 0;
        Context ctx = actionShowInfoConfirmed.getContext();

        // Neither flag makes both badges INVISIBLE, which keeps their space. A single flag shows
        // that badge with its "_full" drawable and sets the other GONE. Both flags show both
        // badges with the shorter drawables.
        if ((!isConfirmed) && (!isMultiEntry)) {
            actionShowInfoConfirmed.setVisibility(View.INVISIBLE);
            actionShowInfoMultiEntry.setVisibility(View.INVISIBLE);
        } else if (isConfirmed && (!isMultiEntry)) {
            actionShowInfoConfirmed.setVisibility(View.VISIBLE);
            actionShowInfoMultiEntry.setVisibility(View.GONE);
            actionShowInfoConfirmed.setBackgroundDrawable(
                    ctx.getResources().getDrawable(
                            R.drawable.help_row_league_info_no_cancel_full));
        } else if (isMultiEntry && (!isConfirmed)) {
            actionShowInfoMultiEntry.setVisibility(View.VISIBLE);
            actionShowInfoConfirmed.setVisibility(View.GONE);
            actionShowInfoMultiEntry.setBackgroundDrawable(
                    ctx.getResources().getDrawable(
                            R.drawable.help_row_league_info_multiple_teams_full));
        } else if (isMultiEntry && isConfirmed) {
            actionShowInfoConfirmed.setVisibility(View.VISIBLE);
            actionShowInfoMultiEntry.setVisibility(View.VISIBLE);
            actionShowInfoConfirmed.setBackgroundDrawable(
                    ctx.getResources().getDrawable(
                            R.drawable.help_row_league_info_no_cancel));
            actionShowInfoMultiEntry.setBackgroundDrawable(
                    ctx.getResources().getDrawable(
                            R.drawable.help_row_league_info_multiple_teams));
        }

        // A new listener is set on each bind. It reads the league for the session from the view
        // tag, but takes analytics values from the leagueInfo field, teamCreated and position as
        // they stand at tap time.
        mainRel.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                LeagueInfo eleagInfo = (LeagueInfo) v.getTag();
                OnBoardingSession.getInstance().leagueInfo = eleagInfo;
                AppLogger.LogScreen debug = AppLogger.LogScreen.leagueDetails;
                AppLogger.getInstance();
                AppLogger.log(debug.name(), new StringBuilder(
                        "League Card Clicked ").append(
                        eleagInfo == null ? "null" : "not null").toString());
                OnBoardingSession.getInstance().teamCreated = teamCreated;
                OnBoardingSession.getInstance().leaguePosition = position;

                NewEvents props = new NewEvents("League Card Clicked")
                        .addProperty("sportName",
                                CommonUtils.getCurrentSportName())
                        .addProperty("tourId", leagueInfo.getTourId())
                        .addProperty("roundId", leagueInfo.getRoundId())
                        .addProperty("leagueId", leagueInfo.getLeagueId())
                        .addProperty("prizeAmount", leagueInfo.getPrizeAmount())
                        .addProperty("leagueEF", leagueInfo.getEntryFee())
                        .addProperty("leagueSize", leagueInfo.getLeagueSize())
                        .addProperty("leagueCategory",
                                leagueInfo.getLeagueCategory())
                        .addProperty("leagueType", leagueInfo.getLeagueType())
                        .addProperty("teamCreated", teamCreated)
                        .addProperty("isMultiEntry",
                                CommonUtils.isRegisteredNoTeam(leagueInfo
                                        .getMultipleEntry()))
                        .addProperty("isConfirmed",
                                CommonUtils.isRegisteredNoTeam(leagueInfo
                                        .getIsGuaranteed()));

                Analytics.trackEvent(hostActivity,
                        props.addProperty("onboardingFlag",
                                SessionManager.isRafOnboarding())
                                .addProperty("leaguePosition",
                                        position));

                // LeagueNavigation is filled before openHome runs.
                LeagueNavigation.getInstance().navigator=fragmentSwitcher;
                LeagueNavigation.getInstance().joinNavigator=joinCallback;
                joinCallback.openHome();
            }
        });
    	/*Code for setting cashback amount*/
        if ("joinedLeagues".equalsIgnoreCase(joinSource) && leagueInfo.getMoneyBackAmt() > 0) {
            cbRel.setVisibility(View.VISIBLE);
            CharSequence cashBackText;
            String rsSymbol = hostActivity.getString(R.string.rs_symbol);
            Drawable cashBackIcon;
            if (!roundStatus.equalsIgnoreCase(hostActivity.getString(R.string.matchCompleted))) {
                cashBackText = rsSymbol + hostActivity.getString(R.string.cb_before_complete, leagueInfo.getMoneyBackAmt());
                cashBackIcon = hostActivity.getResources().getDrawable(R.drawable.cash_back_icon);
            } else {
                cashBackText = rsSymbol + hostActivity.getString(R.string.cb_after_complete, leagueInfo.getMoneyBackAmt());
                cashBackIcon = hostActivity.getResources().getDrawable(R.drawable.cash_back_credited_icon);
            }
            cbTxt.setText(cashBackText);
            cbIcon.setImageDrawable(cashBackIcon);
        } else {
            cbRel.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces every literal "{substitute}" in the resource text with the value, e.g. a template
     * holding "{num_spots_left}" with "3" gets "3" in its place.
     */
    private static void setTemplateText(TextView view,int resourceString, String substitute, String substituteWith){
        String placeholderText = view.getContext().getText(resourceString).toString();
        placeholderText = placeholderText.replace("{"+substitute+"}",substituteWith);
        view.setText(placeholderText);
    }
    @OnClick({R.id.action_row_league_info_show_info_confirmed, R.id.action_row_league_info_show_info_multi_entry})
    void onExplanationSought(View view) {
        // Both badges open the same dialog; the view's context is cast to Activity, so the row
        // must be inflated with an activity context.
        Activity currentActivity = (Activity) view.getContext();
        InfoDialogFragment infoDialog = new InfoDialogFragment(currentActivity);
        infoDialog.show();
    }

    @OnClick(R.id.action_row_league_info_join)
    void onOptedToJoinLeague(View view) {
        // Before branching, the league is tagged with the row position and the seconds since round
        // lock for analytics.
        long analTimeSinceRoundLock = getSecondsSinceRoundLock();
        LeagueInfo eleagInfo = (LeagueInfo) view.getTag();
        eleagInfo.setAnalleaguePosition(position);
        eleagInfo.setAnaltimeSinceRoundLock(analTimeSinceRoundLock);

        // Only the "Join +" label counts as a rejoin.
        boolean rejoin=join.getText().toString().equalsIgnoreCase("Join +");
        boolean isTeamCreated=false;
        // Unlike the teamCreated field, this also counts as true during RAF onboarding, even with
        // zero teams.
        if(teamCount != 0 || SessionManager.isRafOnboarding()) isTeamCreated = true;

        NewEvents props = new NewEvents("League Join Clicked")
                .addProperty("sportName", CommonUtils.getCurrentSportName())
                .addProperty("tourId", eleagInfo.getTourId())
                .addProperty("roundId", eleagInfo.getRoundId())
                .addProperty("leagueId", eleagInfo.getLeagueId())
                .addProperty("prizeAmount", eleagInfo.getPrizeAmount())
                .addProperty("leagueEF", eleagInfo.getEntryFee())
                .addProperty("leagueSize", eleagInfo.getLeagueSize())
                .addProperty("leagueCategory", eleagInfo.getLeagueCategory())
                .addProperty("leagueType", eleagInfo.getLeagueType())
                .addProperty("teamCreated", isTeamCreated)
                .addProperty("isMultiEntry", CommonUtils.isRegisteredNoTeam(eleagInfo.getMultipleEntry()))
                .addProperty("isConfirmed", CommonUtils.isRegisteredNoTeam(eleagInfo.getIsGuaranteed()))
                .addProperty("onboardingFlag", SessionManager.isRafOnboarding())
                .addProperty("leaguePosition", position)
                .addProperty("leagueJoinSource", joinSource)
                .addProperty("isRejoin", rejoin);
        Analytics.trackEvent(hostActivity, props);

        // view is the join button itself, so its text is the label set in bindLeague. "Joined"
        // opens details under tag "7", the same tag LeagueActivity uses for LEAGUE_INFO. "Invite"
        // opens ShareScreen with the invite code. "Join" or "Join +" start a join.
        if (((CustomTextView) view).getText().toString().equalsIgnoreCase("Joined")) {
            OnBoardingSession.getInstance().leagueInfo = eleagInfo;
            AppLogger.LogScreen debug = AppLogger.LogScreen.leagueDetails;
            AppLogger.getInstance();
            AppLogger.log(debug.name(), new StringBuilder(
                    "action_row_league_info_join ").append(
                    eleagInfo == null ? "null" : "not null").toString());
            OnBoardingSession.getInstance().teamCreated = teamCreated;
            OnBoardingSession.getInstance().leaguePosition = position;

            fragmentSwitcher.showFragment(
                    new LeagueDetailsFragment(), "7");

        } else if (((CustomTextView) view).getText().toString().equalsIgnoreCase("Invite")) {
            OnBoardingSession.getInstance().leagueInfo = eleagInfo;
            AppLogger.LogScreen debug = AppLogger.LogScreen.leagueDetails;
            AppLogger.getInstance();
            AppLogger.log(debug.name(), new StringBuilder(
                    "action_row_league_info_join_Invite ").append(
                    eleagInfo == null ? "null" : "not null").toString());
            fragmentSwitcher.showFragment(
                    ShareScreen.newInstance(eleagInfo.getInviteCode(), joinSource, eleagInfo.getPrizeAmount()), "invite");
        } else {
            // creating Join Dialog object
            Appsee.addEvent("League Join Tapped");
            // Each attempt gets a new loading dialog, kept in the joinDialog field.
            joinDialog = new LoadingDialog(hostActivity);
            // The controller gets the league, the new dialog and the join callback stored for this
            // row.
            leagueActionHandler.joinLeague(eleagInfo, joinDialog, joinCallback);
        }
    }

    /**
     * Reformats the session round start time into the pattern below, parses it, and subtracts it
     * from now. Example: start 10:00:00.000Z and now 10:02:30Z give 150000 ms, which is 150 s, and
     * a round not yet started gives a negative count. Any exception, including a missing
     * matchCentreBean, is printed and 0 is returned.
     */
    private static long getSecondsSinceRoundLock() {
        long analTimeSinceRoundLock = 0;
        String inputPattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        // The 'Z' is a quoted literal that carries no offset, so the formatter is set to GMT;
        // otherwise parse would read the time in the device zone.
        CommonUtils.setGmtTimeZone(inputFormat);
        try {
            String time = DateUtils.formatTimestamp(inputPattern, OnBoardingSession.getInstance().matchCentreBean.getRoundStartTime());
            Date date = inputFormat.parse(time);
            Date now = new Date();
            long diff = now.getTime() - date.getTime();
            analTimeSinceRoundLock = TimeUnit.MILLISECONDS.toSeconds(diff);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return analTimeSinceRoundLock;
    }
}
