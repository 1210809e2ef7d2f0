/*
 * Holds the GameConfigManager through which SquadSaver and the fragment read the selected game
 * config, such as the type display order.
 */
package com.app.dream11.TeamSelection.CaptainSelection;

import com.app.dream11.game.GameConfigManager;

public final class ServiceHolder {
    final GameConfigManager services;

    public ServiceHolder(GameConfigManager aServicesManager) {
        services = aServicesManager;
    }
}
