/*
 * Holds string profile data for one player: image, names, team and squad labels, date of birth,
 * batting and bowling styles, and teams played for. Every field is a String, so dates and styles
 * are stored as given and never parsed or checked. Squad name, short name, player name and player
 * type have getters only, so Java code can read them but cannot set them through this class.
 * PlayerInfo embeds this object as its details part.
 */
package com.app.dream11.Model;

public class PlayerDetails {

    private String PlayerImg;
    private String FullName;
    private String MajorTeam;
    private String SquadPlayerName;
    private String SquadName;
    /**
     * Kept as text; any date handling is left to whoever reads it.
     */
    private String DateOfBirth;
    private String BattingStyle;
    private String BowlingStyle;
    private String SquadPlayerType;
    private String SquadShortName;

    public String getSquadPlayerType() {
        return SquadPlayerType;
    }

    public String getSquadName() {
        return SquadName;
    }

    public String getSquadShortName() {
        return SquadShortName;
    }

    public String getSquadPlayerName() {
        return SquadPlayerName;
    }

    /**
     * Declared after the squad getters, but it is an ordinary field like the others and starts as
     * null.
     */
    private String TeamsPlayedFor;

    public String getTeamsPlayedFor() {
        return TeamsPlayedFor;
    }
    public void setTeamsPlayedFor(String teamsPlayedFor) {
        this.TeamsPlayedFor = teamsPlayedFor;
    }

    public String getBowlingStyle() {
        return BowlingStyle;
    }

    public void setBowlingStyle(String bowlingStyle) {
        BowlingStyle = bowlingStyle;
    }

    public String getBattingStyle() {
        return BattingStyle;
    }

    public void setBattingStyle(String battingStyle) {
        BattingStyle = battingStyle;
    }

    public String getPlayerImg() {
        return PlayerImg;
    }

    public void setPlayerImg(String playerImg) {
        PlayerImg = playerImg;
    }

    public String getFullName() {
        return FullName;
    }

    public void setFullName(String fullName) {
        FullName = fullName;
    }

    public String getMajorTeam() {
        return MajorTeam;
    }

    public void setMajorTeam(String majorTeam) {
        MajorTeam = majorTeam;
    }

    public String getDateOfBirth() {
        return DateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        DateOfBirth = dateOfBirth;
    }
}
