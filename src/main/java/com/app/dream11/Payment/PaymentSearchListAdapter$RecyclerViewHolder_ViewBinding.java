/*
 * Fills the title, arrow and icon fields of one list row holder from the row view it is given, and
 * clears them on unbind. Each lookup is by id with a type check and throws if the view is absent.
 * After unbind the target reference is gone, so a repeat call throws IllegalStateException.
 */
package com.app.dream11.Payment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.dream11.R;
import com.app.dream11.UI.CustomTextView;

public class PaymentSearchListAdapter$RecyclerViewHolder_ViewBinding<T extends PaymentSearchListAdapter.RecyclerViewHolder>
        implements Unbinder
{
    protected T target;

    public PaymentSearchListAdapter$RecyclerViewHolder_ViewBinding(T target, View view)
    {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", CustomTextView.class);

        target.arrow = Utils.findRequiredViewAsType(view, R.id.arrow, "field 'arrow'", CustomTextView.class);

        target.icon = Utils.findRequiredViewAsType(view, R.id.icon, "field 'icon'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.title = null;
        target.arrow = null;
        target.icon = null;
        this.target = null;
    }
}
