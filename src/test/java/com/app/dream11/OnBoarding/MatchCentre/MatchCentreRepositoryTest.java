package com.app.dream11.OnBoarding.MatchCentre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.app.dream11.Model.MatchCentreBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Where a tapped round leads (flow 800 = leagues, 900 = team creation). */
@RunWith(RobolectricTestRunner.class)
public class MatchCentreRepositoryTest {

    static MatchCentreBean round(String displayStatus, long startsInMillis, int teamCount) {
        MatchCentreBean round = new MatchCentreBean();
        round.setDisplayStatus(displayStatus);
        round.setRoundStartTime(System.currentTimeMillis() + startsInMillis);
        round.setTeamCount(teamCount);
        return round;
    }

    static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void lockedRoundsOpenMyJoinedLeagues() {
        Intent intent = MatchCentreRepository.buildRoundIntent(round("3", -3600000L, 1));
        assertEquals("com.app.dream11.LeagueListing.LeagueActivity", screen(intent));
        assertEquals("MY_JOINED_LEAGUES", intent.getStringExtra("StartKey"));

        // an open round whose start time has passed is locked as well
        intent = MatchCentreRepository.buildRoundIntent(round("1", -60000L, 0));
        assertEquals("com.app.dream11.LeagueListing.LeagueActivity", screen(intent));
        assertEquals("MY_JOINED_LEAGUES", intent.getStringExtra("StartKey"));
    }

    @Test
    public void openRoundsGoToTeamCreationUntilATeamExists() {
        Intent intent = MatchCentreRepository.buildRoundIntent(round("1", 3600000L, 0));
        assertEquals("com.app.dream11.TeamSelection.TeamSelectionLanding", screen(intent));
        assertEquals(1, intent.getIntExtra("teamId", 0));
        assertEquals("league", intent.getStringExtra("callFrom"));

        intent = MatchCentreRepository.buildRoundIntent(round("2", 3600000L, 2));
        assertEquals("com.app.dream11.LeagueListing.LeagueActivity", screen(intent));
        assertFalse(intent.hasExtra("StartKey"));
    }
}
