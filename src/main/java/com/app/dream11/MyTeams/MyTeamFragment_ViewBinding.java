/*
 * Connects a MyTeamFragment to its layout. The constructor looks up each required view by id,
 * casts it into the matching fragment field, and attaches click handlers for the edit, close and
 * add-team views. unbind undoes this by nulling the fields and detaching the handlers, and it may
 * run only once.
 */
package com.app.dream11.MyTeams;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.dream11.R;
import com.app.dream11.UI.CustomTextView;
import com.app.dream11.UI.SlidingPanel;

public class MyTeamFragment_ViewBinding<T extends MyTeamFragment> implements Unbinder {
  protected T target;

  private View editView;

  private View closeView;

  private View addTeamView;

  public MyTeamFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted description if the id is missing or the view
    // has another type, so a layout change shows up at bind time.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar7, "field 'progressBar'", ProgressBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_myTeams, "field 'recyclerView'", RecyclerView.class);
    target.slidingPanel = Utils.findRequiredViewAsType(source, R.id.panel_menu, "field 'slidingPanel'", SlidingPanel.class);
    target.placeHolderPreview = Utils.findRequiredViewAsType(source, R.id.placeHolderPreview, "field 'placeHolderPreview'", ViewGroup.class);
    target.teamNo = Utils.findRequiredViewAsType(source, R.id.teamNo, "field 'teamNo'", CustomTextView.class);
    // The edit view both fills a field and forwards clicks to EditTeam, so it is found once and
    // then cast.
    View view = Utils.findRequiredView(source, R.id.edit, "field 'edit' and method 'EditTeam'");
    target.edit = Utils.castView(view, R.id.edit, "field 'edit'", CustomTextView.class);
    editView = view;
    // DebouncingOnClickListener drops clicks that arrive right after another, so a double tap does
    // not open team selection twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.EditTeam(p0);
      }
    });
    closeView = Utils.findRequiredView(source, R.id.close, "method 'close'");
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close(p0);
      }
    });
    addTeamView = Utils.findRequiredView(source, R.id.addTeam, "method 'createTeam'");
    addTeamView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createTeam(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was cleared at the end of the first.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.progressBar = null;
    target.recyclerView = null;
    target.slidingPanel = null;
    target.placeHolderPreview = null;
    target.teamNo = null;
    target.edit = null;
    // Listeners are removed before the references are dropped, so the views no longer call into
    // the fragment.
    editView.setOnClickListener(null);
    editView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    addTeamView.setOnClickListener(null);
    addTeamView = null;
    this.target = null;
  }
}
