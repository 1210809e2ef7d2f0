/*
 * Binds MatchCentreFragment's progressBar and listView from the inflated root by id, failing
 * through findRequiredViewAsType if either is missing. unbind clears both fields and then the
 * target, so the binder no longer holds the fragment's views.
 */
package com.app.dream11.OnBoarding.MatchCentre;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import com.app.dream11.R;

public class MatchCentreFragment_ViewBinding<T extends MatchCentreFragment> implements Unbinder {
    protected T target;

    public MatchCentreFragment_ViewBinding(T target, View source) {
        this.target = target;
        target.progressBar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.listView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        target.progressBar = null;
        target.listView = null;
        this.target = null;
    }
}
