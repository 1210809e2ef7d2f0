/*
 * Builds an attribution request that loads campaign parameters from app preferences during
 * construction and then picks one attribution source. An AppsFlyer status of non-organic overrides
 * campaign, content and source with AppsFlyer values. Otherwise, a clicked link whose channel is
 * "app banner" replaces them with link values; a clicked link with any other channel keeps the
 * stored values. With no clicked link, all three become "Organic". The CommonRequest and
 * DeviceRequest constructors fill the device fields before this runs.
 */
package com.app.dream11.Model;

import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.core.storage.Prefs;
import com.app.dream11.tracking.AppsFlyerTracker;

public class CampaignData extends DeviceRequest {

    public static String FIRST_SESSION_KEY = "+is_first_session";
    public static String BRANCH_LINK_KEY = "+clicked_branch_link";
    public static String MATCH_GUARANTEED = "+match_guaranteed";
    public static String STAGE_KEY = "~stage";
    public static String CHANNEL_KEY = "~channel";
    public static String UTM_REF_KEY = "utm_ref";
    public static String UTM_SRC_KEY = "utm_source";
    public static String UTM_MED_KEY = "utm_medium";
    public static String UTM_CAMPAIGN_KEY = "utm_campaign";
    public static String UTM_CONTENT_KEY = "utm_content";
    public static String UTM_TERM_KEY = "utm_term";
    public static String UTM_CHANNEL_KEY = "channel";
    public static String UTM_STAGE_KEY = "stage";
    private static String ORGANIC_VALUE = "Organic";
    private String utm_ref;
    private String utm_source;
    private String utm_medium;
    private String utm_retarget;
    private String utm_retarget_content;
    private String utm_content;
    private String utm_term;
    private String utm_campaign;
    private String identifierForVendor;
    private String IsBranchLink;
    private boolean IsFromLogin;

    public CampaignData(boolean isLogin) {
        // Must be set before updateCampaignDetails runs, because the retarget fields are copied
        // only when it is true. The no-argument constructor leaves it false.
        this.IsFromLogin = isLogin;
        updateCampaignDetails(DreamApplication.getPreferences());
    }

    public CampaignData() {
        updateCampaignDetails(DreamApplication.getPreferences());
    }

    public void updateCampaignDetails(Prefs mPrefs) {

        IsBranchLink = mPrefs.getString(BRANCH_LINK_KEY);
        identifierForVendor = mPrefs.getString("deviceId");

        utm_ref = mPrefs.getString(UTM_REF_KEY);
        utm_source = mPrefs.getString(UTM_SRC_KEY);
        utm_medium = mPrefs.getString(UTM_MED_KEY);
        utm_campaign = mPrefs.getString(UTM_CAMPAIGN_KEY);
        utm_content = mPrefs.getString(UTM_CONTENT_KEY);
        utm_term = mPrefs.getString(UTM_TERM_KEY);

        String channel = mPrefs.getString(UTM_CHANNEL_KEY);
        String stage = mPrefs.getString(UTM_STAGE_KEY);
        // This is a case-insensitive match on the stored AppsFlyer status. When it matches, its
        // branch wins over any link data.
        boolean nonOrganic = AppsFlyerTracker.getInstance().preferences.getStorage().getPreferences()
                .getString(AppsFlyerTracker.AF_STATUS_KEY).equalsIgnoreCase("Non-organic");

        if (nonOrganic) {
            utm_campaign = AppsFlyerTracker.getInstance().preferences.getStorage().getPreferences().getString(AppsFlyerTracker.CAMPAIGN_KEY);
            utm_content = AppsFlyerTracker.getInstance().preferences.getStorage().getPreferences().getString(AppsFlyerTracker.AGENCY_KEY);
            utm_source = AppsFlyerTracker.getInstance().preferences.getStorage().getPreferences().getString(AppsFlyerTracker.MEDIA_SOURCE_KEY);
            if (IsFromLogin) {
                utm_retarget = utm_campaign;
                utm_retarget_content = utm_content;
            }
        } else if (IsBranchLink.equalsIgnoreCase("true")) {
            if (channel.equalsIgnoreCase("app banner")) {
                utm_source = "branch";
                utm_campaign = channel;
                utm_content = stage;
            }
        } else {
            // Reached when neither AppsFlyer nor a clicked link applies. For example, with status
            // "Organic" and link flag "false", campaign, content and source all become "Organic",
            // while utm_ref, utm_medium and utm_term keep their stored values.
            utm_campaign = ORGANIC_VALUE;
            utm_content = ORGANIC_VALUE;
            utm_source = ORGANIC_VALUE;
        }
    }
}
