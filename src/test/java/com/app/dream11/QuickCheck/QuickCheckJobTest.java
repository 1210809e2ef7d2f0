package com.app.dream11.QuickCheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.LeagueListing.LeagueActivity;
import com.app.dream11.LeagueListing.QuickCheckListener;
import com.app.dream11.Model.States;
import com.app.dream11.R;
import com.app.dream11.TeamSelection.TeamTestSupport;
import com.app.dream11.core.ui.FragmentNavigator;

import com.app.dream11.core.device.HostDreamApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import apistandin.StandInServer;
import apistandin.State;

/**
 * The quick check a league join opens (JoinLeagueController shows it on the league screen and
 * waits on the join listener): the states from the server, a banned state refused, a birth date
 * of 18 or more years back, the state from the device's location, and the save that lets the join
 * go on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostDreamApplication.class)
public class QuickCheckJobTest {
    static StandInServer server;
    final List<String> joinResults = new ArrayList<>();
    LeagueActivity league;
    LeagueJoiningQuickCheckFragment quickCheck;

    /** Lets ButterKnife's shared click debouncing re-enable itself before the next test. */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @BeforeClass
    public static void startServer() throws Exception {
        server = TeamTestSupport.server();
    }

    @Before
    public void openQuickCheck() throws Exception {
        TeamTestSupport.logIn("asha@example.com");
        TeamTestSupport.openRound("1", 301, 21);
        league = Robolectric.buildActivity(LeagueActivity.class).setup().get();
        DreamApplication.getServiceLocator().getLeagueListingRepository().listener = new QuickCheckListener() {
            @Override
            public void onSuccess(String callType) {
                joinResults.add(callType);
            }

            @Override
            public void onFailure(String callType) {
                joinResults.add(callType);
            }
        };
        quickCheck = new LeagueJoiningQuickCheckFragment();
        new FragmentNavigator(league.getSupportFragmentManager(), R.id.fragment_place).showFragment(quickCheck, "QuickCheck");
        shadowOf(Looper.getMainLooper()).idle();
        TeamTestSupport.waitUntil(() -> quickCheck.state.getAdapter() != null);
    }

    int position(String name) {
        StatesSpinnerAdapter adapter = (StatesSpinnerAdapter) quickCheck.state.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getState(i).getName().equals(name)) {
                return i;
            }
        }
        throw new AssertionError("no state " + name);
    }

    void select(String name) {
        quickCheck.state.setSelection(position(name));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void stateAndBirthDateAreSavedAndTheJoinGoesOn() throws Exception {
        StatesSpinnerAdapter adapter = (StatesSpinnerAdapter) quickCheck.state.getAdapter();
        assertEquals("Select State", adapter.getState(0).getName());
        for (com.google.gson.JsonElement row : server.state.list("states")) {
            position(State.text(row.getAsJsonObject(), "name"));
        }
        assertTrue(quickCheck.banInfo.getText().toString().contains("Assam Or Odisha"));

        quickCheck.dob.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2000, Calendar.MARCH, 5);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("05 Mar, 2000", quickCheck.dob.getText().toString());
        select("Karnataka");

        league.findViewById(R.id.save).performClick();
        TeamTestSupport.waitUntil(() -> !joinResults.isEmpty());
        assertEquals(Collections.singletonList("QuickCheck_success"), joinResults);
        JsonUser user = new JsonUser();
        assertEquals("2000-3-5", user.text("dateOfBirth"));
        assertEquals("Karnataka", user.text("state"));
    }

    /** The device's geocoder, answering with the address the test gives it. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        static List<Address> addresses;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return addresses;
        }
    }

    @Test
    @Config(shadows = DeviceGeocoder.class)
    public void locateMeSelectsTheStateTheDeviceIsIn() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(19.07);
        here.setLongitude(72.87);
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        Address address = new Address(Locale.getDefault());
        address.setAdminArea("Maharashtra");
        DeviceGeocoder.addresses = Collections.singletonList(address);

        quickCheck.locations.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(position("Maharashtra"), quickCheck.state.getSelectedItemPosition());
    }

    /** The seed user as the stand-in holds it. */
    static final class JsonUser {
        String text(String key) {
            return State.text(server.state.userByEmail("asha@example.com"), key);
        }
    }

    @Test
    public void aBannedStateOrAMissingDateIsRefusedAndTheDateIsAtLeast18YearsBack() throws Exception {
        select("Assam");
        assertEquals(0, quickCheck.state.getSelectedItemPosition());
        assertEquals(league.getString(R.string.state_not, "Assam"), TeamTestSupport.snackbarText(league));

        select("Karnataka");
        league.findViewById(R.id.save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(league.getString(R.string.quick_check_error), TeamTestSupport.snackbarText(league));
        assertTrue(joinResults.isEmpty());

        quickCheck.dob.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar eighteen = Calendar.getInstance();
        eighteen.add(Calendar.YEAR, -18);
        Calendar latest = Calendar.getInstance();
        latest.setTimeInMillis(picker.getDatePicker().getMaxDate());
        assertEquals(eighteen.get(Calendar.YEAR), latest.get(Calendar.YEAR));
        assertEquals(eighteen.get(Calendar.DAY_OF_YEAR), latest.get(Calendar.DAY_OF_YEAR));
    }
}
