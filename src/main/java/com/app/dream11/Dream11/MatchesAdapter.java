/*
 * RecyclerView adapter that shows one row per match in the given RoundInfo, each with both team
 * names and both flags loaded by Glide from URLs in the match info. onCreateViewHolder inflates
 * teaminfo_list into a TeamViewHolder, which looks up its four views once. onBindViewHolder then
 * fills those views for position i.
 */
package com.app.dream11.Dream11;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.dream11.Model.RoundInfo;
import com.app.dream11.R;
import com.app.dream11.UI.CustomTextView;
import com.bumptech.glide.Glide;

public final class MatchesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    RoundInfo roundInfo;
    private Context context;

    public MatchesAdapter(Context ctx, RoundInfo roundInfo) {
        this.roundInfo = roundInfo;
        context = ctx;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only ever returns a TeamViewHolder, whatever
        // the view type.
        TeamViewHolder teamViewHolder = (TeamViewHolder) viewHolder;
        teamViewHolder.team1Name.setText(roundInfo.getMatchInfo().get(i).getTeamName1());
        teamViewHolder.team2Name.setText(roundInfo.getMatchInfo().get(i).getTeamName2());

        // Glide ties the load to the context's lifecycle and replaces any earlier load into this
        // ImageView when the row is recycled.
        Glide.with(context)
                .load(roundInfo.getMatchInfo().get(i).getTeamName1FlagUrl())
                .into(teamViewHolder.team1Flag);


        Glide.with(context)
                .load(roundInfo.getMatchInfo().get(i).getTeamName2FlagUrl())

                .into(teamViewHolder.team2Flag);

    }

    @Override
    public long getItemId(int i) {
        // Returns the base adapter's default id, so items have no stable ids.
        return super.getItemId(i);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemLayoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.teaminfo_list, viewGroup, false);
        TeamViewHolder rcv = new TeamViewHolder(itemLayoutView);
        return rcv;
    }

    @Override
    public int getItemCount() {
        // The size is read from roundInfo on every call, so the row count follows the current
        // match list.
        return roundInfo.getMatchInfo().size();
    }

    public final class TeamViewHolder extends RecyclerView.ViewHolder {
        public CustomTextView team1Name;
        public CustomTextView team2Name;
        ImageView team1Flag;
        ImageView team2Flag;

        /**
         * The views are found once per holder, so binding does no lookups.
         */
        public TeamViewHolder(View view) {
            super(view);
            team1Name = (CustomTextView) view.findViewById(R.id.team1);
            team2Name = (CustomTextView) view.findViewById(R.id.team2);
            team1Flag = (ImageView) view.findViewById(R.id.team1Image);
            team2Flag = (ImageView) view.findViewById(R.id.team2Image);

        }
    }
}
