/*
 * Holds one member row of a league standing: the team name, rank, points, win message and amount,
 * rank movement, flags for which of these to display, and player, team and league ids. Every
 * accessor reads or writes its field directly with no checks, so unset ints stay 0, booleans false
 * and strings null.
 */
package com.app.dream11.Model;

public class LeagueMemberItem {



    private String teamName;
    private int rank;
    /**
     * Points are kept as text, so any numeric comparison or sort must parse the value first.
     */
    private String point;
    private String winMessage;

    private String winAmount;

    /**
     * Boolean fields carry an is-prefix in their names, but their setters drop it: setCurrentUser
     * and setWinner.
     */
    private boolean isCurrentUser;

    private int rankChange;

    /**
     * Each show flag is independent of the value it governs: setting winAmount does not set
     * showWinAmount, and the same holds for rankChange and winMessage, so callers must set both.
     */
    private boolean showWinAmount;

    private boolean isWinner;

    private boolean shouldShowRankChange;
    /**
     * The accessors repeat this field's spelling exactly, so a rename must change the field and
     * both methods together.
     */
    private boolean shouldShowWinMesssage;
    private String leagueType;

    public String getTeamName() {
        return this.teamName;
    }
    public void setTeamName(String teamName) {
        this.teamName =teamName;
    }

    public int getRank() {
        return this.rank;
    }
    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getPoint() {
        return this.point;
    }
    public void setPoint(String point) {
        this.point =point;
    }

    public boolean isShouldShowWinMesssage() {
        return this.shouldShowWinMesssage;
    }

    public void setShouldShowWinMesssage(boolean shouldShowWinMesssage) {
        this.shouldShowWinMesssage = shouldShowWinMesssage;
    }

    public String getWinMessage() {
        return this.winMessage;
    }

    public void setWinMessage(String winMessage) {
        this.winMessage =winMessage;
    }

    public String getWinAmount() {
        return this.winAmount;
    }

    public void setWinAmount(String winAmount) {
        this.winAmount =winAmount;
    }

    public boolean isCurrentUser() {
        return this.isCurrentUser;
    }

    public void setCurrentUser(boolean isCurrentUser) {
        this.isCurrentUser =isCurrentUser;
    }
    public int getRankChange() {
        return this.rankChange;
    }

    public void setRankChange(int rankChange) {
        this.rankChange =rankChange;
    }

    public boolean isShowWinAmount() {
        return this.showWinAmount;
    }

    public void setShowWinAmount(boolean showWinAmount) {
        this.showWinAmount = showWinAmount;
    }

    public boolean isWinner() {
        return this.isWinner;
    }

    public void setWinner(boolean winner) {
        this.isWinner = winner;
    }

    public boolean isShouldShowRankChange() {
        return this.shouldShowRankChange;
    }

    public void setShouldShowRankChange(boolean shouldShowRankChange) {
        this.shouldShowRankChange = shouldShowRankChange;
    }

    public String getLeagueType() {
        return leagueType;
    }

    public void setLeagueType(String leagueType) {
        this.leagueType = leagueType;
    }

    /**
     * These ids are plain ints with no link to the other fields, and an id that was never set
     * reads as 0.
     */
    private int playerId;

    private int teamId;
    private int leagueId;
    private int maxLength;

    public int getPlayerId() {
        return playerId;
    }

    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }

    public int getTeamId() {
        return teamId;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public int getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(int leagueId) {
        this.leagueId = leagueId;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }
}
