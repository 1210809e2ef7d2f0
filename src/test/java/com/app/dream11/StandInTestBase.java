package com.app.dream11;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.app.dream11.TeamSelection.TeamTestSupport;

import org.junit.After;
import org.junit.BeforeClass;

import apistandin.StandInServer;

/**
 * What the team, score card, quick check, preference and league test classes share: the run's one
 * stand-in server (started before the first Application) and, after each test, the main looper
 * idled.
 */
public abstract class StandInTestBase {
    protected static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TeamTestSupport.server();
    }

    /** Lets ButterKnife's shared click debouncing re-enable itself before the next test. */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
