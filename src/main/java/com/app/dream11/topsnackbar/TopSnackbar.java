package com.app.dream11.topsnackbar;

import android.app.Activity;
import android.graphics.Color;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Short explanations for info icons: show() as a top snackbar over the screen part root, and
 * showTooltip() as a bubble under the tapped view that closes on a tap outside it.
 */
public final class TopSnackbar {
    private static final int BACKGROUND = 0xFF323232;

    private TopSnackbar() {
    }

    /** Shows message in a top snackbar over root; view is the tapped icon. */
    public static void show(Activity activity, View view, ViewGroup root, String message) {
        TSnackbar.make(root, "", message).setBackgroundColor(BACKGROUND).styleMessageText().show();
    }

    /** Shows message in a bubble under view, no wider than root. */
    public static PopupWindow showTooltip(Activity activity, View view, ViewGroup root, String message) {
        int padding = (int) (8 * activity.getResources().getDisplayMetrics().density);
        TextView text = new TextView(activity);
        text.setText(message);
        text.setTextColor(Color.WHITE);
        text.setBackgroundColor(BACKGROUND);
        text.setPadding(padding, padding, padding, padding);
        if (root.getWidth() > 0) {
            text.setMaxWidth(root.getWidth());
        }
        PopupWindow popup = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
        popup.showAsDropDown(view);
        return popup;
    }
}
