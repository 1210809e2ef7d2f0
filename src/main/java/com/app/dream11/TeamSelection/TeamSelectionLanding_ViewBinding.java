/*
 * ButterKnife view binding that looks up timer_header in the source view and clears it on unbind.
 */
package com.app.dream11.TeamSelection;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.dream11.R;
import com.app.dream11.UI.TimerHeaderView;

public class TeamSelectionLanding_ViewBinding<T extends TeamSelectionLanding> implements Unbinder {
    protected T target;

    public TeamSelectionLanding_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if no view has this id or the view is not a
        // TimerHeaderView.
        target.timer_header = Utils.findRequiredViewAsType(source, R.id.timer_header, "field 'timer_header'", TimerHeaderView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled at the end, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.timer_header = null;

        this.target = null;
    }
}
