// Stand-in for the vendored chat client's UserUpdateCallback (outside code, missing from the repo):
// once the user update is sent, its backlog row is deleted.
package com.tordemex.konotor.backlog;

import android.content.Context;

import com.freshdesk.hotline.db.HotlineDb;
import com.freshdesk.hotline.service.helper.ServiceHelper;

public class UserUpdateCallback implements ServiceHelper.Callback {
    private final UserUpdateBacklog task;

    public UserUpdateCallback(UserUpdateBacklog task) {
        this.task = task;
    }

    @Override
    public void onSent(Context context, Object message) {
        new HotlineDb(context).deleteBacklog(task.db.getId());
    }
}
