/*
 * Opens the round-lock notice through CommonUtils.openLeagueDialog on a bare BaseActivity, then
 * checks where its OK button leads and which screen type gets no notice.
 */
package com.app.dream11.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.app.dream11.Dream11.BaseActivity;
import com.app.dream11.R;
import com.app.dream11.Utils.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The round-locked notice: OK leads to the user's joined leagues; the league screen shows none. */
@RunWith(RobolectricTestRunner.class)
public class RoundLockDialogTest {

    @Test
    public void okOpensMyJoinedLeagues() {
        Activity screen = Robolectric.buildActivity(BaseActivity.class).setup().get();
        CommonUtils.openLeagueDialog(BaseActivity.ActivityType.HOME, screen);
        // The notice is the latest dialog Robolectric saw being shown, cast to RoundLockDialog.
        RoundLockDialog notice = (RoundLockDialog) ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());

        notice.contentView.findViewById(R.id.btnOk).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        // The target is compared by class name only.
        assertEquals("com.app.dream11.LeagueListing.LeagueActivity", started.getComponent().getClassName());
        assertEquals("MY_JOINED_LEAGUES", started.getStringExtra("StartKey"));
    }

    @Test
    public void theLeagueScreenItselfGetsNoNotice() {
        Activity screen = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // With ActivityType LEAGUE no dialog is shown at all, so the latest dialog stays null.
        CommonUtils.openLeagueDialog(BaseActivity.ActivityType.LEAGUE, screen);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
