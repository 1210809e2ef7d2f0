/*
 * Binds the views of a CreateTeamFragment's layout to its fields, wires the save button to its
 * onClick method, and undoes all of it on unbind. The constructor must run against the inflated
 * layout, because each lookup is required. ButterKnife's Utils throws an IllegalStateException
 * naming the field when an id is missing or the view has the wrong type. The save view is kept in
 * saveView so that unbind can remove its listener. The target is held until unbind, which can run
 * only once.
 */
package com.app.dream11.TeamSelection;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.dream11.R;
import com.app.dream11.UI.CustomButton;
import com.app.dream11.UI.CustomTextView;
import com.app.dream11.UI.PlayerSelectionHeader;
import com.app.dream11.UI.SlidingPanel;

/**
 * The type parameter lets a subclass of CreateTeamFragment use this binder, but only members
 * declared on CreateTeamFragment are touched.
 */
public class CreateTeamFragment_ViewBinding<T extends CreateTeamFragment> implements Unbinder {
    protected T target;
    private View saveView;

    public CreateTeamFragment_ViewBinding(final T target, View source) {
        this.target = target;
        target.playerTypeRel = Utils.findRequiredViewAsType(source, R.id.playerTypeRel, "field 'playerTypeRel'", LinearLayout.class);
        // One lookup serves both the save field and its click handler, which is why the
        // description names both for the error message.
        View view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onClick'");
        target.save = Utils.castView(view, R.id.save, "field 'save'", CustomButton.class);
        saveView = view;
        // DebouncingOnClickListener drops a second click posted before the first has been handled,
        // so a fast double tap calls target.onClick once. The view passed in is ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.onClick();
            }
        });
        target.playerSelectionHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'playerSelectionHeader'", PlayerSelectionHeader.class);
        target.mainRel = Utils.findRequiredViewAsType(source, R.id.main, "field 'mainRel'", RelativeLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.list, "field 'listView'", RecyclerView.class);
        target.playerCount = Utils.findRequiredViewAsType(source, R.id.count, "field 'playerCount'", CustomTextView.class);
        target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", CustomTextView.class);
        target.team1Name = Utils.findRequiredViewAsType(source, R.id.team1, "field 'team1Name'", CustomTextView.class);
        target.team2Name = Utils.findRequiredViewAsType(source, R.id.team2, "field 'team2Name'", CustomTextView.class);
        target.playerSelected1 = Utils.findRequiredViewAsType(source, R.id.playSelected1, "field 'playerSelected1'", CustomTextView.class);
        target.playerSelected2 = Utils.findRequiredViewAsType(source, R.id.playSelected2, "field 'playerSelected2'", CustomTextView.class);
        target.infoFooter = Utils.findRequiredViewAsType(source, R.id.infoFooter, "field 'infoFooter'", CustomTextView.class);
        target.descOfPlayerType = Utils.findRequiredViewAsType(source, R.id.desc, "field 'descOfPlayerType'", CustomTextView.class);
        target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
        target.slidingPanel = Utils.findRequiredViewAsType(source, R.id.panel_menu, "field 'slidingPanel'", SlidingPanel.class);
        target.slide_txt = Utils.findRequiredViewAsType(source, R.id.slide_txt, "field 'slide_txt'", CustomTextView.class);
        target.placeHolderPreview = Utils.findRequiredViewAsType(source, R.id.placeHolderPreview, "field 'placeHolderPreview'", ViewGroup.class);
    }

    /**
     * Clears every bound field so the fragment no longer holds views of a destroyed layout. A
     * second call finds target null and throws.
     */
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.playerTypeRel = null;
        target.save = null;
        target.playerSelectionHeader = null;
        target.mainRel = null;
        target.progressBar = null;
        target.listView = null;
        target.playerCount = null;
        target.balance = null;
        target.team1Name = null;
        target.team2Name = null;
        target.playerSelected1 = null;
        target.playerSelected2 = null;
        target.infoFooter = null;
        target.descOfPlayerType = null;
        target.arrow = null;
        target.slidingPanel = null;
        target.slide_txt = null;
        target.placeHolderPreview = null;

        // The listener is removed before the reference is dropped because the anonymous listener
        // holds target, and the view could otherwise keep the fragment reachable.
        this.saveView.setOnClickListener(null);
        this.saveView = null;

        this.target = null;
    }
}
