/*
 * Wraps one private SharedPreferences file with typed getters that fall back to defaults and
 * setters that save each value with its own apply call. saveAuthResponse maps a login response and
 * its nested user details onto fixed keys. It fills in a default site id when the response carries
 * zero.
 */
package com.app.dream11.core.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.dream11.Dream11.AppConstants;
import com.app.dream11.Model.AuthResponse;
import com.app.dream11.Model.RegisteredUserDetails;
import com.app.dream11.Model.RegisteredUserInfo;

public final class Prefs {
    /**
     * Public and not final, so changing it before construction points new instances at a different
     * file.
     */
    public static String PREFS_NAME = "Dream11Prefs";
    private Context context;
    public SharedPreferences prefs;

    public Prefs(final Context context) {
        this.context = context;
        this.prefs = this.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    //Strings
    public final String getString(final String key) {
        // A missing key reads as "".
        return prefs.getString(key, "");
    }

    public final String getStringOrDefault(final String key, final String defaultValue) {
        // A stored empty string counts as missing, so a stored "" with default "IN" returns "IN".
        String value = prefs.getString(key, "");
        if (!value.equals("")) {
            return value;
        }
        return defaultValue;
    }

    //Integers
    public final int getInt(final String key) {
        // A missing key reads as 0, which callers cannot tell apart from a stored 0.
        return prefs.getInt(key, 0);
    }

    public final int getIntOrDefault(final String key, final int defaultValue) {
        // Unlike getStringOrDefault, a stored 0 is returned as it is; only an absent key gives the
        // default.
        return prefs.getInt(key, defaultValue);
    }

    //Setter Methods
    public final void putString(final String key, final String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public final void putInt(final String key, final int value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public final void putBoolean(final String key, final boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public final boolean getBoolean(final String key) {
        // An absent key reads as false.
        return prefs.getBoolean(key, false);
    }

    //Extract AuthResponse Model
    public final void saveAuthResponse(final AuthResponse authResponse) {
        // Stored as an int: every reader uses getInt. A null String field from the response
        // removes its key, since putString with null acts as a remove.
        putInt("user_id", authResponse.getUserId());
        // A zero site id is replaced on the response object itself, so the caller also sees the
        // default afterwards.
        if (authResponse.getSiteId() == 0) {
            authResponse.setSiteId(Integer.parseInt(AppConstants.DEFAULT_SITE_ID));
        }
        // Saved as a string, unlike user_id.
        putString(Keys.siteIdKey, String.valueOf(authResponse.getSiteId()));
        putString("email_id", authResponse.getEmail());
        putString("team_name", authResponse.getTeamName());
        putString("access_token", authResponse.getAccessToken());
        putString("refresh_token", authResponse.getRefreshToken());
        putBoolean("shouldShowOnboarding", authResponse.isShouldShowOnboarding());

        // When the details or the user info are null, the keys below are left untouched and keep
        // any values from an earlier save.
        RegisteredUserDetails userDetails = authResponse.getUserDetails();
        if (userDetails != null) {
            putString("verified_status", userDetails.getVerifiedStatus());
            if (userDetails.getUserInfo() != null) {
                RegisteredUserInfo userInfo = userDetails.getUserInfo();
                putString("address", userInfo.getAddress());
                putString("city", userInfo.getCity());
                putString("state", userInfo.getState());
                putString("country", userInfo.getCountry());
                putString("country_code", userInfo.getCountryCode());
                putInt("country_id", userInfo.getCountryId());
                putString("gender", userInfo.getGender());
                putString("dob", userInfo.getDateOfBirth());
                putString("mobile", userInfo.getMobileNum());
                putString("user_full_name", userInfo.getUserFullName());
                putString("segment", userInfo.getUserSegment());
                putString("pref_teams", userInfo.getPreferredTeams());
                putString("utm_source", userInfo.getUtmSource());
                putString("utm_ref", userInfo.getUtmRef());

                // Overwrites the team_name saved above whenever user info is present, so the
                // nested value wins.
                putString("team_name", userInfo.getTeamName());
            }
        }
    }
}
