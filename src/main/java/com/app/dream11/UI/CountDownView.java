/*
 * Each update reformats the remaining time and reschedules itself one second later while the text
 * is non-empty. On the first empty result it marks the view finished and fires the callback. A new
 * expiry resets finished; attaching resumes ticking and detaching stops it.
 */
package com.app.dream11.UI;

import android.content.Context;
import android.util.AttributeSet;

import com.app.dream11.Utils.DateUtils;

/**
 * Text that counts down to the expiry time once a second ("05h 04m 03s"). When the time is
 * reached it shows nothing and tells the callback once.
 */
public class CountDownView extends CustomTextView {
    private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";
    private long expiryTimestamp;
    private CountDownCallback callback;
    private boolean finished;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            update();
        }
    };

    public CountDownView(Context context) {
        super(context);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setExpiryTimestamp(long expiryTimestamp) {
        this.expiryTimestamp = expiryTimestamp;
        finished = false;
        update();
    }

    /**
     * A callback set after the countdown has finished is not called for that expiry.
     */
    public void setCallback(CountDownCallback callback) {
        this.callback = callback;
    }

    private void update() {
        // Dropping any pending tick first keeps at most one queued, even when setExpiryTimestamp
        // calls update mid-countdown.
        removeCallbacks(tick);
        // The expiry is turned into a FORMAT date string, which DateUtils then counts down to; an
        // empty result means the time is reached.
        String countDown = DateUtils.formatCountdown(FORMAT, DateUtils.formatTimestamp(FORMAT, expiryTimestamp));
        setText(countDown);
        if (!"".equals(countDown)) {
            postDelayed(tick, 1000);
        } else if (!finished) {
            finished = true;
            if (callback != null) {
                callback.onCountDownFinished();
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // An expiry of 0 means none has been set, so nothing is started.
        if (expiryTimestamp != 0 && !finished) {
            update();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the ticks so a detached view is not updated every second.
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
