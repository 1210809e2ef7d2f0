/*
 * Gson holder for the cached config list, whose field starts as an empty list.
 */
package com.app.dream11.game;

import com.app.dream11.Model.GameConfig;

import java.util.ArrayList;
import java.util.List;

public class GameConfigWrapper {
    List<GameConfig> configs = new ArrayList();
}
