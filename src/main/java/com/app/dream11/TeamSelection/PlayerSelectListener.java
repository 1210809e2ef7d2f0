/*
 * Callback for a tap on a player; SelectionState holds a shared instance of it.
 */
package com.app.dream11.TeamSelection;

import com.app.dream11.Model.PlayersBean;

public interface PlayerSelectListener {
    void onPlayerClick(PlayersBean player);
}
