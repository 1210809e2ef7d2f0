/*
 * Read-only description of one player type, with its position and the minimum and maximum number
 * of picks.
 */
package com.app.dream11.Model;

/** A player type of a sport's game config (for example wicket-keeper), with its pick limits. */
public class SportPlayerType {

    /**
     * The type id is kept as a String, not a number.
     */
    private String gamePlayerTypeId;
    private String gamePlayerType;
    private String gamePlayerFullType;
    private int gamePlayerPosition;
    /**
     * Both limits read 0 when the source omits them.
     */
    private int minPlayers;
    private int maxPlayers;

    public String getGamePlayerTypeId() {
        return gamePlayerTypeId;
    }

    public String getGamePlayerType() {
        return gamePlayerType;
    }

    public String getGamePlayerFullType() {
        return gamePlayerFullType;
    }

    public int getGamePlayerPosition() {
        return gamePlayerPosition;
    }

    public int getMinPlayers() {
        return minPlayers;
    }

    public int getMaxPlayers() {
        return maxPlayers;
    }

    public void dump() {
    }
}
