/*
 * ButterKnife binding that assigns InviteActivity.mainRel from the required RelativeLayout with id
 * mainRel, and clears it on unbind. The lookup fails at once if that view is missing or has
 * another type.
 */
package com.app.dream11.LeagueListing;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.dream11.R;

public class InviteActivity_ViewBinding<T extends InviteActivity> implements Unbinder {
    protected T target;

    public InviteActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mainRel = Utils.findRequiredViewAsType(source, R.id.mainRel, "field 'mainRel'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mainRel = null;
        this.target = null;
    }
}
