/*
 * Fills TimerHeaderView's four view fields from the inflated layout and clears them again on
 * unbind.
 */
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

        // Each lookup throws if the id is missing or the view has another type, naming the field
        // in the message.
        target.teams = Utils.findRequiredViewAsType(source, R.id.teams, "field 'teams'", CustomTextView.class);
        target.round_status = Utils.findRequiredViewAsType(source, R.id.round_status, "field 'round_status'", CustomTextView.class);
        target.clock = Utils.findRequiredViewAsType(source, R.id.clock, "field 'clock'", ImageView.class);
        target.timer_status = Utils.findRequiredViewAsType(source, R.id.timer_status, "field 'timer_status'", CountDownView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is nulled at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.teams = null;
        target.round_status = null;
        target.clock = null;
        target.timer_status = null;
        this.target = null;
    }
}
