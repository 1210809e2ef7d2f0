/*
 * Carries one player's scoring line for a match. Raw event counts such as goals, assists, shots,
 * saves, cards, fouls and offsides sit beside the points each earned, together with base, bonus,
 * negative and total points, playing and substitute flags, and squad, player, match and round ids.
 * A parallel set of raid, tackle, all-out and green-card counts and points lives in the same
 * object. Every value, counts, flags and ids included, is a String reached only through getters.
 * The class is Serializable, so an instance can pass whole through Java serialization.
 */
package com.app.dream11.Model;

import java.io.Serializable;

/**
 * There is no constructor or setter, and no field has an initializer, so a plain new
 * FootballScoreCard() has every field null; nothing in this class ever assigns them.
 */
public class FootballScoreCard implements Serializable {


	private String id;

    public String getShots() {
        return Shots;
    }

    public String getSquadPlayerTypeId() {
        return SquadPlayerTypeId;
    }

    public String getAssistPoints() {
        return AssistPoints;
    }

    public String getFoulsCommited() {
        return FoulsCommited;
    }

    public String getUpdatedOn() {
        return UpdatedOn;
    }

    public String getPenaltySavedPoints() {
        return PenaltySavedPoints;
    }

    public String getCleanSheet() {
        return CleanSheet;
    }

    public String getRedCardPoints() {
        return RedCardPoints;
    }


    /**
     * This count field is spelled GoalsConceeded while its points field is GoalsConcededPoints;
     * they are separate fields, so the count and its points are stored independently.
     */
    public String getGoalsConceeded() {
        return GoalsConceeded;
    }

    public String getRoundId() {
        return RoundId;
    }

    public String getNegativePoint() {
        return NegativePoint;
    }

    public String getBasicPoint() {
        return BasicPoint;
    }

    public String getId() {
        return id;
    }

    public String getCleanSheetPoints() {
        return CleanSheetPoints;
    }

    public String getBonusPoint() {
        return BonusPoint;
    }

    public String getPenaltySaved() {
        return PenaltySaved;
    }

    public String getRedCard() {
        return RedCard;
    }

    public String getIsSubstitute() {
        return IsSubstitute;
    }

    public String getSquadId() {
        return SquadId;
    }

    public String getYellowCardPoints() {
        return YellowCardPoints;
    }

    public String getMomPoints() {
        return MomPoints;
    }

    public String getOwnGoalPoints() {
        return OwnGoalPoints;
    }

    public String getAssist() {
        return Assist;
    }

    public String getMatchId() {
        return MatchId;
    }

    /**
     * The value comes back as text. Double.parseDouble(getTotalPoint()) throws
     * NullPointerException when the field is unset and NumberFormatException for non-numeric text,
     * so summing totals needs a guard for both cases.
     */
    public String getTotalPoint() {
        return TotalPoint;
    }

    public String getPlayerId() {
        return PlayerId;
    }

    public String getYellowCard() {
        return YellowCard;
    }

    public String getDeltaValue() {
        return DeltaValue;
    }

    public String getPenaltyMissedPoints() {
        return PenaltyMissedPoints;
    }

    public String getSquadPlayerType() {
        return SquadPlayerType;
    }

    public String getPlaying11Points() {
        return Playing11Points;
    }

    public String getOwnGoals() {
        return OwnGoals;
    }

    public String getGoalsConcededPoints() {
        return GoalsConcededPoints;
    }

    /**
     * This flag, like IsPlaying7, IsSubstitute, IsMom and CleanSheetFlag, is text rather than
     * boolean. A test written as constant.equals(getIsPlaying11()) treats null as no match without
     * throwing, while getIsPlaying11().equals(...) throws NullPointerException on an unset field.
     */
    public String getIsPlaying11() {
        return IsPlaying11;
    }

    public String getGoalScoredPoints() {
        return GoalScoredPoints;
    }

    public String getShotsOnTarget() {
        return ShotsOnTarget;
    }

    public String getShotsSaved() {
        return ShotsSaved;
    }

    public String getPenaltyMissed() {
        return PenaltyMissed;
    }

    public String getOffsides() {
        return Offsides;
    }


    public String getGoalScored() {
        return GoalScored;
    }

