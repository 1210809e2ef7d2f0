// Stand-in for the Branch SDK's BranchUniversalObject (outside service; not served here).
// Its links are built locally: the base (system property "branch.link.base", else
// http://localhost/branch/) with "~feature" and the content metadata as query parameters, so an
// opened link hands the same data back to Branch.initSession. The share sheet is a plain
// ACTION_SEND chooser with the style's title and message and the link.
package io.branch.indexing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import io.branch.referral.Branch;
import io.branch.referral.util.LinkProperties;
import io.branch.referral.util.ShareSheetStyle;

import java.util.LinkedHashMap;
import java.util.Map;

public class BranchUniversalObject {
    public static final String LINK_BASE_PROPERTY = "branch.link.base";
    public static final String DEFAULT_LINK_BASE = "http://localhost/branch/";

    private final Map<String, String> metadata = new LinkedHashMap<>();

    public BranchUniversalObject addContentMetadata(String key, String value) {
        metadata.put(key, value);
        return this;
    }

    public String getShortUrl(Context context, LinkProperties linkProperties) {
        Uri.Builder builder = Uri.parse(System.getProperty(LINK_BASE_PROPERTY, DEFAULT_LINK_BASE)).buildUpon();
        if (linkProperties.getFeature() != null) {
            builder.appendQueryParameter("~feature", linkProperties.getFeature());
        }
        for (Map.Entry<String, String> entry : metadata.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }

    public void generateShortUrl(Context context, LinkProperties linkProperties, final Branch.BranchLinkCreateListener callback) {
        final String url = getShortUrl(context, linkProperties);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onLinkCreate(url, null);
            }
        });
    }

    public void showShareSheet(Activity activity, LinkProperties linkProperties, ShareSheetStyle style,
                               Branch.BranchLinkShareListener callback) {
        String url = getShortUrl(activity, linkProperties);
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, style.getMessageTitle());
        send.putExtra(Intent.EXTRA_TEXT, style.getMessageBody() + "\n" + url);
        activity.startActivity(Intent.createChooser(send, style.getSharingTitle()));
        if (callback != null) {
            callback.onShareLinkDialogLaunched();
        }
    }
}
