/*
 * Binds MultipleTeamFragment to its layout. The constructor looks up eleven views by id and stores
 * each one on the target. It also wires six clickable views to the fragment's handlers through
 * debouncing listeners. unbind undoes all of this. Each clickable view is also held in a private
 * field of this binding, so unbind can detach its listener even where the fragment keeps no field
 * for it.
 */
package com.app.dream11.LeagueListing.MutipalTeam;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.dream11.R;
import com.app.dream11.UI.CustomButton;
import com.app.dream11.UI.CustomTextView;
import com.app.dream11.UI.SlidingPanel;

/**
 * Binds MultipleTeamFragment's fields and clicks in teams_selection_fragment, the layout it shares
 * with SwitchTeamFragment. Join and rejoin both pick the selected team; add and create open team
 * creation.
 */
public class MultipleTeamFragment_ViewBinding<T extends MultipleTeamFragment> implements Unbinder {
  protected T target;

  private View editView;

  private View joinView;

  private View reJoinView;

  private View closeView;

  private View createTeamView;

  private View addTeamView;

  public MultipleTeamFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that needs a click handler, whether or not it also fills a target
    // field.
    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another class, so the
    // layout must contain every one of these ids with the matching view types.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar7, "field 'progressBar'", ProgressBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_myTeams, "field 'recyclerView'", RecyclerView.class);
    target.slidingPanel = Utils.findRequiredViewAsType(source, R.id.panel_menu, "field 'slidingPanel'", SlidingPanel.class);
    target.placeHolderPreview = Utils.findRequiredViewAsType(source, R.id.placeHolderPreview, "field 'placeHolderPreview'", ViewGroup.class);
    target.teamNo = Utils.findRequiredViewAsType(source, R.id.teamNo, "field 'teamNo'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.edit, "field 'edit' and method 'EditTeam'");
    target.edit = Utils.castView(view, R.id.edit, "field 'edit'", CustomTextView.class);
    editView = view;
    // DebouncingOnClickListener ignores further clicks, on this or any other debouncing listener,
    // until the main thread runs the task it posts after a click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // EditTeam gets the clicked view as its argument; the join and reJoin handlers take none.
        target.EditTeam(v);
      }
    });
    target.reJoin_footer = Utils.findRequiredViewAsType(source, R.id.reJoin_footer, "field 'reJoin_footer'", LinearLayout.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", LinearLayout.class);
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.join, "field 'join' and method 'joinLeague'");
    target.join = Utils.castView(view, R.id.join, "field 'join'", CustomButton.class);
    joinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.joinLeague();
      }
    });
    // Kept apart from joinView so that unbind can clear this listener too, even though it calls
    // the same handler.
    view = Utils.findRequiredView(source, R.id.reJoin, "field 'reJoin' and method 'joinLeague'");
    target.reJoin = Utils.castView(view, R.id.reJoin, "field 'reJoin'", CustomButton.class);
    reJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.joinLeague();
      }
    });
    // close, createTeam and addTeam have handlers but no field on the target; their views live
    // only in this binding.
    view = Utils.findRequiredView(source, R.id.close, "method 'close'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.createTeam, "method 'createTeam'");
    createTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.createTeam(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.addTeam, "method 'addTeam'");
    addTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addTeam(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end, so a second unbind fails here instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.progressBar = null;
    target.recyclerView = null;
    target.slidingPanel = null;
    target.placeHolderPreview = null;
    target.teamNo = null;
    target.edit = null;
    target.reJoin_footer = null;
    target.footer = null;
    target.pageTitle = null;
    target.join = null;
    target.reJoin = null;
    // Removing the listeners drops their references to the fragment, which each anonymous listener
    // captured.
    editView.setOnClickListener(null);
    editView = null;
    joinView.setOnClickListener(null);
    joinView = null;
    reJoinView.setOnClickListener(null);
    reJoinView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    createTeamView.setOnClickListener(null);
    createTeamView = null;
    addTeamView.setOnClickListener(null);
    addTeamView = null;
    this.target = null;
  }
}
