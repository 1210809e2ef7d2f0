/*
 * Fills the fragment's listView and progressBar from the inflated layout with ButterKnife's Utils
 * lookups, which require each id to be present. unbind sets both fields and the stored target back
 * to null.
 */
package com.app.dream11.SportSelection;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.dream11.R;

public class SportSelectionFragment_ViewBinding<T extends SportSelectionFragment> implements Unbinder {
    protected T target;

    public SportSelectionFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        target.listView = null;
        target.progressBar = null;
        this.target = null;
    }
}
