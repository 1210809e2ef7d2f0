/*
 * Binds a CreateTeamInfo's views and routes four taps to its handlers: the two tooltip rows, the
 * create-team text and the point system text. Each required lookup throws an IllegalStateException
 * naming the field if the id is missing or the view has the wrong type. The four clickable views
 * are kept in fields so that unbind can detach their listeners. Unbind then clears every bound
 * field and can run only once.
 */
package com.app.dream11.TeamSelection;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.dream11.R;
import com.app.dream11.UI.CountDownView;
import com.app.dream11.UI.CustomTextView;

public class CreateTeamInfo_ViewBinding<T extends CreateTeamInfo> implements Unbinder {
    protected T target;
    private View playerAmtView;
    private View playerLimitView;
    private View createTeamView;
    private View fpsView;

    public CreateTeamInfo_ViewBinding(final T target, View source) {
        this.target = target;
        // The local view is reused for each clickable lookup. Each one is copied into its own
        // field before view is reassigned, which is what lets unbind reach all four.
        View view = Utils.findRequiredView(source, R.id.playersRel, "field 'playerAmtToolTip' and method 'playerAmtToolTip'");
        target.playerAmtToolTip = Utils.castView(view, R.id.playersRel, "field 'playerAmtToolTip'", RelativeLayout.class);
        playerAmtView = view;
        // The listener is debounced, so a double tap shows the tooltip once. The tapped view is
        // passed on as the tooltip's anchor.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.playerAmtToolTip(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.creditsRel, "field 'playerLimitToolTip' and method 'playerLimitToolTip'");
        target.playerLimitToolTip = Utils.castView(view, R.id.creditsRel, "field 'playerLimitToolTip'", RelativeLayout.class);
        playerLimitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.playerLimitToolTip(p0);
            }
        });
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
        target.top_image = Utils.findRequiredViewAsType(source, R.id.top_image, "field 'top_image'", ImageView.class);
        target.team1 = Utils.findRequiredViewAsType(source, R.id.team1, "field 'team1'", CustomTextView.class);
        target.team2 = Utils.findRequiredViewAsType(source, R.id.team2, "field 'team2'", CustomTextView.class);
        view = Utils.findRequiredView(source, R.id.createTeam, "field 'createTeam' and method 'createTeam'");
        target.createTeam = Utils.castView(view, R.id.createTeam, "field 'createTeam'", CustomTextView.class);
        createTeamView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                // createTeam receives the tapped view, although it does not use it.
                target.createTeam(p0);
            }
        });
        target.playerCount = Utils.findRequiredViewAsType(source, R.id.playerCount, "field 'playerCount'", CustomTextView.class);
        target.playerLimit = Utils.findRequiredViewAsType(source, R.id.playerLimit, "field 'playerLimit'", CustomTextView.class);
        target.vs = Utils.findRequiredViewAsType(source, R.id.vs, "field 'vs'", CustomTextView.class);
        target.timer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'timer'", CountDownView.class);
        // textView3 is bound only for its click, so no field on target is set and only fpsView
        // keeps it.
        view = Utils.findRequiredView(source, R.id.textView3, "method 'fpsClick'");
        fpsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.fpsClick();
            }
        });
    }

    /**
     * A second call finds target null and throws, instead of failing on the already-cleared views.
     */
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.playerAmtToolTip = null;
        target.playerLimitToolTip = null;
        target.root = null;
        target.top_image = null;
        target.team1 = null;
        target.team2 = null;
        target.createTeam = null;
        target.playerCount = null;
        target.playerLimit = null;
        target.vs = null;
        target.timer = null;

        // The listeners are removed because each anonymous listener holds target and would keep
        // the fragment reachable from the views.
        this.playerAmtView.setOnClickListener(null);
        this.playerAmtView = null;
        this.playerLimitView.setOnClickListener(null);
        this.playerLimitView = null;
        this.createTeamView.setOnClickListener(null);
        this.createTeamView = null;
        this.fpsView.setOnClickListener(null);
        this.fpsView = null;

        this.target = null;
    }
}
