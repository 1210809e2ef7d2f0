/*
 * Draws a centred row of equal lines, one per adapter page, and repaints whenever the attached
 * pager reports a newly selected page. Until setViewPager runs, or while the pager has no adapter
 * or an empty one, onDraw paints nothing.
 */
package com.app.dream11.NewHome;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of short lines under the feed pager, one per page, the current page's line highlighted.
 */
public class LinePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private int currentPage;

    public LinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        selectedPaint.setColor(0xFF19B5AE);
        // Both strokes are 3dp, turned into pixels by the screen density.
        selectedPaint.setStrokeWidth(3 * density);
        unselectedPaint.setColor(0xFFBBBBBB);
        unselectedPaint.setStrokeWidth(3 * density);
    }

    /**
     * Moves the listener off any earlier pager so only this pager drives the highlight; pager must
     * not be null, or addOnPageChangeListener throws.
     */
    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        viewPager.addOnPageChangeListener(this);
        currentPage = pager.getCurrentItem();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        if (count == 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float lineWidth = 12 * density;
        float gap = 4 * density;
        // Width of the whole row, centred below. For example, at density 2 with 3 pages, lines are
        // 24px and gaps 8px, so total is 3*24+2*8=88; in a 200px view, left is (200-88)/2=56.
        float total = count * lineWidth + (count - 1) * gap;
        float left = (getWidth() - total) / 2;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            float start = left + i * (lineWidth + gap);
            // If currentPage is outside 0..count-1, no line is highlighted.
            canvas.drawLine(start, y, start + lineWidth, y, i == currentPage ? selectedPaint : unselectedPaint);
        }
    }

    /**
     * Scroll offsets are ignored; the highlight only jumps when a page is selected.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
