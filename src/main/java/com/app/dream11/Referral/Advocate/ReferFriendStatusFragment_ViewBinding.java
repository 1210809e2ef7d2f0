/*
 * Connects a ReferFriendStatusFragment to its inflated views. The constructor looks up each bound
 * id in source, stores the view in the fragment's package-visible field, and routes clicks on five
 * views to the fragment's handler methods. ButterKnife.bind in onCreateView creates it, and unbind
 * reverses every assignment and listener so the fragment stops referring to the views; unbind can
 * run only once.
 */
package com.app.dream11.Referral.Advocate;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.app.dream11.R;
import com.app.dream11.UI.CustomTextView;
import com.app.dream11.UI.DreamRecyclerView;
import com.app.dream11.UI.GradientProgressBar;

public class ReferFriendStatusFragment_ViewBinding<T extends ReferFriendStatusFragment> implements Unbinder {
    protected T target;

    /**
     * Views that carry click listeners, kept so unbind can clear those listeners; imgCancelLayout
     * and icon have no fragment field, so these are their only references here.
     */
    private View alertIconView;
    private View inviteMoreFriendsView;
    private View pokeAllView;
    private View promoCancelView;
    private View iconView;

    public ReferFriendStatusFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is missing from source
        // or has the wrong type, putting the quoted description in its message, so a layout change
        // that drops a view fails at bind time.
        target.tvEarningAmount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvEarningAmount, "field 'tvEarningAmount'", TextView.class);
        target.tvToBeEarnedAmount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvToBeEarnedAmount, "field 'tvToBeEarnedAmount'", TextView.class);
        // Views that have both a field and a click method are found untyped first and then cast,
        // so the same View can also get the listener.
        View view = butterknife.internal.Utils.findRequiredView(source, R.id.btnInviteMoreFriends, "field 'btnInviteMoreFriends' and method 'inviteMoreFriendClick'");
        target.btnInviteMoreFriends = butterknife.internal.Utils.castView(view, R.id.btnInviteMoreFriends, "field 'btnInviteMoreFriends'", Button.class);
        inviteMoreFriendsView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has moved past
        // the first one, across every view using it, so a fast double tap calls
        // inviteMoreFriendClick once.
        inviteMoreFriendsView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.inviteMoreFriendClick();
            }
        });
        target.rvFriendList = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rvFriendList, "field 'rvFriendList'", DreamRecyclerView.class);
        target.tvReceivedAmount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvReceivedAmount, "field 'tvReceivedAmount'", TextView.class);
        target.tvTotalAmount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", TextView.class);
        target.tvFriendsJoined = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvFriendsJoined, "field 'tvFriendsJoined'", TextView.class);
        target.invitePromoMsg = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.invitePromoMsg, "field 'invitePromoMsg'", CustomTextView.class);
        view = butterknife.internal.Utils.findRequiredView(source, R.id.imgAlertIcon, "field 'imgAlertIcon' and method 'alertIconClick'");
        target.imgAlertIcon = butterknife.internal.Utils.castView(view, R.id.imgAlertIcon, "field 'imgAlertIcon'", ImageView.class);
        alertIconView = view;
        alertIconView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.alertIconClick();
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.btnPokeAll, "field 'btnPokeAll' and method 'onPokeAllClick'");
        target.btnPokeAll = butterknife.internal.Utils.castView(view, R.id.btnPokeAll, "field 'btnPokeAll'", Button.class);
        pokeAllView = view;
        pokeAllView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPokeAllClick();
            }
        });
        target.imgCancel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.imgCancel, "field 'imgCancel'", ImageView.class);
        target.root = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
        target.receivedProgressBar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.receivedProgressBar, "field 'receivedProgressBar'", GradientProgressBar.class);
        target.invitePromoMessageLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.invitePromoMessageLayout, "field 'invitePromoMessageLayout'", RelativeLayout.class);
        // imgCancelLayout and icon only have click methods, so they are looked up but not stored
        // on the target.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.imgCancelLayout, "method 'onPromoCancelClick'");
        promoCancelView = view;
        promoCancelView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPromoCancelClick();
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.icon, "method 'onClick'");
        iconView = view;
        iconView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is passed on, since onClick anchors its snackbar to it.
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvEarningAmount = null;
        target.tvToBeEarnedAmount = null;
        target.btnInviteMoreFriends = null;
        target.rvFriendList = null;
        target.tvReceivedAmount = null;
        target.tvTotalAmount = null;
        target.tvFriendsJoined = null;
        target.invitePromoMsg = null;
        target.imgAlertIcon = null;
        target.btnPokeAll = null;
        target.imgCancel = null;
        target.root = null;
        target.receivedProgressBar = null;
        target.invitePromoMessageLayout = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the fragment.
        alertIconView.setOnClickListener(null);
        alertIconView = null;
        inviteMoreFriendsView.setOnClickListener(null);
        inviteMoreFriendsView = null;
        pokeAllView.setOnClickListener(null);
        pokeAllView = null;
        promoCancelView.setOnClickListener(null);
        promoCancelView = null;
        iconView.setOnClickListener(null);
        iconView = null;

        this.target = null;
    }
}
