/*
 * Attaches a ShareScreen to its layout: it fills invCode and sends debounced clicks on the
 * invite_code view to onInviteClick. unbind clears both and throws IllegalStateException if it is
 * called after the bindings are already cleared.
 */
package com.app.dream11.LeagueListing;

import android.support.annotation.CallSuper;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.dream11.R;
import com.app.dream11.UI.CustomTextView;

public class ShareScreen_ViewBinding<T extends ShareScreen> implements Unbinder {
    protected T target;

    private View inviteButton;

    public ShareScreen_ViewBinding(T target, View source) {
        this.target = target;

        target.invCode = Utils.findRequiredViewAsType(source, R.id.invCode, "field 'invCode'", CustomTextView.class);

        inviteButton = Utils.findRequiredView(source, R.id.invite_code, "method 'onInviteClick'");
        inviteButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onInviteClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareScreen target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.invCode = null;

        // Removing the listener drops the view's hold on the anonymous listener, which keeps a
        // reference to the fragment.
        inviteButton.setOnClickListener(null);
        inviteButton = null;

        this.target = null;
    }
}
