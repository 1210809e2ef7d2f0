package com.app.dream11.UI;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A player's jersey with the short name of the player's team below it.
 */
public class PlayerInfoView extends LinearLayout {
    private final ImageView image;
    private final CustomTextView title;

    public PlayerInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        image = new ImageView(context);
        addView(image, new LayoutParams(size, size));
        title = new CustomTextView(context);
        title.setTextSize(10);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setImage(Drawable drawable) {
        image.setImageDrawable(drawable);
    }

    public void setTitle(String text) {
        title.setText(text);
    }
}
