/*
 * Carries one change of selection: type "c" or "vc" picks the role, and selected is its new state,
 * read by CaptainSelectionFragment.onEvent.
 */
package com.app.dream11.TeamSelection.CaptainSelection;

public final class CaptainToggleEvent {
    boolean selected;
    String type;

    public CaptainToggleEvent(boolean selected, String type) {
        this.selected = selected;
        this.type = type;
    }
}
