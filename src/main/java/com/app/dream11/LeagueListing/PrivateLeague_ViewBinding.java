/*
 * Connects a PrivateLeague to its inflated layout when ButterKnife.bind runs in onCreateView. It
 * fills the four @BindView fields and routes clicks on the cancel view to OnCancel. unbind
 * reverses both steps and works only once; a second call throws IllegalStateException.
 */
package com.app.dream11.LeagueListing;

import android.support.annotation.CallSuper;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.dream11.R;
import com.app.dream11.UI.CustomTextView;

public class PrivateLeague_ViewBinding<T extends PrivateLeague> implements Unbinder {
    protected T target;

    private View cancelView;

    public PrivateLeague_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the view is missing or of another type, naming the
        // field in the message.
        target.mainRel = Utils.findRequiredViewAsType(source, R.id.main, "field 'mainRel'", RelativeLayout.class);
        target.winRel = Utils.findRequiredViewAsType(source, R.id.winRel, "field 'winRel'", TextInputLayout.class);
        target.paidTxt = Utils.findRequiredViewAsType(source, R.id.paidTxt, "field 'paidTxt'", CustomTextView.class);
        target.entryRel = Utils.findRequiredViewAsType(source, R.id.entryRel, "field 'entryRel'", CardView.class);

        cancelView = Utils.findRequiredView(source, R.id.cancel, "method 'OnCancel'");
        // The debouncing listener lets quick repeated taps reach OnCancel only once.
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnCancel();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PrivateLeague target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mainRel = null;
        target.winRel = null;
        target.paidTxt = null;
        target.entryRel = null;

        cancelView.setOnClickListener(null);
        cancelView = null;

        this.target = null;
    }
}
