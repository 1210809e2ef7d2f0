package com.app.dream11.UI;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Vertical panel whose first child is the handle: a tap on it opens or closes the panel, i.e.
 * shows or hides the other children, and tells the listener.
 */
public class SlidingPanel extends LinearLayout {

    public interface PanelListener {
        void onPanelOpened();

        void onPanelClosed();
    }

    private PanelListener listener;
    private boolean open = true;

    public SlidingPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            getChildAt(0).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setPanelOpen(!open, true);
                }
            });
        }
    }

    public void setOnPanelListener(PanelListener listener) {
        this.listener = listener;
    }

    public void setPanelOpen(boolean open, boolean animate) {
        this.open = open;
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (animate) {
                child.setAlpha(open ? 0f : 1f);
                child.animate().alpha(open ? 1f : 0f).setDuration(200);
            } else {
                child.animate().cancel();
                child.setAlpha(1f);
            }
            child.setVisibility(open ? VISIBLE : GONE);
        }
        if (listener != null) {
            if (open) {
                listener.onPanelOpened();
            } else {
                listener.onPanelClosed();
            }
        }
    }
}
