/*
 * Adds a team name to CommonRequest's fields. The name is null until setTeamName is called.
 */
package com.app.dream11.Model;

public class SaveTeamNameRequest extends CommonRequest {

    String teamName;

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }
}
