/*
 * Fills a league's leaderboard rows, one per LeagueMember in the public members list; getCount
 * treats an unset list as empty. For each row, bindViewHolder turns the member into a
 * LeagueMemberItem, setting the current-user, winner, win-amount, split-message and rank-change
 * fields from the member, the stored user id and matchStatus. It then hands the item to the row's
 * data binding. After the binding runs, the winner and rank-arrow ImageViews are set directly from
 * the same status.
 */
package com.app.dream11.LeagueListing.JoinLeagues;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import android.improvised.adapter.ItemAdapter;
import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.LeagueListing.LeagueDetailsFragment;
import com.app.dream11.LeagueListing.LeagueListingManager;
import com.app.dream11.Model.LeagueInfo;
import com.app.dream11.Model.LeagueMember;
import com.app.dream11.Model.LeagueMemberItem;
import com.app.dream11.R;

import java.util.List;

public final class LeagueMemberAdapter extends ItemAdapter {
    /**
     * Assigned by the owner and indexed by position in bindViewHolder.
     */
    public List<LeagueMember> members;
    /**
     * Compared, ignoring case, with the matchCompleted and abandoned string resources and with the
     * empty string. It must be non-null, since bindViewHolder calls methods on it.
     */
    public String matchStatus;
    LeagueDetailsFragment.TeamSwitchHolder fragment;
    private LeagueListingManager presenter;

    public LeagueMemberAdapter(LeagueListingManager presenter, LeagueDetailsFragment.TeamSwitchHolder fragment, String status) {
        this.presenter = presenter;
        this.fragment = fragment;
        this.matchStatus = status;
    }

    //Type Of View that we want to display
    @Override
    public int getItemType(int i) {
        return R.layout.layout_league_member_row;
    }

