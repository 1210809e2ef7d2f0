/*
 * Shows a league's invite code and lets the user share it. onCreateView runs the setup only once
 * per view: it builds a Branch link object carrying the code, user, sport, tour and round as
 * metadata, asks for a short link, and prepares a share-sheet style whose message names the prize
 * and match. The code and link views copy their text to the clipboard on long press. onInviteClick
 * reuses the object, link properties and style from onCreateView to open the share sheet, and logs
 * the channel that was picked.
 */
package com.app.dream11.LeagueListing;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.dream11.Dream11.AppConstants;
import com.app.dream11.Dream11.Analytics;
import com.app.dream11.Dream11.BaseFragment;
import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.Model.LeagueInfo;
import com.app.dream11.Model.NewEvents;
import com.app.dream11.OnBoarding.OnBoardingSession;
import com.app.dream11.R;
import com.app.dream11.UI.CustomTextView;
import com.app.dream11.Utils.CommonUtils;
import com.app.dream11.Utils.DateUtils;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.SharingHelper;
import io.branch.referral.util.LinkProperties;
import io.branch.referral.util.ShareSheetStyle;

public class ShareScreen extends BaseFragment {
    View rootView;

    @BindView(R.id.invCode)
    CustomTextView invCode;
    String inviteCode;
    /**
     * Where the screen was opened from, such as "privateLeague"; logged as the invitation source.
     */
    String callFrom;

    /**
     * League details taken from OnBoardingSession rather than from the arguments; used only for
     * the analytics event.
     */
    LeagueInfo leagueInfo;
    BranchUniversalObject branchObject;
    LinkProperties lp;
    ShareSheetStyle shareSheetStyle;
    /**
     * Short link returned by Branch and shown in the link view.
     */
    String inviteLink;
    double prizeAmount;

    /**
     * Packs the invite code, caller tag and prize into the arguments read in onCreateView.
     */
    public static ShareScreen newInstance(String inviteCode, String from, double prizeAmount) {
        Bundle args = new Bundle();
        ShareScreen fragment = new ShareScreen();
        args.putString("invCode", inviteCode);
        args.putString("callFrom", from);
        args.putDouble("prizeAmount", prizeAmount);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A view kept from an earlier call is returned as it is, so the link is not built again
        // when the fragment comes back; only the title is reset.
        if (rootView != null) {
            setToolbarTitle("INVITE YOUR FRIENDS");
            return rootView;
        }

        rootView = inflater.inflate(R.layout.share_screen, container, false);
        ButterKnife.bind(this, rootView);

        setToolbarTitle("INVITE YOUR FRIENDS");


        if (getArguments() != null) {
            inviteCode = getArguments().getString("invCode");
            callFrom = getArguments().getString("callFrom");
            prizeAmount = getArguments().getDouble("prizeAmount");
        }
        leagueInfo = OnBoardingSession.getInstance().leagueInfo;

        // Referral value put in utm_ref: (user id + 2) * 2, so user 10 gives 24.
        int branchUtm = ((DreamApplication.getCurrentUserId() + 2) * 2);

        // Besides ids and names, the metadata carries the utm_ fields, the round start time
        // formatted by DateUtils, and $og_title, which Branch uses as the link preview title.
        branchObject = new BranchUniversalObject().addContentMetadata("gameID", CommonUtils.getSportType() + "").addContentMetadata("userID", DreamApplication.getCurrentUserId() + "").addContentMetadata("invCode", inviteCode).
                addContentMetadata("utm_source", "leagueinvite").
                addContentMetadata("utm_medium", "androidshare").
                addContentMetadata("utm_campaign", "android").
                addContentMetadata("utm_content", "league").addContentMetadata("roundStartTime", DateUtils.formatCountdown("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", OnBoardingSession.getInstance().roundInfo.getRoundStartTime())).
                addContentMetadata("$og_title", "Join my League (Code:" + inviteCode + "from PlayZone App or from website ").
                addContentMetadata("utm_ref", branchUtm + "").addContentMetadata("userName", DreamApplication.getUserName()).addContentMetadata("tourName", OnBoardingSession.getInstance().roundInfo.getTourName()).
                addContentMetadata("tourID", OnBoardingSession.getInstance().roundInfo.getTourId() + "").addContentMetadata("roundID", OnBoardingSession.getInstance().roundInfo.getRoundId() + "");
        lp = new LinkProperties();
        lp.setFeature("League Invite");

        // This getShortUrl variant returns the link directly instead of through a callback.
        inviteLink = branchObject.getShortUrl(getContext(), lp);

        String gameName = "";

        // The sport name defaults to empty, so for sports other than cricket and football the
        // message reads "Fantasy League".
        if (CommonUtils.getSportId() ==

                Integer.valueOf(AppConstants.CRICKET_ID))
            gameName = "Cricket ";
        else if (CommonUtils.getSportId() ==

                Integer.valueOf(AppConstants.FOOTBALL_ID))
            gameName = "Football ";

        String rsValue = "";
        // A prize that formats to "0" is shown as "Free"; any other prize is shown as the
        // rs_symbol string followed by the formatted amount.
        if (CommonUtils.formatAmount(prizeAmount).
                equalsIgnoreCase("0"))
            rsValue = "Free";
        else rsValue = DreamApplication.getInstance().getResources().getString(R.string.rs_symbol) + "" + CommonUtils.formatAmount(prizeAmount);


        String message = "Put your cricket knowledge to test and join the " + rsValue + " Fantasy " + gameName + "League for" +
                " the " + OnBoardingSession.getInstance().headerTitle + " match. Use league code " + inviteCode + " or click ";

        // The subject names the code and tour; WhatsApp, Facebook and Gmail are listed as
        // preferred options in the sheet.
        shareSheetStyle =
                new ShareSheetStyle(getContext(), "Join my League (Code:" + inviteCode + ") for " +
                        OnBoardingSession.getInstance().roundInfo.getTourName() + " on PlayZone", message).addPreferredSharingOption(SharingHelper.SHARE_WITH.WHATS_APP).addPreferredSharingOption(SharingHelper.SHARE_WITH.FACEBOOK).
                        addPreferredSharingOption(SharingHelper.SHARE_WITH.GMAIL);
        shareSheetStyle.setAsFullWidthStyle(true);
        shareSheetStyle.setSharingTitle("Share With");
        invCode.setText(inviteCode);
        // Long press copies the code and shows a toast. Any exception is printed and ignored, and
        // returning false leaves the long press unconsumed.
        invCode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                try {
                    ClipboardManager mcm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    mcm.setText(invCode.getText());
                    Toast.makeText(getContext(), "Code Copied ", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        });

        ((CustomTextView) rootView.findViewById(R.id.link)).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                try {
                    // Reads the link view at the moment of the press, so it copies whatever text
                    // the view holds, which is set to inviteLink below.
                    ClipboardManager mcm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    mcm.setText(((CustomTextView) rootView.findViewById(R.id.link)).getText());
                    Toast.makeText(getContext(), "Link Copied ", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        });
        ((CustomTextView) rootView.findViewById(R.id.link)).setText(inviteLink);


        return rootView;
    }

