package com.app.dream11.UI;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Row of player-type headers placed in the layout; a tap on the n-th one reports position n.
 */
public class PlayerSelectionHeader extends LinearLayout {
    private PositionCallback callback;

    public PlayerSelectionHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCustomEventListener(PositionCallback callback) {
        this.callback = callback;
        for (int i = 0; i < getChildCount(); i++) {
            final int position = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PlayerSelectionHeader.this.callback != null) {
                        PlayerSelectionHeader.this.callback.onPositionSelected(position);
                    }
                }
            });
        }
    }
}
