package com.app.dream11.NewHome;

import android.content.Context;

import com.app.dream11.Login.AuthManager;
import com.app.dream11.OnBoarding.OnBoardingSession;
import com.app.dream11.core.app.BaseApplication;
import com.app.dream11.core.storage.Keys;
import com.app.dream11.game.GameConfigManager;

/**
 * What the drawer works with: the auth manager for logout, the loaded sport configs and the
 * selected sport, and the user's session selections.
 */
public final class HomeController {
    public AuthManager authManager = BaseApplication.getServiceLocator().getAuthManager();
    public GameConfigManager sportConfigLoader = BaseApplication.getServiceLocator().repository;
    public OnBoardingSession session = OnBoardingSession.getInstance();

    /**
     * Stores the sport's wls id as the selected site; getSelectedConfig then returns its config.
     */
    public final void setSport(String wlsId) {
        BaseApplication.getPreferences().putString(Keys.siteIdKey, wlsId);
    }

    /**
     * Drops the round, league and team selections of the signed-in user.
     */
    public static void clearSession(Context context) {
        OnBoardingSession.getInstance().clear();
    }

    /**
     * Local sign-out: the stored tokens and user preferences are cleared.
     */
    public static void logout(Context context) {
        BaseApplication.getServiceLocator().getAuthManager().logout();
    }
}
