/*
 * Fills a RecyclerView with one row per match, each showing the short names and flags of the
 * match's first two squads. FeedViewHolder looks up the row views once and they are reused on each
 * bind. Flag images load through ImageLoader with the context given to the constructor.
 */
package com.app.dream11.home.feeds;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.dream11.Model.FeedMatch;
import com.app.dream11.R;
import com.app.dream11.UI.CustomTextView;
import com.app.dream11.core.ui.ImageLoader;

import java.util.List;

public final class FeedAdapter extends RecyclerView.Adapter {
    private List<FeedMatch> matches;
    private Context context;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FeedViewHolder feedViewHolder;
        feedViewHolder = (FeedViewHolder) holder;
        feedViewHolder.team1Text.setText(matches.get(position).getSquads().get(0).getSquadShortName());
        feedViewHolder.team2Text.setText(matches.get(position).getSquads().get(1).getSquadShortName());
        ImageLoader.loadImage(context, matches.get(position).getSquads().get(0).getSquadFlagUrl(), feedViewHolder.team1Flag);
        ImageLoader.loadImage(context, matches.get(position).getSquads().get(1).getSquadFlagUrl(), feedViewHolder.team2Flag);

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every row uses the same layout, and viewType is not read.
        return new FeedViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.teaminfo_list, viewGroup, false));
    }

    /**
     * Keeps the caller's list itself, so later edits to it show once the adapter is notified; it
     * must not be null, because getItemCount reads its size.
     */
    public FeedAdapter(Context context, List<FeedMatch> feedsList) {
        this.matches = feedsList;
        this.context = context;
    }

    @Override
    public final long getItemId(int position) {
        // Delegates to the base class, which returns RecyclerView.NO_ID, so items have no stable
        // ids.
        return super.getItemId(position);
    }

    @Override
    public final int getItemCount() {
        return matches.size();
    }

    public final class FeedViewHolder extends RecyclerView.ViewHolder {

        public CustomTextView team1Text, team2Text;

        ImageView team1Flag, team2Flag;

        public FeedViewHolder(View itemView) {
            super(itemView);
            team1Text = (CustomTextView) itemView.findViewById(R.id.team1);
            team2Text = (CustomTextView) itemView.findViewById(R.id.team2);
            team1Flag = (ImageView) itemView.findViewById(R.id.team1Image);
            team2Flag = (ImageView) itemView.findViewById(R.id.team2Image);
        }
    }
}
