/*
 * Shows a user's teams as rows in a RecyclerView and lets the user pick at most one of them. Rows
 * are read straight from the shared MyTeamResponse list. Each bind stores the row's index in its
 * model, and the click handler compares that index with selectedPosition to clear the previous
 * choice. A pick is reported to the fragment's OnTeamSelectedListener as a team id, and an unpick
 * as 0. The preview label passes its row's model to the MyTeamActionListener.
 */
package com.app.dream11.LeagueListing.MutipalTeam;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.dream11.Model.MyTeamModel;
import com.app.dream11.Model.MyTeamResponse;
import com.app.dream11.MyTeams.MyTeamActionListener;
import com.app.dream11.R;
import com.app.dream11.UI.CustomTextView;

public final class MultipleTeamAdapter extends RecyclerView.Adapter {

    private Context context;
    MyTeamResponse teamResponse;
    private MyTeamActionListener previewListener;
    MultipleTeamFragment.OnTeamSelectedListener selectionListener;
    /**
     * Index of the last clicked row. It starts at 0, so the first click on another row clears row
     * 0's selected flag, which changes nothing unless row 0 was selected.
     */
    int selectedPosition;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final RecyclerViewHolder recyclerViewHolder = (RecyclerViewHolder) holder;
        final MyTeamModel model = teamResponse.getUserTeams().get(position);
        // Storing the index in the model lets the click handler compare it with selectedPosition
        // later.
        model.setPosition(position);
        recyclerViewHolder.teamName.setText("Team " + model.getTeamId());
        recyclerViewHolder.captainName.setText(model.getCaptainName() );
        recyclerViewHolder.vicecaptainName.setText(model.getViceCaptainName() );
        recyclerViewHolder.preview.setTag(model);

        // A team the user has already joined with is drawn checked, green and half transparent,
        // and the click handler below ignores it.
        if (model.isUserJoinedWithTeam()) {
            recyclerViewHolder.currentTeam.setVisibility(View.VISIBLE);
            recyclerViewHolder.checkbox.setImageResource(R.drawable.chkbxselcted);
            recyclerViewHolder.mainRel.setBackgroundResource(R.drawable.green_box);
            recyclerViewHolder.mainRel.setAlpha(0.5f);
        } else {
            recyclerViewHolder.currentTeam.setVisibility(View.GONE);
            recyclerViewHolder.checkbox.setImageResource(R.drawable.chkbxunselected);
            recyclerViewHolder.mainRel.setBackgroundResource(R.drawable.white_box);
            recyclerViewHolder.mainRel.setAlpha(1f);
        }

        // The selected flag can re-check any row. The else-if leaves joined rows alone, because
        // the block above already styled them as checked.
        if (model.isSelected()) {
            recyclerViewHolder.checkbox.setImageResource(R.drawable.chkbxselcted);
            recyclerViewHolder.mainRel.setBackgroundResource(R.drawable.green_box);
        } else if (!model.isUserJoinedWithTeam()) {
            recyclerViewHolder.checkbox.setImageResource(R.drawable.chkbxunselected);
            recyclerViewHolder.mainRel.setBackgroundResource(R.drawable.white_box);
        }

        recyclerViewHolder.itemView.setTag(model);
        // The listener is replaced on every bind, so it always closes over the model this holder
        // currently shows.
        recyclerViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (!model.isUserJoinedWithTeam()) {
                    MyTeamModel myTeamModel = (MyTeamModel) v.getTag();
                    MyTeamModel prevModel = null;
                    // Clicking the selected row unselects it and reports 0 (no team). Otherwise
                    // the row's team id is reported. Example: rows 0..2, row 2 selected, click row
                    // 1. Row 1's id is reported and row 1 is marked selected. Because 2 != 1, row
                    // 2 is cleared, and selectedPosition becomes 1.
                    if (myTeamModel.isSelected()) {
                        selectionListener.onTeamSelected(0);
                        myTeamModel.setSelected(false);
                    } else {
                        selectionListener.onTeamSelected(myTeamModel.getTeamId());
                        myTeamModel.setSelected(true);
                    }

                    // Only one team can be selected at a time
                    if (selectedPosition != model.getPosition()) {
                        prevModel = teamResponse.getUserTeams().get(selectedPosition);
                        prevModel.setSelected(false);
                    }
                    selectedPosition = myTeamModel.getPosition();
                    // Redraws every row so that both the new selection and the cleared one show.
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mutiple_team_row, parent, false);
        return new RecyclerViewHolder(view);
    }

    public MultipleTeamAdapter(Context context, MyTeamResponse teamResponse, MyTeamActionListener previewListener, MultipleTeamFragment.OnTeamSelectedListener listener) {
        this.context = context;
        this.teamResponse = teamResponse;
        this.previewListener = previewListener;
        this.selectionListener = listener;
    }


    @Override
    public final long getItemId(int position) {
       return super.getItemId(position);
    }

    @Override
    public final int getItemCount() {
        // Reads the live list size, so the response's team list must stay non-null for as long as
        // the adapter is in use.
        return teamResponse.getUserTeams().size();

    }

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
            // Every bind sets the preview label's tag to the row's model, so a click sends
            // whichever team the holder currently shows.
            preview.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    MyTeamModel myTeamModel = (MyTeamModel) v.getTag();
                    previewListener.onPreviewTeam(myTeamModel);
                }
            });
        }
    }
}
