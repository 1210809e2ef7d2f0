/*
 * Looks up the five views of a player row through ButterKnife's Utils and stores them on the
 * holder, using the same ids as its @BindView fields. mainRel comes from R.id.main and
 * playerInfoView from R.id.playerType. unbind clears those fields and the stored target.
 */
package com.app.dream11.TeamSelection;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.dream11.R;
import com.app.dream11.UI.CustomTextView;
import com.app.dream11.UI.PlayerInfoView;

public class CreateTeamAdapter$RecyclerViewHolder_ViewBinding<T extends CreateTeamAdapter.RecyclerViewHolder> implements Unbinder {
    protected T target;

    public CreateTeamAdapter$RecyclerViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", CustomTextView.class);
        target.points = Utils.findRequiredViewAsType(source, R.id.points, "field 'points'", CustomTextView.class);
        target.credits = Utils.findRequiredViewAsType(source, R.id.credits, "field 'credits'", CustomTextView.class);
        target.playerInfoView = Utils.findRequiredViewAsType(source, R.id.playerType, "field 'playerInfoView'",
                PlayerInfoView.class);
        target.mainRel = Utils.findRequiredViewAsType(source, R.id.main, "field 'mainRel'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds the target already null and throws instead of clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.name = null;
        target.points = null;
        target.credits = null;
        target.playerInfoView = null;
        target.mainRel = null;
        this.target = null;
    }
}
