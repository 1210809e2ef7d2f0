/*
 * Request body that names one league by id, on top of the CommonRequest fields.
 */
package com.app.dream11.Model;

public class WinningBreakupRequest extends CommonRequest {
    private int leagueId;

    public int getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(int leagueId) {
        this.leagueId = leagueId;
    }
}
