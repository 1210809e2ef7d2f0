/*
 * Gives every RecyclerView item the same padding on all four sides, read once from the item_offset
 * dimension, so neighbouring items end up separated by twice that amount.
 */
package com.app.dream11.UI;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.app.dream11.R;

public final class ItemOffsetDecoration extends RecyclerView.ItemDecoration {
    private int itemOffset;

    private ItemOffsetDecoration(int itemOffset) {
        this.itemOffset = itemOffset;
    }

    public ItemOffsetDecoration(@NonNull Context context) {
        // The dimension is converted to whole pixels here; with an 8px offset, two adjacent items
        // sit 16px apart and edge items sit 8px in from the list's border.
        this(context.getResources().getDimensionPixelSize(R.dimen.item_offset));
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.set(this.itemOffset, this.itemOffset, this.itemOffset, this.itemOffset);
    }
}
