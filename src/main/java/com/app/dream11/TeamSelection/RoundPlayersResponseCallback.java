/*
 * Post-processes the round-players response before it reaches the app-level callback. On success
 * it stores the round info in the onboarding session and rebuilds the players map, keeping only
 * non-null players. It also rebuilds the user team from the round's own player objects, so
 * selection, jersey and captain flags sit on the same objects shown in the squad lists. Errors
 * pass through unchanged.
 */
package com.app.dream11.TeamSelection;

import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.PlayersBean;
import com.app.dream11.Model.RoundPlayerResponse;
import com.app.dream11.OnBoarding.OnBoardingSession;
import com.app.dream11.core.app.ResponseCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

final class RoundPlayersResponseCallback implements com.app.dream11.core.service.ResponseCallback<Object> {
    final ResponseCallback callback;
    final TeamSelectionModel model;

    RoundPlayersResponseCallback(TeamSelectionModel teamSelectionModel, ResponseCallback responseCallback) {
        this.model = teamSelectionModel;
        this.callback = responseCallback;
    }

    @Override
    public final void onError(ErrorModel errorModel) {
        this.callback.onError(errorModel);
    }

    // Sets jersey colours and marks players already in the user's team, carrying over captain flags
    @Override
    public final void onSuccess(Object obj) {
        RoundPlayerResponse roundPlayerResponse = (RoundPlayerResponse) obj;
        // Stored first so session readers such as PlayerInfoPresenter.getTeamJerseyUrl see this
        // round's match info.
        OnBoardingSession.getInstance().roundInfo = roundPlayerResponse.getRoundInfo();
        // LinkedHashMap keeps insertion order, so keys follow the iteration order of the
        // response's players map.
        LinkedHashMap<String, List<PlayersBean>> linkedHashMap = new LinkedHashMap<>();
        // Collects the matched round-player objects and replaces the user team at the end, so
        // user-team entries that appear in no squad list are dropped.
        List<PlayersBean> arrayList = new ArrayList<>();
        for (String str : roundPlayerResponse.getPlayers().keySet()) {
            List<PlayersBean> list = (List) roundPlayerResponse.getPlayers().get(str);
            List<PlayersBean> arrayList2 = new ArrayList<>();
            // A null list still gets a key, mapped to an empty list.
            if (list != null) {
                for (PlayersBean playersBean : list) {
                    if (playersBean != null) {
                        // Default jersey from the player's own squad; this is null when no squad
                        // id matches.
                        playersBean.setJerseyColor(TeamSelectionModel.getJerseyForPlayer(playersBean, roundPlayerResponse));
                        List userTeam = roundPlayerResponse.getUserTeam();
                        int i = 0;
                        // Linear scan that stops at the first user-team entry with the same player
                        // id, so the cost is players times user-team size.
                        while (i < userTeam.size()) {
                            PlayersBean playersBean2 = (PlayersBean) userTeam.get(i);
                            if (playersBean.getPlayerId() == playersBean2.getPlayerId()) {
                                // Both copies get the same jersey and the checked flag, so the
                                // list and the team agree.
                                String jerseyForPlayer = TeamSelectionModel.getJerseyForPlayer(playersBean2, roundPlayerResponse);
                                playersBean.setJerseyColor(jerseyForPlayer);
                                playersBean2.setJerseyColor(jerseyForPlayer);
                                playersBean.setChecked(true);
                                playersBean2.setChecked(true);
                                // Captain flags are copied only when set to 1; a round player
                                // already flagged keeps its flag.
                                if (playersBean2.isCaptain() == 1) {
                                    playersBean.setCaptain(1);
                                }
                                if (playersBean2.isviceCaptain() == 1) {
                                    playersBean.setIsviceCaptain(1);
                                }
                                // For example, if the user team holds players 10 and 20 and only
                                // 10 appears in a squad list, the new user team is just the round
                                // object for 10.
                                arrayList.add(playersBean);
                                break;
                            } else {
                                i++;
                            }
                        }
                        // Every non-null player stays in its squad list, whether selected or not.
                        arrayList2.add(playersBean);
                    }
                }
            }
            linkedHashMap.put(str, arrayList2);
        }
        roundPlayerResponse.setUserTeam(arrayList);
        roundPlayerResponse.setPlayers(linkedHashMap);
        this.callback.onSuccess(roundPlayerResponse);
    }
}
