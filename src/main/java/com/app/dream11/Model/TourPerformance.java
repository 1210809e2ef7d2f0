/*
 * Stores one match's entry in a tour performance list: the match time, the match name, the total
 * points and the selection percentage.
 */
package com.app.dream11.Model;

public class TourPerformance {
    /**
     * All four values are kept as Strings. Numeric values such as SelPercentage must be parsed
     * before they can be compared or sorted.
     */
    private String MatchTime, matchname, TotalPoint, SelPercentage;

    public String getSelPercentage() {
        return SelPercentage;
    }

    public void setSelPercentage(String selPercentage) {
        SelPercentage = selPercentage;
    }


    public String getMatchname() {
        return matchname;
    }

    public void setMatchname(String matchname) {
        this.matchname = matchname;
    }

    public String getMatchTime() {
        return MatchTime;
    }

    public void setMatchTime(String matchTime) {
        MatchTime = matchTime;
    }

    public String getTotalPoint() {
        return TotalPoint;
    }

    public void setTotalPoint(String totalPoint) {
        TotalPoint = totalPoint;
    }
}
