package com.app.dream11.UI;

import android.content.Context;
import android.improvised.widget.MasterRecyclerView;
import android.util.AttributeSet;

/**
 * The app's list view, placed in layouts by its class name.
 */
public class DreamRecyclerView extends MasterRecyclerView {

    public DreamRecyclerView(Context context) {
        super(context);
    }

    public DreamRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DreamRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Told to load the next page when the list is scrolled near its end. */
    public interface OnPaginateListener {
        void onLoadMore(int currentPage);
    }

    public OnPaginateListener paginateListener;
    public PaginationScrollListener paginationScrollListener;

    /**
     * Asks paginateListener for the next page once the last visible row comes within
     * visibleThreshold rows of the end, then waits for the list to grow before asking again.
     */
    public class PaginationScrollListener extends OnScrollListener {
        public int visibleThreshold = 5;
        int currentPage = 1;
        int previousTotal = 0;
        boolean loading = true;

        @Override
        public void onScrolled(android.support.v7.widget.RecyclerView recyclerView, int dx, int dy) {
            LayoutManager layoutManager = getLayoutManager();
            if (paginateListener == null || !(layoutManager instanceof android.support.v7.widget.LinearLayoutManager)) {
                return;
            }
            int total = layoutManager.getItemCount();
            int lastVisible = ((android.support.v7.widget.LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            if (loading && total > previousTotal) {
                loading = false;
                previousTotal = total;
            }
            if (!loading && lastVisible + visibleThreshold >= total) {
                currentPage++;
                loading = true;
                paginateListener.onLoadMore(currentPage);
            }
        }
    }
}
