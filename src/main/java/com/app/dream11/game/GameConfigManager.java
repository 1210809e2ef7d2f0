/*
 * Keeps the list of game configurations, indexes each one by id, game id, game name and wls id,
 * and caches the list as JSON in session preferences. The constructor restores the cached list,
 * and parseConfigs fills the indexes through storeConfigs without writing back. Later calls to
 * storeConfigs replace the list, rebuild all four indexes and can persist the new list.
 * getSelectedConfig reads the current site id from preferences and looks it up in the wls-id
 * index.
 */
package com.app.dream11.game;

import com.app.dream11.Dream11.AppConstants;
import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.Model.GameConfig;
import com.app.dream11.Model.SportPlayerType;
import com.app.dream11.core.storage.Keys;
import com.app.dream11.core.storage.StorageProvider;
import com.app.dream11.core.service.ApiProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class GameConfigManager {
    public List<GameConfig> gameConfigs;
    /**
     * The TreeMap indexes keep their keys in sorted order, and each holds one config per key.
     */
    private Map<String, GameConfig> byGameId = new TreeMap();
    private Map<String, GameConfig> byId = new TreeMap();
    private Map<String, GameConfig> byName = new TreeMap();
    private Map<String, GameConfig> byWlsId = new TreeMap();
    private ApiProvider apiClient;
    public StorageProvider sessionStorage;

    public GameConfigManager(ApiProvider apiClient, StorageProvider sessionStorage) {
        this.apiClient = apiClient;
        this.sessionStorage = sessionStorage;
        String storedConfigs = sessionStorage.getPreferences().getString("game_config");
        // An empty stored string means nothing is cached, so the list starts empty and the indexes
        // stay empty.
        if (storedConfigs.length() > 0) {
            gameConfigs = parseConfigs(storedConfigs);
        } else {
            gameConfigs = new ArrayList();
        }
        gameConfigs = gameConfigs;
    }

    public final GameConfig getSelectedConfig() {
        // The key is the stored site id, or the default site id if none is stored. A site id with
        // no matching config returns null.
        return byWlsId.get(sessionStorage.getPreferences().getStringOrDefault(Keys.siteIdKey, AppConstants.DEFAULT_SITE_ID));
    }

    /**
     * Synchronized, so that two callers cannot interleave the clear-and-refill of the four
     * indexes. When two configs share a key, the later one in the list replaces the earlier one in
     * that index.
     */
    public final synchronized void storeConfigs(List<GameConfig> configs, boolean persistCache) {
        gameConfigs = configs;
        byId.clear();
        byGameId.clear();
        byName.clear();
        byWlsId.clear();
        for (GameConfig config : configs) {
            byId.put(config.getId(), config);
            byGameId.put(config.getGameId(), config);
            byName.put(config.getGameName(), config);
            byWlsId.put(config.getWlsId(), config);
        }
        try {
            for (GameConfig config : gameConfigs) {
                for (SportPlayerType playerType : config.getPlayerTypesInOrder()) {
                    // A failure while dumping player types is logged and does not stop the cache
                    // from being written.
                    playerType.dump();
                }
            }
        } catch (Exception e) {
            DreamApplication.logException(e);
        }
        // parseConfigs passes false, so configs just read from preferences are not written back.
        if (persistCache) {
            GameConfigWrapper serializableWrapper = new GameConfigWrapper();
            serializableWrapper.configs = configs;
            sessionStorage.getPreferences().putString("game_config", DreamApplication.getGson().toJson(serializableWrapper));
        }
    }

    private List<GameConfig> parseConfigs(String serialized) {
        GameConfigWrapper wrapper = new GameConfigWrapper();
        try {
            // The stored JSON is the Gson form of GameConfigWrapper, written by storeConfigs.
            wrapper = DreamApplication.getGson().fromJson(serialized, GameConfigWrapper.class);
            StringBuilder stringBuilder = new StringBuilder("List: ");
            stringBuilder.append(wrapper.configs.size());
            if (wrapper != null) {
                storeConfigs(wrapper.configs, false);
            }
        } catch (Exception e) {
            // If fromJson throws, wrapper is still the empty one created above, so an empty list
            // is returned and the indexes are left as they were.
            DreamApplication.logException(e);
        }
        return wrapper.configs;
    }
}
