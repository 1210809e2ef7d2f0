/*
 * Each test starts in @Before by removing the seeded user's birth date and state from the test
 * server, so saves from earlier tests do not carry over. It then logs in, opens the league invite
 * screen from the drawer, enters a league code and presses Join. It waits until the quick-check
 * fragment shows its state spinner with an adapter. The tests drive that fragment's spinner, date
 * field and locate button, then read the stored user back from the server state through JsonUser.
 * position and select find spinner rows by state name.
 */
package com.app.dream11.QuickCheck;

import static com.app.dream11.NewHome.HomeActivityTest.waitFor;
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
import android.widget.EditText;

import com.app.dream11.LeagueListing.InviteActivity;
import com.app.dream11.Login.AccountTestSupport;
import com.app.dream11.R;
import com.app.dream11.StandInTestBase;
import com.app.dream11.TeamSelection.TeamTestSupport;

import com.app.dream11.core.device.HostDreamApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import apistandin.State;

/**
 * The quick check a cash league join opens for a user without birth date and state (seed user
 * tara, seed/league.json), reached from home: the drawer's league invite, a cash league's code and
 * Join. The states from the server, a banned state refused, a birth date of 18 or more years back,
 * the state from the device's location, and the save that lets the join go on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostDreamApplication.class)
public class QuickCheckJobTest extends StandInTestBase {
    /**
     * The seeded user's key, used both for resetting the record and for reading it back.
     */
    static final String EMAIL = "tara@example.com";
    InviteActivity invite;
    LeagueJoiningQuickCheckFragment quickCheck;

    @Before
    public void openQuickCheck() throws Exception {
        // Both removals hold the lock on server.state, so they do not interleave with other code
        // that synchronizes on the same object.
        synchronized (server.state) {
            // as seeded, whatever an earlier test saved
            server.state.userByEmail(EMAIL).remove("dateOfBirth");
            server.state.userByEmail(EMAIL).remove("state");
        }
        AccountTestSupport.launch();
        AccountTestSupport.logIn(EMAIL, "Secret123");
        invite = Robolectric.buildActivity(InviteActivity.class, AccountTestSupport.openFromDrawer(R.id.nav_inv_league)).setup().get();
        ((EditText) invite.findViewById(R.id.invite_code_txt)).setText("CUP7001");
        invite.findViewById(R.id.action_league_info_join).performClick();
        // The spinner has no adapter until the states list is in, so the wait covers both the tag
        // and the adapter.
        waitFor(() -> invite.getSupportFragmentManager().findFragmentByTag("QuickCheck") != null
                && ((LeagueJoiningQuickCheckFragment) invite.getSupportFragmentManager().findFragmentByTag("QuickCheck")).state.getAdapter() != null);
        quickCheck = (LeagueJoiningQuickCheckFragment) invite.getSupportFragmentManager().findFragmentByTag("QuickCheck");
    }

    /**
     * A linear scan by name. A missing state throws AssertionError, so a call doubles as an
     * assertion that the state is listed.
     */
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
        // Idling the main looper runs whatever the selection posted, such as the spinner's
        // listener, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void stateAndBirthDateAreSavedAndTheJoinGoesOn() throws Exception {
        StatesSpinnerAdapter adapter = (StatesSpinnerAdapter) quickCheck.state.getAdapter();
        // Row 0 is the placeholder, so real states start at row 1.
        assertEquals("Select State", adapter.getState(0).getName());
        // Every state in the server's "states" list must appear in the spinner; position throws
        // for any that is missing.
        for (com.google.gson.JsonElement row : server.state.list("states")) {
            position(State.text(row.getAsJsonObject(), "name"));
        }
        assertTrue(quickCheck.banInfo.getText().toString().contains("Assam Or Odisha"));
        select("Karnataka");

        // a date under 18 (as a picker without the app's limit gives it) is refused by the server
        Calendar young = Calendar.getInstance();
        // Ten years back, with month 0 and day 1 below, gives 1 January. The date is fed straight
        // to the date-set listener, so the picker's own maximum date never applies.
        young.add(Calendar.YEAR, -10);
        quickCheck.dob.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        shadowOf(picker).getOnDateSetListenerCallback().onDateSet(picker.getDatePicker(), young.get(Calendar.YEAR), 0, 1);
        picker.dismiss();
        invite.findViewById(R.id.save).performClick();
        waitFor(() -> "You must be 18 or older to join cash leagues".equals(TeamTestSupport.snackbarText(invite)));
        // The refused save leaves no birth date stored on the server.
        assertEquals("", new JsonUser().text("dateOfBirth"));

        quickCheck.dob.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // 5 March 2000 is shown as "05 Mar, 2000" but stored as "2000-3-5", with no zero padding.
        picker.updateDate(2000, Calendar.MARCH, 5);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("05 Mar, 2000", quickCheck.dob.getText().toString());
        invite.findViewById(R.id.save).performClick();
        // the join goes on: its confirmation
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.action_join_league_join) != null);
        // A successful save removes the quick-check fragment before the join dialog opens.
        assertEquals(null, invite.getSupportFragmentManager().findFragmentByTag("QuickCheck"));
        JsonUser user = new JsonUser();
        assertEquals("2000-3-5", user.text("dateOfBirth"));
        assertEquals("Karnataka", user.text("state"));
    }

    /** The device's geocoder, answering with the address the test gives it. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        /**
         * Static so the test can set it before Robolectric creates the shadow. The shadow ignores
         * the coordinates and maxResults and returns this list as it is.
         */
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
        // Both location permissions are granted, the network provider is enabled and given a last
        // known location, and the geocoder shadow answers with an address whose admin area is
        // Maharashtra.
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
        // Locate must move the spinner to the row for that admin area.
        assertEquals(position("Maharashtra"), quickCheck.state.getSelectedItemPosition());
    }

    /** The seed user as the stand-in holds it. */
    static final class JsonUser {
        /**
         * Reads the server state on each call, so a JsonUser made after a save sees the saved
         * values.
         */
        String text(String key) {
            return State.text(server.state.userByEmail(EMAIL), key);
        }
    }

    @Test
    public void aBannedStateOrAMissingDateIsRefusedAndTheDateIsAtLeast18YearsBack() throws Exception {
        select("Assam");
        // A banned state snaps the spinner back to the placeholder row.
        assertEquals(0, quickCheck.state.getSelectedItemPosition());
        // The snackbar fills state_not with the refused state's name.
        assertEquals(invite.getString(R.string.state_not, "Assam"), TeamTestSupport.snackbarText(invite));

        select("Karnataka");
        invite.findViewById(R.id.save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A state with no birth date is refused with quick_check_error, without needing a server
        // reply.
        assertEquals(invite.getString(R.string.quick_check_error), TeamTestSupport.snackbarText(invite));

        quickCheck.dob.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar eighteen = Calendar.getInstance();
        eighteen.add(Calendar.YEAR, -18);
        Calendar latest = Calendar.getInstance();
        latest.setTimeInMillis(picker.getDatePicker().getMaxDate());
        // The picker's maximum date must fall on today minus 18 years, compared by year and day of
        // year; the time of day is ignored.
        assertEquals(eighteen.get(Calendar.YEAR), latest.get(Calendar.YEAR));
        assertEquals(eighteen.get(Calendar.DAY_OF_YEAR), latest.get(Calendar.DAY_OF_YEAR));
    }
}
