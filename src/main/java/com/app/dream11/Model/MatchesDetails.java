/*
 * Holds one match's two sides, which can only be read, as parallel fields with 1 and 2 suffixes.
 * Each side has a name, a flag image URL and a jersey image URL, all with getters and no setters.
 */
package com.app.dream11.Model;

/** One match of a RoundInfo: the two team names with their flag and jersey images. */
public class MatchesDetails {

    private String teamName1;
    private String teamName2;
    private String teamName1FlagUrl;
    private String teamName2FlagUrl;
    private String teamName1JerseyUrl;
    private String teamName2JerseyUrl;

    public String getTeamName1() {
        return teamName1;
    }

    public String getTeamName2() {
        return teamName2;
    }

    public String getTeamName1FlagUrl() {
        return teamName1FlagUrl;
    }

    public String getTeamName2FlagUrl() {
        return teamName2FlagUrl;
    }

    public String getTeamName1JerseyUrl() {
        return teamName1JerseyUrl;
    }

    public String getTeamName2JerseyUrl() {
        return teamName2JerseyUrl;
    }
}
