// Stand-in for the vendored chat client's feedback message callback (outside code, missing from the
// repo): once the message is sent, its backlog row is deleted.
package com.tordemex.konotor.backlog;

import android.content.Context;

import com.freshdesk.hotline.db.HotlineDb;
import com.freshdesk.hotline.service.helper.ServiceHelper;

public class LeagueCallback implements ServiceHelper.Callback {
    private final FeedbackMessageBacklog task;
    private final String backlogId;

    public LeagueCallback(FeedbackMessageBacklog task, String backlogId) {
        this.task = task;
        this.backlogId = backlogId;
    }

    @Override
    public void onSent(Context context, Object message) {
        new HotlineDb(context).deleteBacklog(backlogId);
    }
}
