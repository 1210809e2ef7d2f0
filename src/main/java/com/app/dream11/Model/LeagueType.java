/*
 * Describes one group of leagues with an image, name, description, legal-notice flag, gamer count
 * and expanded state, and collects its LeagueInfo children through addLeague. The constructor
 * creates the child list and nothing replaces it, so addLeague and getChildItemList never meet
 * null.
 */
package com.app.dream11.Model;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public class LeagueType {

    private Drawable imageResource;

    private String name;
    private String description;
    private List<LeagueInfo> listOfLeagues;
    private boolean shouldShowLegal;
    private boolean isExpanded;
    private int numGamers;

    public LeagueType() {
        super();
        listOfLeagues = new ArrayList<LeagueInfo>();

    }

    /**
     * Returns the internal list itself, typed as List<?>, so callers see later additions but
     * cannot add typed elements through this reference without a cast.
     */
    public List<?> getChildItemList() {
        return listOfLeagues;
    }

    /**
     * Reads the same field as isExpanded(), so both report the value last passed to setExpanded.
     */
    public boolean isInitiallyExpanded() {
        return isExpanded;
    }

    public Drawable getImageResource() {
        return imageResource;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public boolean isShouldShowLegal() {
        return shouldShowLegal;
    }

    public int getNumGamers() {
        return numGamers;
    }

    public void setImageResource(Drawable imageResource) {
        this.imageResource = imageResource;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }


    public void setShouldShowLegal(boolean shouldShowLegal) {
        this.shouldShowLegal = shouldShowLegal;
    }

    public void setExpanded(boolean isExpanded) {
        this.isExpanded = isExpanded;
    }

    public void setNumGamers(int numGamers) {
        this.numGamers = numGamers;
    }

    public void addLeague(LeagueInfo league) {
        this.listOfLeagues.add(league);

    }

    public boolean isExpanded() {
        return isExpanded;
    }

    /**
     * FREE and PAID hold the labels for the practice and cash groups.
     */
    public static class LeagueTypeNames {
        public static final String FREE = "PRACTICE LEAGUES";
        public static final String PAID = "CASH LEAGUES";
    }


}
