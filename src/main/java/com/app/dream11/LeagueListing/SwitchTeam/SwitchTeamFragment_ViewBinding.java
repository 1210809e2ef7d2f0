/*
 * Connects SwitchTeamFragment to its inflated layout. The constructor finds each required view,
 * assigns the fragment's fields, and attaches debouncing click listeners to edit, reJoin, close,
 * createTeam and addTeam. Those listeners forward to EditTeam, joinLeague, close, createTeam and
 * joinLeague. Both reJoin and addTeam reach joinLeague. unbind nulls the fields, detaches every
 * listener and clears target, so a second call throws IllegalStateException.
 */
package com.app.dream11.LeagueListing.SwitchTeam;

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

public class SwitchTeamFragment_ViewBinding<T extends SwitchTeamFragment> implements Unbinder {
  protected T target;

  /**
   * The clicked views are kept so unbind can detach their listeners, including close, createTeam
   * and addTeam, which have no fragment field.
   */
  private View editView;

  private View reJoinView;

  private View closeView;

  private View createTeamView;

  private View addTeamView;

  public SwitchTeamFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar7, "field 'progressBar'", ProgressBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_myTeams, "field 'recyclerView'", RecyclerView.class);
    target.slidingPanel = Utils.findRequiredViewAsType(source, R.id.panel_menu, "field 'slidingPanel'", SlidingPanel.class);
    target.placeHolderPreview = Utils.findRequiredViewAsType(source, R.id.placeHolderPreview, "field 'placeHolderPreview'", ViewGroup.class);
    target.teamNo = Utils.findRequiredViewAsType(source, R.id.teamNo, "field 'teamNo'", CustomTextView.class);
    // Found once and then cast, so the same view serves as the edit field and as the EditTeam
    // click source.
    view = Utils.findRequiredView(source, R.id.edit, "field 'edit' and method 'EditTeam'");
    target.edit = Utils.castView(view, R.id.edit, "field 'edit'", CustomTextView.class);
    editView = view;
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeated clicks before calling
    // doClick.
    editView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.EditTeam(view);
      }
    });
    target.reJoin_footer = Utils.findRequiredViewAsType(source, R.id.reJoin_footer, "field 'reJoin_footer'", LinearLayout.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", LinearLayout.class);
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", CustomTextView.class);
    // The reJoin view fills the switchButton field and also triggers joinLeague.
    view = Utils.findRequiredView(source, R.id.reJoin, "field 'switchButton' and method 'joinLeague'");
    target.switchButton = Utils.castView(view, R.id.reJoin, "field 'switchButton'", CustomButton.class);
    reJoinView = view;
    reJoinView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.joinLeague();
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'close'");
    closeView = view;
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.close(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.createTeam, "method 'createTeam'");
    createTeamView = view;
    createTeamView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.createTeam(view);
      }
    });
    // addTeam has no field here; its click goes to the same joinLeague as reJoin.
    view = Utils.findRequiredView(source, R.id.addTeam, "method 'joinLeague'");
    addTeamView = view;
    addTeamView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.joinLeague();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the check and the clearing below act on one value.
    T target = this.target;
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
    target.switchButton = null;
    // Listeners are removed as well as fields, so the views no longer call into the fragment after
    // unbinding.
    editView.setOnClickListener(null);
    editView = null;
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
