/*
 * Carries the user's teams, the round info and the player squads.
 */
package com.app.dream11.Model;

import java.util.ArrayList;
import java.util.List;

public class MyTeamResponse {
    ArrayList<MyTeamModel> userTeams;

    public ArrayList<MyTeamModel> getUserTeams() {
        return userTeams;
    }

    public void setUserTeams(ArrayList<MyTeamModel> userTeams) {
        this.userTeams = userTeams;
    }

    /**
     * roundInfo has a getter but no setter here, while squads has both. All three fields are
     * package-private and start null.
     */
    public RoundInfo getRoundInfo() {
        return roundInfo;
    }

    RoundInfo roundInfo;


    public void setSquads(List<playerSquads> squads) {
        this.squads = squads;
    }

    List<playerSquads> squads;


    public List<playerSquads> getSquads() {
        return squads;
    }

}
