/*
 * Pairs two lists, one of UserPrefData entries and one of TeamPrefSel entries, with plain
 * accessors.
 */
package com.app.dream11.Model;

import java.util.ArrayList;

public class UserPref {
    /**
     * Both lists stay null until their setters run, and the getters return the stored list itself,
     * so callers share it.
     */
    private ArrayList<UserPrefData> user_preference;
    private ArrayList<TeamPrefSel> user_selected;

    public ArrayList<UserPrefData> getUser_preference() {
        return user_preference;
    }

    public void setUser_preference(ArrayList<UserPrefData> user_preference) {
        this.user_preference = user_preference;
    }

    public ArrayList<TeamPrefSel> getUser_selected() {
        return user_selected;
    }

    public void setUser_selected(ArrayList<TeamPrefSel> user_selected) {
        this.user_selected = user_selected;
    }
}
