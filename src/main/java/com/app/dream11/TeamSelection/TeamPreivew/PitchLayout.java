package com.app.dream11.TeamSelection.TeamPreivew;

/**
 * Sport and player type codes are the string ids used by game configs and player beans.
 */
public interface PitchLayout {
    // Supported sports.
    enum Sport {
        CRICKET("1"),
        FOOTBALL("10"),
        KABADDI("34");

        String code;

        Sport(String val) {
            code = val;
        }

        /**
         * Any code not listed throws, null included, because code.equals(null) is false.
         */
        public static Sport fromCode(String code) throws UnsupportedSportException {
            for (Sport sport : values()) {
                if (sport.code.equals(code))
                    return sport;
            }
            throw new UnsupportedSportException(code);
        }
    }

    // Player types.
    enum PlayerType {
        /**
         * Codes must be unique across all sports, because pick counts are keyed by code alone.
         */
        BATSMAN("1", "bt"),
        BOWLER("2", "bw"),
        ALL_ROUNDER("4", "fd"),
        KEEPER("3", "wc"),
        GOALIE("5","gk"),
        STRIKER("6","st"),
        MID_FIELDER("8","md"),
        DEFENDER("7","df"),
        /**
         * KDEFENDER shares shortCode "df" with DEFENDER. Only code tells them apart.
         */
        KDEFENDER("15","df"),
        KMID_FIELDER("16","ar"),
        RAIDER("17","rd");

        public String code; // gamePlayerTypeId
        private String shortCode;

        PlayerType(String code, String shortCode) {
            this.code = code;
            this.shortCode = shortCode;
        }
    }

    // Thrown when a sport is not supported by this helper.
    final class UnsupportedSportException extends Exception {
        private String sport;

        UnsupportedSportException(String sport) {
            this.sport = sport;
        }

        @Override
        public final String getMessage() {
            // E.g. code "99" gives "Sport 99 not supported".
            return "Sport " + sport + " not supported";
        }
    }

    /**
     * Gets the drawable id for the pitch for the supplied sport.
     *
     * @param sport sport code
     * @throws UnsupportedSportException if the sport is not supported
     */
    int getPitchDrawable(final String sport) throws UnsupportedSportException;

    /**
     * Gets the drawable id for the player for the supplied player type id.
     *
     * @param playerId player type id
     * @throws UnsupportedSportException if the sport is not supported
     */
    int getPlayerDrawable(final String playerId) throws UnsupportedSportException;

    /**
     * Gets the aspect ratio of the pitch image for the given sport.
     *
     * @param sport sport code
     */
    double getAspectRatio(final String sport);

    /**
     * Gets the relative (0..1) height of an icon in the drawing window.
     *
     * @param sport sport code
     */
    double getIconHeightRatio(final String sport);

    /**
     * Gets the next available position for the supplied sport and segment
     *
     * @param sport    sport code
     * @param playerId player id (see @PlayerType)
     * @return position of the next available spot
     */
    FieldPosition nextPosition(final String sport, final String playerId);

    /**
     * Resets the pick counts of all player types.
     */
    void resetPositions();
}
