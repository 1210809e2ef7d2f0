/*
 * Carries one player's squad, type, price and points, together with flags that track the player
 * while a team is built. Every field has a plain getter and setter with no checks, so callers must
 * keep the team consistent themselves. The class is Serializable and no field is transient, so the
 * device-side selection state is written out along with the server data.
 */
package com.app.dream11.Model;

import java.io.Serializable;

/**
 * One player of a round. The server fills the player data; checked, pos and jerseyColor are kept
 * on the device while a team is picked.
 */
public class PlayersBean implements Serializable {

    private int PlayerId;
    private String SquadPlayerName;
    private String SquadName;
    private String SquadShortName;
    private int SquadId;
    private int SquadPlayerTypeId;
    private String SquadPlayerTypeName;
    /**
     * Price and points are floats: a value such as 8.5 is held exactly, but one such as 0.1 is
     * only approximated, so sums of them can drift slightly.
     */
    private float PlayerPrice;
    private float TotalPoints;
    private float UserPlayerPoints;
    /**
     * These flags are ints, not booleans, so they read 0 until set, and nothing stops both flags
     * from being 1 on the same player.
     */
    private int IsCaptain;
    private int IsViceCaptain;

    /**
     * Defaults to false, so a newly built player counts as not picked until setChecked(true) is
     * called.
     */
    private boolean checked;
    /**
     * A new instance has pos 0 until setPos runs.
     */
    private int pos;
    /**
     * Null until setJerseyColor is called. Color.parseColor fails on null and throws
     * IllegalArgumentException on text it cannot parse, so set this before the colour is read.
     */
    private String jerseyColor;

    public int getPlayerId() {
        return PlayerId;
    }

    public void setPlayerId(int playerId) {
        PlayerId = playerId;
    }

    public String getSquadPlayerName() {
        return SquadPlayerName;
    }

    public void setSquadPlayerName(String squadPlayerName) {
        SquadPlayerName = squadPlayerName;
    }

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

    public int getSquadId() {
        return SquadId;
    }

    public void setSquadId(int squadId) {
        SquadId = squadId;
    }

    public int getSquadPlayerTypeId() {
        return SquadPlayerTypeId;
    }

    public void setSquadPlayerTypeId(int squadPlayerTypeId) {
        SquadPlayerTypeId = squadPlayerTypeId;
    }

    public String getSquadPlayerTypeName() {
        return SquadPlayerTypeName;
    }

    public void setSquadPlayerTypeName(String squadPlayerTypeName) {
        SquadPlayerTypeName = squadPlayerTypeName;
    }

    public float getPlayerPrice() {
        return PlayerPrice;
    }

    public void setPlayerPrice(float playerPrice) {
        PlayerPrice = playerPrice;
    }

    public float getTotalPoints() {
        return TotalPoints;
    }

    public void setTotalPoints(float totalPoints) {
        TotalPoints = totalPoints;
    }

    public float getUserPlayerPoints() {
        return UserPlayerPoints;
    }

    public void setUserPlayerPoints(float userPlayerPoints) {
        UserPlayerPoints = userPlayerPoints;
    }

    /**
     * 1 for the captain, 0 otherwise.
     */
    public int isCaptain() {
        return IsCaptain;
    }

    public void setCaptain(int captain) {
        IsCaptain = captain;
    }

    /**
     * 1 for the vice-captain, 0 otherwise.
     */
    public int isviceCaptain() {
        return IsViceCaptain;
    }

    public void setIsviceCaptain(int viceCaptain) {
        IsViceCaptain = viceCaptain;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    /**
     * A colour such as "#1e88e5", parsed with Color.parseColor.
     */
    public String getjerseyColor() {
        return jerseyColor;
    }

    public void setJerseyColor(String jerseyColor) {
        this.jerseyColor = jerseyColor;
    }
}
