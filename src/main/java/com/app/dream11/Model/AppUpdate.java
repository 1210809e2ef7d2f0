/*
 * Describes an app update: a URL, title and message lines, version, review and image strings, a
 * forced-update flag, a referral-block flag and chat timings keyed by string. It implements
 * Serializable, so each field and every ChatTimingModel value inside chatTimings must also be
 * serializable, or writing an instance throws NotSerializableException.
 */
package com.app.dream11.Model;

import java.io.Serializable;
import java.util.HashMap;

public class AppUpdate implements Serializable {

    private String appUrl;
    private String upgradeMessageTitle;
    private String appVersion;
    private String appReview;
    private String imageUrl;
    private String[] upgradeMessage;
    private boolean forceUpdate;
    /**
     * Starts as false and has no setter, so it changes only when the field is filled in directly.
     */
    private boolean blockReferral = false;
    /**
     * Has a getter but no setter, so it stays null unless filled in directly.
     */
    private HashMap<String, ChatTimingModel> chatTimings;

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getUpgradeMessageTitle() {
        return upgradeMessageTitle;
    }

    public void setUpgradeMessageTitle(String upgradeMessageTitle) {
        this.upgradeMessageTitle = upgradeMessageTitle;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String[] getUpgradeMessage() {
        return upgradeMessage;
    }

    public void setUpgradeMessage(String[] upgradeMessage) {
        this.upgradeMessage = upgradeMessage;
    }

    public String getAppReview() {
        return appReview;
    }

    public void setAppReview(String appReview) {
        this.appReview = appReview;
    }

    public boolean getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public HashMap<String, ChatTimingModel> getChatTimings() {
        return chatTimings;
    }

    public boolean getBlockReferral() {
        return blockReferral;
    }
}
