/*
 * Holds the FeedSquad list for one match of a feed card.
 */
package com.app.dream11.Model;

import java.util.List;

public class FeedMatch {

  List<FeedSquad> squads;

public List<FeedSquad> getSquads() {
    return squads;
}
}
