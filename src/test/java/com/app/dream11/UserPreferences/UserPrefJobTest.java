package com.app.dream11.UserPreferences;

import static com.app.dream11.NewHome.HomeActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.Model.MyProfileUpdate;
import com.app.dream11.R;
import com.app.dream11.StandInTestBase;
import com.app.dream11.TeamSelection.TeamTestSupport;

import de.greenrobot.event.EventBus;

import org.junit.After;
import com.app.dream11.core.device.HostDreamApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import apistandin.State;

/**
 * Favourite teams from my profile: the squads grouped by type, the user's earlier picks marked,
 * and the new picks saved.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostDreamApplication.class)
public class UserPrefJobTest extends StandInTestBase {
    /**
     * Filled by onEvent. Each test gets a fresh instance, so the count starts at zero.
     */
    final List<MyProfileUpdate> updates = new ArrayList<>();

    /**
     * The greenrobot EventBus finds this subscriber by its onEvent method name and parameter type,
     * so only MyProfileUpdate posts land here.
     */
    public void onEvent(MyProfileUpdate update) {
        updates.add(update);
    }

    /**
     * The seed user must be logged in before the screen opens, because the screen loads that
     * user's saved picks.
     */
    @Before
    public void logIn() {
        TeamTestSupport.logIn("asha@example.com");
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        // Without this the default bus would keep holding this test instance after the test ends.
        EventBus.getDefault().unregister(this);
    }

    /** The team tile showing the squad's short name. */
    static View tile(RecyclerView list, String shortName) {
        // Only rows attached to the RecyclerView are children, so the list must be laid out first
        // (see the measure and layout calls in the test).
        for (int i = 0; i < list.getChildCount(); i++) {
            View name = list.getChildAt(i).findViewById(R.id.chkSelected);
            if (name != null && shortName.equals(((TextView) name).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        // A missing squad fails the test with the short name it looked for, instead of a
        // NullPointerException.
        throw new AssertionError("no team " + shortName);
    }

    @Test
    public void favouriteTeamsAreGroupedMarkedAndSaved() throws Exception {
        // Earlier picks are stored as a comma-separated list of squad ids, and this test expects
        // id 12 to be the BLR tile.
        server.state.userByEmail("asha@example.com").addProperty("preferredTeams", "12");
        Intent intent = new Intent(DreamApplication.getInstance(), UserPrefLanding.class);
        final UserPrefLanding landing = Robolectric.buildActivity(UserPrefLanding.class, intent).setup().get();
        final RecyclerView list = (RecyclerView) landing.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null);
        // A 6000-pixel-tall exact measure lets every row be bound and attached as a child, so
        // tile() can reach squads that would otherwise be off screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 6000);
        UserPrefAdapter adapter = (UserPrefAdapter) list.getAdapter();
        assertEquals(2, adapter.getSectionCount());
        // Two section headers plus one row per stored squad.
        assertEquals(2 + server.state.list("teamSquads").size(), adapter.getItemCount());
        assertEquals(View.VISIBLE, tile(list, "BLR").findViewById(R.id.tick).getVisibility());
        assertEquals(View.GONE, tile(list, "MUM").findViewById(R.id.tick).getVisibility());

        // MUM is selected, BLR (the earlier pick) is deselected and NOR is selected, so the saved
        // list becomes the ids of MUM and NOR, expected below as "11,21".
        tile(list, "MUM").findViewById(R.id.chkSelected).performClick();
        tile(list, "BLR").findViewById(R.id.chkSelected).performClick();
        tile(list, "NOR").findViewById(R.id.chkSelected).performClick();
        assertEquals(View.VISIBLE, tile(list, "MUM").findViewById(R.id.tick).getVisibility());

        landing.findViewById(R.id.save).performClick();
        // The screen closes itself once the save reply arrives, so finishing marks the end of the
        // round trip.
        waitFor(() -> landing.isFinishing());
        assertEquals("11,21", State.text(server.state.userByEmail("asha@example.com"), "preferredTeams"));
        // Exactly one refresh event must be posted for the single save.
        assertEquals(1, updates.size());
        assertEquals("profile_refresh", updates.get(0).getType());
    }
}
