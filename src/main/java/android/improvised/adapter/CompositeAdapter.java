/*
 * Presents several child adapters as one flat list, in the order they were added. getPosition
 * walks the children and subtracts each child's count until the index falls inside one. The type,
 * create and bind calls then forward to that child with its local offset. addAdapter registers a
 * CompositeObserver for each child, keyed in observers, so a child's own change events reach the
 * composite's observers shifted past the items of earlier children. All lookups share the single
 * Position object inherited from ItemAdapter.
 */
package android.improvised.adapter;

import android.improvised.widget.MasterRecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class CompositeAdapter extends ItemAdapter {
    /**
     * Order here is display order; each child's items follow all items of the children before it.
     */
    List<ItemAdapter> adapters;
    /**
     * Maps each registered observer back to its child, which CompositeObserver uses to compute
     * that child's offset.
     */
    HashMap<MasterRecyclerView.AdapterDataObserver, ItemAdapter> observers;

    public CompositeAdapter() {
        observers = new HashMap();
        adapters = new ArrayList();
    }

    @Override
    public final int getItemType(int pos) {
        ItemAdapter.Position position = getPosition(pos);
        return position.adapter != null ? position.adapter.getItemType(position.offset) : 0;
    }

    @Override
    public final ItemViewHolder createViewHolder(ViewGroup viewGroup, int viewType, int layoutId) {
        // The third argument is the flat position, translated here into the child's local
        // position.
        ItemAdapter.Position position = getPosition(layoutId);
        return position.adapter.createViewHolder(viewGroup, viewType, position.offset);
    }

    @Override
    public final void bindViewHolder(ItemViewHolder holder, int layoutId) {
        ItemAdapter.Position position = getPosition(layoutId);
        if (position.adapter != null) {
            position.adapter.bindViewHolder(holder, position.offset);
        }
    }

    @Override
    public final int getCount() {
        // Recomputed on every call by summing the children, so a change in any child's count shows
        // at once.
        int counter = 0;
        for (ItemAdapter adapter : adapters) {
            counter += adapter.getCount();
        }

        return counter;
    }

    public final void addAdapter(ItemAdapter itemAdapter) {
        int index = adapters.size();
        if (index < 0) {
            index = 0;
        }
        adapters.add(index, itemAdapter);
        // Both arguments are the composite, so the observer's shifted notifications go out through
        // the composite itself.
        CompositeObserver observer = new CompositeObserver(this, this);
        observers.put(observer, itemAdapter);
        itemAdapter.registerAdapterDataObserver(observer);
        if (attached) {
            itemAdapter.onAttachedToRecyclerView(recyclerView);
        }
        int count = itemAdapter.getCount();
        if (count > 0) {
            if (index != adapters.size() - 1) {
                int offset = 0;
                for (ItemAdapter itemAdapter2 : adapters) {
                    if (itemAdapter2 == itemAdapter) {
                        break;
                    }
                    offset += itemAdapter2.getCount();
                }
                notifyItemRangeInserted(offset, count);
                return;
            }
            // The new child is last, so its items fill the tail: with 5 existing items and a child
            // of 3, getCount() is 8 and the range starts at 5.
            notifyItemRangeInserted(getCount() - count, count);
        }
    }

    @Override
    public final Position getPosition(int pos) {
        int curr = 0;
        for (ItemAdapter itemAdapter : adapters) {
            if (pos < itemAdapter.getCount() + curr) {
                return super.obtainPosition(pos - curr, itemAdapter, pos);
            }
            curr += itemAdapter.getCount();
        }
        return super.obtainPosition(0, null, pos);
    }
}
