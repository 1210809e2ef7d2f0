/*
 * Holds the team-selection state shared by the presenter, the callbacks and the landing screen:
 * game config, remaining credits, the API provider and working lists. It maps players to squad
 * jerseys and recomputes counts and credits after a pick or unpick. It also sorts player lists by
 * points, price, name or squad, copies out one squad's players, and enqueues the save-team request
 * through RetryCallback.
 */
package com.app.dream11.TeamSelection;

import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.GameConfig;
import com.app.dream11.Model.PlayersBean;
import com.app.dream11.Model.RoundPlayerResponse;
import com.app.dream11.Model.SaveSquadRequest;
import com.app.dream11.Model.playerSquads;
import com.app.dream11.core.app.ResponseCallback;
import com.app.dream11.core.service.ApiProvider;
import com.app.dream11.core.service.RetryCallback;
import com.app.dream11.core.storage.StorageProvider;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;

public final class TeamSelectionModel {
    private StorageProvider dataStore;
    public GameConfig gameConfig;

    /**
     * Set to the max credits by PlayerInfoPresenter.loadRoundPlayers, then mirrored from
     * SelectionStats by updateSelectionStats.
     */
    float remainingCredits;
    ApiProvider apiProvider;
    Gson gson;
    /**
     * Reused by getPlayersForSquad; each call clears and refills it, so a list returned earlier
     * changes too.
     */
    List<PlayersBean> squadPlayers;
    List<PlayersBean> selectedPlayers = new ArrayList();

    public TeamSelectionModel(ApiProvider apiService, Gson gson, StorageProvider storageProvider) {
        this.apiProvider = apiService;
        this.gson = gson;
        this.dataStore = storageProvider;
    }

    /**
     * Returns the jersey URL of the first squad whose id equals the player's squad id, or null
     * when none matches.
     */
    public static String getJerseyForPlayer(PlayersBean player, RoundPlayerResponse response) {
        List<playerSquads> squads = response.getSquads();
        for (int i = 0; i < squads.size(); i++) {
            if (player.getSquadId() == squads.get(i).getSquadId()) {
                String url = squads.get(i).getSquadJersey();
                return url;
            }
        }
        return null;
    }

    /**
     * players is taken as the current selection, and its size becomes playerCount. The player's
     * checked flag picks the direction: checked subtracts its price, unchecked adds it back. For
     * example, with 100 remaining, checking a 9.5 player leaves 90.5, and unchecking it restores
     * 100. Team counts are recounted from the list by short name, ignoring case; a player of
     * neither team counts toward neither. The same stats object is mutated and returned.
     */
    public final SelectionStats updateSelectionStats(List<PlayersBean> players, PlayersBean player, SelectionStats selectionStats) {
        int team2Count = 0;
        int team1Count = 0;
        selectionStats.playerCount = players.size();
        if (player.isChecked()) {
            selectionStats.remainingCredits -= player.getPlayerPrice();
        } else {
            selectionStats.remainingCredits += player.getPlayerPrice();
        }
        // Kept on the model so later reads see the latest credit total.
        this.remainingCredits = selectionStats.remainingCredits;
        for (int i = 0; i < players.size(); i++) {
            if (players.get(i).getSquadShortName().equalsIgnoreCase(selectionStats.team1ShortName)) {
                team1Count++;
            } else if (players.get(i).getSquadShortName().equalsIgnoreCase(selectionStats.team2ShortName)) {
                team2Count++;
            }
        }
        selectionStats.playerCount = players.size();
        selectionStats.team1Count = team1Count;
        selectionStats.team2Count = team2Count;
        return selectionStats;
    }

