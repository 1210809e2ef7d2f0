/*
 * Connects a MyLeagueHolder's view fields to the views in its row and wires its openTandC click,
 * using ButterKnife's helpers. The constructor looks up each id under source and assigns the view
 * to the target, failing if a required view is missing or of the wrong type. unbind reverses this:
 * it nulls every field, removes the click listener and drops the target. Construct once per holder
 * and call unbind at most once.
 */
package com.app.dream11.LeagueListing.JoinLeagues;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.app.dream11.R;
import com.app.dream11.UI.CustomTextView;

public class MyLeagueHolder_ViewBinding<T extends MyLeagueHolder> implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  protected T target;

  /**
   * Kept so unbind can remove the listener; this view is not stored on the target.
   */
  private View tncView;

  public MyLeagueHolder_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the quoted text names the field in that error.
    target.textWinnings = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_league_info_winnings, "field 'textWinnings'", CustomTextView.class);
    target.textSplit = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_league_info_split, "field 'textSplit'", CustomTextView.class);
    target.textFee = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_league_info_fee, "field 'textFee'", CustomTextView.class);
    target.sectionPracticeLeague = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.section_league_info_practice_league, "field 'sectionPracticeLeague'", ViewGroup.class);
    target.sectionWinnings = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.section_league_info_winnings, "field 'sectionWinnings'", ViewGroup.class);
    target.sectionSplit = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.section_league_info_split, "field 'sectionSplit'", ViewGroup.class);
    target.joinWith = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_league_info_join, "field 'joinWith'", CustomTextView.class);
    target.points = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_league_info_point, "field 'points'", CustomTextView.class);
    target.rank = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_league_info_rank, "field 'rank'", CustomTextView.class);
    target.rank_img = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rank_img, "field 'rank_img'", ImageView.class);
    target.mainView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.main, "field 'mainView'", LinearLayout.class);
    target.freeWinnerRel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.freeRel, "field 'freeWinnerRel'", RelativeLayout.class);
    target.paidwinnerRel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.winner, "field 'paidwinnerRel'", LinearLayout.class);
    target.Winneramt = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.amt, "field 'Winneramt'", CustomTextView.class);
    target.leaderBoard = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.leaderBoard, "field 'leaderBoard'", RelativeLayout.class);
    target.cbRel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.cbRel, "field 'cbRel'", RelativeLayout.class);
    target.cbTxt = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.cbTxt, "field 'cbTxt'", CustomTextView.class);
    target.cbIcon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.cbIcon, "field 'cbIcon'", ImageView.class);
    // The tnc view is bound only for its click.
    tncView = butterknife.internal.Utils.findRequiredView(source, R.id.tnc, "method 'openTandC'");
    // The debouncing listener ignores further clicks until its re-enable step runs on the main
    // thread, so a quick double tap calls openTandC once.
    tncView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.openTandC(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.textWinnings = null;
    target.textSplit = null;
    target.textFee = null;
    target.sectionPracticeLeague = null;
    target.sectionWinnings = null;
    target.sectionSplit = null;
    target.joinWith = null;
    target.points = null;
    target.rank = null;
    target.rank_img = null;
    target.mainView = null;
    target.freeWinnerRel = null;
    target.paidwinnerRel = null;
    target.Winneramt = null;
    target.leaderBoard = null;
    target.cbRel = null;
    target.cbTxt = null;
    target.cbIcon = null;
    // The listener captures target, so removing it first stops the view from keeping the holder
    // reachable.
    tncView.setOnClickListener(null);
    tncView = null;
    this.target = null;
  }
}
