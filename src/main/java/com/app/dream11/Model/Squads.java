/*
 * Read-only squad identity with its names and flag image URL. It is Serializable, so it can be
 * written out with the objects that hold it.
 */
package com.app.dream11.Model;

import java.io.Serializable;

/** A squad playing in a match of a round. */
public class Squads implements Serializable {

    private int squadId;
    private String squadName;
    private String squadShortName;
    private String squadFlagUrl;

    public int getSquadId() {
        return squadId;
    }

    public String getSquadName() {
        return squadName;
    }

    public String getSquadShortName() {
        return squadShortName;
    }

    public String getSquadFlagUrl() {
        return squadFlagUrl;
    }
}
