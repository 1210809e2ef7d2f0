package com.app.dream11.LeagueListing;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import com.app.dream11.R;

/**
 * Binds the got-it button field and routes its clicks to onGotIt.
 */
public class InfoDialogFragment_ViewBinding<T extends InfoDialogFragment> implements Unbinder {
    protected T target;

    private View view;

    public InfoDialogFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string names both the field and the click method bound to this id.
        view = butterknife.a.b_2.a(source, R.id.action_info_league_cap_got_it, "field 'actionGotIt' and method 'onGotIt'");
        target.actionGotIt = butterknife.a.b_2.c(view, R.id.action_info_league_cap_got_it, "field 'actionGotIt'", Button.class);
        // Keeps the bound view in this binding object.
        this.view = view;
        view.setOnClickListener(new butterknife.a.a_2() {
            @Override
            public void a(View clicked) {
                target.onGotIt(clicked);
            }
        });
    }
}
