/*
 * Delivers the players grouped by type to the screen, and asks the list to redraw after changes.
 */
package com.app.dream11.TeamSelection.CaptainSelection;

import com.app.dream11.Model.PlayersBean;

import java.util.List;
import java.util.Map;

public interface SquadLoadListener {
    void onPlayersLoaded(Map<String, List<PlayersBean>> playersByType);

    void onAdapterChanged();
}
