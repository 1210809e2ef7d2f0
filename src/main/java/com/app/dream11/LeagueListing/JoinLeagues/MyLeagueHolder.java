/*
 * Row holder for a joined league; its views switch among a leaderboard, a rank-one winner panel
 * and a winnings panel. The constructor binds the views and keeps the listener. applyWinnerState
 * reads league and matchStatus and openTandC reads context, so these must be set before those
 * methods run. MyLeagueHolderClickListener reaches the listener through this holder.
 */
package com.app.dream11.LeagueListing.JoinLeagues;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.Dream11.ResponseCallback;
import com.app.dream11.Model.LeagueInfo;
import com.app.dream11.R;
import com.app.dream11.UI.CustomTextView;
import com.app.dream11.Utils.CommonUtils;

public class MyLeagueHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.text_league_info_join)
    CustomTextView joinWith;
    @BindView(R.id.text_league_info_winnings)
    CustomTextView textWinnings;
    @BindView(R.id.text_league_info_split)
    CustomTextView textSplit;
    @BindView(R.id.text_league_info_fee)
    CustomTextView textFee;
    @BindView(R.id.text_league_info_point)
    CustomTextView points;
    @BindView(R.id.text_league_info_rank)
    CustomTextView rank;
    @BindView(R.id.rank_img)
    ImageView rank_img;
    @BindView(R.id.freeRel)
    RelativeLayout freeWinnerRel;
    @BindView(R.id.winner)
    LinearLayout paidwinnerRel;
    @BindView(R.id.leaderBoard)
    RelativeLayout leaderBoard;
    @BindView(R.id.section_league_info_winnings)
    ViewGroup sectionWinnings;
    @BindView(R.id.section_league_info_split)
    ViewGroup sectionSplit;
    @BindView(R.id.section_league_info_practice_league)
    ViewGroup sectionPracticeLeague;
    @BindView(R.id.amt)
    CustomTextView Winneramt;

    @BindView(R.id.main)
    LinearLayout mainView;
    @BindView(R.id.cbRel)
    RelativeLayout cbRel;
    @BindView(R.id.cbIcon)
    ImageView cbIcon;
    @BindView(R.id.cbTxt)
    CustomTextView cbTxt;

    View itemView;
    ResponseCallback listener;
    String matchStatus;

    LeagueInfo league;

    Context context;

    public MyLeagueHolder(View itemView, ResponseCallback listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.itemView = itemView;
        this.listener = listener;
    }

    /**
     * Until matchStatus equals the matchCompleted string, ignoring case, only the leaderboard
     * shows. After completion with isNotPracticeLeague true, rank 1 shows freeWinnerRel and any
     * other rank shows the leaderboard. With it false, a non-zero amountWonINR shows paidwinnerRel
     * with the rs_symbol string and the formatted amount, and zero falls back to the leaderboard.
     */
    final void applyWinnerState(boolean isNotPracticeLeague) {
        if (!DreamApplication.getInstance().getString(R.string.matchCompleted).equalsIgnoreCase(matchStatus))
            showLeaderBoard();
        else if (isNotPracticeLeague) {
            if (league.getRank() == 1) {
                freeWinnerRel.setVisibility(View.VISIBLE);
                paidwinnerRel.setVisibility(View.GONE);
                leaderBoard.setVisibility(View.GONE);
            } else
                showLeaderBoard();
        } else
            if (league.getAmountWonINR() != 0) {
                Winneramt.setText(DreamApplication.getInstance().getString(R.string.rs_symbol) + CommonUtils.formatAmount(league.getAmountWonINR()));
                paidwinnerRel.setVisibility(View.VISIBLE);
                freeWinnerRel.setVisibility(View.GONE);
                leaderBoard.setVisibility(View.GONE);
            } else
                showLeaderBoard();
    }

    @OnClick(R.id.tnc)
    void openTandC(View v) {
        CommonUtils.openCashbackFaq(context);
    }

    /**
     * Every branch of applyWinnerState leaves exactly one of the three panels visible; this helper
     * covers each non-winning case.
     */
    private void showLeaderBoard() {
        freeWinnerRel.setVisibility(View.GONE);
        paidwinnerRel.setVisibility(View.GONE);
        leaderBoard.setVisibility(View.VISIBLE);
    }
}
