/*
 * Binds the six view fields of JoinedLeaguesAfterRoundLockFragment to views in an inflated layout,
 * and clears them again. The constructor looks up each view by id with its type checked and
 * assigns it. unbind nulls those fields and drops the target, so it can succeed only once per
 * binding.
 */
package com.app.dream11.LeagueListing.JoinLeagues;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.dream11.R;
import com.app.dream11.UI.CustomTextView;

public class JoinedLeaguesAfterRoundLockFragment_ViewBinding<T extends JoinedLeaguesAfterRoundLockFragment> implements Unbinder {
    protected T target;

    public JoinedLeaguesAfterRoundLockFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup requires a view of the stated class under that id; the quoted field name
        // identifies which binding failed.
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
        target.pBar = Utils.findRequiredViewAsType(source, R.id.progressBar9, "field 'pBar'", ProgressBar.class);
        target.pull_refresh = Utils.findRequiredViewAsType(source, R.id.pull_refresh, "field 'pull_refresh'", SwipeRefreshLayout.class);
        target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", CustomTextView.class);
        target.pnm_rel = Utils.findRequiredViewAsType(source, R.id.pnm_rel, "field 'pnm_rel'", RelativeLayout.class);
        target.pnm_txt = Utils.findRequiredViewAsType(source, R.id.pnm_txt, "field 'pnm_txt'", CustomTextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.list = null;
        target.pBar = null;
        target.pull_refresh = null;
        target.empty = null;
        target.pnm_rel = null;
        target.pnm_txt = null;

        this.target = null;
    }
}
