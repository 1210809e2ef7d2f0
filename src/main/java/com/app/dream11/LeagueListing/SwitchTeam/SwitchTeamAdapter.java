/*
 * Shows the user's teams as selectable rows for a league switch and keeps a list of chosen team
 * ids in step with the per-team selected flags. Each MyTeamModel carries its own selected flag. A
 * row click only flips that flag and calls notifyDataSetChanged. The rebind in onBindViewHolder
 * then adds or removes the team id in selectedTeamIds and reports each change to the
 * JoinedTeamsListener. The number of selections is capped at the size of leagueMembers. The
 * preview label forwards its row's model to MyTeamActionListener.
 */
package com.app.dream11.LeagueListing.SwitchTeam;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.dream11.Model.LeagueMember;
import com.app.dream11.Model.MyTeamModel;
import com.app.dream11.Model.MyTeamResponse;
import com.app.dream11.MyTeams.MyTeamActionListener;
import com.app.dream11.R;
import com.app.dream11.UI.CustomTextView;
import com.app.dream11.Utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public final class SwitchTeamAdapter extends RecyclerView.Adapter {
    Context context;
    private MyTeamResponse teamResponse;
    private MyTeamActionListener teamListener;
    /**
     * Starts empty and is replaced by the constructor argument when that is non-null; this same
     * list object is what onJoinedTeamsChanged passes on.
     */
    List<Integer> selectedTeamIds = new ArrayList<>();
    SwitchTeamFragment.JoinedTeamsListener selectionListener;
    /**
     * Its size is the most teams that can be selected at once; when it is null the click handler
     * applies no cap.
     */
    List<LeagueMember> leagueMembers;
    /**
     * Anchor view for the error snackbar shown when the cap is reached.
     */
    View rootView;

    public SwitchTeamAdapter(View rootView, List<LeagueMember> leagueMembers, Context context, MyTeamResponse teamResponse, MyTeamActionListener teamListener, SwitchTeamFragment.JoinedTeamsListener selectionListener, List<Integer> selectedTeamIds) {
        this.context = context;
        this.teamResponse = teamResponse;
        this.teamListener = teamListener;
        this.selectionListener = selectionListener;
        this.leagueMembers = leagueMembers;
        this.rootView = rootView;
        // A null argument keeps the empty default, so the constructor always leaves
        // selectedTeamIds non-null.
        if (selectedTeamIds != null) {
            this.selectedTeamIds = selectedTeamIds;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mutiple_team_row, parent, false);
        RecyclerViewHolder viewHolder = new RecyclerViewHolder(view);
        return viewHolder;
    }

    /**
     * Defers to RecyclerView.Adapter, which returns NO_ID, because no stable ids are configured.
     */
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerViewHolder viewHolder = (RecyclerViewHolder) holder;
        // Rows map one to one onto teamResponse.getUserTeams(); the position is stored on the
        // model as it is bound.
        MyTeamModel item = teamResponse.getUserTeams().get(position);
        item.setPosition(position);
        // Label is built from the id, so team id 3 shows "Team 3".
        viewHolder.teamName.setText("Team " + item.getTeamId());
        viewHolder.captainName.setText(item.getCaptainName());
        viewHolder.vicecaptainName.setText(item.getViceCaptainName());
        // The holder's preview listener is set once, so it reads the current row's model from this
        // tag rather than from a captured variable.
        viewHolder.preview.setTag(item);
        // Binding also syncs selectedTeamIds. A selected team's id is added, and an unselected
        // one's id is removed. Ids therefore change only when a row is bound.
        if (item.isSelected()) {
            int teamId = item.getTeamId();
            // The contains check stops duplicates when the same row binds again. For example,
            // binding selected team 2 twice adds 2 once, and the listener fires only on the real
            // add.
            if (selectedTeamIds != null && !selectedTeamIds.contains(teamId)) {
                selectedTeamIds.add(teamId);
                selectionListener.onJoinedTeamsChanged(selectedTeamIds);
            }

            viewHolder.checkbox.setImageResource(R.drawable.chkbxselcted);
            viewHolder.mainRel.setBackgroundResource(R.drawable.green_box);
        } else {
            // Drops the id if present, so deselecting a row and rebinding it shrinks the list.
            removeSelectedTeam(item.getTeamId());
            viewHolder.checkbox.setImageResource(R.drawable.chkbxunselected);
            viewHolder.mainRel.setBackgroundResource(R.drawable.white_box);

        }
        // Marks the teams the user has already joined the league with.
        if (item.isUserJoinedWithTeam()) {
            viewHolder.currentTeam.setVisibility(View.VISIBLE);
        } else {
            viewHolder.currentTeam.setVisibility(View.GONE);
        }
        viewHolder.itemView.setTag(item);
        // The handler reads the model from the clicked view's tag, so a recycled holder acts on
        // the row it currently shows.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyTeamModel tag = (MyTeamModel) view.getTag();
                // Deselecting is always allowed. Selecting is refused once the count equals the
                // league member count: with 2 members and 2 ids chosen, a third click shows "Can't
                // select more than 2 teams".
                if (tag.isSelected()) {
                    tag.setSelected(false);
                } else {
                    if (selectedTeamIds != null) {
                        if (leagueMembers != null && selectedTeamIds.size() == leagueMembers.size()) {
                            CommonUtils.showErrorSnackbar(context, rootView, "", "Can't select more than " + leagueMembers.size() + " teams");
                        } else {
                            tag.setSelected(true);
                        }
                    }
                }
                // Only the flag changed above; this rebind is what updates selectedTeamIds, the
                // checkbox image and the background.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Walks by index because remove(int) on a List<Integer> removes by position, not by value, and
     * the listener is told after the removal.
     */
    private void removeSelectedTeam(int teamId) {
        if (selectedTeamIds != null) {
            if (selectedTeamIds.contains(teamId)) {
                for (int i = 0; i < selectedTeamIds.size(); i++) {
                    if (selectedTeamIds.get(i) == teamId) {
                        selectedTeamIds.remove(i);
                        selectionListener.onJoinedTeamsChanged(selectedTeamIds);
                    }
                }
            }
        }
    }

    /**
     * Count comes from the same list onBindViewHolder indexes.
     */
    @Override
    public int getItemCount() {
        return teamResponse.getUserTeams().size();
    }

    /**
     * Holds one row's views; the preview listener is attached once here and relies on the tag set
     * in onBindViewHolder.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.teamName)
        CustomTextView teamName;
        @BindView(R.id.captainName)
        CustomTextView captainName;
        @BindView(R.id.vicecaptainName)
        CustomTextView vicecaptainName;
        @BindView(R.id.preview)
        CustomTextView preview;
        @BindView(R.id.checkbox)
        ImageView checkbox;
        @BindView(R.id.currentTeam)
        CustomTextView currentTeam;
        @BindView(R.id.mainRel)
        RelativeLayout mainRel;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            preview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyTeamModel tag = (MyTeamModel) view.getTag();
                    teamListener.onPreviewTeam(tag);
                }
            });
        }
    }
}
