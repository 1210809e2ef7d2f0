/*
 * Receives the result of SquadSaver.saveSquad, whether the team was stored locally or sent, or the
 * error returned.
 */
package com.app.dream11.TeamSelection.CaptainSelection;

import com.app.dream11.Model.ErrorModel;

public interface SaveSquadListener {
    void onSaveSuccess();

    void onSaveFailed(ErrorModel errorModel);
}
