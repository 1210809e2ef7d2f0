/*
 * Serializable status record whose rejected, verified and pending flags are strings, not booleans,
 * alongside comments. All four fields are exposed through getters only.
 */
package com.app.dream11.Model;

import java.io.Serializable;

public class PanStatus implements Serializable {

    String isRejected;
    String isVerified;
    public String getIsRejected() {
        return isRejected;
    }

    public String getIsVerified() {
        return isVerified;
    }

    public String getIsPendingVerification() {
        return isPendingVerification;
    }

    String isPendingVerification;
    public String getComments() {
        return comments;
    }

    String comments;


}
