/*
 * Extends RecyclerView so that its adapters learn, at creation time, which adapter position a view
 * holder is being made for. A ViewCacheExtension set in the constructor writes the requested
 * position into the adapter's createPosition field. The final two-argument onCreateViewHolder then
 * forwards that value to the abstract three-argument one. Attach and detach callbacks are narrowed
 * to MasterRecyclerView, and each adapter owns an AdapterDataObservable that forwards change calls
 * back to it.
 */
package android.improvised.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * RecyclerView whose adapters create their view holders knowing the adapter position they are
 * created for, and expose their change notifications through a public observable.
 */
public class MasterRecyclerView extends RecyclerView {

    public MasterRecyclerView(Context context) {
        this(context, null);
    }

    public MasterRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MasterRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Asked right before a holder is taken from the pool or created: it records the
        // position, so that onCreateViewHolder can pass it on, and supplies no view itself.
        setViewCacheExtension(new ViewCacheExtension() {
            @Override
            public View getViewForPositionAndType(Recycler recycler, int position, int type) {
                // getAdapter gives null for an adapter that is not a MasterRecyclerView.Adapter,
                // so plain adapters are left alone.
                Adapter adapter = getAdapter();
                if (adapter != null) {
                    adapter.createPosition = position;
                }
                // Returning null makes RecyclerView go on to the recycled pool and, failing that,
                // to onCreateViewHolder, which then reads the position stored here.
                return null;
            }
        });
    }

    @Override
    public Adapter getAdapter() {
        RecyclerView.Adapter adapter = super.getAdapter();
        // Narrows the return type; a plain RecyclerView.Adapter set through setAdapter is reported
        // as null here.
        return adapter instanceof Adapter ? (Adapter) adapter : null;
    }

    public abstract static class Adapter extends RecyclerView.Adapter<ViewHolder> {
        public final AdapterDataObservable observable = new AdapterDataObservable(this);
        /**
         * Holds 0 until the cache extension's first lookup, and after that the position of the
         * most recent lookup.
         */
        int createPosition = 0;

        public abstract ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType, int position);

        @Override
        public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // The position is only right when this creation followed the cache extension's lookup
            // for the same position.
            return onCreateViewHolder(viewGroup, viewType, createPosition);
        }

        public void onAttachedToRecyclerView(MasterRecyclerView recyclerView) {
        }

        public void onDetachedFromRecyclerView(MasterRecyclerView recyclerView) {
        }

        @Override
        public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
            // The cast throws ClassCastException if this adapter is attached to a plain
            // RecyclerView.
            onAttachedToRecyclerView((MasterRecyclerView) recyclerView);
        }

        @Override
        public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            onDetachedFromRecyclerView((MasterRecyclerView) recyclerView);
        }
    }

    /**
     * Sends changes to every observer registered on its adapter.
     */
    public static final class AdapterDataObservable {
        private final Adapter adapter;

        AdapterDataObservable(Adapter adapter) {
            this.adapter = adapter;
        }

        public void notifyChanged() {
            adapter.notifyDataSetChanged();
        }

        public void notifyItemRangeChanged(int positionStart, int itemCount) {
            adapter.notifyItemRangeChanged(positionStart, itemCount);
        }

        public void notifyItemRangeInserted(int positionStart, int itemCount) {
            adapter.notifyItemRangeInserted(positionStart, itemCount);
        }
    }

    public abstract static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public abstract static class AdapterDataObserver extends RecyclerView.AdapterDataObserver {
    }
}
