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
}
