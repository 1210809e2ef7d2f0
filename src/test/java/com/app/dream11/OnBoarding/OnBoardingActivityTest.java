/*
 * Robolectric tests of OnBoardingActivity with no saved login, run against this class's own
 * StandInServer. The first test waits for the match list, checks that only open rounds of the
 * selected sport appear, checks the step bar's labels and their layout after a draw, picks round
 * 301 to reach CreateTeamInfo, and presses back to return to the match list. The second test posts
 * PageNavigation(0) on EventBus to show the sport cards, picks football and checks the sport id
 * and the football rounds. waitFor and texts come from HomeActivityTest.
 */
package com.app.dream11.OnBoarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.app.dream11.NewHome.HomeActivityTest.texts;
import static com.app.dream11.NewHome.HomeActivityTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import apistandin.StandInServer;

import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.Model.PageNavigation;
import com.app.dream11.R;
import com.app.dream11.TeamSelection.CreateTeamInfo;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Guest onboarding: the step bar and the open rounds to pick from, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OnBoardingActivityTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StandInServer().start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }


    @Test
    public void guestPicksAnOpenMatchAndMovesToTeamCreation() throws Exception {
        final OnBoardingActivity activity = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.listView);
        // More than one child means the header and at least one round have been bound.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null && list.getChildCount() > 1;
            }
        });

        List<String> shown = texts(activity.findViewById(R.id.fragment_place));
        // only open rounds (display status 1, 2) of the selected sport: round 301, not 302/303/304/401
        assertTrue(shown.toString(), shown.contains("MUM") && shown.contains("BLR"));
        assertTrue(shown.toString(), !shown.contains("CHE") && !shown.contains("NOR"));
        // Two items: the header at position 0 and round 301 at position 1, the row tapped below.
        assertEquals(2, list.getAdapter().getItemCount());
        List<String> steps = texts(activity.findViewById(R.id.step));
        assertTrue(steps.toString(), steps.contains("Select Match") && steps.contains("Join Leagues"));
        // drawn as on screen, the labels are laid out inside the bar
        View bar = activity.findViewById(R.id.step);
        // Drawing the bar into a bitmap of its own size runs the draw pass, after which its labels
        // must have a height.
        bar.draw(new Canvas(Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888)));
        View label = ((ViewGroup) activity.findViewById(R.id.rl_text_container)).getChildAt(0);
        assertTrue(label.getHeight() > 0 && ((View) label.getParent()).getHeight() > 0);

        // Picking the round stores it in the session and replaces the list with CreateTeamInfo.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(301, OnBoardingSession.getInstance().matchCentreBean.getRoundId());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_place) instanceof CreateTeamInfo);

        // back returns to the match list, and onboarding goes on
        activity.onBackPressed();
        // Back pops to MatchCentreFragment and leaves the activity running.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_place) instanceof com.app.dream11.OnBoarding.MatchCentre.MatchCentreFragment);
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void sportCardsOfPageZeroPickTheSportOfTheMatchList() throws Exception {
        final OnBoardingActivity activity = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        // Page zero's fragment is tagged "0", and its list holds the sport cards.
        EventBus.getDefault().post(new PageNavigation(0));
        // A one-element array lets the Callable hand the found list back to the test.
        final RecyclerView[] sports = new RecyclerView[1];
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // While the page is switching, the fragment or its view can be missing, so the
                // condition stays false until both cards are bound.
                View page = activity.getSupportFragmentManager().findFragmentByTag("0") == null ? null
                        : activity.getSupportFragmentManager().findFragmentByTag("0").getView();
                sports[0] = page == null ? null : (RecyclerView) page.findViewById(R.id.listView);
                return sports[0] != null && sports[0].getChildCount() == 2;
            }
        });
        List<String> cards = texts(sports[0]);
        assertTrue(cards.toString(), cards.contains("Cricket") && cards.contains("Football") && cards.contains("Fantasy"));

        // the football card: its wls id becomes the selected sport, and page 1 lists football rounds
        sports[0].findViewHolderForAdapterPosition(1).itemView.performClick();
        // The sport id changes as soon as the card is clicked, before any idle.
        assertEquals("10", DreamApplication.getSportId());
        // The football rounds appear only after the reply, so the test waits for a football team
        // code.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return texts(activity.findViewById(R.id.fragment_place)).contains("NOR");
            }
        });
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_place) instanceof com.app.dream11.OnBoarding.MatchCentre.MatchCentreFragment);
    }
}
