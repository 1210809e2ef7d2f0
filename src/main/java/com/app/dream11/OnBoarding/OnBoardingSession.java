/*
 * getInstance lazily creates one shared instance on its first call. clear drops the static
 * reference, so the next getInstance builds a fresh object with default fields. Callers still
 * holding the old reference keep its values.
 */
package com.app.dream11.OnBoarding;

import com.app.dream11.Model.LeagueInfo;
import com.app.dream11.Model.MatchCentreBean;
import com.app.dream11.Model.MyTeamResponse;
import com.app.dream11.Model.PlayersBean;
import com.app.dream11.Model.RoundInfo;
import com.app.dream11.Model.playerSquads;

import java.util.ArrayList;
import java.util.List;

/*
 * Singleton holding the current onboarding selections.
 * */

public final class OnBoardingSession {

    public List<playerSquads> squads;
    public int sportId;
    public LeagueInfo leagueInfo;
    public RoundInfo roundInfo;
    public boolean leagueSelected;
    public int selectedPage;
    /**
     * matchCentreBean and players start non-null; the other object fields start null.
     */
    public MatchCentreBean matchCentreBean = new MatchCentreBean();
    public List<PlayersBean> players = new ArrayList<>();
    public String sportName;
    public String headerTitle;
    public LeagueInfo createdLeague;
    public int currentTab;
    public int leaguePosition;
    public boolean teamCreated;
    public int selectedLeaguePosition;
    public boolean openedFromJoinedLeagues;
    public int teamId;

    static OnBoardingSession instance;

    private OnBoardingSession() {
    }


    public static OnBoardingSession getInstance() {
        if (instance == null) {
            instance = new OnBoardingSession();
        }
        return instance;
    }


    /**
     * Forgets every selection: the next getInstance() starts a new session.
     */
    public void clear() {
        instance = null;
    }

    /**
     * roundInfo is always overwritten, even with null. squads change only when the response
     * carries a list, so a null keeps the earlier squads.
     */
    public void applyTeamResponse(MyTeamResponse response) {

        this.roundInfo = response.getRoundInfo();

        if (response.getSquads() != null) {
            this.squads = response.getSquads();
        }

    }
}
