/*
 * Describes one squad by name, short name, jersey value and numeric id, with an accessor pair per
 * field.
 */
package com.app.dream11.Model;

public class playerSquads {
    /**
     * These fields have package access, so classes in this package can read them without the
     * getters.
     */
    String SquadName;
    String SquadShortName;
    String SquadJersey;
    /**
     * Stays 0 until setSquadId runs, since int fields default to zero.
     */
    int SquadId;

    public String getSquadName() {
        return SquadName;
    }

    public void setSquadName(String squadName) {
        SquadName = squadName;
    }

    public String getSquadShortName() {
        return SquadShortName;
    }

    public void setSquadShortName(String squadShortName) {
        SquadShortName = squadShortName;
    }

    public String getSquadJersey() {
        return SquadJersey;
    }

    public void setSquadJersey(String squadJersey) {
        SquadJersey = squadJersey;
    }

    public int getSquadId() {
        return SquadId;
    }

    public void setSquadId(int squadId) {
        SquadId = squadId;
    }
}
