/*
 * Lists a prize breakdown, one row per entry of the response's multiple list. onCreateViewHolder
 * inflates winner_break_row, and WinnerBreakUpViewHolder finds its rank and price text views.
 * onBindViewHolder fills those views from the entry at that position. The row count is read from
 * the same list on every call, so the response and its list must be present.
 */
package com.app.dream11.LeagueListing;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.dream11.Model.BreakUp;
import com.app.dream11.Model.WinnerBreakUpResponse;
import com.app.dream11.R;
import com.app.dream11.UI.CustomTextView;

public final class WinnerBreakUpAdapter extends RecyclerView.Adapter {

    private Context context;
    WinnerBreakUpResponse winnerBreakUp;

    @Override
    public final long getItemId(int i) {
        return super.getItemId(i);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WinnerBreakUpViewHolder h = (WinnerBreakUpViewHolder) holder;
        BreakUp b = winnerBreakUp.getMultiple().get(position);

        // A single-rank entry shows as "Rank: 1"; a range from 2 to 5 shows as "Rank: 2 - 5".
        if (b.getStartRank() == b.getEndRank()) {
            h.rankView.setText("Rank: " + b.getStartRank());
        } else {
            h.rankView.setText("Rank: " + b.getStartRank() + " - " + b.getEndRank());
        }
        // Currency symbol, a space, then the amount exactly as the entry returns it.
        h.amountView.setText(winnerBreakUp.getCurrencySymbol() + " " + b.getAmount());
    }

    @Override
    public final int getItemCount() {
        return winnerBreakUp.getMultiple().size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.winner_break_row, parent, false);

        WinnerBreakUpViewHolder holder = new WinnerBreakUpViewHolder(v);
        return holder;
    }

    public WinnerBreakUpAdapter(Context context, WinnerBreakUpResponse winnerBreakUp) {
        this.winnerBreakUp = winnerBreakUp;
        this.context = context;
    }

    public final class WinnerBreakUpViewHolder extends RecyclerView.ViewHolder {

        public CustomTextView amountView;
        public CustomTextView rankView;

        public WinnerBreakUpViewHolder(View v) {
            super(v);
            amountView = (CustomTextView) v.findViewById(R.id.price);
            rankView = (CustomTextView) v.findViewById(R.id.rank);
        }
    }
}
