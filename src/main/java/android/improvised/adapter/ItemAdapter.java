/*
 * Base class for the adapters in this package. It turns the framework's adapter callbacks into the
 * abstract count, type, create and bind methods, records whether and where it is attached, and
 * keeps one reusable Position for index lookups. updateItemCount turns a count change into insert,
 * remove and change events. ItemViewHolder inflates a layout and caches view lookups by id.
 */
package android.improvised.adapter;

import android.content.Context;
import android.improvised.widget.MasterRecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public abstract class ItemAdapter extends MasterRecyclerView.Adapter {
    /**
     * Read by CompositeAdapter so a child added after attachment is attached to the same view.
     */
    boolean attached = false;
    MasterRecyclerView recyclerView = null;

    @Override
    public final void onBindViewHolder(MasterRecyclerView.ViewHolder holder, int position) {
        // Holders must come from createViewHolder, since every holder is cast to ItemViewHolder
        // here.
        bindViewHolder((ItemViewHolder) holder, position);
    }

    @Override
    public final MasterRecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType, int position) {
        return createViewHolder(viewGroup, viewType, position);
    }

    public abstract void bindViewHolder(ItemViewHolder itemViewHolder, int i);

    public abstract ItemViewHolder createViewHolder(ViewGroup viewGroup, int viewType, int layoutId);

    @Override
    public final int getItemCount() {
        return getCount();
    }

    @Override
    public final int getItemViewType(int pos) {
        return getItemType(pos);
    }

    public abstract int getCount();

    public abstract int getItemType(int i);

    /**
     * The base lookup names no owning adapter and keeps the index as its own offset;
     * CompositeAdapter overrides it to find the child.
     */
    public Position getPosition(int pos) {
        return obtainPosition(pos, null, pos);
    }

    // Reusable result of a position lookup: owning adapter, offset inside it and the original index.
    public final class Position {
        public ItemAdapter adapter;
        public int index;
        public int offset;

        /**
         * Index -1 marks a result not yet filled by obtainPosition.
         */
        private Position() {
            this.adapter = null;
            this.offset = 0;
            this.index = -1;
        }
    }

    /**
     * Overwrites and returns the adapter's single Position, so a caller must read its fields
     * before the next lookup on the same adapter.
     */
    protected final Position obtainPosition(int offset, ItemAdapter itemAdapter, int index) {
        this.position.adapter = itemAdapter;
        this.position.offset = offset;
        this.position.index = index;
        return this.position;
    }

    @Override
    public final void onAttachedToRecyclerView(MasterRecyclerView recyclerView) {
        this.attached = true;
        this.recyclerView = recyclerView;
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public final void onDetachedFromRecyclerView(MasterRecyclerView recyclerView) {
        this.attached = false;
        this.recyclerView = null;
        super.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * Example: going from 5 to 3 removes positions 3 and 4, then marks 0 to 2 changed; going from
     * 2 to 5 inserts 3 items at 2, then marks 0 and 1 changed. A new count of 0 removes
     * everything, and equal counts only mark all items changed.
     */
    public final void updateItemCount(int oldCount, int newCount) {
        if (newCount == 0) {
            notifyItemRangeRemoved(0, oldCount);
        } else if (newCount == oldCount) {
            notifyItemRangeChanged(0, newCount);
        } else if (oldCount > newCount) {
            notifyItemRangeRemoved(newCount, oldCount - newCount);
            notifyItemRangeChanged(0, newCount);
        } else {
            notifyItemRangeInserted(oldCount, newCount - oldCount);
            notifyItemRangeChanged(0, oldCount);
        }
    }

    public static class ItemViewHolder extends MasterRecyclerView.ViewHolder {
        private Map<Integer, View> viewCache;
        View rootView;

        public ItemViewHolder(Context context, int layoutId, ViewGroup layout) {
            // The parent is passed only for layout parameters; attachToRoot false leaves adding
            // the view to the list.
            this(LayoutInflater.from(context).inflate(layoutId, layout, false));
        }

        public ItemViewHolder(View itemView) {
            super(itemView);
            viewCache = new HashMap();
            this.rootView = itemView;
        }

        /**
         * Misses are cached too, including null results, because containsKey rather than a null
         * check decides whether to search.
         */
        public final View findView(int id) {
            View view;
            if (this.viewCache.containsKey(Integer.valueOf(id))) {
                view = this.viewCache.get(Integer.valueOf(id));
            } else {
                view = this.itemView.findViewById(id);
                this.viewCache.put(Integer.valueOf(id), view);
            }
            return view;
        }
    }

    /**
     * Field initializers run before any constructor body, so this exists before obtainPosition can
     * be called even though it is declared last.
     */
    protected ItemAdapter.Position position = new ItemAdapter.Position();
}
