/*
 * Wires InviteCodeFragment to its views. The constructor finds the join button and the invite code
 * field in the source view, stores them on the target, and sends join clicks to onJoin through a
 * debouncing listener. unbind clears both fields and that listener. Both ids are required, so a
 * layout missing either one fails in the constructor.
 */
package com.app.dream11.LeagueListing;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.dream11.R;
import com.app.dream11.UI.CustomButton;
import com.app.dream11.UI.CustomEditTextView;

/**
 * Binds the invite code field and the join button of got_invite_code; the button runs onJoin.
 */
public class InviteCodeFragment_ViewBinding<T extends InviteCodeFragment> implements Unbinder {
  protected T target;

  private View joinView;

  public InviteCodeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.action_league_info_join, "field 'action_league_info_join' and method 'onJoin'");
    target.action_league_info_join = Utils.castView(view, R.id.action_league_info_join, "field 'action_league_info_join'", CustomButton.class);
    // The view is kept only so that unbind can remove its click listener.
    joinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onJoin();
      }
    });
    target.invite_code_txt = Utils.findRequiredViewAsType(source, R.id.invite_code_txt, "field 'invite_code_txt'", CustomEditTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.action_league_info_join = null;
    target.invite_code_txt = null;
    joinView.setOnClickListener(null);
    joinView = null;
    this.target = null;
  }
}
