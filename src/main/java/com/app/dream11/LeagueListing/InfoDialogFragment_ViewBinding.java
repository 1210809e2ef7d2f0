/*
 * ButterKnife binding for InfoDialogFragment. The constructor finds the required "got it" button,
 * stores it in the target's field and attaches a debounced click listener that calls onGotIt.
 * unbind clears the field, the listener and both references.
 */
package com.app.dream11.LeagueListing;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.dream11.R;

public class InfoDialogFragment_ViewBinding<T extends InfoDialogFragment> implements Unbinder {
    protected T target;

    private View view;

    public InfoDialogFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.action_info_league_cap_got_it, "field 'actionGotIt' and method 'onGotIt'");
        target.actionGotIt = Utils.castView(view, R.id.action_info_league_cap_got_it, "field 'actionGotIt'", Button.class);
        this.view = view;
        // The debouncing listener drops repeat taps within the same frame, so a double tap does
        // not call onGotIt twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onGotIt(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.actionGotIt = null;
        view.setOnClickListener(null);
        view = null;
        this.target = null;
    }
}
