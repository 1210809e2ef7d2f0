/*
 * Read-only squad details as text: id, full and short name, and a flag name and flag URL. Every
 * value is null unless assigned from outside this class.
 */
package com.app.dream11.Model;

public class FeedSquad {
    private String squadShortName;
    private String squadFlagName,squadFlagUrl,squadName,squadId;

    public String getSquadShortName() {
        return squadShortName;
    }

    public String getSquadId() {
        return squadId;
    }

    public String getSquadName() {
        return squadName;
    }
    public String getSquadFlagUrl() {
        return squadFlagUrl;
    }

    public String getSquadFlagName() {
        return squadFlagName;
    }

}
