/*
 * Fetches the round list and decides where a selected round leads. fetchRounds builds a
 * GetRoundRequest and sends it through the service's API client, wrapped in RetryCallback and
 * MatchCentreParseCallback. The parsed list becomes onLoaded followed by onRoundsLoaded on the
 * contract callback. buildRoundIntent maps a round's display status, countdown and team count to a
 * FlowState and asks DreamApplication for the matching Intent.
 */
package com.app.dream11.OnBoarding.MatchCentre;

import android.content.Intent;

import com.app.dream11.Dream11.AppConstants;
import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.Dream11.SessionManager;
import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.Filter;
import com.app.dream11.Model.FlowState;
import com.app.dream11.Model.GetRoundRequest;
import com.app.dream11.Model.MatchCentreBean;
import com.app.dream11.Utils.DateUtils;
import com.app.dream11.core.app.BaseApplication;
import com.app.dream11.core.app.ResponseCallback;
import com.app.dream11.core.service.RetryCallback;

import java.util.ArrayList;
import java.util.List;

public final class MatchCentreRepository {
    public MatchCentreService service = BaseApplication.getServiceLocator().getMatchCentreService();
    private SessionManager cache = BaseApplication.getServiceLocator().getSessionManager();

    public final void fetchRounds(final MatchCentreContract.Callback callback) {
        if (callback != null) {
            // onLoading fires before the request is sent, so the progress bar is visible while the
            // request is in flight.
            callback.onLoading();
        }
        MatchCentreService matchCentreService = this.service;
        ResponseCallback roundsCallback = new ResponseCallback() {
            @Override
            public final void onError(Object obj) {
                ErrorModel errorModel = (ErrorModel) obj;
                callback.onError(errorModel);
            }

            @Override
            public final void onSuccess(Object obj) {
                List<MatchCentreBean> list = (List) obj;
                // onLoaded runs before onRoundsLoaded, so the list is made visible first.
                // showMatches can then hide it again for an empty result.
                callback.onLoaded();
                callback.onRoundsLoaded(list);
            }
        };
        boolean onboarding = SessionManager.isRafOnboarding();
        GetRoundRequest getRoundRequest = new GetRoundRequest();
        // During onboarding the request is filtered to display statuses 1 and 2. Both branches set
        // limit -1.
        if (onboarding) {
            Filter filter = new Filter();
            ArrayList arrayList = new ArrayList();
            arrayList.add(Integer.valueOf(1));
            arrayList.add(Integer.valueOf(2));
            filter.setDisplayStatus(arrayList);
            getRoundRequest.setLimit(-1);
            getRoundRequest.setFilter(filter);
        } else {
            getRoundRequest.setLimit(-1);
        }
        matchCentreService.apiClient.getApi().getRounds(getRoundRequest).enqueue(new RetryCallback(new MatchCentreParseCallback(matchCentreService, roundsCallback)));
    }

    public static Intent buildRoundIntent(MatchCentreBean matchCentreBean) {
        FlowState flowState;
        // Status "3" opens flow 800 with StartKey MY_JOINED_LEAGUES. So does status "1" or "2"
        // when the formatted countdown is empty.
        if (matchCentreBean.getDisplayStatus().equalsIgnoreCase("3")) {
            flowState = new FlowState(800);
            flowState.putExtra("StartKey", AppConstants.LeagueListType.MY_JOINED_LEAGUES.name());
        } else if (matchCentreBean.getDisplayStatus().equalsIgnoreCase("1") || matchCentreBean.getDisplayStatus().equalsIgnoreCase("2")) {
            if ("".equalsIgnoreCase(DateUtils.formatCountdown("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", DateUtils.formatTimestamp("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", matchCentreBean.getRoundStartTime())))) {
                flowState = new FlowState(800);
                flowState.putExtra("StartKey", AppConstants.LeagueListType.MY_JOINED_LEAGUES.name());
            } else if (matchCentreBean.getTeamCount() <= 0) {
                flowState = new FlowState(900);
                flowState.putExtra("teamId", 1);
                flowState.putExtra("callFrom", "league");
            } else {
                flowState = new FlowState(800);
            }
        } else {
            // Any other status, such as "0", passes a null FlowState to createIntent.
            flowState = null;
        }
        return DreamApplication.createIntent(flowState);
    }
}
