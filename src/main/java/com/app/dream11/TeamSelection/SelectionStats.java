/*
 * Mutable selection summary. TeamSelectionModel.updateSelectionStats updates playerCount,
 * remainingCredits and the two team counts in place.
 */
package com.app.dream11.TeamSelection;

public final class SelectionStats {
    String team1Name;
    String team1ShortName;
    int team1Count;
    String team2Name;
    String team2ShortName;
    int team2Count;
    int overseasCount;
    float remainingCredits;
    float maxCredits;
    int playerCount;
    int squadCount;
    int maxPlayers;
    int maxPlayersPerTeam;
    String team1Jersey;
    String team2Jersey;
}
