/*
 * Connects TeamPreviewFragment's annotated fields to views in the inflated layout and routes
 * clicks on the join button to its onClick through a debouncing listener. unbind clears the fields
 * and the listener; a second call returns at once because target is already null.
 */
package com.app.dream11.TeamSelection.TeamPreivew;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.dream11.R;
import com.app.dream11.UI.CustomButton;

public class TeamPreviewFragment_ViewBinding<T extends TeamPreviewFragment> implements Unbinder {
    protected T target;

    private View joinView;

    public TeamPreviewFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.placeHolderPreview = Utils.findRequiredViewAsType(source, R.id.placeHolderPreview, "field 'placeHolderPreview'", ViewGroup.class);
        // findRequiredView throws if the id is missing, using the description to name the field
        // and method.
        View view = Utils.findRequiredView(source, R.id.action_team_preview_join_league, "field 'join' and method 'onClick'");
        target.join = Utils.castView(view, R.id.action_team_preview_join_league, "field 'join'", CustomButton.class);
        joinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) {
            return;
        }
        target.placeHolderPreview = null;
        target.join = null;
        joinView.setOnClickListener(null);
        joinView = null;
        target = null;
    }

}
