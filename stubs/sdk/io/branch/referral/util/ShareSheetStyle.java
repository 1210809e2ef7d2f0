// Stand-in for the Branch SDK's ShareSheetStyle (outside service; not served here).
package io.branch.referral.util;

import android.content.Context;

import io.branch.referral.SharingHelper;

import java.util.ArrayList;
import java.util.List;

public class ShareSheetStyle {
    private final Context context;
    private final String messageTitle;
    private final String messageBody;
    /**
     * Only stored here, with no getter, so the stub's chooser lists every app, whereas Branch's
     * own share sheet shows these options first.
     */
    private final List<SharingHelper.SHARE_WITH> preferredOptions = new ArrayList<>();
    private boolean fullWidthStyle;
    private String sharingTitle;

    public ShareSheetStyle(Context context, String messageTitle, String messageBody) {
        this.context = context;
        this.messageTitle = messageTitle;
        this.messageBody = messageBody;
    }

    public ShareSheetStyle addPreferredSharingOption(SharingHelper.SHARE_WITH option) {
        preferredOptions.add(option);
        return this;
    }

    public ShareSheetStyle setAsFullWidthStyle(boolean fullWidthStyle) {
        this.fullWidthStyle = fullWidthStyle;
        return this;
    }

    public ShareSheetStyle setSharingTitle(String sharingTitle) {
        this.sharingTitle = sharingTitle;
        return this;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public String getMessageBody() {
        return messageBody;
    }

    public String getSharingTitle() {
        return sharingTitle;
    }
}
