/*
 * Checks the service locator's shared teamPreviewHelper, a PitchLayoutImpl, which hands out the
 * field position of the next player of a given type in a given sport. It also checks that
 * PreviewPitchView takes its height from its width and that sport's aspect ratio. Because the
 * helper is shared and keeps what it has handed out, the test resets it before and after use.
 */
package com.app.dream11.TeamSelection.TeamPreivew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.StandInTestBase;
import com.app.dream11.TeamSelection.TeamTestSupport;

import com.app.dream11.core.device.HostDreamApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import android.app.Activity;

/**
 * Where the preview puts each player type on each sport's pitch, and how tall the pitch is.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostDreamApplication.class)
public class PitchLayoutTest extends StandInTestBase {

    @Before
    public void storeGames() {
        // Opens round 301 of site 1 before each test, as the other team test classes do.
        TeamTestSupport.openRound("1", 301, 21);
    }

    /**
     * Formats a position as "x,y" through string concatenation; for example, x 0.5 and y 0.25 give
     * "0.5,0.25".
     */
    static String at(FieldPosition position) {
        return position.x + "," + position.y;
    }

    @Test
    public void eachSportFillsItsSlotsTypeByTypeAndStartsOverAfterAReset() {
        PitchLayoutImpl pitch = DreamApplication.getServiceLocator().teamPreviewHelper;
        // Resets first, because earlier users of the shared helper may have taken slots.
        pitch.resetPositions();
        assertEquals("0.5,0.25", at(pitch.nextPosition("1", PitchLayout.PlayerType.BATSMAN.code)));
        // A second batsman gets the next batsman slot, not the first one again.
        assertEquals("0.25,0.1", at(pitch.nextPosition("1", PitchLayout.PlayerType.BATSMAN.code)));
        assertEquals("0.5,0.09", at(pitch.nextPosition("1", PitchLayout.PlayerType.KEEPER.code)));
        assertEquals("0.17,0.5", at(pitch.nextPosition("1", PitchLayout.PlayerType.ALL_ROUNDER.code)));
        assertEquals("0.5,0.65", at(pitch.nextPosition("1", PitchLayout.PlayerType.BOWLER.code)));
        // Sport "10" has its own slots, independent of what sport "1" has handed out.
        assertEquals("0.5,0.1", at(pitch.nextPosition("10", PitchLayout.PlayerType.GOALIE.code)));
        assertEquals("0.5,0.3", at(pitch.nextPosition("10", PitchLayout.PlayerType.DEFENDER.code)));
        assertEquals("0.3,0.3", at(pitch.nextPosition("10", PitchLayout.PlayerType.DEFENDER.code)));
        assertEquals("0.5,0.55", at(pitch.nextPosition("10", PitchLayout.PlayerType.MID_FIELDER.code)));
        assertEquals("0.5,0.75", at(pitch.nextPosition("10", PitchLayout.PlayerType.STRIKER.code)));
        pitch.resetPositions();
        // After a reset, the first batsman slot is handed out again.
        assertEquals("0.5,0.25", at(pitch.nextPosition("1", PitchLayout.PlayerType.BATSMAN.code)));
        // Leaves the shared helper reset for the next test that uses it.
        pitch.resetPositions();
    }

    @Test
    public void thePitchIsAsTallAsItsPictureForItsWidth() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PreviewPitchView cricket = new PreviewPitchView(activity);
        cricket.setSport("1");
        // The pitch gets an exact 360 width and an unspecified height, so its measured height
        // comes only from its own rule.
        cricket.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        double ratio = DreamApplication.getServiceLocator().teamPreviewHelper.getAspectRatio("1");
        assertTrue(ratio < 1);
        // A ratio below 1 means the height is 360 divided by the ratio, truncated to int. For
        // example, a ratio of 0.6 gives 600, which is taller than the width.
        assertEquals((int) (360 / ratio), cricket.getMeasuredHeight());
        assertTrue(cricket.getMeasuredHeight() > 360);
    }
}
