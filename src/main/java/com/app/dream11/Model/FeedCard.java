/*
 * Holds one feed entry for a round of a tour. It carries numeric ids and status codes, the round
 * start time and its zone as text, a short tour name and an image URL, and the attached FeedLeague
 * and FeedMatch lists. Only team count, module and the two money-back amounts have setters;
 * everything else is read-only.
 */
package com.app.dream11.Model;

import java.util.ArrayList;

public class FeedCard {

	/**
	 * These ids and statuses are ints here, but FeedLeague holds TourId, RoundId, DisplayStatus,
	 * IsWinnerAnnounced and RoundCalcStatus as Strings, so matching a card to its leagues needs a
	 * conversion.
	 */
	private int tourId,roundId,id, isWinnerAnnounced,roundCalcStatus,totalLeagueCount,displayStatus;
	private String type, roundStartTimeZone,roundStartTime,tourShortName,imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public int getIsWinnerAnnounced() {
        return isWinnerAnnounced;
    }

    public String getTourShortName() {
        return tourShortName;
    }

    public int getDisplayStatus() {
        return displayStatus;
    }

    public String getRoundStartTimeZone() {
        return roundStartTimeZone;
    }

    public String getRoundStartTime() {
        return roundStartTime;
    }

    public int getRoundCalcStatus() {
        return roundCalcStatus;
    }

    public int getTotalLeagueCount() {
        return totalLeagueCount;
    }

    public String getType() {
		return type;
	}

	public int getRoundId() {
		return roundId;
	}

	public int getTourId() {
		return tourId;
	}

	ArrayList<FeedLeague> leagues;
	private ArrayList<FeedMatch> matches;
	/**
	 * Both list getters return the stored list itself, so a caller's changes alter this card.
	 */
	public ArrayList<FeedLeague> getLeagues(){return leagues;}
	public ArrayList<FeedMatch> getMatches() {return matches;}
	  public int getId() {
		    return id;
		  }
	private int teamCount;

	public int getTeamCount() {
		return teamCount;
	}

	public void setTeamCount(int teamCount) {
		this.teamCount = teamCount;
	}


	private String module;

	public String getModule() {
		return module;
	}

	public void setModule(String module) {
		this.module = module;
	}
	
	private int moneyBackAmt;

	public int getMoneyBackAmt() {
		return moneyBackAmt;
	}

	public void setMoneyBackAmt(int moneyBackAmt) {
		this.moneyBackAmt = moneyBackAmt;
	}

	public int getMoneyBackMaxAmount() {
		return moneyBackMaxAmount;
	}

	public void setMoneyBackMaxAmount(int moneyBackMaxAmount) {
		this.moneyBackMaxAmount = moneyBackMaxAmount;
	}

	private int moneyBackMaxAmount;

}