    public String getCreatedOn() {
        return CreatedOn;
    }

    public String getFoulsDrawn() {
        return FoulsDrawn;
    }

    public String getSubstitutePoints() {
        return SubstitutePoints;
    }

    public String getIsMom() {
        return IsMom;
    }

    public String getCleanSheetFlag() {
        return CleanSheetFlag;
    }

    public String getShotsSavedPoints() {
        return ShotsSavedPoints;
    }

    public String getSquadPlayerName() {
        return SquadPlayerName;
    }

    /**
     * Raid and tackle stats follow the same pairing as the football ones: a NoOf count getter
     * beside a Points getter, as with getNoOfRaidTouch and getRaidTouchPoints or
     * getNoOfSuperTackles and getSuperTacklePoints.
     */
    public String getNoOfSuccessfullTackle() {
        return NoOfSuccessfullTackle;
    }



    public String getUnsuccessfulRaidPoints() {
        return UnsuccessfulRaidPoints;
    }

    public String getNoOfUnsuccessfulRaids() {
        return NoOfUnsuccessfulRaids;
    }



    public String getGreenCard() {
        return GreenCard;
    }

    public String getPushedAllOutPoints() {
        return PushedAllOutPoints;
    }

    public String getRaidTouchPoints() {
        return RaidTouchPoints;
    }

    public String getRaidBonusPoints() {
        return RaidBonusPoints;
    }

    public String getSuperTacklePoints() {
        return SuperTacklePoints;
    }

    public String getNoOfRaidBonus() {
        return NoOfRaidBonus;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getIsPlaying7() {
        return IsPlaying7;
    }

    public String getGettingAllOutPoints() {
        return GettingAllOutPoints;
    }

    public String getSuccessfullTacklePoints() {
        return SuccessfullTacklePoints;
    }

    public String getNoOfRaidTouch() {
        return NoOfRaidTouch;
    }

    public String getNoOfSuperTackles() {
        return NoOfSuperTackles;
    }

    public String getNoOfGettingAllOut() {
        return NoOfGettingAllOut;
    }

    public String getGreenCardPoints() {
        return GreenCardPoints;
    }

    public String getNoOfPushedAllOut() {
        return NoOfPushedAllOut;
    }

    public String getPlaying7Points() {
        return Playing7Points;
    }

    /**
     * Fields are spread over several declarations in no fixed grouping, and their order has no
     * effect on behaviour. Each is a String, which is itself Serializable, so serializing an
     * instance writes every field with no custom handling.
     */
    private String IsMom,GoalsConceeded,NoOfGettingAllOut,GoalScoredPoints,GoalsConcededPoints,CleanSheetFlag,Playing7Points,
    Assist,PenaltySavedPoints,SubstitutePoints,RedCardPoints,AssistPoints,DeltaValue,BonusPoint,NegativePoint,RedCard,Playing11Points,
    YellowCard,IsSubstitute,OwnGoals,MomPoints,GreenCard,GreenCardPoints,SquadPlayerType,PlayerId,SquadPlayerTypeId,
    GettingAllOutPoints,PushedAllOutPoints,RoundId,CreatedOn,YellowCardPoints,SquadId;

	private String NoOfPushedAllOut, IsPlaying11, SquadPlayerName,BasicPoint, Shots, GoalScored, PenaltySaved, PenaltyMissed,IsPlaying7;

	private String OwnGoalPoints,CleanSheetPoints,UpdatedOn;

	private String NoOfSuperTackles, Offsides, PenaltyMissedPoints;


    private String NoOfRaidBonus,NoOfSuccessfullTackle,CleanSheet,UnsuccessfulRaidPoints,NoOfUnsuccessfulRaids,MatchId;

	private String SuperTacklePoints, NoOfRaidTouch, TotalPoint;

	private String RaidTouchPoints, FoulsDrawn, FoulsCommited;

	private String RaidBonusPoints;

	private String ShotsOnTarget, ShotsSaved, ShotsSavedPoints;

	/**
	 * id and orderId are the only lower-case field names; they are read through getId and
	 * getOrderId like the rest.
	 */
	private String SuccessfullTacklePoints,orderId;
}
