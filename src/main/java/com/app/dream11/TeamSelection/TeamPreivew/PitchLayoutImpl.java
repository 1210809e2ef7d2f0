/*
 * Maps sport codes and player type ids to pitch and player drawables, icon sizes and normalized
 * pitch positions for the team preview. nextPosition builds its position tables lazily on first
 * use from the repository's game configs. It then hands out each player type's slots in list
 * order, counting picks in the shared PositionState. Pick counts are keyed by player type id
 * alone, across all sports, so callers must call resetPositions after placing a team before the
 * next pass can start again from the first slot. The pitch aspect ratio comes from decoding the
 * pitch drawable itself.
 */
package com.app.dream11.TeamSelection.TeamPreivew;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.Model.GameConfig;
import com.app.dream11.Model.SportPlayerType;
import com.app.dream11.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class PitchLayoutImpl implements PitchLayout {

    /**
     * Holds the position lists and per-type pick counts; counts persist between nextPosition calls
     * until resetPositions zeroes them.
     */
    private PositionState positionState = new PositionState();

    @Override
    public final int getPitchDrawable(final String sportCode) throws UnsupportedSportException {
        int pitchDrawable = 0;

        // Unknown codes throw from fromCode here, so the zero start value survives only if a Sport
        // constant has no branch below.
        Sport sport = Sport.fromCode(sportCode);
        if (sport.equals(Sport.CRICKET)) {
            pitchDrawable = R.drawable.ground_preview;
        } else if (sport.equals(Sport.FOOTBALL)) {
            pitchDrawable = R.drawable.football_field;
        } else if(sport.equals(Sport.KABADDI)){
            pitchDrawable = R.drawable.kabaddi_field;
        }

        return pitchDrawable;
    }

    @Override
    public final int getPlayerDrawable(final String playerId) throws UnsupportedSportException {
        // Player drawable
        int playerDrawable = R.drawable.player_batsman;
        // Ids are compared with the enum codes; an id matching none keeps the batsman drawable set
        // above, so this method does not actually throw despite its declaration.
        if (playerId.equals(PlayerType.BATSMAN.code))
            playerDrawable = R.drawable.player_batsman;
        else if (playerId.equals(PlayerType.BOWLER.code))
            playerDrawable = R.drawable.player_bowler;
        else if (playerId.equals(PlayerType.KEEPER.code))
            playerDrawable = R.drawable.player_wk;
        else if (playerId.equals(PlayerType.ALL_ROUNDER.code))
            playerDrawable = R.drawable.player_cricket_ar;
        else if (playerId.equals(PlayerType.RAIDER.code))
            playerDrawable = R.drawable.player_kabaddi_raider;
        else if (playerId.equals(PlayerType.KDEFENDER.code))
            playerDrawable = R.drawable.player_kabaddi_def;
        else if (playerId.equals(PlayerType.KMID_FIELDER.code))
            playerDrawable = R.drawable.player_kabaddi_mid;
        else if (playerId.equals(PlayerType.GOALIE.code))
            playerDrawable = R.drawable.player_football_gk;
        else if (playerId.equals(PlayerType.STRIKER.code))
            playerDrawable = R.drawable.player_football_striker;
        else if (playerId.equals(PlayerType.MID_FIELDER.code))
            playerDrawable = R. drawable.player_football_mf;
        else if (playerId.equals(PlayerType.DEFENDER.code))
            playerDrawable = R.drawable.player_football_def;

        return playerDrawable;
    }

    @Override
    public final double getAspectRatio(final String sportCode) {

        double aspectRatio = 0.0;
        try {
            // Decodes the full pitch bitmap only to read its size and recycles it at once; an
            // unsupported code throws before decoding, is logged, and leaves the ratio at 0.0.
            Bitmap bitmap = BitmapFactory.decodeResource(DreamApplication.getInstance().getResources(),
                    this.getPitchDrawable(sportCode));
            int pitchWidth = bitmap.getWidth();
            int pitchHeight = bitmap.getHeight();
            bitmap.recycle();

            // The compound assignment casts back to int, so a 1000 x 805 image becomes 1000 x 885
            // (885.5 truncated), a ratio of about 1.13.
            if (sportCode.equals(Sport.CRICKET.code)) {
                // The cricket pitch is stretched by 10% in height
                pitchHeight *= 1.1;
            }
            aspectRatio = (double) pitchWidth / pitchHeight;
        } catch (UnsupportedSportException ex) {
            DreamApplication.logException(ex);
        }

        return aspectRatio;
    }

    @Override
    public final double getIconHeightRatio(final String sportCode) {
        double heightRatio = 0.0;
        // Icon height as a share of pitch height: 0.17 for cricket and football, 0.24 for kabaddi,
        // 0.0 for any other code; a 1227 px pitch gives cricket icons at most 208 px.
        if (sportCode.equals(Sport.CRICKET.code) || sportCode.equals(Sport.FOOTBALL.code)) {
            heightRatio = 0.17;
        } else if (sportCode.equals(Sport.KABADDI.code)) {
            heightRatio = 0.24;
        }
        return heightRatio;
    }

    @Override
    public final FieldPosition nextPosition(final String sport, final String playerId)
    {
        final PositionState state = positionState;
        // Tables are built only while no pick count exists; resetPositions zeroes counts without
        // removing keys, so the build runs once provided some config has player types.
        if (state.pickCounts.isEmpty()) {
            List<GameConfig> configs = DreamApplication.getServiceLocator().repository.gameConfigs;
            for (GameConfig config : configs) {
                // Each config's sport id keys its own map, and each of its player types gets an
                // empty list sized by its max players plus a zero pick count.
                final String sportId = config.getWlsId();
                final Map<String, List<FieldPosition>> positions = new TreeMap<>();
                state.positionsBySport.put(sportId, positions);
                for (SportPlayerType type : config.getPlayerTypesInOrder()) {
                    positions.put(type.getGamePlayerTypeId(), new ArrayList<FieldPosition>(type.getMaxPlayers()));
                    state.pickCounts.put(type.getGamePlayerTypeId(), 0);
                }

    /*
     * -----00----->x
     * |
     * |
     * |
     * |
     * v
     * y
     *
     */

                // Get position arrays, 1 gamePlayerType id per entry
                if (sportId.equals(Sport.CRICKET.code)) {
                    // If the config lacks one of these type ids, get returns null and add throws;
                    // the exception is logged and the lists filled before it stay in place.
                    try {
                        final Map<String, List<FieldPosition>> sportPositions = state.positionsBySport.get(Sport.CRICKET.code);

                        // List order is pick order, so the first batsman lands at (0.50, 0.25),
                        // centred a quarter of the way down.
                        List<FieldPosition> positionList = sportPositions.get(PlayerType.BATSMAN.code);
                        positionList.add(new FieldPosition(0.50, 0.25));
                        positionList.add(new FieldPosition(0.25, 0.1));
                        positionList.add(new FieldPosition(0.75, 0.1));
                        positionList.add(new FieldPosition(0.30, 0.3));
                        positionList.add(new FieldPosition(0.70, 0.3));

                        positionList = sportPositions.get(PlayerType.KEEPER.code);
                        positionList.add(new FieldPosition(0.50, 0.09));

                        positionList = sportPositions.get(PlayerType.ALL_ROUNDER.code);
                        positionList.add(new FieldPosition(0.17, 0.5));
                        positionList.add(new FieldPosition(0.83, 0.42));
                        positionList.add(new FieldPosition(0.83, 0.58));

                        positionList = sportPositions.get(PlayerType.BOWLER.code);
                        positionList.add(new FieldPosition(0.50, 0.65));
                        positionList.add(new FieldPosition(0.35, 0.75));
                        positionList.add(new FieldPosition(0.65, 0.75));
                        positionList.add(new FieldPosition(0.20, 0.8));
                        positionList.add(new FieldPosition(0.80, 0.8));
                    } catch (Exception ex) {
                        DreamApplication.logException(ex);
                    }
                } else if (sportId.equals(Sport.FOOTBALL.code)) {
                    // Each football type fills one row at a fixed height (goalie 0.1, defenders
                    // 0.3, midfielders 0.55, strikers 0.75), from the centre outwards to 0.10 and
                    // 0.90.
                    final Map<String, List<FieldPosition>> sportPositions = state.positionsBySport.get(Sport.FOOTBALL.code);

                    List<FieldPosition> positionList = sportPositions.get(PlayerType.DEFENDER.code);
                    positionList.add(new FieldPosition(0.50, 0.3));
                    positionList.add(new FieldPosition(0.30, 0.3));
                    positionList.add(new FieldPosition(0.70, 0.3));
                    positionList.add(new FieldPosition(0.10, 0.3));
                    positionList.add(new FieldPosition(0.90, 0.3));

                    positionList = sportPositions.get(PlayerType.GOALIE.code);
                    positionList.add(new FieldPosition(0.50, 0.1));

                    positionList = sportPositions.get(PlayerType.MID_FIELDER.code);
                    positionList.add(new FieldPosition(0.50, 0.55));
                    positionList.add(new FieldPosition(0.30, 0.55));
                    positionList.add(new FieldPosition(0.70, 0.55));
                    positionList.add(new FieldPosition(0.10, 0.55));
                    positionList.add(new FieldPosition(0.90, 0.55));

                    positionList = sportPositions.get(PlayerType.STRIKER.code);
                    positionList.add(new FieldPosition(0.50, 0.75));
                    positionList.add(new FieldPosition(0.30, 0.75));
                    positionList.add(new FieldPosition(0.70, 0.75));
                    positionList.add(new FieldPosition(0.10, 0.75));
                    positionList.add(new FieldPosition(0.90, 0.75));

                } else if (sportId.equals(Sport.KABADDI.code)) {
                    final Map<String, List<FieldPosition>> sportPositions = state.positionsBySport.get(Sport.KABADDI.code);

                    // Kabaddi uses its own type ids 15, 16 and 17, so its counts never mix with
                    // the football defender and midfielder ids 7 and 8.
                    List<FieldPosition> positionList = sportPositions.get(PlayerType.KDEFENDER.code);
                    positionList.add(new FieldPosition(0.20, 0.25));
                    positionList.add(new FieldPosition(0.40, 0.25));
                    positionList.add(new FieldPosition(0.60, 0.25));
                    positionList.add(new FieldPosition(0.80, 0.25));

                    positionList = sportPositions.get(PlayerType.KMID_FIELDER.code);
                    positionList.add(new FieldPosition(0.33, 0.5));
                    positionList.add(new FieldPosition(0.66, 0.5));

                    positionList = sportPositions.get(PlayerType.RAIDER.code);
                    positionList.add(new FieldPosition(0.33, 0.75));
                    positionList.add(new FieldPosition(0.66, 0.75));

                }
            }
        }

        // Get next position
        int pickCount = state.pickCounts.get(playerId);

        // The pick count is the index of the next free slot, so a third batsman request returns
        // (0.75, 0.1). An unknown type id fails unboxing a null count, an unconfigured sport gives
        // a null map, and asking for more slots than a list holds throws
        // IndexOutOfBoundsException.
        FieldPosition position = state.positionsBySport.get(sport).get(playerId).get(pickCount);

        // Increase pick count
        state.pickCounts.put(playerId, pickCount + 1);

        return position;
    }


    @Override
    public final void resetPositions() {
        final PositionState state = positionState;
        // Putting a new value for an existing key does not change a TreeMap's structure, so
        // overwriting counts while iterating the key set is allowed.
        for (String playerId : state.pickCounts.keySet()) {
            state.pickCounts.put(playerId, 0);
        }
    }
}
