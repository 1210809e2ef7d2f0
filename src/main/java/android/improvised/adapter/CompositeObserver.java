/*
 * Forwards one child adapter's change events through the composite, adding the child's starting
 * offset to each range. Before each event it clears the composite's cached position result, so a
 * lookup made before the change is not reused.
 */
package android.improvised.adapter;

import android.improvised.widget.MasterRecyclerView;

// Relays a child adapter's changes, shifted by the child's offset inside the composite.
final class CompositeObserver extends MasterRecyclerView.AdapterDataObserver {
    final ItemAdapter adapter;
    final CompositeAdapter composite;

    /**
     * CompositeAdapter passes itself for both arguments, so adapter is the composite too.
     */
    CompositeObserver(CompositeAdapter compositeAdapter, ItemAdapter headerAdapter) {
        this.composite = compositeAdapter;
        this.adapter = headerAdapter;
    }

    @Override
    public final void onChanged() {
        super.onChanged();
        this.composite.position.adapter = null;
        // A full change has no range to shift, so it is passed on as a full change.
        this.adapter.observable.notifyChanged();
    }

    @Override
    public final void onItemRangeChanged(int positionStart, int itemCount) {
        this.composite.position.adapter = null;
        this.adapter.notifyItemRangeChanged(getOffset() + positionStart, itemCount);
    }

    @Override
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        this.composite.position.adapter = null;
        this.adapter.notifyItemRangeInserted(getOffset() + positionStart, itemCount);
    }

    @Override
    public final void onItemRangeRemoved(int positionStart, int itemCount) {
        this.composite.position.adapter = null;
        this.adapter.notifyItemRangeRemoved(getOffset() + positionStart, itemCount);
    }

    /**
     * Finds the child through the composite's observers map, keyed by this observer. The offset is
     * the sum of the counts of the children listed before it; with children of 2 and 3, the second
     * gets offset 2.
     */
    private int getOffset() {
        ItemAdapter itemAdapter = this.composite.observers.get(this);
        int counter = 0;
        for (ItemAdapter itemAdapter2 : this.composite.adapters) {
            if (itemAdapter == itemAdapter2) {
                break;
            }
            counter += itemAdapter2.getCount();
        }
        return counter;
    }
}
