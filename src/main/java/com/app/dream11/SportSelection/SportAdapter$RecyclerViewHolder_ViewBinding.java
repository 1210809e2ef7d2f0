/*
 * Looks up the holder's three row views through ButterKnife's Utils, which requires each id to be
 * present, and stores them on the holder; unbind clears those fields and the stored target. The
 * text field name takes R.id.view and gameName takes R.id.name, matching the @BindView ids
 * declared on the holder.
 */
package com.app.dream11.SportSelection;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.dream11.R;
import com.app.dream11.UI.CustomTextView;

public class SportAdapter$RecyclerViewHolder_ViewBinding<T extends SportAdapter.RecyclerViewHolder> implements Unbinder {
    protected T target;

    public SportAdapter$RecyclerViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.image = Utils.findRequiredViewAsType(source, R.id.imageIcon, "field 'image'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.view, "field 'name'", CustomTextView.class);
        target.gameName = Utils.findRequiredViewAsType(source, R.id.name, "field 'gameName'", CustomTextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        target.image = null;
        target.name = null;
        target.gameName = null;
        this.target = null;
    }
}
