// Stand-in for the Hotline chat SDK's MarketingStatusTaskBuilder (outside service; not served here).
package com.freshdesk.hotline.tasks;

import android.content.Context;

import com.tordemex.konotor.model.MarketingMessageStatus;

public class MarketingStatusTaskBuilder {
    private Context context;
    private MarketingMessageStatus status;

    public MarketingStatusTaskBuilder withContext(Context context) {
        this.context = context;
        return this;
    }

    public MarketingStatusTaskBuilder withStatus(MarketingMessageStatus status) {
        this.status = status;
        return this;
    }

    public MarketingStatusTask build() {
        return new MarketingStatusTask(context, status);
    }
}
