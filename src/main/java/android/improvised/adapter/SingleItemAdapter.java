/*
 * One fixed item whose view type is its layout resource id, so the view type alone tells
 * createViewHolder what to inflate.
 */
package android.improvised.adapter;

import android.view.ViewGroup;

public class SingleItemAdapter extends ItemAdapter {
    private int layoutId;

    public SingleItemAdapter(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public final int getItemType(int layoutId) {
        return this.layoutId;
    }

    @Override
    public ItemViewHolder createViewHolder(ViewGroup viewGroup, int viewType, int layoutId) {
        // viewType carries the layout id returned by getItemType, so it is inflated directly.
        return new ItemViewHolder(viewGroup.getContext(), viewType, viewGroup);
    }

    @Override
    public void bindViewHolder(ItemViewHolder holder, int resId) {
    }

    @Override
    public final int getCount() {
        return 1;
    }

    public final void notifyPresence() {
        // getCount is always 1, so this always reports a change at position 0.
        int notifyPresence = getCount();
        if (notifyPresence <= 0) {
            this.observable.notifyItemRangeInserted(0, 1);
        } else if (notifyPresence == 1) {
            this.observable.notifyItemRangeChanged(0, 1);
        }
    }
}
