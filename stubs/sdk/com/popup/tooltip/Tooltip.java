// Stand-in for a tooltip library's Tooltip (outside code, missing from the repo).
// build() shows the content view in a popup under the anchor (inside parent when there is no
// anchor), on a background of the style's colour; a cancelable tooltip closes on a tap outside.
package com.popup.tooltip;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public class Tooltip {
    private final PopupWindow popup;

    private Tooltip(PopupWindow popup) {
        this.popup = popup;
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    public void dismiss(boolean animate) {
        if (!animate) {
            popup.setAnimationStyle(0);
        }
        popup.dismiss();
    }

    /** Tip size, background colour and corner radius, in pixels. */
    public static class Style {
        public final int tipWidth;
        public final int tipHeight;
        public final int color;
        public final int cornerRadius;

        public Style(int tipWidth, int tipHeight, int color, int cornerRadius) {
            this.tipWidth = tipWidth;
            this.tipHeight = tipHeight;
            this.color = color;
            this.cornerRadius = cornerRadius;
        }

        public Style(int color) {
            this(0, 0, color, 0);
        }
    }

    public static class Builder {
        private final Context context;
        private View anchor;
        private TooltipAnimation animation;
        public boolean cancelable;
        public int margin;
        public View contentView;
        public boolean overlay;
        public Style style;
        public ViewGroup parent;
        public boolean focusable;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder anchor(View anchor) {
            this.anchor = anchor;
            return this;
        }

        public Builder animation(TooltipAnimation animation) {
            this.animation = animation;
            return this;
        }

        /** Shows the tooltip and returns it. */
        public Tooltip build() {
            FrameLayout frame = new FrameLayout(context);
            if (style != null) {
                GradientDrawable background = new GradientDrawable();
                background.setColor(style.color);
                background.setCornerRadius(style.cornerRadius);
                frame.setBackground(background);
            }
            if (contentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            frame.addView(contentView);
            PopupWindow popup = new PopupWindow(frame, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, focusable);
            popup.setOutsideTouchable(cancelable);
            if (animation != null && animation.type == TooltipAnimation.NONE) {
                popup.setAnimationStyle(0);
            }
            if (anchor != null) {
                popup.showAsDropDown(anchor, 0, margin);
            } else {
                popup.showAtLocation(parent, Gravity.CENTER, 0, 0);
            }
            return new Tooltip(popup);
        }
    }
}
