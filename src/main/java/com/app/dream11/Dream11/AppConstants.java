package com.app.dream11.Dream11;

/**
 * Constants shared across the app: sport ids, site id, server message codes and the names
 * passed between screens through their enum names.
 */
public final class AppConstants {
    /** Sport ids; the same value is the sport's wlsId and the gameID of a link. */
    public static final String CRICKET_ID = "1";
    public static final String FOOTBALL_ID = "10";
    public static final String KABADDI_ID = "34";

    /** Site id used until the server gives one. */
    public static final String DEFAULT_SITE_ID = "1";
    public static final int DEFAULT_COUNTRY = 1;

    /** Store name sent as utm_appstore. */
    public static final String APP_STORE = "playstore";

    /** Message code of an expired session: the user is logged out. */
    public static final String SESSION_EXPIRED_CODE = "MG1001";
    /** HTTP status and message code of an expired access token: relogin, then retry. */
    public static final int RETRY_STATUS_CODE = 401;
    public static final String RETRY_MSG_CODE = "MG1003";
    /** A refused relogin is an expired session: the screens that show it log the user out. */
    public static final String RELOGIN_FAILED_CODE = SESSION_EXPIRED_CODE;
    public static final String RELOGIN_FAILED_MESSAGE = "Your session has expired, please login again";

    public static final String FREE_LEAGUE_CATEGORY = "practice";

    public enum SportType {CRICKET, FOOTBALL, KABADDI}

    public enum LeagueListType {JOINED_LEAGUE, LEAGUE_JOIN_SUCCESS, MY_JOINED_LEAGUES, SHOW_FREE_APP_POPUP}

    public enum LeagueType2 {BALANCE_DIALOG, CASHBACK_FEED, IS_VALIDBALANCE, LEAGUE, MYACCOUNT, PRIVATE_LEAGUE, TEAM_CREATE}

    public enum RefillSource {BALANCE_DIALOG}

    public enum CallFrom {TEAM_CREATE}
}
