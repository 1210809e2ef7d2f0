/*
 * Connects PlayerTypeIndicator's fields and click handler to the views in a source tree, and
 * undoes that connection on unbind. The constructor finds each child by id and fails if one is
 * missing or has the wrong type. It then gives the main container a debouncing listener that calls
 * target.onClick. unbind clears the fields and the listener and drops the target, so a second
 * unbind throws.
 */
package com.app.dream11.UI;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.dream11.R;
import com.mikhaellopez.circularimageview.CircularImageView;

public class PlayerTypeIndicator_ViewBinding<T extends PlayerTypeIndicator> implements Unbinder {
    protected T target;
    private View mainView;

    public PlayerTypeIndicator_ViewBinding(final T target, View source) {
        this.target = target;

        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", CircularImageView.class);
        target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", CircularTextView.class);
        target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", CustomTextView.class);
        // The main container is fetched as a plain View and kept in mainView, so unbind can detach
        // its listener later.
        View view = Utils.findRequiredView(source, R.id.main, "field 'main' and method 'onClick'");
        this.mainView = view;
        target.main = Utils.castView(view, R.id.main, "field 'main'", RelativeLayout.class);
        // The debouncing listener ignores extra clicks that arrive in quick succession before
        // forwarding to onClick.
        this.mainView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.image = null;
        target.count = null;
        target.type = null;
        target.main = null;
        // Removing the listener keeps the view from holding the target through the anonymous
        // class.
        mainView.setOnClickListener(null);
        mainView = null;
        this.target = null;
    }
}
