/*
 * Binds the list, swipe layout and empty text of JoinedLeaguesFragment to views looked up by id
 * with their types checked. unbind nulls those three fields and the target, and throws if it is
 * called a second time.
 */
package com.app.dream11.LeagueListing.JoinLeagues;

import android.improvised.widget.MasterRecyclerView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.dream11.R;
import com.app.dream11.UI.CustomTextView;

public class JoinedLeaguesFragment_ViewBinding<T extends JoinedLeaguesFragment> implements Unbinder {
    protected T target;

    public JoinedLeaguesFragment_ViewBinding(T target, View source) {
        this.target = target;

        // The list must be a MasterRecyclerView, matching the field's type in the fragment.
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", MasterRecyclerView.class);
        target.pull_refresh = Utils.findRequiredViewAsType(source, R.id.pull_refresh, "field 'pull_refresh'", SwipeRefreshLayout.class);
        target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", CustomTextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.list = null;
        target.pull_refresh = null;
        target.empty = null;

        this.target = null;
    }
}
