/*
 * Request for an invoice email, adding a league id and a transaction id to the shared
 * CommonRequest fields.
 */
package com.app.dream11.Model;

public class RecentTrasEmailInvoice extends CommonRequest {


    /**
     * An int, so it reads 0 when never set.
     */
    int InvLeagueId;

    String InvTransId;

    public int getInvLeagueId() {
        return InvLeagueId;
    }

    public void setInvLeagueId(int invLeagueId) {
        InvLeagueId = invLeagueId;
    }

    public String getInvTransId() {
        return InvTransId;
    }

    public void setInvTransId(String invTransId) {
        InvTransId = invTransId;
    }

}
