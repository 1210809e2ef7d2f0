/*
 * Renders the one header row above a league's leaderboard: a team count, a PDF download icon and a
 * team-name change control, all read from the LeagueMemberResponse the owner stores in the public
 * response field. Until response is set, bindViewHolder leaves the views as inflated, so the owner
 * assigns it and then rebinds. Tapping the PDF icon builds a DownloadPdfRequest from the
 * response's league info and enqueues it on the manager's repository API. The reply then passes
 * through the repository callback and the manager callback to PdfDownloadCallback, which shows a
 * toast. The change link opens the SaveTeamName screen.
 */
package com.app.dream11.LeagueListing.JoinLeagues;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.improvised.adapter.ItemAdapter;
import android.improvised.adapter.SingleItemAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.app.dream11.Dream11.Analytics;
import com.app.dream11.Dream11.AppComponent;
import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.Dream11.SaveTeamName;
import com.app.dream11.LeagueListing.LeagueListingManager;
import com.app.dream11.LeagueListing.ManagerStringCallback;
import com.app.dream11.LeagueListing.LeagueListingRepository;
import com.app.dream11.LeagueListing.RepositoryPdfLinkCallback;
import com.app.dream11.Model.DownloadPdfRequest;
import com.app.dream11.Model.LeagueInfo;
import com.app.dream11.Model.LeagueMember;
import com.app.dream11.Model.LeagueMemberResponse;
import com.app.dream11.Model.NewEvents;
import com.app.dream11.R;
import com.app.dream11.UI.CustomTextView;
import com.app.dream11.core.service.RetryCallback;

/**
 * Fields are package-visible so the inner view holder and PdfDownloadCallback can reach activity,
 * presenter and response.
 */
public final class LeaderboardHeaderAdapter extends SingleItemAdapter {
    Activity activity;
    LeagueListingManager presenter;
    /**
     * While null, bindViewHolder changes no header view, and a PDF tap returns right after logging
     * analytics.
     */
    public LeagueMemberResponse response;
    private AppComponent callbacks;

    public LeaderboardHeaderAdapter(Activity activity, LeagueListingManager presenter, AppComponent callbacks) {
        // The layout id given to the superclass is this adapter's only row, and it comes back as
        // itemView in createViewHolder.
        super(R.layout.layout_league_member_leaderboard_header);
        this.presenter = presenter;
        this.activity = activity;
        this.callbacks = callbacks;

    }

    //Attach layout to view
    @Override
    public ItemAdapter.ItemViewHolder createViewHolder(ViewGroup parent, int itemView, int viewType) {
        return new LeaderboardHeaderViewHolder(parent.getContext(), itemView, parent);
    }

