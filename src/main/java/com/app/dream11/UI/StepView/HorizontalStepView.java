/*
 * Pairs a HorizontalStepsViewIndicator with a row of text labels placed under its circles. Setters
 * chain by returning this and forward counts, positions, colours and icons to the indicator;
 * setLabels also sets the step count, so it must be given a non-null list. The view registers
 * itself as the indicator's draw listener, and each time the indicator lays out or draws, onDrawn
 * rebuilds every label at the x of the matching circle centre and colours it by whether its index
 * is at or below the completed position.
 */
package com.app.dream11.UI.StepView;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.R;
import com.app.dream11.UI.CustomTextView;
import com.app.dream11.UI.TypefaceCache;

import java.util.List;

public class HorizontalStepView extends LinearLayout implements HorizontalStepsViewIndicator.DrawListener {
    /**
     * Both colours start as warm_grey, so labels only differ by state if a caller reassigns one of
     * these public fields.
     */
    public int uncompletedTextColor = ContextCompat.getColor(getContext(), R.color.warm_grey);
    public int completedTextColor =  ContextCompat.getColor(getContext(), R.color.warm_grey);
    public HorizontalStepsViewIndicator indicator;
    /**
     * Label size, applied in sp units by onDrawn.
     */
    public int textSize = 10;
    /** Radius that callers give the circles of steps not yet reached (the transactions list sets 12). */
    public int normalCircleRadius;
    private List<String> labels;
    private CustomTextView textView;
    private RelativeLayout textContainer;
    /**
     * Highest label index drawn in completedTextColor; written by both position setters.
     */
    private int completedPosition;


    public HorizontalStepView(Context context) {
        this(context, null);
    }

    public HorizontalStepView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalStepView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.widget_horizontal_stepsview, this);
        indicator = (HorizontalStepsViewIndicator) view.findViewById(R.id.steps_indicator);
        indicator.setOnDrawListener(this);
        textContainer = (RelativeLayout) view.findViewById(R.id.rl_text_container);
    }

    public final HorizontalStepView setLabels(List<String> labels) {
        this.labels = labels;
        indicator.setStepNum(this.labels.size());
        return this;
    }

    public final HorizontalStepView setCompletedPosition(int position) {
        this.completedPosition = position;
        // Only the indicator's current position changes here; its attention flag keeps whatever
        // value it had.
        indicator.setComplectingPosition(position);
        return this;
    }

    /**
     * Writes the indicator's package-private fields directly; isAttention decides whether the step
     * at position shows the attention icon, and when false the bar leading into that step stays
     * uncompleted.
     */
    public final HorizontalStepView setCurrentPosition(int position, boolean isAttention) {
        this.completedPosition = position;
        this.indicator.currentPosition = position;
        this.indicator.isCurrentCompleted = isAttention;
        return this;
    }

    public final HorizontalStepView setUncompletedLineColor(int color) {
        indicator.setUnCompletedLineColor(color);
        return this;
    }

    public final HorizontalStepView setCompletedLineColor2(int color) {
        indicator.setCompletedLineColor(color);
        return this;
    }

    public final HorizontalStepView setDefaultIcon2(Drawable drawable) {
        indicator.setDefaultIcon(drawable);
        return this;
    }

    public final HorizontalStepView setCompleteIcon2(Drawable drawable) {
        indicator.setCompleteIcon(drawable);
        return this;
    }

    public final HorizontalStepView setAttentionIcon2(Drawable drawable) {
        indicator.setAttentionIcon(drawable);
        return this;
    }

    @Override
    public final void onDrawn() {
        int index;
        if (textContainer != null) {
            // Earlier labels are cleared first because this runs on every layout and every draw of
            // the indicator and would otherwise stack duplicates.
            textContainer.removeAllViews();
            List<Float> positions = indicator.getCircleCenterPointPositionList();
            // Labels are placed only once the indicator has circle centres; the loop reads one
            // centre per label, which holds because setLabels sets the step count to the label
            // count.
            if (labels != null && positions != null && positions.size() > 0) {
                for (index = 0; index < labels.size(); ++index) {


                    textView = new CustomTextView(getContext());
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                    textView.setText(labels.get(index));
                    String fontname = DreamApplication.getInstance().getString(R.string.Montserrat);
                    Typeface tf = TypefaceCache.getTypeface(getContext(), fontname + ".ttf");
                    textView.setTypeface(tf);
                    // Measuring with an UNSPECIFIED spec gives each label its natural width, which
                    // the x placement below needs before the view is attached.
                    int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    textView.measure(spec, spec);
                    int measuredWidth = textView.getMeasuredWidth();
                    textView.layout(0, 0, measuredWidth, textView.getMeasuredHeight());

                    // The first label starts exactly at its circle centre.
                    if(index == 0)
                    {
                        textView.setX((float) positions.get(index));
                    }
                    else if(index == 1)
                    {
                        // Centres the second label: for a 41px label at 152.6, w - w/2 is 41 - 20
                        // = 21, giving x = 131.6.
                        float x = (float) positions.get(index) - (measuredWidth - measuredWidth/2);
                        textView.setX(x);
                    }
                    else
                        {
                            // Every later label, including middle ones when there are four or more
                            // steps, ends 10px past its circle centre: 287.4 - 60 + 10 = 237.4 for
                            // a 60px label.
                            textView.setX((float) positions.get(index) - measuredWidth + 10f);
                    }

                    textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    textView.setGravity(Gravity.END);

                    // Labels up to and including completedPosition take the completed colour.
                    if (index <= completedPosition)
                        textView.setTextColor(completedTextColor);
                    else
                        textView.setTextColor(uncompletedTextColor);
                    textContainer.addView(textView);
                }
            }
        }

    }
}
