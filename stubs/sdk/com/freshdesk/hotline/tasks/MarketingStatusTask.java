// Stand-in for the Hotline chat SDK's MarketingStatusTask (outside service; not served here).
// Sends the status through ServiceHelper; 1 means sent.
package com.freshdesk.hotline.tasks;

import android.content.Context;

import com.freshdesk.hotline.service.helper.ServiceHelper;
import com.tordemex.konotor.model.MarketingMessageStatus;

import java.util.concurrent.Callable;

public class MarketingStatusTask implements Callable<Integer> {
    private final Context context;
    private final MarketingMessageStatus status;

    MarketingStatusTask(Context context, MarketingMessageStatus status) {
        this.context = context;
        this.status = status;
    }

    @Override
    public Integer call() {
        ServiceHelper.send(context, status, null);
        return 1;
    }
}
