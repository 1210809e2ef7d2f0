/*
 * Connects ReferralInviteCodeFragment's code field, its error wrapper and the apply button to the
 * fragment's fields, and sends button clicks to onApplyClick. The constructor runs from
 * ButterKnife.bind in onCreateView. unbind clears the fields and the click listener, and a second
 * call throws IllegalStateException.
 */
package com.app.dream11.Referral.Friend;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.dream11.R;
import com.app.dream11.UI.CustomEditTextView;

public class ReferralInviteCodeFragment_ViewBinding<T extends ReferralInviteCodeFragment> implements Unbinder {
    protected T target;
    private View applyView;

    public ReferralInviteCodeFragment_ViewBinding(final T target, View source) {
        this.target = target;
        target.inviteCode = Utils.findRequiredViewAsType(source, R.id.etEnterCode, "field 'inviteCode'", CustomEditTextView.class);
        target.sectionInviteCode = Utils.findRequiredViewAsType(source, R.id.section_etEnterCode, "field 'sectionInviteCode'", TextInputLayout.class);
        // One lookup fills btnApply and is also kept in applyView, so unbind can remove the
        // listener set below.
        View view = Utils.findRequiredView(source, R.id.btnApply, "field 'btnApply' and method 'onApplyClick'");
        target.btnApply = Utils.castView(view, R.id.btnApply, "field 'btnApply'", Button.class);
        applyView = view;
        // The debouncing listener filters rapid repeat taps, which keeps one press from sending
        // the code check twice.
        applyView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public final void doClick(View clicked) {
                target.onApplyClick();
            }

        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is nulled first, so calling unbind again hits the guard instead of touching
        // cleared views.
        this.target = null;
        target.inviteCode = null;
        target.sectionInviteCode = null;
        target.btnApply = null;
        applyView.setOnClickListener(null);
        applyView = null;
    }
}
