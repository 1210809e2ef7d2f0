package com.app.dream11.Model;

/**
 * Both fields are write-only in this class and carried as plain strings. No format is checked.
 */
public class SaveUserTeamPrefRequest extends CommonRequest {

    private String teams;

    private String selectedPreference;

    /**
     * @param teams the teams to set
     */
    public void setTeams(String teams) {
        this.teams = teams;
    }

    /**
     * @param selectedPreference the selectedPreference to set
     */
    public void setSelectedPreference(String selectedPreference) {
        this.selectedPreference = selectedPreference;
    }

}
