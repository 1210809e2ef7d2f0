/*
 * Wires a section header holder to its layout: the constructor finds the required section_name
 * view and stores it in the holder, and unbind releases it.
 */
package com.app.dream11.TeamSelection.CaptainSelection;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.dream11.R;
import com.app.dream11.UI.CustomTextView;

public class CaptainSelectionAdapter$SectionViewHolders_ViewBinding<T extends CaptainSelectionAdapter.SectionViewHolders>
    implements Unbinder {
  protected T target;

  public CaptainSelectionAdapter$SectionViewHolders_ViewBinding(T target, View source) {
    this.target = target;

    target.section = Utils.findRequiredViewAsType(source, R.id.section_name, "field 'section'", CustomTextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.section = null;
  }
}
