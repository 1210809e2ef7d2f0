/*
 * Fetches the team selection model from the service locator once, at construction, and keeps it in
 * a private field.
 */
package com.app.dream11.TeamSelection.TeamPreivew;

import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.TeamSelection.TeamSelectionModel;

public final class TeamSelectionHolder {
    private TeamSelectionModel teamSelection;

    public TeamSelectionHolder() {
        this.teamSelection = DreamApplication.getServiceLocator().getTeamSelectionModel();
    }
}
