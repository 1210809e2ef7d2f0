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
import io.branch.referral.ai;
import io.branch.referral.util.LinkProperties;

/**
 * Shows a league invite code and link and opens a share sheet. The link is built from the round in
 * OnBoardingSession and the values passed to newInstance.
 */
public class ShareScreen extends BaseFragment {
    View rootView;

    @BindView(R.id.invCode)
    CustomTextView invCode;
    String inviteCode;
    String callFrom;

    LeagueInfo leagueInfo;
    BranchUniversalObject branchObject;
    LinkProperties lp;
    io.branch.referral.util.b_2 shareSheetStyle;
    String inviteLink;
    double prizeAmount;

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
        // When this fragment comes back from the back stack, its existing view is reused. The link
        // is not rebuilt and only the toolbar title is set again.
        if (rootView != null) {
            setToolbarTitle("INVITE YOUR FRIENDS");
            return rootView;
        }

        rootView = inflater.inflate(R.layout.share_screen, container, false);
        ButterKnife.bind(this, rootView);

        setToolbarTitle("INVITE YOUR FRIENDS");


        // Without arguments inviteCode and callFrom stay null and prizeAmount stays 0, which shows
        // the amount as "Free".
        if (getArguments() != null) {
            inviteCode = getArguments().getString("invCode");
            callFrom = getArguments().getString("callFrom");
            prizeAmount = getArguments().getDouble("prizeAmount");
        }
        // Read once here; the share callback later logs this object's fields.
        leagueInfo = OnBoardingSession.getInstance().leagueInfo;

        // Example: user id 10 gives (10 + 2) * 2 = 24, sent as utm_ref.
        int branchUtm = ((DreamApplication.getUserId() + 2) * 2);

        branchObject = new BranchUniversalObject().a("gameID", CommonUtils.getGameId() + "").a("userID", DreamApplication.getUserId() + "").a("invCode", inviteCode).
                a("utm_source", "leagueinvite").
                a("utm_medium", "androidshare").
                a("utm_campaign", "android").
                a("utm_content", "league").a("roundStartTime", DateUtils.formatCountdown("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", OnBoardingSession.getInstance().roundInfo.getRoundStartTime())).
                a("$og_title", "Join my League (Code:" + inviteCode + "from PlayZone App or from website ").
                a("utm_ref", branchUtm + "").a("userName", DreamApplication.getUserName()).a("tourName", OnBoardingSession.getInstance().roundInfo.getTourName()).
                a("tourID", OnBoardingSession.getInstance().roundInfo.getTourId() + "").a("roundID", OnBoardingSession.getInstance().roundInfo.getRoundId() + "");
        lp = new LinkProperties();
        lp.b = "League Invite";

        inviteLink = branchObject.a(getContext(), lp);

        String gameName = "";

        // The trailing space in the sport name gives "Fantasy Cricket League". Any other sport
        // leaves the name empty, giving "Fantasy League".
        if (CommonUtils.getSportId() ==

                Integer.valueOf(AppConstants.CRICKET_SPORT_ID))
            gameName = "Cricket ";
        else if (CommonUtils.getSportId() ==

                Integer.valueOf(AppConstants.FOOTBALL_SPORT_ID))
            gameName = "Football ";

        String rsValue = "";
        // Compares the formatted text, so any amount that formats as "0" counts as free.
        if (CommonUtils.formatAmount(prizeAmount).
                equalsIgnoreCase("0"))
            rsValue = "Free";
        else rsValue = DreamApplication.getAppContext().getResources().getString(R.string.rs_symbol) + "" + CommonUtils.formatAmount(prizeAmount);


        String message = "Put your cricket knowledge to test and join the " + rsValue + " Fantasy " + gameName + "League for" +
                " the " + OnBoardingSession.getInstance().matchTitle + " match. Use league code " + inviteCode + " or click ";

