package com.app.dream11.Model;

/**
 * A tour (series) as the league answers name it: id, short tag and display name.
 */
public class Tours {

    private int tourId;
    private String tourTag;
    private String tourName;

    public int getTourId() {
        return tourId;
    }

    public String getTourTag() {
        return tourTag;
    }

    public String getTourName() {
        return tourName;
    }
}
