// Stand-in for the Hotline chat SDK's database (outside service; not served here): backlog rows
// are kept in shared preferences ("hotline_backlog"), keyed by row id.
package com.freshdesk.hotline.db;

import android.content.Context;

public class HotlineDb {
    private final Context context;

    public HotlineDb(Context context) {
        this.context = context;
    }

    public void deleteBacklog(String id) {
        context.getSharedPreferences("hotline_backlog", Context.MODE_PRIVATE).edit().remove(id).apply();
    }
}
