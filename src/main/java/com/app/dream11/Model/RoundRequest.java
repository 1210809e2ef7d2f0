package com.app.dream11.Model;

/** Body of the round-scoped session calls (/logout): the common fields plus a round. */
public class RoundRequest extends CommonRequest {

    private int roundId;
    private int tourId;

    public int getRoundId() {
        return roundId;
    }

    public void setRoundId(int roundId) {
        this.roundId = roundId;
    }

    public int getTourId() {
        return tourId;
    }

    public void setTourId(int tourId) {
        this.tourId = tourId;
    }
}