        shareSheetStyle =
                new io.branch.referral.util.b_2(getContext(), "Join my League (Code:" + inviteCode + ") for " +
                        OnBoardingSession.getInstance().roundInfo.getTourName() + " on PlayZone", message).a(ai.a_2.WHATS_APP).a(ai.a_2.FACEBOOK).
                        a(ai.a_2.GMAIL);
        shareSheetStyle.l = true;
        shareSheetStyle.n = "Share With";
        invCode.setText(inviteCode);
        // Both long-click handlers catch any failure so copying cannot crash the screen. They
        // return false so the long click is not consumed.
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
                // Reads the link view when clicked, so it copies the link text set after this
                // listener is attached.
                try {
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

    @OnClick(R.id.invite_code)
    public void onInviteClick() {
        BranchUniversalObject universalObject = branchObject;
        FragmentActivity activity = getActivity();
        LinkProperties linkProperties = lp;
        io.branch.referral.util.b_2 style = shareSheetStyle;
        io.branch.referral.d_2.c_2 shareListener = new io.branch.referral.d_2.c_2() {
            @Override
            public void a() {

            }

            @Override
            public void a(String sharedLink, String sharedChannel, io.branch.referral.f branchError) {

            }

            @Override
            public void a(String channel) {
                // Only this callback logs an event; the other two do nothing.
                NewEvents newEvent = new NewEvents("League Invitation Sent").addProperty("tourId", leagueInfo.getTourId()).addProperty("roundId", leagueInfo.
                        getRoundId()).addProperty("leagueId", leagueInfo.getLeagueId()).addProperty("prizeAmount", leagueInfo.getPrizeAmount()).
                        addProperty("leagueEF", leagueInfo.getEntryFee()).addProperty("leagueSize", leagueInfo.getLeagueSize()).
                        addProperty("leagueCategory", leagueInfo.getLeagueCategory()).addProperty("leagueType", leagueInfo.getLeagueType()).
                        addProperty("leagueInvitationMedium", channel).addProperty("isMultiEntry", CommonUtils.containsSpecialChars(leagueInfo.getIsMultiple
                        ())).
                        addProperty("isConfirmed", CommonUtils.containsSpecialChars(leagueInfo.getIsGuaranteed())).addProperty("leagueInvitationSource",
                        callFrom);

                Analytics.trackEvent(getContext(), newEvent);
            }
        };
        // When this call returns null, the listener gets an error with a fixed code and no sheet
        // is shown.
        if (io.branch.referral.d_2.a() == null) {
            shareListener.a(null, null, new io.branch.referral.f("Trouble sharing link. ", -109));
        } else {
            // Builder values come from the style built in onCreateView. Optional ones are copied
            // only when set, non-empty or positive, so otherwise the builder keeps its own
            // defaults.
            io.branch.referral.d_2.n shareBuilder = new io.branch.referral.d_2.n(activity, universalObject.b(activity, linkProperties));
            shareBuilder.d = universalObject.new b_2(shareListener);
            shareBuilder.e = null;
            shareBuilder.c = style.f;
            shareBuilder.b = style.g;
            if (style.c != null) {
                shareBuilder.j = style.c;
                shareBuilder.k = style.d;
                shareBuilder.l_2 = style.e;
            }
            if (style.a != null) {
                shareBuilder.h = style.a;
                shareBuilder.i = style.b;
            }
            if (style.i != null) {
                shareBuilder.g = style.i;
            }
            if (style.h.size() > 0) {
                shareBuilder.f.addAll(style.h);
            }
            if (style.j > 0) {
                shareBuilder.m = style.j;
            }
            shareBuilder.o = style.m;
            shareBuilder.n = style.l;
            shareBuilder.p = style.n;
            shareBuilder.q = style.o;
            if (style.p != null && style.p.size() > 0) {
                shareBuilder.s.addAll(style.p);
            }
            if (style.q != null && style.q.size() > 0) {
                shareBuilder.t.addAll(style.q);
            }
            io.branch.referral.d_2.a(io.branch.referral.d_2.h(), shareBuilder);
        }
    }


}
