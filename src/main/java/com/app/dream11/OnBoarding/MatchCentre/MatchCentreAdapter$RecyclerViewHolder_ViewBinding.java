/*
 * Binds the four view fields of a match-centre row holder by looking up their ids in the row view.
 * Utils.findRequiredViewAsType throws if a view is missing or has the wrong type, naming the field
 * in the message. unbind clears those fields and the stored target.
 */
package com.app.dream11.OnBoarding.MatchCentre;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.dream11.R;
import com.app.dream11.UI.CustomTextView;

public class MatchCentreAdapter$RecyclerViewHolder_ViewBinding<T extends MatchCentreAdapter.RecyclerViewHolder> implements Unbinder {
    protected T target;

    public MatchCentreAdapter$RecyclerViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.sectionMatches = Utils.findRequiredViewAsType(source, R.id.section_matches, "field 'sectionMatches'", LinearLayout.class);
        target.tourName = Utils.findRequiredViewAsType(source, R.id.tourName, "field 'tourName'", CustomTextView.class);
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target.notify = Utils.findRequiredViewAsType(source, R.id.notify, "field 'notify'", RelativeLayout.class);

    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            return;
        }
        target.sectionMatches = null;
        target.tourName = null;
        target.icon = null;
        target.notify = null;
        // Clearing target makes any later unbind call return early at the null check.
        this.target = null;
    }
}
