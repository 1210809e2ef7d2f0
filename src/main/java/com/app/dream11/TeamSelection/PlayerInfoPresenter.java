/*
 * Loads a round's players through the team-selection model and looks up display data in the
 * onboarding session. loadRoundPlayers first sets the model's config and credit budget, then
 * enqueues the request. The result passes through RetryCallback, RoundPlayersResponseCallback and
 * RoundPlayersListener before it reaches the caller's LoadCallback. getTeamJerseyUrl reads the
 * round info that RoundPlayersResponseCallback stores in the session, so it returns an empty
 * string until a round has loaded.
 */
package com.app.dream11.TeamSelection;

import com.app.dream11.Model.GameConfig;
import com.app.dream11.Model.MatchesDetails;
import com.app.dream11.Model.RoundPlayerRequest;
import com.app.dream11.Model.playerSquads;
import com.app.dream11.OnBoarding.OnBoardingSession;
import com.app.dream11.core.app.BaseApplication;
import com.app.dream11.core.service.RetryCallback;

import java.util.List;

public final class PlayerInfoPresenter {
    GameConfig gameConfig;

    /**
     * The config, the credit total and the API provider used by loadRoundPlayers all live on this
     * model.
     */
    TeamSelectionModel repository = BaseApplication.getServiceLocator().getTeamSelectionModel();

    /**
     * Loads the round's players for this team. The model gets the game config and starts from its
     * full credit budget, so the first pick is checked against them.
     */
    public final void loadRoundPlayers(int teamId, LoadCallbacks.LoadCallback callback, GameConfig gameConfig) {
        // onLoadStart fires before any request work so the caller can show progress;
        // RoundPlayersListener later calls onLoadEnd.
        callback.onLoadStart();
        // The save request reads the team id back from the session.
        OnBoardingSession.getInstance().teamId = teamId;
        this.gameConfig = gameConfig;
        repository.gameConfig = gameConfig;
        repository.remainingCredits = gameConfig.getMaxCredits();
        RoundPlayerRequest request = new RoundPlayerRequest();
        repository.apiProvider.getApi().getRoundPlayers(request)
                .enqueue(new RetryCallback(new RoundPlayersResponseCallback(repository, new RoundPlayersListener(this, callback))));
    }

    /**
     * Returns the jersey URL of the first match that names the team on either side, compared
     * ignoring case, with every space removed from the URL. For example, " Team A " is trimmed to
     * "Team A" before comparing. The result is an empty string when no round info is stored or no
     * match names the team.
     */
    public static String getTeamJerseyUrl(String team) {
        String url = "";

        team = team.trim();
        if (OnBoardingSession.getInstance().roundInfo != null) {
            for (MatchesDetails match : OnBoardingSession.getInstance().roundInfo.getMatchInfo()) {
                if (match.getTeamName1().trim().equalsIgnoreCase(team)) {
                    url = match.getTeamName1JerseyUrl();
                    break;
                } else if (match.getTeamName2().equalsIgnoreCase(team)) {
                    url = match.getTeamName2JerseyUrl();
                    break;
                }
            }
        }

        return url.replace(" ", "");
    }

    /**
     * Linear search of the session's squads for squadId. It returns the first matching squad's
     * name, or an empty string when the list is null or has no match.
     */
    public static String getSquadName(int squadId) {
        List<playerSquads> squads = OnBoardingSession.getInstance().squads;
        if (squads != null) {
            for (playerSquads squad : squads) {
                if (squad.getSquadId() == squadId) return squad.getSquadName();
            }

        }
        return "";
    }


}
