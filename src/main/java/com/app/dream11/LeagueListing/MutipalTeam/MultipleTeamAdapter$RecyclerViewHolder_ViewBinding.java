/*
 * Binds the views of one team row to the fields of a MultipleTeamAdapter.RecyclerViewHolder and
 * clears them again. The constructor finds each view by id in the inflated row and casts it to its
 * field's type. unbind nulls those fields and drops the target, so each binding can be undone only
 * once.
 */
package com.app.dream11.LeagueListing.MutipalTeam;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.dream11.R;
import com.app.dream11.UI.CustomTextView;

public class MultipleTeamAdapter$RecyclerViewHolder_ViewBinding<T extends MultipleTeamAdapter.RecyclerViewHolder> implements Unbinder {
    protected T target;

    public MultipleTeamAdapter$RecyclerViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        // Each lookup fails at once if the row layout lacks the id or the view has a different
        // type. The quoted text names the field in that error.
        target.teamName = Utils.findRequiredViewAsType(source, R.id.teamName, "field 'teamName'", CustomTextView.class);
        target.captainName = Utils.findRequiredViewAsType(source, R.id.captainName, "field 'captainName'", CustomTextView.class);
        target.vicecaptainName = Utils.findRequiredViewAsType(source, R.id.vicecaptainName, "field 'vicecaptainName'", CustomTextView.class);
        target.preview = Utils.findRequiredViewAsType(source, R.id.preview, "field 'preview'", CustomTextView.class);
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", ImageView.class);
        target.currentTeam = Utils.findRequiredViewAsType(source, R.id.currentTeam, "field 'currentTeam'", CustomTextView.class);
        target.mainRel = Utils.findRequiredViewAsType(source, R.id.mainRel, "field 'mainRel'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call reaches this point with target already null and throws instead of
        // passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.teamName = null;
        target.captainName = null;
        target.vicecaptainName = null;
        target.preview = null;
        target.checkbox = null;
        target.currentTeam = null;
        target.mainRel = null;
        this.target = null;
    }
}
