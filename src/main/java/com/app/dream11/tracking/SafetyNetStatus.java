/*
 * Attestation outcomes; the shown callback reports only OKAY and FAIL.
 */
package com.app.dream11.tracking;

public enum SafetyNetStatus {
    OKAY, FAIL, PLAY_SERVICE_ERROR, UNKNOWN
}
