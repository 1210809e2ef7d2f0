// Stand-in for the WebEngage SDK's PushNotificationData (outside service; not served here).
package com.webengage.sdk.android.actions.render;

import android.graphics.Bitmap;
import android.os.Bundle;

/**
 * This stub holds only the custom data, experiment id and three appearance values. WebEngage's
 * class also carries the push's title and text.
 */
public class PushNotificationData {
    private final Bundle customData;
    private final String experimentId;
    private int smallIcon;
    private Bitmap largerIcon;
    private int accentColor;

    public PushNotificationData(Bundle customData, String experimentId) {
        this.customData = customData;
        this.experimentId = experimentId;
    }

    public Bundle getCustomData() {
        return customData;
    }

    public String getExperimentId() {
        return experimentId;
    }

    public void setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
    }

    public int getSmallIcon() {
        return smallIcon;
    }

    public void setLargerIcon(Bitmap largerIcon) {
        this.largerIcon = largerIcon;
    }

    public Bitmap getLargerIcon() {
        return largerIcon;
    }

    public void setAccentColor(int accentColor) {
        this.accentColor = accentColor;
    }

    public int getAccentColor() {
        return accentColor;
    }
}
