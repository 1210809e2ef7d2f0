package com.app.dream11.Dream11;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileOutputStream;

import apistandin.StandInServer;

/**
 * The start command (README, "Start the app"): starts the API stand-in, launches the manifest's
 * launcher activity, lets the app route, saves target/start-app.png of the screen it reaches and
 * prints that screen's texts. -Dstart.session=<seed user e-mail> starts with that user's session
 * stored; -Dstart.link=<url> opens the app with that link.
 * Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class StartApp {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StandInServer().start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        String email = System.getProperty("start.session", "");
        if (!email.isEmpty()) {
            LaunchDriver.storeSession(server, email);
        }
        Intent launch = LaunchDriver.launcherIntent(System.getProperty("start.link"));
        Activity screen = LaunchDriver.start(launch);
        // the splash waits for Branch and the profile call, at most its 10 s fallback
        Intent next = LaunchDriver.nextStartedScreen(15000);
        if (next != null) {
            screen = LaunchDriver.start(next);
        }
        LaunchDriver.settle(3000);

        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-app.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + screen.getClass().getName());
        System.out.println("Screenshot: " + png.getAbsolutePath());
        System.out.println("Visible texts:");
        for (String text : LaunchDriver.visibleTexts(root)) {
            System.out.println("  " + text);
        }
    }
}
