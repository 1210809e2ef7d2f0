/*
 * Connects OtpSubmitFragment's layout views to its fields and sends clicks on the resend text to
 * onResendOTPClick. ButterKnife.bind in onCreateView runs the constructor. unbind releases
 * everything, and a second call throws IllegalStateException.
 */
package com.app.dream11.Referral.Friend;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.dream11.R;
import com.app.dream11.UI.CustomTextView;
import com.app.dream11.UI.OtpLayout;

public class OtpSubmitFragment_ViewBinding<T extends OtpSubmitFragment> implements Unbinder {
    protected T target;
    private View resendView;

    public OtpSubmitFragment_ViewBinding(final T target, View source) {
        this.target = target;
        target.otpLayout = Utils.findRequiredViewAsType(source, R.id.otpInputLayout, "field 'otpLayout'", OtpLayout.class);
        // One lookup fills the field and is also kept in resendView, so unbind can remove the
        // click listener it sets.
        View view = Utils.findRequiredView(source, R.id.tvResentOtp, "field 'tvResndOtp' and method 'onResendOTPClick'");
        target.tvResndOtp = Utils.castView(view, R.id.tvResentOtp, "field 'tvResndOtp'", CustomTextView.class);
        resendView = view;
        // ButterKnife's debouncing listener filters rapid repeat taps, so a quick double tap does
        // not start two resend requests.
        resendView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public final void doClick(View clicked) {
                target.onResendOTPClick();
            }

        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is nulled first, so a later unbind hits the guard above instead of touching
        // cleared views.
        this.target = null;
        target.otpLayout = null;
        target.tvResndOtp = null;
        resendView.setOnClickListener(null);
        resendView = null;
    }
}
