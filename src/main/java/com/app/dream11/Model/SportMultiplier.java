/*
 * Holds the captain and vice-captain point multipliers as doubles. Each stays 0.0 after the
 * no-argument constructor until its setter is called.
 */
package com.app.dream11.Model;

public class SportMultiplier {
    private double captain;
    private double vicecaptain;

    public SportMultiplier() {
    }

    public double getCaptain() {
        return captain;
    }

    public void setCaptain(double captain) {
        this.captain = captain;
    }

    public double getVicecaptain() {
        return vicecaptain;
    }

    public void setVicecaptain(double vicecaptain) {
        this.vicecaptain = vicecaptain;
    }
}
