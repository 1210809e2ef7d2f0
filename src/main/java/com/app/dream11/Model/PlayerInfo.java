/*
 * Groups one player's profile details, a list of tour performance entries and a percentage string
 * into a single object.
 */
package com.app.dream11.Model;

import java.util.ArrayList;

public class PlayerInfo {

    private PlayerDetails Details;
    /**
     * The field has the same name as its element type; in type positions such as the generic
     * argument, the name still resolves to the type.
     */
    private ArrayList<TourPerformance> TourPerformance;
    /**
     * A String, so the percentage is neither parsed nor range-checked.
     */
    private String PlyrPerc;

    public String getPlyrPerc() {
        return PlyrPerc;
    }

    public void setPlyrPerc(String plyrPerc) {
        PlyrPerc = plyrPerc;
    }

    public PlayerDetails getDetails() {
        return Details;
    }

    public void setDetails(PlayerDetails details) {
        Details = details;
    }

    public ArrayList<TourPerformance> getTourPerformance() {
        return TourPerformance;
    }

    public void setTourPerformance(ArrayList<TourPerformance> tourPerformance) {
        TourPerformance = tourPerformance;
    }
}
