package com.app.dream11.LeagueListing.MutipalTeam;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.app.dream11.R;
import com.app.dream11.UI.CustomTextView;

/**
 * Fills each holder field from the view with the matching id in the row layout. Renaming a field
 * or an id in mutiple_team_row means changing the matching line here.
 */
public class MultipleTeamAdapter$RecyclerViewHolder_ViewBinding<T extends MultipleTeamAdapter.RecyclerViewHolder> implements Unbinder {
    protected T target;

    public MultipleTeamAdapter$RecyclerViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        target.teamName = b_2.b(source, R.id.teamName, "field 'teamName'", CustomTextView.class);
        target.captainName = b_2.b(source, R.id.captainName, "field 'captainName'", CustomTextView.class);
        target.vicecaptainName = b_2.b(source, R.id.vicecaptainName, "field 'vicecaptainName'", CustomTextView.class);
        target.preview = b_2.b(source, R.id.preview, "field 'preview'", CustomTextView.class);
        target.checkbox = b_2.b(source, R.id.checkbox, "field 'checkbox'", ImageView.class);
        target.currentTeam = b_2.b(source, R.id.currentTeam, "field 'currentTeam'", CustomTextView.class);
        target.mainRel = b_2.b(source, R.id.mainRel, "field 'mainRel'", RelativeLayout.class);
    }
}
