/*
 * Application subclass holding process-wide static state: the service locator, the device
 * component and the readiness flags. Work that must wait for startup is queued as ReadyListener
 * entries. markUserReady and markConfigReady each set a flag and then call runPendingCallbacks,
 * which flushes the queue only when isReady holds. instance is set in onCreate, so getInstance
 * returns null before the framework has created the application.
 */
package com.app.dream11.core.app;

import android.app.Application;

import com.app.dream11.game.GameConfigManager;
import com.app.dream11.Utils.CommonUtils;
import com.app.dream11.core.device.DeviceInfo2;
import com.app.dream11.core.storage.KeyValueStore;
import com.app.dream11.core.storage.Prefs;
import com.app.dream11.core.di.ServiceLocator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BaseApplication extends Application {
    public static ServiceLocator serviceLocator;
    public static DeviceInfo2 appComponent;
    public static boolean appStarted = false;
    private static BaseApplication instance;
    private static boolean userReady;
    private static boolean configReady = false;
    private static String planType = "free";
    public GameConfigManager configManager;
    public List<ReadyListener> pendingCallbacks = new ArrayList<>();

    public static BaseApplication getInstance() {
        return instance;
    }

    public static boolean isReady() {
        // appStarted and userReady are needed in both branches, and configReady is needed too
        // unless this is the free version. Example: free version, started, user ready and no
        // config gives true.
        return (CommonUtils.isFreeVersion() && appStarted && userReady || appStarted && configReady && userReady);
    }

    public static ServiceLocator getServiceLocator() {
        return serviceLocator;
    }

    public static DeviceInfo2 getAppComponent() {
        return appComponent;
    }

    public static Prefs getPreferences() {
        return getAppComponent().getStorage().getPreferences();
    }

    public static KeyValueStore getSettings() {
        return getAppComponent().getStorage().getKeyValueStore();
    }

    public final void markUserReady() {
        userReady = true;
        runPendingCallbacks();
    }

    public final void markConfigReady() {
        configReady = true;
        runPendingCallbacks();
    }

    public final synchronized void runPendingCallbacks() {
        if (isReady()) {
            // When the app is not ready, the listeners stay queued for a later call. When it is
            // ready, each one runs in insertion order on the caller's thread, and the list is then
            // emptied.
            synchronized (pendingCallbacks) {
                Iterator<ReadyListener> iterator = pendingCallbacks.iterator();
                while (iterator.hasNext()) {
                    ReadyListener callback = iterator.next();
                    callback.onReady();
                }
                pendingCallbacks.clear();
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
