/*
 * Wires the four views of a match centre tour row into a MatchCentreAdapterNew.RecyclerViewHolder
 * and later releases them. The constructor fills the holder's fields from the inflated row. unbind
 * clears those fields and then drops the holder itself.
 */
package com.app.dream11.OnBoarding.MatchCentre;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.app.dream11.R;
import com.app.dream11.UI.CustomTextView;

public class MatchCentreAdapterNew$RecyclerViewHolder_ViewBinding<T extends MatchCentreAdapterNew.RecyclerViewHolder> implements Unbinder {
    protected T target;

    /**
     * Each view is looked up in source by id and cast to its type. ButterKnife's
     * findRequiredViewAsType throws instead of returning null when an id is absent, and it names
     * the quoted field in its message.
     */
    public MatchCentreAdapterNew$RecyclerViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        //noinspection ConstantConditions
        target.sectionMatches = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.section_matches, "field 'sectionMatches'", LinearLayout.class);
        //noinspection ConstantConditions
        target.tourName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tourName, "field 'tourName'", CustomTextView.class);
        //noinspection ConstantConditions
        target.icon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        //noinspection ConstantConditions
        target.timer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.timer, "field 'timer'", CustomTextView.class);
    }

    @Override
    public void unbind() {
        // The four view fields are cleared first and the target last, so after unbind neither the
        // holder nor this binder keeps a reference to the row's views.
        T target = this.target;
        target.sectionMatches = null;
        target.tourName = null;
        target.icon = null;
        target.timer = null;
        this.target = null;
    }
}