    // Odd sort types sort ascending, even ones descending
    public final void sortPlayers(List<PlayersBean> players, final int playerType) {
        // Types outside 1 to 8 leave the list unchanged. Collections.sort is stable, so tied
        // players keep their order.
        switch (playerType) {
            case 1:
            case 2:
                Collections.sort(players, new Comparator() {
                    @Override
                    public final int compare(Object obj, Object obj2) {
                        PlayersBean playersBean = (PlayersBean) obj;
                        PlayersBean playersBean2 = (PlayersBean) obj2;
                        Float a = playersBean.getTotalPoints();
                        Float b = playersBean2.getTotalPoints();
                        // For example, points 30, 10 and 20 sort to 10, 20, 30 for type 1 and to
                        // 30, 20, 10 for type 2.
                        return playerType == 1 ? a.compareTo(b) : b.compareTo(a);
                    }
                });
                return;
            case 3:
            case 4:
                Collections.sort(players, new Comparator() {
                    @Override
                    public final int compare(Object obj, Object obj2) {
                        PlayersBean playersBean = (PlayersBean) obj;
                        PlayersBean playersBean2 = (PlayersBean) obj2;
                        Float a = playersBean.getPlayerPrice();
                        Float b = playersBean2.getPlayerPrice();
                        // Type 3 puts the cheapest player first; type 4 puts the most expensive
                        // first.
                        return playerType == 3 ? a.compareTo(b) : b.compareTo(a);
                    }
                });
                return;
            case 5:
            case 6:
                Collections.sort(players, new Comparator() {
                    @Override
                    public final int compare(Object obj, Object obj2) {
                        PlayersBean playersBean = (PlayersBean) obj;
                        PlayersBean playersBean2 = (PlayersBean) obj2;
                        String a = playersBean.getSquadPlayerName();
                        String b = playersBean2.getSquadPlayerName();
                        // Both directions ignore case, so descending is the reverse of ascending.
                        return playerType == 5 ? a.compareToIgnoreCase(b) : b.compareToIgnoreCase(a);
                    }
                });
                return;
            case 7:
            case 8:
                Collections.sort(players, new Comparator() {
                    @Override
                    public final int compare(Object obj, Object obj2) {
                        PlayersBean playersBean = (PlayersBean) obj;
                        PlayersBean playersBean2 = (PlayersBean) obj2;
                        String squadName = playersBean.getSquadName();
                        String squadName2 = playersBean2.getSquadName();
                        // Same case rule as for player names.
                        return playerType == 7 ? squadName.compareToIgnoreCase(squadName2) : squadName2.compareToIgnoreCase(squadName);
                    }
                });
                return;
            default:
                return;
        }
    }

    /**
     * Copies the list under squadShortName into the reused squadPlayers list, and a missing key
     * gives an empty list. The list returned is the model's field, not a new one.
     */
    public final List<PlayersBean> getPlayersForSquad(LinkedHashMap<String, List<PlayersBean>> mapPlayers, String squadShortName) {
        if (this.squadPlayers == null) {
            this.squadPlayers = new ArrayList();
        } else {
            this.squadPlayers.clear();
        }
        int count = 0;
        if (mapPlayers.get(squadShortName) != null) {
            count = mapPlayers.get(squadShortName).size();
        }
        for (int i = 0; i < count; i++) {
            this.squadPlayers.add(mapPlayers.get(squadShortName).get(i));
        }
        return this.squadPlayers;
    }

    public final void saveTeam(final ResponseCallback<ErrorModel, ErrorModel> callback, SaveSquadRequest request, boolean isPersistTeam) {
        request.setOnboardingFlag(isPersistTeam);
        // Long.parseLong throws NumberFormatException on a null or non-numeric "diffSaveTeam"
        // value, before any request is sent.
        request.setSelectionDuration(Long.parseLong(DreamApplication.getPreferences().getString("diffSaveTeam")));
        this.apiProvider.getApi().saveTeam(request).enqueue(new RetryCallback(new com.app.dream11.core.service.ResponseCallback<Object>() {
            @Override
            public final void onSuccess(Object obj) {
                // A successful save response is cast to ErrorModel and handed to the caller's
                // onSuccess.
                ErrorModel errorModel = (ErrorModel) obj;
                TeamSelectionModel.this.gson.toJson(errorModel);
                callback.onSuccess(errorModel);
            }

            @Override
            public final void onError(ErrorModel errorModel) {
                callback.onError(errorModel);
            }
        }));
    }
}
