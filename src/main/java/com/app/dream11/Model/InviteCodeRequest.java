/*
 * Request model carrying an invite code and a round id in addition to CommonRequest's fields.
 */
package com.app.dream11.Model;

public class InviteCodeRequest extends CommonRequest {

    String inviteCode;
    /**
     * roundId is a primitive int, so it reads 0 until setRoundId is called.
     */
    private int roundId;

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public int getRoundId() {
        return roundId;
    }

    public void setRoundId(int roundId) {
        this.roundId = roundId;
    }
}
