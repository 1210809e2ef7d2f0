package com.app.dream11.TeamSelection;

import static com.app.dream11.NewHome.HomeActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.Model.MatchCentreBean;
import com.app.dream11.Model.PageNavigation;
import com.app.dream11.Model.PlayersBean;
import com.app.dream11.OnBoarding.OnBoardingActivity;
import com.app.dream11.OnBoarding.OnBoardingSession;
import com.app.dream11.R;
import com.app.dream11.StandInTestBase;
import com.app.dream11.TeamSelection.TeamPreivew.PreviewPitchView;
import com.app.dream11.TeamSelection.TeamPreivew.TeamPreviewFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import de.greenrobot.event.EventBus;

import com.app.dream11.core.device.HostDreamApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import apistandin.State;

/**
 * The onboarding pages around team creation: the intro with the limits, the squads and the
 * countdown (page 2), and the preview of the picked team on the pitch (page 5), plus the preview
 * panel of the create-team screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostDreamApplication.class)
public class TeamIntroAndPreviewTest extends StandInTestBase {

    /**
     * Runs before every test, so each page is opened by a logged-in user.
     */
    @Before
    public void logIn() {
        TeamTestSupport.logIn("asha@example.com");
    }

    /** The round as the match centre's round list hands it to the session. */
    static MatchCentreBean round(int roundId) {
        // Gson's deepCopy lets the start time be added without changing the round held in the
        // server's state.
        JsonObject round = server.state.find("rounds", "roundId", roundId).deepCopy();
        // The start time is the current time plus the round's offset in milliseconds. For example,
        // an offset of 90 minutes gives now + 5,400,000. The cast to long before multiplying by
        // 60000L keeps the product in long arithmetic.
        round.addProperty("roundStartTime", System.currentTimeMillis() + (long) State.number(round, "startOffsetMinutes") * 60000L);
        return DreamApplication.getGson().fromJson(round, MatchCentreBean.class);
    }

    @Test
    public void introShowsTheLimitsTheSquadsAndTheCountdownThenOpensTeamCreation() throws Exception {
        // The activity is built first, so it is already listening when the page event is posted
        // below.
        OnBoardingActivity onboarding = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        TeamTestSupport.openRound("1", 301, 21);
        // The session must hold the round before page 2 is shown, because the intro's team names
        // and countdown are checked against it.
        OnBoardingSession.getInstance().matchCentreBean = round(301);
        EventBus.getDefault().post(new PageNavigation(2));
        // Idling runs the fragment transaction that the event started, so the tag lookup that
        // follows finds the page.
        shadowOf(Looper.getMainLooper()).idle();
        CreateTeamInfo intro = (CreateTeamInfo) onboarding.getSupportFragmentManager().findFragmentByTag("2");
        assertEquals("11", intro.playerCount.getText().toString());
        assertEquals("100", intro.playerLimit.getText().toString());
        assertEquals("MUM", intro.team1.getText().toString());
        assertEquals("BLR", intro.team2.getText().toString());
        // The countdown is only checked for containing a digit, because its exact text depends on
        // the current time. The failure message shows the actual text.
        assertTrue(intro.timer.getText().toString(), intro.timer.getText().toString().matches(".*\\d.*"));

        intro.playerAmtToolTip.performClick();
        PopupWindow tip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The tooltip is the newest popup window the application has shown. Its text must equal
        // the maxPlayer string filled with 7.
        assertEquals(onboarding.getString(R.string.maxPlayer, 7), ((TextView) tip.getContentView()).getText().toString());

        // As StandInTestBase notes, idling lets the shared click debouncing re-enable, so the
        // create-team click is not swallowed.
        shadowOf(Looper.getMainLooper()).idle();
        intro.createTeam.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Page 3 is the create-team fragment. Finding it here shows that the intro's button moved
        // the flow on.
        assertTrue(onboarding.getSupportFragmentManager().findFragmentByTag("3") instanceof CreateTeamFragment);
    }

    @Test
    public void thePickedTeamStandsOnThePitchInThePanelAndThePreview() throws Exception {
        // Opens round 401 in sport "10", so that the panel is checked on a second sport's pitch.
        TeamTestSupport.openRound("10", 401, 22);
        // a new team: one more than the user has in the round
        TeamSelectionLanding landing = TeamJobsTest.open(TeamTestSupport.teamCount(401) + 1);
        CreateTeamFragment fragment = TeamJobsTest.createTeam(landing);
        // Picks a legal team from squads 21 and 22, one tap at a time, through the real chips and
        // list rows.
        for (int id : TeamTestSupport.legalTeam("10", 21, 22)) {
            TeamJobsTest.tap(fragment, id);
        }
        // Takes the panel's pitch before the panel is opened, to show that the same view ends up
        // holding all the players.
        PreviewPitchView panelPitch = (PreviewPitchView) fragment.placeHolderPreview.getChildAt(0);
        fragment.slidingPanel.getChildAt(0).performClick();
        fragment.slidingPanel.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the clicks and an idle, the preview placeholder must be visible and the handle
        // must offer to close.
        assertEquals(android.view.View.VISIBLE, fragment.placeHolderPreview.getVisibility());
        assertEquals(fragment.getString(R.string.slide_preview_close), fragment.slide_txt.getText().toString());
        // Eleven children means one player view for each of the eleven picks.
        assertEquals(11, panelPitch.getChildCount());

        // The onboarding tour is cricket: one player of each type, the second one captain.
        List<PlayersBean> picked = new ArrayList<>();
        // For each player type in sport "1"'s config, this takes the first player of squad 11 of
        // that type. The break keeps it to one player per type.
        for (JsonElement t : server.state.find("sports", "wlsId", "1").getAsJsonObject("configJson").getAsJsonArray("playerType")) {
            for (JsonObject p : TeamTestSupport.players(11)) {
                if (State.text(p, "SquadPlayerTypeId").equals(State.text(t.getAsJsonObject(), "gamePlayerTypeId"))) {
                    picked.add(DreamApplication.getGson().fromJson(p, PlayersBean.class));
                    break;
                }
            }
        }
        // Only index 1 is flagged captain, so exactly one name on the pitch should carry the
        // captain prefix.
        picked.get(1).setCaptain(1);
        OnBoardingSession.getInstance().players = picked;
        // The activity is built only after the session holds the players, and then page 5 is
        // posted.
        OnBoardingActivity onboarding = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        EventBus.getDefault().post(new PageNavigation(5));
        shadowOf(Looper.getMainLooper()).idle();
        TeamPreviewFragment preview = (TeamPreviewFragment) onboarding.getSupportFragmentManager().findFragmentByTag("5");
        PreviewPitchView pitch = (PreviewPitchView) ((android.view.ViewGroup) preview.getView().findViewById(R.id.placeHolderPreview)).getChildAt(0);
        // The pitch is measured at an exact 360 width and an unspecified height, then laid out,
        // the same way PitchLayoutTest sizes it.
        pitch.measure(android.view.View.MeasureSpec.makeMeasureSpec(360, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED));
        pitch.layout(0, 0, 360, pitch.getMeasuredHeight());
        assertEquals(picked.size(), pitch.getChildCount());
        List<String> names = texts(pitch);
        boolean captainShown = false;
        for (String name : names) {
            // The check passes when any name starts with the captain suffix followed by a space.
            // Because of the |=, a later name cannot clear an earlier match.
            captainShown |= name.startsWith(fragment.getString(R.string.suffix_captain) + " ");
        }
        assertTrue(names.toString(), captainShown);
    }
}
