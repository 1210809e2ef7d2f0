/*
 * Carries one player's fantasy-point breakdown for a round and match. It implements Serializable,
 * so it can be written to an object stream whole. Most point values are kept as text, and callers
 * parse them before doing any arithmetic. Two milestone values are ints. The squad player type has
 * a getter but no setter in this class.
 */
package com.app.dream11.Model;

import java.io.Serializable;

public class ScoreCard implements Serializable {

    /**
     * The point fields are Strings, so a missing value reads as null rather than zero. Code that
     * sums them, for example TotalPoint against the parts, must parse each value and handle null
     * first.
     */
    private String MatchId,BasicPoint, PlayerId, id, EconomyRatePoints, SixHitsPoints, MOMPoints, CatchPoints, RunsScoredPoints;
    private String TotalPoint, RunOutPoints, BonusPoint, MaidenOverPoints, StumpingPoints, UpdatedOn, SquadPlayerType, NegativePoint;
    private String SquadPlayerName, RoundId, StrikeRatePoint, FourHitPoints, WicketPoints, Playing11Points;
    /**
     * These two are ints, so an unset value reads as 0 instead of null. Every field type here is
     * serializable, and any new field must be too for serialization to keep working.
     */
    private int ScoredHundredPoints, ScoredFiftyPoints;

    /**
     * No setter exists for SquadPlayerType in this class, so the value comes only from however the
     * object is filled.
     */
    public String getSquadPlayerType() {
        return SquadPlayerType;
    }

    public String getPlayerId() {
        return PlayerId;
    }

    public void setPlayerId(String playerId) {
        PlayerId = playerId;
    }

    public String getStrikeRatePoint() {
        return StrikeRatePoint;
    }

    public void setStrikeRatePoint(String strikeRatePoint) {
        StrikeRatePoint = strikeRatePoint;
    }

    public String getSixHitsPoints() {
        return SixHitsPoints;
    }

    public void setSixHitsPoints(String sixHitsPoints) {
        SixHitsPoints = sixHitsPoints;
    }

    public String getMOMPoints() {
        return MOMPoints;
    }

    public void setMOMPoints(String momPoints) {
        MOMPoints = momPoints;
    }

    /**
     * UpdatedOn is plain text. It is returned as stored, with no parsing or time-zone handling.
     */
    public String getUpdatedOn() {
        return UpdatedOn;
    }

    public void setUpdatedOn(String updatedOn) {
        UpdatedOn = updatedOn;
    }

    public String getPlaying11Points() {
        return Playing11Points;
    }

    public void setPlaying11Points(String playing11Points) {
        Playing11Points = playing11Points;
    }

    public String getWicketPoints() {
        return WicketPoints;
    }

    public void setWicketPoints(String wicketPoints) {
        WicketPoints = wicketPoints;
    }

    public String getRoundId() {
        return RoundId;
    }

    public void setRoundId(String roundId) {
        RoundId = roundId;
    }

    public String getNegativePoint() {
        return NegativePoint;
    }

    public void setNegativePoint(String negativePoint) {
        NegativePoint = negativePoint;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBasicPoint() {
        return BasicPoint;
    }

    public void setBasicPoint(String basicPoint) {
        BasicPoint = basicPoint;
    }

    public String getEconomyRatePoints() {
        return EconomyRatePoints;
    }

    public void setEconomyRatePoints(String economyRatePoints) {
        EconomyRatePoints = economyRatePoints;
    }

    public String getCatchPoints() {
        return CatchPoints;
    }

    public void setCatchPoints(String catchPoints) {
        CatchPoints = catchPoints;
    }

    public String getRunsScoredPoints() {
        return RunsScoredPoints;
    }

    public void setRunsScoredPoints(String runsScoredPoints) {
        RunsScoredPoints = runsScoredPoints;
    }

    public String getRunOutPoints() {
        return RunOutPoints;
    }

    public void setRunOutPoints(String runOutPoints) {
        RunOutPoints = runOutPoints;
    }

    public String getBonusPoint() {
        return BonusPoint;
    }

    public void setBonusPoint(String bonusPoint) {
        BonusPoint = bonusPoint;
    }

    public String getMaidenOverPoints() {
        return MaidenOverPoints;
    }

    public void setMaidenOverPoints(String maidenOverPoints) {
        MaidenOverPoints = maidenOverPoints;
    }

    public String getStumpingPoints() {
        return StumpingPoints;
    }

    public void setStumpingPoints(String stumpingPoints) {
        StumpingPoints = stumpingPoints;
    }

    public String getFourHitPoints() {
        return FourHitPoints;
    }

    public void setFourHitPoints(String fourHitPoints) {
        FourHitPoints = fourHitPoints;
    }

    /**
     * This returns the int field, so a card that never had the value set gives 0.
     */
    public int getScoredHundredPoints() {
        return ScoredHundredPoints;
    }

    public void setScoredHundredPoints(int scoredHundredPoints) {
        ScoredHundredPoints = scoredHundredPoints;
    }

    /**
     * TotalPoint is stored on its own and is never computed from the other point fields here. It
     * can therefore differ from their sum if the fields are set separately.
     */
    public String getTotalPoint() {
        return TotalPoint;
    }

    public void setTotalPoint(String totalPoint) {
        TotalPoint = totalPoint;
    }

    public int getScoredFiftyPoints() {
        return ScoredFiftyPoints;
    }

    public void setScoredFiftyPoints(int scoredFiftyPoints) {
        ScoredFiftyPoints = scoredFiftyPoints;
    }

    public String getSquadPlayerName() {
        return SquadPlayerName;
    }

    public void setSquadPlayerName(String squadPlayerName) {
        SquadPlayerName = squadPlayerName;
    }

    /**
     * MatchId and RoundId together identify which match and round this card belongs to. Both are
     * stored as text.
     */
    public String getMatchId() {
        return MatchId;
    }

    public void setMatchId(String matchId) {
        MatchId = matchId;
    }
}
