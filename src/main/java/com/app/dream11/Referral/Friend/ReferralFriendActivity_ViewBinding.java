/*
 * Fills ReferralFriendActivity's centered title and balance fields from the inflated
 * referral_layout. ButterKnife fails at bind time if either view is missing or has the wrong type.
 * unbind clears both fields, and a second call throws IllegalStateException.
 */
package com.app.dream11.Referral.Friend;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.dream11.R;
import com.app.dream11.UI.CustomTextView;

public class ReferralFriendActivity_ViewBinding<T extends ReferralFriendActivity> implements Unbinder {
	protected T target;

	public ReferralFriendActivity_ViewBinding(T target, View view) {
		this.target = target;

		target.tvCenterTitle = Utils.findRequiredViewAsType(view, R.id.centerTitle, "field 'tvCenterTitle'", CustomTextView.class);
		target.tvBalanceAmount = Utils.findRequiredViewAsType(view, R.id.tvBalanceAmount, "field 'tvBalanceAmount'", TextView.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		target.tvCenterTitle = null;
		target.tvBalanceAmount = null;
	}
}
