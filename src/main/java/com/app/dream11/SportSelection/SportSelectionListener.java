/*
 * Callbacks for the sport screen: load start, loaded configs, completion, errors and the numeric
 * id of a tapped sport.
 */
package com.app.dream11.SportSelection;

import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.GameConfig;

import java.util.List;

public interface SportSelectionListener {
    void onSportsLoaded(List<GameConfig> gameConfigs);

    void onLoadStart();

    void onSportSelected(int sportId);

    void onLoadComplete();

    void onError(ErrorModel error);
}
