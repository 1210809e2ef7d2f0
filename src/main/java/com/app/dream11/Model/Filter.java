/*
 * Wraps a list of integer display-status codes; the setter stores the caller's list and the getter
 * hands back that same list.
 */
package com.app.dream11.Model;

import java.util.ArrayList;

public class Filter {

    private ArrayList<Integer> displayStatus;


    public ArrayList<Integer> getDisplayStatus() {
        return displayStatus;
    }
    public void setDisplayStatus(ArrayList<Integer> displayStatus) {
        this.displayStatus = displayStatus;
    }

}
