package com.app.dream11.TeamSelection.CaptainSelection;

import android.support.v4.util.ArrayMap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.ViewGroup;

import java.util.List;

/**
 * Flattens sections into one list in which each section is a header row followed by its items.
 * Headers use view type 0 and items use view type 1.
 */
public abstract class SectionedAdapter<VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {
    /**
     * Maps the flat position of each header to its section index. It is rebuilt on every
     * getItemCount call.
     */
    private final ArrayMap<Integer, Integer> sectionStarts = new ArrayMap<>();

    private boolean isHeaderPosition(int position) {
        return sectionStarts.get(position) != null;
    }

    /**
     * Locate the position of the item
     */
    private int[] locateItem(int position) {
        // Finds the last header before position. This relies on ArrayMap iterating keys in
        // ascending hash order, which for Integer keys is numeric order. For example, sections of
        // sizes 2 and 3 put headers at 0 and 3. Position 5 then gives section 1 and local position
        // 5 - 3 - 1 = 1.
        synchronized (sectionStarts) {
            // Only item positions reach this method, and each one follows some header, so
            // currentKey always ends on a real key.
            Integer currentKey = -1;
            for (Integer key: sectionStarts.keySet()) {
                if (position <= key) {
                    break;
                }
                currentKey = key;
            }

            int section = sectionStarts.get(currentKey);
            int localPosition = position - currentKey - 1;
            return new int[]{section, localPosition};
        }
    }

    @Override
    public final int getItemCount() {
        // Cleared and refilled so the header map matches the current section sizes. For example,
        // sizes 2, 0 and 3 put headers at 0, 3 and 4 and give a total of 8. An empty section still
        // takes one header row.
        sectionStarts.clear();
        int position = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            sectionStarts.put(position, section);
            position += 1 + getItemCountInSection(section);
        }
        return position;
    }

    /**
     * Returns the number of sections used in this adapter
     */
    public abstract int getSectionCount();

    /**
     * Returns the number of items in a specified section. It may return 0 which is treated as an
     * empty section
     */
    public abstract int getItemCountInSection(int section);

    /**
     * Create ViewHolder to store a header or an item view
     */
    public abstract VH createViewHolder(ViewGroup parent, boolean header);

    /**
     * Bind the header view with data
     */
    public abstract void bindHeader(VH holder, int section);

    /**
     * Bind the item view with data
     */
    public abstract void bindItem(VH holder, int section, int position);


    // Framework integration

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
            if (manager.getSpanSizeLookup() instanceof GridLayoutManager.DefaultSpanSizeLookup) {
                manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return isHeaderPosition(position) ? manager.getSpanCount() : 1;
                    }
                });
            }
        }
    }

    @Deprecated
    @Override
    public final VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 means a header, matching getItemViewType.
        return createViewHolder(parent, viewType == 0);
    }

    @Deprecated
    @Override
    public final int getItemViewType(int position) {
        return isHeaderPosition(position) ? 0 : 1;
    }

    @Deprecated
    @Override
    public final void onBindViewHolder(VH holder, int position) {
        // Headers span the full width in staggered grids. Grids use the span size lookup set in
        // onAttachedToRecyclerView instead, so their layout params are left as they are.
        StaggeredGridLayoutManager.LayoutParams layoutParams = null;
        if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager
                .LayoutParams) {
            layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView
                    .getLayoutParams();
        }

        if (isHeaderPosition(position)) {
            if (layoutParams != null) {
                layoutParams.setFullSpan(true);
            }
            // sectionStarts reflects the last getItemCount call.
            bindHeader(holder, sectionStarts.get(position));
        } else {
            if (layoutParams != null) {
                layoutParams.setFullSpan(false);
            }
            int[] position2d = locateItem(position);
            bindItem(holder, position2d[0], position2d[1]);
        }

        if (layoutParams != null) {
            holder.itemView.setLayoutParams (layoutParams);
        }
    }

    @Deprecated
    @Override
    public final void onBindViewHolder(VH holder, int position, List<Object> payloads) {
        // Payloads are ignored. The super call forwards to the full bind above.
        super.onBindViewHolder(holder, position, payloads);
    }
}
