package com.app.dream11.Model;

import java.io.Serializable;
import java.util.List;

/** A match of a round: its two squads. */
public class Matches implements Serializable {

    private List<Squads> squads;

    public List<Squads> getSquads() {
        return squads;
    }

    public void setSquads(List<Squads> squads) {
        this.squads = squads;
    }
}
