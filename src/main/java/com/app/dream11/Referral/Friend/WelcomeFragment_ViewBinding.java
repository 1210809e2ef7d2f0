/*
 * Binds WelcomeFragment's views: the constructor looks up each required view in the source, stores
 * it in the fragment's field, and wires debounced clicks on the get-more button and the bonus
 * message to their handler methods. unbind nulls those fields, detaches both listeners and may run
 * only once; a second call throws IllegalStateException.
 */
package com.app.dream11.Referral.Friend;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.dream11.R;

public class WelcomeFragment_ViewBinding<T extends WelcomeFragment> implements Unbinder {
  protected T target;
  private View viewGetMore;

  private View viewBonusMessage;

  public WelcomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.btnGetMore, "field 'btnMore' and method 'onGetMoreClick'");
    target.btnMore = Utils.castView(view, R.id.btnGetMore, "field 'btnMore'", Button.class);
    // Clickable views are kept in their own fields so unbind can remove their listeners.
    viewGetMore = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so one tap does not open the verify screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGetMoreClick();
      }
    });
    target.advocateName = Utils.findRequiredViewAsType(source, R.id.tvAdvocateName, "field 'advocateName'", TextView.class);
    target.addedAmountMessage = Utils.findRequiredViewAsType(source, R.id.tvAddedAmountMessage, "field 'addedAmountMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvBonusMessage, "field 'bonusMessage' and method 'onBonusMessageClick'");
    target.bonusMessage = Utils.castView(view, R.id.tvBonusMessage, "field 'bonusMessage'", TextView.class);
    viewBonusMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBonusMessageClick();
      }
    });
    target.advocateMessage = Utils.findRequiredViewAsType(source, R.id.tvAdvocateMessage, "field 'advocateMessage'", TextView.class);
    target.tvVerifyMessage = Utils.findRequiredViewAsType(source, R.id.tvVerifyMessage, "field 'tvVerifyMessage'", TextView.class);
    target.avatarLayout = Utils.findRequiredViewAsType(source, R.id.avatarFrame, "field 'avatarLayout'", FrameLayout.class);
    target.addedAmountLayout = Utils.findRequiredViewAsType(source, R.id.addedAmountLayout, "field 'addedAmountLayout'", LinearLayout.class);
    target.verifyLayout = Utils.findRequiredViewAsType(source, R.id.verifyLayout, "field 'verifyLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound marker: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.btnMore = null;
    target.advocateName = null;
    target.addedAmountMessage = null;
    target.bonusMessage = null;
    target.advocateMessage = null;
    target.tvVerifyMessage = null;
    target.avatarLayout = null;
    target.addedAmountLayout = null;
    target.verifyLayout = null;
    // Removing the listeners stops the views from keeping the fragment reachable through the
    // anonymous listeners.
    viewGetMore.setOnClickListener(null);
    viewGetMore = null;
    viewBonusMessage.setOnClickListener(null);
    viewBonusMessage = null;
  }
}
