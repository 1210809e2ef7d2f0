/*
 * Describes one sport's configuration and answers three questions from it: whether a team count
 * has reached the limit, which player type matches an id or a name, and the order in which player
 * types are shown. getPlayerTypesInOrder walks typeDisplayOrder and resolves each id through
 * getPlayerTypeById, so both lookups read the same configJson arrays.
 */
package com.app.dream11.Model;

import java.util.ArrayList;
import java.util.List;

/**
 * A sport's game config from /games: ids, names, team rules and the player types (configJson),
 * shown in the order of configJson.typeDisplayOrder.
 */
public class GameConfig {

    private String id;
    private String gameId;
    private String gameName;
    private String displayName;
    private String wlsId;
    private String imgUrl;
    private String status;
    private int maxPlayers;
    private int maxCredits;
    private int maxPlayersPerTeam;
    private int maxTeamsAllowed;
    private float captainMultiplier;
    private float viceCaptainMultiplier;
    private ConfigJson configJson;

    /**
     * Nested holder for the raw player-type array and the list of type ids that sets their display
     * order; getPlayerTypesInOrder tolerates either being null.
     */
    public static class ConfigJson {
        private SportPlayerType[] playerType;
        private String[] typeDisplayOrder;

        public SportPlayerType[] getPlayerType() {
            return playerType;
        }

        public String[] getTypeDisplayOrder() {
            return typeDisplayOrder;
        }
    }

    public String getId() {
        return id;
    }

    public String getGameId() {
        return gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getWlsId() {
        return wlsId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getStatus() {
        return status;
    }

    public int getMaxPlayers() {
        return maxPlayers;
    }

    public int getMaxCredits() {
        return maxCredits;
    }

    public int getMaxPlayersPerTeam() {
        return maxPlayersPerTeam;
    }

    public int getMaxTeamsAllowed() {
        return maxTeamsAllowed;
    }

    /**
     * Uses >=, so reaching the limit counts as exceeding it: with maxTeamsAllowed 6, a count of 6
     * returns true and a count of 5 returns false.
     */
    public boolean isMaxTeamLimitExceed(int teamCount) {
        return teamCount >= maxTeamsAllowed;
    }

    public float getCaptainMultiplier() {
        return captainMultiplier;
    }

    public float getViceCaptainMultiplier() {
        return viceCaptainMultiplier;
    }

    public ConfigJson getConfigJson() {
        return configJson;
    }

    /**
     * Does a linear scan, compares ids case-insensitively and returns the first match, or null if
     * none matches. Unlike getPlayerTypesInOrder, it does not check configJson or the array for
     * null, so callers need both present.
     */
    public SportPlayerType getPlayerTypeById(String typeId) {
        for (SportPlayerType type : configJson.getPlayerType()) {
            if (type.getGamePlayerTypeId().equalsIgnoreCase(typeId)) {
                return type;
            }
        }
        return null;
    }

    /**
     * Same scan by type name, with the same first-match and null-on-miss behaviour and no null
     * checks.
     */
    public SportPlayerType getPlayerTypeByName(String typeName) {
        for (SportPlayerType type : configJson.getPlayerType()) {
            if (type.getGamePlayerType().equalsIgnoreCase(typeName)) {
                return type;
            }
        }
        return null;
    }

    public List<SportPlayerType> getPlayerTypesInOrder() {
        List<SportPlayerType> types = new ArrayList<>();
        if (configJson == null || configJson.getPlayerType() == null) {
            return types;
        }
        if (configJson.getTypeDisplayOrder() == null) {
            for (SportPlayerType type : configJson.getPlayerType()) {
                types.add(type);
            }
            return types;
        }
        // Ids that match no type are dropped, and an id listed twice adds its type twice. For
        // example, the order ["WK","X","BAT"] yields two types if only "X" has no match.
        for (String typeId : configJson.getTypeDisplayOrder()) {
            SportPlayerType type = getPlayerTypeById(typeId);
            if (type != null) {
                types.add(type);
            }
        }
        return types;
    }
}
