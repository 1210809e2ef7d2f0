package com.app.dream11.LeagueListing;

import com.app.dream11.core.ui.FragmentNavigator;

/**
 * Hands the league screens' navigator and join navigator from the screen that opens a league to
 * the screens it opens (details, private league, joined leagues).
 */
public final class LeagueNavigation {
  private static LeagueNavigation instance;
  public FragmentNavigator navigator;
  public LeagueJoinNavigator joinNavigator;

  private LeagueNavigation() {
  }

  public static LeagueNavigation getInstance() {
    if (instance == null) {
      instance = new LeagueNavigation();
    }
    return instance;
  }
}
