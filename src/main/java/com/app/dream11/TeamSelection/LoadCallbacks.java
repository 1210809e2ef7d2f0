package com.app.dream11.TeamSelection;

import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.PlayersBean;
import com.app.dream11.Model.RoundPlayerResponse;
import com.app.dream11.Model.TeamErrorModel;

public final class LoadCallbacks {
    /**
     * Load events for the round players. RoundPlayersListener calls onLoadEnd before
     * onRoundLoaded or onError.
     */
    public interface LoadCallback {
        void onLoadStart();

        void onLoadEnd();

        void onRoundLoaded(RoundPlayerResponse response);


        void onError(ErrorModel error);

        void onTeamError(TeamErrorModel response);

        void onPlayerSelected(PlayersBean player);
    }
}
