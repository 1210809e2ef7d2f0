/*
 * Binds a RecyclerView of the leagues a user is in, one my_league_row per LeagueInfo, showing fee,
 * teams joined, points, rank, a rank-change arrow and a cashback line. Each bind copies the
 * context, match status and league into the MyLeagueHolder, tags the row view with the league and
 * attaches a MyLeagueHolderClickListener for that position. actionListener is handed to each
 * holder when it is created. Free and paid leagues switch between a practice section and the prize
 * and winner sections.
 */
package com.app.dream11.LeagueListing.JoinLeagues;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.Dream11.ResponseCallback;
import com.app.dream11.Model.LeagueInfo;
import com.app.dream11.R;
import com.app.dream11.Utils.CommonUtils;

import java.text.NumberFormat;
import java.util.List;

public final class MyLeagueAdapter extends RecyclerView.Adapter {
    List<LeagueInfo> leagueInfos;
    String matchStatus;
    Context context;
    ResponseCallback actionListener;

    public MyLeagueAdapter(Context context, List<LeagueInfo> leagueInfos,
                           ResponseCallback callback, String matchStatus) {
        this.actionListener = callback;
        this.leagueInfos = leagueInfos;
        this.context = context;
        this.matchStatus = matchStatus;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.my_league_row, parent, false);
        // actionListener is passed once per created holder, not on each bind.
        return new MyLeagueHolder(itemView, actionListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyLeagueHolder leagueHolder = (MyLeagueHolder) holder;
        LeagueInfo league = leagueInfos.get(position);
        Context context = this.context;
        String status = this.matchStatus;
        leagueHolder.context = context;
        // Holder fields are rewritten on every bind because a holder is reused for different
        // positions.
        leagueHolder.itemView.setTag(league);
        leagueHolder.matchStatus = status;
        leagueHolder.league = league;
        // The category is matched, ignoring case, against the enum names; a category that is
        // neither FREE nor PAID leaves the three sections as the reused row had them.
        if (league.getLeagueCategory().equalsIgnoreCase(LeagueInfo.LeagueCategory.FREE.toString())) {
            leagueHolder.sectionPracticeLeague.setVisibility(View.VISIBLE);
            leagueHolder.sectionWinnings.setVisibility(View.GONE);
            leagueHolder.sectionSplit.setVisibility(View.GONE);
            leagueHolder.applyWinnerState(true);
        } else if (league.getLeagueCategory().equalsIgnoreCase(LeagueInfo.LeagueCategory.PAID.toString())) {
            leagueHolder.sectionWinnings.setVisibility(View.VISIBLE);
            leagueHolder.sectionSplit.setVisibility(View.VISIBLE);
            leagueHolder.sectionPracticeLeague.setVisibility(View.GONE);
            // The prize is cast to int before formatting, so fractions are dropped: 1500.75 shows
            // as rs_symbol followed by formatAmount(1500.0).
            int prizeMoney = (int) leagueHolder.league.getPrizeAmount();
            leagueHolder.textWinnings.setText(DreamApplication.getInstance().getString(R.string.rs_symbol) + CommonUtils.formatAmount((double) prizeMoney));
            int no_of_winners = leagueHolder.league.getNoOfWinners();
            // Exactly one winner takes the singular string; zero or more take the plural one.
            if (no_of_winners == 1) {
                leagueHolder.textSplit.setText(String.valueOf(no_of_winners) + " " + DreamApplication.getInstance().getString(R.string.winner));
            } else {
                leagueHolder.textSplit.setText(String.valueOf(no_of_winners) + " " + DreamApplication.getInstance().getString(R.string.winners));
            }
            leagueHolder.applyWinnerState(false);
        }

        double fee = league.getEntryFee();

        leagueHolder.textFee.setText(DreamApplication.getInstance().getString(R.string.rs_symbol) + CommonUtils.formatAmount(fee));
        // More than one joined team shows a count, for example 3 gives "3 Teams"; otherwise the
        // single team id shows, for example "Team  5".
        if (league.getJoinedCnt() > 1)
            leagueHolder.joinWith.setText(league.getJoinedCnt() + " Teams");
        else {
            leagueHolder.joinWith.setText("Team  " + league.getTeamId());
        }
        leagueHolder.rank.setTextColor(context.getResources().getColor(R.color.greyish_brown));
        leagueHolder.textFee.setTextColor(context.getResources().getColor(R.color.greyish_brown));
        // Points use the default locale's NumberFormat, so grouping and decimal separators follow
        // the device settings.
        leagueHolder.points.setText("" + NumberFormat.getInstance().format(league.getCurrentPoints()));
        leagueHolder.rank.setText("#" + league.getRank());
        if (DreamApplication.getInstance().getString(R.string.matchCompleted).equalsIgnoreCase(status) || DreamApplication.getInstance().getString(R.string.abandoned).equalsIgnoreCase(status))
            leagueHolder.rank_img.setVisibility(View.GONE);
        else {
            leagueHolder.rank_img.setVisibility(View.VISIBLE);
            // Flag 1 gives neutral, 2 down and 0 up, and any other value falls back to neutral;
            // the arrow is set as a background, not an image source.
            leagueHolder.rank_img.setBackgroundResource(league.getRankFlag() == 1 ? R.drawable.neutral_arrow : league.getRankFlag() == 2 ? R.drawable.down_small_icn_copy : league.getRankFlag() == 0 ? R.drawable.up_small_icn : R.drawable.neutral_arrow);
        }

        // A new listener is made on each bind and keeps this position, so it stays as current as
        // the row's last bind.
        leagueHolder.mainView.setOnClickListener(new MyLeagueHolderClickListener(leagueHolder, position));
        // Cashback shows only for a positive amount. Before completion it uses the
        // cb_before_complete text and icon, and after completion cb_after_complete with the
        // credited icon; both texts are formatted with the amount and prefixed with rs_symbol.
        if(league.getMoneyBackAmt()>0)
        {
            leagueHolder.cbRel.setVisibility(View.VISIBLE);
            String text;
            Drawable drawable;
            String currency = context.getString(R.string.rs_symbol);
            if (!status.equalsIgnoreCase(context.getString(R.string.matchCompleted)))
            {
                 text = currency+context.getString(R.string.cb_before_complete,league.getMoneyBackAmt());
                 drawable = context.getResources().getDrawable(R.drawable.cash_back_icon);
            } else
            {
                 text = currency+context.getString(R.string.cb_after_complete,league.getMoneyBackAmt());
                 drawable = context.getResources().getDrawable(R.drawable.cash_back_credited_icon);
            }
            leagueHolder.cbTxt.setText(text);
            leagueHolder.cbIcon.setImageDrawable(drawable);

        }
        else
        {
            leagueHolder.cbRel.setVisibility(View.GONE);

        }
    }

    @Override
    public int getItemCount() {
        // leagueInfos must be non-null here; unlike the other adapters, there is no null check.
        return this.leagueInfos.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }
}
