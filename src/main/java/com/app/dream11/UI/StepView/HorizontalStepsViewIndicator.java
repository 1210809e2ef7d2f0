/*
 * Draws a horizontal row of step circles joined by short bars, using three caller-supplied
 * drawables for completed, current and pending steps. Width from the parent's measure spec is kept
 * in onMeasure, then onSizeChanged turns it into one circle centre per step and notifies the draw
 * listener so labels can be placed against those centres. onDraw notifies the listener again,
 * paints bars whose colour depends on currentPosition and isCurrentCompleted, then draws each
 * icon; all three drawables must be set before the first draw. HorizontalStepView sets the count,
 * position and flag, the latter two by writing the package-private fields.
 */
package com.app.dream11.UI.StepView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.app.dream11.R;

import java.util.ArrayList;
import java.util.List;

public class HorizontalStepsViewIndicator extends View {

    private final String className = getClass().getSimpleName();
    private int width;
    private int iconSize;
    private int stepNum;
    private float centerY;
    private float lineTop;
    private float lineBottom;
    private int uncompletedLineColor;
    private int completedLineColor;
    private Drawable defaultIcon;
    private Drawable completeIcon;
    private Drawable attentionIcon;
    /**
     * Index of the current step; circles before it get the complete icon and bars before it the
     * completed colour.
     */
    int currentPosition;
    /**
     * When true the current step shows the attention icon on a white disc; when false it shows the
     * default icon and the bar into it is drawn as uncompleted.
     */
    boolean isCurrentCompleted = true;
    private DrawListener drawListener;
    private Path linePath;
    private PathEffect dashEffect;
    private List<Float> circleCenterPoints;
    private Paint linePaint;
    private Paint fillPaint;
    private float lineHalfHeight;
    private float circleRadius;
    private float stepSpacing;


    public HorizontalStepsViewIndicator(Context context) {
        this(context, null);
    }

