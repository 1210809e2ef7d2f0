/*
 * Signal posted after a verification step; eventType starts at 1.
 */
package com.app.dream11.Verification;

public final class ResendEmailEvent {
    int eventType;

    public ResendEmailEvent() {
        eventType = 1;
    }
}
