/*
 * Paints two concentric circles behind the text. The outer one is in the stroke colour and the
 * inner one in the solid colour, inset by the stroke width, so the outer colour shows as a ring.
 */
package com.app.dream11.UI;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * Text in a filled circle with a ring around it.
 */
public class CircularTextView extends CustomTextView {
    private float strokeWidth;
    private int strokeColor;
    private int solidColor;
    /**
     * Both colours start at 0, which is transparent, so nothing shows until they are set.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircularTextView(Context context) {
        super(context);
    }

    public CircularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void draw(Canvas canvas) {
        // The circle fits the smaller side and is centred. For example, a 100x60 view gets radius
        // 30, centred at (50, 30).
        int diameter = Math.min(getWidth(), getHeight());
        float radius = diameter / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(strokeColor);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
        paint.setColor(solidColor);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius - strokeWidth, paint);
        // The text is drawn last so it sits on top of the circles.
        super.draw(canvas);
    }

    public void setStrokeWidth(int dp) {
        // Converts dp to pixels: 2dp at density 3 gives a 6px ring.
        strokeWidth = dp * getResources().getDisplayMetrics().density;
        invalidate();
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        invalidate();
    }

    public void setSolidColor(int color) {
        solidColor = color;
        invalidate();
    }
}
