/*
 * Shows squads grouped by type in a sectioned grid: each key of the map is one section whose
 * header shows the key, and each UserPrefData in that key's list is a tappable row. Section
 * indices come from the map's key iteration order, copied afresh on every call, so headers and
 * rows line up only while the map is not structurally changed. Tapping a row flips isSelected on
 * the shared UserPrefData object itself, and the landing screen reads that flag when saving.
 */
package com.app.dream11.UserPreferences;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.app.dream11.Model.UserPrefData;
import com.app.dream11.R;
import com.app.dream11.UI.CustomTextView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class UserPrefAdapter extends SectionAdapter<RecyclerView.ViewHolder> {
    Context context;
    /**
     * Keyed by squad type. The landing screen reads this same map instance to collect selections,
     * so toggles made here are visible there.
     */
    HashMap<String, ArrayList<UserPrefData>> squadsByType;

    public static final class SectionViewHolder extends RecyclerView.ViewHolder {
        public CustomTextView titleView;

        public SectionViewHolder(View view) {
            super(view);
            this.titleView = (CustomTextView) view.findViewById(R.id.tvName);
        }
    }

    public static final class TeamViewHolder extends RecyclerView.ViewHolder {
        public CustomTextView nameView, tickView;
        ImageView flagView;
        RelativeLayout container;

        public TeamViewHolder(View view) {
            super(view);
            // nameView is the tap target, while tickView and container show the selected state.
            this.nameView = (CustomTextView) view.findViewById(R.id.chkSelected);
            this.tickView = (CustomTextView) view.findViewById(R.id.tick);
            this.flagView = (ImageView) view.findViewById(R.id.teamImage);
            this.container = (RelativeLayout) view.findViewById(R.id.rel);
        }


    }

    public UserPrefAdapter(Context context, HashMap<String, ArrayList<UserPrefData>> arrayList) {
        this.context = context;
        this.squadsByType = arrayList;

    }

    @Override
    public int getSectionCount() {
        return squadsByType.size();
    }

    @Override
    public int getSectionItemCount(final int section) {
        ArrayList<UserPrefData> items;
        int size = 0;
        // Section n maps to the nth key of a fresh copy of the key set. An empty map gives zero,
        // and a section past the last key throws from the array index.
        List<Object> keys = new ArrayList<>(squadsByType.keySet());
        if (keys.size() > 0) {
            Object key = keys.toArray()[section];
            if (squadsByType.containsKey(key.toString())) {
                items = squadsByType.get(key);
                size = items.size();
            }
        }

        return size;
    }

    @Override
    public void bindSectionHeader(RecyclerView.ViewHolder holder,
                                  int section) {
        // The cast holds because createViewHolder builds a SectionViewHolder for every header
        // position.
        SectionViewHolder viewHolder = (SectionViewHolder) holder;
        List<Object> keys = new ArrayList<>(squadsByType.keySet());
        for (int i = 0; i < keys.size(); i++) {
            Object key = keys.toArray()[section];
            String key1 = key.toString();
            viewHolder.titleView.setText(key1);
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, boolean isSectionHeader) {
        final RecyclerView.ViewHolder holder;
        // Header rows and squad rows use separate layouts and holder classes, and
        // bindSectionHeader and bindItem cast to match.
        if (isSectionHeader) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.userpref_rowsection, parent, false);
            holder = new SectionViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.userpref_row, parent, false);
            holder = new TeamViewHolder(view);
        }
        return holder;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, final int section, final int position) {
        final TeamViewHolder viewHolder = (TeamViewHolder) holder;
        final List<Object> keys = new ArrayList<>(squadsByType.keySet());

        for (int i = 0; i < keys.size(); i++) {
            // The key is picked by section index, and position is the row's index inside that
            // key's list, as resolved by the base adapter.
            final Object key = keys.toArray()[section];
            if (!squadsByType.containsKey(key.toString())) {
            } else {
                final ArrayList<UserPrefData> positionVal = squadsByType.get(key);
                String data = positionVal.get(position).getSquadShortName();
                viewHolder.nameView.setText(data);
                // Selection styling is reapplied on every bind because a recycled holder still
                // shows the look of the squad it held before.
                if (positionVal.get(position).isSelected()) {
                    viewHolder.container.setBackgroundResource(R.drawable.shape_green_border);
                    viewHolder.tickView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.container.setBackgroundResource(R.drawable.shape_grey_border);
                    viewHolder.tickView.setVisibility(View.GONE);
                }
                Glide.with(context)
                        .load(positionVal.get(position).getTeamFlagUrl()).into(viewHolder.flagView);
                // The listener reads the item from the tag, so it toggles whichever squad this
                // holder was last bound to.
                viewHolder.nameView.setTag(positionVal.get(position));
                viewHolder.nameView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Model and view change together without notifying the adapter, and a
                        // later bind redraws from the updated flag.
                        UserPrefData obj = (UserPrefData) view.getTag();
                        if (obj.isSelected()) {
                            viewHolder.container.setBackgroundResource(R.drawable.shape_grey_border);
                            viewHolder.tickView.setVisibility(View.GONE);
                            obj.setSelected(false);
                        } else {
                            viewHolder.container.setBackgroundResource(R.drawable.shape_green_border);
                            viewHolder.tickView.setVisibility(View.VISIBLE);
                            obj.setSelected(true);
                        }



                    }
                });

            }


        }


    }

}
