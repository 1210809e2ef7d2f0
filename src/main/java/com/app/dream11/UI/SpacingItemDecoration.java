/*
 * Adds a fixed spacing below, left and right of each RecyclerView item; the top offset is never
 * touched.
 */
package com.app.dream11.UI;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;
    private boolean includeRight;
    private boolean includeLeft;

    public SpacingItemDecoration(int spacing){
        this.spacing = spacing;
        // No setter changes either flag, so left and right spacing always apply; with spacing 10,
        // side-by-side items sit 20 apart while stacked rows sit 10 apart.
        includeRight = true;
        includeLeft = true;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = spacing;

        if(includeRight)
        {
            outRect.right = spacing;
        }
        if(includeLeft)
        {
            outRect.left = spacing;
        }

    }

}
