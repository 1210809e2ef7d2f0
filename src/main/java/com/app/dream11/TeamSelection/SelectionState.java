/*
 * Lazily created, process-wide holder for the current player-select listener and a view; the
 * instance is created on first call without locking.
 */
package com.app.dream11.TeamSelection;

import android.view.View;

public final class SelectionState {
    public PlayerSelectListener listener;
    static SelectionState instance;
    public View view;

    public static SelectionState getInstance() {
        if (instance == null) {
            instance = new SelectionState();
        }
        return instance;
    }
}
