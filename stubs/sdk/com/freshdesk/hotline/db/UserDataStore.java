// Stand-in for the Hotline chat SDK's UserDataStore (outside service; not served here): user data
// in shared preferences ("hotline_user_data").
package com.freshdesk.hotline.db;

import android.content.Context;

public class UserDataStore {
    private final Context context;

    public UserDataStore(Context context) {
        this.context = context;
    }

    public void put(String key, String value) {
        context.getSharedPreferences("hotline_user_data", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