    //Attach layout to view
    @Override
    public ItemViewHolder createViewHolder(ViewGroup parent, int itemView, int viewType) {
        // Inflated with attachToRoot false, so the list, not the inflater, adds the row to parent.
        ViewDataBinding _binder = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), itemView, parent, false);
        return new LeagueMemberViewHolder(_binder);

    }

    //Set values to the items
    @Override
    public void bindViewHolder(ItemViewHolder viewHolder, int position) {
        LeagueMember item = members.get(position);
        String status = matchStatus;
        // The league category comes from the repository's selectedLeague, not from the member, so
        // that league must be set before rows bind.
        LeagueInfo league = presenter.repository.selectedLeague;
        LeagueMemberItem memberItem = new LeagueMemberItem();
        if (item != null) {
            memberItem.setPoint(Double.toString(item.getCurrentPoints()));
            memberItem.setRank(item.getRank());
            memberItem.setTeamName(item.getTeamName() + "(T" + item.getTeamId() + ")");
            memberItem.setLeagueType(league.getLeagueCategory());
            memberItem.setPlayerId(item.getUserId());
            memberItem.setLeagueId(item.getLeagueId());
            memberItem.setTeamId(item.getTeamId());
            memberItem.setTeamName(item.getTeamName());
            memberItem.setMaxLength(25);

            // The current user id is read from preferences under "user_id"; a row whose member has
            // that id is marked as the current user's.
            int currentPlayer = DreamApplication.getPreferences().getInt("user_id");
            if (currentPlayer == item.getUserId())
                memberItem.setCurrentUser(true);
            if (item.getRank() == 1)
                memberItem.setWinner(true);
            // The win amount shows only after completion, only for rank 1 or the current user, and
            // only when above zero. Example: completed, current user at rank 4 with 150.0 won
            // gives "₹150.0"; the same user with 0.0 shows nothing.
            if (status.equalsIgnoreCase(DreamApplication.getInstance().getString(R.string.matchCompleted))) {
                if (item.getRank() == 1 || currentPlayer == item.getUserId()) {
                    if (item.getAmountWonINR() > 0.0) {
                        memberItem.setShowWinAmount(true);
                        memberItem.setWinAmount("\u20b9" + item.getAmountWonINR());
                    }
                }
            }
            // The split message needs both rank 1 and the current user; with splitWinnerCount 2 it
            // reads "Winnings split with 2 other gamer".
            if (item.getSplitWinnerCount() > 0) {
                if (item.getRank() == 1 && currentPlayer == item.getUserId()) {
                    memberItem.setShouldShowWinMesssage(true);
                    memberItem.setWinMessage("Winnings split with " + item.getSplitWinnerCount() + " other gamer");
                }
            }

            memberItem.setRankChange(item.getRankFlag());

            // Rank change is hidden once the match is completed and shown for any other non-empty
            // status; an empty status leaves the item's default.
            if (status.equalsIgnoreCase(DreamApplication.getInstance().getString(R.string.matchCompleted))) {
                memberItem.setShouldShowRankChange(false);
            } else if (!status.equalsIgnoreCase("")) {
                memberItem.setShouldShowRankChange(true);
            }

            if (status.equalsIgnoreCase(DreamApplication.getInstance().getString(R.string.matchCompleted))) {
            }
        }
        LeagueMemberViewHolder viewHolder1 = (LeagueMemberViewHolder) viewHolder;

        // The item, the fragment holder and the status go to the layout's binding under numeric
        // variable ids. executePendingBindings applies them at once, so the view is current before
        // the icons below are set.
        viewHolder1.binding.setVariable(14, memberItem);
        viewHolder1.binding.setVariable(13, fragment);
        viewHolder1.binding.setVariable(15, matchStatus);
        viewHolder1.binding.executePendingBindings();
        // The winner icon appears only for rank 1 in a completed match; league category "Free"
        // picks the free trophy, and any other category picks the cash one.
        if (this.matchStatus.equalsIgnoreCase(DreamApplication.getInstance().getString(R.string.matchCompleted))) {
            if (memberItem.getRank() == 1) {
                ((LeagueMemberViewHolder) viewHolder).winnerIcon.setVisibility(View.VISIBLE);
                if (memberItem.getLeagueType().equalsIgnoreCase("Free"))
                    ((LeagueMemberViewHolder) viewHolder).winnerIcon.setImageResource(R.drawable.winner_icn);
                else
                    ((LeagueMemberViewHolder) viewHolder).winnerIcon.setImageResource(R.drawable.cash_winner_i_n_r);
            } else
                ((LeagueMemberViewHolder) viewHolder).winnerIcon.setVisibility(View.GONE);
        } else {
            ((LeagueMemberViewHolder) viewHolder).winnerIcon.setVisibility(View.GONE);
        }
        // The arrow is hidden for a completed, empty or abandoned status. Otherwise flag 1 shows
        // neutral, 2 down and 0 up; any other value leaves the image the recycled view last had.
        if (this.matchStatus.equalsIgnoreCase(DreamApplication.getInstance().getString(R.string.matchCompleted)) || this.matchStatus.equalsIgnoreCase("") || DreamApplication.getInstance().getString(R.string.abandoned).equalsIgnoreCase(this.matchStatus)) {
            ((LeagueMemberViewHolder) viewHolder).rankIcon.setVisibility(View.GONE);
        } else {
            ((LeagueMemberViewHolder) viewHolder).rankIcon.setVisibility(View.VISIBLE);
            int rankChange = memberItem.getRankChange();
            if (rankChange == 1)
                ((LeagueMemberViewHolder) viewHolder).rankIcon.setImageResource(R.drawable.neutral_arrow);
            else if (rankChange == 2)
                ((LeagueMemberViewHolder) viewHolder).rankIcon.setImageResource(R.drawable.down_small_icn_copy);
            else if (rankChange == 0)
                ((LeagueMemberViewHolder) viewHolder).rankIcon.setImageResource(R.drawable.up_small_icn);
        }
    }

    @Override
    public int getCount() {
        return members != null ? members.size() : 0;
    }

    final class LeagueMemberViewHolder extends ItemViewHolder {
        ViewDataBinding binding;
        ImageView winnerIcon;
        ImageView rankIcon;

        /**
         * The holder keeps the binding and finds the two icons once, so bind can set them without
         * searching the view tree.
         */
        public LeagueMemberViewHolder(ViewDataBinding binder) {
            super(binder.getRoot());
            binding = binder;
            winnerIcon = (ImageView) binder.getRoot().findViewById(R.id.imgWinner);
            rankIcon = (ImageView) binder.getRoot().findViewById(R.id.imgRank);
        }
    }
}
