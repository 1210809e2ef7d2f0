/*
 * Turns the players grouped by type into one SaveSquadRequest. Without a logged-in user it stores
 * the request as JSON in preferences; otherwise it sends it through TeamSelectionModel.saveTeam.
 * saveSquad first records the listener, and saveCallback then forwards the outcome to whichever
 * listener is current. Errors are logged through DreamApplication.logException before they are
 * forwarded.
 */
package com.app.dream11.TeamSelection.CaptainSelection;

import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.Dream11.SessionManager;
import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.PlayersBean;
import com.app.dream11.Model.SaveSquadRequest;
import com.app.dream11.TeamSelection.TeamSelectionModel;
import com.app.dream11.core.app.BaseApplication;
import com.app.dream11.core.app.ResponseCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class SquadSaver {
    /**
     * This listener is replaced on each saveSquad call. If a second call starts before the first
     * returns, the first result goes to the second listener.
     */
    public SaveSquadListener saveListener;
    public ResponseCallback<ErrorModel, ErrorModel> saveCallback = new ResponseCallback<ErrorModel, ErrorModel>() {
        @Override
        public final void onSuccess(ErrorModel errorModel) {
            SquadSaver.this.saveListener.onSaveSuccess();
        }

        @Override
        public final void onError(ErrorModel errorModel) {
            DreamApplication.logException(errorModel);
            SquadSaver.this.saveListener.onSaveFailed(errorModel);
        }
    };
    /**
     * The fragment reads this field to reach the game config.
     */
    ServiceHolder appComponent = BaseApplication.getServiceLocator().getServiceHolder();
    public TeamSelectionModel teamRepository = DreamApplication.getServiceLocator().getTeamSelectionModel();

    private SessionManager session = DreamApplication.getServiceLocator().getSessionManager();

    public final void saveSquad(Map<String, List<PlayersBean>> playersByType, SaveSquadListener listener) {
        saveListener = listener;
        TeamSelectionModel model = teamRepository;
        ResponseCallback<ErrorModel, ErrorModel> callback = saveCallback;
        // The onboarding flag is sent to saveTeam as practice mode.
        boolean isPracticeMode = SessionManager.isOnboardingFlow();
        SaveSquadRequest request = new SaveSquadRequest();
        // Players are added group by group, in the map's key order.
        List<String> nameList = new ArrayList<>(playersByType.keySet());

        for (int i = 0; i < nameList.size(); i++) {
            List<PlayersBean> selectedPlayersList = playersByType.get(nameList.get(i));
            for (int j = 0; j < selectedPlayersList.size(); j++) {
                PlayersBean bean = selectedPlayersList.get(j);
                request.addPlayer(String.valueOf(bean.getPlayerId()));
                // The position is built by string concatenation, not addition: a game position of
                // "7" for the type and the second player in its group (j = 1) give "72".
                request.addPosition(String.valueOf(model.gameConfig.getPlayerTypeById(String.valueOf(bean.getSquadPlayerTypeId())).getGamePlayerPosition()) + (j + 1));
                // If more than one bean carries the captain or vice-captain mark, the last one
                // visited sets the id.
                if (bean.isCaptain() == 1) {
                    request.setCaptainId(String.valueOf(bean.getPlayerId()));
                }

                if (bean.isviceCaptain() == 1) {
                    request.setVcId(String.valueOf(bean.getPlayerId()));
                }
            }
        }

        // Without a logged-in user the team is kept locally instead of being sent
        if (!BaseApplication.getServiceLocator().getAuthManager().isLoggedIn()) {
            String json = DreamApplication.getGson().toJson(request);
            DreamApplication.getPreferences().putString("team_data", json);
            // The local copy under "team_data" overwrites any earlier one. onSuccess(null) then
            // reports success to the listener just as a server save would.
            callback.onSuccess(null);
        } else
            model.saveTeam(callback, request, isPracticeMode);
    }
}
