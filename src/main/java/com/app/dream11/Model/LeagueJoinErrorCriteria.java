/*
 * Namespace for the Criteria enum, which names two league-join error cases.
 */
package com.app.dream11.Model;

public class LeagueJoinErrorCriteria {
    public enum Criteria {
        IsFamilyIssue,
        CASHBONUSREJECT;
    }
}
