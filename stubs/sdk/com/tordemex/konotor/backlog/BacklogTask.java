// Stand-in for the vendored chat client's BacklogTask (outside code, missing from the repo):
// a stored piece of work replayed later against a backlog row.
package com.tordemex.konotor.backlog;

import android.content.Context;

import com.tordemex.konotor.db.KonotorDb;

public interface BacklogTask {
    void setDb(KonotorDb db);

    void setContext(Context context);

    void execute();
}
