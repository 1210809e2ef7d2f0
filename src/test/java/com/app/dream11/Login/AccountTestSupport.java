package com.app.dream11.Login;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.Dream11.SplashActivity;
import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.UserCredentials;
import com.app.dream11.NewHome.HomeActivity;
import com.app.dream11.R;
import com.app.dream11.core.app.BaseApplication;
import com.app.dream11.core.app.ResponseCallback;
import com.app.dream11.core.service.ApiProviderImpl;
import com.app.dream11.core.service.RetryCallback;

import java.io.IOException;
import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import java.util.concurrent.Callable;

import apistandin.StandInServer;

/** Shared by the account and referral tests: one stand-in server, waiting for replies, finding texts. */
public final class AccountTestSupport {
    /** The screen under test, whose texts a timeout reports. */
    public static Activity current;

    private AccountTestSupport() {
    }

    /** The stand-in server shared by every test class of the run (the app builds its client once). */
    public static StandInServer server() {
        try {
            return StandInServer.shared();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Stops the shared server after a test class, so a later class that starts a server of its
     * own can listen on the run's port; the next shared() starts a fresh one there.
     */
    public static void releaseServer() {
        try {
            Field shared = StandInServer.class.getDeclaredField("shared");
            shared.setAccessible(true);
            synchronized (StandInServer.class) {
                StandInServer running = (StandInServer) shared.get(null);
                if (running != null) {
                    running.stop();
                    shared.set(null, null);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Starts the app from its launcher activity, as the device does, and returns the intent of the
     * screen it routes to (the splash also starts the SDK sessions the later screens use).
     */
    public static Intent launch() {
        return launch(DreamApplication.getInstance().getPackageManager()
                .getLaunchIntentForPackage(DreamApplication.getInstance().getPackageName()));
    }

    /** Opens an app link (https://link.example/...), which the launcher activity routes. */
    public static Intent openLink(String url) {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        link.setClassName(DreamApplication.getInstance(), SplashActivity.class.getName());
        return launch(link);
    }

    static Intent launch(Intent launcher) {
        freshProcess();
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        waitFor("routing", () -> shadowOf(splash).peekNextStartedActivity() != null);
        return shadowOf(splash).getNextStartedActivity();
    }

    /** Opens a screen as a logged-in user does: launcher, home, then the drawer item. */
    public static Intent openFromDrawer(int item) {
        Intent home = launch();
        Activity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        waitFor("drawer item", () -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Each test is a new app process: the relogin cap of RetryCallback and the ready flag count
     * per process, and the API client points at the shared stand-in server.
     */
    public static void freshProcess() {
        try {
            Field count = RetryCallback.class.getDeclaredField("retryCount");
            count.setAccessible(true);
            count.setInt(null, 0);
            enableClicks();
            BaseApplication.appStarted = false;
            // a test class before this one may have pointed the app at a server of its own
            if (ApiProviderImpl.retrofit == null || !ApiProviderImpl.retrofit.baseUrl().toString().startsWith(server().url())) {
                new ApiProviderImpl(BaseApplication.getAppComponent());
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * ButterKnife 8 re-enables its shared click debouncing by View.post, which never runs for a
     * view that left its window first: a new process starts with clicks enabled.
     */
    public static void enableClicks() throws ReflectiveOperationException {
        Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Runs the main looper until the condition holds (replies arrive on OkHttp threads). */
    public static void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 30000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
        fail("timed out waiting for " + what + "; shown: " + shown());
    }

    /** A shown view of the activity's window whose text contains the given text, or null. */
    public static TextView findText(Activity activity, String text) {
        return findText(activity.getWindow().getDecorView(), text);
    }

    public static TextView findText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)
                && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Logs in through the app's LoginManager, so the session is stored the way the app stores it. */
    public static void logIn(String email, String password) {
        final boolean[] done = new boolean[1];
        new LoginManager().login(new UserCredentials(email, password), succeeds(done));
        waitFor("login", () -> done[0]);
    }

    /** An app callback that marks done[0] on success and fails the test with the server's error. */
    public static <T> ResponseCallback<T, ErrorModel> succeeds(final boolean[] done) {
        return new ResponseCallback<T, ErrorModel>() {
            @Override
            public void onSuccess(T response) {
                done[0] = true;
            }

            @Override
            public void onError(ErrorModel error) {
                throw new AssertionError(error.getError().getMsgText());
            }
        };
    }

    static String shown() {
        StringBuilder texts = new StringBuilder();
        if (current != null) {
            collect(current.getWindow().getDecorView(), texts);
        }
        return texts.toString();
    }

    private static void collect(View view, StringBuilder texts) {
        if (view instanceof TextView && view.isShown()) {
            texts.append('[').append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    public static String pref(String key) {
        return DreamApplication.getPreferences().getString(key);
    }
}
