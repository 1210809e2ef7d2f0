/*
 * Connects the fragment's list, description and save button fields to views in the inflated layout
 * and routes clicks on the save button to the fragment's onClick. unbind reverses each step and
 * may run only once.
 */
package com.app.dream11.TeamSelection.CaptainSelection;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.dream11.R;
import com.app.dream11.UI.CustomButton;
import com.app.dream11.UI.CustomTextView;

public class CaptainSelectionFragment_ViewBinding<T extends CaptainSelectionFragment> implements Unbinder {
  protected T target;

  private View saveView;

  public CaptainSelectionFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequired helpers throw if the id is missing from the layout or the view
    // has the wrong type.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list, "field 'listView'", RecyclerView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onClick'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", CustomButton.class);
    saveView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, which limits duplicate save calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.listView = null;
    target.desc = null;
    target.save = null;
    // Removing the listener means the button no longer keeps a reference to the fragment.
    saveView.setOnClickListener(null);
    saveView = null;
    this.target = null;
  }
}
