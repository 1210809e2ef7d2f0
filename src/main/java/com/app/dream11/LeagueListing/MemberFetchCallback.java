/*
 * Handles the result of fetching one leaderboard member's team: on success it dismisses the
 * loading dialog, shows the team name, draws the first returned team in the fragment's preview and
 * opens the sliding panel; on error it dismisses the dialog and shows the server message.
 */
package com.app.dream11.LeagueListing;

import android.view.View;

import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.LeagueMemberItem;
import com.app.dream11.Model.MyTeamResponse;
import com.app.dream11.UI.LoadingDialog;
import com.app.dream11.core.app.ResponseCallback;

public final class MemberFetchCallback implements ResponseCallback {
    final LeagueDetailsFragment.TeamSwitchHolder holder;
    final LoadingDialog loadingDialog;
    final LeagueMemberItem item;

    public MemberFetchCallback(LeagueDetailsFragment.TeamSwitchHolder holder, LoadingDialog loadingDialog, LeagueMemberItem item) {
        this.holder = holder;
        this.loadingDialog = loadingDialog;
        this.item = item;
    }

    @Override
    public final void onSuccess(Object data) {
        loadingDialog.dismiss();
        holder.fragment.teamNo.setText(item.getTeamName());
        MyTeamResponse response = (MyTeamResponse) data;
        // Only the first of the returned user teams is drawn, in the preview created outside the
        // onboarding flow.
        holder.fragment.teamPreview.setTeam(response.getUserTeams().get(0).getUserTeam());
        holder.fragment.slidingPanel.setPanelOpen(true, true);
        LeagueDetailsFragment.isSlidingPanelOpen = true;
        holder.fragment.slidingPanel.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onError(Object data) {
        loadingDialog.dismiss();
        holder.fragment.showErrorMessage(holder.fragment.containerView, "", ((ErrorModel) data).getError().getMsgText());
    }
}