    public HorizontalStepsViewIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalStepsViewIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // All sizes derive from a 40dp icon size: at density 2 that is 80px, giving a bar
        // half-height of 2.4, a circle radius of 15.2 and a step spacing of 68.
        this.iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40.0F, this.getResources().getDisplayMetrics());
        this.stepNum = 0;
        this.uncompletedLineColor = ContextCompat.getColor(getContext(), R.color.pinkish_grey);
        this.completedLineColor = Color.WHITE;
        this.linePath = new Path();
        // Dashes of 8px on and 8px off, starting 1px into the pattern.
        this.dashEffect = new DashPathEffect(new float[]{8F, 8F, 8F, 8F}, 1);
        this.circleCenterPoints = new ArrayList();
        this.linePaint = new Paint();
        this.fillPaint = new Paint();
        this.linePaint.setAntiAlias(true);
        this.linePaint.setColor(this.getResources().getColor(R.color.pinkish_grey));
        this.linePaint.setStyle(Paint.Style.STROKE);
        this.linePaint.setStrokeWidth(2.0F);
        this.fillPaint.setAntiAlias(true);
        this.fillPaint.setColor(this.completedLineColor);
        this.fillPaint.setStyle(Paint.Style.STROKE);
        this.fillPaint.setStrokeWidth(2.0F);
        this.linePaint.setPathEffect(this.dashEffect);
        // This later setStyle replaces the STROKE set above, so fillPaint fills the bars and the
        // white disc.
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.lineHalfHeight = (float) this.iconSize * 0.03F;
        this.circleRadius = (float) this.iconSize * 0.19F;
        this.stepSpacing = (float) this.iconSize * 0.85F;
    }

    public void setOnDrawListener(DrawListener drawListener) {
        this.drawListener = drawListener;
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is kept only from a real spec and later sets the circle
        // positions.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            this.width = MeasureSpec.getSize(widthMeasureSpec);
        }

        // Height is the icon size, shrunk to fit when the parent gives a limit.
        int height = this.iconSize;
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }

        // Measured width is stepNum circle diameters minus the spacings between them; a single
        // step gives just one diameter, 30px at density 2.
        int width = (int) ((float) this.stepNum * this.circleRadius * 2.0F - (float) (this.stepNum - 1) * this.stepSpacing);
        this.setMeasuredDimension(width, height);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Bars and circles are vertically centred on half the laid-out height.
        this.centerY = 0.5F * (float) this.getHeight();
        int lineWidth = this.getWidth();

        this.lineTop = this.centerY - this.lineHalfHeight;
        this.lineBottom = this.centerY + this.lineHalfHeight;

        // Centres are rebuilt from scratch so a changed step count never leaves stale entries.
        this.circleCenterPoints.clear();
        for (int i = 0; i < this.stepNum; ++i) {

            // The end circles are inset by radius plus 5px from each edge of the width kept in
            // onMeasure.
            float sqrts2 = this.circleRadius + 5.0F;
            // integer division of the width over the gaps between steps; a single step has no gap
            float sqrts0 = this.stepNum > 1 ? this.width / (this.stepNum - 1) - this.circleRadius : 0F;

            if (i == 0) {
                 this.circleCenterPoints.add(sqrts2 + 0f);

            } else if (i < this.stepNum - 1) {


                // Middle centres step back from the right edge in integer-divided gaps: width 300,
                // three steps and radius 7.6 put step 1 at 300 - 150 + 7.6 - 5 = 152.6, between
                // ends at 12.6 and 287.4.
                this.circleCenterPoints.add((float) (this.width - (this.stepNum - 1 - i) * (this.width / (this.stepNum - 1))) + this.circleRadius - 5.0F);


            } else {
                this.circleCenterPoints.add((float) this.width - sqrts2);
            }

        }


        // The listener is told only after the centres exist, so label placement reads the fresh
        // positions.
        if (this.drawListener != null) {
            this.drawListener.onDrawn();
        }

    }


    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Notifying before painting makes the label row follow every redraw, not just size
        // changes.
        if (this.drawListener != null) {
            this.drawListener.onDrawn();
        }


        // Colours are reset on each draw because the bar loop below switches fillPaint to
        // warm_grey and the icon loop to white.
        this.linePaint.setColor(this.uncompletedLineColor);
        this.fillPaint.setColor(this.completedLineColor);
        // the current step's line only counts as completed when the attention marker is shown
        if (!isCurrentCompleted)
            currentPosition--;
        int i;
        // One bar per gap, so n circles give n - 1 bars. With currentPosition 2 and the flag
        // false, the bound here is 1: only bar 0 gets the completed colour, and the value is back
        // to 2 before the icons are drawn.
        for (i = 0; i < this.circleCenterPoints.size() - 1; ++i) {

            float startX = this.circleCenterPoints.get(i);
            float right = this.circleCenterPoints.get(i + 1);

            if (i < this.currentPosition)
            {
            // Bars run from 10px inside one circle's edge to 10px inside the next; the icons drawn
            // afterwards cover the overlap.
            canvas.drawRect(startX + this.circleRadius - 10f, this.lineTop, right - this.circleRadius + 10f, this.lineBottom, this.fillPaint);

        }else{
            // Once one bar is uncompleted every later one is too, so leaving fillPaint on
            // warm_grey for the rest of the loop never recolours a completed bar.
            this.fillPaint.setColor(getResources().getColor(R.color.warm_grey));
            canvas.drawRect(startX + this.circleRadius - 10f, this.lineTop, right - this.circleRadius + 10f, this.lineBottom, this.fillPaint);
        }
        }
        if (!isCurrentCompleted)
            currentPosition++;

        for (i = 0; i < this.circleCenterPoints.size(); ++i) {

            float circleCenterPositionX = this.circleCenterPoints.get(i);
            // Icon bounds are the square around the circle, truncated to whole pixels.
            Rect rect = new Rect((int) (circleCenterPositionX - this.circleRadius), (int) (this.centerY - this.circleRadius), (int) (circleCenterPositionX + this.circleRadius), (int) (this.centerY + this.circleRadius));

            // A lone step never gets the attention treatment: with one circle, i ==
            // currentPosition falls through to the default icon.
            if (i < this.currentPosition ) {
                this.completeIcon.setBounds(rect);
                this.completeIcon.draw(canvas);
            } else if (i == this.currentPosition && this.circleCenterPoints.size() != 1) {
                if (this.isCurrentCompleted) {
                    this.fillPaint.setColor(Color.WHITE);
                    // The white disc is 10% wider than the icon's circle, leaving a ring around
                    // the attention icon.
                    canvas.drawCircle(circleCenterPositionX, this.centerY, this.circleRadius * 1.1F, this.fillPaint);
                    this.attentionIcon.setBounds(rect);
                    this.attentionIcon.draw(canvas);
                } else {
                    this.defaultIcon.setBounds(rect);
                    this.defaultIcon.draw(canvas);
                }
            } else {
                this.defaultIcon.setBounds(rect);
                this.defaultIcon.draw(canvas);
            }

        }

    }

    public float getCircleRadius() {
        return this.circleRadius;
    }

    public List<Float> getCircleCenterPointPositionList() {
        // Returns the live list, which onSizeChanged clears and refills.
        return this.circleCenterPoints;
    }

    public void setStepNum(int stepNum) {
        this.stepNum = stepNum;
        // A new layout recomputes the measured width and, through onSizeChanged, the circle
        // centres.
        this.requestLayout();
    }

    public void setComplectingPosition(int complectingPosition) {
        // Moves the current step without touching isCurrentCompleted.
        this.currentPosition = complectingPosition;
    }

    public void setUnCompletedLineColor(int unCompletedLineColor) {
        this.uncompletedLineColor = unCompletedLineColor;
    }

    public void setCompletedLineColor(int completedLineColor) {
        this.completedLineColor = completedLineColor;
    }

    public void setDefaultIcon(Drawable defaultIcon) {
        this.defaultIcon = defaultIcon;
    }

    public void setCompleteIcon(Drawable completeIcon) {
        this.completeIcon = completeIcon;
    }

    public void setAttentionIcon(Drawable attentionIcon) {
        this.attentionIcon = attentionIcon;
    }

    public interface DrawListener {
        void onDrawn();
    }
}
