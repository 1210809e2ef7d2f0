/*
 * Handles the result of Branch session initialization and turns its referral parameters into app
 * state. On success it reports an attribution event and picks the parameter set to read: the
 * current session if it came from a Branch link, otherwise the first referring params. It then
 * copies flags and the referral code into BranchManager's package-level statics. Only when a
 * Branch link was found and the params look like a referral does it persist the UTM fields and
 * flags into preferences. The application is then told that initialization finished.
 */
package com.app.dream11.tracking;

import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.Model.CampaignData;
import com.app.dream11.core.storage.Prefs;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import org.json.JSONObject;

public final class BranchInitCallback implements Branch.BranchReferralInitListener {
    final BranchManager manager;

    public BranchInitCallback(BranchManager branchManager) {
        manager = branchManager;
    }

    @Override
    public final void onInitFinished(JSONObject referringParams, BranchError error) {
        Prefs preferences;
        try {
            if (error == null) {
                BranchManager referralMgr = manager;
                JSONObject sessionParams1 = referringParams;
                JSONObject referringParams2 = referralMgr.branchSession.getFirstReferringParams();
                BranchManager.logDebug();
                BranchManager.logDebug();
                // Both branches report the current session's params; the branches differ only in
                // which params the later steps read.
                if (sessionParams1.optBoolean(CampaignData.BRANCH_LINK_KEY)) {
                    referralMgr.sendAttributionEvent(sessionParams1);
                } else {
                    referralMgr.sendAttributionEvent(sessionParams1);
                    // Without a Branch link, continue with the session's stored referring params
                    sessionParams1 = referringParams2;
                }
                String source = sessionParams1.optString(CampaignData.UTM_SRC_KEY);
                String campaign = sessionParams1.optString(CampaignData.UTM_CAMPAIGN_KEY);
                BranchManager.blockReferral = sessionParams1.optBoolean("block_referral");
                // A referral matches when the source contains "referral" in any case or the
                // campaign equals "InviteFriends" ignoring case, which is the value
                // createInviteLink writes. For example, source "Referral_SMS" lowercases to
                // "referral_sms" and matches. A session that does not match leaves the flag as it
                // was.
                if (source.toLowerCase().contains("referral") || campaign.toLowerCase().equalsIgnoreCase("InviteFriends")) {
                    BranchManager.referralMatched = true;
                }
                BranchManager.firstSession = sessionParams1.optBoolean(CampaignData.FIRST_SESSION_KEY);
                BranchManager.branchLinkFound = sessionParams1.optBoolean(CampaignData.BRANCH_LINK_KEY);
                BranchManager.referralCode = sessionParams1.optString(CampaignData.UTM_REF_KEY);
                BranchManager.matchGuaranteed = sessionParams1.optBoolean(CampaignData.MATCH_GUARANTEED);
                // Persisting needs both flags, so sessions that are not referrals leave the stored
                // UTM values untouched.
                if (BranchManager.branchLinkFound && BranchManager.referralMatched) {
                    preferences = DreamApplication.getPreferences();
                    // first_session is written only when true, so this method never clears a
                    // stored true.
                    if (BranchManager.firstSession) {
                        preferences.putBoolean("first_session", BranchManager.firstSession);
                    }
                    if (BranchManager.referralMatched) {
                        preferences.putString(CampaignData.UTM_REF_KEY, sessionParams1.optString(CampaignData.UTM_REF_KEY));
                    }
                    referralMgr.sessionParams = sessionParams1;
                    // Read back after the write above, so it holds this session's true value or
                    // whatever was stored earlier.
                    BranchManager.storedFirstSession = preferences.getBoolean("first_session");
                    preferences.putBoolean("block_referral", BranchManager.blockReferral);
                    preferences.putString(CampaignData.STAGE_KEY, sessionParams1.optString(CampaignData.STAGE_KEY));
                    preferences.putString(CampaignData.CHANNEL_KEY, sessionParams1.optString(CampaignData.CHANNEL_KEY));
                    preferences.putString(CampaignData.BRANCH_LINK_KEY, sessionParams1.optString(CampaignData.BRANCH_LINK_KEY));
                    preferences.putString(CampaignData.UTM_SRC_KEY, sessionParams1.optString(CampaignData.UTM_SRC_KEY));
                    preferences.putString(CampaignData.UTM_MED_KEY, sessionParams1.optString(CampaignData.UTM_MED_KEY));
                    preferences.putString(CampaignData.UTM_CAMPAIGN_KEY, sessionParams1.optString(CampaignData.UTM_CAMPAIGN_KEY));
                    preferences.putString(CampaignData.UTM_CONTENT_KEY, sessionParams1.optString(CampaignData.UTM_CONTENT_KEY));
                    preferences.putString(CampaignData.UTM_TERM_KEY, sessionParams1.optString(CampaignData.UTM_TERM_KEY));
                    preferences.putString(CampaignData.UTM_CHANNEL_KEY, sessionParams1.optString(CampaignData.UTM_CHANNEL_KEY));
                    preferences.putString(CampaignData.UTM_STAGE_KEY, sessionParams1.optString(CampaignData.UTM_STAGE_KEY));
                }
                BranchManager.logDebug();
            }
            // Runs after a Branch error too. An exception anywhere above, such as null params with
            // no error, skips this call and is only printed.
            DreamApplication.getInstance().onBranchInitFinished();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
