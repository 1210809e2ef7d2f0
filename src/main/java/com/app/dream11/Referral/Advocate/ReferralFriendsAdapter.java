/*
 * Feeds a list of referred friends: rows for active friends come first, then, only if there are
 * completed friends, one header row followed by a row per completed friend. getCount and
 * getItemType share this layout. View types are layout resource ids that createViewHolder
 * inflates, and bindViewHolder maps a position back into the right list. Both lists are set
 * directly by the caller before the adapter is attached.
 */
package com.app.dream11.Referral.Advocate;

import android.content.Context;
import android.improvised.adapter.ItemAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.Model.ActiveReferralUserState;
import com.app.dream11.Model.CompletedReferralUserState;
import com.app.dream11.R;
import com.app.dream11.Utils.CommonUtils;
import com.bumptech.glide.Glide;

import java.util.List;

public final class ReferralFriendsAdapter extends ItemAdapter {

    List<ActiveReferralUserState> activeFriends;
    List<CompletedReferralUserState> completedFriends;

    Context context;

    public ReferralFriendsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemType(int position) {
        // Example with 2 active and 3 completed: positions 0 and 1 are joined rows, 2 is the
        // header and 3 to 5 are completed rows.
        int activeS = activeFriends != null ? activeFriends.size() : 0;
        if (activeFriends != null && position < activeFriends.size()) {
            return R.layout.referral_joined_friend_row_layout;
        } else if (activeS == position && completedFriends != null && completedFriends.size() > 0) {
            return R.layout.referral_completed_header;
        } else if (completedFriends != null && (position - activeS - 1) < completedFriends.size()) {
            return R.layout.referral_friend_completed_row;
        } else {
            return getItemType(position);
        }
    }

    @Override
    public ItemViewHolder createViewHolder(ViewGroup parent, int viewType, int position) {

        if (viewType == R.layout.referral_joined_friend_row_layout) {
            return new JoinedFriendViewHolder(parent, viewType);
        } else if (viewType == R.layout.referral_friend_completed_row) {
            return new CompletedFriendViewHolder(parent, viewType);
        }
        // Anything else, which among the types above is only the completed header, gets a holder
        // that inflates its layout and binds nothing.
        return new FallbackViewHolder(parent, viewType);

    }

    @Override
    public void bindViewHolder(ItemViewHolder holder, int position) {
        if (holder instanceof JoinedFriendViewHolder) {
            JoinedFriendViewHolder joinedFriendViewHolder = (JoinedFriendViewHolder) holder;


            // Active rows occupy the first positions, so position indexes activeFriends directly.
            // The amounts arrive as strings: Double.parseDouble throws NumberFormatException on
            // non-numeric text, and the int casts drop fractions for the bar.
            ActiveReferralUserState activeReferralUserState = activeFriends.get(position);
            // Max first, so the progress is not clamped to the default max of 100.
            joinedFriendViewHolder.progressBar.setMax((int) Double.parseDouble(activeReferralUserState.getTotalRefferalAmount()));
            joinedFriendViewHolder.progressBar.setProgress((int) Double.parseDouble(activeReferralUserState.getEarningFromUser()));
            joinedFriendViewHolder.nameView.setText(activeReferralUserState.getDisplayName());
            joinedFriendViewHolder.earnedAmountView.setText(DreamApplication.getInstance().getString(R.string.rs_symbol) + CommonUtils.formatAmount(Double.parseDouble(activeReferralUserState.getEarningFromUser())));
            joinedFriendViewHolder.totalAmountView.setText(DreamApplication.getInstance().getString(R.string.rs_symbol) + CommonUtils.formatAmount(Double.parseDouble(activeReferralUserState.getTotalRefferalAmount())));
            Glide.with(context).load(activeReferralUserState.getImageUrl()).placeholder(R.drawable.personimage).into(joinedFriendViewHolder.avatarView);
        } else if (holder instanceof CompletedFriendViewHolder) {

            CompletedFriendViewHolder completedFriendViewHolder = (CompletedFriendViewHolder) holder;

            // Subtracting the active count and the header row gives the completed index, so with 2
            // active, position 3 maps to index 0. The range check skips binding if the index falls
            // outside the list.
            int index = position - (activeFriends != null ? activeFriends.size() : 0) - 1;
            if (index < completedFriends.size() && index >= 0) {
                CompletedReferralUserState completedReferralUserState = completedFriends.get(index);
                completedFriendViewHolder.nameView.setText(completedReferralUserState.getDisplayName());
                Glide.with(context).load(completedReferralUserState.getImageUrl()).placeholder(R.drawable.personimage).into(completedFriendViewHolder.avatarView);

            }
        }

    }

    @Override
    public int getCount() {
        int activeS = activeFriends != null ? activeFriends.size() : 0;
        int completedS = completedFriends != null ? completedFriends.size() : 0;
        // The extra one is the header, counted only when there is at least one completed friend;
        // with 2 active and 0 completed the count is 2.
        return activeS + (completedS > 0 ? completedS + 1 : completedS);
    }

    public class BaseViewHolder extends ItemViewHolder {

        public BaseViewHolder(ViewGroup parent, int viewType) {
            // viewType is a layout id, inflated with parent for its layout params but not attached
            // to it.
            this(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
        }


        private BaseViewHolder(View itemView) {
            super(itemView);
        }
    }


    public final class JoinedFriendViewHolder extends BaseViewHolder {
        /**
         * Views are looked up once per holder, so bindViewHolder only sets their content.
         */
        TextView nameView, earnedAmountView, totalAmountView;
        ImageView avatarView;
        ProgressBar progressBar;

        public JoinedFriendViewHolder(ViewGroup parent, int viewType) {
            super(parent, viewType);
            nameView = (TextView) itemView.findViewById(R.id.tvPersonName);
            totalAmountView = (TextView) itemView.findViewById(R.id.tvTotalAmount);
            earnedAmountView = (TextView) itemView.findViewById(R.id.tvEarnedAmount);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
            avatarView = (ImageView) itemView.findViewById(R.id.imgPerson);
        }
    }

    public final class CompletedFriendViewHolder extends BaseViewHolder {
        TextView nameView;
        ImageView avatarView;

        public CompletedFriendViewHolder(ViewGroup parent, int viewType) {
            super(parent, viewType);
            nameView = (TextView) itemView.findViewById(R.id.tvPersonName);
            avatarView = (ImageView) itemView.findViewById(R.id.imgPerson);
        }
    }

    public final class FallbackViewHolder extends BaseViewHolder {
        public FallbackViewHolder(ViewGroup parent, int viewType) {
            super(parent, viewType);
        }
    }
}
