/*
 * Binds a list of MatchCentreBean items into tour rows for a RecyclerView. Each row shows the tour
 * tag and a vertical stack of team-versus-team rows, one per match. onCreateViewHolder inflates
 * tour_list_row and keeps the inflater, which onBindViewHolder later uses for the match rows, so a
 * holder must be created before any bind. Clicking a row reads the bean that binding stored as the
 * row's tag and passes it to the listener's onRoundSelected. context, listener and matches are
 * package fields and must be assigned before the RecyclerView asks for counts or binds.
 */
package com.app.dream11.OnBoarding.MatchCentre;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.dream11.Model.MatchCentreBean;
import com.app.dream11.Model.Matches;
import com.app.dream11.R;
import com.app.dream11.UI.CustomTextView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public final class MatchCentreAdapterNew extends RecyclerView.Adapter {
    Context context;
    MatchCentreContract.Callback listener;
    List<MatchCentreBean> matches;
    private List<RecyclerViewHolder> holders = new ArrayList<>();
    private LayoutInflater inflater;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        RecyclerViewHolder recyclerViewHolder = (RecyclerViewHolder) viewHolder;
        MatchCentreBean matchCentreBean = this.matches.get(i);
        synchronized (this.holders) {
            this.holders.add(recyclerViewHolder);
        }
        recyclerViewHolder.tourName.setText(matchCentreBean.getTourTag());
        String valueOf = String.valueOf(i);
        recyclerViewHolder.timer.setTag(valueOf);
        List<Matches> matches2 = matchCentreBean.getMatches();
        View view = null;
        // This is the index of the last existing match row. A fresh holder has no children, so it
        // starts at -1 and every match inflates a new row.
        int childCount = recyclerViewHolder.sectionMatches.getChildCount() - 1;
        int i2 = 0;
        int i3 = 0;
        // Reuse existing match rows and inflate new ones only when needed
        while (i2 < matches2.size()) {
            // Example: a holder with 3 rows bound to 5 matches reuses rows 0 to 2 (i3 up to
            // childCount 2) and inflates new rows for i3 values 3 and 4.
            if (i3 > childCount) {
                view = this.inflater.inflate(R.layout.layout_team_vs_team, null);
                recyclerViewHolder.sectionMatches.addView(view);
            } else if (i3 < recyclerViewHolder.sectionMatches.getChildCount()) {
                view = recyclerViewHolder.sectionMatches.getChildAt(i3);
            } else {
                view = null;
            }
            // A row set to GONE is shown again before it is reused for a match.
            if (view.getVisibility() == View.GONE) {
                view.setVisibility(View.VISIBLE);
            }
            CustomTextView customTextView = (CustomTextView) view.findViewById(R.id.team1);
            CustomTextView customTextView2 = (CustomTextView) view.findViewById(R.id.team2);
            ImageView imageView = (ImageView) view.findViewById(R.id.team1Image);
            ImageView imageView2 = (ImageView) view.findViewById(R.id.team2Image);
            // Each match's squad list needs at least two entries: index 0 fills team1 and index 1
            // fills team2.
            String squadShortName = matches2.get(i2).getSquads().get(0).getSquadShortName();
            String squadShortName2 = matches2.get(i2).getSquads().get(1).getSquadShortName();
            customTextView.setText(squadShortName);
            customTextView2.setText(squadShortName2);
            String str = "";
            Glide.with(this.context).load(str).into(imageView);
            Glide.with(this.context).load(str).into(imageView2);
            i2++;
            i3++;
        }
        // Remove rows left over from a previously bound item with more matches
        childCount = recyclerViewHolder.sectionMatches.getChildCount();
        // Rows are removed from the end until exactly i3 remain, which equals the number of
        // matches. For example, 5 rows after binding 3 matches drops rows 4 and 3.
        while (i3 < childCount) {
            recyclerViewHolder.sectionMatches.removeViewAt(recyclerViewHolder.sectionMatches.getChildCount() - 1);
            childCount = recyclerViewHolder.sectionMatches.getChildCount();
        }
        recyclerViewHolder.timer.setText(String.valueOf(String.valueOf(System.currentTimeMillis())));
        // The click listener set in RecyclerViewHolder casts this tag back to MatchCentreBean, so
        // it must stay the bound bean.
        recyclerViewHolder.itemView.setTag(matchCentreBean);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The inflater comes from the parent's context and is stored for onBindViewHolder, which
        // inflates layout_team_vs_team rows with it.
        this.inflater = LayoutInflater.from(viewGroup.getContext());
        return new RecyclerViewHolder(this.inflater.inflate(R.layout.tour_list_row, viewGroup, false));
    }

    @Override
    public final long getItemId(int i) {
        return super.getItemId(i);
    }

    @Override
    public final int getItemCount() {
        return this.matches.size();
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.section_matches)
        LinearLayout sectionMatches;
        @BindView(R.id.timer)
        CustomTextView timer;
        @BindView(R.id.tourName)
        CustomTextView tourName;

        public RecyclerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The listener is set once per holder and reads the tag only at click time, so it
            // reports the bean from the holder's most recent bind.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    MatchCentreBean matchCentreBean = (MatchCentreBean) view.getTag();
                    MatchCentreAdapterNew.this.listener.onRoundSelected(matchCentreBean);
                }
            });
        }
    }
}
