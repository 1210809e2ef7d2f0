package com.app.dream11.UI;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.dream11.R;

public class TimerHeaderView_ViewBinding<T extends TimerHeaderView> implements Unbinder {
    protected T target;

    public TimerHeaderView_ViewBinding(T target, View source) {
        this.target = target;

        target.teams = Utils.b(source, R.id.teams, "field 'teams'", CustomTextView.class);
        target.round_status = Utils.b(source, R.id.round_status, "field 'round_status'", CustomTextView.class);
        target.clock = Utils.b(source, R.id.clock, "field 'clock'", ImageView.class);
        target.timer_status = Utils.b(source, R.id.timer_status, "field 'timer_status'", CountDownView.class);
    }
}
