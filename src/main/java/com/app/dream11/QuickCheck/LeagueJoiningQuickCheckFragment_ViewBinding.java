/*
 * Binds the quick-check fragment's views and routes clicks on the date label, the location icon
 * and the save button to click, locationSave and saveClick. Each click listener is a
 * DebouncingOnClickListener, which drops further clicks until the first has been handled on the
 * main thread. The three clickable views are kept in fields so that unbind can detach their
 * listeners; save has no field on the target.
 */
package com.app.dream11.QuickCheck;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.app.dream11.R;
import com.app.dream11.UI.CustomTextView;

public class LeagueJoiningQuickCheckFragment_ViewBinding<T extends LeagueJoiningQuickCheckFragment> implements Unbinder {
    protected T target;
    private View dobView;
    private View locationView;
    private View saveView;
    public LeagueJoiningQuickCheckFragment_ViewBinding(final T target, View source) {
        this.target = target;
        // findRequiredView throws when the id is missing, and castView throws when the view is not
        // a CustomTextView, so a layout change fails at bind time.
        View view = butterknife.internal.Utils.findRequiredView(source, R.id.dob, "field 'dob' and method 'click'");
        target.dob = butterknife.internal.Utils.castView(view, R.id.dob, "field 'dob'", CustomTextView.class);
        this.dobView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clicked) {
                target.click(clicked);
            }
        });

        target.state = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", Spinner.class);
        // The view variable is reused here; its previous value is already saved in dobView.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.location, "field 'locations' and method 'locationSave'");
        target.locations = butterknife.internal.Utils.castView(view, R.id.location, "field 'locations'", ImageView.class);
        this.locationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clicked) {
                // locationSave takes no argument, so the clicked view is not passed on.
                target.locationSave();
            }
        });
        
        target.banInfo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.banInfo, "field 'banInfo'", CustomTextView.class);
        // Save is bound only for its click handler.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.save, "method 'saveClick'");
        this.saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clicked) {
                target.saveClick(clicked);
            }
        });


    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws here rather than failing later on null fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.dob = null;
        target.state = null;
        target.locations = null;
        target.banInfo = null;
        // Listeners are detached before the references are dropped, so the views no longer reach
        // the fragment through the anonymous listeners.
        dobView.setOnClickListener(null);
        dobView = null;
        locationView.setOnClickListener(null);
        locationView = null;
        saveView.setOnClickListener(null);
        saveView = null;
        this.target = null;
    }
}
