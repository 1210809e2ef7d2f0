// Stand-in for the Branch SDK's SharingHelper (outside service; not served here).
package io.branch.referral;

public class SharingHelper {
    public enum SHARE_WITH {
        WHATS_APP("com.whatsapp"),
        FACEBOOK("com.facebook.katana"),
        GMAIL("com.google.android.gm");

        private final String appName;

        SHARE_WITH(String appName) {
            this.appName = appName;
        }

        public String getAppName() {
            return appName;
        }
    }
}
