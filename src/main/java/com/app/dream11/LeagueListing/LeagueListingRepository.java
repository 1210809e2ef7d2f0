/*
 * Holds the API provider, the selected league and the list of league types shown as section
 * headers; the list is built once in the constructor. The cash type is added first, and only when
 * CommonUtils.isFreeVersion() is false. The practice type is then added in every case, so the list
 * holds two entries in the paid build and one in the free build.
 */
package com.app.dream11.LeagueListing;

import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.Model.LeagueInfo;
import com.app.dream11.Model.LeagueType;
import com.app.dream11.R;
import com.app.dream11.Utils.CommonUtils;
import com.app.dream11.core.service.ApiProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the api service, the league types and the selected league
 */
public final class LeagueListingRepository {
  public QuickCheckListener.TeamSelectionListener listenerOption;
  public QuickCheckListener listener;
  /**
   * Starts as an empty LeagueInfo and is replaced through LeagueListingManager.setSelectedLeague.
   */
  public LeagueInfo selectedLeague;

  public ApiProvider service;
  List<LeagueType> leagueTypes;

  public LeagueListingRepository(ApiProvider service) {
    this.service = service;

    if (leagueTypes != null) {
      leagueTypes.clear();
    } else {
      leagueTypes = new ArrayList<LeagueType>();
    }
    if (!CommonUtils.isFreeVersion()) {
      LeagueType leagueType = new LeagueType();
      leagueType.setName("CASH LEAGUES");
      leagueType.setDescription("Play for cash");
      leagueType.setShouldShowLegal(true);
      leagueType.setExpanded(false);
      leagueType.setNumGamers(0);
      // Drawables are loaded from the application resources during construction, so
      // DreamApplication.getInstance() must be available before the repository is created.
      leagueType.setImageResource(DreamApplication.getInstance().getResources().getDrawable(R.drawable.league_type_cash));
      leagueTypes.add(leagueType);
    }
    LeagueType practice = new LeagueType();
    practice.setName("PRACTICE LEAGUES");
    practice.setDescription("Play for free");
    practice.setShouldShowLegal(false);
    practice.setExpanded(false);
    practice.setNumGamers(0);
    practice.setImageResource(DreamApplication.getInstance().getResources().getDrawable(R.drawable.league_type_free));
    leagueTypes.add(practice);

    this.leagueTypes = leagueTypes;
    selectedLeague = new LeagueInfo();
  }
}
