/*
 * Connects VerifyMobileFragment to its inflated layout. The constructor looks up each required
 * view by id in source, casts it, and stores it in the fragment's fields. Three of those views
 * (Get OTP, bonus message and email verify) get debounced click listeners that call the fragment's
 * handlers. unbind undoes this by clearing the fields, detaching the listeners and dropping the
 * target. The constructor must run before unbind, and a second unbind throws.
 */
package com.app.dream11.Referral.Friend;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.dream11.R;
import com.app.dream11.UI.CustomTextView;

public class VerifyMobileFragment_ViewBinding<T extends VerifyMobileFragment> implements Unbinder {
    protected T target;
    /**
     * These view references are kept so unbind can remove the click listeners it attached.
     */
    private View btnGetOtpView;
    private View tvBonusMessageView;
    private View btnVerifyEmailView;

    public VerifyMobileFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view has the wrong
        // type. The description string names the field in that error.
        target.etMobileNumber = Utils.findRequiredViewAsType(source, R.id.etMobileNumber, "field 'etMobileNumber'", EditText.class);
        View btnGetOtp = Utils.findRequiredView(source, R.id.btnGetOTP, "field 'btnGetOtp' and method 'onGetOTPClick'");
        target.btnGetOtp = Utils.castView(btnGetOtp, R.id.btnGetOTP, "field 'btnGetOtp'", Button.class);
        btnGetOtpView = btnGetOtp;
        // ButterKnife's DebouncingOnClickListener ignores further clicks until the current click
        // has been handled, so a quick double tap calls onGetOTPClick only once.
        btnGetOtp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onGetOTPClick();
            }
        });
        target.tvVerifyHeader = Utils.findRequiredViewAsType(source, R.id.tvVerifyHeader, "field 'tvVerifyHeader'", TextView.class);
        target.tvCountryCode = Utils.findRequiredViewAsType(source, R.id.tvCountryCode, "field 'tvCountryCode'", TextView.class);
        View tvBonusMessage = Utils.findRequiredView(source, R.id.tvBonusMessage, "field 'tvBonusMessage' and method 'onClickBonusMessage'");
        target.tvBonusMessage = Utils.castView(tvBonusMessage, R.id.tvBonusMessage, "field 'tvBonusMessage'", TextView.class);
        tvBonusMessageView = tvBonusMessage;
        tvBonusMessage.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickBonusMessage();
            }
        });
        target.enterCodeLayout = Utils.findRequiredViewAsType(source, R.id.enterCodeLayout, "field 'enterCodeLayout'", RelativeLayout.class);
        target.mobileVerified = Utils.findRequiredViewAsType(source, R.id.mobileVerified, "field 'mobileVerified'", LinearLayout.class);
        View btnVerifyEmail = Utils.findRequiredView(source, R.id.btnEmailVerify, "field 'btnVerifyEmail' and method 'onEmailVerifyClick'");
        target.btnVerifyEmail = Utils.castView(btnVerifyEmail, R.id.btnEmailVerify, "field 'btnVerifyEmail'", Button.class);
        btnVerifyEmailView = btnVerifyEmail;
        btnVerifyEmail.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onEmailVerifyClick();
            }
        });
        target.tvMobileVerifiedMessage = Utils.findRequiredViewAsType(source, R.id.tvMobileVerifiedMessage2, "field 'tvMobileVerifiedMessage'", CustomTextView.class);
        target.sectionEnterMobileNumber = Utils.findRequiredViewAsType(source, R.id.sectionEnterMobileNumber, "field 'sectionEnterMobileNumber'", TextInputLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled on the first call, so a second unbind fails here instead of clearing
        // views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.etMobileNumber = null;
        target.btnGetOtp = null;
        target.tvVerifyHeader = null;
        target.tvCountryCode = null;
        target.tvBonusMessage = null;
        target.enterCodeLayout = null;
        target.mobileVerified = null;
        target.btnVerifyEmail = null;
        target.tvMobileVerifiedMessage = null;
        target.sectionEnterMobileNumber = null;
        // Removing the listeners stops the views from keeping references to the fragment through
        // the anonymous click handlers.
        btnGetOtpView.setOnClickListener(null);
        btnGetOtpView = null;
        tvBonusMessageView.setOnClickListener(null);
        tvBonusMessageView = null;
        btnVerifyEmailView.setOnClickListener(null);
        btnVerifyEmailView = null;
    }
}
