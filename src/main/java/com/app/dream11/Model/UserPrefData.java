package com.app.dream11.Model;

/**
 * A squad the user can mark as a favourite. SquadType groups the squads on screen; selected is
 * kept on the device while the user picks.
 */
public class UserPrefData {
    int SquadId;
    String SquadShortName;
    int SquadType;
    String TeamFlagUrl;
    private boolean selected;

    public int getSquadId() {
        return SquadId;
    }

    public String getSquadShortName() {
        return SquadShortName;
    }

    public int getSquadType() {
        return SquadType;
    }

    public String getTeamFlagUrl() {
        return TeamFlagUrl;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
