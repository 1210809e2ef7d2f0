/*
 * Shows one row per GameConfig in a RecyclerView. Each row splits the display name across two text
 * views, picks a sport-specific placeholder drawable and loads the config's image URL with Glide.
 * The bound config is stored as the row's tag. The holder's click handler reads it back and passes
 * its wlsId, parsed as an int, to the SportSelectionListener given to the constructor. The list
 * passed in is used directly as the adapter's data.
 */
package com.app.dream11.SportSelection;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.dream11.Dream11.AppConstants;
import com.app.dream11.Model.GameConfig;
import com.app.dream11.R;
import com.app.dream11.UI.CustomTextView;
import com.bumptech.glide.Glide;

import java.util.List;

public final class SportAdapter extends RecyclerView.Adapter {
    private Context context;

    private List<GameConfig> configs;
    private SportSelectionListener listener;

    public SportAdapter(Context context,
                        List<GameConfig> newSportsList,
                        SportSelectionListener listener) {
        this.context = context;
        this.configs = newSportsList;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        // The count comes straight from the list given to the constructor, so that list must not
        // be null.
        return configs.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row to itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sport_selection_row, parent, false);
        return new RecyclerViewHolder(v);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final RecyclerViewHolder viewHolder = (RecyclerViewHolder) holder;
        GameConfig config = configs.get(position);
        if (config.getDisplayName() != null) {
            // Splits on whitespace: "Fantasy Cricket" puts "Fantasy" in name and "Cricket" in
            // gameName; a single word leaves gameName empty. Any words after the second are not shown.
            String[] split = config.getDisplayName().split("\\s+");
            viewHolder.gameName.setText(split.length > 1 ? split[1] : "");
            viewHolder.name.setText(split[0]);
        }
        // The cricket graphic is also the fallback when the wlsId matches none of the three known
        // ids; each comparison ignores case.
        int defaultImage = R.drawable.c_graphic;
        if (AppConstants.CRICKET_ID.equalsIgnoreCase(config.getWlsId())) {
            defaultImage = R.drawable.c_graphic;
        } else if (AppConstants.FOOTBALL_ID.equalsIgnoreCase(config.getWlsId())) {
            defaultImage = R.drawable.f_graphic;
        } else if (AppConstants.KABADDI_ID.equalsIgnoreCase(config.getWlsId())) {
            defaultImage = R.drawable.kabaddi_graphic;
        }
        // The placeholder shows in the ImageView until Glide has loaded the URL.
        Glide.with(context)
                .load(config.getImgUrl())
                .placeholder(defaultImage)
                .into(viewHolder.image);
        // The holder's click handler reads this tag, so a tap always uses the config bound to that
        // row most recently.
        viewHolder.itemView.setTag(config);
    }

    @Override
    public final long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * An inner class rather than a static one, so its click handler can reach the adapter's
     * listener.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view)
        CustomTextView name;

        @BindView(R.id.imageIcon)
        ImageView image;

        @BindView(R.id.name)
        CustomTextView gameName;

        public RecyclerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GameConfig config = (GameConfig) view.getTag();
                    listener.onSportSelected(Integer.parseInt(config.getWlsId()));

                }
            });
        }
    }
}
