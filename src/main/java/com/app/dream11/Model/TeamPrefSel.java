/*
 * Carries one selected squad id. This class offers a getter only.
 */
package com.app.dream11.Model;

public class TeamPrefSel {

    /**
     * Selected SquadId
     */
    int SquadId;

    public int getSquadId() {
        return SquadId;
    }
}