    /**
     * Linked to the invite_code view through the view binding; it needs branchObject, lp,
     * shareSheetStyle, leagueInfo and callFrom from onCreateView.
     */
    @OnClick(R.id.invite_code)
    public void onInviteClick() {
        BranchUniversalObject universalObject = branchObject;
        FragmentActivity activity = getActivity();
        LinkProperties linkProperties = lp;
        ShareSheetStyle style = shareSheetStyle;
        Branch.BranchLinkShareListener shareListener = new Branch.BranchLinkShareListener() {
            @Override
            public void onShareLinkDialogLaunched() {

            }

            @Override
            public void onShareLinkDialogDismissed() {

            }

            @Override
            public void onLinkShareResponse(String sharedLink, String sharedChannel, BranchError branchError) {

            }

            // Logs tour, round, league id, prize, fee, size, category, type and the multi-entry
            // and guaranteed flags from the session's leagueInfo, plus the chosen channel and
            // callFrom as the source.
            @Override
            public void onChannelSelected(String channel) {
                // Only this callback logs an event; the other three do nothing.
                NewEvents newEvent = new NewEvents("League Invitation Sent").addProperty("tourId", leagueInfo.getTourId()).addProperty("roundId", leagueInfo.
                        getRoundId()).addProperty("leagueId", leagueInfo.getLeagueId()).addProperty("prizeAmount", leagueInfo.getPrizeAmount()).
                        addProperty("leagueEF", leagueInfo.getEntryFee()).addProperty("leagueSize", leagueInfo.getLeagueSize()).
                        addProperty("leagueCategory", leagueInfo.getLeagueCategory()).addProperty("leagueType", leagueInfo.getLeagueType()).
                        addProperty("leagueInvitationMedium", channel).addProperty("isMultiEntry", CommonUtils.isRegisteredNoTeam(leagueInfo.getIsMultiple
                        ())).
                        addProperty("isConfirmed", CommonUtils.isRegisteredNoTeam(leagueInfo.getIsGuaranteed())).addProperty("leagueInvitationSource",
                        callFrom);

                Analytics.trackEvent(getContext(), newEvent);
            }
        };
        // Without a Branch session the listener gets an error with a fixed code and no sheet is
        // shown.
        if (Branch.getInstance() == null) {
            shareListener.onLinkShareResponse(null, null, new BranchError("Trouble sharing link. ", -109));
        } else {
            // The sheet uses the object, link properties and style prepared in onCreateView.
            universalObject.showShareSheet(activity, linkProperties, style, shareListener);
        }
    }


}
