/*
 * Unit tests of where a tapped round leads and of how a broken rounds reply ends. round builds a
 * MatchCentreBean from a display status, a start time relative to now and a team count, and screen
 * reads the target class of the resulting intent. Rounds with status "3", or with status "1" and a
 * start time already passed, open joined leagues; open rounds with no team open team creation for
 * team 1, and open rounds with teams open the league screen without a start key. The last test
 * feeds MatchCentreParseCallback a body that fails on its first read, and expects exactly one
 * ErrorModel.
 */
package com.app.dream11.OnBoarding.MatchCentre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.MatchCentreBean;
import com.app.dream11.core.app.ResponseCallback;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;
import okio.Okio;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Where a tapped round leads (flow 800 = leagues, 900 = team creation). */
@RunWith(RobolectricTestRunner.class)
public class MatchCentreRepositoryTest {

    static MatchCentreBean round(String displayStatus, long startsInMillis, int teamCount) {
        MatchCentreBean round = new MatchCentreBean();
        round.setDisplayStatus(displayStatus);
        // Start time is in epoch millis relative to now: -60000 is one minute ago, 3600000 is one
        // hour ahead.
        round.setRoundStartTime(System.currentTimeMillis() + startsInMillis);
        round.setTeamCount(teamCount);
        return round;
    }

    static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void lockedRoundsOpenMyJoinedLeagues() {
        // Status "3" with a start one hour ago and one team.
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
        // An open round starting in an hour with zero teams creates the user's first team, so
        // teamId is 1.
        Intent intent = MatchCentreRepository.buildRoundIntent(round("1", 3600000L, 0));
        assertEquals("com.app.dream11.TeamSelection.TeamSelectionLanding", screen(intent));
        assertEquals(1, intent.getIntExtra("teamId", 0));
        assertEquals("league", intent.getStringExtra("callFrom"));

        // Status "2" with two teams goes to the league list without a start key.
        intent = MatchCentreRepository.buildRoundIntent(round("2", 3600000L, 2));
        assertEquals("com.app.dream11.LeagueListing.LeagueActivity", screen(intent));
        assertFalse(intent.hasExtra("StartKey"));
    }

    @Test
    public void aRoundsReplyThatBreaksOffMidBodyEndsInAnError() {
        // Every callback result is collected, so the test can check that exactly one arrived.
        final List<Object> heard = new ArrayList<>();
        ResponseCallback callback = new ResponseCallback() {
            public void onSuccess(Object rounds) {
                heard.add(rounds);
            }

            public void onError(Object error) {
                heard.add(error);
            }
        };
        ResponseBody brokenOff = new ResponseBody() {
            public MediaType contentType() {
                return null;
            }

            // The body claims 4096 bytes, but its stream throws on the first read, as a connection
            // reset partway through the body would.
            public long contentLength() {
                return 4096;
            }

            public BufferedSource source() {
                return Okio.buffer(Okio.source(new InputStream() {
                    public int read() throws IOException {
                        throw new IOException("connection reset");
                    }
                }));
            }
        };
        // The callback reads the body; the IOException must reach onError as an ErrorModel, with
        // no onSuccess call as well.
        new MatchCentreParseCallback(new MatchCentreService(null), callback).onSuccess(brokenOff);
        assertEquals(1, heard.size());
        assertTrue(heard.get(0) instanceof ErrorModel);
    }
}
