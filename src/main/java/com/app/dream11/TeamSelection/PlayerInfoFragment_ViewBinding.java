/*
 * Binds a PlayerInfoFragment's save button and six other views, and routes a debounced save tap to
 * createTeam. Each lookup throws an IllegalStateException naming the field if the id is missing or
 * of the wrong type, so it must run against the fragment's inflated layout. Unbind clears the
 * fields, detaches the save listener held in saveView, and can run only once.
 */
package com.app.dream11.TeamSelection;

import android.view.View;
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

public class PlayerInfoFragment_ViewBinding<T extends PlayerInfoFragment> implements Unbinder {
    protected T target;
    private View saveView;

    public PlayerInfoFragment_ViewBinding(final T target, View source) {
        this.target = target;
        // The button id serves both the save field and the createTeam handler, so it is looked up
        // once and then cast.
        View view = Utils.findRequiredView(source, R.id.button_player_info_add_to_my_team, "field 'save' and method 'createTeam'");
        target.save = Utils.castView(view, R.id.button_player_info_add_to_my_team, "field 'save'", CustomButton.class);
        saveView = view;
        // Debouncing keeps a quick double tap from calling createTeam twice, which would pass the
        // player to the listener twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.createTeam();
            }
        });
        target.progressBar6 = Utils.findRequiredViewAsType(source, R.id.progressBar6, "field 'progressBar6'", ProgressBar.class);
        target.main_content = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'main_content'", RelativeLayout.class);
        target.player_icon = Utils.findRequiredViewAsType(source, R.id.iv_player_info_player, "field 'player_icon'", ImageView.class);
        target.bootmBar = Utils.findRequiredViewAsType(source, R.id.rl_player_info_bottom_bar, "field 'bootmBar'", RelativeLayout.class);
        target.include_player_info_list_header = Utils.findRequiredViewAsType(source, R.id.include_player_info_list_header, "field 'include_player_info_list_header'", LinearLayout.class);
        target.no = Utils.findRequiredViewAsType(source, R.id.no, "field 'no'", CustomTextView.class);
    }

    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.save = null;
        target.progressBar6 = null;
        target.main_content = null;
        target.player_icon = null;
        target.bootmBar = null;
        target.include_player_info_list_header = null;
        target.no = null;

        // The listener holds target, so it is detached before the view reference is dropped.
        this.saveView.setOnClickListener(null);
        this.saveView = null;

        this.target = null;
    }
}
