package com.app.dream11.topsnackbar;

import android.graphics.Color;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A snackbar that drops in at the top of the screen instead of the bottom. Callers chain
 * make(view, code, message), setBackgroundColor(color) and styleMessageText(), set the duration
 * and call show() to show it.
 */
public final class TSnackbar {
    /**
     * Duration as Snackbar takes it: Snackbar.LENGTH_LONG (0), LENGTH_SHORT (-1),
     * LENGTH_INDEFINITE (-2), or milliseconds.
     */
    public int duration = Snackbar.LENGTH_LONG;

    private final Snackbar snackbar;

    private TSnackbar(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    /**
     * A snackbar on the screen holding view, showing message. The code is kept as the bar's tag.
     */
    public static TSnackbar make(View view, String code, String message) {
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        snackbar.getView().setTag(code);
        return new TSnackbar(snackbar);
    }

    /** Sets the bar's background colour. */
    public TSnackbar setBackgroundColor(int color) {
        snackbar.getView().setBackgroundColor(color);
        return this;
    }

    /** White message text over up to five lines, so long messages stay readable on any colour. */
    public TSnackbar styleMessageText() {
        TextView text = (TextView) snackbar.getView().findViewById(android.support.design.R.id.snackbar_text);
        text.setTextColor(Color.WHITE);
        text.setMaxLines(5);
        return this;
    }

    /** Shows the bar at the top of its parent for the duration. */
    public void show() {
        View bar = snackbar.getView();
        ViewGroup.LayoutParams params = bar.getLayoutParams();
        if (params instanceof CoordinatorLayout.LayoutParams) {
            ((CoordinatorLayout.LayoutParams) params).gravity = Gravity.TOP;
        } else if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).gravity = Gravity.TOP;
        }
        bar.setLayoutParams(params);
        snackbar.setDuration(duration);
        snackbar.show();
    }
}
