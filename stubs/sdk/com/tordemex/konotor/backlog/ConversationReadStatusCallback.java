// Stand-in for the vendored chat client's ConversationReadStatusCallback (outside code, missing from
// the repo): once the read status is sent, its backlog row is deleted.
package com.tordemex.konotor.backlog;

import android.content.Context;

import com.freshdesk.hotline.db.HotlineDb;
import com.freshdesk.hotline.service.helper.ServiceHelper;

public class ConversationReadStatusCallback implements ServiceHelper.Callback {
    private final ConversationReadStatusBacklog task;

    public ConversationReadStatusCallback(ConversationReadStatusBacklog task) {
        this.task = task;
    }

    @Override
    public void onSent(Context context, Object message) {
        new HotlineDb(context).deleteBacklog(task.db.getId());
    }
}
