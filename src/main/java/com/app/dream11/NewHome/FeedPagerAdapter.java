/*
 * Turns a list of feed cards into ViewPager pages. Data cards show a match summary with one or
 * more league rows, and banner cards show referral, review or cashback promos. instantiateItem
 * first picks and inflates a layout from the card type and the status from getCardStatus, fills
 * the data-card views, then attaches a click listener that opens the league listing or a promo
 * screen. A single Timer shared by all pages runs a one-second countdown task for each data page,
 * stored in pageTasks under the page view, and destroyItem removes and cancels that task.
 * getItemPosition returns POSITION_NONE, so notifyDataSetChanged rebuilds every page and
 * reschedules its countdown.
 */
package com.app.dream11.NewHome;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.dream11.Dream11.Analytics;
import com.app.dream11.Dream11.AppConstants;
import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.Dream11.OpenRefileActivity;
import com.app.dream11.Dream11.UserRating;
import com.app.dream11.LeagueListing.LeagueActivity;
import com.app.dream11.Model.FeedCard;
import com.app.dream11.Model.FeedLeague;
import com.app.dream11.Model.FeedMatch;
import com.app.dream11.Model.MatchCentreBean;
import com.app.dream11.Model.NewEvents;
import com.app.dream11.OnBoarding.OnBoardingSession;
import com.app.dream11.Promotions.PromotionManager;
import com.app.dream11.R;
import com.app.dream11.Referral.Advocate.ReferralAdvocateActivity;
import com.app.dream11.Referral.ReferralRepository;
import com.app.dream11.UI.CustomTextView;
import com.app.dream11.UI.VerticalTextView;
import com.app.dream11.Utils.CommonUtils;
import com.app.dream11.Utils.DateUtils;
import com.app.dream11.core.device.DeviceInfo2;
import com.app.dream11.home.feeds.FeedAdapter;
import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public final class FeedPagerAdapter extends PagerAdapter {
    /**
     * Backing list for the pages, read by index in instantiateItem and sized in getCount; the
     * adapter keeps the caller's list reference rather than its own copy.
     */
    List<FeedCard> cards;
    /**
     * Reassigned from the activity on every instantiateItem call before any inflation happens.
     */
    private LayoutInflater inflater;
    Activity activity;
    SimpleDateFormat dateFormat;
    /**
     * One background thread shared by every countdown task; created in the constructor and
     * scheduled once per instantiated data page.
     */
    Timer refreshTimer;
    /**
     * The countdown task of each data page shown, keyed by the page's view.
     */
    Map<Object, TimerTask> pageTasks = new HashMap<>();
    /**
     * Status codes returned by getCardStatus; 0 means none of its rules matched and falls to the
     * default branches below.
     */
    int upcomingStatus = 1;
    int completedStatus = 2;
    int startingSoonStatus = 3;
    int reviewStatus = 4;
    int inProgressStatus = 5;
    int abandonedStatus = 6;
    /**
     * Banner ids matched against card.getId(): 0 is referral, 2 is review and 11 is cashback. The
     * cashback layout also needs module "moneyback", but the click handler checks only the id.
     */
    int reviewCardId = 2;
    int referralCardId = 0;
    int cashbackCardId = 11;
    /**
     * Caps the league rows drawn by addLeagueRows and decides whether the title shows a count:
     * with 5 leagues the title reads "My Leagues(5)" and only 2 rows are drawn.
     */
    int maxVisibleLeagues=2;

    /**
     * Passed as the "balance" extra to OpenRefileActivity when the cashback banner is tapped.
     */
    double balance = 0.0;

    /**
     * Builds the page in two passes: the first chooses and inflates a layout (filling banner pages
     * directly), the second fills data-card views. The view is then tagged with its card, given a
     * click listener, added to the container and returned as the page key.
     */
    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // Position must be below cards.size(); getCount returns that size, so the pager only asks
        // for valid positions.
        final FeedCard card = cards.get(position);
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = null;
        TextView tv;
        // Type checks ignore case. Only abandoned data cards get their own layout; every other
        // data status, including 0, uses feed_completed.
        if ("data".equalsIgnoreCase(card.getType())) {
            if (getCardStatus(card) == abandonedStatus) {
                layout = inflater.inflate(R.layout.feed_abandoned, container, false);
            } else {
                layout = inflater.inflate(R.layout.feed_completed, container, false);
            }
        } else if ("banner".equalsIgnoreCase(card.getType())) {
            if (card.getId() == referralCardId) {
                layout = inflater.inflate(R.layout.feed_ref, container, false);
                CustomTextView customTextView = (CustomTextView) layout.findViewById(R.id.textView8);
                // The free version shows fixed title and description strings; otherwise the
                // description embeds the verification bonus from ReferralRepository after the
                // rupee symbol.
                if (CommonUtils.isFreeVersion()) {
                    tv = (TextView) layout.findViewById(R.id.textView6);
                    customTextView.setText(R.string.feed_ref_free_desc);
                    tv.setText(R.string.feed_ref_free_title);


                } else {
                    ReferralRepository referralRepository = new ReferralRepository();
                    String amount = DreamApplication.getInstance().getString(R.string.rs_symbol) + referralRepository.getTotalVerificationBonus();
                    customTextView.setText("For every friend that plays, you both get " + amount + " FREE!");
                    // Passes the text view with a single space as the split string, so
                    // highlighting works on space-separated parts of the sentence built above.
                    CommonUtils.highlightSplitText(activity, customTextView, " ");
                }
            } else {
                if (card.getId() == reviewCardId) {
                    layout = inflater.inflate(R.layout.feed_review, container, false);
                } else if ("moneyback".equalsIgnoreCase(card.getModule()) && card.getId() == cashbackCardId) {
                    layout = inflater.inflate(R.layout.feed_cashback, container, false);

                    ImageView cbImg = (ImageView) layout.findViewById(R.id.cbImg);
                    VerticalTextView tnC = (VerticalTextView) layout.findViewById(R.id.cb_tnc);
                    // Glide loads the image asynchronously, so cbImg may be blank until the
                    // request completes.
                    Glide.with(activity)
                            .load(card.getImgUrl())
                            .into(cbImg);
                    // This tap opens the FAQ on its own listener, separate from the whole-page
                    // click that opens the refill screen.
                    tnC.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            CommonUtils.openCashbackFaq(activity);
                        }
                    });
                }
            }
        }

        // A banner of another kind has no layout of its own and shows as an empty page.
        if (layout == null) {
            layout = new View(activity);
        }

        // Banner pages were already filled in the first pass, so only data cards need work here.
        if (card.getType().equalsIgnoreCase("data")) {
            if (getCardStatus(card) == abandonedStatus) {
                final CustomTextView t1, t2;
                final ImageView team1Image, team2Image;
                t1 = (CustomTextView) layout.findViewById(R.id.team1);
                t2 = (CustomTextView) layout.findViewById(R.id.team2);
                team1Image = (ImageView) layout.findViewById(R.id.team1Image);
                team2Image = (ImageView) layout.findViewById(R.id.team2Image);
                // Expects at least one match with at least two squads; squad 0 and squad 1 fill
                // the left and right team slots.
                t1.setText(card.getMatches().get(0).getSquads().get(0).getSquadShortName());
                t2.setText(card.getMatches().get(0).getSquads().get(1).getSquadShortName());

                Glide.with(activity)
                        .load(card.getMatches().get(0).getSquads().get(0).getSquadFlagUrl())
                        .into(team1Image);
                Glide.with(activity)
                        .load(card.getMatches().get(0).getSquads().get(1).getSquadFlagUrl())
                        .into(team2Image);

            } else {
                final CustomTextView t1, t2, status;
                CustomTextView vs;
                t1 = (CustomTextView) layout.findViewById(R.id.t1);
                t2 = (CustomTextView) layout.findViewById(R.id.t2);
                status = (CustomTextView) layout.findViewById(R.id.status);
                CustomTextView viewTitle = (CustomTextView) layout.findViewById(R.id.viewTitle);
                vs = (CustomTextView) layout.findViewById(R.id.vs);
                ImageView clock = (ImageView) layout.findViewById(R.id.clock);
                final LinearLayout feedTitle = (LinearLayout) layout.findViewById(R.id.feedTitle);
                final ArrayList<FeedMatch> matches;
                matches = card.getMatches();
                // The count appears only when leagues exceed the visible cap, telling the user
                // that more exist than are drawn.
                if(card.getTotalLeagueCount()>maxVisibleLeagues){
                    viewTitle.setText("My Leagues(" + card.getTotalLeagueCount() + ")");
                }
                else {
                    viewTitle.setText("My Leagues");
                }
                // A completed card with no rank-1 league gets the green header; a completed card
                // with a winner falls through to yellow below.
                if (getCardStatus(card) == completedStatus && !hasWinner(card.getLeagues())) {
                    feedTitle.setBackgroundResource(R.drawable.feed_dgreen);
                } else {
                    // Yellow is the default, so status 0 and any unlisted value also get it.
                    int drawable = R.drawable.feed_dyellow;
                    if (getCardStatus(card) == upcomingStatus) {
                        drawable = R.drawable.feed_dblue;
                    } else if (getCardStatus(card) == completedStatus) {
                        drawable = R.drawable.feed_dyellow;
                    } else if (getCardStatus(card) == startingSoonStatus) {
                        drawable = R.drawable.feed_dskyblue;
                    } else if (getCardStatus(card) == reviewStatus) {
                        drawable = R.drawable.feed_dblue;
                    } else if (getCardStatus(card) == inProgressStatus) {
                        drawable = R.drawable.feed_dyellow;
                    } else if (getCardStatus(card) == abandonedStatus) {
                        drawable = R.drawable.feed_dskyblue;
                    }
                    feedTitle.setBackgroundResource(drawable);
                }

                // With several matches the left slot shows a count, e.g. 3 matches gives "3
                // Matches", and "vs" is cleared; t2 is not set, so it keeps its layout text.
                if (matches.size() > 1) {
                    vs.setText("");
                    t1.setText(matches.size() + " Matches");

                    // Tapping the header opens a dialog that lists every match through
                    // FeedAdapter; matches is final so the listener can capture it.
                    feedTitle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {

                            final Dialog dialog = new Dialog(activity);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.multiple_team);
                            dialog.setCanceledOnTouchOutside(true);
                            RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.recycler_views);
                            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                            FeedAdapter adapter = new FeedAdapter(activity, matches);
                            recyclerView.setAdapter(adapter);
                            dialog.show();
                        }
                    });
                } else {
                    // Single match: expects two squads and shows their short names around "vs".
                    t1.setText(matches.get(0).getSquads().get(0).getSquadShortName());
                    t2.setText(matches.get(0).getSquads().get(1).getSquadShortName());
                    vs.setText("vs");
                }
                String str = "";
                // Upcoming cards first show the raw start time and a clock; the countdown task
                // overwrites this text on its first tick.
                if (getCardStatus(card) == upcomingStatus) {
                    status.setAllCaps(false);
                    str = card.getRoundStartTime();
                    clock.setVisibility(View.VISIBLE);
                } else if (getCardStatus(card) == completedStatus && hasWinner(card.getLeagues())) {
                    str = "WINNER";
                    status.setAllCaps(true);
                    clock.setVisibility(View.GONE);
                } else {
                    status.setAllCaps(true);
                    if (getCardStatus(card) == completedStatus) {
                        str = "Completed";
                    } else if (getCardStatus(card) == startingSoonStatus) {
                        str = "starting soon";
                    } else if (getCardStatus(card) == reviewStatus) {
                        str = "waiting for review";
                    } else if (getCardStatus(card) == inProgressStatus) {
                        str = "in progress";
                    } else if (getCardStatus(card) == abandonedStatus) {
                        str = "abandoned";
                    }
                    clock.setVisibility(View.GONE);
                }
                status.setText(str);
                // Packs "zone,status,type" into the tag for the countdown to read back, e.g.
                // "<zone>,1,data" for an upcoming card. The status part is the mapped value, not
                // the raw display status.
                status.setTag(card.getRoundStartTimeZone()+","+ getCardStatus(card) + ","
                        + card.getType());
                // The timer thread cannot touch views, so each tick posts to the UI thread. It
                // starts at once and repeats every second. Each instantiated data page schedules
                // its own task on the shared timer; destroyItem cancels it.
                TimerTask countdown = new TimerTask() {
                    @Override
                    public void run() {
                        activity.runOnUiThread(new Runnable() {
                            public void run() {
                                String tagLinks = "";
                                // The fallback builds the same three-part string from card fields,
                                // but with the raw display status instead of the mapped one.
                                if (status.getTag() == null) {
                                    tagLinks = card.getRoundStartTimeZone()+","+ card.getDisplayStatus() + ","
                                            + card.getType();
                                } else {
                                    tagLinks = status.getTag().toString();
                                }
                                String[] tags = tagLinks.split(",");
                                // The first tag part is parsed as an ISO-8601 UTC timestamp with
                                // milliseconds; an empty result is shown below as "00:00:00".
                                String s = DateUtils.formatCountdown("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", tags[0]);
                                // Only upcoming data pages change their text; tasks for other
                                // pages still run every second but leave the status untouched.
                                if (tags[1]
                                        .equalsIgnoreCase("1")
                                        && tags[2].equalsIgnoreCase("data")) {
                                    if (!"".equalsIgnoreCase(s)) {
                                        status.setText(s);

                                    } else {
                                        status.setText("00:00:00");

                                    }
                                }
                            }
                        });
                    }
                };
                // Delay 0 and period 1000 ms: the first tick runs at once, so the start time set
                // above is replaced almost immediately.
                refreshTimer.schedule(countdown, 0, 1000);
                // Keyed by layout, the same object instantiateItem returns and the pager later
                // hands to destroyItem, which uses it to find and cancel this task.
                pageTasks.put(layout, countdown);
                // More than one league draws compact rows; otherwise a detailed single-league
                // block is built. The else branch reads league 0, so at least one league is
                // expected.
                if (card.getLeagues().size() > 1) {

                    addLeagueRows(card, layout);

                } else {

                    LinearLayout txt = (LinearLayout) layout.findViewById(R.id.data);
                    Context ctx = activity.getApplicationContext();

                    // A weight sum of 1 with one child of weight 1 makes the single block fill the
                    // row's width.
                    txt.setWeightSum(Float.parseFloat("1"));
                    LayoutInflater li = LayoutInflater.from(ctx);
                    // Inflated without a parent, so the layout params are set explicitly below
                    // before the block is added.
                    final View view = li.inflate(R.layout.feed_sub_one_league, null);

                    final RelativeLayout cbRel = (RelativeLayout) view.findViewById(R.id.cbRel);
                    final ImageView cbIcon = (ImageView) view.findViewById(R.id.cbIcon);
                    final CustomTextView txtCbValue = (CustomTextView) view.findViewById(R.id.cbTxtValue);

                    LinearLayout sub = (LinearLayout) view.findViewById(R.id.mainSub);
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                            0, LinearLayout.LayoutParams.MATCH_PARENT);
                    param.weight = 1;


                    // The cashback strip shows only for a positive amount; the format string and
                    // icon switch once the card is completed, both embedding the same amount.
                    if (card.getMoneyBackAmt() > 0) {

                        cbRel.setVisibility(View.VISIBLE);

                        String str_cb_txt = activity.getString(R.string.rs_symbol);
                        Drawable drawableIcon;
                        if (getCardStatus(card) != completedStatus) {
                            str_cb_txt += activity.getString(R.string.cb_before_complete, card.getMoneyBackAmt());
                            drawableIcon = activity.getResources().getDrawable(R.drawable.cash_back_icon);
                        } else {
                            str_cb_txt += activity.getString(R.string.cb_after_complete, card.getMoneyBackAmt());
                            drawableIcon = activity.getResources().getDrawable(R.drawable.cash_back_credited_icon);
                        }
                        txtCbValue.setText(str_cb_txt);
                        cbIcon.setImageDrawable(drawableIcon);
                    } else {
                        cbRel.setVisibility(View.GONE);
                    }

                    sub.setLayoutParams(param);
                    CustomTextView userPos = (CustomTextView) view.findViewById(R.id.leaguePos);
                    CustomTextView leagueType = (CustomTextView) view.findViewById(R.id.leagueType);
                    CustomTextView rank = (CustomTextView) view.findViewById(R.id.rank);
                    ImageView flag = (ImageView) view.findViewById(R.id.flag);

                    int cardStatus = getCardStatus(card);
                    Resources resources = activity.getResources();
                    txt.setBackgroundColor(resources.getColor(R.color.white));
                    // Upcoming: shows the prize, the winner count and a "- -" rank placeholder,
                    // and hides the rank arrow because no rank exists yet.
                    if (cardStatus == upcomingStatus) {

                        // A prize of exactly "0" shows the league title instead; otherwise the
                        // prize string is parsed as a double, so it must be numeric or parseDouble
                        // throws NumberFormatException.
                        if (isZeroPrize(card, 0)) {
                            leagueType.setText("Win " + card.getLeagues().get(0).getLeagueTitle());
                        } else {
                            leagueType.setText("Win " + DreamApplication.getInstance().getString(R.string.rs_symbol)
                                    + CommonUtils.formatAmount(Double.parseDouble(card.getLeagues().get(0).getPrizeAmount())));
                        }
                        userPos.setText("Top " + card.getLeagues().get(0).getNoOfWinners() + " wins");
                        rank.setText("- -");
                        flag.setVisibility(View.GONE);
                    } else if (cardStatus == inProgressStatus) {
                        if (isZeroPrize(card, 0)) {
                            leagueType.setText("Win " + card.getLeagues().get(0).getLeagueTitle());
                        } else {
                            leagueType.setText("Win " + DreamApplication.getInstance().getString(R.string.rs_symbol)
                                    + CommonUtils.formatAmount(Double.parseDouble(card.getLeagues().get(0).getPrizeAmount())));
                        }
                        userPos.setText("Top " + card.getLeagues().get(0).getNoOfWinners() + " wins");
                        rank.setText(card.getLeagues().get(0).getRank() + "");
                        flag.setVisibility(View.VISIBLE);
                        setRankIcon(card.getLeagues().get(0).getRankFlag(), flag);

                    } else if (cardStatus == completedStatus) {

                        // Rank 1 counts as a win. The flag view is reused to show a trophy for
                        // zero-prize leagues or a cash icon otherwise, and the row gets the winner
                        // background.
                        boolean isWinner = card.getLeagues().get(0).getRank() == 1;
                        if (isWinner) {
                            CustomTextView textRank = (CustomTextView) view.findViewById(R.id.textView17);
                            textRank.setText("RANK");
                            rank.setText("#" + card.getLeagues().get(0).getRank());
                            ImageView trophy = (ImageView) view.findViewById(R.id.trophys);
                            trophy.setVisibility(View.GONE);
                            flag.setVisibility(View.VISIBLE);
                            leagueType.setTextColor(resources.getColor(R.color.greyish_brown));
                            txt.setBackgroundColor(resources.getColor(R.color.feed_winner_bg));

                            if (isZeroPrize(card, 0)) {
                                ((ImageView) view.findViewById(R.id.flag)).setImageResource(R.drawable.trophy2);
                                leagueType.setText("You Won " + card.getLeagues().get(0).getLeagueTitle());
                            } else {
                                ((ImageView) view.findViewById(R.id.flag)).setImageResource(R.drawable.cash_winner_i_n_r);
                                leagueType.setText("You Won " + DreamApplication.getInstance().getString(R.string.rs_symbol)
                                        + CommonUtils.formatAmount(Double.parseDouble(card.getLeagues().get(0).getAmountWonINR())));
                            }
                            userPos.setText("Top " + card.getLeagues().get(0).getNoOfWinners() + " wins");
                            userPos.setTextColor(resources.getColor(R.color.warm_grey_two));

                        } else {
                            // Non-winners still see the prize pool and a grey "# " before their
                            // rank, e.g. "# 14".
                            if (isZeroPrize(card, 0)) {
                                leagueType.setText("Win " + card.getLeagues().get(0).getLeagueTitle());
                            } else {
                                leagueType.setText("Win " + DreamApplication.getInstance().getString(R.string.rs_symbol)
                                        + CommonUtils.formatAmount(Double.parseDouble(card.getLeagues().get(0).getPrizeAmount())));
                            }
                            leagueType.setTextColor(activity.getResources().getColor(R.color.greyish_brown));
                            userPos.setText("Top " + card.getLeagues().get(0).getNoOfWinners() + " wins");
                            userPos.setTextColor(resources.getColor(R.color.warm_grey_two));
                            rank.setText(Html.fromHtml("<font color='#9b9b9b'># </font>" + card.getLeagues().get(0).getRank()));
                            flag.setVisibility(View.GONE);
                        }

                    } else {
                        // Reached for starting soon, review and status 0; abandoned cards use
                        // their own layout and skip this block. Shows rank and arrow like in
                        // progress.
                        if (isZeroPrize(card, 0)) {
                            leagueType.setText("Win " + card.getLeagues().get(0).getLeagueTitle());
                        } else {
                            leagueType.setText("Win " + DreamApplication.getInstance().getString(R.string.rs_symbol)
                                    + CommonUtils.formatAmount(Double.parseDouble(card.getLeagues().get(0).getPrizeAmount())));
                        }
                        userPos.setText("Top " + card.getLeagues().get(0).getNoOfWinners() + " wins");
                        rank.setText(card.getLeagues().get(0).getRank() + "");
                        flag.setVisibility(View.VISIBLE);
                        setRankIcon(card.getLeagues().get(0).getRankFlag(), flag);

                    }

                    // The block is added to the data row only after its content and weight are
                    // set.
                    txt.addView(sub);

                }


            }
        }

        // The card is stored on the view so the listener reads it back from the clicked view
        // instead of capturing it.
        layout.setTag(card);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedCard card = (FeedCard) v.getTag();
                if (card.getType().equalsIgnoreCase("data")) {
                    int cardStatus = getCardStatus(card);
                    MatchCentreBean mcBean = new MatchCentreBean();
                    // Parses the card's ISO-8601 start time and stores the match details on the
                    // shared OnBoardingSession before LeagueActivity starts.
                    mcBean.setRoundStartTime(DateUtils.parseTimestamp("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", card.getRoundStartTimeZone()));
                    mcBean.setTourId(card.getTourId());
                    mcBean.setRoundId(card.getRoundId());
                    mcBean.setTourName(card.getTourShortName());
                    OnBoardingSession.getInstance().matchCentreBean = mcBean;
                    Intent intent = new Intent(activity, LeagueActivity.class);

                    // Only upcoming cards still counting down open the joined-league list
                    // (JOINED_LEAGUE); an empty countdown, completed and every other status open
                    // MY_JOINED_LEAGUES.
                    switch (cardStatus) {
                        case 1:
                            String s = DateUtils.formatCountdown("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", card.getRoundStartTimeZone());
                            if ("".equalsIgnoreCase(s)) {
                                intent.putExtra("StartKey", AppConstants.LeagueListType.MY_JOINED_LEAGUES.name());
                                activity.startActivity(intent);

                            } else {
                                intent.putExtra("StartKey", AppConstants.LeagueListType.JOINED_LEAGUE.name());
                                activity.startActivity(intent);
                            }
                            break;
                        case 2:
                            intent.putExtra("StartKey", AppConstants.LeagueListType.MY_JOINED_LEAGUES.name());
                            activity.startActivity(intent);
                            break;

                        default:
                            intent.putExtra("StartKey", AppConstants.LeagueListType.MY_JOINED_LEAGUES.name());
                            activity.startActivity(intent);

                    }
                } else if (card.getType().equalsIgnoreCase("banner")) {
                    if (card.getType().equalsIgnoreCase("banner")) {
                        if (card.getId() == referralCardId) {
                            // When the promotion is allowed, the click is tracked with device,
                            // user and source properties and the promotion is shown with the same
                            // event; otherwise the referral screen opens directly.
                            if (PromotionManager.canShowPromotion(PromotionManager.PromotionTag.feed_ref_card.name())) {
                                DeviceInfo2 deviceInfo = DreamApplication.getAppComponent();
                                NewEvents events = new NewEvents("referAFriendClicked")
                                        .addProperty("deviceid", deviceInfo.getDeviceId())
                                        .addProperty("userid", DreamApplication.getCurrentUserId())
                                        .addProperty("userAgent", deviceInfo.getUserAgent())
                                        .addProperty("source", "feedCard");
                                Analytics.trackEvent(activity, events);
                                PromotionManager.showPromotion(activity, events, PromotionManager.PromotionTag.feed_ref_card.name());
                            } else {
                                Intent i = new Intent(activity, ReferralAdvocateActivity.class);
                                i.putExtra("callFrom", "My Feed");
                                activity.startActivity(i);
                            }
                        } else if (card.getId() == reviewCardId) {
                            Intent i = new Intent(activity, UserRating.class);
                            i.putExtra("callFrom", "Review Card in My Feed");
                            activity.startActivity(i);
                        } else if (card.getId() == cashbackCardId) {
                            Intent intent = new Intent(activity, OpenRefileActivity.class);
                            intent.putExtra("balance", balance);
                            intent.putExtra("callFrom", "cashback");
                            activity.startActivity(intent);
                        }
                    }
                }
            }
        });
        // The pager contract requires the view to be added to the container before it is returned
        // as the page key.
        container.addView(layout);
        return layout;
    }

    /**
     * The Timer's thread starts here, but tasks are scheduled only as data pages are instantiated.
     */
    public FeedPagerAdapter(final Activity activity, List<FeedCard> cards, double balance) {
        this.activity = activity;
        this.cards = cards;
        refreshTimer = new Timer();
        this.balance = balance;
        dateFormat = new SimpleDateFormat(CommonUtils.DATE_FORMAT);
        // The date format is fixed to GMT right after creation, before any use.
        CommonUtils.setGmtTimeZone(dateFormat);
    }

    /**
     * Compares the raw prize string with "0" exactly, ignoring case; "0.0" or "" are not treated
     * as zero and would go to the numeric path.
     */
    private static boolean isZeroPrize(FeedCard card, int index) {
        return card.getLeagues().get(index).getPrizeAmount().equalsIgnoreCase("0");
    }

    /**
     * Rank flag 0 shows the up arrow, 1 neutral and 2 down; any other value leaves the image view
     * unchanged.
     */
    private static void setRankIcon(int rankIcon, ImageView flag) {
        final int NEUTRAL = 1;
        final int DOWN = 2;
        final int UP = 0;

        if (rankIcon == NEUTRAL) {
            flag.setImageResource(R.drawable.neutral_arrow);
        } else if (rankIcon == DOWN) {
            flag.setImageResource(R.drawable.down_small_icn_copy);
        } else if (rankIcon == UP) {
            flag.setImageResource(R.drawable.up_small_icn);
        }

    }

    /**
     * Returns true as soon as any league has rank 1; an empty list returns false.
     */
    private static boolean hasWinner(ArrayList<FeedLeague> leagues) {
        boolean isWinner = false;
        for (int i = 0; i < leagues.size(); i++) {
            if (leagues.get(i).getRank() == 1) {
                isWinner = true;
                break;
            }
        }
        return isWinner;
    }

    /**
     * Draws at most maxVisibleLeagues rows of equal width into the data row; the weight sum equals
     * the row count and each row has weight 1. With 5 leagues, 2 rows are drawn with weight sum 2.
     */
    private void addLeagueRows(final FeedCard card, final View layout) {
        LinearLayout txt = (LinearLayout) layout.findViewById(R.id.data);
        int leagueSize = 0;

        if(card.getLeagues().size()>this.maxVisibleLeagues){
            leagueSize = this.maxVisibleLeagues;
        }
        else {
            leagueSize = card.getLeagues().size();
        }

        // The int row count converted through a string gives the same value as a float, e.g. 2
        // becomes 2.0.
        txt.setWeightSum(Float.parseFloat(String.valueOf(leagueSize)));

        LayoutInflater li = LayoutInflater.from(activity.getApplicationContext());
        for (int i = 0; i < leagueSize; i++) {
            // Inflated with no parent, so the zero-width weighted params set below decide the row
            // size.
            final View view = li.inflate(R.layout.feed_sub_league, null);
            final LinearLayout sub = (LinearLayout) view.findViewById(R.id.mainSub);
            // The divider is hidden on the first row so separators appear only between rows.
            if (i == 0) {
                sub.findViewById(R.id.line).setVisibility(View.GONE);
            } else {
                sub.findViewById(R.id.line).setVisibility(View.VISIBLE);
            }
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.MATCH_PARENT);
            param.weight = 1;
            sub.setLayoutParams(param);
            CustomTextView userPos = (CustomTextView) view.findViewById(R.id.leaguePos);
            CustomTextView leagueType = (CustomTextView) view.findViewById(R.id.leagueType);
            ImageView trophy = (ImageView) view.findViewById(R.id.trophy);
            int cardStatus = getCardStatus(card);
            // Upcoming rows show the prize and a "--" rank and hide the trophy; this branch uses
            // the R.string.Rs symbol, unlike the others.
            if (cardStatus == upcomingStatus) {
                trophy.setVisibility(View.GONE);
                if (isZeroPrize(card, i)) {
                    leagueType.setText(card.getLeagues().get(i).getLeagueTitle());
                } else {
                    leagueType.setText(activity.getResources().getString(R.string.Rs) + CommonUtils
                            .formatAmount(Double.parseDouble(card.getLeagues().get(i).getPrizeAmount())));
                }
                userPos.setText("--");

            } else if (cardStatus == completedStatus) {
                // Completed rows show a trophy or cash icon and the amount won for rank 1; other
                // rows show the prize pool and a grey "#" rank.
                boolean isWinner = card.getLeagues().get(i).getRank() == 1;
                if (!isWinner) {
                    trophy.setVisibility(View.GONE);
                    if (isZeroPrize(card, i)) {
                        leagueType.setText(card.getLeagues().get(i).getLeagueTitle());
                    } else {
                        leagueType.setText(DreamApplication.getInstance().getString(R.string.rs_symbol)
                                + CommonUtils.formatAmount(Double.parseDouble(card.getLeagues().get(i).getPrizeAmount())));
                    }
                    userPos.setText(Html.fromHtml("<font color='#9b9b9b'># </font>" + card.getLeagues().get(i).getRank()));
                } else {
                    trophy.setVisibility(View.VISIBLE);
                    if (isZeroPrize(card, i)) {
                        trophy.setImageResource(R.drawable.trophy2);
                        leagueType.setText("Won " + card.getLeagues().get(i).getLeagueTitle());
                    } else {
                        trophy.setImageResource(R.drawable.cash_winner_i_n_r);
                        leagueType.setText("Won " + DreamApplication.getInstance().getString(R.string.rs_symbol)
                                + CommonUtils.formatAmount(Double.parseDouble(card.getLeagues().get(i).getAmountWonINR())));
                    }
                    leagueType.setTextColor(activity.getResources().getColor(R.color.greyish_brown));
                    userPos.setText(Html.fromHtml("<font color='#9b9b9b'># </font>" + card.getLeagues().get(i).getRank()));
                }
            } else if (cardStatus == inProgressStatus) {
                trophy.setVisibility(View.VISIBLE);
                setRankIcon(card.getLeagues().get(i).getRankFlag(), trophy);
                if (isZeroPrize(card, i)) {
                    leagueType.setText(card.getLeagues().get(i).getLeagueTitle());
                } else {
                    leagueType.setText(DreamApplication.getInstance().getString(R.string.rs_symbol)
                            + CommonUtils.formatAmount(Double.parseDouble(card.getLeagues().get(i).getPrizeAmount())));
                }
                userPos.setText(card.getLeagues().get(i).getRank() + "");
            } else {
                trophy.setVisibility(View.VISIBLE);
                setRankIcon(card.getLeagues().get(i).getRankFlag(), trophy);

                if (isZeroPrize(card, i)) {
                    leagueType.setText(card.getLeagues().get(i).getLeagueTitle());
                } else {
                    leagueType.setText(DreamApplication.getInstance().getString(R.string.rs_symbol)
                            + CommonUtils.formatAmount(Double.parseDouble(card.getLeagues().get(i).getPrizeAmount())));
                }
                userPos.setText(Html.fromHtml("<font color='#9b9b9b'># </font>" + card.getLeagues().get(i).getRank()));

            }
            txt.addView(sub);
        }
    }

    // Maps the card's display, winner and calculation state to one of the status values above.
    private int getCardStatus(FeedCard card) {
        // Stays 0 when no rule below matches, e.g. a display status other than 1, 2 or 3.
        int status = 0;

        // Display status 1 or 2 means upcoming whatever the other fields hold.
        if (card.getDisplayStatus() == 1 || card.getDisplayStatus() == 2) {
            status = upcomingStatus;
        } else if (card.getDisplayStatus() == 3 && card.getIsWinnerAnnounced() == 1) {
            status = completedStatus;
        } else if (card.getDisplayStatus() == 3 && card.getIsWinnerAnnounced() == 0
                && card.getRoundCalcStatus() == 0) {
            status = startingSoonStatus;
        } else if (card.getDisplayStatus() == 3 && card.getIsWinnerAnnounced() == 0
                && card.getRoundCalcStatus() == 4) {
            status = reviewStatus;
        } else if (card.getDisplayStatus() == 3 && card.getIsWinnerAnnounced() == 0
                && card.getRoundCalcStatus() == 5) {
            status = abandonedStatus;
        } else if (card.getDisplayStatus() == 3 && card.getIsWinnerAnnounced() == 0) {
            status = inProgressStatus;
        }
        return status;
    }

    @Override
    public int getCount() {
        // One page per card; changes to the list take effect only after notifyDataSetChanged.
        return cards.size();

    }

    @Override
    public boolean isViewFromObject(final View view, final Object object) {
        // Pages are keyed by their own view, matching the object instantiateItem returns.
        return view == (View) object;
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        // Cancels the page's countdown after removing its view, so the shared timer stops posting
        // updates for a page that is gone; banner pages have no entry and return null.
        container.removeView((View) object);
        TimerTask countdown = pageTasks.remove(object);
        if (countdown != null) {
            countdown.cancel();
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes every page be destroyed and rebuilt on notifyDataSetChanged, so
        // refreshed cards get new views and fresh countdown tasks.
        return POSITION_NONE;
    }

    @Override
    public Parcelable saveState() {
        // Returning null saves no adapter state; pages are rebuilt from the card list.
        return null;
    }
}
