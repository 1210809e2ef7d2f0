/*
 * Checks FragmentNavigator's current and previous tags over a plain FragmentActivity: three
 * fragments are shown into one container, then popping back to the top tag removes it.
 */
package com.app.dream11.core.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.app.dream11.core.device.HostDreamApplication;

@RunWith(RobolectricTestRunner.class)
@Config(application = HostDreamApplication.class)
public class FragmentNavigatorTest {

    @Test
    public void currentTagIsTheTopOfTheBackStackAndPoppingItShowsThePreviousOne() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        FrameLayout container = new FrameLayout(activity);
        // Any id works as long as the navigator gets the same one, and the container must be in
        // the content view for fragments to be added to it.
        container.setId(4242);
        activity.setContentView(container);
        FragmentNavigator navigator = new FragmentNavigator(activity.getSupportFragmentManager(), 4242);

        navigator.showFragment(new Fragment(), "MobileFragment");
        navigator.showFragment(new Fragment(), "OtpFragment");
        navigator.showFragment(new Fragment(), "WelcomeFragment");
        // Fragment transactions run on the main looper, so it is idled before the back stack is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("WelcomeFragment", navigator.getCurrentTag());
        assertEquals("OtpFragment", navigator.getPreviousTag());

        // Popping to WelcomeFragment removes that entry too, leaving OtpFragment on top and
        // MobileFragment beneath it.
        navigator.popBackStackTo("WelcomeFragment");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("OtpFragment", navigator.getCurrentTag());
        assertEquals("MobileFragment", navigator.getPreviousTag());
    }
}
