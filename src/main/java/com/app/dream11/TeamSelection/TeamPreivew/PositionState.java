package com.app.dream11.TeamSelection.TeamPreivew;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Slot lists per sport and type id, plus one pick counter per type id shared by all sports.
 */
public final class PositionState {

    // Positions per sport and player type
    Map<String, Map<String, List<FieldPosition>>> positionsBySport = new TreeMap<>();

    // Pick count for each player type
    Map<String, Integer> pickCounts = new TreeMap<>();

}
