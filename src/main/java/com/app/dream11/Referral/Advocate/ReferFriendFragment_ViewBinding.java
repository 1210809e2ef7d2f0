/*
 * Binds ReferFriendFragment's view fields to views found in an inflated layout and routes clicks
 * on five of them to its handler methods, and unbind reverses both. Each required lookup throws an
 * exception naming the field if the id is missing or the view has the wrong type. Click listeners
 * are ButterKnife debouncing listeners, which ignore rapid repeat clicks. The binding keeps its
 * own references to the clickable views so it can remove their listeners after the fragment's
 * fields are nulled.
 */
package com.app.dream11.Referral.Advocate;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.dream11.R;
import com.app.dream11.UI.CustomTextView;

public class ReferFriendFragment_ViewBinding<T extends ReferFriendFragment> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  protected T target;

  private View viewHowToEarn;
  private View viewShareWithFriends;
  private View viewNoFriendsInvited;
  private View viewJoinedFriends;
  private View viewMainLayout;

  public ReferFriendFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: it receives the found view inside the castView call, then is
    // saved and given a listener.
    View view;
    // The description string appears in the exception if the view is missing, naming both the
    // field and the click method.
    target.tvHowToEarn = Utils.castView(view = Utils.findRequiredView(source, R.id.tvHow, "field 'tvHowToEarn' and method 'onHowtoEarnClick'"), R.id.tvHow, "field 'tvHowToEarn'", TextView.class);
    viewHowToEarn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onHowtoEarnClick();
      }
    });
    // Views without click handlers are found and cast in one step and are not kept by the binding.
    target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tvInviteCode, "field 'tvInviteCode'", TextView.class);
    target.btnShareWithFriends = Utils.castView(view = Utils.findRequiredView(source, R.id.btnShareWithFriends, "field 'btnShareWithFriends' and method 'onShareWithFriendsClick'"), R.id.btnShareWithFriends, "field 'btnShareWithFriends'", Button.class);
    viewShareWithFriends = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onShareWithFriendsClick();
      }
    });
    target.noFriendsInvitedLayout = Utils.castView(view = Utils.findRequiredView(source, R.id.noFriendsInvitedLayout, "field 'noFriendsInvitedLayout' and method 'onNoInvitedFriendLayoutClick'"), R.id.noFriendsInvitedLayout, "field 'noFriendsInvitedLayout'", LinearLayout.class);
    viewNoFriendsInvited = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onNoInvitedFriendLayoutClick();
      }
    });
    target.joinedFriendLayout = Utils.castView(view = Utils.findRequiredView(source, R.id.joinedFriendsLayout, "field 'joinedFriendLayout' and method 'onJoinFriendLayoutClick'"), R.id.joinedFriendsLayout, "field 'joinedFriendLayout'", RelativeLayout.class);
    viewJoinedFriends = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onJoinFriendLayoutClick();
      }
    });
    target.tvFriendsJoined = Utils.findRequiredViewAsType(source, R.id.tvFriendsJoined, "field 'tvFriendsJoined'", TextView.class);
    target.tvBonusAmount = Utils.findRequiredViewAsType(source, R.id.tvBonusAmount, "field 'tvBonusAmount'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", CustomTextView.class);
    target.mainLayout = Utils.castView(view = Utils.findRequiredView(source, R.id.mainLayout, "field 'mainLayout' and method 'onMainLayoutClick'"), R.id.mainLayout, "field 'mainLayout'", RelativeLayout.class);
    viewMainLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onMainLayoutClick();
      }
    });
  }

  @Override
  public void unbind() {
    final T target = this.target;
    // A binding can be unbound once; calling unbind again throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fragment's fields drops its references to views of the layout being torn down.
    target.tvHowToEarn = null;
    target.tvInviteCode = null;
    target.btnShareWithFriends = null;
    target.noFriendsInvitedLayout = null;
    target.joinedFriendLayout = null;
    target.tvFriendsJoined = null;
    target.tvBonusAmount = null;
    target.tvMessage = null;
    target.mainLayout = null;

    // Listeners are removed through the binding's own saved references, because the fragment's
    // fields were nulled just above.
    viewHowToEarn.setOnClickListener(null);
    viewHowToEarn = null;
    viewShareWithFriends.setOnClickListener(null);
    viewShareWithFriends = null;
    viewNoFriendsInvited.setOnClickListener(null);
    viewNoFriendsInvited = null;
    viewJoinedFriends.setOnClickListener(null);
    viewJoinedFriends = null;
    viewMainLayout.setOnClickListener(null);
    viewMainLayout = null;

    // Marks the binding as cleared for the check at the top of unbind.
    this.target = null;
  }
}