    //Set values to the items
    @Override
    public void bindViewHolder(ItemAdapter.ItemViewHolder itemViewHolder, int position) {
        LeaderboardHeaderViewHolder viewHolder = (LeaderboardHeaderViewHolder) itemViewHolder;
        if (response != null) {
            // The change control shows only when the stored "teamnamechnage" flag is empty or
            // "true" (ignoring case), the session does not block name changes, and the first
            // member belongs to the current user. Example: flag "TRUE", not blocked, member 0's
            // userId equal to the current id gives VISIBLE, while flag "false" gives GONE whatever
            // the members are.
            String flg = DreamApplication.getPreferences().getString("teamnamechnage");
            if ((flg.equals("") || flg.equalsIgnoreCase("true")) && !com.app.dream11.Dream11.SessionManager.isTeamNameChangeBlocked()) {
                boolean isMyTeam = false;
                if (response != null && response.getLeagueMembers().size() > 0) {
                    // Only index 0 is checked, and an empty member list leaves isMyTeam false.
                    LeagueMember member = response.getLeagueMembers().get(0);
                    if (member.getUserId() == DreamApplication.getCurrentUserId()) {
                        isMyTeam = true;
                    }
                }
                if (isMyTeam)
                    viewHolder.changeNameView.setVisibility(View.VISIBLE);
                else
                    viewHolder.changeNameView.setVisibility(View.GONE);
            } else
                viewHolder.changeNameView.setVisibility(View.GONE);

            CustomTextView tvNumberOfTeams = viewHolder.teamCountView;
            LeagueInfo info = response.getLeagueInfo();
            if (info != null) {
                // Example: currentSize 7 shows "7 Teams"; the leading "" turns the number into a
                // string before concatenation.
                tvNumberOfTeams.setText("" + info.getCurrentSize() + " Teams");
                tvNumberOfTeams.setVisibility(View.VISIBLE);
            } else {
                tvNumberOfTeams.setVisibility(View.GONE);
            }
            ImageView imgPdf = viewHolder.pdfIcon;
            final String cloneStatus = response.getMatchStatus();
            // Any non-empty match status activates the icon; with an empty status it is greyed and
            // made unclickable, which overrides the clickable state set when the listener was
            // attached.
            if (!cloneStatus.equalsIgnoreCase("")) {
                imgPdf.setImageResource(R.drawable.pdf_active);
                imgPdf.setClickable(true);
            } else {
                imgPdf.setImageResource(R.drawable.pdf_not_active);
                imgPdf.setClickable(false);
            }
        }
        // The superclass bind runs after this adapter's own view updates.
        super.bindViewHolder(itemViewHolder, position);
    }

    public final class LeaderboardHeaderViewHolder extends ItemAdapter.ItemViewHolder {
        /**
         * These lookups are field initialisers, so they run after the super constructor has
         * inflated the row and before the listeners below are attached.
         */
        CustomTextView teamCountView = (CustomTextView) findView(R.id.tvNumberOfteams);
        ImageView pdfIcon = (ImageView) findView(R.id.imgPdf);
        RelativeLayout changeNameView = (RelativeLayout) findView(R.id.changeTeamName);
        CustomTextView changeView = (CustomTextView) findView(R.id.change);
        LinearLayout titleLayout = (LinearLayout) findView(R.id.title_member);

        public LeaderboardHeaderViewHolder(final Context context, int itemView, ViewGroup view) {
            super(context, itemView, view);
            //Pdf Download
            pdfIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The event is sent on every tap, before the null guard, so taps with no
                    // league info are still counted.
                    Analytics.trackEvent(activity, new NewEvents("Leaderboard Interacted").addProperty("interactionElements", "pdf"));
                    if (response == null || response.getLeagueInfo() == null) return;
                    LeagueInfo leagueInfo = response.getLeagueInfo();
                    DownloadPdfRequest item = new DownloadPdfRequest();
                    item.setLeagueId(leagueInfo.getLeagueId());
                    item.setRoundId(leagueInfo.getRoundId());
                    item.setTourId(leagueInfo.getTourId());
                    item.setInviteCode(leagueInfo.getInviteCode());
                    // Request the download link and chain the callbacks: repository -> manager -> this adapter
                    LeagueListingManager manager = presenter;
                    // The chain is built from the inside out: each callback wraps the one made
                    // before it, and RetryCallback wraps the outermost for enqueue. The call runs
                    // asynchronously, so onClick returns before any reply arrives.
                    PdfDownloadCallback callback = new PdfDownloadCallback(LeaderboardHeaderAdapter.this);
                    LeagueListingRepository repository = manager.repository;
                    ManagerStringCallback managerCallback = new ManagerStringCallback(manager, callback);
                    retrofit2.Call pdfDownloadLink = repository.service.getApi().getPdfDownloadLink(item);
                    RepositoryPdfLinkCallback repositoryCallback = new RepositoryPdfLinkCallback(repository, managerCallback);
                    pdfDownloadLink.enqueue(new RetryCallback(repositoryCallback));
                }
            });
            //Click on team name action
            changeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The screen is started from the holder's parent context, not from the
                    // adapter's activity field.
                    Intent intent = new Intent(context, SaveTeamName.class);
                    context.startActivity(intent);
                }
            });
        }
    }
}
