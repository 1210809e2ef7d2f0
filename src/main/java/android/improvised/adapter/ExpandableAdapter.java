/*
 * Builds a collapsible section from a one-item header adapter and a content adapter. Positions
 * start with the header, and the content follows it only while expanded is true; getCount, type,
 * create and bind all split positions on that layout. A click on the bound header view flips
 * expanded and reports the inserted or removed content range. It then reports the header as
 * changed and calls each OnToggleListener with the new state. The two observer fields translate
 * change events from the header and content into this adapter's positions.
 */
package android.improvised.adapter;

import android.improvised.widget.MasterRecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.app.dream11.R;

import java.util.ArrayList;
import java.util.List;

// Shows a header at position 0 and, while expanded, the content items after it.
public final class ExpandableAdapter extends ItemAdapter {
    /**
     * Must be set before the adapter is queried, since getCount and every position split
     * dereference it.
     */
    public HeaderAdapter header = null;
    public ItemAdapter content;
    public boolean expanded = false;
    public List<OnToggleListener> listeners = new ArrayList();
    /**
     * Header events map one to one, because the header occupies the first positions.
     */
    public MasterRecyclerView.AdapterDataObserver headerObserver = new MasterRecyclerView.AdapterDataObserver() {
        @Override
        public final void onChanged() {
            super.onChanged();
            // A full header change is reported as a change over the header's range only, leaving
            // content positions untouched.
            ExpandableAdapter.this.notifyItemRangeChanged(0, ExpandableAdapter.this.header.getCount());
        }

        @Override
        public final void onItemRangeChanged(int positionStart, int itemCount) {
            super.onItemRangeChanged(positionStart, itemCount);
            ExpandableAdapter.this.notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public final void onItemRangeChanged(int positionStart, int itemCount, Object obj) {
            super.onItemRangeChanged(positionStart, itemCount, obj);
            ExpandableAdapter.this.notifyItemRangeChanged(positionStart, itemCount, obj);
        }

        @Override
        public final void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            ExpandableAdapter.this.notifyItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public final void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            ExpandableAdapter.this.notifyItemRangeRemoved(positionStart, itemCount);
        }
    };
    /**
     * Content events are shifted past the header: with a one-item header, content position 2
     * becomes position 3.
     */
    public MasterRecyclerView.AdapterDataObserver contentObserver = new MasterRecyclerView.AdapterDataObserver() {
        @Override
        public final void onChanged() {
            super.onChanged();
            ExpandableAdapter.this.notifyItemRangeChanged(ExpandableAdapter.this.header.getCount(), ExpandableAdapter.this.content.getCount());
        }

        @Override
        public final void onItemRangeChanged(int positionStart, int itemCount) {
            super.onItemRangeChanged(positionStart, itemCount);
            ExpandableAdapter.this.notifyItemRangeChanged(ExpandableAdapter.this.header.getCount() + positionStart, itemCount);
        }

        @Override
        public final void onItemRangeChanged(int positionStart, int itemCount, Object obj) {
            super.onItemRangeChanged(positionStart, itemCount, obj);
            ExpandableAdapter.this.notifyItemRangeChanged(ExpandableAdapter.this.header.getCount() + positionStart, itemCount, obj);
        }

        @Override
        public final void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            ExpandableAdapter.this.notifyItemRangeInserted(ExpandableAdapter.this.header.getCount() + positionStart, itemCount);
        }

        @Override
        public final void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            ExpandableAdapter.this.notifyItemRangeRemoved(ExpandableAdapter.this.header.getCount() + positionStart, itemCount);
        }
    };

    @Override
    public final int getItemType(int pos) {
        // Position 0 goes to the header while it has items; later positions go to content one step
        // back, so position 3 is content item 2. A HeaderAdapter's count is always 1, so the
        // unshifted branch is not taken with it.
        return (pos != 0 || this.header.getCount() <= 0) ? this.header.getCount() > 0 ? this.content.getItemType(pos - 1) : this.content.getItemType(pos) : this.header.getItemType(0);
    }

    @Override
    public final ItemViewHolder createViewHolder(ViewGroup viewGroup, int viewType, int layoutId) {
        return (layoutId != 0 || this.header.getCount() <= 0) ? this.header.getCount() > 0 ? this.content.createViewHolder(viewGroup, viewType, layoutId - 1) : this.content.createViewHolder(viewGroup, viewType, layoutId) : this.header.createViewHolder(viewGroup, viewType, layoutId);
    }

    @Override
    public final void bindViewHolder(ItemViewHolder holder, int layoutId) {
        if (layoutId != 0 || this.header.getCount() <= 0) {
            if (this.header.getCount() > 0) {
                this.content.bindViewHolder(holder, layoutId - 1);
            } else {
                this.content.bindViewHolder(holder, layoutId);
            }
        } else {
            // A fresh listener is set at each header bind, replacing the one from an earlier bind
            // of a recycled view.
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // The toggle runs before the listeners so they receive the new state;
                    // ExpandController relies on this to know which section has just opened.
                    ExpandableAdapter.this.toggle();
                    for (OnToggleListener onToggleListener : ExpandableAdapter.this.listeners) {
                        onToggleListener.onToggle(ExpandableAdapter.this, ExpandableAdapter.this.expanded);
                    }
                }
            });
            // Hands the current state to the header so it can render itself open or closed.
            this.header.bindHeaderState(holder, layoutId, this.expanded);
        }
    }

    /**
     * state is the value of expanded after the toggle.
     */
    public interface OnToggleListener {
        void onToggle(ExpandableAdapter headerAdapter, boolean state);
    }

    /**
     * One header item using a fixed layout; bindHeaderState is an empty hook that subclasses
     * override to show the expanded state.
     */
    public static class HeaderAdapter extends SingleItemAdapter {
        public HeaderAdapter() {
            super(R.layout.layout_league_type);
        }

        @Override
        public final void bindViewHolder(ItemViewHolder holder, int resId) {
            super.bindViewHolder(holder, resId);
        }

        public void bindHeaderState(ItemViewHolder holder, int resId, boolean b) {
        }
    }

    public final void toggle() {
        this.expanded = !this.expanded;
        refresh();
    }

    /**
     * Each call reports the whole content range as inserted or removed starting at position 1,
     * just after the header, so it must follow exactly one flip of expanded. A second call without
     * a flip would report the same range twice. notifyPresence then reports the header as changed
     * to the header's observers, so it is rebound with the new state.
     */
    public final void refresh() {
        if (this.content.getCount() > 0) {
            if (this.expanded) {
                notifyItemRangeInserted(1, this.content.getCount());
            } else {
                notifyItemRangeRemoved(1, this.content.getCount());
            }
        }
        this.header.notifyPresence();
    }

    @Override
    public final int getCount() {
        // Example: a header of 1 with 4 content items gives 1 when collapsed and 5 when expanded.
        return this.header.getCount() + (this.expanded ? this.content.getCount() : 0);
    }
}
