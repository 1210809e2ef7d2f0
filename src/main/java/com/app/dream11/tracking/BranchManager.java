/*
 * Central holder for Branch deep-link state. It is a lazily created singleton that carries the
 * Branch session, context and session params. Package-level static flags are filled by
 * BranchInitCallback from the referring params and exposed through the static getters.
 * createInviteLink builds referral metadata, requests a short link and opens a share chooser.
 * initBranchSession tags the session with the stored user id, and sendAttributionEvent forwards
 * selected session params to analytics. The context and branchSession fields are assigned from
 * outside and must be set before the methods that use them run.
 */
package com.app.dream11.tracking;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.app.dream11.Dream11.Analytics;
import com.app.dream11.Dream11.AppComponent;
import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.Login.LoginManager;
import com.app.dream11.Model.CampaignData;
import com.app.dream11.Model.NewEvents;
import com.app.dream11.R;
import com.app.dream11.Referral.ReferralRepository;
import com.app.dream11.core.storage.Prefs;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.util.LinkProperties;

import org.json.JSONObject;

public final class BranchManager {
    /**
     * Evaluated during class initialization from a string resource, so the application instance
     * must exist before this class is first used.
     */
    public static final String DOMAIN_NAME = DreamApplication.getInstance().getString(R.string.branch_DOMAIN_NAME);
    private static BranchManager instance;
    /**
     * These statics are written by BranchInitCallback and read through the static getters. They
     * stay false or empty until a session callback succeeds.
     */
    static boolean blockReferral = false;
    static boolean firstSession = false;
    static boolean referralMatched = false;
    static boolean branchLinkFound = false;
    static String referralCode = "";
    static boolean storedFirstSession = false;
    static boolean matchGuaranteed = false;
    public Branch branchSession;
    public JSONObject sessionParams;
    public Context context;
    public AppComponent appComponent;
    private String shareUrl = "http://link.example/InviteApp";

    private BranchManager() {
    }

    public static synchronized BranchManager getInstance() {
        if (instance != null) {
            return instance;
        }

        instance = new BranchManager();
        return instance;
    }

    public static boolean isFirstSession() {
        return firstSession;
    }

    public static String getReferralCode() {
        return referralCode;
    }

    public static boolean isReferralActive() {
        // True only when a Branch link was seen, the params matched a referral and the code is
        // non-empty. An empty code from optString fails the last check.
        return branchLinkFound && referralMatched && referralCode.length() > 0;
    }

    static void logDebug() {
    }

    public final void createInviteLink(final Activity activity, final String origin) {

        BranchUniversalObject branchUniversalObject;

        LoginManager obj = new LoginManager();

        final boolean isBlockReferral = obj.isReferralBlocked();

        Prefs myPreferences = DreamApplication.getPreferences();
        final int bonus = new ReferralRepository().getTotalVerificationBonus();

        int userId = myPreferences.getInt("user_id");

        // The referral id shared in the link is derived from the user id
        String refId = String.valueOf(userId * 2 + 4);

        // The "InviteFriends" campaign and the referral id are what BranchInitCallback reads back
        // when someone opens the link.
        branchUniversalObject = new BranchUniversalObject()
                .addContentMetadata("userID", String.valueOf(userId))
                .addContentMetadata(CampaignData.UTM_SRC_KEY, origin)
                .addContentMetadata(CampaignData.UTM_CAMPAIGN_KEY, "InviteFriends")
                .addContentMetadata(CampaignData.UTM_MED_KEY, "android")
                .addContentMetadata(CampaignData.UTM_REF_KEY, refId)
                .addContentMetadata("shortRefPopup", "1")
                .addContentMetadata("block_referral", String.valueOf(isBlockReferral));

        final LinkProperties linkProperties = new LinkProperties();
        linkProperties.setFeature("Referral Invite");

        final String urlToShare = this.shareUrl;
        // Link creation is asynchronous, and on error nothing is shared. On success the message is
        // built from the bonus, the shareUrl captured before the request and the referral code,
        // and building it needs the context field.
        branchUniversalObject.generateShortUrl(activity, linkProperties, new Branch.BranchLinkCreateListener() {
            @Override
            public void onLinkCreate(String url, BranchError error) {
                if (error == null) {
                    String shareMsg = BranchManager.this.context.getString(R.string.invite_friend_msg,
                            Integer.valueOf(bonus), urlToShare, new ReferralRepository().getReferralCode());
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, BranchManager.this.context.getString(R.string.invite_friend_subject));
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareMsg);
                    activity.startActivity(Intent.createChooser(shareIntent, BranchManager.this.context.getString(R.string.invite_friend_subject)));
                }
            }
        });
    }

    /**
     * Requires branchSession to be assigned. The identity is the stored user id as a decimal
     * string.
     */
    public final void initBranchSession() {
        String userId = "" + DreamApplication.getPreferences().getInt("user_id");
        branchSession.setIdentity(userId);
    }

    /**
     * optString yields "" for absent keys, so every property is present as a string. The event is
     * sent with the context field, which must be set.
     */
    final void sendAttributionEvent(JSONObject sessionParams) {
        NewEvents event = new NewEvents("BranchAttribution");
        event.addProperty("deviceId", DreamApplication.getAppComponent().getDeviceId());
        event.addProperty("match_gurantee", sessionParams.optString(CampaignData.MATCH_GUARANTEED));
        event.addProperty("branch_link", sessionParams.optString(CampaignData.BRANCH_LINK_KEY));
        event.addProperty("first_session", sessionParams.optString(CampaignData.FIRST_SESSION_KEY));
        event.addProperty("utm_src", sessionParams.optString(CampaignData.UTM_SRC_KEY));
        event.addProperty("utm_ref", sessionParams.optString(CampaignData.UTM_REF_KEY));

        Analytics.trackEvent(context, event);

    }


}
