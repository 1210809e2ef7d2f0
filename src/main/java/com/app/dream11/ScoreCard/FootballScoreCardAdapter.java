/*
 * Binds each FootballScoreCard in the list to a row holding name and points text views. The list
 * is kept by reference, not copied, so changes the owner makes show up once the adapter is
 * notified.
 */
package com.app.dream11.ScoreCard;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.dream11.Model.FootballScoreCard;
import com.app.dream11.R;
import com.app.dream11.UI.CustomTextView;

import java.util.ArrayList;

/**
 * Football score card rows: the player's name and total points. The list is the one the landing
 * refills on refresh.
 */
public final class FootballScoreCardAdapter extends RecyclerView.Adapter<FootballScoreCardAdapter.RowHolder> {
    private Context context;
    private ArrayList<FootballScoreCard> players;

    public FootballScoreCardAdapter(Context context, ArrayList<FootballScoreCard> players) {
        this.context = context;
        this.players = players;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent only supplies the
        // layout params.
        return new RowHolder(LayoutInflater.from(context).inflate(R.layout.row_football_score_card, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        FootballScoreCard player = players.get(position);
        holder.name.setText(player.getSquadPlayerName());
        holder.points.setText(player.getTotalPoint());
    }

    @Override
    public int getItemCount() {
        // The count follows the shared list's current size, so the list must be changed only
        // together with a notify call.
        return players.size();
    }

    static final class RowHolder extends RecyclerView.ViewHolder {
        final CustomTextView name;
        final CustomTextView points;

        RowHolder(View itemView) {
            super(itemView);
            // The views are looked up once per holder, so binding each row reuses them without
            // searching again.
            name = (CustomTextView) itemView.findViewById(R.id.name);
            points = (CustomTextView) itemView.findViewById(R.id.points);
        }
    }
}
