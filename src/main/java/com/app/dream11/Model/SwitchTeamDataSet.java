package com.app.dream11.Model;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's own entries in a league, as handed to the switch team screen.
 */
public class SwitchTeamDataSet {
    private List<LeagueMember> team = new ArrayList<>();

    public List<LeagueMember> getTeam() {
        return team;
    }

    public void setTeam(List<LeagueMember> team) {
        this.team = team;
    }
}
