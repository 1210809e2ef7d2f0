/*
 * Decides whether adding a player would leave too few slots to meet every player type's minimum.
 * The constructor copies the game config's limits into static fields, so the validator built most
 * recently sets them for all instances. validate counts the squad per type and returns the one
 * shared TeamErrorModel, which is rewritten on each call.
 */
package com.app.dream11.TeamSelection;

import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.Model.GameConfig;
import com.app.dream11.Model.PlayersBean;
import com.app.dream11.Model.SportPlayerType;
import com.app.dream11.Model.TeamErrorModel;
import com.app.dream11.R;

import java.util.ArrayList;
import java.util.List;

public final class TeamValidator {
  static GameConfig gameConfig;
  static TeamValidator instance;
  static TeamErrorModel errorModel;
  float creditsLeft;
  static int maxPlayersPerTeam;
  static int maxPlayers;
  static List<SportPlayerType> playerTypes;
  static int minTeamSize;

  public TeamValidator(GameConfig gameConfig1) {
    gameConfig = gameConfig1;
    maxPlayersPerTeam = gameConfig.getMaxPlayersPerTeam();
    maxPlayers = gameConfig.getMaxPlayers();
    playerTypes = gameConfig.getPlayerTypesInOrder();
    // computeMinTeamSize reads playerTypes, so it has to run after that field is set above.
    minTeamSize = computeMinTeamSize();
    errorModel = new TeamErrorModel();
  }

  public TeamErrorModel validate(ArrayList<PlayersBean> squad, PlayersBean player) {

    int minPlayer = 0, currentPlayerCount = 0;
    List<PlayerTypeCount> playerTypeCountList = new ArrayList<>();
    for (int i = 0; i < playerTypes.size(); i++) {
      PlayerTypeCount playerTypeCount = new PlayerTypeCount();
      playerTypeCount.playerTypeId = playerTypes.get(i).getGamePlayerTypeId();
      playerTypeCountList.add(playerTypeCount);
    }
    for (int i = 0; i < squad.size(); i++) {
      for (int j = 0; j < playerTypeCountList.size(); j++) {
        // A squad player whose type id matches no configured type is not counted anywhere.
        if (squad.get(i).getSquadPlayerTypeId()
            == Integer.valueOf(playerTypeCountList.get(j).playerTypeId)) {
          playerTypeCountList.get(j).count = playerTypeCountList.get(j).count + 1;
          break;
        }
      }
    }
    // Squads with more free slots than the sum of all minimums always pass, since the unmet
    // minimums can never use up every remaining slot.
    if (squad.size() >= maxPlayers - minTeamSize - 1) {
      int remainingPlayers = maxPlayers - squad.size();
      int remainingMinPlayers = 0;
      for (int i = 0; i < playerTypes.size(); i++) {
        if (playerTypeCountList.get(i).count < playerTypes.get(i).getMinPlayers()) {
          remainingMinPlayers = remainingMinPlayers + ((playerTypes.get(i).getMinPlayers())
              - playerTypeCountList.get(i).count);
        }
      }
      for (int i = 0; i < playerTypes.size(); i++) {

        if (player.getSquadPlayerTypeId() == Integer.valueOf(playerTypes.get(i).getGamePlayerTypeId())) {
          currentPlayerCount = playerTypeCountList.get(i).count;
          minPlayer = Integer.valueOf(playerTypes.get(i).getMinPlayers());
          break;
        } else {
          currentPlayerCount = 0;
          minPlayer = 0;
        }

      }
      // Adding a player to a type still below its minimum always passes, since it can only reduce
      // the shortfall; a player whose type is not configured leaves both values at 0 and goes on
      // to the check below.
      if (currentPlayerCount < minPlayer) {
        errorModel.setError(false);
        return errorModel;
      } else {
        for (int i = 0; i < playerTypes.size(); i++) {
          if (playerTypeCountList.get(i).count < Integer.valueOf(playerTypes.get(i).getMinPlayers())) {
            // Example with 11 players and minimums 1, 3, 1, 3: nine picked with the last type at 1
            // leaves 2 slots and 2 unmet places, so picking any type already at its minimum is
            // refused, naming the first type still short.
            if (remainingMinPlayers >= remainingPlayers) {
              errorModel.setError(true);
              errorModel.setTitle("");
              errorModel.setMessage(DreamApplication.getInstance().getResources()
                  .getString(R.string.min_player_type,
                      playerTypes.get(i).getMinPlayers()
                          + " " + playerTypes.get(i).getGamePlayerFullType()));

              return errorModel;
            }
          }
        }
      }
    }
    errorModel.setError(false);
    return errorModel;
  }

  static int computeMinTeamSize() {
    int minSize = 0;
    for (int i = 0; i < playerTypes.size(); i++) {
      minSize = minSize + playerTypes.get(i).getMinPlayers();
    }
    // With minimums 1, 3, 1, 3 this returns 7.
    return minSize - 1;
  }

  /**
   * count starts at 0 by field default and rises by one for each squad player of this type.
   */
  public final class PlayerTypeCount {
    String playerTypeId;
    int count;
  }
}
